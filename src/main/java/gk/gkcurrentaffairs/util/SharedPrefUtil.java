package gk.gkcurrentaffairs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import gk.gkcurrentaffairs.AppApplication;

/**
 * Values shared with the app's libraries, and the cached home and article data, kept in the
 * default shared preferences. The forms without a context use the application.
 */
public class SharedPrefUtil {
    /**
     * These share the default file with AppPreferences, so keys must not clash.
     */
    private static final String HOME_LIST_DATA = "home_list_data";
    private static final String LAST_HOME_RANK_LIST_DATA = "last_home_rank_list_data";
    private static final String ARTICLE_JSON_DATA = "article_json_data";

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(String key) {
        // The forms without a context use the application context and need no screen. An absent
        // key reads as "".
        return getPreferences(AppApplication.getInstance()).getString(key, "");
    }

    public static void setString(String key, String value) {
        getPreferences(AppApplication.getInstance()).edit().putString(key, value).apply();
    }

    /**
     * No getter for ints exists here; the libraries that read these values use the same keys.
     */
    public static void setInt(String key, int value) {
        getPreferences(AppApplication.getInstance()).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // An absent flag reads as false.
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setHomeListData(Context context, String value) {
        // apply() writes in the background; reads in this process see the value at once.
        getPreferences(context).edit().putString(HOME_LIST_DATA, value).apply();
    }

    public static String getLastHomeRankListData(Context context) {
        // This is "" until a list has been stored.
        return getPreferences(context).getString(LAST_HOME_RANK_LIST_DATA, "");
    }

    public static void setLastHomeRankListData(Context context, String value) {
        getPreferences(context).edit().putString(LAST_HOME_RANK_LIST_DATA, value).apply();
    }

    public static void setAticleJsonData(Context context, String value) {
        getPreferences(context).edit().putString(ARTICLE_JSON_DATA, value).apply();
    }
}
