package com.onesignal;

/**
 * Stand-in for OneSignal's opened-notification result (the SDK is not served).
 */
public class OSNotificationOpenResult {
}
