/*
 * Static helpers shared by the app's screens: flavour checks that compare the running package name
 * with fixed ids, intent builders for screens, share sheets and store pages, view and image
 * helpers, and network calls through the app's ConfigManager whose replies are parsed with Gson.
 * The network helpers follow one path: a request map is built, ConfigManager fetches, onComplete
 * parses the text, database or preference writes run on TaskRunner's background thread, and the
 * caller's callback runs afterwards. Most state lives outside the class, in AppApplication's
 * singletons, SharedPrefUtil, AppPreferences and DbHelper; the only static field this class
 * reassigns is the progress dialog shared by showDialog(message, context) and hideDialog. Category
 * opening goes through getCatClass, which maps a type code to a screen, while openCategory and
 * openSubCategory add the extras each screen reads.
 */
package gk.gkcurrentaffairs.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.nativead.NativeAdsUIUtil;
import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.config.config.NetworkCallNotifier;
import com.config.util.ConfigUtil;
import com.config.util.EncryptData;
import com.config.util.Logger;
import com.droidhelios.swipedrag.SwipeDragHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;
import com.helper.util.DayNightPreference;
import com.helper.util.GsonParser;
import com.login.LoginSdk;
import com.login.util.LoginUtil;
import com.landelio.activity.MCQMockCategoryActivity;
import com.landelio.activity.MCQMockHeaderCategoryActivity;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQTest;
import com.squareup.picasso.Picasso;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.activity.BrowserActivity;
import gk.gkcurrentaffairs.activity.CalenderActivity;
import gk.gkcurrentaffairs.activity.CategoryActivity;
import gk.gkcurrentaffairs.activity.CategoryHeaderActivity;
import gk.gkcurrentaffairs.activity.CategoryListActivity;
import gk.gkcurrentaffairs.activity.DescActivity;
import gk.gkcurrentaffairs.activity.HomeActivity;
import gk.gkcurrentaffairs.activity.ImpCategoryActivity;
import gk.gkcurrentaffairs.activity.NewsPaperActivity;
import gk.gkcurrentaffairs.activity.NotesMCQActivity;
import gk.gkcurrentaffairs.activity.NotesMcqOnlyActivity;
import gk.gkcurrentaffairs.activity.NotesMcqPdfActivity;
import gk.gkcurrentaffairs.activity.PDFListActivity;
import gk.gkcurrentaffairs.activity.SubCatActivity;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.bean.DynamicLanguageModel;
import gk.gkcurrentaffairs.bean.HomeBean;
import gk.gkcurrentaffairs.bean.HomePageExtraData;
import gk.gkcurrentaffairs.bean.HomeSubCatModel;
import gk.gkcurrentaffairs.bean.ImpCatBean;
import gk.gkcurrentaffairs.bean.ListBean;
import gk.gkcurrentaffairs.bean.MockHomeBean;
import gk.gkcurrentaffairs.bean.MockTestBean;
import gk.gkcurrentaffairs.bean.ServerBean;
import gk.gkcurrentaffairs.bean.ServerCatListBean;
import gk.gkcurrentaffairs.bean.StatusBean;
import gk.gkcurrentaffairs.bean.SubjectModel;
import gk.gkcurrentaffairs.editorial.PointsActivity;
import gk.gkcurrentaffairs.editorial.TranslatorActivity;
import gk.gkcurrentaffairs.editorial.WordsActivity;
import gk.gkcurrentaffairs.model.HomePageModel;
import gk.gkcurrentaffairs.model.PropertyModel;
import gk.gkcurrentaffairs.ncert.activity.ClassesActivity;
import gk.gkcurrentaffairs.setting.SettingPreference;
import gk.gkcurrentaffairs.stats.article.ArticleStatsCreator;
import gk.mokerlib.paid.bean.AdvanceMCQProperty;
import gk.mokerlib.paid.util.AdMCQHomePageType;
import gk.mokerlib.paid.util.DynamicUrlGenerate;
import gk.mokerlib.paid.util.PopupProgress;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no instance state; every member is static and is reached as SupportUtil.member.
 */
public class SupportUtil {

    /**
     * Package names of the flavours. The is* checks and getHomeTitleArray compare
     * context.getPackageName() against these exactly, except isHindi, which ignores case, so a
     * build with any other id falls through to the defaults.
     */
    private static final String APPLICATION_ID_RRB = "rrb.railwayexam";
    private static final String APPLICATION_ID_BANKING = "ibps.bankexam";
    private static final String APPLICATION_ID_BANKING_NEW = "bankexam.ibps";
    private static final String APPLICATION_ID_DEFENCE = "nda.cds.defenceexams";
    private static final String APPLICATION_ID_TEACHING = "ctet.uptet.mptet";
    private static final String APPLICATION_ID_ENGLISH_VOCAB = "englishvocabulary.dailyeditorial";
    private static final String APPLICATION_ID_HINDI_GK = "gk.india.hindi";
    public static final String APPLICATION_ID_ENGLISH_GK = "gk.currentaffairs.india";
    private static final String APPLICATION_ID_SSC = "ssc.cgl.chsl.mts";
    /**
     * Book types for the NCERT classes screen, indexed by the selected position in openCategory;
     * only positions 0 and 1 exist.
     */
    private static String[] NCERT_TYPE = new String[]{"NCERT Books", "NCERT Solution English"};
    /**
     * The single progress dialog shared by showDialog(String, Context) and hideDialog; it is null
     * before the first show and again after hideDialog.
     */
    private static AlertDialog dialog;

    /**
     * Returns true for any context, so stats are on in every flavour.
     */
    public static boolean isEnableStatsInCurrentFlavour(Context context) {

        return true;
    }

    /**
     * Builds the test header for a quiz titled by its id: no negative marking, no total marks, no
     * time limit and one mark per question. The title must be plain integer text, because
     * getDateInteger parses it into the header id and anything else throws NumberFormatException.
     */
    private static MCQMockHomeBean getMockHomeBean(String catId, boolean isSeeAnswer) {
        MCQMockHomeBean bean = new MCQMockHomeBean();
        bean.setNegativeMarking(0.0);
        bean.setTestMarks(0.0);
        bean.setSeeAnswer(isSeeAnswer);
        bean.setTestTime(0);
        bean.setQuestMarks(1.0);
        bean.setTitle(catId);
        bean.setId(getDateInteger(catId));
        return bean;
    }

    /**
     * Copies each field from the app's MockHomeBean into the MCQ library's own bean; getTestMarkes
     * feeds setTestMarks.
     */
    public static MCQMockHomeBean getMCQMockHomeBean(MockHomeBean mockHomeBean) {
        MCQMockHomeBean bean = new MCQMockHomeBean();
        bean.setNegativeMarking(mockHomeBean.getNegativeMarking());
        bean.setTestMarks(mockHomeBean.getTestMarkes());
        bean.setSeeAnswer(mockHomeBean.isSeeAnswer());
        bean.setTestTime(mockHomeBean.getTestTime());
        bean.setQuestMarks(mockHomeBean.getQuestMarks());
        bean.setTitle(mockHomeBean.getTitle());
        bean.setId(mockHomeBean.getId());
        return bean;
    }

