/*
 * Writes debug log lines; a null message is logged as "null".
 */
package gk.mokerlib.paid.util;

import android.util.Log;

public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
