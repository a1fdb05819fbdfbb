/*
 * Static wrappers over android.util.Log under the tag Config. String.valueOf turns a null message
 * into "null", and stats logs under Config-stats as "endpoint : data".
 */
package com.config.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "Config";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void stats(String endpoint, String data) {
        Log.d(TAG + "-stats", endpoint + " : " + data);
    }
}
