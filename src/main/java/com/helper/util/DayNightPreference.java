/*
 * Decides whether night mode is on. An explicit AppCompat default of yes or no wins; any other
 * mode falls back to the context's current configuration.
 */
package com.helper.util;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

public class DayNightPreference {

    /**
     * The night mode that AppCompat applies, or else the system's.
     */
    public static boolean isNightModeEnabled(Context context) {
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        } else if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            return false;
        }
        // Only the night bits of uiMode are compared, so other flags in the value are ignored.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
