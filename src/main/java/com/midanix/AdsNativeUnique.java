/*
 * Each instance starts one independent native ad load from the AdsNative's context and unit id,
 * filling the given holder straight from the callback and never touching AdsNative's cached ad.
 * All work happens in the constructor, so creating the object is the whole call and nothing is
 * kept afterwards.
 */
package com.midanix;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.midanix.nativead.NativeAdsUIUtil;

/**
 * Loads a native ad of its own from the unit of an AdsNative for one holder: shown when it
 * loads, the holder hidden when it fails.
 */
public class AdsNativeUnique {

    public AdsNativeUnique(AdsNative adsNative, final boolean isSmall, final NativeUnifiedAdsViewHolder holder, final boolean isAdCenter) {
        // With ads off or no ad view in the holder, the holder is hidden and no request is sent;
        // the holder itself must not be null.
        if (!AdsSDK.isAdsEnable(adsNative.getContext()) || holder.unifiedNativeAdView == null) {
            holder.parent.setVisibility(View.GONE);
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(adsNative.getContext(), adsNative.getAdId());
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeAdsUIUtil.populateUnifiedNativeAdView(unifiedNativeAd, holder.unifiedNativeAdView, isSmall, isAdCenter);
                holder.unifiedNativeAdView.setVisibility(View.VISIBLE);
                holder.parent.setVisibility(View.VISIBLE);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure only hides the holder; no retry follows.
                holder.parent.setVisibility(View.GONE);
            }
        }).build().loadAd(AdsSDK.getAdRequest());
    }
}
