package com.appfeature.interfaces;

/**
 * A screen that listens for the app's remote settings (AppsFeature).
 */
public interface RemoteCallback {
}
