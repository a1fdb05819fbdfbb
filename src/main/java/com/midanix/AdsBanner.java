package com.midanix;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner into the layout a screen hands over; the layout is shown when the banner loads
 * and hidden when it fails, so the screen keeps its space for its own views.
 */
public class AdsBanner {

    public void initAds(final RelativeLayout relativeLayout, String adId, AdSize adSize, Context context) {
        // Without a layout nothing is created or loaded.
        if (relativeLayout == null)
            return;
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                relativeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                relativeLayout.setVisibility(View.GONE);
            }
        });
        // Old views are removed first so repeated calls leave one banner in the layout.
        relativeLayout.removeAllViews();
        relativeLayout.addView(adView);
        // The layout's visibility changes only in the listener, so it stays as it was until this
        // load ends.
        adView.loadAd(AdsSDK.getAdRequest());
    }

    /**
     * An adaptive banner as wide as the screen, in dp.
     */
    public AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // Pixels over density give dp, e.g. 1080 px at density 3.0 is 360 dp; the cast drops any
        // fraction.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
