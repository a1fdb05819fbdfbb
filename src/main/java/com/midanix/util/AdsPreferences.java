/*
 * Keeps one boolean in its own private preferences file; each call opens the file through the
 * given context, so any context of the app reads and writes the same value.
 */
package com.midanix.util;

import android.content.Context;

/**
 * Whether ads may load at all; on until set otherwise.
 */
public class AdsPreferences {

    private static final String PREF_NAME = "ads_preferences";
    private static final String IS_ADS_ENABLED = "is_ads_enabled";

    public static boolean isAdsEnabled(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(IS_ADS_ENABLED, true);
    }

    public static void setAdsEnabled(Context context, boolean isAdsEnabled) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(IS_ADS_ENABLED, isAdsEnabled).apply();
    }
}
