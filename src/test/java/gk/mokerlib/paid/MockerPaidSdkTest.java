/*
 * Runs the paid mock-test module against a StubServer started for each test, with its
 * ConfigManager pointed at that server. setUp clears the static singletons so nothing survives
 * between tests; sdk then builds MockerPaidSdk as the host app would, with callbacks that record
 * the chosen language and keep the login callback. Tests follow the module from screen to screen
 * through the intents it starts, read every shown text with screen, tap views by their text, and
 * use server.table to read what the module posted or change what it will serve.
 */
package gk.mokerlib.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StubServer;
import gk.mokerlib.paid.activity.ExamSelectionActivity;
import gk.mokerlib.paid.activity.PackageActivity;
import gk.mokerlib.paid.activity.PaidHomeActivity;
import gk.mokerlib.paid.activity.PaymentFeedbackActivity;
import gk.mokerlib.paid.activity.TransactionHistoryActivity;
import gk.mokerlib.paid.adapter.CategoryListAdapter;
import gk.mokerlib.paid.bean.AdvanceMCQProperty;
import gk.mokerlib.paid.bean.CategoryBean;
import gk.mokerlib.paid.fragment.PaidHomeListFragment;
import gk.mokerlib.paid.listeners.MCQPaidLoginCallback;
import gk.mokerlib.paid.setting.LanguageSettingActivity;
import gk.mokerlib.paid.setting.SettingPreference;
import gk.mokerlib.paid.util.AdMCQHomePageType;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.PaidLoginDetail;
import testutil.Lists;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MockerPaidSdkTest {
    private StubServer server;
    private Application app;
    private ConfigManager configManager;
    private MCQPaidLoginCallback.LoginSuccessful loginSuccessful;
    /**
     * Null until the language callback fires; its one element then holds the value it passed.
     */
    private boolean[] languageEnglish;

    @Before
    public void setUp() throws Exception {
        // Each singleton is cleared by its static field name before getInstance runs again below;
        // otherwise the config, SDK, login and database of an earlier test would be reused.
        Wait.clearStatic(ConfigManager.class, "instance");
        Wait.clearStatic(MockerPaidSdk.class, "mInstance");
        Wait.clearStatic(PaidLoginDetail.class, "_instance");
        Wait.clearStatic(DbHelper.class, "instance");
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Stores this server's address in the config preferences before the ConfigManager is
        // created.
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        configManager = ConfigManager.getInstance(app, "code");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void loadConfig() {
        configManager.loadConfig();
        // loadConfig returns before the config arrives, so the wait is needed before anything that
        // depends on it.
        Wait.until(configManager::isConfigLoaded);
    }

    /**
     * The SDK as the app sets it up, for the user id ("" when logged out).
     */
    private MockerPaidSdk sdk(String userId) {
        // An empty id counts as logged out: the login detail is marked complete only for a
        // nonempty id.
        PaidLoginDetail.getInstance(app).setUserId(userId).setLoginComplete(!userId.isEmpty());
        return MockerPaidSdk.newInstance(app)
                .setConfigManager(configManager)
                .setLanguageCallback(isEnglish -> languageEnglish = new boolean[]{isEnglish})
                .setLoginCallback(new MCQPaidLoginCallback() {
                    @Override
                    public boolean getLoginStatus() {
                        // Always reports true; the logged-out case is made through PaidLoginDetail
                        // instead.
                        return true;
                    }

                    @Override
                    public void openLoginWindow(Context context, LoginSuccessful callback) {
                        // Keeps the callback so a test can finish the login later by calling
                        // onLoginSuccessful.
                        loginSuccessful = callback;
                    }

                    @Override
                    public void openProfileWindow(Context context, boolean isDeleteAllowed) {
                    }
                })
                .setLoginDetail(PaidLoginDetail.getInstance(app));
    }

    private static AdvanceMCQProperty property(AdMCQHomePageType type, Integer... examIds) {
        AdvanceMCQProperty property = new AdvanceMCQProperty();
        property.setAdMCQHomePageType(type);
        // With no ids given the list is empty, as for the DEFAULT openings.
        property.setExamIds(java.util.Arrays.asList(examIds));
        return property;
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        // Only TextViews that are shown count; any other ViewGroup is walked child by child, so
        // the list follows the view tree depth first.
        if (view instanceof TextView && view.isShown()) {
            list.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Taps the shown view with the text, or its nearest clickable parent.
     */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also matches text that merely contains the string, ignoring case, so
        // the loop below keeps only an exact, shown match.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                // Climbs to the first clickable ancestor when the label itself takes no clicks.
                while (!view.isClickable()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.itemsRecyclerView);
    }

    @Test
    public void loggedInOpeningWalksLanguageThenExamsThenHomeWithServerSections() {
        loadConfig();
        // With the config loaded and no language chosen yet, opening starts at the language
        // screen.
        sdk("101").open(property(AdMCQHomePageType.DEFAULT));

        LanguageSettingActivity language = next(LanguageSettingActivity.class);
        language.findViewById(R.id.rb_hindi).performClick();
        language.findViewById(R.id.bt_save).performClick();
        assertFalse(languageEnglish[0]);
        // Hindi is stored as "2" under key_setting_language, and the callback receives false for
        // not English.
        assertEquals("2", gk.mokerlib.paid.util.SharedPrefUtil.getString(app, app.getString(R.string.key_setting_language)));

        ExamSelectionActivity exams = next(ExamSelectionActivity.class);
        Wait.until(() -> screen(exams).contains("Railways"));
        tap(exams, "SSC");
        tap(exams, "Banking");
        exams.findViewById(R.id.bt_done).performClick();
        Wait.until(exams::isFinishing);
        // Done posts the chosen exams to paid_user_exams: the user id and the exam ids of SSC and
        // Banking joined by a comma.
        JsonObject posted = server.table("paid_user_exams").get(0).getAsJsonObject();
        assertEquals("101", posted.get("user_id").getAsString());
        assertEquals("1,2", posted.get("data").getAsString());
        // The selection is remembered under parent id 0, the default when no parent id is set.
        assertTrue(SettingPreference.isExamSubjectSelected(app, 0));

        PaidHomeActivity home = next(PaidHomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // One tab per chosen exam, in the order chosen, then Profile, so three tabs.
        Wait.until(() -> tabs.getTabCount() == 3);
        assertEquals("SSC", tabs.getTabAt(0).getText().toString());
        assertEquals("Banking", tabs.getTabAt(1).getText().toString());
        assertEquals("Profile", tabs.getTabAt(2).getText().toString());
        // Waiting for the last section title makes sure the server sections are bound before the
        // whole screen is read; 1/1 is the slider counter for a single banner.
        Wait.until(() -> screen(home).contains("SSC CHSL Full Mocks"));
        List<String> shown = screen(home);
        assertTrue(shown.containsAll(java.util.Arrays.asList("1/1", "SSC CGL", "SSC CGL Full Mocks", "SSC CGL Sectional", "SSC CHSL")));
    }

    @Test
    public void categoryWithExamIdsSkipsTheExamSelection() {
        // Language already set and an exam id given, so both the language and the exam screens are
        // skipped.
        sdk("101").setLanguage(true).open(property(AdMCQHomePageType.CATEGORY, 2));

        assertEquals(PaidHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The exam ids come back from the stored property as the string "2".
        assertEquals("2", MockerPaidSdk.newInstance(app).getAdvanceMCQProperty().getExamIds());
    }

    @Test
    public void examsChosenForTheParentSkipTheSelectionOnTheNextOpening() {
        MockerPaidSdk sdk = sdk("101").setLanguage(true).setParentId(app, 5);
        // Exams marked as chosen for parent 5 let the opening go straight to PaidHomeActivity.
        SettingPreference.setExamSubjectSelected(app, true, 5);
        sdk.open(property(AdMCQHomePageType.DEFAULT));
        assertEquals(PaidHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeSliderMovesOneBannerATimeAfterItsRowIsBoundAgain() {
        JsonArray sliders = server.table("paid_home").get(0).getAsJsonObject().getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("sliders");
        // Two copies of the first banner make three, so the counter reads 1/3.
        sliders.add(sliders.get(0).deepCopy());
        sliders.add(sliders.get(0).deepCopy());
        loadConfig();
        sdk("101").setLanguage(true);
        SettingPreference.setExamSubjectSelected(app, true, 0);
        PaidHomeActivity home = Robolectric.buildActivity(PaidHomeActivity.class).setup().get();
        Wait.until(() -> screen(home).contains("1/3"));
        // The first fragment is the SSC tab's section list; its first row holds the slider.
        PaidHomeListFragment ssc = (PaidHomeListFragment) home.getSupportFragmentManager().getFragments().get(0);
        RecyclerView sections = ssc.getView().findViewById(R.id.itemsRecyclerView);

        ssc.onNativeAdsCache();
        // After onNativeAdsCache binds the rows again, nine seconds of main-looper time let the
        // slider's timed scrolling run; position 1, not 2, shows it moved one banner even though
        // its row was bound twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        RecyclerView slider = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemsRecyclerView);
        assertEquals(1, ((LinearLayoutManager) slider.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void textualCategoryListShowsTheFirstLetterOfEachName() {
        ArrayList<CategoryBean> categories = new ArrayList<>();
        // A name with a leading space and an empty name: the first gives "R", so the space is
        // skipped, and the second gives an empty letter rather than an error.
        for (String name : new String[]{" Railways", ""}) {
            JsonObject json = new JsonObject();
            json.addProperty("title", name);
            categories.add(ConfigManager.getGson().fromJson(json, CategoryBean.class));
        }
        CategoryListAdapter adapter = new CategoryListAdapter(categories, position -> {
        }, R.layout.mcq_item_list_image_text);
        adapter.setTextual(true);
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Lists.show lays the adapter out in an activity at 1080 by 2000, so both rows are bound.
        RecyclerView recyclerView = Lists.show(activity, adapter, 1080, 2000);
        assertEquals("R", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.tv_cat_back)).getText().toString());
        assertEquals("", ((TextView) recyclerView.getChildAt(1).findViewById(R.id.tv_cat_back)).getText().toString());
    }

    @Test
    public void packageCategoryAndPackageOpenWithTheirTests() {
        loadConfig();
        sdk("101").setLanguage(true);
        SettingPreference.setExamSubjectSelected(app, true, 0);
        PaidHomeActivity home = Robolectric.buildActivity(PaidHomeActivity.class).setup().get();
        Wait.until(() -> screen(home).contains("View all"));

        tap(home, "View all");
        PackageActivity category = next(PackageActivity.class);
        Wait.until(() -> screen(category).contains("SSC CGL Sectional"));
        assertEquals(2, list(category).getAdapter().getItemCount());

        tap(category, "SSC CGL Full Mocks");
        PackageActivity tests = next(PackageActivity.class);
        Wait.until(() -> screen(tests).contains("CGL Mock 2"));
        // The tests screen takes the package title as its action bar title and lists only that
        // package's tests.
        assertEquals("SSC CGL Full Mocks", tests.getSupportActionBar().getTitle());
        assertTrue(screen(tests).contains("100 Questions | 2024-01-10"));
        assertFalse(screen(tests).contains("CGL Quant Sectional"));
    }

    @Test
    public void orderHistoryPagesThroughTheUsersOrdersAndOpensHelp() {
        loadConfig();
        sdk("101");
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        RecyclerView recyclerView = list(history);
        Wait.until(() -> {
            if (recyclerView.getAdapter() != null) {
                // Scrolling to the last row on each poll makes the list ask for the next page
                // until five orders are loaded and the load-more view is gone.
                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
            return recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 5
                    && history.findViewById(R.id.ll_load_more).getVisibility() == View.GONE;
        });
        // Back at the top, the first order is shown and a later one is not among the shown texts.
        recyclerView.scrollToPosition(0);
        Wait.until(() -> screen(history).contains("Order Id: ORD1001"));
        assertFalse(screen(history).contains("Order Id: ORD1003"));

        tap(history, "Need help?");
        PaymentFeedbackActivity help = next(PaymentFeedbackActivity.class);
        // The help screen gets the order's status as its title and its order id as its subtitle.
        assertEquals("Success", help.getSupportActionBar().getTitle());
        assertEquals("Order Id: ORD1001", help.getSupportActionBar().getSubtitle());
        Wait.until(() -> screen(help).contains("Refunds"));
        tap(help, "Refunds");
        Wait.until(() -> screen(help).contains("How do I get a refund?"));
        // The bottom bar stays hidden until a question is chosen.
        assertEquals(View.GONE, help.findViewById(R.id.ll_bottom).getVisibility());
        tap(help, "How do I get a refund?");
        Wait.until(() -> help.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
    }

    @Test
    public void orderHistoryOfAUserWithoutOrdersSaysNoData() {
        loadConfig();
        sdk("999");
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        // User 999 has no orders, so only the no-data view appears and the list never gets an
        // adapter.
        Wait.until(() -> history.findViewById(R.id.tv_no_data).isShown());
        assertNull(list(history).getAdapter());
    }

    @Test
    public void loggedOutTheModuleAsksForLoginFirst() {
        MockerPaidSdk sdk = sdk("");
        sdk.open(property(AdMCQHomePageType.DEFAULT));
        // Logged out, nothing starts; the module asks the login callback to open its window
        // instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(loginSuccessful != null);

        PaidLoginDetail.getInstance(app).setUserId("101").setLoginComplete(true);
        // Finishing the login resumes the opening at the language screen.
        loginSuccessful.onLoginSuccessful();
        assertEquals(LanguageSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A fresh SDK given only a config manager shows Login Error. and starts nothing.
        MockerPaidSdk.newInstance(app).setConfigManager(configManager).open(property(AdMCQHomePageType.DEFAULT));
        assertEquals("Login Error.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineResultsAreSentOnceTheConfigLoads() {
        ContentValues values = new ContentValues();
        values.put(DbHelper.COLUMN_MOCK_ID, 1001);
        values.put(DbHelper.COLUMN_DATA, "{\"score\":42}");
        // A waiting result is written straight into the result table before the SDK exists.
        DbHelper.getInstance(app).getWritableDatabase().insert(DbHelper.TABLE_RESULT, null, values);
        sdk("101");
        // The table may already hold rows, so only its growth by one is checked.
        int stored = server.table("paid_results").size();

        loadConfig();
        // Loading the config sends the waiting result, with its mock id and data unchanged.
        Wait.until(() -> server.table("paid_results").size() == stored + 1);
        JsonObject sent = server.table("paid_results").get(stored).getAsJsonObject();
        assertEquals("1001", sent.get("mock_id").getAsString());
        assertEquals("{\"score\":42}", sent.get("data").getAsString());
        // Once sent, the local table no longer reports an offline result.
        Wait.until(() -> !DbHelper.getInstance(app).isOfflineResultAvailable());
    }
}
