/*
 * Works in two stages linked by an Intent. notificationOpened runs in the OneSignal callback,
 * marks the notification read in the database and packs its extras into a MainActivity intent
 * flagged FROM_NOTIFICATION. openTarget later reads those extras back and dispatches on the type
 * string, and openVersionOne dispatches version-1 notifications again on a second type field.
 * Numeric extras arrive as strings and pass through SupportUtil.stringToInt, flags go through
 * isTrue, and getProperty builds the CategoryProperty that category screens take.
 */
package gk.gkcurrentaffairs.onesignal;

import android.app.Activity;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.video.VideoContentSdk;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.activity.CategoryActivity;
import gk.gkcurrentaffairs.activity.MainActivity;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.util.AppConstant;
import gk.gkcurrentaffairs.util.SupportUtil;
import gk.mokerlib.paid.MockerPaidSdk;

/**
 * Opens what a tapped push notification names (OneSignal): the notification is marked read and the
 * launcher is started with the notification's extras; once the app is set up, the launcher hands
 * them to {@link #openTarget(Activity, Intent)}.
 */
public class ResultNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        AppApplication application = AppApplication.getInstance();
        // Returns without action when the application instance or any link of the result chain is
        // null, so nothing is marked or started.
        if (application == null || result == null || result.notification == null || result.notification.payload == null) {
            return;
        }
        OSNotificationPayload payload = result.notification.payload;
        int notificationId = result.notification.androidNotificationId;
        // The notification is marked read by title and Android notification id before the launch,
        // independent of what the launched screen later does.
        application.getDBObject().updateNotificationRead(payload.title, notificationId);
        Intent intent = new Intent(application, MainActivity.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity. CLEAR_TOP brings an existing MainActivity forward and clears the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(AppConstant.FROM_NOTIFICATION, true);
        // Without additionalData only the FROM_NOTIFICATION flag is set, and no type or target
        // extras are added.
        if (payload.additionalData != null) {
            SupportUtil.updateNotificationIntent(payload.additionalData, intent, notificationId);
        }
        application.startActivity(intent);
    }

    /**
     * Opens the screen that the extras of a notification name (type, and nv_one for a version-1
     * notification). A default or API notification, and a target the app has no screen for, leave
     * the home open.
     */
    public static void openTarget(Activity activity, Intent intent) {
        // Intents without the FROM_NOTIFICATION flag return at once, so extras from any other
        // launch are never dispatched.
        if (!intent.getBooleanExtra(AppConstant.FROM_NOTIFICATION, false)) {
            return;
        }
        switch (SupportUtil.stringToInt(intent.getStringExtra("type"))) {
            case AppConstant.NOTIFICATION_OPEN_ARTICLE:
                openArticle(activity, intent);
                break;
            case AppConstant.NOTIFICATION_OPEN_WEB_URL:
                // The in-app web view takes the WEB_URL extra with the Title extra; the OUTER case
                // below sends the same URL extra to an outside browser instead.
                SupportUtil.openLinkInWebView(activity, intent.getStringExtra(AppConstant.WEB_URL), intent.getStringExtra("Title"));
                break;
            case AppConstant.NOTIFICATION_OPEN_WEB_URL_OUTER:
                SupportUtil.openLinkInBrowser(activity, intent.getStringExtra(AppConstant.WEB_URL));
                break;
            case AppConstant.NOTIFICATION_OPEN_PLAY_STORE:
                SupportUtil.openAppInPlayStore(activity, intent.getStringExtra("app_id"));
                break;
            case AppConstant.NOTIFICATION_VERSION_1:
                openVersionOne(activity, intent);
                break;
            default:
                break;
        }
    }

    private static void openVersionOne(Activity activity, Intent intent) {
        // cat_id is read here for the paid package and video cases; openArticle and getProperty
        // read it again on their own.
        int catId = SupportUtil.stringToInt(intent.getStringExtra("cat_id"));
        switch (SupportUtil.stringToInt(intent.getStringExtra(AppConstant.NOTIFICATION_VERSION_1_TYPE))) {
            case AppConstant.NOTIFICATION_VERSION_1_HOME_LIST_CLICK:
                // pref_id is read with getIntExtra and a default of 0, unlike the string extras
                // around it.
                SupportUtil.openCategoryForNotification(intent.getIntExtra("pref_id", 0),
                        SupportUtil.stringToInt(intent.getStringExtra("position")), activity);
                break;
            case AppConstant.NOTIFICATION_VERSION_1_OPEN_ARTICLE:
                openArticle(activity, intent);
                break;
            case AppConstant.NOTIFICATION_VERSION_1_PAID_HOME_PAGE:
                SupportUtil.loadPaidModule(activity);
                break;
            case AppConstant.NOTIFICATION_VERSION_1_PAID_OPEN_PACKAGE:
                MockerPaidSdk.openPackageActivity(activity, catId);
                break;
            case AppConstant.NOTIFICATION_VERSION_1_OPEN_MOCK_LIST:
                // The mock list case passes the fixed type 7, while the category list case below
                // takes its type from the Category_Type extra.
                SupportUtil.openCategory(activity, 0, getProperty(intent, 7));
                break;
            case AppConstant.NOTIFICATION_VERSION_1_OPEN_CATEGORY_LIST:
                SupportUtil.openCategory(activity, 0, getProperty(intent, SupportUtil.stringToInt(intent.getStringExtra("Category_Type"))));
                break;
            case AppConstant.NOTIFICATION_VERSION_1_OPEN_CATEGORY_ARTICLE:
                // CategoryActivity opens the article itself when it is started from a notification.
                Intent categoryIntent = new Intent(activity, CategoryActivity.class);
                // The property carries the fixed type 8. The article id comes from the data extra,
                // and the web_view flag is passed both in the property and as its own extra.
                categoryIntent.putExtra("cat_property", getProperty(intent, 8));
                categoryIntent.putExtra("cat_id", catId);
                categoryIntent.putExtra("Category", true);
                categoryIntent.putExtra(AppConstant.CLICK_ITEM_ARTICLE, SupportUtil.stringToInt(intent.getStringExtra("data")));
                categoryIntent.putExtra("web_view", isTrue(intent.getStringExtra("web_view")));
                activity.startActivity(categoryIntent);
                break;
            case AppConstant.NOTIFICATION_VERSION_1_OPEN_VIDEO_MODULE:
                VideoContentSdk videoContentSdk = VideoContentSdk.getInstance();
                // When the video SDK has no instance, one is built with the app's ConfigManager;
                // an existing instance is used as it is.
                if (videoContentSdk == null) {
                    videoContentSdk = new VideoContentSdk(activity).setConfigManager(AppApplication.getInstance().getConfigManager());
                }
                // The signed-in user's id, whose bookmarks the video screens list ("" when signed out).
                String userId = AppApplication.getInstance().getLoginSdk().getUserId();
                videoContentSdk.setUserId(userId == null ? "" : userId);
                videoContentSdk.openVideoHome(activity, catId);
                break;
            default:
                break;
        }
    }

    private static void openArticle(Activity activity, Intent intent) {
        // The data extra gives the article id and cat_id its category, both through stringToInt;
        // web_view goes through isTrue as the last argument.
        SupportUtil.openArticle(activity, SupportUtil.stringToInt(intent.getStringExtra("data")),
                SupportUtil.stringToInt(intent.getStringExtra("cat_id")), isTrue(intent.getStringExtra("web_view")));
    }

    private static CategoryProperty getProperty(Intent intent, int type) {
        // An empty or missing host falls back to gk_main_host, so a host extra of "" gives
        // gk_main_host.
        String host = intent.getStringExtra("host");
        // Title, cat_id, image URL, position and is_sub_cat come from the extras, and false is
        // passed just before the type. The web_view flag is set on the property afterwards.
        CategoryProperty property = SupportUtil.getProperty(intent.getStringExtra("Title"),
                SupportUtil.stringToInt(intent.getStringExtra("cat_id")), intent.getStringExtra(AppConstant.IMAGE_URL),
                SupportUtil.stringToInt(intent.getStringExtra("position")), isTrue(intent.getStringExtra("is_sub_cat")),
                SupportUtil.isEmptyOrNull(host) ? "gk_main_host" : host, false, type);
        property.setWebView(isTrue(intent.getStringExtra("web_view")));
        return property;
    }

    /**
     * The notification's flags come as "1" or "true".
     */
    private static boolean isTrue(String value) {
        // For example, "1", "true" and "TRUE" give true, while "0", "yes" and null give false. The
        // literals are the receivers of equals, so a null value cannot throw.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
