package com.midanix.util;

/**
 * Registered with AdsSDK.setAdsCallBack; called when a native ad has been loaded into the cache.
 */
public interface AdsCallBack {
    /**
     * Gets no arguments, so the listener must look up the new ad itself.
     */
    void onNativeAdsCache();
}
