/*
 * Reads and writes single values in the module's private SharedPreferences file, which is named
 * from the app's package so it is separate from the app's default file.
 */
package gk.mokerlib.paid.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's own preferences, the file "<package>_advance_mcq" (MockerPaidSdk.getDefaultSharedPref).
 */
public class SharedPrefUtil {

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_advance_mcq", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // Missing keys read as false, "" or 0, so these defaults are also what a never-set flag,
        // text or counter returns.
        return getPref(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply() changes memory at once and writes to disk later.
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getPref(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getPref(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        getPref(context).edit().putInt(key, value).apply();
    }
}
