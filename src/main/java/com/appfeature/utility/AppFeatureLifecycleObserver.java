/*
 * Holds one lazily created observer for the process; register stores the Application it is given,
 * and a later register call replaces the stored one.
 */
package com.appfeature.utility;

import android.app.Application;

/**
 * Watches the application's lifecycle for the app-features library.
 */
public class AppFeatureLifecycleObserver {
    private static AppFeatureLifecycleObserver instance;
    private Application application;

    public static AppFeatureLifecycleObserver getInstance() {
        if (instance == null) {
            instance = new AppFeatureLifecycleObserver();
        }
        return instance;
    }

    public void register(Application application) {
        this.application = application;
    }
}
