package com.midanix;

import android.content.Context;
import android.text.TextUtils;

/**
 * The ad unit ids of the app. The real ids are read from the app's string resources
 * ads_banner_id, ads_interstitial_id, ads_native_id and ads_app_open_id (this project ships none,
 * so no real id loads); the TEST_ID_* values are Google's public test units.
 */
public class AdsId {

    private static final String TEST_ID_BANNER = "ca-app-pub-3940256099942544/6300978111";
    private static final String TEST_ID_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    private static final String TEST_ID_NATIVE_ADVANCED = "ca-app-pub-3940256099942544/2247696110";
    private static final String TEST_ID_APP_OPEN = "ca-app-pub-3940256099942544/3419835294";

    private final Context context;
    private final OnAdsLoadListener onAdsLoadListener;
    private final String packageName;
    /**
     * Ids start empty so a getter called before startLoadingId returns "" rather than null.
     */
    private String bannerAdId = "", interstitialId = "", nativeId = "", appOpenId = "";
    private boolean isAdsPreLoad = false;

    public interface OnAdsLoadListener {
        void OnAdsLoad();
    }

    public AdsId(Context context, OnAdsLoadListener onAdsLoadListener, String packageName) {
        this.context = context;
        this.onAdsLoadListener = onAdsLoadListener;
        this.packageName = packageName;
    }

    /**
     * Reads the ids; once a banner, interstitial or native id is there, the listener sets up the
     * ads.
     */
    public void startLoadingId() {
        bannerAdId = getString("ads_banner_id");
        interstitialId = getString("ads_interstitial_id");
        nativeId = getString("ads_native_id");
        appOpenId = getString("ads_app_open_id");
        // The app open id is not counted: with only it present, isAdsPreLoad is false and the
        // listener is not called.
        isAdsPreLoad = !TextUtils.isEmpty(bannerAdId) || !TextUtils.isEmpty(interstitialId) || !TextUtils.isEmpty(nativeId);
        // The listener runs at most once per call to startLoadingId, and only when an id was
        // found.
        if (isAdsPreLoad && onAdsLoadListener != null)
            onAdsLoadListener.OnAdsLoad();
    }

    private String getString(String name) {
        // getIdentifier returns 0 when no such string exists in packageName, which reads here as
        // an empty id; packageName must be the package whose resources hold the ids.
        int id = context.getResources().getIdentifier(name, "string", packageName);
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * False until startLoadingId has run.
     */
    public boolean isAdsPreLoad() {
        return isAdsPreLoad;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getAppOpenId() {
        return appOpenId;
    }

    /**
     * These give the fixed test ids whatever was loaded.
     */
    public String getTEST_ID_BANNER() {
        return TEST_ID_BANNER;
    }

    public String getTEST_ID_INTERSTITIAL() {
        return TEST_ID_INTERSTITIAL;
    }

    public String getTEST_ID_NATIVE_ADVANCED() {
        return TEST_ID_NATIVE_ADVANCED;
    }

    public String getTEST_ID_APP_OPEN() {
        return TEST_ID_APP_OPEN;
    }
}
