/*
 * Holds one manager per process that loads a map from host alias to base URL, first from the
 * primary config host and then from a backup host, and keeps it in memory and in
 * ConfigPreferences. Requests name an alias and an endpoint. getData looks up the alias's base
 * URL, gets a Retrofit client through RetrofitGenerator and hands the response text to an
 * OnNetworkCall on the main thread. Config results also pass through the main-thread handler,
 * which clears the loading flag, fills the map, sends a package-scoped broadcast and tells the
 * NetworkMonitor. The monitor itself may start a load when the network comes back.
 */
package com.config.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.config.ConfigProvider;
import com.config.network.NetworkMonitor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads the app's config (the base URL of each host alias) from the config host, then makes the
 * calls that the app addresses by host alias and endpoint, answering with the raw response text
 * on the main thread.
 */
public class ConfigManager {
    /**
     * Request types for getData; any value other than POST is sent as a GET.
     */
    public static final int GET = 0;
    public static final int POST = 1;

    private static ConfigManager instance;
    private static Gson gson;

    private final Context context;
    private final String securityCode;
    /**
     * Passed with securityCode to RetrofitGenerator on every getClient call;
     * setSecurityCodeEnc(String) may replace it after construction.
     */
    private String securityCodeEnc;
    private final boolean showNetworkLogs;
    public boolean isSecurityCodeEnc;
    /**
     * Maps alias name to base URL. It is filled only by onConfigResponse, on the main thread, and
     * merged with putAll, so a reload adds or overwrites aliases without removing ones the new
     * config no longer lists.
     */
    private final Map<String, String> hostAlias = new HashMap<>();
    private boolean isConfigLoaded;
    /**
     * Stops a second loadConfig while one is in flight. It is cleared only in onConfigResponse,
     * which every path of a load reaches, whether the primary host answers, falls back or fails.
     */
    private boolean isConfigLoading;
    private final NetworkMonitor networkMonitor;
    /**
     * Main-looper handler. Config results and every OnNetworkCall callback are posted through it,
     * so they run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Callback for getData. When there is a network answer, onResponse or onFailure runs first,
     * then onComplete with the success flag and the body text, which is empty on failure.
     */
    public interface OnNetworkCall {
        void onComplete(boolean status, String data);

        default void onFailure(Call call, Throwable t) {
        }

        default void onResponse(Call call, Response response) {
        }
    }

    /**
     * Keeps the application context rather than the caller's and publishes it to ConfigProvider; a
     * null securityCode becomes an empty string. The NetworkMonitor built here registers for
     * network changes and keeps a reference to this manager.
     */
    private ConfigManager(Context context, String securityCode, String securityCodeEnc, boolean showNetworkLogs) {
        this.context = context.getApplicationContext();
        ConfigProvider.context = this.context;
        this.securityCode = securityCode == null ? "" : securityCode;
        this.securityCodeEnc = securityCodeEnc;
        this.showNetworkLogs = showNetworkLogs;
        this.networkMonitor = new NetworkMonitor(this.context, this);
    }

    /**
     * Returns null until one of the other getInstance overloads has run.
     */
    public static ConfigManager getInstance() {
        return instance;
    }

    public static ConfigManager getInstance(Context context, String securityCode) {
        return getInstance(context, securityCode, false);
    }

    public static ConfigManager getInstance(Context context, String securityCode, boolean showNetworkLogs) {
        return getInstance(context, securityCode, null, showNetworkLogs);
    }

    /**
     * Only the first call builds the manager. Later calls return it and ignore every argument, so
     * the security code and log flag are fixed by whoever calls first.
     */
    public static ConfigManager getInstance(Context context, String securityCode, String securityCodeEnc, boolean showNetworkLogs) {
        if (instance == null) {
            instance = new ConfigManager(context, securityCode, securityCodeEnc, showNetworkLogs);
        }
        return instance;
    }

    /**
     * A shared Gson made on first use with default GsonBuilder settings.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }

    public ConfigManager setSecurityCodeEnc(boolean isSecurityCodeEnc) {
        this.isSecurityCodeEnc = isSecurityCodeEnc;
        return this;
    }

    public ConfigManager setSecurityCodeEnc(String securityCodeEnc) {
        this.securityCodeEnc = securityCodeEnc;
        return this;
    }

    public ConfigManager setEnableStatistics(boolean isEnableStatistics) {
        ConfigPreferences.setEnableStatistics(context, isEnableStatistics);
        return this;
    }

    public boolean isEnableStatistics() {
        return ConfigPreferences.isEnableStatistics(context);
    }

    public boolean isConfigLoaded() {
        return isConfigLoaded;
    }

    public Map<String, String> getHostAlias() {
        return hostAlias;
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    /**
     * Clears the loaded flag first, but the alias map keeps its entries, so requests to known
     * aliases still go out during the reload. If a load is already running, loadConfig returns and
     * nothing new is fetched.
     */
    public void refreshConfig() {
        isConfigLoaded = false;
        loadConfig();
    }

