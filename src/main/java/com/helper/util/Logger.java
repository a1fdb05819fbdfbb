/*
 * Writes error-level lines under the tag "Helper"; a null message logs as "null".
 */
package com.helper.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "Helper";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
