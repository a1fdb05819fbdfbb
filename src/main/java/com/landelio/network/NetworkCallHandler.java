/*
 * Adapts a network call to ConfigManager.OnNetworkCall. The constructor captures the network util,
 * ids, context and status in final fields. On completion, these are forwarded together with the
 * success flag and message to MCQNetworkUtil.onMockTestAttemptResult. Raw Retrofit responses and
 * failures are passed, with this handler, to NetworkCallNotifier.
 */
package com.landelio.network;

import android.content.Context;

import com.config.config.ConfigManager;
import com.config.config.NetworkCallNotifier;
import com.helper.callback.Response;

import retrofit2.Call;

public final class NetworkCallHandler implements ConfigManager.OnNetworkCall {
    public final MCQNetworkUtil networkUtil;
    public final int[] ids;
    public final Context context;
    public final Response.Status status;

    public NetworkCallHandler(MCQNetworkUtil networkUtil, int[] ids, Context context, Response.Status status) {
        this.networkUtil = networkUtil;
        this.ids = ids;
        this.context = context;
        this.status = status;
    }

    @Override
    public final void onComplete(boolean success, String msg) {
        MCQNetworkUtil.onMockTestAttemptResult(this.networkUtil, this.ids, this.context, this.status, success, msg);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        NetworkCallNotifier.notifyFailure(this, call, t);
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        NetworkCallNotifier.notifyResponse(this, call, response);
    }
}
