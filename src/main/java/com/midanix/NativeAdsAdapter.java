package com.midanix;

import com.midanix.adapter.NativeUniqueAdsAdapter;

import java.util.List;

/**
 * The list adapter with native ad rows for callers without an activity: the rows of
 * NativeUniqueAdsAdapter, each ad bound from the SDK's AdsNative.
 */
public abstract class NativeAdsAdapter extends NativeUniqueAdsAdapter {

    /**
     * All arguments go to NativeUniqueAdsAdapter unchanged; this class adds no behaviour.
     */
    public NativeAdsAdapter(List list, int layoutInstall, OnCustomLoadMore onLoadMore) {
        super(list, layoutInstall, onLoadMore);
    }
}
