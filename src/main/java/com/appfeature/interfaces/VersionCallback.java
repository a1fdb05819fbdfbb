package com.appfeature.interfaces;

/**
 * A screen that listens for a new version of the app (AppsFeature).
 */
public interface VersionCallback {
}
