/*
 * Base RecyclerView adapter that mixes native ad rows into a caller-supplied list and leaves every
 * other row to a subclass. getItemViewType marks a row as an ad when its element is a
 * ListItemModel whose model id equals the SDK's native-ad id. onCreateViewHolder wraps the given
 * ad layout in a RelativeLayout inside a NativeUnifiedAdsFullViewHolder, and onBindViewHolder
 * fills that holder 100 ms later through NativeAdsUIUtil. Non-ad rows go to the two abstract
 * hooks, and binding the last position fires the load-more callback.
 */
package com.midanix.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.ListItemModel;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.OnCustomLoadMore;
import com.midanix.nativead.NativeAdsUIUtil;

import java.util.List;

public abstract class NativeAdsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Returned only for ad rows; onCreateViewHolder uses it to pick the ad holder, and every other
     * type is passed to the subclass.
     */
    public static final int ITEM_NATIVE_AD = -1;
    public static final int ITEM_NORMAL = 0;
    /**
     * Passed to NativeAdsUIUtil when binding an ad row; it stays true when the four-argument
     * constructor is used.
     */
    private boolean isSmallNative = true;
    private List list;
    private Activity activity;

    private int layoutInstall;
    private int layoutContent;
    private OnCustomLoadMore onLoadMore;
    Handler handler = new Handler();

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Elements that are not ListItemModel, or positions past the end, fall back to the base
        // adapter's type, which is 0, the same value as ITEM_NORMAL.
        if (this.list!=null&&this.list.size()>position&&this.list.get(position) instanceof ListItemModel){

            ListItemModel nativeAdsViewModel = (ListItemModel) this.list.get(position);
            if (nativeAdsViewModel!=null&&nativeAdsViewModel.getModelId()==AdsSDK.NATIVE_ADS_MODEL_ID){
                return ITEM_NATIVE_AD;
            }else {
                return ITEM_NORMAL;
            }
        }else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NativeUnifiedAdsFullViewHolder) {
            final NativeUnifiedAdsFullViewHolder adsViewHolder = (NativeUnifiedAdsFullViewHolder) holder;
                // The ad is fetched and drawn 100 ms after this bind, on a new Handler tied to the
                // calling thread's looper, not within this call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdsUIUtil.bindUnifiedNativeAd(activity,adsViewHolder, isSmallNative);
                    }
                }, 100);
        } else {
            onAbstractBindViewHolder(holder, position);
        }

        // Fires each time the final position is bound; for example, with 20 items, binding
        // position 19 calls onLoadMore, and rebinding it calls it again.
        if (onLoadMore!=null){
            if (position == list.size() - 1) {
                onLoadMore.onLoadMore();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_NATIVE_AD) {
            // The inflated ad layout becomes the only child of a fresh RelativeLayout, which is
            // the holder's root. Inflating with attachToRoot false takes parent's layout params
            // without adding the view to the RecyclerView.
            RelativeLayout relativeLayout=new RelativeLayout(parent.getContext());
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutInstall, parent, false);
            relativeLayout.removeAllViews();
            relativeLayout.addView(view);
            return new NativeUnifiedAdsFullViewHolder(relativeLayout);
        } else {
            return onAbstractCreateViewHolder(parent,viewType);
        }
    }

    /**
     * layoutIntall is the layout resource inflated for every ad row.
     */
    public NativeAdsListAdapter(Activity activity, List list, int layoutIntall, boolean isSmallNative, OnCustomLoadMore onLoadMore) {
        this.list = list;
        this.layoutInstall = layoutIntall;
        this.onLoadMore = onLoadMore;
        this.isSmallNative = isSmallNative;
        this.activity=activity;
    }

    public NativeAdsListAdapter(Activity activity,List list,int layoutIntall, OnCustomLoadMore onLoadMore) {
        this.list = list;
        this.layoutInstall = layoutIntall;
        this.onLoadMore = onLoadMore;
        this.activity=activity;
    }

    @NonNull
    protected abstract RecyclerView.ViewHolder onAbstractCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onAbstractBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position);
}
