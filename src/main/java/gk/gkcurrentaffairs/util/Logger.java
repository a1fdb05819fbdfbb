package gk.gkcurrentaffairs.util;

import android.util.Log;

/**
 * The app's log, under the tag "gk" unless one is given.
 */
public class Logger {
    private static final String TAG = "gk";

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String tag, String message) {
        // Concatenating turns a null message into the text "null", which Log.e accepts.
        Log.e(tag, "" + message);
    }
}
