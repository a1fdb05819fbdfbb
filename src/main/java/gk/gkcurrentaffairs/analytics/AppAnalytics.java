package gk.gkcurrentaffairs.analytics;

import android.content.Context;

import java.util.Map;

import gk.gkcurrentaffairs.util.Logger;

/**
 * Records what the user opens: the content, menu and category events go to the app's log.
 */
public class AppAnalytics {
    private static final String TAG = "AppAnalytics";
    private static AppAnalytics instance;

    /**
     * The context is not kept; the first call creates the one shared instance.
     */
    public static AppAnalytics get(Context context) {
        if (instance == null) {
            instance = new AppAnalytics();
        }
        return instance;
    }

    public void setContentEvent(String content) {
        // Each event becomes a single log line under the tag "AppAnalytics".
        Logger.e(TAG, "content: " + content);
    }

    public void setMenuEvent(String menu) {
        Logger.e(TAG, "menu: " + menu);
    }

    public void setCategoryEvent(String category, Map<String, String> params) {
        Logger.e(TAG, "category: " + category + " " + params);
    }
}
