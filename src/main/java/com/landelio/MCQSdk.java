/*
 * Central settings holder and launcher for the MCQ test screens, normally reached through
 * getInstance. Fluent setters store flags, classes, listeners and helpers, and most return this so
 * calls can be chained. Getters create helpers lazily on first use and cache them. The open
 * methods build an MCQTestProperty or MCQCategoryProperty and start the matching activity; every
 * intent built here adds FLAG_ACTIVITY_NEW_TASK so a non-activity context can launch it. The
 * object also registers itself with the config manager's network monitor, so pending offline
 * results are synced once the network is connected and the config is loaded.
 */
package com.landelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.RelativeLayout;

import com.midanix.AdsSDK;
import com.config.ConfigProvider;
import com.config.config.ConfigManager;
import com.config.network.ConnectivityListener;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.bean.MCQTestRankBean;
import com.landelio.listeners.ConfigHandler;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQLoginCallback;
import com.landelio.listeners.MCQRatingListener;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.MCQClassUtil;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQCustomData;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQPreferences;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbHelper;
import com.landelio.util.database.MCQDbUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MCQSdk implements ConnectivityListener {

    /**
     * Shared instance returned by getInstance. The constructor also writes it, so constructing
     * another MCQSdk replaces the instance that getInstance returns.
     */
    private static MCQSdk _instance;
    private LoginDetail loginDetail;

    private MCQLoginCallback loginCallback;

    private boolean isBookmarkViewVisible = false;
    private Class<?> browserActivity;

    /**
     * Both activity classes are resolved when the object is built. Their getters resolve them
     * again if a setter later stores null.
     */
    private Class<?> bugReportClass = MCQClassUtil.getBugReportActivity();
    private Class<?> resultActivity = MCQClassUtil.getResultActivity();
    private MCQRatingListener ratingListener;
    private boolean isAdsEnabled = true;
    private AdsSDK adsSDK;
    private ConfigHandler configHandler;
    private ConfigManager configManager;
    /**
     * Starts true. setLoginCallback and setLoginDetail switch it to false, and disableLoginSupport
     * switches it back.
     */
    private boolean disableLoginSupport = true;
    private boolean isEnableDebugMode = false;
    private SparseArray<String> updatedCategoryNames;
    private boolean isMixContentInSingleCategory = false;
    private MCQDbHelper dbHelper;
    private MCQDbUtil mcqDatabaseUtil;
    private MCQTheme mcqTheme;
    private MCQTestHandler mcqTestHandler;
    private Picasso picasso;
    private MCQCustomData mcqCustomData;
    private boolean isEnableTestReformEffect = false;
    /**
     * Final because the list itself is the lock for add, remove and the copy taken in
     * dispatchStatsUpdated.
     */
    private final ArrayList<MCQCallback.StatsListener> mStatsCallbacks = new ArrayList<>();
    private int maxCountHistoryOldRecords = MCQConstant.DEFAULT_MAX_COUNT_HISTORY_OLD_RECORDS;
    private boolean isForChild = false;

    /**
     * Assigning the static here means getInstance hands out whichever instance was constructed
     * most recently.
     */
    public MCQSdk() {
        _instance = this;
    }

    private ConfigHandler getConfigHandler() {
        return configHandler;
    }

    /**
     * Creates an instance only when none exists yet; otherwise the cached instance is returned.
     */
    public static MCQSdk getInstance() {
        if (_instance == null)
            _instance = new MCQSdk();
        return _instance;
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return MCQUtil.getPrivacyPolicyUrl(context);
    }

    /**
     * Sets test defaults before launch: see-answer is copied from the category property, and the
     * rough option is turned off while the pause option is turned on. A time of -5 or 0 becomes 0,
     * while 30 stays 30. If reading the time throws, the time is also set to 0. A null property or
     * a null mock bean leaves everything unchanged.
     */
    private void setMockDefaultProperty(MCQTestProperty testProperty) {
        if (testProperty != null && testProperty.getMockBean() != null) {
            testProperty.getMockBean().setSeeAnswer(testProperty.getCategoryProperty().isSeeAnswer());

            try {
                if (testProperty.getMockBean().getTestTime() <= 0)
                    testProperty.getMockBean().setTestTime(0);
            } catch (Exception e) {
                testProperty.getMockBean().setTestTime(0);
            }

            testProperty.getMockBean().setRoughOption(false);
            testProperty.getMockBean().setPauseOption(true);
        }

    }

    /**
     * Returns false at the first null argument. Called with reference arguments such as context,
     * category property and name, this overload is the one chosen.
     */
    private boolean validate(Object... params) {
        for (Object param : params) {
            if (param == null) return false;
        }
        return true;
    }

    /**
     * Adds under the list lock. Duplicates are not filtered, so a listener added twice is notified
     * twice per dispatch.
     */
    public MCQSdk addStatisticsCallbacks(MCQCallback.StatsListener listener) {
        synchronized (mStatsCallbacks) {
            mStatsCallbacks.add(listener);
            return this;
        }
    }

    /**
     * Creates the database helper now instead of on first use. The first context passed here, or
     * to getDBObject, is the one that sticks.
     */
    public MCQSdk build(Context context) {
        dbHelper = getDBObject(context);
        return this;
    }

    public MCQSdk disableLoginSupport() {
        disableLoginSupport = true;
        return this;
    }

    /**
     * Iterates over a copy taken under the lock that add and remove use, so a listener registered
     * or removed during dispatch does not disturb the loop.
     */
    public void dispatchStatsUpdated() {
        ArrayList<MCQCallback.StatsListener> listeners;
        synchronized (mStatsCallbacks) {
            listeners = new ArrayList<>(mStatsCallbacks);
        }
        for (MCQCallback.StatsListener listener : listeners) listener.onStatsUpdated();
    }

    public AdsSDK getAdsSDK() {
        return adsSDK;
    }

    public Class<?> getBrowserActivity() {
        return browserActivity;
    }

    public Class<?> getBugReportClass() {
        if (bugReportClass == null) {
            bugReportClass = MCQClassUtil.getBugReportActivity();
        }
        return bugReportClass;
    }

    /**
     * Fetches the ConfigManager singleton on first use, tells the config handler that it was
     * re-initialized, and then registers for offline sync. The field must be assigned before
     * registerOfflineResultSync runs, because that method calls this getter again; with the field
     * still null the two calls would recurse.
     */
    public ConfigManager getConfigManager() {
        if (configManager == null) {
            this.configManager = ConfigManager.getInstance();
            if (getConfigHandler() != null)
                getConfigHandler().onReInitializeConfigManager();
            registerOfflineResultSync();
        }
        return configManager;
    }

    /**
     * Caches the first helper created. Later calls return it and ignore the context they pass.
     */
    public MCQDbHelper getDBObject(Context context) {
        if (dbHelper == null)
            dbHelper = MCQDbHelper.getInstance(context);
        return dbHelper;
    }

    public MCQLoginCallback getLoginCallback() {
        return loginCallback;
    }

    public LoginDetail getLoginDetails() {
        return loginDetail;
    }

    /**
     * Same caching as getDBObject: created once, and the context of later calls is not used.
     */
    public MCQDbUtil getMCQDatabaseUtil(Context context) {
        if (mcqDatabaseUtil == null)
            mcqDatabaseUtil = MCQDbUtil.getInstance(context);
        return mcqDatabaseUtil;
    }

    public int getMaxCountHistoryOldRecords() {
        return maxCountHistoryOldRecords;
    }

    /**
     * The handler is created only once, but each non-null context replaces the one it holds.
     * Callers therefore get the handler bound to their latest context.
     */
    public MCQTestHandler getMcqTestHandler(Context context) {
        if (mcqTestHandler == null)
            mcqTestHandler = new MCQTestHandler(context);
        if (context != null)
            mcqTestHandler.setContext(context);
        return mcqTestHandler;
    }

    public MCQTheme getMcqTheme() {
        return mcqTheme;
    }

    /**
     * A Picasso.get failure is only logged. The method then throws an Exception with an empty
     * message, and because nothing was cached, the next call tries again.
     */
    public Picasso getPicasso() throws Exception {
        if (picasso == null) {
            try {
                picasso = Picasso.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (picasso == null)
            throw new Exception("");
        return picasso;
    }

    public Class<?> getResultActivity() {
        if (resultActivity == null) {
            resultActivity = MCQClassUtil.getResultActivity();
        }
        return resultActivity;
    }

    public SparseArray<String> getUpdatedCategoryNames() {
        return updatedCategoryNames;
    }

    /**
     * Starts a sync only when the offline-result-sync preference is set. Both callbacks are empty,
     * so success and failure have no effect here.
     */
    public void handleOfflineResultSync(Context context) {
        if (context != null) {
            if (MCQPreferences.isOfflineResultSync(context))
                MCQNetworkUtil.getInstance(context).syncResultOffline(context, new MCQNetworkUtil.ResultSyncCallback() {
                    @Override
                    public void onResultSynced(MCQTestRankBean testRankBean) {

                    }

                    @Override
                    public void onResultSyncedError(Exception e) {

                    }
                });
        }
    }

    public boolean isAdsEnabled() {
        return isAdsEnabled;
    }

    public boolean isBookmarkViewVisible() {
        return isBookmarkViewVisible;
    }

    public boolean isDayMode() {
        return MCQUtil.isDayMode();
    }

    public boolean isDisableLoginSupport() {
        return disableLoginSupport;
    }


    public boolean isEnableDebugMode() {
        return isEnableDebugMode;
    }

    public boolean isEnableTestReformEffect() {
        return isEnableTestReformEffect;
    }

    public boolean isForChild() {
        return isForChild;
    }

    public boolean isMixContentInSingleCategory() {
        return isMixContentInSingleCategory;
    }

    /**
     * Reports false when there is no config manager; otherwise it returns the config's statistics
     * flag.
     */
    public boolean isViewsCountEnabled() {
        return getConfigManager() != null ? getConfigManager().isEnableStatistics() : false;
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, boolean isConfigLoaded) {
        if (isConnected && isConfigLoaded) {
            if (ConfigProvider.context != null)
                handleOfflineResultSync(ConfigProvider.context);
        }

    }

    public void openBookmarkActivity(Context context) {
        Intent intent = new Intent(context, MCQClassUtil.getBookmarkActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The question id is sent as a String extra. Any exception during launch, such as no matching
     * activity, is printed and ignored.
     */
    public void openBugReportActivity(Context context, String qsnText, int qsnId) {
        try {
            Intent intent = new Intent(context, getBugReportClass());
            intent.putExtra("question", qsnText);
            intent.putExtra("question_id", String.valueOf(qsnId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses refresh set to true, so a user who is not logged in is sent to the login page.
     */
    public void openLeaderBoard(Activity activity) {
        openLeaderBoard(activity, true);
    }

    /**
     * The screen class is chosen from the category's type through its design type. A null property
     * starts nothing.
     */
    public void openMockCategory(Context context, MCQCategoryProperty categoryProperty) {
        if (categoryProperty != null) {
            Intent intent = new Intent(context, MCQClassUtil.getScreenDesign(MCQClassUtil.getMCQDesignType(categoryProperty.getType())));
            intent.putExtra("cat_property", categoryProperty);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openMockPlayActivity(Context context, MCQCategoryProperty categoryProperty) {
        if (categoryProperty != null) {
            Intent intent = new Intent(context, MCQClassUtil.getMCQPlayOptionActivity());
            intent.putExtra("cat_property", categoryProperty);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Defaults are applied to the property before it goes into the intent, so the test screen
     * receives the adjusted time and options.
     */
    public void openMockTest(Context context, MCQTestProperty testProperty) {
        setMockDefaultProperty(testProperty);
        Intent intent = new Intent(context, MCQClassUtil.getTestActivity());
        intent.putExtra("test_property", testProperty);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Copies every extra from the given intent onto a new intent aimed at the result activity
     * class.
     */
    public void openResultActivity(Context context, Intent intent) {
        Intent resultIntent = new Intent(context, getResultActivity());
        resultIntent.putExtras(intent);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(resultIntent);
    }

    /**
     * If the config is already loaded, a sync is tried at once; later changes arrive through
     * onNetworkStateChanged. The listener is keyed by this object's hashCode.
     */
    public void registerOfflineResultSync() {
        if (getConfigManager().isConfigLoaded())
            handleOfflineResultSync(ConfigProvider.context);
        getConfigManager().getNetworkMonitor().setConnectivityListener(hashCode(), this);
    }

    public void removeStatisticsCallbacks(MCQCallback.StatsListener listener) {
        synchronized (mStatsCallbacks) {
            mStatsCallbacks.remove(listener);
        }
    }

    public MCQSdk setAdsEnabled(boolean isAdsEnabled) {
        this.isAdsEnabled = isAdsEnabled;
        return this;
    }

    public MCQSdk setAdsSDK(AdsSDK adsSDK) {
        this.adsSDK = adsSDK;
        return this;
    }

    public MCQSdk setBookmarkViewVisible(boolean bookmarkViewVisible) {
        isBookmarkViewVisible = bookmarkViewVisible;
        return this;
    }

    public MCQSdk setBrowserActivity(Class<?> browserActivity) {
        this.browserActivity = browserActivity;
        return this;
    }

    public MCQSdk setBugReportClass(Class<?> bugReportClass) {
        this.bugReportClass = bugReportClass;
        return this;
    }

    public MCQSdk setConfigHandler(ConfigHandler configHandler) {
        this.configHandler = configHandler;
        return this;
    }

    /**
     * Registers for offline sync right away, so a config that is already loaded triggers a sync
     * during this call.
     */
    public MCQSdk setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
        registerOfflineResultSync();
        return this;
    }

    /**
     * Stores the name and version in preferences under DB_NAME and DB_VERSION. A null context
     * makes this a no-op that still returns this.
     */
    public MCQSdk setDBProperties(Context context, String dbName, int dbVersion) {
        if (context != null) {
            MCQPreferences.setString(context, "DB_NAME", dbName);
            MCQPreferences.setInt(context, "DB_VERSION", dbVersion);
        }
        return this;
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public MCQSdk setDebugMode(Boolean debugMode) {
        this.isEnableDebugMode = debugMode;
        return this;
    }

    public MCQSdk setEnableTestReformEffect(boolean enableTestReformEffect) {
        isEnableTestReformEffect = enableTestReformEffect;
        return this;
    }

    /**
     * Returns void, unlike most setters, so it cannot be chained.
     */
    public void setForChild(boolean forChild) {
        isForChild = forChild;
    }

    /**
     * Setting a callback also turns login support on.
     */
    public MCQSdk setLoginCallback(MCQLoginCallback loginCallback) {
        disableLoginSupport = false;
        this.loginCallback = loginCallback;
        return this;
    }

    /**
     * Setting login details also turns login support on.
     */
    public MCQSdk setLoginDetail(LoginDetail loginDetail) {
        disableLoginSupport = false;
        this.loginDetail = loginDetail;
        return this;
    }

    public MCQSdk setMaxCountHistoryOldRecords(int maxCountHistoryOldRecords) {
        this.maxCountHistoryOldRecords = maxCountHistoryOldRecords;
        return this;
    }

    public MCQSdk setMcqTheme(MCQTheme mcqTheme) {
        this.mcqTheme = mcqTheme;
        return this;
    }

    /**
     * Returns void, so it cannot be chained.
     */
    public void setMixContentInSingleCategory(boolean mixContentInSingleCategory) {
        isMixContentInSingleCategory = mixContentInSingleCategory;
    }

    public MCQSdk setPrivacyPolicyUrl(Context context, String url) {
        MCQPreferences.setString(context, "privacy_policy", url);
        return this;
    }

    public MCQSdk setRatingListener(MCQRatingListener ratingListener) {
        this.ratingListener = ratingListener;
        return this;
    }

    public MCQSdk setResultActivityClass(Class<?> resultActivity) {
        this.resultActivity = resultActivity;
        return this;
    }

    public MCQSdk setUpdatedCategoryNames(SparseArray<String> updatedCategoryNames) {
        this.updatedCategoryNames = updatedCategoryNames;
        return this;
    }

    /**
     * Passes the layout to the rating listener; without a listener nothing happens.
     */
    public void setUserRating(RelativeLayout ratingLayout) {
        if (ratingListener != null)
            ratingListener.setRatingView(ratingLayout);
    }

    /**
     * Integer overload, chosen for a single int argument: it rejects null and also 0. For example,
     * validate(0) returns false, so a count of 0 fails the input check.
     */
    private boolean validate(Integer... params) {
        for (Integer param : params) {
            if (param == null || param == 0) return false;
        }
        return true;
    }

    /**
     * Opens the leaderboard only if the login details are valid and the login is complete.
     * Otherwise, with refresh true, it opens the login page; after a refreshed login it retries
     * once with refresh false. If that retry still finds no complete login, nothing opens, so the
     * login page cannot reopen in a loop.
     */
    public void openLeaderBoard(Activity activity, boolean refresh) {
        if (MCQNetworkApi.isValidLoginDetails() && getInstance().getLoginDetails().isLoginComplete()) {
            MCQClassUtil.openMockLeaderBoard(activity);
        } else {
            if (refresh)
                MCQUtil.openLoginPage(activity, new MCQLoginCallback.LoginSuccessful() {
                    @Override
                    public void onLoginSuccessful(boolean isRefresh) {
                        if (isRefresh)
                            if (activity != null)
                                openLeaderBoard(activity, false);
                    }
                });
        }
    }

    /**
     * The mock id becomes the test id. The category property is derived for the given category id
     * before the result screen opens.
     */
    public void openResultActivity(Context context, MCQCategoryProperty categoryProperty, int mockId, int catId, boolean globalResult) {
        MCQTestProperty testProperty = new MCQTestProperty()
                .setTestId(mockId)
                .setGlobalResult(globalResult)
                .setCategoryProperty(MCQUtil.getCatProperty(categoryProperty, catId));
        openResultActivity(context, testProperty);
    }

    /**
     * Uses the category's own query, with result-maintain and play both false. categoryProperty
     * must be non-null because getQuery is called on it.
     */
    public void openMockTest(Context context, MCQMockHomeBean testBean, MCQCategoryProperty categoryProperty) {
        openMockTest(context, testBean, categoryProperty, categoryProperty.getQuery(), false, false);
    }

    /**
     * Same as the four-argument form, but the caller chooses result-maintain and play.
     */
    public void openMockTest(Context context, MCQMockHomeBean testBean, MCQCategoryProperty categoryProperty,
                             boolean isResultMaintain, boolean isPlay) {
        openMockTest(context, testBean, categoryProperty, categoryProperty.getQuery(), isResultMaintain, isPlay);
    }

    /**
     * Play is fixed to false; the query comes from the category property.
     */
    public void openMockTest(Context context, MCQMockHomeBean testBean, MCQCategoryProperty categoryProperty,
                             boolean isResultMaintain) {
        openMockTest(context, testBean, categoryProperty, categoryProperty.getQuery(), isResultMaintain, false);
    }

    /**
     * A null bean starts nothing. Time, title, id and the cache flag are all taken from the bean,
     * and the category property is rebuilt for the category's own id and the given query.
     */
    private void openMockTest(Context context, MCQMockHomeBean testBean, MCQCategoryProperty categoryProperty,
                              String query, boolean isResultMaintain, boolean isPlay) {

        if (testBean != null) {
            MCQTestProperty testProperty = new MCQTestProperty()
                    .setTestId(testBean.getId())
                    .setTestTitle(testBean.getTitle())
                    .setMockBean(testBean)
                    .setResultMaintain(isResultMaintain)
                    .setTime(testBean.getTestTime())
                    .setPlay(isPlay)
                    .setFetchFromCache(testBean.isFetchFromCache())
                    .setCategoryProperty(MCQUtil.getCatProperty(categoryProperty, categoryProperty.getCatId(), query));
            openMockTest(context, testProperty);
        }
    }

    /**
     * Wraps the property under result_property. The intent overload then copies that extra onto
     * the intent aimed at the result class.
     */
    public void openResultActivity(Context context, MCQTestProperty testProperty) {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("result_property", testProperty);
        openResultActivity(context, resultIntent);
    }

    /**
     * The year argument is stored as the test id. The mock name becomes the title.
     */
    public void openResultActivity(Context context, MCQMockHomeBean testBean, MCQCategoryProperty categoryProperty, int year,
                                   int catId, String mockName, String query) {
        MCQTestProperty testProperty = new MCQTestProperty()
                .setMockBean(testBean)
                .setTestTitle(mockName)
                .setTestId(year)
                .setCategoryProperty(MCQUtil.getCatProperty(categoryProperty, catId, query));
        openResultActivity(context, testProperty);
    }

    /**
     * The bean is built before the inputs are checked. A null context, category or name, or a
     * count of 0, shows the MCQ-001 toast and returns without launching. This is the only path
     * here that sets the number of questions.
     */
    public void openMockTest(Context context, MCQCategoryProperty categoryProperty, int mockId, String mockName, int mockTime,
                             int count, boolean isResultMaintain, int numberOfQue, int catId, String query) {
        MCQMockHomeBean mockHomeBean = MCQUtil.getMockHomeBean(mockName, mockId, mockTime, count);

        if (!validate(context, categoryProperty, mockName) || !validate(count)) {
            MCQUtil.showToastCentre(context, "Error: MCQ-001 Invalid Input Params");
            return;
        }
        MCQTestProperty testProperty = new MCQTestProperty()
                .setTestId(mockHomeBean.getId())
                .setTestTitle(mockHomeBean.getTitle())
                .setMockBean(mockHomeBean)
                .setResultMaintain(isResultMaintain)
                .setTime(mockTime)
                .setNumberOfQue(numberOfQue)
                .setCategoryProperty(MCQUtil.getCatProperty(categoryProperty, catId, query));
        openMockTest(context, testProperty);
    }
}
