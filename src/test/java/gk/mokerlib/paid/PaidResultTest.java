/*
 * Exercises the result side of the paid module: the result adapter, the section page, the compare
 * pager, the leaderboard, bookmarks and the profile page. setUp clears the static singletons,
 * including the result scroll handler, starts a StubServer, points the config at it and waits for
 * the config, so each test begins with it loaded. login marks a user signed in and builds
 * MockerPaidSdk with only the config and login detail, and host attaches a fragment to a bare
 * AppCompatActivity with a PaidResult under data. Most tests read paper 1001 from the server.
 */
package gk.mokerlib.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.StubServer;
import gk.mokerlib.paid.activity.BookmarkListActivity;
import gk.mokerlib.paid.activity.BookmarkViewActivity;
import gk.mokerlib.paid.adapter.PaidResultAdapter;
import gk.mokerlib.paid.adapter.PaidResultScrollHandler;
import gk.mokerlib.paid.fragment.PaidLeaderBoardFragment;
import gk.mokerlib.paid.fragment.PaidResultCompareFragment;
import gk.mokerlib.paid.fragment.PaidResultSectionFragment;
import gk.mokerlib.paid.fragment.PaidUserProfileFragment;
import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.model.PaidResult;
import gk.mokerlib.paid.model.PaidSectionResult;
import gk.mokerlib.paid.model.SectionResultBean;
import gk.mokerlib.paid.model.ServerTestResultBean;
import gk.mokerlib.paid.setting.LanguageSettingActivity;
import gk.mokerlib.paid.tasks.TaskBookmarkCheck;
import gk.mokerlib.paid.tasks.TaskBookmarkUpdate;
import gk.mokerlib.paid.util.DbHelper;
import gk.mokerlib.paid.util.PaidLoginDetail;
import gk.mokerlib.paid.util.SupportNetworkUtil;
import testutil.Lists;
import testutil.Wait;

