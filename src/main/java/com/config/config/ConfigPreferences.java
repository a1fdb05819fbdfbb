/*
 * Stores config values, base URLs, statistics flags and an FCM token in one SharedPreferences file
 * named after the package. One static SharedPreferences object is created lazily by
 * initSharedPreferenceObj and shared by every method, and the public constructor also triggers its
 * creation. The instance getString/putString pair prefixes keys with the package name and an
 * underscore, while the static accessors use bare keys, so the two groups never read each other's
 * entries.
 */
package com.config.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPreferences {
    private static final String IS_ENABLE_STATISTICS = "isEnableStatistics";
    private static final String LAST_STATS = "last_stats";
    public static final String CONFIG_LEVEL_STATS = "config_level_stats";
    private static final String IS_ENABLE_UPCOMING_ACTIVITIES = "is_enable_upcoming_activities";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String IS_SYNC_FCM_TOKEN = "is_sync_fcm_token";

    /**
     * Cached from the first Context passed to initSharedPreferenceObj; it is never reset, so later
     * contexts reuse this same file.
     */
    private static SharedPreferences mSharedpreferences;
    /**
     * Key prefix; for example, package com.app turns key token into com.app_token.
     */
    private String PRE_TEXT;
    static String HOSTNAME = "https://config.example/v3/android/hindi/";
    public static final String API_URL = "api_url";
    public static final String API_URL_3 = "api_url_3";

    static String HOSTNAME_3 = "https://backup.example/api/v7/";
    public static final String NETWORK_RATE_LIMIT = "network_rate_limit";


    public ConfigPreferences(Context ctx) {
        PRE_TEXT = ctx.getPackageName() + "_";
        initSharedPreferenceObj(ctx);
    }

    private ConfigPreferences() {

    }

    /**
     * Returns null when the prefixed key is absent, and depends on the constructor having filled
     * mSharedpreferences.
     */
    String getString(String key) {
        return mSharedpreferences.getString(PRE_TEXT + key, null);
    }

    /**
     * apply writes asynchronously, unlike the static setters, which write synchronously with
     * commit.
     */
    void putString(String key, String token) {
        mSharedpreferences.edit().putString(PRE_TEXT + key, token).apply();
    }


    /**
     * Lazy init: only the first call's context picks the file name, and later calls return the
     * cached object.
     */
    public static SharedPreferences initSharedPreferenceObj(Context context) {
        if (mSharedpreferences == null) {
            mSharedpreferences = context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE);
        }
        return mSharedpreferences;
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    /**
     * Falls back to HOSTNAME when no URL is stored under API_URL; getBaseUrl_3 does the same with
     * HOSTNAME_3.
     */
    public static String getBaseUrl(Context context) {
        return initSharedPreferenceObj(context).getString(API_URL, HOSTNAME);
    }

    public static String getBaseUrl_3(Context context) {
        return initSharedPreferenceObj(context).getString(API_URL_3, HOSTNAME_3);
    }


    /**
     * Overrides the HOSTNAME default that getBaseUrl returns until another URL is set.
     */
    public static void setBaseUrl(Context context, String baseUrl) {
        initSharedPreferenceObj(context).edit().putString(API_URL, baseUrl).commit();
    }

    public static void setBaseUrl_3(Context context, String baseUrl) {
        initSharedPreferenceObj(context).edit().putString(API_URL_3, baseUrl).commit();
    }

    /**
     * A null context short-circuits to defaultValue without touching storage, so callers get the
     * default instead of an exception.
     */
    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        } else {
            return initSharedPreferenceObj(context).getString(key, defaultValue);
        }
    }

    /**
     * A null context is silently ignored; otherwise the value is written synchronously with
     * commit.
     */
    public static void setString(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences.Editor editor = initSharedPreferenceObj(context).edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static SharedPreferences getSharedPreference(Context context) {
        return initSharedPreferenceObj(context);
    }

    static void putBoolean(Context ctx, String key, Boolean value) {
        initSharedPreferenceObj(ctx).edit().putBoolean(key, value).commit();
    }


    static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        return initSharedPreferenceObj(context).getBoolean(key, defaultValue);
    }


    public static String getConfigLevelStats(Context context) {
        return getString(context, CONFIG_LEVEL_STATS, "");

    }

    public static void setConfigLevelStats(Context context, String configLevelStats) {
        setString(context, CONFIG_LEVEL_STATS, configLevelStats);
    }

    public static String getLastStats(Context context) {
        return getString(context, LAST_STATS, "");
    }

    public static void setLastStats(Context context, String lastStats) {
        setString(context, LAST_STATS, lastStats);
    }

    public static void setEnableStatistics(Context context, boolean value) {
        putBoolean(context, IS_ENABLE_STATISTICS, value);
    }

    /**
     * Defaults to false until setEnableStatistics stores a value.
     */
    public static Boolean isEnableStatistics(Context context) {
        return getBoolean(context, IS_ENABLE_STATISTICS, false);
    }

    public static void setEnableStatsInUpcomingActivities(Context context, boolean value) {
        putBoolean(context, IS_ENABLE_UPCOMING_ACTIVITIES, value);
    }

    // Used for upcoming activities
    public static Boolean isEnableStatsInUpcomingActivities(Context context) {
        // Defaults to true, unlike the other flags here, so stats stay on for upcoming activities
        // until they are turned off.
        return getBoolean(context, IS_ENABLE_UPCOMING_ACTIVITIES, true);
    }

    public static String getFCMToken(Context context) {
        return getString(context, FCM_TOKEN, "");
    }

    public static void setFCMToken(Context context, String token) {
        setString(context, FCM_TOKEN, token);
    }

    /**
     * Stays false until setSyncFCMToken(true) is called.
     */
    public static Boolean isSyncFCMToken(Context context) {
        return getBoolean(context, IS_SYNC_FCM_TOKEN, false);
    }

    public static void setSyncFCMToken(Context context, boolean value) {
        putBoolean(context, IS_SYNC_FCM_TOKEN, value);
    }

}
