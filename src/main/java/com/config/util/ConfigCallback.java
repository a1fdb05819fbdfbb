/*
 * Callback types the config library asks the app to implement, such as the source of statistics
 * data.
 */
package com.config.util;

public interface ConfigCallback {

    interface StatsDataListener {
        void clear();

        String getFinalStatsData();

        boolean isDataAvailable();
    }
}
