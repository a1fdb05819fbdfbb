/*
 * Serves as the process-wide hub that starts and connects the app's services. onCreate stores the
 * singleton and opens the database helper, analytics, typeface and push notifications; init(),
 * guarded by isLoaded, then wires config loading, login, the MCQ and paid mock SDKs, stats
 * reporting and storage migration. Most getters build a collaborator on first use and cache it, so
 * callers should use the getters rather than the fields. Login state flows from the login SDK into
 * the LoginDetail and PaidLoginDetail singletons, and syncUserDetails pushes both into the two MCQ
 * SDKs. Downloaded categories and local mock data are parsed on a TaskRunner background task,
 * written through DbHelper.callDBFunction, and followed by a preference flag so a download repeats
 * until one succeeds.
 */
package gk.gkcurrentaffairs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.midanix.AdsSDK;
import com.appfeature.AppsFeature;
import com.appfeature.interfaces.RemoteCallback;
import com.appfeature.interfaces.VersionCallback;
import com.appfeature.utility.AppFeatureLifecycleObserver;
import com.config.config.ConfigManager;
import com.config.config.NetworkCallNotifier;
import com.config.config.RetrofitGenerator;
import com.config.network.BroadcastManager;
import com.config.network.ConnectivityListener;
import com.config.statistics.network.StatsNetworkManager;
import com.config.util.ConfigCallback;
import com.config.util.ConfigUtil;
import com.config.util.CryptoUtil;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.application.ActivityTrackingApplication;
import com.helper.task.TaskRunner;
import com.login.LoginSdk;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.OnLoginCallback;
import com.landelio.LoginDetail;
import com.landelio.MCQSdk;
import com.landelio.MCQTestHandler;
import com.landelio.MCQTheme;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQLoginCallback;
import com.landelio.util.MCQUtil;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.ytplayer.YTPlayer;

import gk.gkcurrentaffairs.analytics.AppAnalytics;
import gk.gkcurrentaffairs.bean.CatBean;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.bean.LocalMockData;
import gk.gkcurrentaffairs.bean.LocalMockList;
import gk.gkcurrentaffairs.bean.MockHomeBean;
import gk.gkcurrentaffairs.editorial.ETTextToSpeechUtil;
import gk.gkcurrentaffairs.history.HistoryManager;
import gk.gkcurrentaffairs.network.ApiEndpointInterface;
import gk.gkcurrentaffairs.network.NetworkUtil;
import gk.gkcurrentaffairs.network.RetrofitServiceGenerator;
import gk.gkcurrentaffairs.onesignal.ResultNotificationOpenedHandler;
import gk.gkcurrentaffairs.onesignal.ResultNotificationReceivedHandler;
import gk.gkcurrentaffairs.setting.SettingPreference;
import gk.gkcurrentaffairs.stats.AppStatsManager;
import gk.gkcurrentaffairs.util.AppData;
import gk.gkcurrentaffairs.util.AppPreferences;
import gk.gkcurrentaffairs.util.AppRemoteConfig;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.Logger;
import gk.gkcurrentaffairs.util.PDFFileUtil;
import gk.gkcurrentaffairs.util.SharedPrefUtil;
import gk.gkcurrentaffairs.util.SupportUtil;
import gk.gkcurrentaffairs.util.UserPreferenceManager;
import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.listeners.MCQPaidLoginCallback;
import gk.mokerlib.paid.setting.LanguageCallback;
import gk.mokerlib.paid.util.PaidLoginDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registered as the app's Application class; getInstance returns the object stored at the start of
 * onCreate, so static access before onCreate yields null.
 */
public class AppApplication extends ActivityTrackingApplication {

    /**
     * Theme colors shared by all screens, written by initColors from the day-mode preference; they
     * keep the values of the last initColors call until it runs again.
     */
    public static int bgColor, titleColor, textColor, cardColor, bgsscTeaching;
    /**
     * Ad switches read through the static accessors; init sets the article and NCERT flags to true
     * on each process start, while sessionAd keeps its default false until setSessionAd is called.
     */
    private static boolean showArticleAd, sessionAd, showNCERTAd;
    /**
     * Assigned as the first step of onCreate so every later call through getInstance during
     * startup sees this object.
     */
    private static AppApplication appApplication;
    String TAG = "devuser";
    private ETTextToSpeechUtil speechUtil;
    private YTPlayer ytPlayer;
    private boolean isFirstNightMode;
    /**
     * Starts false and changes only through setNightModeCalledSecondTime.
     */
    private boolean isNightModeCalledSecondTime = false;
    /**
     * Notification ids already handled in this process, used by isNotificationValid to drop
     * repeats; held only in memory, so it is empty again after a process restart.
     */
    private final List<Integer> notificationIdList = new ArrayList<>();
    /**
     * Ids recorded by updateDynamicUrl and consumed one at a time by isDynamicUrlValid; duplicates
     * are kept as separate entries.
     */
    private final List<String> dynamicUrlList = new ArrayList<>();
    private Picasso picasso;
    /**
     * Retrofit service objects, each created on the first call to its getter and reused
     * afterwards.
     */
    private ApiEndpointInterface apiEndpointInterface, wordTranslatorEndPoint, dictionaryEndPoint;
    private ApiEndpointInterface apiDictEndpointInterface;
    private ApiEndpointInterface baseServercalls;
    private ApiEndpointInterface retrofitMarketPlace;
    /**
     * Makes the body of init run at most once per process, however many activities call it.
     */
    private boolean isLoaded = false;
    /**
     * Preference key whose missing value counts as true, so clearResultCache clears results on the
     * first run only.
     */
    private String RESULT_CACHE = "result_cache";
    /**
     * Language-change listeners keyed by a caller-chosen string; registering again under the same
     * key replaces the older listener.
     */
    private HashMap<String, OnLanguageChangedCallBack> onLanguageChangedCallBacks;
    private BroadcastManager broadcast;
    /**
     * Limits configReceiver to a single syncData per config-loaded cycle; initOperations resets it
     * so the next broadcast syncs again.
     */
    private boolean isSync = false;
    private ConfigManager configManager;

