package gk.gkcurrentaffairs.util;

import android.content.Context;

/**
 * The user's chosen preferences (as JSON text) and whether the server has them.
 */
public class UserPreferenceManager {
    /**
     * Both keys go through AppPreferences into the default shared preferences.
     */
    private static final String USER_PREFERENCE = "user_preference";
    private static final String USER_PREFERENCE_SYNC = "user_preference_sync";

    public static String getUserPreference(Context context) {
        // This is "" while the user has chosen nothing.
        return AppPreferences.getString(context, USER_PREFERENCE);
    }

    public static boolean isUserPreferenceSyncToServer(Context context) {
        // This is false until set, so a fresh install counts as not synced.
        return AppPreferences.getBoolean(context, USER_PREFERENCE_SYNC);
    }

    public static void setUserPreferenceSyncToServer(Context context, boolean isSync) {
        AppPreferences.setBoolean(context, USER_PREFERENCE_SYNC, isSync);
    }
}
