package com.midanix;

import android.content.Context;

/**
 * The interstitial unit that AdsSDK sets up once the ad ids have loaded.
 */
public class AdsInterstitial {

    private final Context context;
    private final String adId;

    /**
     * Both values are stored as given; neither is checked for null.
     */
    public AdsInterstitial(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }
}
