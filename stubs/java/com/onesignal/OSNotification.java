package com.onesignal;

/**
 * Stand-in for OneSignal's received notification (the SDK is not served).
 */
public class OSNotification {
}