    /**
     * Asks the config host (the api_url setting) for the host aliases, then the backup host
     * (api_url_3). When one answers, each alias is kept here and in ConfigPreferences under its
     * own name, "<package>_config_loaded" is broadcast and the network monitor is told.
     */
    public void loadConfig() {
        // Only one load runs at a time; a call made while loading returns and relies on the
        // running load's result.
        if (isConfigLoading) {
            return;
        }
        isConfigLoading = true;
        // A null client skips the primary host and goes straight to the backup with the error code
        // invalid_url.
        Retrofit retrofit = getClient(ConfigPreferences.getBaseUrl(context));
        if (retrofit == null) {
            loadBackupConfig("invalid_url");
            return;
        }
        retrofit.create(ApiConfig.class).getConfig(context.getPackageName(), getAppVersion())
                .enqueue(new Callback<ConfigModel>() {
                    @Override
                    public void onResponse(Call<ConfigModel> call, Response<ConfigModel> response) {
                        // A reply counts only when isValid holds. Otherwise the HTTP status code
                        // is passed to the backup as text, for example 500 becomes "500", or "200"
                        // for a success with an unusable body.
                        if (isValid(response.body())) {
                            onConfigResponse(response.body());
                        } else {
                            loadBackupConfig("" + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ConfigModel> call, Throwable t) {
                        // On a transport failure, the exception's simple class name, such as
                        // SocketTimeoutException, is sent as the error code.
                        loadBackupConfig(t.getClass().getSimpleName());
                    }
                });
    }

    /**
     * The last attempt: whatever the backup returns, valid or not, goes to onConfigResponse, which
     * ends the load.
     */
    private void loadBackupConfig(String errorCode) {
        Retrofit retrofit = getClient(ConfigPreferences.getBaseUrl_3(context));
        if (retrofit == null) {
            onConfigResponse(null);
            return;
        }
        retrofit.create(ApiConfigBackup.class).getConfig(context.getPackageName(), errorCode, getAppVersion())
                .enqueue(new Callback<ConfigModel>() {
                    @Override
                    public void onResponse(Call<ConfigModel> call, Response<ConfigModel> response) {
                        onConfigResponse(response.body());
                    }

                    @Override
                    public void onFailure(Call<ConfigModel> call, Throwable t) {
                        onConfigResponse(null);
                    }
                });
    }

    /**
     * A model counts only with status true and a non-null alias map; an empty map still passes.
     */
    private static boolean isValid(ConfigModel model) {
        return model != null && model.isStatus() && model.getHostAlias() != null;
    }

    private void onConfigResponse(ConfigModel model) {
        // Validity is judged on the calling thread. Clearing isConfigLoading, filling the map and
        // setting isConfigLoaded all happen in the posted block on the main thread.
        final boolean loaded = isValid(model);
        handler.post(() -> {
            isConfigLoading = false;
            if (loaded) {
                hostAlias.putAll(model.getHostAlias());
                // Each alias is also stored in ConfigPreferences under its own name as the key.
                for (Map.Entry<String, String> entry : model.getHostAlias().entrySet()) {
                    ConfigPreferences.setString(context, entry.getKey(), entry.getValue());
                }
                isConfigLoaded = true;
                // The action is the package name plus _config_loaded, for example
                // com.example.app_config_loaded. setPackage limits delivery to this app.
                context.sendBroadcast(new Intent(context.getPackageName() + "_config_loaded").setPackage(context.getPackageName()));
            }
            // The monitor hears about every finished load, failed ones included, and passes the
            // outcome to its callbacks.
            networkMonitor.onConfigLoaded(loaded);
        });
    }

    public void getData(int requestType, String hostAlias, String endpoint, Map<String, String> params, OnNetworkCall callback) {
        getData(requestType, hostAlias, endpoint, params, false, callback);
    }

    public void getData(Activity activity, int connectTimeoutMS, int requestType, String hostAlias, String endpoint, Map<String, String> params,
                        boolean isAddAccessToken, boolean isShowError, OnNetworkCall callback) {
        getData(requestType, hostAlias, endpoint, params, isAddAccessToken, callback);
    }

    /**
     * GET (0) or POST (1) to the endpoint of the host alias. An alias that the config does not
     * hold fails at once (and starts a config load if none is loaded).
     */
    public void getData(int requestType, String hostAlias, String endpoint, Map<String, String> params,
                        boolean isAddAccessToken, final OnNetworkCall callback) {
        // A null alias, an alias not in the map or a null client all end in the failure branch
        // below.
        String baseUrl = hostAlias == null ? null : this.hostAlias.get(hostAlias);
        Retrofit retrofit = baseUrl == null ? null : getClient(baseUrl);
        if (retrofit == null) {
            // Starts a load only when none has succeeded. The current request still fails and is
            // not retried after the load.
            if (!isConfigLoaded) {
                loadConfig();
            }
            // The failure is posted rather than called directly, so the callback runs on the main
            // thread and only after getData has returned.
            handler.post(() -> callback.onComplete(false, ""));
            return;
        }
        // A null params map is replaced by an empty one, since Retrofit rejects a null QueryMap or
        // FieldMap.
        Map<String, String> query = params == null ? new HashMap<>() : params;
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<ResponseBody> call = requestType == POST ? api.postData(endpoint, query) : api.getData(endpoint, query);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String data = "";
                try {
                    if (response.body() != null) {
                        // The whole body is read into a string before posting. A read error is
                        // printed and an empty string is reported, while success still follows the
                        // HTTP status.
                        data = response.body().string();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = data;
                handler.post(() -> {
                    callback.onResponse(call, response);
                    // onResponse comes before onComplete; for example, a 404 with a body gives
                    // onComplete(false, body text).
                    callback.onComplete(response.isSuccessful(), result);
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.post(() -> {
                    callback.onFailure(call, t);
                    callback.onComplete(false, "");
                });
            }
        });
    }

    /**
     * Every call asks RetrofitGenerator for a client with this manager's security values and log
     * flag; there is no interceptor argument.
     */
    private Retrofit getClient(String baseUrl) {
        return RetrofitGenerator.getClient(baseUrl, securityCode, securityCodeEnc, null, showNetworkLogs);
    }

    /**
     * The versionCode as text, sent with both config requests; any lookup failure gives "0".
     */
    private String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return "" + info.versionCode;
        } catch (Exception e) {
            return "0";
        }
    }
}
