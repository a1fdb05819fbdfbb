/*
 * Keeps one process-wide AppsFeature with the app id and the screens listening for a new version
 * and for remote settings. Version listeners go in a list and remote-setting listeners in a map
 * keyed by an int. init only raises a flag that isInit reports.
 */
package com.appfeature;

import android.app.Activity;

import com.appfeature.interfaces.RemoteCallback;
import com.appfeature.interfaces.VersionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-features library: holds the app's id and the screens that listen for a new app version
 * and for remote settings.
 */
public class AppsFeature {
    private static AppsFeature instance;
    private final int appId;
    private final List<VersionCallback> versionCallbacks = new ArrayList<>();
    /**
     * Keyed by the caller's int, so adding a second callback under the same key replaces the
     * first.
     */
    private final Map<Integer, RemoteCallback> remoteCallbacks = new HashMap<>();
    private boolean isInit;

    private AppsFeature(int appId) {
        this.appId = appId;
    }

    /**
     * The first call fixes the app id; later calls return the same object whatever id they pass.
     */
    public static AppsFeature getInstance(Activity activity, int appId) {
        if (instance == null) {
            instance = new AppsFeature(appId);
        }
        return instance;
    }

    /**
     * Callbacks are kept in the order they are added, and the same callback added twice is kept
     * twice.
     */
    public void addVersionCallback(VersionCallback callback) {
        versionCallbacks.add(callback);
    }

    public void addRemoteCallback(int key, RemoteCallback callback) {
        remoteCallbacks.put(key, callback);
    }

    public void init() {
        isInit = true;
    }

    public boolean isInit() {
        return isInit;
    }
}
