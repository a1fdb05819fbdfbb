package com.config;

import android.content.Context;

/**
 * Holds the application context for the library's static helpers; ConfigManager sets it.
 */
public class ConfigProvider {
    /**
     * Null until the first ConfigManager is built. It then holds the application context, never an
     * activity.
     */
    public static Context context;
}
