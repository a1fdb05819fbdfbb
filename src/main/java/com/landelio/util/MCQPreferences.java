/*
 * Typed getters and setters over one private SharedPreferences file, looked up from the given
 * Context on every call. Setters use apply, so the value changes in memory at once and reaches
 * disk later. A pending offline result is a single string under its own key. There is a pending
 * result exactly when that string is non-empty. A new setOfflineResultSync replaces any earlier
 * one.
 */
package com.landelio.util;

import android.content.Context;
import android.content.SharedPreferences;

import android.text.TextUtils;

/**
 * The MCQ module's settings: the user, the database name and version, the privacy policy, and
 * the one result that waits to be sent to the server (offline result sync).
 */
public class MCQPreferences {
    private static final String PREF_NAME = "mcq_sdk_preferences";
    private static final String OFFLINE_RESULT_SYNC = "mcq_sdk_offline_result_sync";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isOfflineResultSync(Context context) {
        // TextUtils.isEmpty treats null and empty alike, so a missing key means no pending result.
        return !TextUtils.isEmpty(getOfflineResultSync(context));
    }

    public static String getOfflineResultSync(Context context) {
        return getString(context, OFFLINE_RESULT_SYNC);
    }

    public static void setOfflineResultSync(Context context, String data) {
        setString(context, OFFLINE_RESULT_SYNC, data);
    }

    public static void clearOfflineResultSync(Context context) {
        // Removes the key instead of storing an empty value; either way, isOfflineResultSync then
        // returns false.
        getPreferences(context).edit().remove(OFFLINE_RESULT_SYNC).apply();
    }
}
