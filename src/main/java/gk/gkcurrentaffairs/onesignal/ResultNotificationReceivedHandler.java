/*
 * Stores an incoming push notification in the database under its Android notification id, with the
 * payload title and body. This happens only when the application exists and isNotificationValid
 * accepts the id in string form.
 */
package gk.gkcurrentaffairs.onesignal;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import gk.gkcurrentaffairs.AppApplication;

/**
 * Receives the app's push notifications (OneSignal): each notification id is stored once in the
 * notification list.
 */
public class ResultNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        AppApplication application = AppApplication.getInstance();
        if (application != null && notification != null && notification.payload != null
                && application.isNotificationValid(String.valueOf(notification.androidNotificationId))) {
            application.getDBObject().insertNotification(notification.androidNotificationId,
                    notification.payload.title, notification.payload.body);
        }
    }
}
