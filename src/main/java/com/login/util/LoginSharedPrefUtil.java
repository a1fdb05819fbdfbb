/*
 * Static typed reads and writes of one private preferences file, each fetching the file afresh
 * from LoginSdk's context, so LoginSdk must have been created with a context before any call.
 */
package com.login.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.login.LoginSdk;

/**
 * The login library's preferences, in the context that LoginSdk was made with.
 */
public class LoginSharedPrefUtil {
    private static final String PREF_NAME = "login_sdk_pref";

    /**
     * Looked up on every call rather than kept in a field, so it always uses whatever context
     * LoginSdk.getInstance() holds at that moment.
     */
    private static SharedPreferences getPreferences() {
        return LoginSdk.getInstance().getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key gives null here; getInt gives 0 and getBoolean false, so an absent value
        // and a stored default look the same to callers.
        return getPreferences().getString(key, null);
    }

    public static void setString(String key, String value) {
        // apply() writes to disk in the background without reporting failure; a read right after
        // still sees the new value in memory.
        getPreferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static void setInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
