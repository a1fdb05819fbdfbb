/*
 * Process-wide holder of native ads that keeps one ad preloaded and hands it out per activity.
 * init replaces the singleton and immediately requests an ad. Each request is posted 100 ms later
 * and builds an AdLoader; on success it stores the ad with its load time and asks the SDK to
 * refresh. getNativeAdData gives the pending ad to the calling activity, keyed by its hashCode in
 * a SparseArray, destroys whatever ad that activity held, and starts the next load.
 * invalidateNativeAdData is the other path that destroys and drops an activity's stored ad.
 */
package com.midanix.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.midanix.AdsSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdManager {

    public static final String TAG="NativeAdManager";

    /**
     * Null until init runs; getInstance returns it as is.
     */
    private static NativeAdManager nativeAdManager;
    private  AdLoader adLoader;
    /**
     * The loaded ad not yet handed to any activity; getNativeAdData clears it once it is assigned.
     */
    private  UnifiedNativeAdData nativeAdData;
    private  boolean isNativeAdCache=false;
    /**
     * Prevents overlapping loads. It is set when a load is scheduled and cleared only by the
     * loaded or failed callback.
     */
    private  boolean isNativeAdRequested =false;

    private  Context context;
    private  String adId;
    private SparseArray<UnifiedNativeAdData> nativeAdDataSparseArray;

    private NativeAdManager(Context context, String adId){
        this.context=context;
        this.adId=adId;
        nativeAdDataSparseArray=new SparseArray<>();
    }


    public static NativeAdManager getInstance(){
        return nativeAdManager;
    }

    /**
     * Each call builds a new manager with an empty map and starts a load, replacing the previous
     * instance.
     */
    public static NativeAdManager init(Context context, String adId){
        nativeAdManager =new NativeAdManager(context, adId);
        nativeAdManager.loadNativeAd();
        return nativeAdManager;
    }

    private void loadNativeAd() {
        // No load starts while one is outstanding, when ads are disabled for the context, or when
        // the id or context is null. AdsSDK.getInstance() is dereferenced here, so it must be
        // non-null.
        if (adId != null &&context!=null && AdsSDK.getInstance().isAdsEnable(context) && !isNativeAdRequested){
            isNativeAdRequested =true;
            Runnable runnable=new Runnable() {
                @Override
                public void run() {
                    AdLoader.Builder builder = new AdLoader.Builder(context, adId);
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // A newer ad replaces the pending one; ads already handed to
                            // activities stay in the map.
                            nativeAdData=null;
                            nativeAdData=new UnifiedNativeAdData();

                            nativeAdData.setCachedUNA(unifiedNativeAd);
                            nativeAdData.setCachedUNATime(System.currentTimeMillis());
                            isNativeAdCache=true;
                            // isNativeAdCache stays true from the first success onward; nothing
                            // here resets it.
                            AdsSDK.getInstance().refreshAdsCallBack();
                            isNativeAdRequested =false;
                        }
                    });

                    adLoader=builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            isNativeAdRequested =false;
                        }
                    }).build();
                    adLoader.loadAd(AdsSDK.getAdRequest());
                }
            };
            // The Handler binds to the calling thread's looper, so the AdLoader is built and
            // started on that thread 100 ms later.
            new Handler().postDelayed(runnable,100);
        }
    }

    public  UnifiedNativeAdData getNativeAdData(Activity activity){
        try {
            if (nativeAdData == null) {
                // A load is requested, but this call does not wait for it; the result depends on
                // what is already pending or stored.
                loadNativeAd();
            }
            if (activity != null) {
                int adBindActivityHashCode = activity.hashCode();
                if (nativeAdData != null) {
                    nativeAdData.setAdUIBind(true);
                    nativeAdData.setAdBindActivityHashCode(adBindActivityHashCode);
                    // Before storing the new ad, the activity's previous ad is released with
                    // destroy() and dropped, so each activity holds at most one.
                    if (getNativeAdDataSparseArray().get(adBindActivityHashCode) != null && getNativeAdDataSparseArray().get(adBindActivityHashCode).getCachedUNA() != null) {
                        getNativeAdDataSparseArray().get(adBindActivityHashCode).getCachedUNA().destroy();
                        getNativeAdDataSparseArray().remove(adBindActivityHashCode);
                    }
                    getNativeAdDataSparseArray().put(adBindActivityHashCode, nativeAdData);
                    // Starts preloading the next ad right after this one is handed out, so the
                    // pending slot refills for the next caller.
                    loadNativeAd();
                    nativeAdData = null;
                }
                // Returns the activity's current entry: the ad just assigned, or the one it got
                // earlier when nothing was pending. For example, if activity hash 42 holds ad A
                // and ad B is pending, A is destroyed, 42 maps to B and B is returned; a second
                // call before the next load returns B again.
                return getNativeAdDataSparseArray().get(adBindActivityHashCode);
            }
        }catch (Exception e){
            // Any failure, including a null SDK singleton reached through loadNativeAd, is
            // printed, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    public  SparseArray<UnifiedNativeAdData> getNativeAdDataSparseArray() {
        // Recreated lazily so callers never receive null.
        if (nativeAdDataSparseArray==null){
            nativeAdDataSparseArray=new SparseArray<>();
        }
        return nativeAdDataSparseArray;
    }

    public void invalidateNativeAdData(Activity activity){

        if (activity!=null){
            try {
                int adBindActivityHashCode=activity.hashCode();
                if (getNativeAdDataSparseArray().get(adBindActivityHashCode)!=null&& getNativeAdDataSparseArray().get(adBindActivityHashCode).getCachedUNA()!=null){
                    getNativeAdDataSparseArray().get(adBindActivityHashCode).getCachedUNA().destroy();
                    getNativeAdDataSparseArray().remove(adBindActivityHashCode);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public  boolean isNativeAdCache() {
        return isNativeAdCache;
    }
}
