/*
 * A listener that receives the connection state together with whether the config has loaded.
 */
package com.config.network;

public interface ConnectivityListener {
    void onNetworkStateChanged(boolean isConnected, boolean isConfigLoaded);
}
