/*
 * Makes server calls outside ConfigManager's usual lists: a preference post through the app's
 * ConfigManager, plus Retrofit endpoint interfaces for the translator and dictionary hosts built
 * by RetrofitServiceGenerator.
 */
package gk.gkcurrentaffairs.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.config.config.ConfigManager;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.util.UserPreferenceManager;

/**
 * The app's calls to its servers outside ConfigManager's usual lists.
 */
public class NetworkUtil {

    /**
     * Posts the user's preferences to host_preferences; once the server has them they are not
     * sent again.
     */
    public static void saveUserPreferences(Context context, String userId, String userPreferences) {
        Map<String, String> params = new HashMap<>(2);
        params.put("firebase_id", userId);
        params.put("preferences", userPreferences);
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.POST, "host_preferences", "save-user-preferences", params,
                (status, data) -> {
                    // Only a success status sets the synced flag; a failed post leaves the flag as
                    // it was.
                    if (status) {
                        UserPreferenceManager.setUserPreferenceSyncToServer(context, true);
                    }
                });
    }

    public static ApiEndpointInterface getTranslatorApiEndpointInterface(Context context) {
        // Asks RetrofitServiceGenerator for a client on the translater_host alias, with network
        // logs off.
        return RetrofitServiceGenerator.getClient(context, "translater_host").create(ApiEndpointInterface.class);
    }

    public static ApiEndpointInterface getDictionaryApiEndpointInterface(Context context) {
        // Dictionary client on the host_word_translate alias, with network logs off.
        return RetrofitServiceGenerator.getDictClient(context, false).create(ApiEndpointInterface.class);
    }
}
