package gk.gkcurrentaffairs.stats;

import android.content.Context;

/**
 * Holds the app's statistics until the statistics host has them (StatsNetworkManager).
 */
public class AppStatsManager {
    /**
     * There is one manager per process; the context isn't used.
     */
    private static AppStatsManager instance;
    private AppStatsResponse statsResponse = new AppStatsResponse();

    public static AppStatsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppStatsManager();
        }
        return instance;
    }

    public AppStatsResponse getStatsResponse() {
        return statsResponse;
    }

    /**
     * This is true as soon as any one of the three kinds is set.
     */
    public boolean isDataAvailable() {
        return statsResponse.getArticleStats() != null || statsResponse.getMcqStats() != null
                || statsResponse.getPdfStats() != null;
    }

    public String getFinalStatsData() {
        return statsResponse.toJson();
    }

    /**
     * This swaps in a new response rather than emptying the old one, so a response fetched earlier
     * keeps its values.
     */
    public void clear() {
        statsResponse = new AppStatsResponse();
    }
}
