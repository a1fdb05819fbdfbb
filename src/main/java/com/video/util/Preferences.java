/*
 * Wraps one shared SharedPreferences file named after the app package, and prefixes each key with
 * the package name plus "_VIDEO_". For example, key "count" in package com.x is stored as
 * "com.x_VIDEO_count". getInstance creates the singleton once and ignores the context on later
 * calls. Missing keys read as 0 or null, and writes use apply(), which saves in the background.
 */
package com.video.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private static SharedPreferences sharedPreferences;
    private static Preferences preferences;
    private String PRE_TEXT;

    private Preferences(Context context) {
        PRE_TEXT = context.getPackageName() + "_VIDEO_";
        initSharedPreferenceObj(context);
    }

    public static Preferences getInstance(Context context) {
        if (preferences == null) {
            preferences = new Preferences(context);
        }
        return preferences;
    }

    /**
     * Static, so it opens the file without the wrapper. The first context passed fixes which
     * package's file is used.
     */
    public static SharedPreferences initSharedPreferenceObj(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public int getInt(String key) {
        return sharedPreferences.getInt(PRE_TEXT + key, 0);
    }

    public String getString(String key) {
        return sharedPreferences.getString(PRE_TEXT + key, null);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(PRE_TEXT + key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(PRE_TEXT + key, value).apply();
    }
}
