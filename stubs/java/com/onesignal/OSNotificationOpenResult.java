package com.onesignal;

/**
 * Stand-in for OneSignal's opened-notification result (the SDK is not served): the notification
 * that was tapped.
 */
public class OSNotificationOpenResult {
    public OSNotification notification;
}
