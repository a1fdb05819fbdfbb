package gk.gkcurrentaffairs.onesignal;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

/**
 * Opens what a tapped push notification names (OneSignal).
 */
public class ResultNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
    }
}