/**
 * The result side of the paid module against the server stand-in, whose paper 1001 has eight
 * stored results (user 107, Neha of Delhi, is 7th with 64 of 92 for the topper).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PaidResultTest {
    private StubServer server;
    private Application app;
    private ConfigManager configManager;

    @Before
    public void setUp() throws Exception {
        Wait.clearStatic(ConfigManager.class, "instance");
        Wait.clearStatic(MockerPaidSdk.class, "mInstance");
        Wait.clearStatic(PaidLoginDetail.class, "_instance");
        Wait.clearStatic(DbHelper.class, "instance");
        // The scroll handler is cleared too, since the section test sets its onCustomClick and
        // that would otherwise carry over.
        Wait.clearStatic(PaidResultScrollHandler.class, "instance");
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        configManager = ConfigManager.getInstance(app, "code");
        configManager.loadConfig();
        Wait.until(configManager::isConfigLoaded);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String userId) {
        PaidLoginDetail.getInstance(app).setUserId(userId).setLoginComplete(true);
        // No login or language callbacks are set; these tests open screens directly instead of
        // through the SDK.
        MockerPaidSdk.newInstance(app).setConfigManager(configManager).setLoginDetail(PaidLoginDetail.getInstance(app));
    }

    private ServerTestResultBean fetchResult() {
        // A one-element array lets the anonymous callback hand its result out; null means no reply
        // yet.
        ServerTestResultBean[] result = {null};
        // singletonMap is immutable, so the parameters are copied into a HashMap that can be
        // changed.
        new SupportNetworkUtil(app).getData("get-test-result", new java.util.HashMap<>(Collections.singletonMap("paper_id", "1001")),
                ServerTestResultBean.class, new PaidResponse.Callback<ServerTestResultBean>() {
                    @Override
                    public void onSuccess(ServerTestResultBean response) {
                        result[0] = response;
                    }

                    @Override
                    public void onError(Exception e) {
                        throw new AssertionError(e);
                    }
                });
        Wait.until(() -> result[0] != null);
        return result[0];
    }

    private static PaidResult paper1001() {
        // Only mock_id is set; every other field keeps the default Gson leaves for absent fields.
        return ConfigManager.getGson().fromJson("{\"mock_id\": 1001}", PaidResult.class);
    }

    private static PaidSectionResult section(String title, int correct, int position) {
        PaidSectionResult section = new PaidSectionResult();
        section.setTitle(title);
        // The score is stored as text and the correct count as a number, both from the same value.
        section.setScore("" + correct);
        section.setCorrect(correct);
        section.setPosition(position);
        return section;
    }

    private static String text(View view, int id) {
        // A null view gives an empty string, so waits can poll before a fragment's view exists.
        return view == null ? "" : ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view, int... ids) {
        List<String> list = new ArrayList<>();
        for (int id : ids) {
            list.add(text(view, id));
        }
        return list;
    }

    /**
     * The compare page of paper 1001 for the signed-in user, refreshed as its screen does.
     */
    private ViewPager openCompare() {
        PaidResultCompareFragment fragment = new PaidResultCompareFragment();
        AppCompatActivity activity = host(fragment, paper1001());
        fragment.onRefreshFragment();
        return activity.findViewById(R.id.viewpager);
    }

    private static Fragment tab(ViewPager viewPager, int position) {
        // The tab's fragment is taken from the pager's adapter by position.
        return ((androidx.fragment.app.FragmentStatePagerAdapter) viewPager.getAdapter()).getItem(position);
    }

    private AppCompatActivity host(Fragment fragment, PaidResult result) {
        Bundle bundle = new Bundle();
        // The fragments under test get the result as their data argument.
        bundle.putSerializable("data", result);
        fragment.setArguments(bundle);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static View item(RecyclerView recyclerView, int position) {
        // Null unless the row is laid out, which is why the lists here are laid out 20000 pixels
        // tall.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View stateRankView(RecyclerView recyclerView) {
        // The state rank view sits in the first row, with the overall figures.
        return item(recyclerView, 0).findViewById(R.id.ll_state_rank);
    }

    @Test
    public void resultWithTwoSectionsShowsMarksTimesAndSectionRows() {
        login("107");
        ServerTestResultBean result = fetchResult();
        PaidSectionResult ad = new PaidSectionResult();
        // A section with model id 1 becomes an ad row, which the view type check below confirms.
        ad.setModelId(1);
        List<PaidSectionResult> sections = Arrays.asList(section("Reasoning", 30, 0), ad, section("English", 34, 1));
        int[] clicked = {-1};
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The last argument receives the index a tapped section row reports.
        PaidResultAdapter adapter = new PaidResultAdapter(activity, sections, result, index -> clicked[0] = index);
        adapter.setGlobal(true);
        RecyclerView recyclerView = Lists.show(activity, adapter, 1080, 20000);

        // The first row holds the user's overall figures from the fetched result: 64 is the user's
        // score, 92 the topper's and 75.75 the average, matching the compare tab.
        assertEquals(Arrays.asList("64", "12.50", "7", "4", "92", "75.75"),
                texts(item(recyclerView, 0), R.id.tv_opt_1, R.id.tv_opt_2, R.id.tv_opt_3, R.id.tv_opt_4, R.id.tv_opt_5, R.id.tv_opt_6));
        // These six figures hang together: 64 + 16 = 80 and 100 - 80 = 20.
        assertEquals(Arrays.asList("100", "80", "64", "16", "20", "64"),
                texts(item(recyclerView, 2), R.id.tv_opt_1, R.id.tv_opt_2, R.id.tv_opt_3, R.id.tv_opt_4, R.id.tv_opt_5, R.id.tv_opt_6));
        View time = item(recyclerView, 3);
        // The last three times add up to the first: 36 min 40 sec + 13 min 20 sec + 3 min 20 sec =
        // 53 min 20 sec.
        assertEquals(Arrays.asList("53 min 20 sec", "36 min 40 sec", "13 min 20 sec", "3 min 20 sec"),
                texts(time, R.id.tv_opt_1, R.id.tv_opt_2, R.id.tv_opt_3, R.id.tv_opt_4));
        assertEquals(7, ((android.view.ViewGroup) time.findViewById(R.id.ll_body)).getChildCount());

        // Four fixed rows come first, so the three list entries sit at adapter positions 4 to 6
        // and the ad, second in the list, at 5.
        assertEquals(7, adapter.getItemCount());
        assertEquals(PaidResultAdapter.ITEM_NATIVE_AD, adapter.getItemViewType(5));
        assertEquals(Arrays.asList("Reasoning", "30 CORRECT", "7", "4"),
                texts(item(recyclerView, 4), R.id.tv_title, R.id.tv_correct, R.id.adapter_tv_rank, R.id.adapter_tv_state_rank));
        assertEquals(Arrays.asList("English", "34 CORRECT", "6", "4"),
                texts(item(recyclerView, 6), R.id.tv_title, R.id.tv_correct, R.id.adapter_tv_rank, R.id.adapter_tv_state_rank));

        item(recyclerView, 6).performClick();
        // The English row reports 1, which is neither its list index 2 nor its adapter position 6.
        assertEquals(1, clicked[0]);
        stateRankView(recyclerView).performClick();
        // With a state rank already known, tapping it opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sentResultWithoutStateRanksAndAsksForTheState() {
        ContentValues values = new ContentValues();
        values.put(DbHelper.COLUMN_MOCK_ID, 1001);
        // A finished result is queued in the local table; the login below makes user 109 its
        // sender.
        values.put(DbHelper.COLUMN_DATA, "{\"name\": \"Guest\", \"score\": 90, \"total_questions\": 100, \"attempt\": 95, \"correct\": 90, \"incorrect\": 5}");
        DbHelper.getInstance(app).getWritableDatabase().insert(DbHelper.TABLE_RESULT, null, values);
        login("109");
        boolean[] sent = {false};
        // Sends every queued result and reports true once done.
        new SupportNetworkUtil(app).sendAllWaitingTestOnServer(new PaidResponse.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                sent[0] = response;
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        Wait.until(() -> sent[0]);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaidResultAdapter adapter = new PaidResultAdapter(activity, new ArrayList<>(), fetchResult(), index -> {
        });
        adapter.setGlobal(true);
        RecyclerView recyclerView = Lists.show(activity, adapter, 1080, 20000);
        // A score of 90 ranks 2, below the topper's 92, and the state rank shows ? because none is
        // known yet.
        assertEquals(Arrays.asList("90", "2", "?"), texts(item(recyclerView, 0), R.id.tv_opt_1, R.id.tv_opt_3, R.id.tv_opt_4));
        stateRankView(recyclerView).performClick();
        // With the state unknown, tapping the state rank opens a dialog to ask for it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sectionPageShowsItsSectionAndReportsClicks() {
        Bundle bundle = new Bundle();
        PaidSectionResult section = section("English", 34, 1);
        section.setTime("26 min 40 sec");
        bundle.putSerializable("data", section);
        bundle.putSerializable("cat_data", ConfigManager.getGson().fromJson("{\"section_rank\": 6}", SectionResultBean.class));
        bundle.putBoolean("type", false);
        // type false and position 1 go with the English section; the position is what a click
        // reports below.
        bundle.putInt("position", 1);
        PaidResultSectionFragment fragment = new PaidResultSectionFragment();
        fragment.setArguments(bundle);
        int[] clicked = {-1};
        // The section page reports clicks through the scroll handler singleton, which setUp
        // cleared.
        PaidResultScrollHandler.getInstance().onCustomClick = index -> clicked[0] = index;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View view = fragment.getView();
        // Score and correct both show 34, set from the same value by section, and the time is
        // shown as given.
        assertEquals(Arrays.asList("34", "26 min 40 sec", "34"), texts(view, R.id.tv_score, R.id.tv_time, R.id.tv_correct));
        assertEquals(View.GONE, view.findViewById(R.id.ll_rank).getVisibility());
        view.performClick();
        // A click anywhere on the page reports the position from its arguments.
        assertEquals(1, clicked[0]);
    }

    @Test
    public void compareShowsTheUsersTheToppersAndTheAverageValueOfATab() {
        login("107");
        ViewPager viewPager = openCompare();
        Fragment score = tab(viewPager, 0);
        // Waits on the text, since the compare values load after the refresh.
        Wait.until(() -> text(score.getView(), R.id.tv_you).length() > 0);
        assertEquals(Arrays.asList("Your Score - 64.00.", "Topper Score - 92.00.", "Average Score - 75.75."),
                texts(score.getView(), R.id.tv_you, R.id.tv_topper, R.id.tv_average));
        List<BarEntry> bars = ((BarChart) score.getView().findViewById(R.id.bar_chart)).getData().getDataSets().get(0).getEntries();
        // The third bar is the average, 75.75.
        assertEquals(75.75f, bars.get(2).getY(), 0.001f);

        // Selecting tab 5 lets its view be created before it is read.
        viewPager.setCurrentItem(5);
        Fragment time = tab(viewPager, 5);
        Wait.until(() -> text(time.getView(), R.id.tv_you).length() > 0);
        // Seconds are padded to two characters, so 0 seconds shows as " 0", hence the double
        // space.
        assertEquals(Arrays.asList("Time Taken by you - 53 min 20 sec.", "Time Taken by Topper - 50 min  0 sec.",
                "Average Time Taken - 54 min 10 sec."), texts(time.getView(), R.id.tv_you, R.id.tv_topper, R.id.tv_average));
        bars = ((BarChart) time.getView().findViewById(R.id.bar_chart)).getData().getDataSets().get(0).getEntries();
        // The bars hold whole minutes: 53 min 20 sec gives 53 and 54 min 10 sec gives 54.
        assertEquals(Arrays.asList(53f, 50f, 54f), Arrays.asList(bars.get(0).getY(), bars.get(1).getY(), bars.get(2).getY()));
    }

    @Test
    public void compareWithoutAResultOfTheUserShowsNoData() {
        // User 999 has no result for paper 1001, so the score tab shows its no-data view and no
        // values.
        login("999");
        ViewPager viewPager = openCompare();
        Fragment score = tab(viewPager, 0);
        Wait.until(() -> score.getView() != null && score.getView().findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("", text(score.getView(), R.id.tv_you));
    }

    @Test
    public void compareWithoutAnAverageShowsTheOtherValues() {
        login("107");
        // This endpoint now answers without an average, and the two values it has must still show.
        server.handle("gk_paid/get-leaderboard-compare-v2", (stub, params) ->
                ConfigManager.getGson().fromJson("{\"user_val\": 64, \"max_val\": 92, \"topper_image\": \"\"}", com.google.gson.JsonObject.class));
        ViewPager viewPager = openCompare();
        Fragment score = tab(viewPager, 0);
        Wait.until(() -> text(score.getView(), R.id.tv_you).length() > 0);
        assertEquals(Arrays.asList("Your Score - 64.00.", "Topper Score - 92.00."), texts(score.getView(), R.id.tv_you, R.id.tv_topper));
    }

    @Test
    public void leaderboardRanksUsersByScoreWithAdRowsAndFindsTheUser() {
        login("107");
        PaidLeaderBoardFragment fragment = new PaidLeaderBoardFragment();
        AppCompatActivity activity = host(fragment, paper1001());
        fragment.onRefreshFragment();
        RecyclerView recyclerView = activity.findViewById(R.id.itemsRecyclerView);
        Wait.until(() -> recyclerView.getAdapter() != null);
        // Measured and laid out by hand at 20000 pixels so every row is bound.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 20000);

        // Eight results plus two ad rows.
        assertEquals(10, recyclerView.getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            View row = item(recyclerView, i);
            // Ad rows have no tv_rank view, which is how they are told apart here.
            rows.add(row.findViewById(R.id.tv_rank) == null ? "ad" : text(row, R.id.tv_rank) + " " + text(row, R.id.tv_name) + " " + text(row, R.id.tv_score));
        }
        // Ranks follow score from highest down; ad rows follow the first and the fifth entries.
        assertEquals(Arrays.asList("1 Asha 92", "ad", "2 Ravi 88", "3 Meena 85", "4 Karan 80", "5 Sita 76", "ad",
                "6 Arjun 70", "7 Neha 64", "8 Vikas 51"), rows);
        // Row 8, rank 7, is the signed-in user's own row and is marked selected; its neighbour is
        // not.
        assertTrue(item(recyclerView, 8).isSelected());
        assertFalse(item(recyclerView, 7).isSelected());
    }

    @Test
    public void leaderboardOfAPaperWithoutResultsShowsNoData() {
        login("107");
        PaidLeaderBoardFragment fragment = new PaidLeaderBoardFragment();
        // Paper 2001 has no results on the server.
        PaidResult result = ConfigManager.getGson().fromJson("{\"mock_id\": 2001}", PaidResult.class);
        AppCompatActivity activity = host(fragment, result);
        fragment.onRefreshFragment();
        Wait.until(() -> activity.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // With nothing to show, the list never gets an adapter.
        assertNull(((RecyclerView) activity.findViewById(R.id.itemsRecyclerView)).getAdapter());
    }

    @Test
    public void bookmarkedQuestionShowsInTheListOpensAndGoesWhenRemoved() {
        login("107");
        // Taken from the SDK that login built.
        DbHelper dbHelper = MockerPaidSdk.getInstance().getDbHelper();
        PaidQuestion question = ConfigManager.getGson().fromJson("{\"id\": 5, \"option_question_eng\": \"Capital of India?\"}", PaidQuestion.class);
        boolean[] done = {false};
        // Saves the question as a bookmark for paper 1001 under the Reasoning section.
        new TaskBookmarkUpdate(dbHelper, question, 1001, 1, "Reasoning", new PaidResponse.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                done[0] = true;
            }

            @Override
            public void onError(Exception e) {
            }
        }).execute();
        Wait.until(() -> done[0]);
        assertTrue(isBookmarked(dbHelper, question));

        BookmarkListActivity list = Robolectric.buildActivity(BookmarkListActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.itemsRecyclerView);
        // Exactly one row: the bookmark just saved.
        Wait.until(() -> recyclerView.getAdapter() != null && recyclerView.getChildCount() == 1);
        View row = recyclerView.getChildAt(0);
        assertEquals("Reasoning", text(row, R.id.tv_cat_name));

        row.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The row opens the viewer at position 0 of the bookmark list.
        assertEquals(0, intent.getIntExtra("position", -1));
        BookmarkViewActivity view = Robolectric.buildActivity(BookmarkViewActivity.class, intent).setup().get();
        // The viewer shows the section name of the bookmarked question.
        assertEquals("Reasoning", text(view.getWindow().getDecorView(), R.id.tv_cat_name));

        row.findViewById(R.id.ll_delete).performClick();
        // Deleting the row empties the adapter and removes the bookmark from the database.
        Wait.until(() -> recyclerView.getAdapter().getItemCount() == 0);
        assertFalse(isBookmarked(dbHelper, question));
        // A new list screen finds nothing and shows the no-data view.
        BookmarkListActivity empty = Robolectric.buildActivity(BookmarkListActivity.class).setup().get();
        Wait.until(() -> empty.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    private static boolean isBookmarked(DbHelper dbHelper, PaidQuestion question) {
        // A boxed Boolean, so null can mean the check has not answered yet.
        Boolean[] bookmarked = {null};
        new TaskBookmarkCheck(dbHelper, question, 1001, 1, new PaidResponse.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                bookmarked[0] = response;
            }

            @Override
            public void onError(Exception e) {
            }
        }).execute();
        Wait.until(() -> bookmarked[0] != null);
        return bookmarked[0];
    }

    @Test
    public void profileShowsTheUserAndItsBookmarksRowOpensTheList() {
        // The name is set before login, and login keeps it.
        PaidLoginDetail.getInstance(app).setUserName("Asha");
        login("7");
        // Turns on the bookmark row that the test taps below.
        MockerPaidSdk.getInstance().setProfileBookmarkViewVisible(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PaidUserProfileFragment()).commitNow();

        assertEquals("Asha", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_edit_profile).getVisibility());
        activity.findViewById(R.id.ll_bookmark).performClick();
        assertEquals(BookmarkListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileRowsWorkAgainWhenItsViewIsMadeAnew() {
        PaidLoginDetail.getInstance(app).setUserName("Asha");
        login("7");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PaidUserProfileFragment()).commitNow();
        // Replacing the profile with an empty fragment on the back stack destroys its view;
        // popping back makes a new one.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().popBackStackImmediate();

        // The name and the settings row must work on the recreated view too.
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        activity.findViewById(R.id.ll_setting).performClick();
        assertEquals(LanguageSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateWithoutAStoreAppStaysOnTheProfile() {
        login("7");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PaidUserProfileFragment()).commitNow();
        // With checkActivities on, starting an intent that no installed activity handles throws
        // instead of being recorded, as happens with no store app installed.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.ll_rate).performClick();
        // The failed start must leave the profile open.
        assertFalse(activity.isFinishing());
    }
}
