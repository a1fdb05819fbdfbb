/*
 * Sets up and fronts an ad layer built on the Google Mobile Ads SDK. Either public constructor
 * runs init, which makes the new object the static instance, reads the enabled flag from
 * AdsPreferences and has AdsId start loading unit ids. AdsId reports back through OnAdsLoad, which
 * initialises MobileAds and creates the interstitial, native-manager and app-open helpers. Banner
 * setters restart id loading when AdsId has no preloaded ids, then pick the test or real banner id
 * by isTestAds. String-keyed AdsCallBack listeners are notified through refreshAdsCallBack, and a
 * video-mute choice lives in default shared preferences.
 */
package com.midanix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.midanix.nativead.NativeAdManager;
import com.midanix.util.AdsCallBack;
import com.midanix.util.AdsPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;

public class AdsSDK implements AdsId.OnAdsLoadListener {

    public static final int NATIVE_ADS_MODEL_ID = 1;
    public static final String VIDEO_ADS_MUTE_SETTING = "video_ads_mute_setting";
    /**
     * Holds the last object whose init ran; getInstance returns null until a constructor has been
     * called, and a later construction replaces the earlier one.
     */
    private static AdsSDK adsSDK;
    private Context context;
    private Application application;
    private AdsId adId;
    /**
     * Copied from AdsPreferences once in init; setAdsEnable writes only the preference, so an
     * existing instance keeps the value it read.
     */
    private boolean isAdsEnable = true;
    private boolean isTestAds = false;
    private String packageName;
    private AdsBanner adsBanner;
    private AdsInterstitial adsInterstitial;
    private AdsNative adsNative;
    private NativeAdManager nativeAdManager;
    private int pageCount = 0, pageCountShowAds = 8;
    private AppOpenManager appOpenManager;

    /**
     * Listeners keyed by a caller-chosen id; putting the same id again replaces the earlier
     * listener.
     */
    private HashMap<String, AdsCallBack> adsCallBackHashMap = new HashMap<>();

    // Setting
    private boolean isVideoNativeAdMuteStart = true;
    private boolean isInstallAd = true;
    private boolean isContentAd = true;
    private boolean  isVideoAd = true;

    /**
     * Static and independent of any instance; the request marks four fixed devices as test devices
     * so they are served test ads.
     */
    public static AdRequest getAdRequest() {

        AdRequest.Builder playAdRequest = new AdRequest.Builder();

        playAdRequest.addTestDevice("5EE6CE7C3C2AB2E2EE53FC4C57272D71");
        playAdRequest.addTestDevice("2CEB07BE7AD549F4D2D3CE8DEB43ECCA");

        playAdRequest.addTestDevice("A3B8F86DEBE0A507D617C13499F8D9F2");
        playAdRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        return playAdRequest.build();
    }

    public AdsSDK(Context context, String packageName) {
        init(context, packageName);
    }

    /**
     * isTestAds is set before init so that initAds, which runs once AdsId finishes, already sees
     * it when choosing unit ids.
     */
    public AdsSDK(Context context, boolean isTestAds, String packageName) {
        this.isTestAds = isTestAds;
        init(context, packageName);
    }

    private AdsSDK() {
    }

    private void init(Context context, String packageName) {
        // Set first so getInstance works even while the ids are still loading.
        AdsSDK.adsSDK = this;
        this.context = context;
        this.isAdsEnable = isAdsEnable(context);

        if (context instanceof Application)
            application = (Application) context;

        this.packageName = packageName;
        adId = new AdsId(context, this, packageName);
        // Loading ends in a call to OnAdsLoad on this object, which is where the interstitial,
        // native and app-open helpers are made; getAdsInterstitial returns null until then.
        adId.startLoadingId();

        adsBanner = new AdsBanner();
    }


    @Override
    public void OnAdsLoad() {
        initAds();
    }

    private void initAds() {

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Each helper gets the test unit id when isTestAds is set, else the loaded id.
        adsInterstitial = new AdsInterstitial(context, isTestAds ? adId.getTEST_ID_INTERSTITIAL() : adId.getInterstitialId());

        nativeAdManager = NativeAdManager.init(context, isTestAds ? adId.getTEST_ID_NATIVE_ADVANCED() : adId.getNativeId());

        // The app-open helper needs an Application to watch activities, so it is skipped when the
        // SDK was built with a plain Context or when no real app-open id was loaded; the real id
        // is checked even in test mode.
        if (!TextUtils.isEmpty(adId.getAppOpenId()) && application != null)
            appOpenManager = new AppOpenManager(application, isTestAds ? adId.getTEST_ID_APP_OPEN() : adId.getAppOpenId());
    }

    public static boolean isAdsEnable(Context context) {
        return AdsPreferences.isAdsEnabled(context);
    }

    public static AdsSDK getInstance() {
        return adsSDK;
    }

    static boolean isEmptyOrNull(String string) {
        return string == null || TextUtils.isEmpty(string);
    }

