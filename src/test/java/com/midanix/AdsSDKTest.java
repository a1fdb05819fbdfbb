/*
 * Robolectric tests that build a small activity with a button and an empty RelativeLayout, set
 * AdsSDK's ads flag on or off, and ask the SDK to place an adaptive banner in that layout. With
 * ads on, the tests expect an AdView to be added while the container goes GONE and taps still
 * reach the button. With ads off, nothing is added. A pager test expects NativePagerAdapter to
 * keep its content pages when the one ad view moves between ad pages. bannerScreen must run first
 * in each test, because it builds the AdsSDK that getInstance() later returns.
 */
package com.midanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gk.gkcurrentaffairs.R;

@RunWith(RobolectricTestRunner.class)
public class AdsSDKTest {

    /**
     * The layout is built in code: a button that counts its clicks, then the RelativeLayout that
     * the banner is placed into.
     */
    public static class BannerActivity extends PageAdsAppCompactActivity {
        RelativeLayout llAd;
        Button button;
        int clicks;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the superclass setup already sees it.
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

    /**
     * The order matters: the ads flag is stored, then AdsSDK is constructed, and only then are the
     * activity built and getInstance() called.
     */
    private BannerActivity bannerScreen(boolean isAdsEnabled) {
        Application app = RuntimeEnvironment.getApplication();
        AdsSDK.setAdsEnable(app, isAdsEnabled);
        new AdsSDK(app, false, app.getPackageName()).setPageCount(5);
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class).setup().get();
        AdsSDK.getInstance().setAdoptiveBannerAdsOnView(activity.llAd, activity);
        // Runs the tasks that setAdoptiveBannerAdsOnView posted, so the load attempt and its
        // outcome happen before the assertions.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void bannerThatFailsToLoadIsHiddenAndTheScreenStaysUsable() {
        BannerActivity activity = bannerScreen(true);

        // With ads on, the AdView is still attached as the first child, but no ad loads, so its
        // container is hidden.
        assertTrue(activity.llAd.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, activity.llAd.getVisibility());
        // A count of exactly 1 shows that the click went through to the button and was not
        // swallowed by the banner.
        activity.button.performClick();
        assertEquals(1, activity.clicks);
        assertTrue(activity.findViewById(android.R.id.content).isShown());
    }

    @Test
    public void adsDisabledLoadNoBanner() {
        BannerActivity activity = bannerScreen(false);

        // With ads off, no view is added and the container keeps its default visibility.
        assertEquals(0, activity.llAd.getChildCount());
        assertEquals(View.VISIBLE, activity.llAd.getVisibility());
    }

    /**
     * Pages whose model id is AdsSDK.NATIVE_ADS_MODEL_ID are ad pages, and their title stays null.
     */
    static class Page extends BaseAdModelClass {
        final String title;

        Page(String title, int modelId) {
            this.title = title;
            setModelId(modelId);
        }
    }

    @Test
    public void pagerKeepsItsPagesWhenTheSharedAdViewMovesToAnotherAdPage() {
        BannerActivity activity = bannerScreen(true);
        // Positions 0 and 2 are content pages, and positions 1 and 3 are ad pages.
        List<Page> pages = Arrays.asList(new Page("First", 0), new Page(null, AdsSDK.NATIVE_ADS_MODEL_ID),
                new Page("Second", 0), new Page(null, AdsSDK.NATIVE_ADS_MODEL_ID));
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        // Only content pages come from customInstantiateItem, as TextViews; the adapter builds the
        // ad pages from the given layout.
        pager.setAdapter(new NativePagerAdapter(pages, R.layout.ads_native_unified_card, activity) {
            @Override
            protected View customInstantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText(pages.get(position).title);
                return page;
            }
        });
        // The third page and its neighbours: the ad view leaves the second page for the fourth.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();

        // The test expects the current content page to be the only TextView child and two children
        // in all, so the ad view is counted once.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof TextView) {
                shown.add(((TextView) pager.getChildAt(i)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("Second"), shown);
        assertEquals(2, pager.getChildCount());
    }
}
