/*
 * Wraps LocalBroadcastManager for one receiver. register adds the receiver for an action, and
 * unregister removes it from every action. These broadcasts stay inside the process, unlike the
 * package-scoped system broadcast ConfigManager sends after a config load.
 */
package com.config.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts between the app and its libraries.
 */
public class BroadcastManager {
    private final Context context;
    private final BroadcastReceiver receiver;

    public BroadcastManager(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    public void register(String action) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * The boolean extra is keyed by the action name itself. For example, sendBroadcast(ctx, "x",
     * true) sends action x with extra x = true, so a receiver reads it with
     * getBooleanExtra(action, default).
     */
    public static void sendBroadcast(Context context, String action, boolean value) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action).putExtra(action, value));
    }
}
