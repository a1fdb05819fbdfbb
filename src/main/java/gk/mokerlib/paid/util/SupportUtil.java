package gk.mokerlib.paid.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.config.util.ConfigUtil;
import com.helper.util.BaseUtil;
import com.landelio.MCQSdk;
import com.squareup.picasso.Picasso;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.ExamSelectionActivity;
import gk.mokerlib.paid.activity.PackageActivity;

import java.util.Locale;

/**
 * The module's shared helpers and the ways into its screens.
 */
public class SupportUtil {

    public static String getSecurityCode(Context context) {
        return ConfigUtil.getSecurityCode(context);
    }

    /**
     * True when the device's language is English.
     */
    public static boolean isEnglish(Context context) {
        // Only the language part is compared, so en_US and en_GB both count as English.
        return Locale.ENGLISH.getLanguage().equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    public static boolean isEmptyOrNull(String s) {
        return BaseUtil.isEmptyOrNull(s);
    }

    public static boolean isConnected(Context context) {
        return BaseUtil.isConnected(context);
    }

    public static boolean isNotConnected(Context context) {
        return !isConnected(context);
    }

    public static Spanned fromHtml(String source) {
        return BaseUtil.fromHtml(source);
    }

    /**
     * Null, empty or non-numeric text gives 0, so a caller cannot tell "0" from bad input.
     */
    public static int stringToInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Float.parseFloat throws NullPointerException on null, hence the second catch. Bad input
     * gives 0.
     */
    public static float stringToFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * This overload differs from the next only in parameter order; it returns the colour int, not
     * text.
     */
    public static int getColor(int colorId, Context context) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * The colour as CSS text ("#rrggbb"), for the pages that WebViewUtil writes.
     */
    public static String getColor(Context context, int colorId) {
        // Masking drops the alpha byte, and %06x keeps leading zeros: 0xFF3F51B5 gives "#3f51b5",
        // and 0xFF0000FF gives "#0000ff".
        return String.format("#%06x", ContextCompat.getColor(context, colorId) & 0xffffff);
    }

    public static void loadUserImage(Context context, String photoUrl, ImageView imageView) {
        loadUserImage(context, photoUrl, imageView, R.drawable.view_profile);
    }

    /**
     * The user's photo cropped to a circle; the placeholder when there is no photo.
     */
    public static void loadUserImage(Context context, String photoUrl, ImageView imageView, int placeholder) {
        Picasso picasso = MockerPaidSdk.getInstance(context).getPicasso();
        // Without Picasso or a URL, the placeholder is set directly, so the view never keeps an
        // earlier image.
        if (picasso != null && !isEmptyOrNull(photoUrl)) {
            picasso.load(photoUrl).placeholder(placeholder).transform(new CircleTransform()).into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * Tells why the state rank is not shown: the user's state is not known yet.
     */
    public static void openDialogStateRank(Activity activity) {
        // The dialog has only an OK button, and that button only dismisses it.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.paid_result_state_rank)
                .setMessage(R.string.paid_result_state_rank_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showToastCentre(Context context, String message) {
        BaseUtil.showToastCentre(context, message);
    }

    public static void showToastInternet(Context context) {
        showToastCentre(context, "No internet connection.");
    }

    /**
     * Loads imagePath + image; nothing is loaded when either is empty.
     */
    public static void loadImage(Context context, ImageView imageView, String image, String imagePath) {
        Picasso picasso = MockerPaidSdk.getInstance(context).getPicasso();
        // In every other case nothing is set, so the view keeps whatever image it had.
        if (picasso != null && !isEmptyOrNull(image) && !isEmptyOrNull(imagePath)) {
            picasso.load(imagePath + image).placeholder(R.drawable.exam_place_holder).into(imageView);
        }
    }

    /**
     * The exam selection, for a result (AppConstant.INTENT_EXAM_UPDATE).
     */
    public static void openExamPage(Activity activity) {
        // The caller's onActivityResult receives AppConstant.INTENT_EXAM_UPDATE as the request
        // code.
        activity.startActivityForResult(new Intent(activity, ExamSelectionActivity.class), AppConstant.INTENT_EXAM_UPDATE);
    }

    public static void openExamPage(Activity activity, int parentId) {
        // The parent id is saved before the screen starts.
        MockerPaidSdk.getInstance(activity).setParentId(activity, parentId);
        openExamPage(activity);
    }

    /**
     * The exam selection from any context; isNewTask when the context is not an activity.
     */
    public static void openExamPageWithoutResult(Context context, boolean isNewTask) {
        Intent intent = new Intent(context, ExamSelectionActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, else startActivity throws.
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The packages of an exam (a package category).
     */
    public static void openExamDetail(Context context, int examId, boolean isOpenMCQ) {
        MockerPaidSdk.openPackageActivity(context, examId);
    }

    public static void openMock(int examId, Activity activity, String examName, int parentId, boolean onlyMock) {
        Intent intent = new Intent(activity, PackageActivity.class);
        intent.putExtra(AppConstant.CAT_ID, examId);
        intent.putExtra(AppConstant.TITLE, examName);
        activity.startActivity(intent);
    }

    /**
     * The module has no purchase screens: what the user has subscribed is decided by the server.
     */
    public static void openSubscriptionPlan(Context context) {
        showToastCentre(context, "Subscription plans are not available in this app.");
    }

    public static void openSubscriptionPlanDesc(Context context, String subscriptionValue, int packageSize) {
        openSubscriptionPlan(context);
    }

    public static void openAppInPlayStore(Context context, String appId) {
        try {
            // market: needs a store app. Without one, ActivityNotFoundException leads to the web
            // page instead.
            startView(context, "market://details?id=" + appId);
        } catch (ActivityNotFoundException e) {
            startView(context, "https://play.google.com/store/apps/details?id=" + appId);
        }
    }

    public static void openLinkInWebView(Context context, String url, String title) {
        // An empty or null url opens nothing. A URL that no app can handle throws from startView.
        if (!isEmptyOrNull(url)) {
            startView(context, url);
        }
    }

    private static void startView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets startView start from any context, not only an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The app's login page, through the login callback.
     */
    public static void openLoginDialog(Activity activity, boolean isDeleteAllowed) {
        // Nothing happens when the SDK has not been created or the host app set no login callback.
        if (MockerPaidSdk.getInstance() != null && MockerPaidSdk.getInstance().getLoginCallback() != null) {
            MockerPaidSdk.getInstance().getLoginCallback().openProfileWindow(activity, isDeleteAllowed);
        }
    }

    /**
     * The app's profile page, through the login callback; edit opens it for editing.
     */
    public static void openProfile(Activity activity, boolean edit) {
        if (MockerPaidSdk.getInstance() != null && MockerPaidSdk.getInstance().getLoginCallback() != null) {
            MockerPaidSdk.getInstance().getLoginCallback().openProfileWindow(activity, edit);
        }
    }

    /**
     * Shares the text with the app's store link.
     */
    public static void share(String text, Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The store link uses the host app's package name.
        share.putExtra(Intent.EXTRA_TEXT, text + "\nhttp://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share With"));
    }

    /**
     * The mock-test leaderboard of the MCQ part.
     */
    public static void openMockLeaderBoard(Activity activity) {
        if (MCQSdk.getInstance() != null) {
            MCQSdk.getInstance().openLeaderBoard(activity);
        }
    }

    public static void openFacebookIntent(Activity activity, String pageUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The profile rows that need a login show only while the user is logged in.
     */
    public static void handleLoginView(Context context, View view) {
        if (view != null) {
            // A null view does nothing. The layout must contain both ids, else findViewById
            // returns null here.
            int visibility = MockerPaidSdk.isValidLoginDetails() ? View.VISIBLE : View.GONE;
            view.findViewById(R.id.ll_view_profile).setVisibility(visibility);
            view.findViewById(R.id.ll_edit_profile).setVisibility(visibility);
        }
    }
}
