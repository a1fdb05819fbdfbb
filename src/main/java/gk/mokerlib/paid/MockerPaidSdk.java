/*
 * Holds the app-wide entry point of the paid MCQ module as a lazily created singleton that stores
 * host settings, caches shared helpers (database, Gson, Picasso, config manager, analytics) and
 * starts the user flow. Creating an instance runs init, which prepares those helpers, fixes the
 * language preference and hooks offline result upload to the config network monitor. The host
 * configures it through chained setters and then calls one of the open methods. Those methods save
 * the parent id or property to preferences and enter openClassForStatus, which steps through
 * login, language and exam selection. Each step registers callbacks in callBackHashMap that
 * re-enter the flow when refreshOnActionCallBacks reports success for that screen's key.
 */
package gk.mokerlib.paid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.midanix.AdsSDK;
import com.midanix.util.AdsPreferences;
import com.config.ConfigProvider;
import com.config.config.ConfigManager;
import com.config.network.BroadcastManager;
import com.config.network.ConnectivityListener;
import com.config.network.NetworkMonitor;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import gk.mokerlib.paid.activity.ExamSelectionActivity;
import gk.mokerlib.paid.activity.PackageActivity;
import gk.mokerlib.paid.activity.PaidHomeActivity;
import gk.mokerlib.paid.analytics.AnalyticsUtil;
import gk.mokerlib.paid.bean.AdvanceMCQProperty;
import gk.mokerlib.paid.listeners.MCQPaidLoginCallback;
import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.network.BroadcastListener;
import gk.mokerlib.paid.setting.LanguageCallback;
import gk.mokerlib.paid.setting.LanguageSettingActivity;
import gk.mokerlib.paid.setting.SettingPreference;
import gk.mokerlib.paid.util.AdMCQHomePageType;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.Logger;
import gk.mokerlib.paid.util.OnActionCallBack;
import gk.mokerlib.paid.util.PaidLoginDetail;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportNetworkUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class MockerPaidSdk {

    /**
     * Shared singleton, read and replaced by get, the getInstance variants, newInstance and
     * setInstance; volatile so an assignment made in one thread is seen by the unsynchronized null
     * checks in the others.
     */
    private static volatile MockerPaidSdk mInstance = null;
    /**
     * Static rather than per instance, so the flag survives newInstance and setInstance; it is
     * only touched through isSessionAd and setSessionAd.
     */
    private static boolean sessionAd = false;
    private final Context context;
    private Picasso picasso;
    private String facebookPage;
    private String accountName;
    private MCQPaidLoginCallback loginCallback;
    private PaidLoginDetail loginDetail;
    private Fragment homeFragment;
    private boolean disableHomeMenu = false;
    private LanguageCallback languageCallback;

    private AdsSDK adsSDK = null;
    private boolean isProfileBookmarkViewVisible = false;
    private boolean isAvailableOfflineResults = true;
    private int parentId = 0;
    private DbHelper dbHelper;
    private Gson gson;
    private Typeface typeface;
    private ConfigManager configManager;
    private SupportNetworkUtil networkHandler;
    private InitOperationListener initOperationListener;
    private String homePageTitle;
    private AnalyticsUtil analyticsUtil;
    private boolean isExitAlert;
    private BroadcastListener broadcastListener;
    /**
     * Maps a key, in openClassForStatus the class name of the screen that ends a step, to the
     * callbacks waiting on it; refreshOnActionCallBacks fires a key's list and empties it.
     */
    private HashMap<String, List<OnActionCallBack>> callBackHashMap = new HashMap<>();
    /**
     * Starts true; setLoginCallback and setLoginDetail switch it to false, and disableLoginSupport
     * sets it back to true.
     */
    private boolean disableLoginSupport = true;
    private ConnectivityListener connectivityListener;
    private AdvanceMCQProperty advanceMCQProperty;

    private MockerPaidSdk(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lazy creation: when the outer check sees no instance, the object is created
     * and init runs inside the lock. Once an instance exists, the passed context is ignored and
     * init is not repeated.
     */
    public static MockerPaidSdk get(Context ctx) {
        if (mInstance == null) {
            synchronized (MockerPaidSdk.class) {
                if (mInstance == null) {
                    mInstance = new MockerPaidSdk(ctx);
                }
                mInstance.init();
            }
        }
        return mInstance;
    }

    /**
     * With no instance yet, falls back to getInstance(Context) using ConfigProvider.context;
     * returns null when both the instance and that context are null.
     */
    public static MockerPaidSdk getInstance() {
        if (mInstance == null && ConfigProvider.context != null) {
            mInstance = getInstance(ConfigProvider.context);
        }
        return mInstance;
    }

    /**
     * Runs the offline-result check through DbHelper.callDBFunction and, when results are waiting,
     * passes them to offlineResultsSubmit; the Callable returns null because only its side effect
     * matters.
     */
    private void handleOfflineResults() {
        DbHelper dbHelper = getDbHelper();

        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (dbHelper.isOfflineResultAvailable()) {
                    offlineResultsSubmit();
                }

                return null;
            }


        });

    }

    /**
     * First-run default: on an English device with IS_PAID_MCQ_SETTINGS not yet set, turns on
     * paid_lang_eng and sets that guard flag, so this branch can run only once per preference
     * store.
     */
    private void handlePaidMcqEnglish() {
        if (SupportUtil.isEnglish(context) && !SharedPrefUtil.getBoolean(context, "IS_PAID_MCQ_SETTINGS")) {
            SharedPrefUtil.setBoolean(context, "paid_lang_eng", true);
            SharedPrefUtil.setBoolean(context, "IS_PAID_MCQ_SETTINGS", true);
        }
    }

    /**
     * Creates the ads object only when none exists, a context is present and AdsPreferences
     * reports ads enabled; otherwise adsSDK keeps its value, which may be null.
     */
    private void initAds() {
        if (adsSDK == null && context != null && AdsPreferences.isAdsEnabled(context))
            adsSDK = new AdsSDK(context, false, context.getPackageName());
    }

    /**
     * Lists only the root of the assets folder (list("")), so a file in a subfolder counts as
     * absent; an IOException is printed and also counts as absent.
     */
    private boolean isAssetsFileExists(String fileName) {
        boolean isExists = false;
        try {
            AssetManager assetManager = context.getResources().getAssets();
            List<String> fileNames = Arrays.asList(assetManager.list(""));
            isExists = fileNames.contains(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isExists;
    }

    public static boolean isSessionAd() {
        return sessionAd;
    }

    /**
     * When no login details are held but a login callback is registered, asks the callback for the
     * login status first and then reads the details again. Returns true only for a valid SDK whose
     * details report the login as complete.
     */
    public static boolean isValidLoginDetails() {
        if (isValidSdk() && MockerPaidSdk.getInstance().getLoginDetails() == null && MockerPaidSdk.getInstance().getLoginCallback() != null) {
            MockerPaidSdk.getInstance().getLoginCallback().getLoginStatus();
        }
        return isValidSdk() && MockerPaidSdk.getInstance().getLoginDetails() != null && MockerPaidSdk.getInstance().getLoginDetails().isLoginComplete();
    }

    /**
     * Valid means an instance can be obtained, which may create one from ConfigProvider.context,
     * and that instance holds a non-null context.
     */
    public static boolean isValidSdk() {

        return MockerPaidSdk.getInstance() != null && MockerPaidSdk.getInstance().getContext() != null;
    }

    /**
     * Unlike get, always replaces the singleton with a fresh instance and reruns init, so every
     * setting stored on the previous instance is dropped.
     */
    public static synchronized MockerPaidSdk newInstance(Context context) {
        mInstance = new MockerPaidSdk(context);
        mInstance.init();
        return mInstance;
    }

    /**
     * Does nothing while networkHandler is unset, which holds only before init has run; the send's
     * error and success are only logged.
     */
    private void offlineResultsSubmit() {

        if (networkHandler != null)
            networkHandler.sendAllWaitingTestOnServer(new PaidResponse.Callback<Boolean>() {
                @Override
                public void onError(Exception e) {
                    Logger.d("OfflineResults", e.getMessage());
                }

                @Override
                public void onSuccess(Boolean response) {
                    Logger.d("OfflineResults", "success");
                }
            });
    }

    /**
     * Steps through the entry flow; each missing step opens its screen and, where a callback is
     * registered, re-enters this method on success so the checks run again in order. The checks
     * are: login detail and callback present, user id or one login offer, language chosen, and
     * exam subject selected for the current parent id. Example: language not chosen leads to
     * LanguageSettingActivity. On success the method runs again, and with a user id but no subject
     * it opens exam selection. Success there re-enters once more and reaches PaidHomeActivity.
     */
    private void openClassForStatus() {
        if (loginDetail == null || loginCallback == null) {
            Toast.makeText(context, "Login Error.", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(loginDetail.getUserId()) && !SettingPreference.isProfileOpened(context)) {
            SettingPreference.setProfileOpened(context, true);
            loginCallback.openLoginWindow(context, new MCQPaidLoginCallback.LoginSuccessful() {
                @Override
                public void onLoginSuccessful() {
                    openClassForStatus();
                }
            });
        } else if (SettingPreference.isLanguageSettingOpened(context)) {

            // An empty user id skips exam selection and goes straight to the home screen.
            if (SettingPreference.isExamSubjectSelected(context, getParentId()) || TextUtils.isEmpty(loginDetail.getUserId())) {
                Intent intent = new Intent(context, PaidHomeActivity.class);
                // The flag is required when starting an activity from a non-Activity context, such
                // as the Application that getInstance(Activity) stores.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // Registered under the selection screen's class name, so it fires only when
                // refreshOnActionCallBacks is called with that key; onFailure does nothing, so the
                // flow stops there.
                setOnActionCallBacks(ExamSelectionActivity.class.getName(), new OnActionCallBack() {
                    @Override
                    public void onSuccess() {
                        openClassForStatus();
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
                SupportUtil.openExamPageWithoutResult(context, true);
            }

        } else {
            setOnActionCallBacks(LanguageSettingActivity.class.getName(), new OnActionCallBack() {
                @Override
                public void onSuccess() {
                    openClassForStatus();
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
            LanguageSettingActivity.open(context);
        }
    }

    /**
     * Replaces the singleton directly without running init on it.
     */
    public static void setInstance(MockerPaidSdk mockerPaidSdk) {
        mInstance = mockerPaidSdk;
    }

    /**
     * Copies paid_lang_eng into the language setting key: true stores "1", false or unset stores
     * "2". init calls it after handlePaidMcqEnglish, so a first-run English default is already
     * reflected.
     */
    private void setLanguage(Context context) {
        if (SharedPrefUtil.getBoolean(context, "paid_lang_eng")) {
            SharedPrefUtil.setString(context, context.getString(R.string.key_setting_language), "1");
        } else SharedPrefUtil.setString(context, context.getString(R.string.key_setting_language), "2");
    }

    public static void setSessionAd(boolean sessionAd) {
        MockerPaidSdk.sessionAd = sessionAd;
    }

    /**
     * Registers a callback on the config network monitor; each time it reports a loaded config,
     * pending offline results are checked and sent. Nothing is registered when the config manager
     * or its monitor is missing.
     */
    private void syncOfflineServer() {
        if (configManager != null && configManager.getNetworkMonitor() != null
                ) {
            configManager.getNetworkMonitor().setOnConfigLoadedList(new NetworkMonitor.OnConfigLoadedCallback() {
                @Override
                public boolean onConfigLoaded(boolean isLoaded) {
                    if (isLoaded) {
                        Logger.d("OnConfigLoaded", "connected");
                        handleOfflineResults();
                    }
                    return false;
                }
            });
        }

    }

    public MockerPaidSdk addBroadcastListener(BroadcastListener broadcastListener) {
        this.broadcastListener = broadcastListener;
        return this;
    }

    public MockerPaidSdk disableLoginSupport() {
        disableLoginSupport = true;
        return this;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * Lazily attempts ad setup on each call while none exists, so a later call can succeed after
     * ads become enabled.
     */
    public AdsSDK getAdsSDK() {
        if (adsSDK == null)
            initAds();

        return adsSDK;
    }

    /**
     * On first access, restores the JSON saved by open(AdvanceMCQProperty); with nothing stored,
     * Gson yields null and the read is retried on the next call.
     */
    public AdvanceMCQProperty getAdvanceMCQProperty() {
        if (advanceMCQProperty == null && context != null) {
            advanceMCQProperty = getGson().fromJson(SharedPrefUtil.getString(context, AdvanceMCQProperty.getStringKey()), AdvanceMCQProperty.class);
        }
        return advanceMCQProperty;
    }

    public AnalyticsUtil getAnalyticsUtil() {
        if (analyticsUtil == null)
            analyticsUtil = AnalyticsUtil.get(context);
        return analyticsUtil;
    }

    public BroadcastListener getBroadcastListener() {
        return broadcastListener;
    }

    /**
     * Created on first use with the security code from SupportUtil; setConfigManager can replace
     * it, and isConfigSync never creates one.
     */
    public ConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = ConfigManager.getInstance(context, SupportUtil.getSecurityCode(context), false);
        }
        return configManager;
    }

    public ConnectivityListener getConnectivityListener() {
        return connectivityListener;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Shares the dbHelper field with getDbHelper, so both methods return the same cached instance.
     */
    public DbHelper getDBObject() {
        if (dbHelper == null) {
            dbHelper = DbHelper.getInstance(context);
        }
        return dbHelper;
    }

    public DbHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = DbHelper.getInstance(context);
        }
        return dbHelper;
    }

    /**
     * A private preferences file named after the package plus a suffix, separate from what the
     * overload getDefaultSharedPref(Context) returns.
     */
    public SharedPreferences getDefaultSharedPref() {
        return context.getSharedPreferences(context.getPackageName() + "_advance_mcq", Context.MODE_PRIVATE);
    }

    public String getFacebookPage() {
        return facebookPage;
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public Fragment getHomeFragment() {
        return homeFragment;
    }

    public String getHomePageTitle() {
        return homePageTitle;
    }

    public LanguageCallback getLanguageCallback() {
        return languageCallback;
    }

    public MCQPaidLoginCallback getLoginCallback() {
        return loginCallback;
    }

    public PaidLoginDetail getLoginDetails() {
        return loginDetail;
    }

    /**
     * Reads the stored parent id on every call and caches it in the field, so the preference
     * written by setParentId or open(int) is the value returned.
     */
    public int getParentId() {
        parentId = SharedPrefUtil.getInt(context, "parent_id");
        return parentId;
    }

    /**
     * Any exception from Picasso.get is printed and the method returns null; the next call tries
     * again because the field stays null.
     */
    public Picasso getPicasso() {
        try {
            if (picasso == null) {
                picasso = Picasso.get();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return picasso;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * The order matters. Language defaults are fixed before setLanguage copies them, the config
     * manager exists before syncOfflineServer looks for its monitor, and networkHandler is
     * assigned before the sync callback can call offlineResultsSubmit.
     */
    public MockerPaidSdk init() {
        dbHelper = DbHelper.getInstance(context);
        analyticsUtil = AnalyticsUtil.get(context);

        // Uses rr.ttf from the assets root when present, otherwise the platform default typeface,
        // so getTypeface is non-null after init.
        if (isAssetsFileExists("rr.ttf"))
            typeface = Typeface.createFromAsset(context.getAssets(), "rr.ttf");
        else typeface = Typeface.DEFAULT;

        try {
            picasso = Picasso.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        handlePaidMcqEnglish();

        setLanguage(context);

        if (configManager == null)
            getConfigManager();

        networkHandler = new SupportNetworkUtil(context);
        syncOfflineServer();
        return this;
    }

    public void initOperations() {
        if (initOperationListener != null)
            initOperationListener.onInitOperations();
    }

    /**
     * Returns false until a config manager exists; unlike getConfigManager it does not create one.
     */
    public boolean isConfigSync() {
        if (configManager == null)
            return false;
        return configManager.isConfigLoaded();
    }

    /**
     * Only an explicit MODE_NIGHT_YES counts as night; follow-system and unspecified modes report
     * day mode.
     */
    public boolean isDayMode() {
        return AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES;
    }

    public boolean isDisableHomeMenu() {
        return disableHomeMenu;
    }

    public boolean isDisableLoginSupport() {
        return disableLoginSupport;
    }

    public boolean isExitAlert() {
        return isExitAlert;
    }

    public boolean isProfileBookmarkViewVisible() {
        return isProfileBookmarkViewVisible;
    }

    /**
     * Starts the flow with parent id 0.
     */
    public void open() {
        open(0);
    }

    public void openExamDetail(Context context, int examId, boolean isOpenMCQ) {
        SupportUtil.openExamDetail(context, examId, isOpenMCQ);
    }

    public void openExamPage(Activity context) {
        SupportUtil.openExamPage(context);
    }

    public void openMockTest(Activity context, int parentId, int examId, String examName, boolean onlyMock) {
        SupportUtil.openMock(examId, context, examName, parentId, onlyMock);
    }

    /**
     * Passes both the image path and the parent id; the static overload below omits the image and
     * needs a positive parent id.
     */
    public void openPackageActivity(Context context, String imagePath, int parentId) {
        Intent intent = new Intent(context, PackageActivity.class);
        intent.putExtra("image", imagePath);
        intent.putExtra("cat_id", parentId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends the package object itself in the "data" extra instead of a category id.
     */
    public void openPackageActivityWithData(Context context, String imagePath, gk.mokerlib.paid.model.Package packageData) {
        Intent intent = new Intent(context, PackageActivity.class);
        intent.putExtra("image", imagePath);
        intent.putExtra("data", packageData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openSubscriptionPlan(Context context) {
        SupportUtil.openSubscriptionPlan(context);
    }

    public void openSubscriptionPlanDesc(Context context, String subscriptionValue, int packageSize) {
        SupportUtil.openSubscriptionPlanDesc(context, subscriptionValue, packageSize);
    }

    /**
     * Calls every listener under the key, either onSuccess or onFailure with the error text
     * wrapped in an Exception, then clears the list, so each registration fires at most once. An
     * unknown key returns without effect.
     */
    public void refreshOnActionCallBacks(String key, boolean isSuccess, String error) {
        if (callBackHashMap == null || callBackHashMap.get(key) == null) {
            return;
        }
        List<OnActionCallBack> list = callBackHashMap.get(key);
        if (list == null) {
            return;
        }
        if (list.size() > 0) {
            for (OnActionCallBack listener : list) {
                if (isSuccess)
                    listener.onSuccess();
                else listener.onFailure(new Exception(error));
            }
        }
        list.clear();
        if (callBackHashMap.get(key) != null)
            callBackHashMap.get(key).clear();
    }

    public MockerPaidSdk setAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    public MockerPaidSdk setAdsSDK(AdsSDK adsSDK) {
        this.adsSDK = adsSDK;
        return this;
    }


    public MockerPaidSdk setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
        return this;
    }

    /**
     * Registers the listener with the config manager's network monitor, creating the manager if
     * needed, and also keeps it for getConnectivityListener.
     */
    public void setConnectivityListener(int SDKToAddListener, ConnectivityListener connectivityListener) {
        getConfigManager().getNetworkMonitor().setConnectivityListener(SDKToAddListener, connectivityListener);
        this.connectivityListener = connectivityListener;
    }

    public MockerPaidSdk setDisableHomeMenu(boolean disableHomeMenu) {
        this.disableHomeMenu = disableHomeMenu;
        return this;
    }

    public MockerPaidSdk setExitAlert(boolean exitAlert) {
        isExitAlert = exitAlert;
        return this;
    }

    public MockerPaidSdk setFacebookPage(String facebookPage) {
        this.facebookPage = facebookPage;
        return this;
    }

    public MockerPaidSdk setHomeFragment(Fragment homeFragment) {
        this.homeFragment = homeFragment;
        return this;
    }

    public MockerPaidSdk setHomePageTitle(String homePageTitle) {
        this.homePageTitle = homePageTitle;
        return this;
    }

    public MockerPaidSdk setInitOperationListener(InitOperationListener initOperationListener) {
        this.initOperationListener = initOperationListener;
        return this;
    }

    public MockerPaidSdk setLanguageCallback(LanguageCallback languageCallback) {
        this.languageCallback = languageCallback;
        return this;
    }

    /**
     * Setting a login callback turns login support back on.
     */
    public MockerPaidSdk setLoginCallback(MCQPaidLoginCallback loginCallback) {
        disableLoginSupport = false;
        this.loginCallback = loginCallback;
        return this;
    }

    /**
     * Setting login details also turns login support back on.
     */
    public MockerPaidSdk setLoginDetail(PaidLoginDetail loginDetail) {
        disableLoginSupport = false;
        this.loginDetail = loginDetail;
        return this;
    }

    /**
     * Creates the list on first use of a key; duplicates are kept, so the same callback added
     * twice fires twice.
     */
    public void setOnActionCallBacks(String key, OnActionCallBack onActionCallBack) {
        if (callBackHashMap != null) {
            if (callBackHashMap.get(key) == null)
                callBackHashMap.put(key, new ArrayList<>());

            callBackHashMap.get(key).add(onActionCallBack);
        }
    }

    /**
     * Only writes the preference. The parentId field is refreshed by getParentId().
     */
    public MockerPaidSdk setParentId(Context context, int parentId) {
        SharedPrefUtil.setInt(context, "parent_id", parentId);
        return this;
    }

    /**
     * Overrides the instance that init or getPicasso obtained from Picasso.get.
     */
    public void setPicasso(Picasso picasso) {
        this.picasso = picasso;
    }

    /**
     * Stored for other screens to read through isProfileBookmarkViewVisible; nothing else in this
     * class uses it.
     */
    public MockerPaidSdk setProfileBookmarkViewVisible(boolean profileBookmarkViewVisible) {
        isProfileBookmarkViewVisible = profileBookmarkViewVisible;
        return this;
    }

    /**
     * Unlike the no-argument overload, returns the default preferences of the passed context.
     */
    public SharedPreferences getDefaultSharedPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Saves the property as JSON so getAdvanceMCQProperty can restore it after a restart, and
     * caches it. For a CATEGORY home page with exam ids, the exam subject is marked as selected
     * for the current parent id, so openClassForStatus skips exam selection. A null property only
     * shows a toast.
     */
    public void open(AdvanceMCQProperty advanceMCQProperty) {
        if (context != null && advanceMCQProperty != null) {
            SharedPrefUtil.setString(context, AdvanceMCQProperty.getStringKey(), getGson().toJson(advanceMCQProperty));
            this.advanceMCQProperty = advanceMCQProperty;
            if (advanceMCQProperty.getAdMCQHomePageType() == AdMCQHomePageType.CATEGORY && !TextUtils.isEmpty(advanceMCQProperty.getExamIds()))
                SettingPreference.setExamSubjectSelected(MockerPaidSdk.this.context, true, getParentId());

            openClassForStatus();
        } else if (context != null)
            SupportUtil.showToastCentre(context, "Something went wrong, Please restart the Application");
    }

    /**
     * Opens the exam page for the given parent id without writing it to preferences.
     */
    public void openExamPage(Activity context, int parentId) {
        SupportUtil.openExamPage(context, parentId);
    }

    /**
     * Also marks the language setting as opened, so openClassForStatus skips the language screen;
     * without a context nothing is written.
     */
    public MockerPaidSdk setLanguage(boolean isEnglish) {
        if (context != null) {
            SettingPreference.setLanguage(context, isEnglish);
            SettingPreference.setLanguageSettingOpened(context, true);
        }
        return this;
    }

    public interface InitOperationListener {
        void onInitOperations();
    }

    /**
     * Stores the Application rather than the activity as the singleton's context, so the instance
     * does not hold on to the activity.
     */
    public static MockerPaidSdk getInstance(Activity activity) {
        if (mInstance == null && activity != null) {
            mInstance = getInstance(activity.getApplication());
        }
        return mInstance;
    }

    /**
     * Does nothing for a null context or a parent id of zero or less.
     */
    public static void openPackageActivity(Context context, int parentId) {
        if (context != null && parentId > 0) {

            Intent intent = new Intent(context, PackageActivity.class);
            intent.putExtra("cat_id", parentId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * Sends the broadcast whenever the outer check finds no instance, before taking the lock;
     * creation and init then follow the same double check as get.
     */
    public static MockerPaidSdk getInstance(Context context) {
        if (mInstance == null) {
            BroadcastManager.sendBroadcast(context, "ACTION_NAME_UNIQUE", true);
            synchronized (MockerPaidSdk.class) {
                if (mInstance == null) {
                    mInstance = new MockerPaidSdk(context);
                }
                mInstance.init();
            }
        }
        return mInstance;
    }

    /**
     * The parent id is saved before starting the flow, because openClassForStatus reads it from
     * the preferences.
     */
    public void open(int parentId) {
        if (context != null) {
            SharedPrefUtil.setInt(context, "parent_id", parentId);
            openClassForStatus();
        }
    }

    /**
     * Ignores both arguments and only returns this for chaining.
     */
    @Deprecated
    public MockerPaidSdk setHeaderAuthEnc(Context context, String headerAuthEnc) {

        return this;
    }


}
