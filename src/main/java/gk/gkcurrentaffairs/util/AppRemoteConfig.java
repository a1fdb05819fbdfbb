package gk.gkcurrentaffairs.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote settings. No remote-config service is served here, so no values arrive: the
 * callback is told at once that the values are not the latest.
 */
public class AppRemoteConfig {
    /**
     * Nothing ever fills this map, so it stays empty.
     */
    private final Map<String, String> configValueMap = new HashMap<>();

    public interface OnPatchCallback {
        void onPatchCallback(boolean isLatest);
    }

    public AppRemoteConfig(Activity activity, OnPatchCallback callback) {
        // The callback runs inside the constructor, before the new object reaches the caller.
        callback.onPatchCallback(false);
    }

    public Map<String, String> getConfigValueMap() {
        return configValueMap;
    }

    public String getString(String key) {
        // With an empty map this gives null for every key.
        return configValueMap.get(key);
    }
}
