/*
 * Drives a RecyclerView list in which items that are ListItemModel with the native-ad model id get
 * an ad row, and all others are created and bound by the subclass. An ad row is a layoutInstall
 * inflation wrapped in a RelativeLayout, and its ad is bound once when the holder is built;
 * binding the last position asks OnCustomLoadMore for more items.
 */
package com.midanix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import model.ListItemModel;

import java.util.List;

public abstract class SingleNativeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List list;
    private int layoutInstall;

    private OnCustomLoadMore onLoadMore;

    public static final int ITEM_NORMAL = 0;
    public static final int ITEM_NATIVE_AD = AdsSDK.NATIVE_ADS_MODEL_ID;

    /**
     * layoutContent is accepted but not stored.
     */
    public SingleNativeAdapter(List list, int layoutInstall, int layoutContent, OnCustomLoadMore onLoadMore) {
        this.list = list;
        this.layoutInstall = layoutInstall;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Example: for a list holding a ListItemModel of model id 1 at position 2, position 2
        // gives ITEM_NATIVE_AD and every other position, including non-ListItemModel items, gives
        // ITEM_NORMAL.
        return list != null && list.size() > position && list.get(position) instanceof ListItemModel && ((ListItemModel) list.get(position)).getModelId() == AdsSDK.NATIVE_ADS_MODEL_ID ? ITEM_NATIVE_AD : ITEM_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_NORMAL:
                return onAbstractCreateViewHolder(parent, viewType);
            case ITEM_NATIVE_AD:
            // Any unknown view type also gets an ad row.
            default:
                RelativeLayout relativeLayout = new RelativeLayout(parent.getContext());
                relativeLayout.addView(LayoutInflater.from(parent.getContext()).inflate(layoutInstall, parent, false));
                return new AdsViewHolder(relativeLayout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows get nothing on bind, so a recycled ad holder keeps the ad set in its
        // constructor.
        if (!(holder instanceof AdsViewHolder))
            onAbstractBindViewHolder(holder, position);

        if (onLoadMore != null) {
            // Fires every time the last position is bound, e.g. position 9 of a 10-item list,
            // rebinds included.
            if (position == list.size() - 1) {
                onLoadMore.onLoadMore();
            }
        }
    }

    class AdsViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relativeLayout;

        public AdsViewHolder(View view) {
            super(view);
            relativeLayout = (RelativeLayout) view;
            // With no SDK or no AdsNative the row stays as the unbound inflated layout.
            if (AdsSDK.getInstance() != null && AdsSDK.getInstance().getAdsNative() != null)
                AdsSDK.getInstance().getAdsNative().bindAndCacheNativeAd(new NativeUnifiedAdsFullViewHolder(relativeLayout), false);
        }
    }

    protected abstract void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType);
}