    public static void setAdsEnable(Context context, boolean isAdsEnable) {
        AdsPreferences.setAdsEnabled(context, isAdsEnable);
    }

    public void setAdsNative(AdsNative adsNative) {
        this.adsNative = adsNative;
    }

    public AdsNative getAdsNative() {
        return adsNative;
    }

    public AdsInterstitial getAdsInterstitial() {
        return adsInterstitial;
    }

    public SharedPreferences getDefaultSharedPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isStartVideoAdsMuted() {
        // A missing key counts as muted.
        return getDefaultSharedPref(context).getBoolean(VIDEO_ADS_MUTE_SETTING, true);
    }

    public AdsSDK setVideoNativeAdMuteStart(boolean videoNativeAdMuteStart) {
        isVideoNativeAdMuteStart = videoNativeAdMuteStart;
        return this;
    }

    public boolean isVideoNativeAdMuteStart() {
        return isVideoNativeAdMuteStart;
    }

    public void showVideoAdsMutedSettings(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Video Ads Audio Setting");
        // Index 0 is the muted option, so a stored true (or no value) preselects "Play with No
        // Sound" and a stored false preselects "Play with Sound".
        final int choice = getDefaultSharedPref(activity).getBoolean(VIDEO_ADS_MUTE_SETTING, true) ? 0 : 1;
        builder.setSingleChoiceItems(new String[]{"Play with No Sound", "Play with Sound"}, choice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writes only on a real change: with choice 0, tapping index 1 stores false, while
                // tapping index 0 again leaves the preference untouched.
                if (which != choice)
                    getDefaultSharedPref(activity).edit().putBoolean(VIDEO_ADS_MUTE_SETTING, which == 0).apply();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public AdsSDK setInstallAd(boolean installAd) {
        isInstallAd = installAd;
        return this;
    }

    public AdsSDK setContentAd(boolean contentAd) {
        isContentAd = contentAd;
        return this;
    }

    public AdsSDK setVideoAd(boolean videoAd) {
        isVideoAd = videoAd;
        return this;
    }

    public AdsSDK setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public AdsSDK setPageCountShowAds(int pageCountShowAds) {
        this.pageCountShowAds = pageCountShowAds;
        return this;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageCountShowAds() {
        return pageCountShowAds;
    }

    /**
     * Writes the same field as setPageCountShowAds but does not return this for chaining.
     */
    public void setPAGE_COUNT_SHOW_ADS(int pageCountShowAds) {
        this.pageCountShowAds = pageCountShowAds;
    }

    public int getPAGE_COUNT_SHOW_ADS() {
        return pageCountShowAds;
    }

    public void setAdsCallBack(String id, AdsCallBack adsCallBack) {
        this.adsCallBackHashMap.put(id, adsCallBack);
    }

    public void removeAdsCallBack(String id) {
        this.adsCallBackHashMap.remove(id);
    }

    public void refreshAdsCallBack() {
        if (adsCallBackHashMap != null && adsCallBackHashMap.size() > 0) {
            // Copies the keys first so a listener may add or remove entries during
            // onNativeAdsCache without breaking the loop; each key is looked up again, which skips
            // entries removed meanwhile or mapped to null.
            Object[] keys = adsCallBackHashMap.keySet().toArray(new String[adsCallBackHashMap.keySet().size()]);
            for (Object key : keys) {
                if (adsCallBackHashMap.get(key) != null)
                    adsCallBackHashMap.get(key).onNativeAdsCache();
            }
        }
    }

    private void handleNetwork() {
        // Called before each banner request; restarts id loading whenever AdsId does not report
        // its ids as preloaded.
        if (!adId.isAdsPreLoad())
            adId.startLoadingId();
    }

    boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public AdsSDK setTestAds(boolean isTestAds) {
        // Affects later id choices only; helpers already made by initAds keep the id they were
        // given.
        this.isTestAds = isTestAds;
        return this;
    }

    public void setBannerAdsOnView(RelativeLayout bannerRelativeLayout) {
        handleNetwork();
        // When ads are disabled nothing is added to the layout, though id loading may already have
        // been restarted above.
        if (isAdsEnable)
            adsBanner.initAds(bannerRelativeLayout, isTestAds ? adId.getTEST_ID_BANNER() : adId.getBannerAdId(), AdSize.BANNER, context);
    }

    public void setSmartBannerAdsOnView(RelativeLayout bannerRelativeLayout) {
        handleNetwork();
        if (isAdsEnable)
            adsBanner.initAds(bannerRelativeLayout, isTestAds ? adId.getTEST_ID_BANNER() : adId.getBannerAdId(), AdSize.SMART_BANNER, context);
    }

    public void setAdoptiveBannerAdsOnView(RelativeLayout bannerRelativeLayout, Activity activity) {
        handleNetwork();
        if (isAdsEnable)
            adsBanner.initAds(bannerRelativeLayout, isTestAds ? adId.getTEST_ID_BANNER() : adId.getBannerAdId(), adsBanner.getAdSize(activity), context);
    }
}
