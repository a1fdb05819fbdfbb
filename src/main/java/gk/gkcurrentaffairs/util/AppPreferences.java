package gk.gkcurrentaffairs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's own settings and once-only flags, kept in the default shared preferences.
 */
public class AppPreferences {
    /**
     * These key texts are what is stored on the device; renaming one makes earlier values
     * unreachable.
     */
    private static final String API_URL = "api_url";
    private static final String HOSTNAME_FLUSH = "hostname_flush";
    private static final String DAY_MODE = "day_mode";
    private static final String LOCAL_DATA = "local_data";
    private static final String LOCAL_DATA_LIST = "local_data_list";
    private static final String CATEGORY_LOADED = "category_loaded";
    private static final String IMP_UPDATES = "imp_updates";

    /**
     * This is the same default file as SharedPrefUtil and SettingPreference, so all their keys
     * share one namespace.
     */
    public static SharedPreferences getSharedPreferenceObj(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        // An absent key reads as "", never null.
        return getSharedPreferenceObj(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply() writes to disk in the background, but reads see the new value at once.
        getSharedPreferenceObj(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // An absent flag reads as false, so every flag below starts off.
        return getSharedPreferenceObj(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getSharedPreferenceObj(context).edit().putBoolean(key, value).apply();
    }

    public static String getBaseUrl(Context context) {
        // This is empty until something stores "api_url".
        return getString(context, API_URL);
    }

    public static boolean isHostnameFlush(Context context) {
        return getBoolean(context, HOSTNAME_FLUSH);
    }

    public static void setHostnameFlush(Context context, boolean value) {
        setBoolean(context, HOSTNAME_FLUSH, value);
    }

    public static boolean isDayMode(Context context) {
        // Unlike the other flags, day mode defaults to true.
        return getSharedPreferenceObj(context).getBoolean(DAY_MODE, true);
    }

    public static boolean isLOCAL_DATA(Context context) {
        return getBoolean(context, LOCAL_DATA);
    }

    public static void setLOCAL_DATA(Context context, boolean value) {
        setBoolean(context, LOCAL_DATA, value);
    }

    public static boolean isLOCAL_DATAList(Context context) {
        return getBoolean(context, LOCAL_DATA_LIST);
    }

    public static void setLOCAL_DATAList(Context context, boolean value) {
        setBoolean(context, LOCAL_DATA_LIST, value);
    }

    public static boolean isCategoryLoaded(Context context) {
        return getBoolean(context, CATEGORY_LOADED);
    }

    public static void setCategoryLoaded(Context context, boolean value) {
        setBoolean(context, CATEGORY_LOADED, value);
    }

    /**
     * The ids of the important updates, as a list text like "[3, 7]".
     */
    public static String getImpUpdates(Context context) {
        // This is "" when nothing was stored.
        return getString(context, IMP_UPDATES);
    }

    public static void setImpUpdates(Context context, String value) {
        setString(context, IMP_UPDATES, value);
    }
}
