/*
 * Inflates a native ad layout into a container and binds an ad to it through the ads SDK, shortly
 * after the call. loadNativeAds checks the preconditions, then posts to the main looper with a 10
 * ms delay; the posted runnable calls getNative, which replaces the container's children and wraps
 * the container in a full view holder.
 */
package com.landelio.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.nativead.NativeAdsUIUtil;
import com.midanix.util.AdsPreferences;

public class AdsSupportUtil {

    /**
     * Clears any earlier ad view first, so repeated loads leave a single child; the holder is
     * built from the container, not from the inflated view.
     */
    private static NativeUnifiedAdsViewHolder getNative(RelativeLayout rlNative, int layout) {
        View admobView = LayoutInflater.from(rlNative.getContext()).inflate(layout, null, false);
        rlNative.removeAllViews();
        rlNative.addView(admobView);
        return new NativeUnifiedAdsFullViewHolder(rlNative);
    }

    public static void loadNativeAds(final Activity activity, final RelativeLayout rlNativeAd, final int layoutRes, final boolean isCard) {

        if (AdsSDK.getInstance() == null || activity == null || !AdsPreferences.isAdsEnabled(activity)) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rlNativeAd != null) {
                    NativeAdsUIUtil.bindUnifiedNativeAd(activity, getNative(rlNativeAd, layoutRes), isCard);
                }
            }
        }, 10);

    }
}
