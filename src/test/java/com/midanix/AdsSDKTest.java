package com.midanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import gk.gkcurrentaffairs.R;

@RunWith(RobolectricTestRunner.class)
public class AdsSDKTest {

    public static class BannerActivity extends PageAdsAppCompactActivity {
        RelativeLayout llAd;
        Button button;
        int clicks;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            button = new Button(this);
            button.setText("Start");
            button.setOnClickListener(v -> clicks++);
            llAd = new RelativeLayout(this);
            root.addView(button);
            root.addView(llAd);
            setContentView(root);
        }
    }

    private BannerActivity bannerScreen(boolean isAdsEnabled) {
        Application app = RuntimeEnvironment.getApplication();
        AdsSDK.setAdsEnable(app, isAdsEnabled);
        new AdsSDK(app, false, app.getPackageName()).setPageCount(5);
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class).setup().get();
        AdsSDK.getInstance().setAdoptiveBannerAdsOnView(activity.llAd, activity);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void bannerThatFailsToLoadIsHiddenAndTheScreenStaysUsable() {
        BannerActivity activity = bannerScreen(true);

        assertTrue(activity.llAd.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, activity.llAd.getVisibility());
        activity.button.performClick();
        assertEquals(1, activity.clicks);
        assertTrue(activity.findViewById(android.R.id.content).isShown());
    }

    @Test
    public void adsDisabledLoadNoBanner() {
        BannerActivity activity = bannerScreen(false);

        assertEquals(0, activity.llAd.getChildCount());
        assertEquals(View.VISIBLE, activity.llAd.getVisibility());
    }
}
