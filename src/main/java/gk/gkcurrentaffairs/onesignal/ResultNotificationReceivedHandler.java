package gk.gkcurrentaffairs.onesignal;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Receives the app's push notifications (OneSignal).
 */
public class ResultNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
    }
}
