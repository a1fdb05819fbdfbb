package com.midanix;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.midanix.nativead.NativeAdsUIUtil;
import com.midanix.nativead.UnifiedNativeAdData;

/**
 * One native ad kept loaded ahead from a native unit, bound into a holder without an activity
 * (the shared source that AdsSDK.getAdsNative hands out). A bound ad is given to one holder only.
 */
public class AdsNative {

    private final Context context;
    private final String adId;
    private UnifiedNativeAdData nativeAdData;
    /**
     * Blocks a second load while one is in flight; cleared both on load and on failure.
     */
    private boolean isNativeAdRequested = false;

    public AdsNative(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public Context getContext() {
        return context;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * True while a loaded ad waits to be bound and is still valid.
     */
    public boolean isNativeAdCache() {
        // UnifiedNativeAdData decides validity, so an ad no longer valid counts as absent.
        return nativeAdData != null && nativeAdData.isCachedUNAValid();
    }

    /**
     * Starts loading one ad, unless ads are off, a load is running, or a valid ad waits and
     * isReload is false.
     */
    public void cacheNativeAd(boolean isReload) {
        // isReload only overrides a waiting valid ad; it never starts a second load while one
        // runs, and ads turned off stop it too.
        if (!AdsSDK.isAdsEnable(context) || isNativeAdRequested || (!isReload && isNativeAdCache()))
            return;
        isNativeAdRequested = true;
        AdLoader.Builder builder = new AdLoader.Builder(context, adId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // A new holder each time, so a reload replaces any waiting ad.
                nativeAdData = new UnifiedNativeAdData();
                nativeAdData.setCachedUNA(unifiedNativeAd);
                nativeAdData.setCachedUNATime(System.currentTimeMillis());
                // Cleared before the callback, so a load started from it is not blocked.
                isNativeAdRequested = false;
                // The ad is kept even when there is no SDK instance to tell.
                if (AdsSDK.getInstance() != null)
                    AdsSDK.getInstance().refreshAdsCallBack();
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Nothing is kept on failure; the next cacheNativeAd call may try again.
                isNativeAdRequested = false;
            }
        }).build().loadAd(AdsSDK.getAdRequest());
    }

    /**
     * Shows the waiting ad in the holder, or hides the holder when there is none.
     */
    public void bindUnifiedNativeAd(NativeUnifiedAdsViewHolder holder, boolean isSmall) {
        // A holder whose layout has no ad view is hidden as well.
        if (holder.unifiedNativeAdView == null || !isNativeAdCache()) {
            holder.parent.setVisibility(View.GONE);
            return;
        }
        NativeAdsUIUtil.populateUnifiedNativeAdView(nativeAdData.getCachedUNA(), holder.unifiedNativeAdView, isSmall);
        holder.unifiedNativeAdView.setVisibility(View.VISIBLE);
        holder.parent.setVisibility(View.VISIBLE);
        // Cleared after binding so the same ad never goes to a second holder.
        nativeAdData = null;
    }

    /**
     * Binds the waiting ad when a holder is given, then loads the next one.
     */
    public void bindAndCacheNativeAd(NativeUnifiedAdsViewHolder holder, boolean isSmall) {
        if (holder != null)
            bindUnifiedNativeAd(holder, isSmall);
        // Runs even without a holder, so this also just fills the cache; it does nothing while a
        // valid ad waits.
        cacheNativeAd(false);
    }
}
