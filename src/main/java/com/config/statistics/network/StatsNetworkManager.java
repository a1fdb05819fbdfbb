/*
 * Keeps one sender per process that posts the app's statistics text to the host_statistics alias
 * when told an event has changed. A send goes out only when none is running, the config has
 * loaded, statistics are enabled in ConfigPreferences and the listener has data. The text is
 * Base64-encoded by EncryptData and sent as the form field data_view_stats. On success it is
 * stored as the last sent stats and the listener is cleared.
 */
package com.config.statistics.network;

import android.content.Context;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.config.util.ConfigCallback;
import com.config.util.EncryptData;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's collected statistics to the statistics host when they change, and clears them
 * once the host has them.
 */
public class StatsNetworkManager {
    private static StatsNetworkManager instance;
    private final Context context;
    private final ConfigCallback.StatsDataListener listener;
    private boolean isSending;

    private StatsNetworkManager(Context context, ConfigCallback.StatsDataListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the first call's context and listener are kept; later calls return that instance
     * whatever they pass.
     */
    public static StatsNetworkManager getInstance(Context context, ConfigCallback.StatsDataListener listener) {
        if (instance == null) {
            instance = new StatsNetworkManager(context, listener);
        }
        return instance;
    }

    /**
     * Events that arrive while a send runs are not queued. Their data goes out only with the next
     * onEventUpdate after the send ends.
     */
    public void onEventUpdate() {
        ConfigManager configManager = ConfigManager.getInstance();
        if (isSending || configManager == null || !configManager.isConfigLoaded()
                || !ConfigPreferences.isEnableStatistics(context) || !listener.isDataAvailable()) {
            return;
        }
        isSending = true;
        // The text is read once and kept, so the stored copy matches exactly what was sent.
        String data = listener.getFinalStatsData();
        Map<String, String> params = new HashMap<>(1);
        params.put("data_view_stats", EncryptData.encode(data));
        configManager.getData(ConfigManager.POST, "host_statistics", "save-app-statistics", params, (status, response) -> {
            // ConfigManager always ends with onComplete, so isSending is cleared on success and
            // failure alike. A failed send leaves the data for the next event.
            isSending = false;
            if (status) {
                ConfigPreferences.setLastStats(context, data);
                listener.clear();
            }
        });
    }
}
