/*
 * Registers a default-network callback and posts each change to the main thread. A connect while
 * the config is not loaded starts a load instead of notifying, and listeners hear of it only when
 * ConfigManager reports a loaded config. A loss, or a connect with the config already loaded, goes
 * to the listeners at once. One-shot config callbacks are kept in a list, and each stays until it
 * returns true.
 */
package com.config.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.config.config.ConfigManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells its listeners when the network comes or goes and when the config has loaded. When the
 * network comes back before the config has loaded, the config is loaded first.
 */
public class NetworkMonitor {
    private final ConfigManager configManager;
    /**
     * Keyed by the caller's id, so registering again under an id replaces the old listener.
     * LinkedHashMap keeps notification in the order ids were first added.
     */
    private final Map<Integer, ConnectivityListener> connectivityListeners = new LinkedHashMap<>();
    private final List<OnConfigLoadedCallback> configLoadedCallbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnConfigLoadedCallback {
        /**
         * @return true when this callback is done and is to be removed
         */
        boolean onConfigLoaded(boolean isLoaded);
    }

    /**
     * registerDefaultNetworkCallback needs API 24. Without a ConnectivityManager, no network
     * change is ever reported.
     */
    public NetworkMonitor(Context context, ConfigManager configManager) {
        this.configManager = configManager;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Posting to the main looper keeps every listener call and every config load
                    // started here on the main thread.
                    handler.post(() -> onNetworkStateChanged(true));
                }

                @Override
                public void onLost(Network network) {
                    handler.post(() -> onNetworkStateChanged(false));
                }
            });
        }
    }

    public void setConnectivityListener(int id, ConnectivityListener listener) {
        connectivityListeners.put(id, listener);
    }

    public void removeConnectivityListener(int id) {
        connectivityListeners.remove(id);
    }

    public void setOnConfigLoadedList(OnConfigLoadedCallback callback) {
        configLoadedCallbacks.add(callback);
    }

    private void onNetworkStateChanged(boolean isConnected) {
        // A connect without a loaded config starts a load and skips notifying; onConfigLoaded
        // notifies on success. If that load fails, listeners are never told of the connect.
        if (isConnected && !configManager.isConfigLoaded()) {
            configManager.loadConfig();
        } else {
            notifyListeners(isConnected, configManager.isConfigLoaded());
        }
    }

    public void onConfigLoaded(boolean isLoaded) {
        // Iterates over a copy, so callbacks that return true can be removed during the loop. A
        // callback that returns false is called again after the next load.
        for (OnConfigLoadedCallback callback : new ArrayList<>(configLoadedCallbacks)) {
            if (callback.onConfigLoaded(isLoaded)) {
                configLoadedCallbacks.remove(callback);
            }
        }
        // A failed load notifies no listener; a successful one reports connected and loaded to
        // every listener.
        if (isLoaded) {
            notifyListeners(true, true);
        }
    }

    private void notifyListeners(boolean isConnected, boolean isConfigLoaded) {
        // Copies the values so a listener may add or remove listeners while being notified.
        for (ConnectivityListener listener : new ArrayList<>(connectivityListeners.values())) {
            listener.onNetworkStateChanged(isConnected, isConfigLoaded);
        }
    }
}
