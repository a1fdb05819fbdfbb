package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for OneSignal's notification payload (the SDK is not served): title, body and the
 * sender's additional data.
 */
public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
