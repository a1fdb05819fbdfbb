/*
 * Static helpers shared by the MCQ screens: parsing numbers from strings with a zero fallback,
 * toasts, one shared progress dialog, profile images loaded through the SDK's Picasso instance,
 * window styling, building category, test and result property objects, native and banner ads, "no
 * data" panels, and opening the browser, login and bug-report screens. Most helpers read settings
 * or services from MCQSdk.getInstance(), MCQTemplate or MCQNetworkApi. The only state kept here is
 * the static dialog field, which showDialog sets and hideDialog clears, so the two calls must be
 * used as a pair.
 */
package com.landelio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.util.AdsPreferences;
import com.helper.util.BaseUtil;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.activity.MCQBookmarkViewActivity;
import com.landelio.activity.MCQBrowserActivity;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQLoginCallback;
import com.landelio.util.piechart.RoundedTransformation;
import com.login.util.PopupProgress;

import gk.gkcurrentaffairs.util.CircleTransform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MCQUtil {
    /**
     * The single progress dialog for the whole app process; while it is non-null, showDialog
     * creates no second dialog.
     */
    private static AlertDialog dialog;

    public static Spanned fromHtml(String source) {
        return BaseUtil.fromHtml(source);
    }

    public static void showToastCentre(Context context, String str) {
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static String getMockImageUrl() {
        return "https://mcq-host.example/uploads/crudfiles/";
    }


    /**
     * Each level takes 2 off a 40 base: level 0 gives 40, level 5 gives (20 - 5) * 2 = 30, level
     * 20 gives 0, and levels above 20 give negative values.
     */
    public static int getTimeForPlayLevel(int level) {
        return (20 - level) * 2;
    }

    /**
     * Only an explicit MODE_NIGHT_YES counts as night. Follow-system or unspecified modes return
     * true, because this reads the app-wide default setting and not the current configuration.
     */
    public static boolean isDayMode() {
        final int nightMode = AppCompatDelegate.getDefaultNightMode();
        return nightMode != (AppCompatDelegate.MODE_NIGHT_YES);
    }


    /**
     * True only for null and ""; a string of spaces counts as content.
     */
    public static boolean isEmptyOrNull(String str) {
        return str == null || TextUtils.isEmpty(str);
    }

    public static void showToastInternet(Context context) {
        Toast toast = Toast.makeText(context, "No internet connection. ", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showDialog(Context context, String message) {
        // A second call while a dialog is held is ignored, even with a different message.
        if (dialog == null) {
            try {
                dialog = PopupProgress.newInstance(context, message).show();
            } catch (Exception e) {
                // If show throws, the field stays null, so the next call tries again.
                Logger.d(Logger.getClassPath(MCQUtil.class, "showDialog"), e.toString());
            }
        }
    }


    /**
     * Null, empty or unparseable input gives 0: "12.5" gives 12.5, and "abc" gives 0 after a log
     * line.
     */
    public static double stringToDouble(String value) {
        double parseString = 0;
        try {
            if (!isEmptyOrNull(value))
                parseString = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            Logger.d(Logger.getClassPath(MCQUtil.class, "stringToDouble"), e.toString());
        }
        return parseString;
    }

    public static int stringToInt(String str) {
        // The value is parsed as a float and then cast, which drops the fraction: "3.7" gives 3,
        // "-2.9" gives -2, and bad input gives 0.
        return (int) stringToFloat(str);
    }

    public static int getDateInteger(String dateValue) {
        // Unlike stringToInt there is no fallback: null, empty or decimal text such as "3.5"
        // throws NumberFormatException.
        return Integer.parseInt(dateValue);
    }

    public static float stringToFloat(String value) {
        float parseString = 0;
        try {
            if (!isEmptyOrNull(value))
                parseString = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            Logger.d(Logger.getClassPath(MCQUtil.class, "stringToFloat"), e.toString());
        }
        return parseString;
    }

    public static void openExternalBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


    public static MCQMockHomeBean getMockHomeBean(String title, int testId, int totalTime, int questionMark) {
        MCQMockHomeBean bean = new MCQMockHomeBean();
        bean.setTitle(title);
        bean.setId(testId);
        bean.setQuestMarks(questionMark);
        bean.setTestTime(totalTime);
        return bean;
    }

    public static MCQCategoryProperty getCatProperty(String host, int catId) {
        MCQCategoryProperty mcqCategoryProperty = new MCQCategoryProperty();
        mcqCategoryProperty.setHost(host);
        mcqCategoryProperty.setCatId(catId);
        return mcqCategoryProperty;
    }

    public static void loadUserImage(Context context, String photoUrl, ImageView imageView) {
        // A null base URL sends relative paths to the login-image prefix fallback in the
        // five-argument overload.
        loadUserImage(context, photoUrl, imageView, MCQTemplate.get().getProfileDrawable(), null);

    }

    public static void loadUserImage(Context context, String photoUrl, ImageView imageView, String baseUrl) {

        loadUserImage(context, photoUrl, imageView, MCQTemplate.get().getProfileDrawable(), baseUrl);
    }

    public static void loadUserImage(String photoUrl, String baseUrl, ImageView imageView, int defaultDrawable) {

        if (!isEmptyOrNull(photoUrl)) {
            if (!photoUrl.startsWith("http://") && !photoUrl.startsWith("https://")) {
                photoUrl = baseUrl + photoUrl;
            }
            try {
                MCQSdk.getInstance().getPicasso().load(photoUrl)
                        .resize(80, 80).centerCrop()
                        .placeholder(defaultDrawable)
                        .transform(new CircleTransform())
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageView.setImageResource(defaultDrawable);
        }
    }

    public static void loadUserImage(Context context, String photoUrl, ImageView imageView, int defaultDrawable, String baseUrl) {
        if (!isEmptyOrNull(photoUrl)) {
            if (!photoUrl.startsWith("http://") && !photoUrl.startsWith("https://") && !photoUrl.startsWith("file://")) {
                if (!isEmptyOrNull(baseUrl)) {
                    photoUrl = baseUrl + photoUrl;
                } else {
                    // With no base URL, the logged-in user's image value is used as the prefix; if
                    // the login details are not valid, the path stays relative.
                    if (MCQNetworkApi.isValidLoginDetails()) {
                        photoUrl = MCQSdk.getInstance().getLoginDetails().getUserImage() + photoUrl;
                    }
                }
            }
            if (MCQSdk.getInstance().isEnableDebugMode())
                Logger.d("photoUrl = " + photoUrl);
            try {
                MCQSdk.getInstance().getPicasso().load(photoUrl)
                        .resize(240, 240)
                        .centerCrop()
                        .placeholder(defaultDrawable)
                        .transform((MCQTemplate.isSelfStudyTheme() ? new RoundedTransformation(16, 16) : new CircleTransform()))
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageView.setImageResource(defaultDrawable);
        }
    }

    public static void setFullScreenActivity(Window window) {
        try {
            // Both flags are added only from KitKat on; any exception from the window is printed
            // and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTranslucentStatus(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds, so this flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(window.getContext(), R.color.mcq_header_status_bar_color));
            }
        }

    }

    /**
     * Clears the field also when the dialog was dismissed some other way (back press, its screen
     * closing), so that showDialog opens a new one.
     */
    public static void hideDialog() {
        try {
            if (dialog != null) {
                // Dismissing a dialog that is already closed is skipped; an exception from
                // dismiss, for example when its window has gone, is swallowed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception ignored) {
        }
        // Cleared whether or not the dismiss succeeded, so a dialog that failed to close still
        // does not block later showDialog calls.
        dialog = null;
    }

    public static String getPrivacyPolicyUrl(Context context) {
        // A value stored under "privacy_policy" in MCQPreferences overrides the built-in default.
        return MCQPreferences.getString(context, "privacy_policy", "https://mcq-host.example/lederboard-privacy-policy");
    }
    public static void share(String description, Context context) {
        // The description is joined straight onto "Download", so the caller supplies any spacing;
        // the package name is added at the end of the store link below, so the link points to this
        // app.
        String uri = description + "Download " + context.getString(R.string.app_name) + " app. \nLink : " + "http://play.google.com/store/apps/details?id=";
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, uri + context.getPackageName());
        share.setType("text/plain");
        context.startActivity(share);
    }

    /**
     * A count as the lists show it: 950, 1.2K, 3.4M.
     */
    public static String getFormattedCount(int count) {
        // Values below 1000, including negatives, are printed unchanged.
        if (count < 1000) {
            return String.valueOf(count);
        }
        // A count is divided by 1000 or 1000000 and given one decimal with a US locale: 1234
        // becomes 1.234, printed as "1.2K"; 3400000 becomes "3.4M".
        return count < 1000000 ? String.format(Locale.US, "%.1fK", count / 1000f) : String.format(Locale.US, "%.1fM", count / 1000000f);
    }

    public static String getValidString(int value) {
        // The getValidString overloads convert by string concatenation: 2.0 gives "2.0"; the
        // String overload returns its argument as is, including null.
        return value + "";
    }

    /**
     * The argument order tells this apart from getColor(Context, int), which returns a String
     * colour value instead of a resolved int.
     */
    public static int getColor(int color, Context context) {
        return ContextCompat.getColor(context, color);
    }
    public static String getValidString(double value) {
        return value + "";
    }

    public static String getValidString(String value) {
        return value;
    }

    public static String removePadding(String str) {
        if (str != null) {
            // Removes only CR-LF pairs; a lone "\n" stays.
            if (str.contains("\r\n")) {
                str = str.replaceAll("\r\n", "");
            }
            // "</p>" is removed only when an opening "<p>" is present: "<p>A</p>\r\n<p>B</p>"
            // becomes "AB". Tags with attributes, such as "<p class=x>", are not matched.
            if (str.contains("<p>")) {
                str = str.replaceAll("<p>", "");
                str = str.replaceAll("</p>", "");
            }
        }
        return str;
    }

    private static NativeUnifiedAdsViewHolder getNative(RelativeLayout rlNativeAd, int layout_resource_id) {
        // Earlier children of the container are removed, so it holds one ad view at a time; the
        // view holder is built on the container, not on the inflated view.
        View adView = LayoutInflater.from(rlNativeAd.getContext()).inflate(layout_resource_id, null, false);
        rlNativeAd.removeAllViews();
        rlNativeAd.addView(adView);
        return new NativeUnifiedAdsFullViewHolder(rlNativeAd);
    }

    public static void loadNativeAds(Context context, RelativeLayout rlNativeAd, int layout_resource_id, boolean useSmallPid) {

        // Returns at once when there is no context, ads are turned off in preferences, or the ads
        // SDK or its native-ad object is missing.
        if (context == null || !AdsPreferences.isAdsEnabled(context) || AdsSDK.getInstance() == null || AdsSDK.getInstance().getAdsNative() == null)
            return;
        // The binding runs on the main thread after 10 ms.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (rlNativeAd == null) return;
            // Nothing is bound unless the native-ad object reports a cached ad.
            if (!AdsSDK.getInstance().getAdsNative().isNativeAdCache()) return;

            MCQSdk.getInstance().getAdsSDK().getAdsNative().bindAndCacheNativeAd(getNative(rlNativeAd, layout_resource_id), useSmallPid);
            // 100 ms after binding, cacheNativeAd(true) is called on the same native-ad object.
            new Handler(Looper.getMainLooper()).postDelayed(() -> AdsSDK.getInstance().getAdsNative().cacheNativeAd(true), 100);

        }, 10);
    }

    public static void generateGASub(String bookId, String educationCode) {
        Map<String, String> param = new HashMap<>();
        param.put("Main category", bookId);
        param.put("Main category", educationCode);
    }

    public static String getQuery(int id) {
        // For example, id 12 gives "cat_id=12".
        return "cat_id=" + id;
    }

    public static MCQTestProperty getTestProperty(int testId, String title, boolean isSolution, MCQMockHomeBean mockHomeBean, MCQResultDataBean resultDataBean, MCQCategoryProperty property) {
        return new MCQTestProperty()
                .setTestId(testId)
                .setTestTitle(title)
                .setSolution(isSolution)
                .setMockBean(mockHomeBean)
                .setResultDataBean(resultDataBean)
                .setCategoryProperty(property);
    }

    /**
     * Unlike getTestProperty, this sets the answer counts, result id and update, play and
     * result-keeping flags, and leaves the test id unset.
     */
    public static MCQTestProperty getResultProperty(int correctAns, int numberOfQue, int wrongAns, String title, long resultId , boolean update,
                                               boolean play, boolean isResultMaintain, MCQMockHomeBean mockHomeBean, MCQResultDataBean resultDataBean, MCQCategoryProperty property) {
        return new MCQTestProperty()
                .setCorrectAns(correctAns)
                .setNumberOfQue(numberOfQue)
                .setWrongAns(wrongAns)
                .setTestTitle(title)
                .setResultId(resultId)
                .setUpdate(update)
                .setPlay(play)
                .setResultMaintain(isResultMaintain)
                .setMockBean(mockHomeBean)
                .setResultDataBean(resultDataBean)
                .setCategoryProperty(property);
    }

    private static void hideView(View v) {
        if(v!=null)
        v.setVisibility(View.GONE);
    }

    private static void showView(View v) {
        if(v!=null)
        v.setVisibility(View.VISIBLE);
    }

    public static void setupToolBar(ActionBar supportActionBar, String title) {
        // A null action bar, when the screen has no toolbar, is skipped.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(title);
        }
    }

    public static void initAds(RelativeLayout adsLayout, Activity activity, int adsFor) {
        MCQNetworkApi.setSmartBannerAdsOnView(adsLayout, activity);
    }

    public static void openLangDialog(Context context, MCQBookmarkViewActivity activity) {
    }

    public static MCQCategoryProperty getCatProperty(MCQCategoryProperty mcqCategoryProperty, int catId) {
        return getCatProperty(mcqCategoryProperty, catId, null);
    }
    public static MCQCategoryProperty getCatProperty(MCQCategoryProperty mcqCategoryProperty, int catId, String query) {
        // catId, and query when it is non-null, are set on the object returned by getClone(), or
        // on a new object when the argument is null. A null query leaves whatever query that
        // object already has.
        MCQCategoryProperty mainCat=null;
        if (mcqCategoryProperty != null) {
            mainCat = mcqCategoryProperty.getClone();
        } else {
            mainCat = new MCQCategoryProperty();
        }
        mainCat.setCatId(catId);
        if (query != null)
            mainCat.setQuery(query);
        return mainCat;
    }

    public static String getCatHostForDownloading(String host, int catId) {
        // The per-category host replaces the given host only when the SDK exists, mixed content is
        // enabled, the map exists and its entry for catId is non-empty. With a map of {5: "h2"},
        // catId 5 gives "h2" and catId 6 gives the host passed in.
        if (MCQSdk.getInstance() != null && MCQSdk.getInstance().isMixContentInSingleCategory() && MCQCustomData.getInstance().getCatHostMap() != null && !TextUtils.isEmpty(MCQCustomData.getInstance().getCatHostMap().get(catId))) {
            host = MCQCustomData.getInstance().getCatHostMap().get(catId);
        }
        return host;
    }

    public static void openPolicy(Activity activity) {
        try {
            Intent intent = new Intent(activity, MCQBrowserActivity.class);
            intent.putExtra("Title", "Leader Board Privacy Policy");
            // The in-app browser gets the URL from preferences, but the fallback below opens the
            // fixed default URL instead.
            intent.putExtra("data", getPrivacyPolicyUrl(activity));
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.d(Logger.getClassPath(MCQUtil.class, "openPolicy"), e.toString());
            openExternalBrowser(activity, "https://mcq-host.example/lederboard-privacy-policy");
        }
    }

    public static void openBugReportActivity(Context context, String testTitle, int testId) {
        MCQSdk.getInstance().openBugReportActivity(context, testTitle, testId);
    }

    public static String getColor(Context context, int textColor) {
       // Returns BaseUtil's String form of the colour resource, unlike the int-returning
       // getColor(int, Context).
       return BaseUtil.getColorValue(context, textColor);
    }

    public static boolean isConnected(Context context){
        return BaseUtil.isConnected(context);
    }

    /**
     * The visibility argument is a View visibility constant and is applied to the whole layout. The
     * message text is set only when that value is VISIBLE.
     */
    public static void showNoData(View fetchDataMainLayout,int visibility) {
        if(fetchDataMainLayout!=null){
        fetchDataMainLayout.setVisibility(visibility);
        if(visibility == View.VISIBLE){
            final TextView noData = fetchDataMainLayout.findViewById(R.id.tv_no_data);
            // The loading indicator is hidden whenever the panel is shown.
            if(fetchDataMainLayout.findViewById(R.id.player_progressbar)!=null)
            fetchDataMainLayout.findViewById(R.id.player_progressbar).setVisibility(View.GONE);
            if(noData!=null){
                noData.setVisibility(View.VISIBLE);
                // The message depends on connectivity at the time of the call: no connection shows
                // the internet message, otherwise "No Data".
                if(!isConnected(fetchDataMainLayout.getContext())) {
                    noData.setText("No internet connection. ");
                }
                else {
                    noData.setText("No Data");
                }
            }
        }
        }
    }

    /**
     * Unlike showNoData, this expects a non-null layout that contains tv_no_data, because both are
     * used directly; only the progress bar may be missing.
     */
    public static void showNoDataViews(View layout) {
        showView( layout);
        final TextView noData =  layout.findViewById(R.id.tv_no_data);
        View progressBar=  layout.findViewById(R.id.player_progressbar);

        showView(noData);
        noData.setText(isConnected(layout.getContext())?"No Data":"No internet connection. ");

        hideView(progressBar);
    }

    public static void openLoginPage(Activity  activity, MCQLoginCallback.LoginSuccessful successful){
        // Does nothing when the SDK or its login callback is missing; successful is handed to the
        // callback unchanged.
        if(MCQSdk.getInstance() !=null && MCQSdk.getInstance().getLoginCallback() !=null)
        MCQSdk.getInstance().getLoginCallback().openLoginWindow(activity,successful);
    }

    public static void showErrorToastAndFinish(Activity activity,String... logs) {
        // Uses a generic error message.
        showErrorToastAndFinish("Error, please try later.",activity,logs);
    }
    public static void showErrorToastAndFinish(String message,Activity activity,String... logs) {
        // The toast is shown before finish, and the log strings go to Logger unchanged.
        showToastCentre(activity,message);
        Logger.d(logs);
        activity.finish();
    }

}