    /**
     * Returns every date from secondDateString back to dateString inclusive, newest first, both in
     * yyyy-MMM-dd with US month names. When the first date is three days before the second, four
     * strings come back. When the second date is earlier than the first, or either string fails to
     * parse, the list is empty.
     */
    public static List<String> getDates(String dateString, String secondDateString) {
        List<String> dates = new ArrayList<>();
        DateFormat formatter = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        try {
            // walks backwards from the second date down to the first one
            Date date = formatter.parse(secondDateString);
            Date endDate = formatter.parse(dateString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);
            // Both calendars hold parsed midnights, so !before still runs on the day equal to
            // endCal and the end date is included; each pass steps back one day.
            while (!cal.before(endCal)) {
                String newDate = formatter.format(cal.getTime());
                dates.add(newDate);
                cal.add(Calendar.DATE, -1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * Throws NumberFormatException for text that is not a plain integer.
     */
    private static int getDateInteger(String catId) {
        return Integer.parseInt(catId);
    }

    /**
     * Sends plain text to any app that accepts ACTION_SEND, after logging a SHARE menu event. The
     * message is the caller's text, then a download line with the app name, then a store link
     * completed by this app's package name. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * start it.
     */
    public static void share(String text, Context context) {
        AppApplication.getInstance().getAppAnalytics().setMenuEvent("SHARE");
        String app_link = "Download " + context.getString(R.string.app_name) + " app. \nLink : http://play.google.com/store/apps/details?id=";
        text = text + app_link;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text + context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    /**
     * The word travels under the trans_word extra; NEW_TASK allows an application context to start
     * the screen.
     */
    public static void openTranslatorActivity(Context context, String word) {
        Intent intent = new Intent(context, TranslatorActivity.class);
        intent.putExtra("trans_word", word);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openWordsActivity(Context context) {
        // NEW_TASK lets an application context start the words screen.
        Intent intent = new Intent(context, WordsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Needs an Activity, so no NEW_TASK flag is added.
     */
    public static void openPointsActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PointsActivity.class));
    }


    /**
     * Picks the home tab titles by flavour: two package ids get the SSC array, three get the other
     * exam array, and every other package, or a null context, keeps AppConstant.HOME_TITLE_ARRAY.
     */
    public static String[] getHomeTitleArray(Context context) {
        String[] HOME_TITLE_ARRAY = AppConstant.HOME_TITLE_ARRAY;
        if (context != null) {
            switch (context.getPackageName()) {
                case APPLICATION_ID_RRB:
                case APPLICATION_ID_SSC:
                    HOME_TITLE_ARRAY = AppConstant.HOME_TITLE_ARRAY_SSC_EXAM;
                    break;
                case APPLICATION_ID_DEFENCE:
                case APPLICATION_ID_TEACHING:
                case APPLICATION_ID_BANKING_NEW:
                    HOME_TITLE_ARRAY = AppConstant.HOME_TITLE_ARRAY_SSC_EXAM_OTHER;
                    break;
                default:
                    break;
            }
        }
        return HOME_TITLE_ARRAY;
    }

    /**
     * Returns false for any context.
     */
    public static boolean isColorFromJava(Context context) {
        return false;
    }

    /**
     * Returns false only for the thirteen listed ids and true for every other id, including 0 and
     * negative values.
     */
    public static boolean isServerOne(int id) {
        switch (id){
            case 4502:case 4503:case 4515: case 4499: case 4500: case 4501: case 2026: case 2027: case 2028:
            case 2029: case 6: case 1972: case 1973:
                return false;
        }
        return true;
    }

    /**
     * Any id other than the three listed, including 0, gives false.
     */
    public static boolean isTipsAndTricksBehaviour(int id) {
        switch (id) {
            case 1784:
            case 7552:
            case 7533:
                return true;
            default:
                return false;
        }
    }

    /**
     * Both overloads pass straight to the paid mock SDK held by AppApplication; the second also
     * hands it parentId.
     */
    public static void openExamPage(Activity activity) {
        AppApplication.getInstance().getMockerSDKPaid().openExamPage(activity);
    }
    public static void openExamPage(Activity activity, int parentId) {
        AppApplication.getInstance().getMockerSDKPaid().openExamPage(activity, parentId);
    }

    public static void openSubscriptionPlan(Context context) {
        AppApplication.getInstance().getMockerSDKPaid().openSubscriptionPlan(context);
    }

    /**
     * Opens the pay screen in its normal mode: openPayActivity receives isSingleModeExam false.
     */
    public static void loadPaidModule(Activity activity) {
        openPayActivity(activity, false);
    }

    /**
     * title and days go to the SDK's plan description screen as given.
     */
    public static void openSubscriptionPlanDesc(Context context, String title, int days) {
        AppApplication.getInstance().getMockerSDKPaid().openSubscriptionPlanDesc(context, title, days);
    }

    public static void openExamDetail(Context context, int id, boolean isMock) {
        AppApplication.getInstance().getMockerSDKPaid().openExamDetail(context, id, isMock);
    }

    /**
     * Base address for mock images; callers append a file name to it.
     */
    public static String getMockImageUrl() {
        return "https://learnhub.example/uploads/crudfiles/";
    }


    /**
     * From LOLLIPOP on, the two-argument getDrawable is used with a null theme; older versions use
     * the one-argument form.
     */
    public static Drawable getDrawable(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(id, null);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    /**
     * A null context gives Color.GRAY instead of a resource lookup.
     */
    public static int getColor(int id, Context context) {
        if (context != null) {
            return ContextCompat.getColor(context, id);
        } else {
            return Color.GRAY;
        }
    }

    /**
     * Same as share(context, uri, data) with data null, so no link text is supplied.
     */
    public static void share(Context context, Uri uri) {
        share(context, uri, null);
    }

    public static void share(Context context, Uri uri, String data) {
        String app_link = "\nChick here to open : \n" + data;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, app_link);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("image/*");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, "Share With"));
    }

    /**
     * Turns a file into a content uri through FileProvider, whose authority is the package name
     * followed by the file_provider string; getUriForFile throws IllegalArgumentException when no
     * provider with that authority covers the file.
     */
    private static void share(Context context, File file, String data) {
        Uri uri = FileProvider.getUriForFile(AppApplication.getInstance(), context.getPackageName() + context.getString(R.string.file_provider), file);
        share(context, uri, data);
    }

    /**
     * Exact package-name match; isHindi below ignores case, the other checks do not.
     */
    public static boolean isEnglish(Context context) {
        return context.getPackageName().equals(APPLICATION_ID_ENGLISH_GK);
    }

    public static boolean isHindi(Context context) {
        return context.getPackageName().equalsIgnoreCase(APPLICATION_ID_HINDI_GK);
    }

    /**
     * Compares the application object's package name with one fixed id, ignoring case; false while
     * the application object does not exist.
     */
    public static boolean isLucentHindiApp() {
        if (AppApplication.getInstance() != null && AppApplication.getInstance().getPackageName().equalsIgnoreCase("ek.lucentgkhindi")) {
            return true;
        }
        return false;
    }

    public static boolean isSSCExam(Context context) {
        return context.getPackageName().equals(APPLICATION_ID_SSC);
    }

    public static boolean isDefence(Context context) {
        return context.getPackageName().equals(APPLICATION_ID_DEFENCE);
    }

    public static boolean isTeaching(Context context) {
        return context.getPackageName().equals(APPLICATION_ID_TEACHING);
    }

    public static boolean isBanking(Context context) {
        return context.getPackageName().equals(APPLICATION_ID_BANKING);
    }

    public static boolean isBankingNew(Context context) {
        return context.getPackageName().equals(APPLICATION_ID_BANKING_NEW);
    }

    public static boolean isRRB(Context context) {
        return context.getPackageName().equals(APPLICATION_ID_RRB);
    }

    /**
     * A modal message box with a single Close button; setCancelable(false) means the back key and
     * outside taps do not close it.
     */
    public static void openDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        builder.setMessage(message)
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Uses the AndroidX dialog with the system alert icon; unlike openDialog, it stays cancelable.
     */
    public static void showDialog(Context context, String title, String message) {
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Opens the login SDK's page, in edit mode when isOpenEdit is true. The private overload below
     * asks the SDK for a result under requestCode.
     */
    public static void openProfile(Activity context, boolean isOpenEdit) {
        LoginSdk.getInstance().openLoginPage(context, isOpenEdit);
    }

    private static void openProfile(Activity context, boolean isOpenEdit, int requestCode) {
        LoginSdk.getInstance().openLoginPageCallBack(context, isOpenEdit, requestCode);
    }

    /**
     * Shorthand for getColorValue with an empty prefix between # and the digits.
     */
    public static String getColorValue(Context context, int colorCode) {
        return getColorValue(context, "", colorCode);
    }

    /**
     * Turns a color resource into #rrggbb text. The mask drops alpha, so toHexString may give
     * fewer than six digits and the switch pads with zeros: 0xFF00A0FF masks to 0x00a0ff, hex
     * a0ff, padded to 00a0ff, giving #00a0ff. The hash argument goes between # and the digits, so
     * hash 80 yields #8000a0ff. Any exception, such as a missing resource, returns #ffffff.
     */
    public static String getColorValue(Context context, String hash, int colorCode) {
        try {
            String valueH = Integer.toHexString(ContextCompat.getColor(context, colorCode) & 0x00ffffff);
            if (valueH.length() < 6) {
                switch (valueH.length()) {
                    case 1:
                        valueH = "00000" + valueH;
                        break;
                    case 2:
                        valueH = "0000" + valueH;
                        break;
                    case 3:
                        valueH = "000" + valueH;
                        break;
                    case 4:
                        valueH = "00" + valueH;
                        break;
                    case 5:
                        valueH = "0" + valueH;
                        break;
                }
            }
            return "#" + hash + valueH;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "#ffffff";

    }

    /**
     * When the ads SDK exists, an adaptive banner is placed in rlBannerAd; without an SDK nothing
     * happens. The overload below does the same.
     */
    public static void initAds(RelativeLayout rlBannerAd, Activity context) {
        if (AppApplication.getInstance().getAdsSDK() != null) {
            AppApplication.getInstance().getAdsSDK().setAdoptiveBannerAdsOnView(rlBannerAd, context);
        }
    }

    public static void initAds(RelativeLayout rlBannerAd, Activity context, int index) {
        if (AppApplication.getInstance().getAdsSDK() != null) {
            AppApplication.getInstance().getAdsSDK().setAdoptiveBannerAdsOnView(rlBannerAd, context);
        }
    }

    /**
     * Counts a network that is still connecting as connected, unlike isConnected, which requires a
     * finished connection. No active network gives true.
     */
    public static boolean isNotConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return !(netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * TextUtils.isEmpty already covers null; both give true for null and an empty string, and
     * false for whitespace only.
     */
    public static boolean isEmptyOrNull(String text) {
        return text == null || TextUtils.isEmpty(text);
    }

    /**
     * A short toast moved to the middle of the screen by CENTER gravity with no offset.
     */
    public static void showToastCentre(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Does nothing for a null context.
     */
    public static void showToastRestart(Context context) {
        if (context != null) {
            showToastCentre(context, "Please restart the app for this feature");
        }
    }

    public static void showToastInternet(Context context) {
        Toast toast = Toast.makeText(context, "No internet connection. ",
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Binds a native ad into relativeLayout after a 100 ms delay, posted on a Handler for the
     * calling thread's looper, so the call must come from a thread with a looper, normally the
     * main one. Nothing is posted without an ads SDK or an activity; a null layout is checked only
     * when the delay ends.
     */
    public static void loadNativeAd(Activity activity, RelativeLayout relativeLayout, boolean isMediaMustLoad, int screen_id) {
        if (AdsSDK.getInstance() == null || activity == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (relativeLayout != null) {
                    NativeAdsUIUtil.bindUnifiedNativeAd(activity, getNative(relativeLayout, screen_id), isMediaMustLoad);
                }
            }
        }, 100);
    }

    /**
     * Inflates the screenId layout, makes it the container's only child, and wraps the container
     * in the full ad holder that the binder fills.
     */
    private static NativeUnifiedAdsViewHolder getNative(RelativeLayout relativeLayout, int screenId) {
        View adView = LayoutInflater.from(relativeLayout.getContext()).inflate(screenId, null, false);
        relativeLayout.removeAllViews();
        relativeLayout.addView(adView);
        return new NativeUnifiedAdsFullViewHolder(relativeLayout);
    }

    /**
     * Same as loadNativeAd with a 10 ms delay and the last two parameters in the other order.
     */
    public static void loadNativeAds(Activity activity, RelativeLayout relativeLayout, int screen_id, boolean isMediaMustLoad) {
        if (AdsSDK.getInstance() == null || activity == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (relativeLayout != null) {
                    NativeAdsUIUtil.bindUnifiedNativeAd(activity, getNative(relativeLayout, screen_id), isMediaMustLoad);
                }
            }
        }, 10);
    }

    /**
     * Uses the place__holder drawable and the user image base address.
     */
    public static void loadUserImage(String imageUrl, ImageView view) {
        loadUserImage(imageUrl, view, R.drawable.place__holder);
    }

    public static void loadUserImage(String imageUrl, ImageView view, int place_holder) {
        loadUserImage(imageUrl, getUserImageUrl(), view, place_holder);
    }

    /**
     * Base address used when a user image name is relative.
     */
    public static String getUserImageUrl() {
        return "https://learnhub.example/paid/users/images/";
    }

    public static void loadUserImage(String imageUrl, String path, ImageView view, int place_holder) {
        if (!isEmptyOrNull(imageUrl)) {
            if (!(imageUrl.startsWith("http://")) && !(imageUrl.startsWith("https://"))) {
                imageUrl = path + imageUrl;
            }

            AppApplication.getInstance().getPicasso()
                    .load(imageUrl)
                    .resize(80, 80).centerCrop()
                    .placeholder(place_holder)
                    .transform(new CircleTransform())
                    .into(view);
        } else {
            view.setImageResource(place_holder);
        }
    }

    /**
     * Loads path + imageUrl only when Picasso, both strings and the view are present; otherwise
     * the view is left as it is, with no placeholder set.
     */
    public static void loadImage(ImageView imageView, String imageUrl, String path) {
        if (AppApplication.getInstance() != null && AppApplication.getInstance().getPicasso() != null &&
                !isEmptyOrNull(imageUrl) && !isEmptyOrNull(path) && imageView != null) {
            AppApplication.getInstance().getPicasso()
                    .load(path + imageUrl)
                    .into(imageView);
        }
    }

    /**
     * Like the overload above with a placeholder while loading; the same missing-value cases still
     * leave the view untouched.
     */
    public static void loadImage(ImageView imageView, String imageUrl, String path, int placeholder) {
        if (AppApplication.getInstance() != null && AppApplication.getInstance().getPicasso() != null &&
                !isEmptyOrNull(imageUrl) && !isEmptyOrNull(path) && imageView != null) {
            AppApplication.getInstance().getPicasso()
                    .load(path + imageUrl)
                    .placeholder(placeholder)
                    .into(imageView);
        }
    }

    /**
     * When Picasso or the URL is missing, Picasso is set up again and the shared instance loads
     * anyway; with no URL it shows the placeholder. A null imageView loads nothing.
     */
    public static void loadImage(ImageView imageView, String imageUrl, int placeholder) {
        if (AppApplication.getInstance() != null && AppApplication.getInstance().getPicasso() != null &&
                !isEmptyOrNull(imageUrl) && imageView != null) {
            AppApplication.getInstance().getPicasso()
                    .load(imageUrl)
                    .placeholder(placeholder)
                    .into(imageView);
        } else if (AppApplication.getInstance() != null && imageView != null) {
            // setPicasso prepares the application's instance again, yet the load below goes
            // through the global Picasso.get(); a null path makes Picasso show only the
            // placeholder.
            AppApplication.getInstance().setPicasso();
            Picasso.get().load(isEmptyOrNull(imageUrl) ? null : imageUrl).placeholder(placeholder).into(imageView);
        }
    }

    /**
     * Starts the shimmer before making the layout visible; stopShimmerAnimation below stops it and
     * takes it out of the layout with GONE.
     */
    public static void startShimmerAnimation(ShimmerFrameLayout frameLayout) {
        frameLayout.startShimmer();
        frameLayout.setVisibility(View.VISIBLE);
    }

    public static void stopShimmerAnimation(ShimmerFrameLayout frameLayout) {
        frameLayout.stopShimmer();
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Only one progress dialog is kept, in a static field. While one is showing, further calls are
     * ignored, even with a different message or context.
     */
    public static void showDialog(String message, Context activity) {
        if (dialog == null || !dialog.isShowing()) {
            try {
                // PopupProgress builds the dialog and show() returns it, so the field keeps the
                // visible instance for hideDialog; when this throws, the error is printed and the
                // field keeps its previous value.
                dialog = PopupProgress.newInstance(activity, message).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Dismisses the dialog if it is still showing and clears the field, also for a dialog that was
     * already dismissed elsewhere.
     */
    public static void hideDialog() {
        // Exceptions from dismiss are swallowed so that the field is still cleared afterwards.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        dialog = null;
    }

    /**
     * From KITKAT on, makes the status bar translucent and hides it with FULLSCREEN; older
     * versions are left unchanged.
     */
    public static void setFullScreenActivity(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * API 19 makes the status bar translucent; API 21 and up also lets the window draw bar
     * backgrounds and paints the bar a fixed light grey.
     */
    public static void setTranslucentStatus(Window window) {
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 21) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#FAFAFA"));
            }
        }
    }

    /**
     * Returns 0.0 for null, empty or unparsable text: "2.5" gives 2.5, while "abc" prints the
     * error and gives 0.0.
     */
    public static double stringToDouble(String value) {
        double obj = 0.0;
        try {
            if (!isEmptyOrNull(value)) {
                obj = Double.parseDouble(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Same rules as stringToDouble with float precision.
     */
    public static float stringToFloat(String value) {
        float obj = 0.0f;
        try {
            if (!isEmptyOrNull(value)) {
                obj = Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static int stringToInt(String value) {
        // Parses as a double and truncates toward zero: "3.9" gives 3 and "-2.7" gives -2. Empty,
        // null or unparsable text gives 0.
        return ((int) stringToDouble(value));
    }

    /**
     * Only makes the layout visible.
     */
    public static void showProgressBar(RelativeLayout relativeLayout) {
        showView(relativeLayout);
    }

    public static void hideView(View relativeLayout) {
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    public static void showView(View relativeLayout) {
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no text, the whole container is hidden.
     */
    public static void hideProgressBar(RelativeLayout progressBar) {
        hideProgressBar(progressBar, "");
    }

    /**
     * A non-empty text turns the container into an empty-state message: the container is shown,
     * its player_progressbar spinner is hidden and tv_no_data gets the text. When the container
     * has no tv_no_data view, it is hidden again instead.
     */
    public static void hideProgressBar(RelativeLayout progressBar, String text) {
        if (TextUtils.isEmpty(text)) {
            hideView(progressBar);
        } else {
            showView(progressBar);
            if (progressBar == null) {
                return;
            }
            View player_progressbar = progressBar.findViewById(R.id.player_progressbar);
            TextView tvNoData = progressBar.findViewById(R.id.tv_no_data);
            hideView(player_progressbar);
            if (tvNoData != null) {
                tvNoData.setText(text);
                showView(tvNoData);
            } else {
                hideView(progressBar);
            }

        }
    }

    /**
     * Null input gives an empty SpannableString. From N on, FROM_HTML_MODE_LEGACY is passed, which
     * keeps the block spacing of the older fromHtml.
     */
    public static Spanned fromHtml(String html) {

        if (html == null) {
            return new SpannableString("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * SHA-256 of the first certificate this package is signed with, read through signingInfo from
     * P on and through the older signatures field before. Returns null when there are no
     * signatures or when the package or the algorithm can't be found.
     */
    public static byte[] getSecurityCodeByte(Context context) {

        try {
            final PackageInfo packageInfo;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            }
            final Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signatures = packageInfo.signingInfo.getSigningCertificateHistory();
            } else {
                //noinspection deprecation
                signatures = packageInfo.signatures;
            }
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                final MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                final byte[] digest = md.digest();
                return digest;
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    /**
     * Digests each signing certificate with the SHA algorithm name, which the standard providers
     * map to SHA-1, and Base64-encodes it without line breaks. Each pass overwrites code, so the
     * result is the last certificate's digest; null when there are none or a lookup fails.
     */
    public static String getSecurityCode(Context context) {
        String code = null;
        try {
            final PackageInfo packageInfo;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            }

            final Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signatures = packageInfo.signingInfo.getSigningCertificateHistory();
            } else {
                //noinspection deprecation
                signatures = packageInfo.signatures;
            }
            for (Signature signature : signatures) {
                final MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                code = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
        return code;
    }

    /**
     * Looks up the file path of an image picked through the documents UI. On KITKAT and up, the
     * second colon-separated part of the document id is used as the _ID in MediaStore's external
     * images table, and an empty string comes back when no row matches. Older versions go through
     * getRealPathFromURI_API11to18.
     */
    public static String getRealPathFromURI_API19(final Context context, final Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String wholeID = DocumentsContract.getDocumentId(uri);
            // Split at colon, use second item in the array
            String id = wholeID.split(":")[1];
            String column = MediaStore.Images.Media.DATA;
            String[] column_result = {column};
            String sel = MediaStore.Images.Media._ID + "=?";
            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column_result, sel, new String[]{id}, null);
            String filePath = "";
            int columnIndex = cursor.getColumnIndex(column_result[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;
        } else {
            return getRealPathFromURI_API11to18(context, uri);

        }
    }

    /**
     * CursorLoader.loadInBackground runs on the calling thread, so this blocks until the query
     * ends; the first row's DATA column is returned, or null when the query gives no cursor.
     */
    private static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    /**
     * True as soon as one char lies in the Unicode Devanagari block; an empty string gives false,
     * and null throws on toCharArray.
     */
    public static boolean isWordInHindiLanguage(String s) {
        boolean containsHindi = false;
        char[] chars = s.toCharArray();
        for (char c : chars) {
            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.DEVANAGARI) {
                containsHindi = true;
                break;
            }
        }
        return containsHindi;
    }

    /**
     * Posts the user's chosen paid exam ids, in whatever form the caller gives, to
     * post-user-paid-categories on the gk_paid host. A reply with status 1 marks
     * IS_FIRST_PAID_EXAM_SELECT, shows a success toast and sends .app_update on the local
     * broadcast manager for in-app receivers. Any other status, unreadable JSON, a false status
     * flag or empty data shows the error toast.
     */
    public static void syncExamData(String selectedPaidIds) {
        Map<String, String> map = new HashMap<>(2);
        map.put("user_id", AppApplication.getInstance().getLoginSdk().getUserId());
        map.put("data", selectedPaidIds);
        AppApplication.getInstance()
                .getConfigManager().getData(ConfigManager.POST, "gk_paid", "post-user-paid-categories", map,
                new ConfigManager.OnNetworkCall() {
                    @Override
                    public void onComplete(boolean status, String data) {
                        if (status && !isEmptyOrNull(data)) {
                            try {
                                StatusBean statusBean = ConfigManager.getGson().fromJson(data, StatusBean.class);
                                if (statusBean != null && statusBean.getStatus() == 1) {
                                    AppPreferences.setBoolean(AppApplication.getInstance(), "IS_FIRST_PAID_EXAM_SELECT", true);
                                    showToastCentre(AppApplication.getInstance(), "Exam is synched.");
                                    LocalBroadcastManager.getInstance(AppApplication.getInstance()).sendBroadcast(new Intent(".app_update"));
                                } else {
                                    showToastCentre(AppApplication.getInstance(), "Error in synching the Exams.");
                                }
                            } catch (JsonSyntaxException e) {
                                showToastCentre(AppApplication.getInstance(), "Error in synching the Exams.");
                                e.printStackTrace();
                            }
                        } else {
                            showToastCentre(AppApplication.getInstance(), "Error in synching the Exams.");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // onFailure and onResponse only forward the raw Retrofit events to
                        // NetworkCallNotifier along with this callback.
                        NetworkCallNotifier.notifyFailure(this, call, t);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        NetworkCallNotifier.notifyResponse(this, call, response);
                    }
                });
    }

    /**
     * The Settings.Secure android_id value for the device, read through the application's content
     * resolver.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppApplication.getInstance().getContentResolver(), "android_id");
    }

    /**
     * Unlike openAppInPlayStore, there is no web fallback; without a handler for market links,
     * startActivity throws ActivityNotFoundException.
     */
    public static void rateUs(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Callback for a normal MCQ download, telling whether it succeeded.
     */
    public interface DownloadNormalMCQ {
        void onResult(boolean isSuccess);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; the view must already be
     * laid out, since Bitmap.createBitmap throws for a zero width or height.
     */
    public static Bitmap getScreenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Receives the parsed home page data, or null when none could be parsed.
     */
    public interface OnHomePageExtraData {
        void onHomePageExtraData(HomePageExtraData homePageExtraData);
    }

    /**
     * Same as the three-argument version without a swipe helper, so no user drag order is applied.
     */
    public static void getHomeData(Activity activity, OnHomePageExtraData onHomePageExtraData) {
        getHomeData(activity, null, onHomePageExtraData);
    }

    /**
     * Fetches the dynamic home page for the chosen language from gk_main_host and hands the reply
     * to parseHomePageData. Offline, the method returns at once and onHomePageExtraData is never
     * called.
     */
    public static void getHomeData(Activity activity, SwipeDragHelper swipeDragHelper, OnHomePageExtraData onHomePageExtraData) {
        if (!ConfigUtil.isConnected(activity)) {
            return;
        }
        Map<String, String> map = new HashMap<>(1);
        // The same language setting later picks the matching block in updateHomePageList; english
        // or hindi goes under both request keys.
        String packageId = SettingPreference.isLanguageEnglish(activity) ? "english" : "hindi";
        map.put("application_id", packageId);
        map.put("package_ids", packageId);
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, "gk_main_host",
                "get-dynamic-homepage", map, new ConfigManager.OnNetworkCall() {
                    @Override
                    public void onComplete(boolean status, String data) {
                        parseHomePageData(activity, swipeDragHelper, status, data, onHomePageExtraData);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        NetworkCallNotifier.notifyFailure(this, call, t);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        NetworkCallNotifier.notifyResponse(this, call, response);
                    }
                });

    }

    /**
     * Parses the home page reply on TaskRunner's background thread, then refreshes the
     * important-update count and hands the result to the listener. The background step stores the
     * important-update ids, picks and sorts the home list for the current language, and saves that
     * list as JSON. A false status, empty data or malformed JSON gives the listener null.
     */
    private static void parseHomePageData(Activity activity, SwipeDragHelper swipeDragHelper,
                                          boolean status, String data, OnHomePageExtraData onHomePageExtraData) {
        TaskRunner.getInstance().executeAsync(new Callable<HomePageExtraData>() {
            @Override
            public HomePageExtraData call() throws Exception {
                HomePageExtraData homePageExtraData = null;
                if (status && !isEmptyOrNull(data)) {
                    try {
                        homePageExtraData = ConfigManager.getGson().fromJson(data, HomePageExtraData.class);
                        if (homePageExtraData != null) {
                            // A section whose isEnable is 1 switches the matching setting on
                            // HomeActivity, with its title, but only while a HomeActivity instance
                            // exists.
                            if (homePageExtraData.getOliveBoardData() != null
                                    && homePageExtraData.getOliveBoardData().getIsEnable() == 1) {
                                if (HomeActivity.getInstance() != null) {
                                    HomeActivity.getInstance().handleOliveBoardSettings(true,
                                            homePageExtraData.getOliveBoardData().getTitle());
                                }
                            }
                            // The ids are stored in Arrays.toString form, so ids 3 and 7 become
                            // the text [3, 7].
                            if (homePageExtraData.getImpCatBeans() != null && homePageExtraData.getImpCatBeans().size() > 0) {
                                List<Integer> impIds = new ArrayList<>(homePageExtraData.getImpCatBeans().size());
                                for (ImpCatBean impCatBean : homePageExtraData.getImpCatBeans()) {
                                    impIds.add(impCatBean.getId());
                                }
                                if (impIds.size() > 0) {
                                    AppPreferences.setImpUpdates(AppApplication.getInstance(), Arrays.toString(impIds.toArray()));
                                }
                            }
                            updateHomePageList(homePageExtraData);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after updateHomePageList, so the saved list is the sorted one for the
                // current language when that language block was found, and the server's own
                // homeList otherwise.
                if (homePageExtraData != null) {
                    String catListBeans = GsonParser.getGson().toJson(homePageExtraData.getHomeList(),
                            new TypeToken<List<HomePageModel>>() {
                            }.getType());
                    if (catListBeans != null) {
                        SharedPrefUtil.setHomeListData(activity, catListBeans);
                    }
                }
                return homePageExtraData;
            }

            // Finds the language block whose package id matches the current setting, english or
            // hindi in any case, and sorts only its list; the loop stops at the first match, and
            // with no match the server's homeList stays as it is.
            private void updateHomePageList(HomePageExtraData homePageExtraData) {
                if (homePageExtraData.getDynamicHomepage() == null
                        || homePageExtraData.getDynamicHomepage().size() <= 0) {
                    return;
                }
                for (DynamicLanguageModel dynamicLanguageModel : homePageExtraData.getDynamicHomepage()) {
                    if (SettingPreference.isLanguageEnglish(activity)) {
                        if (dynamicLanguageModel.getPackageId().equalsIgnoreCase("english")) {
                            sortListByRanking(homePageExtraData, dynamicLanguageModel.getHomeList());
                            break;
                        }
                    } else {
                        if (dynamicLanguageModel.getPackageId().equalsIgnoreCase("hindi")) {
                            sortListByRanking(homePageExtraData, dynamicLanguageModel.getHomeList());
                            break;
                        }
                    }
                }
            }

            // The section titles in the order the user dragged them to (HomeListAdapter.onViewMoved)
            // override the server ranks: a section's rank becomes its place in that order. Sections
            // whose titles are absent from the saved order keep the server rank.
            private void sortListByRanking(HomePageExtraData homePageExtraData, List<HomePageModel> homeList) {
                if (homeList != null && homeList.size() > 0) {
                    // The reset runs before the saved order is read, so a cleared order is what
                    // getRankList sees when the server list changed, and the comparison uses the
                    // server ranks before any user rank overwrites them.
                    resetUserRanking(homeList);
                    if (swipeDragHelper != null) {
                        List<String> rankTitles = swipeDragHelper.getListUtil().getRankList(new TypeToken<List<String>>() {
                        });
                        if (rankTitles != null) {
                            for (HomePageModel homePageModel : homeList) {
                                if (rankTitles.contains(homePageModel.getTitle())) {
                                    homePageModel.setRank(rankTitles.indexOf(homePageModel.getTitle()) + 1);
                                }
                            }
                        }
                    }
                    // Ascending by rank; Collections.sort is stable, so equal ranks keep the
                    // server order. With a saved order of Quiz then News, Quiz gets 1 and News 2,
                    // while a section outside the order keeps its server rank, say 2, and then
                    // follows News.
                    Collections.sort(homeList, new Comparator<HomePageModel>() {
                        @Override
                        public int compare(HomePageModel o1, HomePageModel o2) {
                            return new Integer(o1.getRank()).compareTo(o2.getRank());
                        }
                    });

                    // Each section's sub-categories are then sorted ascending by their own
                    // ranking; the user's drag order does not touch them.
                    for (HomePageModel homePageModel : homeList) {
                        Collections.sort(homePageModel.getSubCategory(), new Comparator<HomeSubCatModel>() {
                            @Override
                            public int compare(HomeSubCatModel o1, HomeSubCatModel o2) {
                                return new Integer(o1.getRanking())
                                        .compareTo(o2.getRanking());
                            }
                        });

                    }

                    homePageExtraData.setHomeList(homeList);
                }

            }

            // Serialises the list as the server sent it and compares it, ignoring case, with the
            // copy saved on the previous load. When they differ and a swipe helper is present, the
            // user's saved drag order is wiped with an empty string, so a changed server list
            // starts again from server ranks. The new copy is then saved for the next comparison.
            private void resetUserRanking(List<HomePageModel> homeList) {
                String rankListObj = GsonParser.toJson(homeList,
                        new TypeToken<List<HomePageModel>>() {
                        });
                String lastListObj = SharedPrefUtil.getLastHomeRankListData(activity);
                if (swipeDragHelper != null && !rankListObj.equalsIgnoreCase(lastListObj)) {
                    swipeDragHelper.getListUtil().setSavedListJsonData(activity, "");
                }
                SharedPrefUtil.setLastHomeRankListData(activity, rankListObj);
            }
        }, new TaskRunner.Callback<HomePageExtraData>() {
            @Override
            public void onComplete(HomePageExtraData result) {
                // Runs once parsing is done, before the listener, to refresh HomeActivity's unread
                // count from the database.
                getImpCountFromDB();
                onHomePageExtraData.onHomePageExtraData(result);
            }
        });
    }

    /**
     * Shows rl_login while the login SDK reports registration incomplete; when the application or
     * the login SDK is missing, it is hidden.
     */
    public static void handleLoginView(View view) {
        if (view == null) {
            return;
        }
        View loginLayout = view.findViewById(R.id.rl_login);
        if (loginLayout != null) {
            if (AppApplication.getInstance() != null && AppApplication.getInstance().getLoginSdk() != null
                    && !AppApplication.getInstance().getLoginSdk().isRegComplete()) {
                loginLayout.setVisibility(View.VISIBLE);
            } else {
                loginLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves a login saved by older versions into the login SDK: when the SDK has no user id but
     * SharedPrefUtil still holds auto_id, five keys are copied under the same names and the SDK is
     * marked logged in and registered. A user the SDK already knows is left alone.
     */
    public static void handlePreVersionLogin() {
        if (AppApplication.getInstance().getLoginSdk() != null) {
            if (isEmptyOrNull(AppApplication.getInstance().getLoginSdk().getUserId()) &&
                    !isEmptyOrNull(SharedPrefUtil.getString("auto_id"))) {
                LoginUtil.updatePref("auto_id", SharedPrefUtil.getString("auto_id"));
                LoginUtil.updatePref("userEmail", SharedPrefUtil.getString("userEmail"));
                LoginUtil.updatePref("userName", SharedPrefUtil.getString("userName"));
                LoginUtil.updatePref("userUid", SharedPrefUtil.getString("userUid"));
                LoginUtil.updatePref("photoUrl", SharedPrefUtil.getString("photoUrl"));
                AppApplication.getInstance().getLoginSdk().setLoginComplete(true);
                AppApplication.getInstance().getLoginSdk().setRegComplete(true);
            }
        }
    }

    /**
     * Sets the container's visibility; only for VISIBLE does it hide the player_progressbar and
     * show tv_no_data, with a message chosen by whether the device is offline.
     */
    public static void showNoData(View view, int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            TextView tvNoData = view.findViewById(R.id.tv_no_data);
            if (view.findViewById(R.id.player_progressbar) != null)
                view.findViewById(R.id.player_progressbar).setVisibility(View.GONE);
            if (tvNoData == null) {
                return;
            }
            tvNoData.setVisibility(View.VISIBLE);
            if (isNotConnected(view.getContext())) {
                tvNoData.setText("No Internet Connection");
            } else {
                tvNoData.setText("No Data");
            }
        }
    }

    /**
     * Returns true for any context, so getNavColor always picks the gk bottom-bar colors.
     */
    public static boolean isNewGKDesign(Context context) {
        return true;
    }

    /**
     * True only for the two general knowledge package ids.
     */
    public static boolean isGKDesign(Context context) {
        return context.getPackageName().equals(APPLICATION_ID_ENGLISH_GK)
                || context.getPackageName().equals(APPLICATION_ID_HINDI_GK);
    }

    /**
     * ColorStateList takes the first state set that matches, so selected items get the active
     * color and every other item matches the negated selected state.
     */
    public static ColorStateList getNavColor(Context context) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected}, // selected
                new int[]{-android.R.attr.state_selected} // not selected
        };

        int[] colors = new int[]{
                ContextCompat.getColor(context, isNewGKDesign(context) ? R.color.gk_bottom_bar_color_active : R.color.colorAccent),
                ContextCompat.getColor(context, isNewGKDesign(context) ? R.color.gk_bottom_bar_color : R.color.view_hide_color)
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Asks gk_main_host for the important-update ids of this package and stores them in the same
     * form as parseHomePageData, then counts from the database.
     */
    public static void getImpCount(OnImpCount onImpCount) {
        Map<String, String> map = new HashMap<>(1);
        map.put("id", AppApplication.getInstance().getPackageName());
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, "gk_main_host",
                "get-important-update-ids", map, new ConfigManager.OnNetworkCall() {
                    @Override
                    public void onComplete(boolean status, String data) {
                        if (status && !isEmptyOrNull(data)) {
                            try {
                                List<ImpCatBean> impCatBeans = ConfigManager.getGson()
                                        .fromJson(data, new TypeToken<List<ImpCatBean>>() {
                                        }.getType());
                                if (impCatBeans != null && impCatBeans.size() > 0) {
                                    List<Integer> impIds = new ArrayList<>(impCatBeans.size());
                                    for (ImpCatBean impCatBean : impCatBeans) {
                                        impIds.add(impCatBean.getId());
                                    }
                                    AppPreferences.setImpUpdates(AppApplication.getInstance(), Arrays.toString(impIds.toArray()));
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs for every onComplete outcome, including a false status or
                        // unreadable reply, so the listener still gets the stored count.
                        getImpCountFromDB(onImpCount);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        NetworkCallNotifier.notifyFailure(this, call, t);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        NetworkCallNotifier.notifyResponse(this, call, response);
                    }
                });

    }

    /**
     * Reads the important-update count on TaskRunner's background thread through
     * DbHelper.callDBFunction and hands it to onImpCount when done. The one-element array carries
     * the value out of the inner Callable, whose captured locals must be effectively final.
     */
    public static void getImpCountFromDB(OnImpCount onImpCount) {
        TaskRunner.getInstance().executeAsync(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final int[] unReadCount = new int[1];
                DbHelper dbHelper = AppApplication.getInstance().getDBObject();
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        unReadCount[0] = dbHelper.getImpReadCount();
                        return null;
                    }
                });
                return unReadCount[0];
            }
        }, new TaskRunner.Callback<Integer>() {
            @Override
            public void onComplete(Integer result) {
                onImpCount.onImpCount(result);
            }
        });
    }

    /**
     * Same database read as above, but the result goes to HomeActivity's onImpCount only while its
     * instance exists.
     */
    public static void getImpCountFromDB() {
        TaskRunner.getInstance().executeAsync(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final int[] unReadCount = new int[1];
                DbHelper dbHelper = AppApplication.getInstance().getDBObject();
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        unReadCount[0] = dbHelper.getImpReadCount();
                        return null;
                    }
                });
                return unReadCount[0];
            }
        }, new TaskRunner.Callback<Integer>() {
            @Override
            public void onComplete(Integer result) {
                if (HomeActivity.getInstance() != null) {
                    HomeActivity.getInstance().onImpCount(result);
                }
            }
        });
    }

    /**
     * Receives the important-update count read by getImpCountFromDB.
     */
    public interface OnImpCount {
        void onImpCount(int impCount);
    }

    /**
     * Builds an article link from AppUrlHandler's prefix and query fields: articleId 5, catId 9
     * and isWebView true append ?type=default&articleId=5&catId=9&isWebView=1. DynamicUrlGenerate
     * turns it into a share link, with the url_min_app_version integer, and reports through
     * callBack.
     */
    public static void getAppDynamicUrl(Context activity, int articleId, int catId, boolean isWebView,
                                        DynamicUrlGenerate.DynamicUrlGenerateCallBack callBack) {
        String url = AppUrlHandler.getPrefixUrl(activity) + "?type=" + "default"
                + "&articleId=" + articleId + "&catId=" + catId + "&isWebView=" + (isWebView ? 1 : 0);
        new DynamicUrlGenerate(activity, url,
                activity.getResources().getInteger(R.integer.url_min_app_version), callBack);
    }

    /**
     * Plain text share of the app name, the title and the link, without a chooser; a null context
     * does nothing.
     */
    private static void shareArticle(String shareUrl, Context context, String title) {
        if (context == null) return;
        String articleLink = context.getString(R.string.app_name) + "\n" +
                title + "\nClick here on link to read the full article. " +
                "\nLink : " + shareUrl;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, articleLink);
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    /**
     * Shares only when online; offline it shows the internet toast instead. When no link could be
     * generated, nothing is shared and no message is shown.
     */
    public static void shareArticleUrl(String title, int articleId, Context context, int catId, boolean isWebView) {
        if (context != null) {
            if (isConnected(context)) {
                getAppDynamicUrl(context, articleId, catId, isWebView, new DynamicUrlGenerate.DynamicUrlGenerateCallBack() {
                    @Override
                    public void onDynamicUrlGenerated(boolean isSuccess, String shareUrl) {
                        if (isSuccess)
                            shareArticle(shareUrl, context, title);
                    }
                });
            } else {
                showToastInternet(context);
            }
        }
    }

    /**
     * Unlike shareArticleUrl, no connection check is made and the intent goes through a chooser;
     * the caller's message is followed by the generated link.
     */
    public static void shareArticle(Context context, String messageFinal, int catId, int articleId, boolean isWebView) {
        getAppDynamicUrl(context, articleId, catId, isWebView, new DynamicUrlGenerate.DynamicUrlGenerateCallBack() {
            @Override
            public void onDynamicUrlGenerated(boolean isSuccess, String shareUrl) {
                if (isSuccess) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, messageFinal + "\nOpen Article: " + shareUrl);
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(Intent.createChooser(sendIntent, "Share With Fiends"));
                }
            }
        });
    }

    /**
     * The third part of article= is 0 when isWebView is true and 1 when it is false, the reverse
     * of the isWebView value in getAppDynamicUrl; articleId 5, catId 9 and isWebView false give
     * article=5,9,1.
     */
    public static String getArticleUri(int articleId, int catId, boolean isWebView) {
        return "https://www.learnhub.example/gkcurrentaffairs?"
                + "article=" + articleId + "," + catId + "," + (isWebView ? 0 : 1);
    }

    /**
     * False for a null context, no active network, a network still connecting, or any exception
     * while asking.
     */
    public static boolean isConnected(Context context) {
        boolean isConnected = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    isConnected = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnected;
    }

    /**
     * Opens the store page of a PDF reader app, falling back to the web store page when no app
     * handles market links. NO_HISTORY, MULTIPLE_TASK and NEW_DOCUMENT put the store in a separate
     * task rather than this app's back stack.
     */
    public static void downloadPdfReader(Context context) {
        Uri uri = Uri.parse("market://details?id=com.google.android.apps.pdfviewer");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            }
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Result of downloadArticle: true with the parsed bean, or false with null.
     */
    public interface onArticleResponse {
        void onCustomResponse(boolean result, ServerBean serverBean);
    }

    /**
     * Result callback carrying only a success flag.
     */
    public interface OnCustomResponse {
        void onCustomResponse(boolean result);
    }

    /**
     * Success flag plus a text payload; the fetch methods here pass an empty string on success and
     * null on failure.
     */
    public interface OnCustomResponseNet {
        void onCustomResponse(boolean result, String data);
    }

    /**
     * Stores the server's articles (or PDFs, isBaseUrl) under the category off the main thread,
     * then runs onStored on the main thread.
     */
    public static void storeArticles(List<ServerBean> serverBeans, int catId, boolean isBaseUrl, Runnable onStored) {
        // The completion callback ignores the null result and only signals that the insert
        // finished.
        TaskRunner.getInstance().executeAsync(() -> {
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                dbHelper.insertArticle(serverBeans, catId, isBaseUrl, false);
                return null;
            });
            return null;
        }, result -> onStored.run());
    }

    /**
     * The category's articles (or PDFs) on the server (get-content-by-cat-id), handed to onFetched;
     * null when the call fails or its answer can't be read.
     */
    public static void fetchArticles(String host, int catId, TaskRunner.Callback<List<ServerBean>> onFetched) {
        Map<String, String> map = new HashMap<>(2);
        map.put("id", catId + "");
        map.put("max_content_id", "0");
        // Any parse exception, not only a JSON syntax error, leaves beans null, and onFetched is
        // called in every outcome that reaches this lambda.
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, host, "get-content-by-cat-id", map, (status, data) -> {
            List<ServerBean> beans = null;
            if (status && !isEmptyOrNull(data)) {
                try {
                    beans = ConfigManager.getGson().fromJson(data, new TypeToken<List<ServerBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            onFetched.onComplete(beans);
        });
    }

    /**
     * A row's star: the article's favourite mark flips and is stored off the main thread, then
     * onStored runs on the main thread.
     */
    public static void toggleFav(ListBean listBean, int catId, Runnable onStored) {
        // The bean is flipped first, so the value written below is the new state.
        listBean.setFav(!listBean.isFav());
        TaskRunner.getInstance().executeAsync(() -> {
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                // Stored as DbHelper's INT_TRUE or INT_FALSE in COLUMN_FAV of the row with this id
                // and category.
                dbHelper.updateArticle(listBean.getId(), DbHelper.COLUMN_FAV, listBean.isFav() ? DbHelper.INT_TRUE : DbHelper.INT_FALSE, catId);
                return null;
            });
            return null;
        }, result -> onStored.run());
    }

    /**
     * Fetches one article by id from gk_main_host. With isAddStats, the view stats are logged and,
     * when statistics are enabled and the data is non-empty, sent through EncryptData.encode under
     * data_view_stats. On success the bean's additional data is saved as JSON in the background
     * before the listener gets true and the bean; the failure paths report false with null.
     */
    public static void downloadArticle(Context activity, String catId, onArticleResponse
            onArticleResponse, int nextArticle, boolean isJustNext, boolean isAddStats) {
        Map<String, String> map = new HashMap<>(1);
        map.put("id", catId);
        String viewData = "";
        if (isAddStats) {
            viewData = ArticleStatsCreator.getStatsJsonData(activity);
            if (ConfigPreferences.isEnableStatistics(activity) && !SupportUtil.isEmptyOrNull(viewData)) {
                map.put("data_view_stats", EncryptData.encode(viewData));
            }
            Logger.stats("get-content-by-id", viewData);
        }
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, "gk_main_host",
                "get-content-by-id", map, new ConfigManager.OnNetworkCall() {
                    @Override
                    public void onComplete(boolean status, String data) {
                        if (status && !isEmptyOrNull(data)) {
                            try {
                                ServerBean contentListBean = ConfigManager.getGson().fromJson(data, ServerBean.class);
                                if (contentListBean != null) {
                                    TaskRunner.getInstance().executeAsync(new Callable<ServerBean>() {
                                        @Override
                                        public ServerBean call() throws Exception {
                                            // Runs on the background thread, so the additional
                                            // data is saved before the listener hears of the
                                            // article.
                                            String catListBeans = GsonParser.getGson().toJson(contentListBean.getAdditionalData());
                                            if (catListBeans != null) {
                                                SharedPrefUtil.setAticleJsonData(activity, catListBeans);
                                            }
                                            return contentListBean;
                                        }
                                    }, new TaskRunner.Callback<ServerBean>() {
                                        @Override
                                        public void onComplete(ServerBean result) {
                                            onArticleResponse.onCustomResponse(true, result);
                                        }
                                    });
                                } else {
                                    if (onArticleResponse != null) {
                                        onArticleResponse.onCustomResponse(false, null);
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                if (onArticleResponse != null) {
                                    onArticleResponse.onCustomResponse(false, null);
                                }
                                e.printStackTrace();
                            }
                        } else {
                            // Only this path, a false status or empty data, records nextArticle as
                            // Article_ID, and only when isJustNext is false; parse failures and
                            // network failures leave it unchanged.
                            if (!isJustNext) {
                                SharedPrefUtil.setInt("Article_ID", nextArticle);
                            }
                            if (onArticleResponse != null) {
                                onArticleResponse.onCustomResponse(false, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // This onFailure also reports false to the listener before forwarding the
                        // event, which the other fetch methods here do not do.
                        if (onArticleResponse != null) {
                            onArticleResponse.onCustomResponse(false, null);
                        }
                        NetworkCallNotifier.notifyFailure(this, call, t);

                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        NetworkCallNotifier.notifyResponse(this, call, response);
                    }
                });
    }

    /**
     * isMainHost is true when path equals gk_main_host ignoring case; everything else goes
     * straight to the MCQ test handler.
     */
    public static void downloadNormalMcqQue20(String path, int number, String mockTestId, MCQTest.DownloadWithQuery download) {
        boolean isMainHost = path.equalsIgnoreCase("gk_main_host");
        AppApplication.getInstance().getMcqTestHandler().handleNormalMcqQue20(path, isMainHost, number, mockTestId, download);
    }

    /**
     * Fetches NCERT book PDFs for id from translater_host, with catId sent as max_content_id. A
     * non-empty list is inserted with insertpdfBooks on the background thread and the listener
     * then gets true with an empty string; an empty list, malformed JSON, a false status or empty
     * data gives false with null.
     */
    public static void fetchBooksPdfName(int id, int catId, OnCustomResponseNet propertyCustomResponse) {
        Map<String, String> map = new HashMap<>(2);
        map.put("id", id + "");
        map.put("max_content_id", catId + "");
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET,
                "translater_host", "get-ncrt-content", map, new ConfigManager.OnNetworkCall() {
                    @Override
                    public void onComplete(boolean status, String data) {
                        if (status && !isEmptyOrNull(data)) {
                            try {
                                List<SubjectModel> catListBeans = ConfigManager.getGson()
                                        .fromJson(data, new TypeToken<List<SubjectModel>>() {
                                        }.getType());
                                if (catListBeans != null && catListBeans.size() > 0) {
                                    TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
                                            dbHelper.callDBFunction(new Callable<Void>() {
                                                @Override
                                                public Void call() throws Exception {
                                                    dbHelper.insertpdfBooks(catListBeans, id);
                                                    return null;
                                                }
                                            });
                                            return null;
                                        }
                                    }, new TaskRunner.Callback<Void>() {
                                        @Override
                                        public void onComplete(Void result) {
                                            propertyCustomResponse.onCustomResponse(true, "");
                                        }
                                    });
                                } else {
                                    if (propertyCustomResponse != null) {
                                        propertyCustomResponse.onCustomResponse(false, null);
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                if (propertyCustomResponse != null) {
                                    propertyCustomResponse.onCustomResponse(false, null);
                                }
                                e.printStackTrace();
                            }
                        } else {
                            if (propertyCustomResponse != null) {
                                propertyCustomResponse.onCustomResponse(false, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        NetworkCallNotifier.notifyFailure(this, call, t);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        NetworkCallNotifier.notifyResponse(this, call, response);
                    }
                });
    }

    /**
     * Same flow as fetchBooksPdfName for sub-category titles, stored with insertArticleNcert under
     * id.
     */
    public static void fetchSubjectTitle(int id, OnCustomResponseNet propertyCustomResponse, Context context) {
        Map<String, String> map = new HashMap<>(1);
        map.put("id", id + "");
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET,
                "translater_host", "get-sub-cats-titles-with-ids",
                map, new ConfigManager.OnNetworkCall() {
                    @Override
                    public void onComplete(boolean status, String data) {
                        if (status && !isEmptyOrNull(data)) {
                            try {
                                List<SubjectModel> catListBeans = ConfigManager.getGson()
                                        .fromJson(data, new TypeToken<List<SubjectModel>>() {
                                        }.getType());
                                if (catListBeans != null && catListBeans.size() > 0) {
                                    TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
                                            dbHelper.callDBFunction(new Callable<Void>() {
                                                @Override
                                                public Void call() throws Exception {
                                                    dbHelper.insertArticleNcert(catListBeans, id);
                                                    return null;
                                                }
                                            });
                                            return null;
                                        }
                                    }, new TaskRunner.Callback<Void>() {
                                        @Override
                                        public void onComplete(Void result) {
                                            propertyCustomResponse.onCustomResponse(true, "");
                                        }
                                    });
                                } else {
                                    if (propertyCustomResponse != null) {
                                        propertyCustomResponse.onCustomResponse(false, null);
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                if (propertyCustomResponse != null) {
                                    propertyCustomResponse.onCustomResponse(false, null);
                                }
                                e.printStackTrace();
                            }
                        } else {
                            if (propertyCustomResponse != null) {
                                propertyCustomResponse.onCustomResponse(false, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        NetworkCallNotifier.notifyFailure(this, call, t);

                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        NetworkCallNotifier.notifyResponse(this, call, response);
                    }
                });
    }

    /**
     * Builds a property for a query-driven screen: only the category id, the query text and the
     * see-answer flag are set.
     */
    public static CategoryProperty getCatProperty(int id, String query, boolean isSeeAnswer) {
        CategoryProperty property = new CategoryProperty();
        property.setCatId(id);
        property.setQuery(query);
        property.setSeeAnswer(isSeeAnswer);
        return property;
    }

    /**
     * A sub-category property on gk_main_host with answers hidden; position is stored as the
     * property's position.
     */
    public static CategoryProperty getCatProperty(String title, int id,
                                                               String path, int position, int type) {
        return getProperty(title, id, path, position, true, "gk_main_host", false, type);
    }

    /**
     * Copies a home sub-category into a property. In night mode, a non-empty night icon replaces
     * the normal image url; the night icon is also stored on its own in every case.
     */
    public static CategoryProperty getCategoryProperty(HomeSubCatModel subCatModel) {
        CategoryProperty categoryProperty = new CategoryProperty();
        categoryProperty.setCatId(subCatModel.getCatId());
        categoryProperty.setTitle(subCatModel.getTitle());
        categoryProperty.setNightModeIcon(subCatModel.getNightModeIcon());
        categoryProperty.setHost(subCatModel.getHost());
        if (DayNightPreference.isNightModeEnabled(AppApplication.getInstance()) && !TextUtils.isEmpty(subCatModel.getNightModeIcon())) {
            categoryProperty.setImageUrl(subCatModel.getNightModeIcon());
        } else {
            categoryProperty.setImageUrl(subCatModel.getImageUrl());
        }
        categoryProperty.setDate(subCatModel.isDate());
        categoryProperty.setSubCat(subCatModel.isSubCat());
        categoryProperty.setWebView(subCatModel.isWebView());
        categoryProperty.setSeeAnswer(subCatModel.isSeeAnswer());
        categoryProperty.setType(subCatModel.getItemType());
        categoryProperty.setRanking(subCatModel.getRanking());
        categoryProperty.setOtherProperties(subCatModel.getOtherProperties());
        return categoryProperty;
    }

    /**
     * Same as getCatProperty(title, id, path, position, type) with type fixed at 7, the value
     * openCategory also sends for the exam target id.
     */
    public static CategoryProperty getExamTargetCatProperty(String title, int id,
                                                             String path, int position) {
        return getProperty(title, id, path, position, true,
                "gk_main_host", false, 7);
    }

    /**
     * imageId is stored as the position, not as an image; the image resource is reset to 0 and web
     * view is always on.
     */
    public static CategoryProperty getProperty(String title, int id, String imagePath,
                                               int imageId, boolean isSubCat, String host, boolean seeAnswer, int type) {
        CategoryProperty property = new CategoryProperty();
        property.setTitle(title);
        property.setPosition(imageId);
        property.setId(id);
        property.setImageUrl(imagePath);
        property.setImageResId(0);
        property.setType(type);
        property.setSubCat(isSubCat);
        property.setWebView(true);
        property.setHost(host);
        property.setSeeAnswer(seeAnswer);
        return property;
    }

    /**
     * Builds a translation page link with the source language auto and the target en when
     * isHindiToEnglish, else hi; text is appended as given.
     */
    public static String getDictWebUrl(String text, boolean isHindiToEnglish) {
        return "https://translate.google.co.in/#view=home&op=translate&sl=auto&tl="
                + (isHindiToEnglish ? "en" : "hi") + "&text=" + text;
    }

    /**
     * Returns CategoryActivity for any context; openSubCategory compares against it to decide on
     * date mode.
     */
    public static Class<?> getCategoryActivityClass(Context context) {
        return CategoryActivity.class;
    }

    /**
     * Exam-type flavours get the header mock screen; other flavours and a null context get the
     * plain mock screen.
     */
    public static Class<?> getMockCategoryActivityClass(Context context) {
        return context != null && isSSCExamTypeApps(context) ?
                getCatClass(Constants.CATEGORY_TYPE_MOCK_HEADER) :
                getCatClass(Constants.CATEGORY_TYPE_MOCK);
    }

    /**
     * True for the six exam flavour ids; both banking ids count.
     */
    public static boolean isSSCExamTypeApps(Context context) {
        return context != null && (isSSCExam(context) || isRRB(context)
                || isTeaching(context) || isBankingNew(context) || isBanking(context)
                || isDefence(context));
    }

    /**
     * Opens the mock test for a downloaded quiz and does nothing for a null title. The title
     * serves both as the mock test id in the query and, parsed as an integer by getMockHomeBean,
     * as the header id.
     */
    private static void nextActivity(Activity activity, int catId, String catTitle, boolean isSeeAnswer) {
        if (catTitle != null) {
            CategoryProperty property = getCatProperty(catId, getQuery(catId, catTitle), isSeeAnswer);

            AppApplication.getInstance().openMockTest(property, catId, property.getQuery(), SupportUtil.getMockHomeBean(catTitle, isSeeAnswer));
        }
    }

    /**
     * Builds a where clause on the category and mock test columns: catId 12 and title 345 give the
     * category column =12 AND the mock test column =345, with the title inserted unquoted.
     */
    private static String getQuery(int catId, String catTitle) {
        return DbHelper.COLUMN_CAT_ID + "=" + catId + " AND " + DbHelper.COLUMN_MOCK_TEST_ID + "=" + catTitle;
    }

    public static void openAppInPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The query extra limits the description screen to this article in this category; the article
     * id and Category true go along with it.
     */
    public static void openArticle(Context context, int articleId, int catId, boolean isWebView) {
        if (context != null) {
            Intent intent = new Intent(context, DescActivity.class);
            intent.putExtra("data", articleId);
            intent.putExtra("query", DbHelper.COLUMN_CAT_ID + "=" + catId + " AND " + DbHelper.COLUMN_ID + "=" + articleId);
            intent.putExtra("cat_id", catId);
            intent.putExtra("web_view", isWebView);
            intent.putExtra("Category", true);
            context.startActivity(intent);
        }
    }

    /**
     * Passes the home bean itself, the caller's query and the category id; web view is always off
     * here.
     */
    public static void openArticleActivity(Activity activity, HomeBean bean, int catId, String query) {
        Intent intent = new Intent(activity, DescActivity.class);
        intent.putExtra("item", bean);
        intent.putExtra("query", query);
        intent.putExtra("cat_id", catId);
        intent.putExtra("web_view", false);
        activity.startActivity(intent);
    }

    /**
     * Same as the five-argument version with answers visible.
     */
    public static void openQuiz(Activity activity, DbHelper dbHelper, String title, ProgressListener listener) {
        openQuiz(activity, dbHelper, title, listener, true);
    }

    /**
     * The quiz category id comes from the CAQ_ID setting, and the title doubles as the mock test
     * id in the query. The progress listener is shown before the download and hidden whatever the
     * outcome; only a successful download opens the test.
     */
    public static void openQuiz(Activity activity, DbHelper dbHelper, String title, ProgressListener listener, boolean isSeeAnswer) {
        int quizId = SettingPreference.getId("CAQ_ID");
        listener.onShowProgress();
        AppApplication.getInstance().getMcqTestHandler().handelQuizMCQForDate(title,
                quizId, getQuery(quizId, title), "gk_main_host", new MCQTest.Download() {
                    @Override
                    public void openMCQ(boolean status) {
                        listener.onHideProgress();
                        if (status) {
                            nextActivity(activity, quizId, title, isSeeAnswer);
                        }
                    }
                });
    }

    /**
     * Nothing happens without a login SDK. A user who has not finished registration gets a login
     * toast, an offline device gets the internet toast, and only otherwise does the leaderboard
     * open.
     */
    public static void openMockLeaderBoard(Activity activity) {
        if (AppApplication.getInstance().getLoginSdk() != null) {
            if (!AppApplication.getInstance().getLoginSdk().isRegComplete()) {
                showToastCentre(activity, "Please login first");
            } else if (SupportUtil.isNotConnected(activity)) {
                showToastInternet(activity);
            } else {
                AppApplication.getInstance().getMCQSdk().openLeaderBoard(activity);
            }
        }
    }

    /**
     * Opens the paid MCQ module on its category page, limited to the one exam id with exam choice
     * disabled; setParentId runs before open here and in openAdvanceMCQ.
     */
    public static void openAdvanceMCQCategoryType(int parentId, int id) {
        List<Integer> examIds = new ArrayList<>();
        examIds.add(id);
        AdvanceMCQProperty property = new AdvanceMCQProperty();
        property.setExamDisable(true);
        property.setExamIds(examIds);
        property.setAdMCQHomePageType(AdMCQHomePageType.CATEGORY);
        AppApplication.getInstance().getMockerSDKPaid().setParentId(AppApplication.getInstance(), parentId);
        AppApplication.getInstance().getMockerSDKPaid().open(property);
    }

    /**
     * Opens the paid module on its default page with exam choice enabled and no exam list.
     */
    public static void openAdvanceMCQ(int parentId) {
        AdvanceMCQProperty property = new AdvanceMCQProperty();
        property.setExamDisable(false);
        property.setAdMCQHomePageType(AdMCQHomePageType.DEFAULT);
        AppApplication.getInstance().getMockerSDKPaid().setParentId(AppApplication.getInstance(), parentId);
        AppApplication.getInstance().getMockerSDKPaid().open(property);
    }

    /**
     * extraData must be JSON for PropertyModel with video playlist ids; missing text or ids shows
     * a not-updated toast. Any exception, including malformed JSON, is printed and shows the
     * restart toast.
     */
    private static void openPlaylist(Activity activity, String examHost, String title, String extraData) {
        try {
            if (!TextUtils.isEmpty(extraData)) {
                PropertyModel propertyModel = ConfigManager.getGson().fromJson(extraData, PropertyModel.class);
                if (propertyModel == null || TextUtils.isEmpty(propertyModel.getVideoPlaylistIds())) {
                    showToastCentre(activity, "Playlist is not updated.");
                } else {
                    AppApplication.getInstance().openPlaylist(activity, examHost, propertyModel.getVideoPlaylistIds(), title);
                }
            } else {
                showToastCentre(activity, "Playlist is not updated.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToastRestart(activity);
        }
    }

    /**
     * The application object opens the pay screen itself.
     */
    private static void openPayActivity(Activity activity, boolean isSingleModeExam) {
        AppApplication.getInstance().openPayActivity(isSingleModeExam);
    }

    /**
     * Opens the leaderboard privacy policy page inside the in-app browser under the data and Title
     * extras.
     */
    public static void openPolicy(Activity context) {
        Intent browserIntent = new Intent(context, BrowserActivity.class);
        browserIntent.putExtra("data", "https://learnhub.example/lederboard-privacy-policy");
        browserIntent.putExtra("Title", "Leader Board Privacy Policy");
        context.startActivity(browserIntent);
    }

    /**
     * Non-cancelable prompt; Proceed opens the login page, in edit mode when isOpenEditPage is
     * true, and both buttons dismiss the dialog.
     */
    public static void openLoginDialog(Activity context, boolean isOpenEditPage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        builder.setTitle("Login").setMessage("You are not logged in. Please login before enable this  service.")
                .setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SupportUtil.openProfile(context, isOpenEditPage);
                        dialog.dismiss();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setIcon(R.drawable.profile_black);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same prompt worded for a free test; Proceed passes requestCode to the login SDK's callback
     * page.
     */
    private static void openLoginDialog(Activity context, boolean isOpenEditPage, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        builder.setTitle("Login").setMessage("You are not logged in. Please login for FREE TEST.")
                .setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SupportUtil.openProfile(context, isOpenEditPage, requestCode);
                        dialog.dismiss();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setIcon(R.drawable.profile_black);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * True once both the application and its login SDK exist.
     */
    public static boolean isLoginInit() {
        return AppApplication.getInstance() != null &&
                AppApplication.getInstance().getLoginSdk() != null;
    }

    /**
     * Lists the package names of each installed app without FLAG_SYSTEM as a JSON array string, in
     * the order the package manager returns them. On newer Android versions the package manager
     * lists only packages this app is allowed to see.
     */
    public static String installedApps() {

        List<String> listApps = new ArrayList<>();
        List<PackageInfo> packageInfoList = AppApplication.getInstance().getPackageManager()
                .getInstalledPackages(0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo packageInfo = packageInfoList.get(i);
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String appName = packageInfo.applicationInfo.loadLabel(AppApplication.getInstance().getPackageManager()).toString();
                listApps.add(packageInfo.applicationInfo.packageName);
            }
        }
        return new JSONArray(listApps).toString();
    }

    /**
     * Queries contentUri for the first row's DATA column; the cursor is closed in finally whether
     * the read succeeds or throws.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj,  null,  null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opens url in the in-app browser under the given title; NEW_TASK allows an application
     * context.
     */
    public static void openLinkInWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("data", url);
        intent.putExtra("Title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens url in an external app after 2 seconds. The Handler binds to the calling thread's
     * looper, and creating it on a thread without one throws, which is caught here; a failure to
     * start the activity is also only printed.
     */
    public static void openLinkInBrowser(Context context, String url) {
        Runnable runnable = () -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        try {
            new Handler().postDelayed(runnable, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the item at position in the home section named by the user's rank list at
     * rankPosition. Every index and collection is checked first, so out-of-range values, missing
     * data or a null item open nothing.
     */
    public static void openCategory(int rankPosition, int position, Activity activity) {
        if (position >= 0 && rankPosition >= 0 && AppData.getInstance() != null
                && AppData.getInstance().getHomePageDataMap() != null
                && AppData.getInstance().getHomePageDataMap().size() > 0
                && AppData.getInstance().getRankList() != null
                && AppData.getInstance().getRankList().size() > rankPosition) {
            // The rank list holds the keys of the home page map; the value is cast, unchecked, to
            // a list of properties.
            List<CategoryProperty> list = (List) AppData.getInstance().getHomePageDataMap()
                    .get(AppData.getInstance().getRankList().get(rankPosition));
            if (list != null && list.size() > position && list.get(position) != null) {
                openCategory(activity, position, list.get(position));
            }
        }
    }

    /**
     * Same as openCategory above but uses the default rank list, so positions follow the server
     * order regardless of the user's drag order.
     */
    public static void openCategoryForNotification(int rankPosition, int position, Activity activity) {
        if (position >= 0 && rankPosition >= 0 && AppData.getInstance() != null
                && AppData.getInstance().getHomePageDataMap() != null
                && AppData.getInstance().getHomePageDataMap().size() > 0
                && AppData.getInstance().getDefaultRankList() != null
                && AppData.getInstance().getDefaultRankList().size() > rankPosition) {
            List<CategoryProperty> list = (List) AppData.getInstance().getHomePageDataMap()
                    .get(AppData.getInstance().getDefaultRankList().get(rankPosition));
            if (list != null && list.size() > position && list.get(position) != null) {
                openCategory(activity, position, list.get(position));
            }
        }
    }

    /**
     * Opens the screen for one home category. Paid types go to the paid MCQ module with the
     * property id; other types get their screen from getCatClass, and a type without one opens
     * nothing. The branches, checked in order, cover NCERT classes, the exam target id, the state
     * id, notes-MCQ-only, important updates and sub-categories, and the rest get only
     * cat_property.
     */
    public static void openCategory(Activity activity, int selPosition, CategoryProperty property) {

        if (activity == null || property == null) return;
        if (property.getType() == Constants.CATEGORY_TYPE_PAID ||
                property.getType() == Constants.WB_STUDY_MCQ_ADVACE_PAID) {
            AppApplication.getInstance().openAdvanceMCQ(property.getId());
            return;
        }

        Class<?> act = SupportUtil.getCatClass(property.getType());

        if (act != null) {
            Intent intent = new Intent(activity, act);
            if (act == ClassesActivity.class) {
                // selPosition indexes NCERT_TYPE, so it must be 0 or 1 here.
                intent.putExtra("booktype", NCERT_TYPE[selPosition]);
                intent.putExtra("Title", property.getTitle());
            } else if (property.getId() == SettingPreference.
                    getIds(activity, "examTargetQueIdArray")[3]) {
                // The fourth exam target id, examTargetQueIdArray index 3, opens with type 7; the
                // first state id, stateIdArray index 0, opens with type 11 below.
                intent.putExtra("cat_property", property);
                intent.putExtra("type", 7);
            } else if (property.getId() == SettingPreference.
                    getIds(activity, "stateIdArray")[0]) {
                intent.putExtra("cat_property", property);
                intent.putExtra("type", 11);
            } else if (act == NotesMcqOnlyActivity.class) {
                intent.putExtra("cat_property", property);
                intent.putExtra("type", 11);
            } else if (act == ImpCategoryActivity.class) {
                intent.putExtra("cat_id", SettingPreference.getId("ID_IMP_UPDATES"));
                intent.putExtra("Title", "Important Updates");
                intent.putExtra("type", false);
                // Important updates open for a result with request code 2244 here; the check at
                // the end then shows the Update later toast instead of starting the intent a
                // second time.
                activity.startActivityForResult(intent, 2244);
            } else if (act == SubCatActivity.class) {
                intent.putExtra("Category", true);
                // The sub-category screen gets the MOCK_CAT_ID entry at the property's position as
                // data, so that position must be inside the array, while the first entry becomes
                // the category id; the caller's property is changed in place to that id.
                int item = SettingPreference.getIds(AppApplication.getInstance(),
                        "MOCK_CAT_ID")[property.getPosition()];
                int id = SettingPreference.getIds(AppApplication.getInstance(),
                        "MOCK_CAT_ID")[0];
                property.setId(id);
                intent.putExtra("cat_property", property);
                intent.putExtra("cat_id", id);
                intent.putExtra("data", item);
                intent.putExtra("image", property.getImageResId());
                intent.putExtra("Title", property.getTitle());
                intent.putExtra("_Click_Article", false);
                intent.putExtra("web_view", true);
            } else {
                intent.putExtra("cat_property", property);
            }
            if (act != ImpCategoryActivity.class) {
                activity.startActivity(intent);
            } else {
                showToastCentre(activity, "Update later");
            }

        }


    }

    /**
     * Maps a category type code to the screen that shows it; the grid and list types share
     * CategoryListActivity.
     */
    public static Class<?> getCatClass(int type) {
        Class<?> act = null;
        switch (type) {
            case Constants.CATEGORY_TYPE_CATEGORY_GRID:
            case Constants.CATEGORY_TYPE_CATEGORY_LIST:
                act = CategoryListActivity.class;
                break;
            case Constants.CATEGORY_TYPE_MOCK_ARTICLE_ONLY:
                act = NotesMcqOnlyActivity.class;
                break;
            case Constants.CATEGORY_TYPE_NEWS:
                act = NewsPaperActivity.class;
                break;
            case Constants.CATEGORY_TYPE_CALENDER:
                act = CalenderActivity.class;
                break;
            case Constants.CATEGORY_TYPE_PDF:
                act = PDFListActivity.class;
                break;
            case Constants.CATEGORY_TYPE_MOCK:
                act = MCQMockCategoryActivity.class;
                break;
            // The cases are the category type codes from the home or server data. Any type not
            // listed here gives null, and callers such as openCategory then open nothing.
            case Constants.CATEGORY_TYPE_MOCK_ARTICLE:
                act = NotesMCQActivity.class;
                break;
            case Constants.CATEGORY_TYPE_MOCK_ARTICLE_PDF:
                act = NotesMcqPdfActivity.class;
                break;
            case Constants.CATEGORY_TYPE_ARTICLE:
                act = CategoryActivity.class;
                break;
            case Constants.CATEGORY_TYPE_NCERT_CLASS:
                act = ClassesActivity.class;
                break;
            case Constants.CATEGORY_TYPE_IMPORTANT_UPDATES:
                act = ImpCategoryActivity.class;
                break;
            case Constants.CATEGORY_TYPE_MOCK_HEADER:
                act = MCQMockHeaderCategoryActivity.class;
                break;
            case Constants.CATEGORY_TYPE_ARTICLE_HEADER:
                act = CategoryHeaderActivity.class;
                break;
            case Constants.CATEGORY_TYPE_SUB_CATEGORY:
                act = SubCatActivity.class;
                break;
        }
        return act;
    }

    /**
     * Opens one tile inside a sub-category list by the tile's category type. Offline, the internet
     * toast is shown but the method still goes on. Mock tiles get a fresh property with the
     * parent's sub-category, host and answer settings; grid, list, article and PDF tiles clone the
     * parent property and take the tile's id, name, type and image. Type 4 opens the pay screen
     * and WB_STUDY_VIDEO_OTHERS a playlist from the tile's extra data; other types do nothing.
     */
    public static void openSubCategory(Activity activity, List<ServerCatListBean> catListBeans, CategoryBean beanPosition, CategoryProperty activityCategoryProperty, String path, int resourceId) {

        if (activity != null && isNotConnected(activity)) {
            showToastInternet(activity);
        }
        if (beanPosition.getCategoryType() == Constants.CATEGORY_TYPE_MOCK) {
            CategoryProperty categoryProperty = new CategoryProperty();
            categoryProperty.setId(beanPosition.getCategoryId());
            categoryProperty.setTitle(beanPosition.getCategoryName());
            categoryProperty.setImageResId(beanPosition.getCategoryImage());
            categoryProperty.setImageUrl(beanPosition.getImageUrl());
            categoryProperty.setSubCat(activityCategoryProperty.isSubCat());
            categoryProperty.setHost(activityCategoryProperty.getHost());
            categoryProperty.setSeeAnswer(activityCategoryProperty.isSeeAnswer());
            Intent intent = new Intent(activity, getMockCategoryActivityClass(activity));
            intent.putExtra("cat_property", categoryProperty);
            if (activity != null) {
                activity.startActivity(intent);
            }
        } else if (beanPosition.getCategoryType() == Constants.CATEGORY_TYPE_MOCK_ARTICLE_PDF) {
            Intent intent = new Intent(activity, NotesMcqPdfActivity.class);
            // resourceId picks the server entry when it is in range; otherwise
            // getServerCatListBean rebuilds the entry from the tile.
            if(catListBeans!=null && catListBeans.size()>resourceId) {
                intent.putExtra("cat_server_data", catListBeans.get(resourceId));
            }else{
                intent.putExtra("cat_server_data", getServerCatListBean(beanPosition, activityCategoryProperty));
            }
            intent.putExtra("cat_property", activityCategoryProperty);
            intent.putExtra("image", path);
            if (activity != null) {
                activity.startActivity(intent);
            }
        } else if (beanPosition.getCategoryType() == Constants.CATEGORY_TYPE_CATEGORY_GRID ||
                beanPosition.getCategoryType() == Constants.CATEGORY_TYPE_CATEGORY_LIST) {
            try {
                // The clone keeps the parent screen's values while the tile's own fields override
                // them; any exception here is printed and nothing opens.
                CategoryProperty categoryProperty = activityCategoryProperty.getClone();
                categoryProperty.setId(beanPosition.getCategoryId());
                categoryProperty.setTitle(beanPosition.getCategoryName());
                categoryProperty.setType(beanPosition.getCategoryType());
                categoryProperty.setImageUrl(beanPosition.getImageUrl());
                Intent intent = new Intent(activity, getCatClass(beanPosition.getCategoryType()));
                intent.putExtra("cat_property", categoryProperty);
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (beanPosition.getCategoryType() == Constants.CATEGORY_TYPE_ARTICLE ||
                beanPosition.getCategoryType() == Constants.CATEGORY_TYPE_PDF) {
            try {
                CategoryProperty categoryProperty = activityCategoryProperty.getClone();
                categoryProperty.setId(beanPosition.getCategoryId());
                categoryProperty.setTitle(beanPosition.getCategoryName());
                categoryProperty.setType(beanPosition.getCategoryType());
                categoryProperty.setImageUrl(beanPosition.getImageUrl());
                // Articles and PDFs never open as sub-categories; the article screen also gets
                // date mode.
                categoryProperty.setSubCat(false);
                Class<?> clazz = getCatClass(beanPosition.getCategoryType());
                if (clazz == getCategoryActivityClass(activity)) {
                    categoryProperty.setDate(true);
                }
                Intent intent = new Intent(activity, clazz);
                intent.putExtra("cat_property", categoryProperty);
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (beanPosition.getCategoryType() == 4) {
            // Opens the pay screen in normal mode through loadPaidModule.
            SupportUtil.loadPaidModule(activity);
        } else if (beanPosition.getCategoryType() == Constants.WB_STUDY_VIDEO_OTHERS) {
            SupportUtil.openPlaylist(activity, "host_video_other",
                    activityCategoryProperty.getTitle(), beanPosition.getOtherProperties());
        }

    }

    /**
     * Rebuilds the server entry from a tile: the parent id is the current screen's property id,
     * and the raw JSON, when present, becomes the child list. Malformed raw JSON throws
     * JsonSyntaxException to the caller.
     */
    private static ServerCatListBean getServerCatListBean(CategoryBean beanPosition, CategoryProperty activityCategoryProperty) {
        ServerCatListBean serverCatListBean = new ServerCatListBean();
        serverCatListBean.setId(beanPosition.getCategoryId());
        serverCatListBean.setParentId(activityCategoryProperty.getId());
        serverCatListBean.setTitle(beanPosition.getCategoryName());
        serverCatListBean.setImage(beanPosition.getImageUrl());
        serverCatListBean.setCategoryType(beanPosition.getCategoryType());
        if (!isEmptyOrNull(beanPosition.getRawData())) {
            serverCatListBean.setCatBeans(ConfigManager.getGson().fromJson(beanPosition.getRawData(),
                    new TypeToken<List<ServerCatListBean>>() {
                    }.getType()));
        }
        return serverCatListBean;
    }

    /**
     * Replaces pageList with the ten items starting at start; mockTestBeans must hold at least
     * start + 10 items, or get throws IndexOutOfBoundsException after the list has been cleared.
     */
    private static void setDataList(List<MockTestBean> mockTestBeans, ArrayList<MockTestBean> pageList, int start) {
        pageList.clear();
        for (int i = start; i < start + 10; i++) {
            pageList.add(mockTestBeans.get(i));
        }
    }

    /**
     * Copies the notification payload into intent extras under the same keys, all as strings, each
     * only when its key is present. pref_id is always added as an int, 0 when missing;
     * notification_id is added as text only for a non-zero id.
     */
    public static void updateNotificationIntent(JSONObject jsonObject, Intent intent, int notificationId) {
        if (jsonObject.optString("type", null) != null) {
            intent.putExtra("type", jsonObject.optString("type", null));
        }
        if (jsonObject.optString("data", null) != null) {
            intent.putExtra("data", jsonObject.optString("data", null));
        }
        if (jsonObject.optString("Category", null) != null) {
            intent.putExtra("Category", jsonObject.optString("Category", null));
        }
        if (jsonObject.optString("app_id", null) != null) {
            intent.putExtra("app_id", jsonObject.optString("app_id", null));
        }
        if (jsonObject.optString("web_url", null) != null) {
            intent.putExtra("web_url", jsonObject.optString("web_url", null));
        }
        if (jsonObject.optString("nv_one", null) != null) {
            intent.putExtra("nv_one", jsonObject.optString("nv_one", null));
        }
        if (jsonObject.optString("Title", null) != null) {
            intent.putExtra("Title", jsonObject.optString("Title", null));
        }
        if (jsonObject.optString("cat_id", null) != null) {
            intent.putExtra("cat_id", jsonObject.optString("cat_id", null));
        }
        if (jsonObject.optString("image_url", null) != null) {
            intent.putExtra("image_url", jsonObject.optString("image_url", null));
        }
        if (jsonObject.optString("position", null) != null) {
            intent.putExtra("position", jsonObject.optString("position", null));
        }
        if (jsonObject.optString("web_view", null) != null) {
            intent.putExtra("web_view", jsonObject.optString("web_view", null));
        }
        if (jsonObject.optString("is_sub_cat", null) != null) {
            intent.putExtra("is_sub_cat", jsonObject.optString("is_sub_cat", null));
        }
        if (jsonObject.optString("host", null) != null) {
            intent.putExtra("host", jsonObject.optString("host", null));
        }
        if (jsonObject.optString("Category_Type", null) != null) {
            intent.putExtra("Category_Type", jsonObject.optString("Category_Type", null));
        }
        intent.putExtra("pref_id", jsonObject.optInt("pref_id", 0));
        if (notificationId != 0) {
            intent.putExtra("notification_id", "" + notificationId);
        }
    }


    /**
     * Non-cancelable prompt whose Proceed opens the profile page outside edit mode; both buttons
     * dismiss it.
     */
    public static void openDialogStateRank(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
        builder.setTitle("State Rank Missing")
                .setMessage("You have not updated your state. Please update your State in Profile.")
                .setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SupportUtil.openProfile(activity, false);
                        dialog.dismiss();
                    }
                }).setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Logs a Main category analytics event whose map holds label as the main category and action
     * as the sub category.
     */
    public static void generateGASub(String label, String action) {

        Map<String, String> map = new HashMap<>();
        map.put("Main category", label);
        map.put("Sub category", action);
        AppApplication.getInstance().getAppAnalytics().setCategoryEvent("Main category", map);

    }
}
