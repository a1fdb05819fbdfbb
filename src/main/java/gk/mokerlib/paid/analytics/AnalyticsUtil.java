package gk.mokerlib.paid.analytics;

import android.content.Context;

/**
 * The module's analytics handle, one per process. The module records no events yet.
 */
public class AnalyticsUtil {
    private static AnalyticsUtil instance;

    public static AnalyticsUtil get(Context context) {
        if (instance == null) {
            instance = new AnalyticsUtil();
        }
        return instance;
    }
}
