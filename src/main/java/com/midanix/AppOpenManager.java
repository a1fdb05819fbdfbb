/*
 * Keeps at most one app-open ad loaded and shows it over the current activity. The constructor
 * registers this object for activity lifecycle callbacks, which only track which activity is
 * current; onStart reacts to a Lifecycle ON_START event once this is added to a Lifecycle as an
 * observer. fetchAd loads an ad unless a fresh one is held, and showAdIfAvailable either shows
 * that ad, clearing it and fetching another once it is dismissed or fails, or starts a fetch for
 * next time.
 */
package com.midanix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    private String adUnitId = "";
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application myApplication;
    /**
     * Static, so one showing ad blocks showing from every instance until its callback clears the
     * flag.
     */
    private static boolean isShowingAd = false;
    /**
     * Zero until the first load completes; it only matters while appOpenAd is non-null.
     */
    private long loadTime = 0;
    private Activity currentActivity;

    public AppOpenManager(Application myApplication, String adId) {
        this.myApplication = myApplication;
        adUnitId = adId;

        this.myApplication.registerActivityLifecycleCallbacks(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        Date date = new Date();
        long dateDifference = date.getTime() - loadTime;
        // One hour in milliseconds; for the 4-hour check the limit is 14,400,000 ms.
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {
        // A held ad younger than four hours stops a new load; an older one is replaced.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }
        };

        AdRequest request = getAdRequest();

        AppOpenAd.load(myApplication, adUnitId, request, 1, loadCallback);
    }


    public boolean isAdAvailable() {
        // An ad loaded 4 hours or more ago counts as unavailable, because the comparison is
        // strict.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroyed activity; the next start or resume sets it again.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            // Set before show so a second call made before the ad appears cannot show it twice.
            isShowingAd = true;
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dismissal and failure both free the flag and drop the used ad, then
                            // preload the next one.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);


        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // Nothing is shown now; the fetch prepares an ad for a later call.
            fetchAd();
        }
    }

}
