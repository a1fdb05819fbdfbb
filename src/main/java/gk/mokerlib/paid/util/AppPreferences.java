/*
 * Reads and writes single values in the app's default SharedPreferences, not the module's own file
 * that SharedPrefUtil uses.
 */
package gk.mokerlib.paid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, where PaidLoginDetail keeps the user.
 */
public class AppPreferences {

    private static SharedPreferences getPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, so a stored "" cannot be told apart from no
        // value.
        return getPref(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        getPref(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPref(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }
}
