/*
 * An Application that registers itself for activity lifecycle callbacks and keeps the most
 * recently created or resumed activity. The reference is dropped when that same activity is
 * destroyed, so getCurrentActivity can return null. A paused or stopped activity stays current
 * until another is created or resumed, or it is destroyed.
 */
package com.helper.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * An Application that keeps track of the activity in front.
 */
public class ActivityTrackingApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration none of the callbacks below run, and currentActivity stays
        // null.
        registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Whether the app runs as a debug build; an app says so by overriding this.
     */
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well as on resume, so the activity is known before its first onResume.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares by identity, so destroying a background activity leaves the current one in
        // place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
