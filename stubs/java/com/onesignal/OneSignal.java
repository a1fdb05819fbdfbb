/*
 * Of the builder's settings only the two handlers take effect. Unlike OneSignal, the in-focus
 * display option, the unsubscribe flag and the location prompt flag are ignored.
 */
package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (not served). No push service is reached: init keeps the
 * handlers it is given, and nothing is received or subscribed unless a caller hands a notification
 * to {@link #getNotificationReceivedHandler()} itself.
 */
public class OneSignal {
    private static NotificationReceivedHandler notificationReceivedHandler;
    private static NotificationOpenedHandler notificationOpenedHandler;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * The observer is not stored, so it is never called, unlike OneSignal, which reports
     * subscription changes to it.
     */
    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
    }

    public static NotificationReceivedHandler getNotificationReceivedHandler() {
        return notificationReceivedHandler;
    }

    public static NotificationOpenedHandler getNotificationOpenedHandler() {
        return notificationOpenedHandler;
    }

    public static class Builder {
        private NotificationReceivedHandler receivedHandler;
        private NotificationOpenedHandler openedHandler;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public Builder autoPromptLocation(boolean enable) {
            return this;
        }

        public void init() {
            notificationReceivedHandler = receivedHandler;
            notificationOpenedHandler = openedHandler;
        }
    }
}
