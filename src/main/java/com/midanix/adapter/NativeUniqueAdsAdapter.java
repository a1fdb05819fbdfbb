/*
 * Variant of the native-ad list adapter that renders ad rows through AdsNativeUnique instead of
 * NativeAdsUIUtil. Ad rows are ListItemModel elements whose model id equals the SDK's native-ad
 * id. They get the given layout wrapped in a RelativeLayout inside a
 * NativeUnifiedAdsFullViewHolder, while other rows go to the abstract create and bind hooks.
 * Binding the last position triggers the load-more callback.
 */
package com.midanix.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.ListItemModel;

import com.midanix.AdsNativeUnique;
import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.OnCustomLoadMore;

import java.util.List;

public abstract class NativeUniqueAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Only ad rows report 1; every other row reports 0, which is the type
     * onAbstractCreateViewHolder receives.
     */
    public static final int ITEM_NATIVE_AD = 1;
    public static final int ITEM_NORMAL = 0;
    private List list;

    private int layoutInstall;
    private OnCustomLoadMore onLoadMore;
    /**
     * One Handler is shared by all binds. It is created on the thread that constructs the adapter,
     * so posted renders run on that thread's looper.
     */
    private Handler handler=new Handler();

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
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
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position){
        if (holder instanceof NativeUnifiedAdsFullViewHolder) {
            final NativeUnifiedAdsFullViewHolder adsViewHolder = (NativeUnifiedAdsFullViewHolder) holder;
            // Nothing is scheduled when the SDK singleton or its native object is missing, and the
            // holder is left as it was.
            if (AdsSDK.getInstance() != null && AdsSDK.getInstance().getAdsNative() != null &&adsViewHolder!=null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The instance is not kept. It is built 100 ms after the bind with the
                        // SDK's native object, which is read again at run time rather than
                        // captured at bind.
                        new AdsNativeUnique(AdsSDK.getInstance().getAdsNative(),true,adsViewHolder,true);
                    }
                }, 100);
            }
        }else {
            onAbstractBindViewHolder(holder,position);
        }

        // Binding position size-1 calls onLoadMore; for example, binding position 9 of 10 items.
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
     * Takes no Activity; ad rendering goes through the SDK singleton instead.
     */
    public NativeUniqueAdsAdapter(List list, int layoutIntall, OnCustomLoadMore onLoadMore) {
        this.list = list;
        this.layoutInstall = layoutIntall;
        this.onLoadMore = onLoadMore;
    }

    @NonNull
    protected abstract RecyclerView.ViewHolder onAbstractCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onAbstractBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position);
}
