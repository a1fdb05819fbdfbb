package com.onesignal;

/**
 * Stand-in for OneSignal's received notification (the SDK is not served): the Android
 * notification's id and its payload.
 */
public class OSNotification {
    public int androidNotificationId;
    public OSNotificationPayload payload;
}
