/*
 * Static hooks that take a ConfigManager.OnNetworkCall callback with a Retrofit call and either
 * its failure throwable or its response.
 */
package com.config.config;

import retrofit2.Call;
import retrofit2.Response;

public final class NetworkCallNotifier {

    public static void notifyFailure(ConfigManager.OnNetworkCall callback, Call call, Throwable t) {
    }

    public static void notifyResponse(ConfigManager.OnNetworkCall callback, Call call, Response response) {
    }
}
