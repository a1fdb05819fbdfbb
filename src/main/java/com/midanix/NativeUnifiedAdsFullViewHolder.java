package com.midanix;

import android.view.View;

/**
 * Registers, besides the media, headline and call-to-action views of NativeUnifiedAdsViewHolder,
 * the other asset views that the layout tags: ad_body, ad_icon, ad_price, ad_store, ad_stars and
 * ad_advertiser.
 */
public class NativeUnifiedAdsFullViewHolder extends NativeUnifiedAdsViewHolder {

    public NativeUnifiedAdsFullViewHolder(View view) {
        super(view);
        // Skipped when the layout has no ad view. A tag missing from the layout makes
        // findViewWithTag return null, which is passed for that asset.
        if (unifiedNativeAdView != null) {
            unifiedNativeAdView.setBodyView(view.findViewWithTag("ad_body"));
            unifiedNativeAdView.setIconView(view.findViewWithTag("ad_icon"));
            unifiedNativeAdView.setPriceView(view.findViewWithTag("ad_price"));
            unifiedNativeAdView.setStoreView(view.findViewWithTag("ad_store"));
            unifiedNativeAdView.setStarRatingView(view.findViewWithTag("ad_stars"));
            unifiedNativeAdView.setAdvertiserView(view.findViewWithTag("ad_advertiser"));
        }
    }
}