    /**
     * Registered in registerReceiver for the package-specific config-loaded action; the first
     * broadcast after a reset starts the category and mock-data downloads.
     */
    BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isSync) {
                syncData();
                isSync = true;
            }
        }
    };
    private MCQSdk mcqSdk;
    private Typeface typeface;
    private AppAnalytics appAnalytics;
    private DbHelper dbHelper;
    private MCQTestHandler mcqTestHandler;
    private LoginSdk loginSdk = null;
    private AppsFeature appsFeature;
    private AppRemoteConfig appRemoteConfig;
    private MockerPaidSdk mockerPaidSdk;
    private AdsSDK adsSDK = null;
    private StatsNetworkManager statsNetworkManager;
    /**
     * Listeners for article stats changes; additions are synchronized on the list itself and
     * dispatchArticleStatsUpdated calls them in the order they were added.
     */
    private final ArrayList<MCQCallback.StatsListener> mStatsCallbacks = new ArrayList<>();
    /**
     * Listeners for PDF stats changes, handled the same way as mStatsCallbacks.
     */
    private final ArrayList<MCQCallback.StatsListener> mPDFCallbacks = new ArrayList<>();
    /**
     * One-shot callback stored when the MCQ SDK asks to open login; loginSuccessfulUpdate calls it
     * and then sets it back to null.
     */
    private MCQLoginCallback.LoginSuccessful mcqLoginCallback;
    /**
     * One-shot callback stored when the paid SDK asks to open login; it fires only on a successful
     * login and is then cleared.
     */
    private MCQPaidLoginCallback.LoginSuccessful mPaidLoginCallback;

    public static AppApplication getInstance() {
        return appApplication;
    }

    public static boolean isSessionAd() {
        return sessionAd;
    }

    public static void setSessionAd(boolean sessionAd) {
        AppApplication.sessionAd = sessionAd;
    }

    public static boolean isShowArticleAd() {
        return showArticleAd;
    }

    public static void setShowArticleAd(boolean isShowArticleAd) {
        AppApplication.showArticleAd = isShowArticleAd;
    }

    public static boolean isShowNCERTAd() {
        return showNCERTAd;
    }

    public static void setShowNCERTAd(boolean isNCERTAd) {
        AppApplication.showNCERTAd = isNCERTAd;
    }

    /**
     * Removes the stored "api_url" preference once and then sets the flush flag, so later calls
     * leave the preferences alone.
     */
    private void handleVersion() {
        if (!AppPreferences.isHostnameFlush(this)) {
            AppPreferences.getSharedPreferenceObj(this).edit().remove("api_url").apply();
            AppPreferences.setHostnameFlush(this, true);
        }
    }

    /**
     * Order matters here: Firebase is initialized before config, getConfigManager inside
     * initConfig fills the configManager field before initLoginSDK passes it to the login SDK, and
     * getMockerSDKPaid runs initAds through getAdsSDK, so an AdsSDK has been constructed before
     * getMCQSdk reads AdsSDK.getInstance().
     */
    public void init() {
        if (!isLoaded) {
            handleVersion();
            initVersion();
            AppApplication.setShowArticleAd(true);
            AppApplication.setShowNCERTAd(true);
            handleVersion();
            picasso = Picasso.get();
            initConfig();
            handlePaidMcqEnglish();
            initLoginSDK();
            mockerPaidSdk = getMockerSDKPaid();
            mcqSdk = getMCQSdk();
            // initialize singleton handler for mcq test module
            mcqTestHandler = new MCQTestHandler(AppApplication.this);
            clearResultCache();
            // Captured once at load time, so changing the day-mode preference later does not
            // change what isFirstNightMode reports.
            isFirstNightMode = !AppPreferences.isDayMode(this);
            isLoaded = true;
            // Both stats lists get a listener that forwards to onEventStatsUpdate; that method
            // does nothing until statsNetworkManager is assigned a few lines below.
            addArticleStatisticsCallbacks(new MCQCallback.StatsListener() {
                @Override
                public void onStatsUpdated() {
                    onEventStatsUpdate();
                }
            });
            addPDFStatisticsCallbacks(new MCQCallback.StatsListener() {
                @Override
                public void onStatsUpdated() {
                    onEventStatsUpdate();
                }
            });
            // Adapts AppStatsManager to the StatsDataListener interface so the network stats
            // manager can check for pending data, read the final payload and clear it, all through
            // this one source.
            statsNetworkManager = StatsNetworkManager.getInstance(appApplication, new ConfigCallback.StatsDataListener() {
                @Override
                public void clear() {
                    AppStatsManager.getInstance(appApplication).clear();
                }

                @Override
                public String getFinalStatsData() {
                    return AppStatsManager.getInstance(appApplication).getFinalStatsData();
                }

                @Override
                public boolean isDataAvailable() {
                    return AppStatsManager.getInstance(appApplication).isDataAvailable();
                }
            });

            PDFFileUtil.initStorageMigrationOnApiLevel29(AppApplication.this);

            // Trims old history records on each process start, after the MCQ SDK (which sets the
            // maximum history count) has been built.
            HistoryManager.getInstance(AppApplication.getInstance()).clearAllHistoryOldRecords();
        }
    }

    /**
     * If registration is complete, copies the login SDK profile (image turned into a full URL)
     * into LoginDetail and the MCQ SDK, then returns syncUserDetails, which is true only when both
     * LoginDetail and PaidLoginDetail hold a non-empty user id; the MCQ SDK uses this as its login
     * status.
     */
    private boolean updateUserDetails() {
        if (AppApplication.getInstance().getLoginSdk() != null &&
                AppApplication.getInstance().getLoginSdk().isRegComplete()) {
            AppApplication.getInstance().updateUserDetail(appApplication,
                    true,
                    getLoginSdk().getUserId(),
                    getLoginSdk().getUserFirebaseId(),
                    getLoginSdk().getUserName(),
                    getUserImageUrl(getLoginSdk().getUserImage()),
                    getLoginSdk().getEmailId());
        }

        return syncUserDetails();
    }

    /**
     * Requires a non-empty user id in both detail singletons; if either is empty, neither SDK
     * receives login details and the result is false.
     */
    private boolean syncUserDetails() {
        boolean isUserDetailOk = false;

        if (!TextUtils.isEmpty(LoginDetail.getInstance(AppApplication.getInstance()).getUserId()) &&
                !TextUtils.isEmpty(PaidLoginDetail.getInstance(AppApplication.getInstance()).getUserId())) {
            getMCQSdk().setLoginDetail(LoginDetail.getInstance(AppApplication.getInstance()));
            getMockerSDKPaid().setLoginDetail(PaidLoginDetail.getInstance(AppApplication.getInstance()));
            isUserDetailOk = true;
        }
        return isUserDetailOk;
    }

    /**
     * Relative image names get the image base from SupportUtil prepended, so "a.jpg" becomes base
     * + "a.jpg"; values starting with "http" or "file:" pass through unchanged, and null returns
     * null.
     */
    private String getUserImageUrl(String userImage) {
        if (userImage != null && !userImage.startsWith("http") && !userImage.startsWith("file:")) {
            userImage = SupportUtil.getUserImageUrl() + userImage;
        }

        return userImage;
    }

    /**
     * Chooses between the fixed config address and the stored base URL with "get-config?id="
     * appended; the caller adds the id value.
     */
    private String getUrl(boolean useFixedHost) {
        return useFixedHost ? "http://config-host.example/get-app-config/gk-hindi/?id="
                : AppPreferences.getBaseUrl(this) + "get-config?id=";
    }

    /**
     * getConfigManager runs first so the configManager field is set before loadConfigFromServer
     * and the remote-config callback check it.
     */
    private void initConfig() {
        getConfigManager();
        loadConfigFromServer();
        initRemoteConfig();
    }

    /**
     * When remote config has loaded, the callback hands the encrypted security code to the config
     * manager and starts the config load if it has not finished yet; nothing happens while
     * configManager is still null.
     */
    private void initRemoteConfig() {
        CryptoUtil.initRemoteConfig(getInstance(), new CryptoUtil.onRemoteConfigLoad() {
            @Override
            public void onRemoteConfigLoad() {
                if (configManager != null) {
                    configManager.setSecurityCodeEnc(CryptoUtil.getUuidEncrypt(AppApplication.getInstance()));

                    if (!configManager.isConfigLoaded()) {
                        loadConfigFromServer();
                    }
                }
            }
        });
    }

    private void initVersion() {
        FirebaseApp.initializeApp(this);
    }

    /**
     * Loads config when it is not loaded yet and either the encrypted uuid is available or
     * security-code encryption is off. Example: uuid empty and encryption on makes the first test
     * false, so the second branch starts remote config, whose callback calls this method again. If
     * config is loaded and the uuid is present, nothing happens.
     */
    private void loadConfigFromServer() {
        if ((!TextUtils.isEmpty(CryptoUtil.getUuidEncrypt(this))
                || !getConfigManager().isSecurityCodeEnc) && !getConfigManager().isConfigLoaded()) {
            getConfigManager().loadConfig();
        } else if (TextUtils.isEmpty(CryptoUtil.getUuidEncrypt(this))) {
            initRemoteConfig();
        }
    }

    /**
     * One-time default: on the first run with the English locale, the paid module language is set
     * to English and the settings flag is recorded, so a language the user picks later is not
     * overwritten.
     */
    private void handlePaidMcqEnglish() {
        if (SupportUtil.isEnglish(this) && !SharedPrefUtil.getBoolean(this, "IS_PAID_MCQ_SETTINGS")) {
            SharedPrefUtil.setBoolean(this, "paid_lang_eng", true);
            SharedPrefUtil.setBoolean(this, "IS_PAID_MCQ_SETTINGS", true);
        }
    }

    /**
     * Builds the login SDK once; a successful login refreshes the shared login details, fires any
     * pending one-shot login callbacks and retries the preference sync, while a failed login is
     * ignored.
     */
    private void initLoginSDK() {
        if (loginSdk == null) {
            loginSdk = LoginSdk.getInstance(this, configManager)
                    .setEnableFeatures(true, true)
                    .setLoginCallbackSingleton(new OnLoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            updateUserDetailOnSdk();
                            loginSuccessfulUpdate(true);
                            syncUserPreferenceToServer();
                        }

                        @Override
                        public void onLoginFailure(Exception error) {

                        }
                    });

            loginSdk.setUserImageUrl(SupportUtil.getUserImageUrl());

            SupportUtil.handlePreVersionLogin();
        }
    }

    /**
     * Pushes the login SDK's current profile into LoginDetail and PaidLoginDetail with the success
     * flag set, through refreshLoginDataForLibs.
     */
    private void updateUserDetailOnSdk() {
        refreshLoginDataForLibs(AppApplication.getInstance(),
                true,
                getLoginSdk().getUserId(),
                getLoginSdk().getUserFirebaseId(),
                getLoginSdk().getUserName(),
                getUserImageUrl(getLoginSdk().getUserImage()),
                getLoginSdk().getEmailId());
    }

    /**
     * Runs two independent downloads, mock data and mock list, each guarded by its own preference
     * flag. A flag is set only inside the DB callable after a non-empty list has been inserted, so
     * a failure, an empty body, an empty list or malformed JSON leaves the flag unset and the
     * download runs again on the next syncData.
     */
    private void syncLocalData() {
        if (!AppPreferences.isLOCAL_DATA(this)) {
            Map<String, String> params = new HashMap<>(1);
            params.put("id", getPackageName());
            AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, "gk_main_host", "gk-mock-data", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    NetworkCallNotifier.notifyFailure(this, call, t);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    NetworkCallNotifier.notifyResponse(this, call, response);
                }

                @Override
                public void onComplete(final boolean status, final String data) {
                    // Parsing and the DB handoff run on a TaskRunner background task rather than
                    // on the network callback's thread.
                    TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            if (status && !SupportUtil.isEmptyOrNull(data)) {
                                try {
                                    final List<LocalMockData> list = ConfigManager.getGson().fromJson(data, new TypeToken<List<LocalMockData>>() {
                                    }.getType());
                                    if (list != null && list.size() > 0) {
                                        dbHelper.callDBFunction(new Callable<Void>() {
                                            @Override
                                            public Void call() throws Exception {
                                                dbHelper.insertMockTestLocal(list);
                                                AppPreferences.setLOCAL_DATA(appApplication.getApplicationContext(), true);
                                                return null;
                                            }
                                        });
                                    }

                                } catch (JsonSyntaxException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            return null;
                        }
                    });

                }
            });

        }
        // Checked separately from the mock-data flag, so one download can succeed while the other
        // is retried later.
        if (!AppPreferences.isLOCAL_DATAList(this)) {
            Map<String, String> params = new HashMap<>(1);
            params.put("id", getPackageName());
            AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, "gk_main_host", "gk-mock-list", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    NetworkCallNotifier.notifyFailure(this, call, t);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    NetworkCallNotifier.notifyResponse(this, call, response);
                }

                @Override
                public void onComplete(final boolean status, final String data) {

                    TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            if (status && !SupportUtil.isEmptyOrNull(data)) {
                                try {
                                    final List<LocalMockList> list = ConfigManager.getGson().fromJson(data, new TypeToken<List<LocalMockList>>() {
                                    }.getType());

                                    if (list != null && list.size() > 0) {
                                        dbHelper.callDBFunction(new Callable<Void>() {
                                            @Override
                                            public Void call() throws Exception {
                                                dbHelper.insertMockTestListLocal(list);
                                                AppPreferences.setLOCAL_DATAList(appApplication.getApplicationContext(), true);
                                                return null;
                                            }
                                        });


                                    }
                                } catch (JsonSyntaxException ex) {
                                    ex.printStackTrace();
                                }

                            }
                            return null;
                        }
                    });
                }
            });


        }

    }

    /**
     * Pairs names and ids by index from two resource arrays, so the name array must be at least as
     * long as the id array; each CatBean gets 6 as its third constructor argument. It is called
     * from inside getCatData's DB callable, after the server categories are inserted.
     */
    private void insertCatEngMock() {
        String[] catName = getResources().getStringArray(R.array.eng_mock_cat);
        int[] catIds = getResources().getIntArray(R.array.eng_mock_cat_ids);
        final List<CatBean> catBeen = new ArrayList<>(catIds.length);
        for (int i = 0; i < catIds.length; i++) {
            catBeen.add(new CatBean(catName[i], catIds[i], 6));
        }

        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.insertCat(catBeen);

                return null;
            }
        });


    }

    /**
     * Opens the login page only when the login SDK exists and a context is given; a null context
     * does nothing.
     */
    private void handleUserLogin(final Context context, final boolean isDeleteAllowed) {
        if (getInstance().getLoginSdk() != null) {
            if (context != null) {
                getLoginSdk().openLoginPage(context, isDeleteAllowed);
            }
        }
    }

    /**
     * Notifies every registered article stats listener, in the order they were added.
     */
    public void dispatchArticleStatsUpdated() {
        for (MCQCallback.StatsListener listener : mStatsCallbacks) {
            listener.onStatsUpdated();
        }
    }

    /**
     * Notifies every registered PDF stats listener, in the order they were added.
     */
    public void dispatchPDFStatsUpdated() {
        for (MCQCallback.StatsListener listener : mPDFCallbacks) {
            listener.onStatsUpdated();
        }
    }

    /**
     * Null check because listeners can fire before init has created statsNetworkManager.
     */
    private void onEventStatsUpdate() {
        if (statsNetworkManager != null) {
            statsNetworkManager.onEventUpdate();
        }
    }

    public void addArticleStatisticsCallbacks(MCQCallback.StatsListener callbacks) {

        synchronized (mStatsCallbacks) {
            mStatsCallbacks.add(callbacks);
        }
    }

    public void addPDFStatisticsCallbacks(MCQCallback.StatsListener callbacks) {

        synchronized (mPDFCallbacks) {
            mPDFCallbacks.add(callbacks);
        }
    }

    /**
     * Converts the app's MockHomeBean to the MCQ SDK bean and delegates, with ads allowed.
     */
    public void openMockTest(CategoryProperty property, int catId, String catName, MockHomeBean mockHomeBean) {
        openMockTest(property, catId, catName, SupportUtil.getMCQMockHomeBean(mockHomeBean));
    }

    /**
     * Defaults hasAdsAllowed to true.
     */
    public void openMockTest(CategoryProperty property, int catId, String catName, MCQMockHomeBean mockHomeBean) {
        openMockTest(property, catId, catName, mockHomeBean, true);
    }

    /**
     * Maps the app category property, id and name to the MCQ SDK property before opening the mock
     * test.
     */
    public void openMockTest(CategoryProperty property, int catId, String catName, MCQMockHomeBean mockHomeBean, boolean hasAdsAllowed) {
        MCQCategoryProperty mcqCategoryProperty = MCQUtil.getCatProperty(property, catId, catName);
        AppApplication.getInstance().getMCQSdk().openMockTest(appApplication, mockHomeBean, mcqCategoryProperty, hasAdsAllowed);
    }

    /**
     * Registers two receivers: the BroadcastManager one on "ACTION_NAME_UNIQUE" rebuilds the paid
     * SDK, and configReceiver listens for packageName + "_config_loaded". unregisterReceiver
     * removes both.
     */
    public void registerReceiver() {
        broadcast = new BroadcastManager(appApplication, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reInitializePaidMocker();
            }
        });

        broadcast.register("ACTION_NAME_UNIQUE");

        registerReceiver(configReceiver, new IntentFilter(getPackageName() + "_config_loaded"));
    }

    /**
     * Replaces the cached paid SDK with a newly built one, so later getMockerSDKPaid calls return
     * the new instance.
     */
    public void reInitializePaidMocker() {
        Logger.e("@Test", "reInitializePaidMocker");
        mockerPaidSdk = newMockerSDKPaid();
    }

    /**
     * Fetches home categories with parent_id "0" only while the category-loaded flag is unset and
     * configManager exists. Inside one DB callable it inserts the categories, adds the English
     * mock categories, refreshes AppData and then sets the flag, so the flag is set only after the
     * insert has run.
     */
    public void getCatData() {
        if (!AppPreferences.isCategoryLoaded(this) && configManager != null) {
            Map<String, String> params = new HashMap<>(2);
            params.put("id", getPackageName());
            params.put("parent_id", "0");
            configManager.getData(ConfigManager.GET, "gk_main_host", "get-home-data", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    NetworkCallNotifier.notifyFailure(this, call, t);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    NetworkCallNotifier.notifyResponse(this, call, response);
                }

                @Override
                public void onComplete(final boolean status, final String data) {
                    TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            if (status && !SupportUtil.isEmptyOrNull(data)) {
                                try {
                                    final List<CatBean> list = ConfigManager.getGson().fromJson(data, new TypeToken<List<CatBean>>() {
                                    }.getType());
                                    if (list != null && list.size() > 0) {
                                        dbHelper.callDBFunction(new Callable<Void>() {
                                            @Override
                                            public Void call() throws Exception {
                                                dbHelper.insertCat(list);
                                                insertCatEngMock();
                                                AppData.getInstance().refreshCatData();
                                                AppPreferences.setCategoryLoaded(AppApplication.getInstance(), true);
                                                return null;
                                            }
                                        });
                                    }
                                } catch (JsonSyntaxException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            return null;
                        }
                    });

                }
            });
        }
    }

    /**
     * Only a latest config is used: a non-empty "youtube_key" value is copied to shared
     * preferences, and an empty or missing value leaves the stored key as it is.
     */
    private void updateRemoteConfigData(boolean isConfigLoaded) {
        if (isConfigLoaded) {
            if (appRemoteConfig != null && appRemoteConfig.getConfigValueMap() != null) {
                String youtubeKey = appRemoteConfig.getString("youtube_key");
                if (!TextUtils.isEmpty(youtubeKey)) {
                    SharedPrefUtil.setString("youtube_key", youtubeKey);
                }


            }
        }
    }

    /**
     * The singleton is stored before any other step because the helpers called here reach it
     * through getInstance. syncUserPreferenceToServer runs last and goes through getConfigManager,
     * so the config manager is created during onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Logger.e("appApplication", "onCreate");
        appApplication = this;
        dbHelper = getDBObject();
        appAnalytics = AppAnalytics.get(this);
        // Loads the app font from assets once; getTypeface returns this object to the rest of the
        // app.
        typeface = Typeface.createFromAsset(getAssets(), "rr.ttf");
        initOneSignal();
        AppFeatureLifecycleObserver.getInstance().register(this);
        syncUserPreferenceToServer();
    }

    /**
     * Sets up OneSignal with the app's receive and open handlers; notifications arriving while the
     * app is in the foreground are still shown as notifications. The observer reacts only to the
     * change from unsubscribed to subscribed, stores the new player id under "PLAYER_ID" and
     * passes it to syncToServer.
     */
    private void initOneSignal() {
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new ResultNotificationReceivedHandler())
                .setNotificationOpenedHandler(new ResultNotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .autoPromptLocation(true)
                .init();

        OneSignal.addSubscriptionObserver(new OSSubscriptionObserver() {
            @Override
            public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
                if (!stateChanges.getFrom().getSubscribed() && stateChanges.getTo().getSubscribed()) {
                    final String playerId = stateChanges.getTo().getUserId();
                    SharedPrefUtil.setString("PLAYER_ID", playerId);
                    syncToServer(playerId);
                }
            }
        });
    }

    private void syncToServer(String playerId) {
    }

    /**
     * Runs once per install: the flag defaults to true, so the first call queues the result clear
     * through the DB helper and writes false right away, and later calls skip it.
     */
    public void clearResultCache() {
        if (getDefaultSharedPref(appApplication).getBoolean(RESULT_CACHE, true)) {
            dbHelper.callDBFunction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    dbHelper.clearResult();
                    return null;
                }
            });
            SharedPreferences.Editor editor = getDefaultSharedPref(appApplication).edit();
            editor.putBoolean(RESULT_CACHE, false);
            editor.apply();
        }
    }

    /**
     * Creates the config manager on first use with the security code and the encrypted uuid
     * available at that moment, security-code encryption on and statistics set by the build
     * flavour; later calls return the same instance.
     */
    public ConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = ConfigManager.getInstance(this, ConfigUtil.getSecurityCode(this),
                    CryptoUtil.getUuidEncrypt(this), false).setSecurityCodeEnc(true).setEnableStatistics(SupportUtil.isEnableStatsInCurrentFlavour(this));
        }
        return configManager;
    }

    /**
     * Lazily creates the login SDK, so any caller, including syncUserPreferenceToServer, can
     * trigger its setup.
     */
    public LoginSdk getLoginSdk() {
        if (loginSdk == null)
            initLoginSDK();
        return loginSdk;
    }

    public AppAnalytics getAppAnalytics() {
        if (appAnalytics == null) {
            appAnalytics = AppAnalytics.get(appApplication);
        }
        return appAnalytics;
    }

    public void startOperationOnPrimaryActivity(AppCompatActivity activity) {
        initAppFeature(activity);
    }

    public DbHelper getDBObject() {
        if (dbHelper == null) {
            dbHelper = DbHelper.getInstance(this);
        }
        return dbHelper;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Day mode uses light grays, white cards and the primary color for titles; night mode uses
     * near-black backgrounds with white text and titles. bgsscTeaching gets the same value in both
     * branches.
     */
    public void initColors(Context context) {
        if (AppPreferences.isDayMode(context)) {
            bgColor = Color.parseColor("#e6e8e8");
            cardColor = Color.parseColor("#FFFFFF");
            textColor = Color.parseColor("#292929");
            bgsscTeaching = Color.parseColor("#F4F6F9");
            titleColor = ContextCompat.getColor(context, R.color.colorPrimary);

        } else {
            bgColor = Color.parseColor("#111113");
            cardColor = Color.parseColor("#212123");
            textColor = Color.WHITE;
            titleColor = Color.WHITE;
            bgsscTeaching = Color.parseColor("#F4F6F9");
        }
    }

    /**
     * Sets the process-wide night mode from the day-mode preference and then refreshes the static
     * colors to match.
     */
    public void initTheme(Context context) {
        if (!AppPreferences.isDayMode(context)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        initColors(context);
    }

    /**
     * Sets night mode for one activity only, overriding the process-wide default from initTheme.
     */
    public void setTheme(AppCompatActivity activity) {
        if (!AppPreferences.isDayMode(activity)) {
            activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    public boolean isFirstNightMode() {
        return isFirstNightMode;
    }


    public boolean isModeCalledSecondTime() {
        return isNightModeCalledSecondTime;
    }

    public void setNightModeCalledSecondTime(boolean modeCalledSecondTime) {
        this.isNightModeCalledSecondTime = modeCalledSecondTime;
    }

    /**
     * Returns true the first time an id is seen and records it, and false on repeats. Example:
     * "42" gives true, then false, and true again after removeItemNotificationIdList(42). A null
     * or non-numeric string makes parseInt throw NumberFormatException.
     */
    public boolean isNotificationValid(String notificationid) {
        int id = Integer.parseInt(notificationid);
        if (notificationIdList.contains(id)) {
            return false;
        }
        notificationIdList.add(id);
        return true;
    }

    public void removeItemNotificationIdList(int id) {
        try {
            if (notificationIdList != null && notificationIdList.contains(id)) {
                // Removes by index from indexOf, because remove(int) on a List<Integer> treats its
                // argument as a position, not a value.
                notificationIdList.remove(notificationIdList.indexOf(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDynamicUrl(String id) {
        dynamicUrlList.add(id);
    }

    /**
     * Returns false for a recorded id and removes one occurrence of it. Example: after one
     * updateDynamicUrl("x"), the first check gives false and the next gives true.
     */
    public boolean isDynamicUrlValid(String id) {
        boolean isValid = !dynamicUrlList.contains(id);
        if (!isValid) {
            dynamicUrlList.remove(id);
        }
        return isValid;
    }

    public void setPicasso() {
        picasso = Picasso.get();
    }

    public Picasso getPicasso() {
        if (picasso == null) {
            picasso = Picasso.get();
        }
        return picasso;
    }

    /**
     * Creates the map on first registration; a second callback under the same key replaces the
     * first.
     */
    public void setOnLanguageChangedCallBacks(OnLanguageChangedCallBack callBack, String key) {
        if (onLanguageChangedCallBacks == null) {
            onLanguageChangedCallBacks = new HashMap<>();
        }
        onLanguageChangedCallBacks.put(key, callBack);
    }

    /**
     * Calls every registered callback that is non-null, in the map's iteration order, which is not
     * guaranteed to follow registration order.
     */
    public void refreshOnLanguageChangedCallBacks() {
        if (onLanguageChangedCallBacks != null && onLanguageChangedCallBacks.size() > 0) {
            for (String key : onLanguageChangedCallBacks.keySet()) {
                if (onLanguageChangedCallBacks.get(key) != null) {
                    onLanguageChangedCallBacks.get(key).onLanguageChanged();
                }
            }
        }
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    public void openMCQBookmark(Context context) {
        getMCQSdk().openBookmarkActivity(context);
    }

    /**
     * Skips the sync if the preferences are already marked as synced. With config loaded, it sends
     * them only when both the user's Firebase id and the stored preferences are non-empty.
     * Otherwise it registers a listener keyed by this object's hashCode that retries once the
     * network reconnects and then removes itself.
     */
    private void syncUserPreferenceToServer() {
        if (AppApplication.getInstance() != null && !UserPreferenceManager.isUserPreferenceSyncToServer(AppApplication.getInstance())) {
            if (getConfigManager().isConfigLoaded()) {
                String userId = AppApplication.getInstance().getLoginSdk().getUserFirebaseId();
                String userPreferences = UserPreferenceManager.getUserPreference(AppApplication.getInstance());
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userPreferences)) {
                    NetworkUtil.saveUserPreferences(AppApplication.getInstance(), userId, userPreferences);
                }
            } else {
                getConfigManager().getNetworkMonitor().setConnectivityListener(AppApplication.getInstance().hashCode(), new ConnectivityListener() {
                    @Override
                    public void onNetworkStateChanged(boolean connected, boolean isReconnect) {
                        if (connected && isReconnect) {
                            syncUserPreferenceToServer();
                            AppApplication.getInstance().getConfigManager().getNetworkMonitor().removeConnectivityListener(AppApplication.getInstance().hashCode());
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the remote config helper once; its patch callback passes the isLatest flag to
     * updateRemoteConfigData.
     */
    private void initAppRemoteConfig(Activity activity) {
        if (appRemoteConfig == null) {
            appRemoteConfig = new AppRemoteConfig(activity, new AppRemoteConfig.OnPatchCallback() {
                @Override
                public void onPatchCallback(boolean isLatest) {
                    updateRemoteConfigData(isLatest);
                }
            });
        }
    }

    /**
     * Creates the feature manager once, from the first activity that asks; that activity is
     * registered as a version or remote callback only if it implements the matching interface, and
     * later activities are not registered here.
     */
    public void initAppFeature(final Activity activity) {
        if (appsFeature == null) {
            appsFeature = AppsFeature.getInstance(activity, 112);  // initialise the appsfeatures
            //VersionCallback - activity implements VersionCallback (init this callback.)
            if (activity instanceof VersionCallback) {
                appsFeature.addVersionCallback((VersionCallback) activity);//setting version callback
            }
            if (activity instanceof RemoteCallback) {
                appsFeature.addRemoteCallback(activity.hashCode(), (RemoteCallback) activity);
            }
            appsFeature.init();
        }
    }

    /**
     * Lazily initializes with the given activity, so the first caller's activity becomes the
     * registered callback.
     */
    public AppsFeature getAppsFeature(Activity activity) {
        if (appsFeature == null) {
            initAppFeature(activity);
        }
        return appsFeature;
    }

    /**
     * Writes the same profile into LoginDetail and PaidLoginDetail; the email goes only to
     * LoginDetail. The stored "photoUrl" is taken from the login SDK image, not from the imageUrl
     * argument. syncUserDetails then pushes both details into the SDKs if both user ids are
     * present.
     */
    public void refreshLoginDataForLibs(Context context, boolean isLoginSuccess, String userId, String uuidId, String name, String imageUrl, String emailId) {
        LoginSharedPrefUtil.setString("photoUrl", getUserImageUrl(getLoginSdk().getUserImage()));

        LoginDetail.getInstance(context)
                .setLoginComplete(isLoginSuccess)
                .setUserFirebaseId(uuidId)
                .setUserId(userId)
                .setUserName(name)
                .setUserImage(imageUrl)
                .setEmailId(emailId);

        PaidLoginDetail.getInstance(context)
                .setLoginComplete(isLoginSuccess)
                .setUserFirebaseId(uuidId)
                .setUserId(userId)
                .setUserName(name)
                .setUserImage(imageUrl);

        syncUserDetails();
    }

    public void refreshOnLanguageChange() {
        AppData.getInstance().initData();
    }

    /**
     * Does nothing until registration is complete. The paid callback fires only on success, while
     * the MCQ callback receives the flag either way; each is cleared after firing so it runs only
     * once.
     */
    public void loginSuccessfulUpdate(boolean isLoginSuccess) {
        if (AppApplication.getInstance().getLoginSdk().isRegComplete()) {
            if (mPaidLoginCallback != null && isLoginSuccess) {
                mPaidLoginCallback.onLoginSuccessful();
                mPaidLoginCallback = null;
            }

            if (mcqLoginCallback != null) {
                mcqLoginCallback.onLoginSuccessful(isLoginSuccess);
                mcqLoginCallback = null;
            }
        }
    }

    public ETTextToSpeechUtil getTextSpeech(Context context) {
        if (speechUtil == null) {
            speechUtil = ETTextToSpeechUtil.getInstance(context);
        }
        return speechUtil;
    }

    /**
     * Built only when the config manager exposes a "host_word_translate" alias; until then it
     * returns null and tries again on the next call.
     */
    public ApiEndpointInterface getWordTranslatorApiEndpointInterface(Context context) {
        if (wordTranslatorEndPoint == null) {
            if (AppApplication.getInstance().getConfigManager() != null && AppApplication.getInstance().getConfigManager().getHostAlias() != null) {
                String hostWordTranslate = AppApplication.getInstance().getConfigManager().getHostAlias().get("host_word_translate");
                if (hostWordTranslate != null) {
                    wordTranslatorEndPoint = RetrofitGenerator.getClient(hostWordTranslate, ConfigUtil.getSecurityCode(context), CryptoUtil.getUuidEncrypt(context)).create(ApiEndpointInterface.class);
                }
            }
        }
        return wordTranslatorEndPoint;
    }

    /**
     * Delegates construction to NetworkUtil and caches the result for later calls.
     */
    public ApiEndpointInterface getTranslatorApiEndpointInterface(Context context) {
        if (apiEndpointInterface == null) {
            apiEndpointInterface = NetworkUtil.getTranslatorApiEndpointInterface(context);
        }
        return apiEndpointInterface;
    }

    public ApiEndpointInterface getDictionaryApiEndpointInterface(Context context) {
        if (apiDictEndpointInterface == null) {
            apiDictEndpointInterface = NetworkUtil.getDictionaryApiEndpointInterface(context);
        }
        return apiDictEndpointInterface;
    }

    /**
     * Each client below is built once from RetrofitServiceGenerator and reused; note that the base
     * client is created with true and the others with false.
     */
    public ApiEndpointInterface getDictionaryEndPoint() {
        if (dictionaryEndPoint == null) {
            dictionaryEndPoint = RetrofitServiceGenerator.getDictClient(this, false).create(ApiEndpointInterface.class);
        }
        return dictionaryEndPoint;
    }

    public ApiEndpointInterface getRetrofitMarketPlace() {
        if (retrofitMarketPlace == null) {
            retrofitMarketPlace = RetrofitServiceGenerator.getClientMarketPlace(this, false).create(ApiEndpointInterface.class);
        }
        return retrofitMarketPlace;
    }

    public ApiEndpointInterface getBaseClientObject() {
        if (baseServercalls == null) {
            baseServercalls = RetrofitServiceGenerator.getBaseClient(this, true).create(ApiEndpointInterface.class);
        }
        return baseServercalls;
    }

    /**
     * Sets the ads-enabled flag on every call, but constructs the AdsSDK and sets its page count
     * to 5 only the first time.
     */
    public void initAds() {
        AdsSDK.setAdsEnable(this, true);
        if (adsSDK == null) {
            adsSDK = new AdsSDK(this, false, getPackageName());
            AdsSDK.getInstance().setPageCount(5);
        }
    }

    /**
     * Goes through initAds, so each call sets the enabled flag again before returning the cached
     * SDK.
     */
    public AdsSDK getAdsSDK() {
        initAds();
        return adsSDK;
    }

    public MCQTestHandler getMcqTestHandler() {
        if (mcqTestHandler == null) {
            mcqTestHandler = new MCQTestHandler(AppApplication.this);
        }
        return mcqTestHandler;
    }

    /**
     * Configures the MCQ SDK once, using the database file "gk.sqlite" with version 33 and keeping
     * up to 250 old history records. Its login callback stores a one-shot callback and opens the
     * login page, login status comes from updateUserDetails, and stats changes are forwarded to
     * onEventStatsUpdate.
     */
    public MCQSdk getMCQSdk() {
        if (mcqSdk == null) {
            mcqSdk = MCQSdk.getInstance()
                    .setAdsSDK(AdsSDK.getInstance())
                    .setBookmarkViewVisible(true)
                    .setMaxCountHistoryOldRecords(250)
                    .setDBProperties(this, "gk.sqlite", 33)
                    .setMcqTheme(new MCQTheme().setDesign(10002))
                    .setConfigManager(ConfigManager.getInstance())
                    .setLoginCallback(new MCQLoginCallback() {
                        @Override
                        public void openLoginWindow(Context context, LoginSuccessful loginSuccessful) {
                            mcqLoginCallback = loginSuccessful;
                            AppApplication.this.handleUserLogin(context, false);
                        }

                        @Override
                        public boolean onLoginStatus() {
                            return updateUserDetails();
                        }
                    })
                    .addStatisticsCallbacks(new MCQCallback.StatsListener() {
                        @Override
                        public void onStatsUpdated() {
                            onEventStatsUpdate();
                        }
                    });

            mcqSdk.setDebugMode(Boolean.FALSE);

            // mcqSdk is already assigned when this runs, so the getMCQSdk call inside
            // updateUserDetail returns the cached instance instead of building a new one.
            updateUserDetails();
        }

        return mcqSdk;
    }

    /**
     * Shows the no-internet toast when offline. Category types 1502 and 1460 open through the
     * category-type path with 1413 as the parent; any other type opens directly.
     */
    public void openAdvanceMCQ(int catType) {
        if (SupportUtil.isConnected(this)) {
            if (catType == 1502 || catType == 1460) {
                SupportUtil.openAdvanceMCQCategoryType(1413, catType);
            } else {
                SupportUtil.openAdvanceMCQ(catType);
            }
        } else {
            SupportUtil.showToastInternet(this);
        }
    }

    /**
     * Opens advanced MCQ with type 0 whatever the purchase flag is.
     */
    public void openPayActivity(boolean isPackagePurchased) {
        openAdvanceMCQ(0);
    }

    /**
     * Any exception while opening the playlist is printed and swallowed, including the one raised
     * when getYTPlayer returns null.
     */
    public void openPlaylist(Context context, String videoId, String playlistId, String title) {
        try {
            getYTPlayer(context).openPlaylistMultipleIds(playlistId, videoId, title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Built once with the Firebase API key; if that key is empty, it shows a restart toast and
     * returns null, and the next call tries again.
     */
    public YTPlayer getYTPlayer(Context context) {
        if (ytPlayer == null) {
            String youtubeKey = FirebaseApp.getInstance().getOptions().getApiKey();
            if (!TextUtils.isEmpty(youtubeKey)) {
                ytPlayer = YTPlayer.getInstance(context, youtubeKey)
                        .setConfigManager(configManager)
                        .setPlayerType(YTPlayer.VideoType.OPEN_INTERNAL_PLAYER)
                        .setTypeface(typeface);
            } else {
                SupportUtil.showToastRestart(this);
            }
        }
        return ytPlayer;
    }

    /**
     * Opens the login page with the application context.
     */
    public void openLoginPage(boolean isDeleteAllowed) {
        getLoginSdk().openLoginPage(this, isDeleteAllowed);
    }

    /**
     * Returns the cached paid SDK and builds one only when none exists.
     */
    public MockerPaidSdk getMockerSDKPaid() {
        if (mockerPaidSdk == null) {
            mockerPaidSdk = newMockerSDKPaid();
        }
        return mockerPaidSdk;
    }

    /**
     * Assigns the new instance to mockerPaidSdk before calling getMockerSDKPaid, so that call
     * returns this instance and does not build another. Its login callbacks store a one-shot
     * success callback and open the login or profile page, and its init hook calls initOperations.
     */
    public MockerPaidSdk newMockerSDKPaid() {
        mockerPaidSdk = MockerPaidSdk
                .newInstance(appApplication)
                .setProfileBookmarkViewVisible(true)
                .setDisableHomeMenu(true)
                .setConfigManager(getConfigManager())
                .setAdsSDK(getAdsSDK())
                .setLanguage(SettingPreference.isLanguageEnglish(this))
                .setExitAlert(false)
                .setLanguageCallback(new LanguageCallback() {
                    @Override
                    public void onLanguageChange(boolean isEnglish) {
                    }
                })
                .setLoginCallback(new MCQPaidLoginCallback() {
                    @Override
                    public boolean getLoginStatus() {
                        return syncUserDetails();
                    }

                    @Override
                    public void openLoginWindow(Context context, LoginSuccessful loginSuccessful) {
                        mPaidLoginCallback = loginSuccessful;
                        handleUserLogin(context, false);
                    }

                    @Override
                    public void openProfileWindow(Context context, boolean isDeleteAllowed) {
                        handleUserLogin(context, isDeleteAllowed);
                    }
                })
                .setInitOperationListener(new MockerPaidSdk.InitOperationListener() {
                    @Override
                    public void onInitOperations() {
                        AppApplication.getInstance().initOperations();
                    }
                });

        getMockerSDKPaid().setLoginDetail(PaidLoginDetail.getInstance(AppApplication.getInstance()));
        syncUserDetails();

        return mockerPaidSdk;
    }

    /**
     * Clears isSync so the next config-loaded broadcast runs syncData again, loads config if it is
     * still missing and makes sure ads are set up.
     */
    public void initOperations() {
        isSync = false;
        loadConfigFromServer();
        initAds();
    }

    /**
     * Applies the theme from the base context before super, since preferences can be read from it
     * before the application context is attached; MultiDex.install comes after super because it
     * needs the attached context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        initTheme(base);
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Downloads categories and local mock data only for the English or Hindi locale; other
     * languages skip both.
     */
    public void syncData() {
        if (SupportUtil.isEnglish(this) || SupportUtil.isHindi(this)) {
            getCatData();
            syncLocalData();
        }
    }

    /**
     * Removes both receivers added in registerReceiver; an exception, such as a receiver that was
     * never registered, is caught and printed.
     */
    public void unregisterReceiver() {
        Logger.e("AppApplication", "onTerminate");
        try {
            if (broadcast != null) {
                broadcast.unregister();
            }
            if (configReceiver != null)
                unregisterReceiver(configReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SharedPreferences getDefaultSharedPref() {
        return getDefaultSharedPref(getApplicationContext());
    }

    /**
     * Returns the default shared preferences of the given context; the RESULT_CACHE flag is stored
     * here.
     */
    public SharedPreferences getDefaultSharedPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Reloads config through the ConfigManager instance obtained with the app's security code.
     */
    public void invalidateApiUrl(SupportUtil.OnCustomResponse customResponse, boolean isCalofit) {
        ConfigManager configManager1 = ConfigManager.getInstance(this, ConfigUtil.getSecurityCode(this));
        configManager1.loadConfig();
    }

    /**
     * Pushes the current language setting into the paid SDK, creating the SDK if needed.
     */
    public void updateMockerLanguage() {
        getMockerSDKPaid().setLanguage(SettingPreference.isLanguageEnglish(this));
    }

    /**
     * Updates LoginDetail and hands it to the MCQ SDK only; PaidLoginDetail and the paid SDK are
     * left unchanged.
     */
    public void updateUserDetail(Context context, boolean isLoginComplete, String userId, String uuidId, String name, String imageUrl, String emailId) {
        LoginDetail loginDetail = LoginDetail.getInstance(context)
                .setLoginComplete(isLoginComplete)
                .setUserId(userId)
                .setUserFirebaseId(uuidId)
                .setUserName(name)
                .setUserImage(imageUrl)
                .setEmailId(emailId);
        getMCQSdk().setLoginDetail(loginDetail);
    }

    /**
     * Same as the five-argument overload, but also passes whether the mock tag may be shown.
     */
    public void openMockTest(CategoryProperty categoryProperty, int catId, String catName, MCQMockHomeBean mockHomeBean, boolean hasAdsAllowed, boolean hasMockTagAllowed) {
        MCQCategoryProperty mcqCategoryProperty = MCQUtil.getCatProperty(categoryProperty, catId, catName);
        AppApplication.getInstance().getMCQSdk().openMockTest(appApplication, mockHomeBean, mcqCategoryProperty, hasAdsAllowed, hasMockTagAllowed);
    }

    /**
     * Implemented by screens registered through setOnLanguageChangedCallBacks;
     * refreshOnLanguageChangedCallBacks calls each one when the language changes.
     */
    public interface OnLanguageChangedCallBack {
        void onLanguageChanged();
    }


}
