package com.onesignal;

/**
 * Stand-in for OneSignal's subscription observer (the SDK is not served).
 */
public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
