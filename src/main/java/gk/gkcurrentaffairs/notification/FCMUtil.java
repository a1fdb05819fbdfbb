/*
 * Syncs this device's Firebase Cloud Messaging token with a notification server and reports
 * notification clicks and views. initFCMToken fetches the token and passes it to
 * sendFCMTokenToServer. That method runs its guards, then posts the token through callApi either
 * at once or after a network-monitor callback reports that the config has loaded. On a successful
 * post, saveTokenOnSuccess stores the token and a synced flag in ConfigPreferences, and later
 * calls read that pair to skip tokens that are already sent. syncNotificationStats goes another
 * way, through a cached Retrofit interface built from the host_notification preference.
 */
package gk.gkcurrentaffairs.notification;

import android.content.Context;
import android.text.TextUtils;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.config.config.RetrofitGenerator;
import com.config.util.ConfigUtil;
import com.config.util.CryptoUtil;
import com.config.util.Logger;
import com.google.firebase.messaging.FirebaseMessaging;

import gk.gkcurrentaffairs.AppApplication;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCMUtil {
    /**
     * Endpoint name that syncNotificationStats passes to ApiInterfaceFCM.getData.
     */
    private static final String API_LOG_USER_FCM_RESPONSE = "log-user-fcm-response";
    /**
     * Used both as the ConfigPreferences key that holds the notification server URL and as the
     * host key given to ConfigManager.getData.
     */
    public static final String HOST_NOTIFICATION = "host_notification";
    private static ApiInterfaceFCM apiInterface;

    /**
     * Same handling as the callApi callback: the token is stored only when apiCallSuccess is true,
     * and response is ignored.
     */
    public static void onTokenSynced(String firebaseToken, boolean apiCallSuccess, String response) {
        saveTokenOnSuccess(firebaseToken, apiCallSuccess, response);
    }

    /**
     * Reached only from sendFCMTokenToServer after its guards pass, so the login SDK and its user
     * firebase id have already been checked as non-empty.
     */
    private static void callApi(String newToken) {
        Map<String, String> param = new HashMap<>();
        param.put("firebase_id", AppApplication.getInstance().getLoginSdk().getUserFirebaseId());
        param.put("fcm_token", newToken);
        // request method 1 = POST
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.POST, HOST_NOTIFICATION, "update-user-user-fcm-token", param,
                (apiCallSuccess, response) -> saveTokenOnSuccess(newToken, apiCallSuccess, response));
    }

    /**
     * Builds the Retrofit client lazily and caches it in a static field; null while
     * host_notification is not stored yet. The server URL and security values are read only when
     * it is built, so a later change to host_notification is not picked up.
     */
    public static ApiInterfaceFCM getApiInterface(Context context) {
        if (apiInterface == null && !TextUtils.isEmpty(getServerUrl())) {
            apiInterface = RetrofitGenerator.getClient(getServerUrl(),
                    ConfigUtil.getSecurityCode(context),
                    CryptoUtil.getUuidEncrypt(context), (headerName, headerValue, appVersion) -> {
                    }, false).create(ApiInterfaceFCM.class);
        }

        return apiInterface;
    }


    /**
     * Reads the preference on every call and logs it; an empty value makes getApiInterface return
     * null, so syncNotificationStats stops.
     */
    public static String getServerUrl() {

        String notificationUrl = ConfigPreferences.getString(AppApplication.getInstance(), HOST_NOTIFICATION);
        Logger.e("Notification token sync", notificationUrl + " ");

        return notificationUrl;
    }

    public static void init() {
        initFCMToken();
    }

    public static void initFCMToken() {
        // Asynchronous; a failed task is dropped without retry, and an empty result is rejected
        // later by sendFCMTokenToServer.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    sendFCMTokenToServer(task.getResult());
                });
    }

    /**
     * The token and the flag are written together; on failure both keep their previous values, so
     * the next sendFCMTokenToServer tries again.
     */
    private static void saveTokenOnSuccess(String fircebaseToken, boolean isApiCallSuccess, String serverMessage) {
        //if response success then mark token as synced
        if (isApiCallSuccess) {
            ConfigPreferences.setFCMToken(AppApplication.getInstance(), fircebaseToken);
            ConfigPreferences.setSyncFCMToken(AppApplication.getInstance(), true);
        }
    }

    public static void sendFCMTokenToServer(String newToken) {
        // Guards run in order: non-empty token, network connected, login SDK present, then user
        // firebase id non-empty; any miss ends quietly.
        if (TextUtils.isEmpty(newToken)) return;

        if (!ConfigUtil.isConnected(AppApplication.getInstance())) return;

        if (AppApplication.getInstance().getLoginSdk() == null) {
            return;
        }

        if (TextUtils.isEmpty(AppApplication.getInstance().getLoginSdk().getUserFirebaseId())) {
            return;
        }

        //If firebase token already sync so return, else call api
        if (ConfigPreferences.isSyncFCMToken(AppApplication.getInstance())
                && ConfigPreferences.getFCMToken(AppApplication.getInstance()).equalsIgnoreCase(newToken)) {
            // Skips only when the synced flag is set and the stored token matches
            // case-insensitively, so a refreshed token is sent again.
            return;
        }

        if (!AppApplication.getInstance().getConfigManager().isConfigLoaded()) {
            // The listener is keyed by newToken.hashCode() and is removed with that same key
            // before callApi runs, once a callback reports both connected and config loaded.
            AppApplication.getInstance().getConfigManager().getNetworkMonitor().setConnectivityListener(newToken.hashCode(), (connected, isConfigLoaded) -> {
                if (connected && isConfigLoaded) {
                    AppApplication.getInstance().getConfigManager().getNetworkMonitor().removeConnectivityListener(newToken.hashCode());
                    FCMUtil.callApi(newToken);
                }
            });

        } else {
            callApi(newToken);
        }
    }

    /**
     * Mutates the caller's map in place; nothing is sent if the context is missing, there is no
     * connection or the server URL is not stored.
     */
    public static void syncNotificationStats(Map<String, String> hashMap, boolean isSeen) {
        Context context = AppApplication.getInstance();
        if (context == null) return;
        if (!ConfigUtil.isConnected(context)) return;
        if (getApiInterface(context) == null) return;
        // Defaults are filled only for absent keys, so caller-supplied values win.
        if (hashMap.get("application_id") == null) hashMap.put("application_id", context.getPackageName());
        if (hashMap.get("app_version") == null) hashMap.put("app_version", "117");

        // The concatenation binds only to "1", so the value is "2" when seen and "1" otherwise.
        hashMap.put("is_click", isSeen ? "2" : "1" + "");
        // Fire-and-forget: the response body or the failure is only logged.
        getApiInterface(context).getData(API_LOG_USER_FCM_RESPONSE, hashMap).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Logger.e("syncNotificationStats : " + response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Logger.e("syncNotificationStats : fail");
            }
        });
    }
}
