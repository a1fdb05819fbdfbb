/*
 * Value holder for one loaded native ad, its load time in milliseconds, and the activity it was
 * handed to, with an age check used before the ad is displayed.
 */
package com.midanix.nativead;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public  class UnifiedNativeAdData {

    private UnifiedNativeAd cachedUNA;
    /**
     * Zero until set, so an unset time counts as long expired.
     */
    private  long cachedUNATime = 0;
    private boolean isAdUIBind=false;
    /**
     * NativeAdManager sets this to the activity's hashCode when it hands the ad out; it is 0
     * before that.
     */
    private int adBindActivityHashCode=0;

    public  boolean isCachedUNAValid() {
        return isNotExpired(cachedUNATime);
    }

    // True while fewer than 3540 seconds have passed since the given time.
    private boolean isNotExpired(long cachedUNATime) {
        // For example, loaded 3,539,999 ms ago gives 3539 s after integer division, so still
        // valid; 3,540,000 ms gives 3540 s, so expired.
        long dateDifference = System.currentTimeMillis() - cachedUNATime;
        long numOfSeconds = dateDifference/1000;
        return numOfSeconds < 3540;
    }

    public UnifiedNativeAd getCachedUNA() {
        return cachedUNA;
    }

    public  long getCachedUNATime() {
        return cachedUNATime;
    }

    public void setCachedUNA(UnifiedNativeAd cachedUNA) {
        this.cachedUNA = cachedUNA;
    }

    public void setCachedUNATime(long cachedUNATime) {
        this.cachedUNATime = cachedUNATime;
    }
    public boolean isAdUIBind() {
        return isAdUIBind;
    }

    public void setAdUIBind(boolean adUIBind) {
        isAdUIBind = adUIBind;
    }

    public int getAdBindActivityHashCode() {
        return adBindActivityHashCode;
    }

    public void setAdBindActivityHashCode(int adBindActivityHashCode) {
        this.adBindActivityHashCode = adBindActivityHashCode;
    }
}
