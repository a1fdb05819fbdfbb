package com.midanix;

import androidx.appcompat.app.AppCompatActivity;

import com.midanix.nativead.NativeAdsUIUtil;

/**
 * Base of the app's screens. The screens put a banner on their ad layout through AdsSDK; when a
 * screen is destroyed, the native ad that NativeAdManager handed to it is released.
 */
public class PageAdsAppCompactActivity extends AppCompatActivity {

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity is still being torn down.
        NativeAdsUIUtil.invalidateNativeAds(this);
        super.onDestroy();
    }
}
