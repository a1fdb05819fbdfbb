/*
 * Drives the SDK's screens under Robolectric the way a user would. Each step clicks a view or menu
 * item, and next() builds the activity that the click started from the intent recorded on the
 * application shadow, so screens chain one after another. Server state comes from rows added to
 * the server's tables, and local state from MCQDbHelper. Lists are read only after their
 * RecyclerView has been laid out.
 */
package com.landelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.gson.JsonObject;
import com.landelio.MCQTestBase;
import com.landelio.LoginDetail;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.activity.play.MCQPlayOptionActivity;
import com.landelio.activity.play.MCQSelectCategoryActivity;
import com.landelio.activity.play.MCQSpeedTestActivity;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQLoginCallback;
import com.landelio.util.MCQClassUtil;
import com.landelio.util.MCQUtil;
import com.landelio.util.PlayData;
import com.landelio.util.database.MCQDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class MCQPlayScreensTest extends MCQTestBase {
    private Activity activity;

    @Before
    public void openActivity() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the activity that the given one (or the app) started last.
     */
    private <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // built once. Steps that must leave the intent for next() use peekNextStartedActivity
        // instead.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * The texts of the given view in the rows that have it, once the list shows count rows.
     */
    private List<String> rows(Activity screen, int count, int textId) {
        RecyclerView recyclerView = screen.findViewById(R.id.recycler_view);
        Wait.until(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == count);
        // A RecyclerView creates row views only during layout, so without measure and layout
        // getChildCount stays 0.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        // Rows that lack textId are skipped, so the result can be shorter than count; for example,
        // the performance list's four rows yield two test names.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            TextView textView = recyclerView.getChildAt(i).findViewById(textId);
            if (textView != null) {
                texts.add(textView.getText().toString());
            }
        }
        return texts;
    }

    private String noDataText(Activity screen) {
        TextView tvNoData = screen.findViewById(R.id.tv_no_data);
        // Waits until the screen has finished loading and made the empty-state text visible.
        Wait.until(() -> tvNoData.getVisibility() == View.VISIBLE);
        return tvNoData.getText().toString();
    }

    /**
     * Adds one server result row per call, stamped with the current month as year and month.
     */
    private void addResult(String userId, String catId, String marks) {
        JsonObject result = new JsonObject();
        for (String[] field : new String[][]{{"user_id", userId}, {"test_id", "501"}, {"cat_id", catId}, {"application_id", app.getPackageName()},
                {"quest_marks", marks}, {"month", YearMonth.now().toString()}}) {
            result.addProperty(field[0], field[1]);
        }
        server.table("game_results").add(result);
    }

    @Test
    public void speedTestOnTwoPickedSubCategoriesShowsItsResultAndSolution() {
        MCQCategoryProperty property = new MCQCategoryProperty();
        property.setHost("gk_main_host");
        property.setCatId(100);
        property.setSubCat(true);
        property.setTitle("General Studies");
        // A mock category's screen, as the app opens it (SupportUtil.getCatClass(7)), and its "Play"
        shadowOf(Robolectric.buildActivity(MCQMockCategoryActivity.class, new Intent(app, MCQMockCategoryActivity.class)
                .putExtra("cat_property", property)).setup().get()).clickMenuItem(R.id.action_play);
        // Play opened the option screen, and its speed-test button opens MCQSpeedTestActivity.
        click(next(MCQPlayOptionActivity.class), R.id.bt_speed_test);
        MCQSpeedTestActivity speedTest = next(MCQSpeedTestActivity.class);

        // Submitting before a category is picked only shows a toast and starts nothing.
        click(speedTest, R.id.bt_submit);
        assertEquals("Please select Category", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        click(speedTest, R.id.ll_select_category);
        // peek leaves the intent queued for next() and keeps the request that receiveResult needs
        // to route the picker's answer back.
        Intent pickerIntent = shadowOf(speedTest).peekNextStartedActivityForResult().intent;
        MCQSelectCategoryActivity picker = next(MCQSelectCategoryActivity.class);
        ListView listView = picker.findViewById(R.id.list_view);
        // The picker lists the two sub-categories, 101 and 102.
        Wait.until(() -> listView.getCount() == 2);
        listView.setItemChecked(0, true);
        // The category screen stored the sub-categories: the server's list comes after that list.
        long settled = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > settled);
        listView.setItemChecked(1, true);
        click(picker, R.id.bt_done);
        assertTrue(picker.isFinishing());
        // The picker returns the checked ids joined by commas, and the speed test then shows their
        // names.
        assertEquals("101,102", shadowOf(picker).getResultIntent().getStringExtra("data"));
        shadowOf(speedTest).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("History, Geography", ((TextView) speedTest.findViewById(R.id.tv_category)).getText().toString());

        RadioGroup rgQue = speedTest.findViewById(R.id.rg_que);
        ((RadioButton) rgQue.findViewWithTag("10")).setChecked(true);
        // With the radio button tagged "10" checked, submit loads ten questions drawn only from
        // sub-categories 101 and 102, then starts the test screen.
        click(speedTest, R.id.bt_submit);
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(speedTest.isFinishing());
        // The list is read before next() builds the test screen, because that screen takes it and
        // PlayData is null afterwards.
        List<MCQBaseMockTestBean> questions = PlayData.getList();
        assertEquals(10, questions.size());
        for (MCQBaseMockTestBean question : questions) {
            assertTrue(question.getSubCatId() == 101 || question.getSubCatId() == 102);
        }
        MCQTestActivity test = next(MCQTestActivity.class);
        MCQTestProperty testProperty = (MCQTestProperty) test.getIntent().getSerializableExtra("test_property");
        // The query is built from the picked ids, with a space before the closing bracket.
        assertEquals("sub_cat_id IN (101,102 )", testProperty.getCategoryProperty().getQuery());
        assertTrue(testProperty.isPlay());
        Wait.until(() -> "1/10".equals(((TextView) test.findViewById(R.id.tv_que_count)).getText().toString()));
        assertEquals(questions.get(0).getOptionQuestion(), ((TextView) test.findViewById(R.id.tv_question)).getText().toString());
        // With ten questions the timer starts at "20:00".
        assertEquals("20:00", ((TextView) test.findViewById(R.id.tv_timer)).getText().toString());
        assertNull(PlayData.getList());

        // A play's result is not stored or sent, so it has no rank; its solution shows its questions.
        click(test, R.id.tv_option_a);
        // One option is chosen before submitting, and the result screen reports one correct
        // answer.
        click(test, R.id.bt_submit);
        MCQResultActivity result = next(MCQResultActivity.class);
        assertEquals("Correct: 1", ((TextView) result.findViewById(R.id.tv_correct)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.bt_rank).getVisibility());
        click(result, R.id.bt_solution);
        MCQTestActivity solution = next(MCQTestActivity.class);
        Wait.until(() -> "1/10".equals(((TextView) solution.findViewById(R.id.tv_que_count)).getText().toString()));
        assertEquals(questions.get(0).getOptionQuestion(), ((TextView) solution.findViewById(R.id.tv_question)).getText().toString());
        assertEquals(View.VISIBLE, solution.findViewById(R.id.tv_explanation).getVisibility());
    }

    @Test
    public void leaderboardListsServerRanksInOrderAndAsksForLoginWhenLoggedOut() {
        // Seeds these results: user 7 has 5.0, user 8 has 4.0 and 5.0 in two categories, and user
        // 9 has 7.0. The expected order puts user 8 first, so marks are summed per user: 9.0, then
        // 7.0, then 5.0, and the ranks read 1/3 to 3/3.
        addResult("7", "101", "5.0");
        addResult("8", "101", "4.0");
        addResult("8", "102", "5.0");
        addResult("9", "102", "7.0");
        for (String[] user : new String[][]{{"7", "Asha"}, {"8", "Ravi"}, {"9", "Meena"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("id", user[0]);
            row.addProperty("name", user[1]);
            server.table("users").add(row);
        }
        MCQSdk.getInstance().openLeaderBoard(activity);
        MCQLeaderBoardActivity leaderBoard = next(MCQLeaderBoardActivity.class);
        assertEquals(List.of("Ravi", "Meena", "Asha"), rows(leaderBoard, 3, R.id.item_tv_title));
        assertEquals(List.of("1/3", "2/3", "3/3"), rows(leaderBoard, 3, R.id.item_tv_rank));
        assertEquals("RANKING - 3", ((TextView) leaderBoard.findViewById(R.id.tv_rank)).getText().toString());

        com.google.android.material.tabs.TabLayout tabs = leaderBoard.findViewById(R.id.tab_layout);
        // The second tab shows its own empty text.
        tabs.getTabAt(1).select();
        assertEquals("No Ranking this month yet.", noDataText(leaderBoard));

        // Logged out, openLeaderBoard passes a callback to openLoginWindow instead of starting the
        // screen. Once the login flag is set and onLoginSuccessful(true) runs, the leaderboard
        // starts.
        LoginDetail.getInstance(app).setLoginComplete(false);
        List<MCQLoginCallback.LoginSuccessful> loginWindows = new ArrayList<>();
        MCQSdk.getInstance().setLoginCallback(new MCQLoginCallback() {
            @Override
            public void openLoginWindow(android.content.Context context, LoginSuccessful successful) {
                loginWindows.add(successful);
            }

            @Override
            public boolean onLoginStatus() {
                return false;
            }
        });
        MCQSdk.getInstance().openLeaderBoard(activity);
        assertEquals(1, loginWindows.size());
        assertNull(shadowOf(app).getNextStartedActivity());
        LoginDetail.getInstance(app).setLoginComplete(true);
        loginWindows.get(0).onLoginSuccessful(true);
        next(MCQLeaderBoardActivity.class);
    }

    @Test
    public void bookmarkAddedInTestShowsInListAndIsGoneAfterRemoval() {
        MCQBaseMockTestBean question = ConfigManager.getGson().fromJson("{\"id\": 21, \"option_question\": \"Longest river of India?\","
                + " \"option_A\": \"Ganga\", \"option_B\": \"Yamuna\", \"option_C\": \"Godavari\", \"option_D\": \"Narmada\", \"option_ans\": \"A\"}",
                MCQBaseMockTestBean.class);
        // Stores the question directly as test 503 of category 102, so the test screen opens it
        // without a download.
        MCQDbHelper dbHelper = MCQSdk.getInstance().getDBObject(app);
        dbHelper.callDBFunction(() -> {
            dbHelper.insertMockTest(List.of(question), 503, 102);
            return null;
        });
        MCQCategoryProperty property = new MCQCategoryProperty();
        property.setHost("gk_main_host");
        property.setCatId(102);
        property.setQuery("cat_id=102 AND mock_test_id=503");
        // setBookmarkViewVisible(true) comes first, so the test screen offers the bookmark action.
        MCQSdk.getInstance().setBookmarkViewVisible(true).openMockTest(app, MCQUtil.getMockHomeBean("Geography Test 1", 503, 5, 1), property, false);
        MCQTestActivity test = next(MCQTestActivity.class);
        Wait.until(() -> "1/1".equals(((TextView) test.findViewById(R.id.tv_que_count)).getText().toString()));
        shadowOf(test).clickMenuItem(R.id.action_bookmark);
        Wait.until(() -> "Bookmarked".equals(ShadowToast.getTextOfLatestToast()));
        // The report action starts a screen with the question text and its id as extras.
        shadowOf(test).clickMenuItem(R.id.action_report);
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals("Longest river of India?", report.getStringExtra("question"));
        assertEquals("21", report.getStringExtra("question_id"));

        MCQSdk.getInstance().openBookmarkActivity(app);
        MCQBookmarkListActivity list = next(MCQBookmarkListActivity.class);
        assertFalse(rows(list, 1, R.id.tv_date).get(0).isEmpty());
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        // Tapping the row opens the bookmark view: title "1/1", then the question, its lettered
        // options and the answer.
        recyclerView.getChildAt(0).performClick();
        MCQBookmarkViewActivity view = next(MCQBookmarkViewActivity.class);
        assertEquals("1/1", view.getSupportActionBar().getTitle().toString());
        String shown = ((TextView) view.findViewById(R.id.tv_que)).getText().toString();
        assertTrue(shown, shown.startsWith("Longest river of India?") && shown.contains("A. Ganga") && shown.contains("Answer: A"));

        // The list screen is still alive, so deleting there empties its adapter; reopening the
        // list then shows "No Data".
        recyclerView.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        Wait.until(() -> recyclerView.getAdapter().getItemCount() == 0);
        MCQSdk.getInstance().openBookmarkActivity(app);
        assertEquals("No Data", noDataText(next(MCQBookmarkListActivity.class)));
    }

    /**
     * Adds one server row per test that user 7 has taken, with right answers out of 10 and a time
     * of 65000.
     */
    private void addTestTaken(String title, String right) {
        JsonObject result = new JsonObject();
        for (String[] field : new String[][]{{"user_id", "7"}, {"title", title}, {"right", right}, {"all", "10"}, {"time", "65000"}}) {
            result.addProperty(field[0], field[1]);
        }
        server.table("game_results").add(result);
    }

    @Test
    public void performanceListsPastTestsWithSummaryAndChart() {
        MCQClassUtil.openPerformanceActivity(activity, "7");
        assertEquals("No Data", noDataText(next(MCQPerformanceActivity.class)));

        addTestTaken("History Test 1", "7");
        addTestTaken("History Test 2", "4");
        MCQClassUtil.openPerformanceActivity(activity, "7");
        MCQPerformanceActivity performance = next(MCQPerformanceActivity.class);
        // Four rows: the two tests, newest first, then the summary rows. From 7/10 = 70.0% and
        // 4/10 = 40.0%, the highest is 70.0 and the average is (70 + 40) / 2 = 55.0. Only the 70.0
        // test lies above that average, hence 1 of 2.
        assertEquals(List.of("History Test 2", "History Test 1"), rows(performance, 4, R.id.tv_performance_name));
        assertEquals(List.of("4/10 (40.0%)", "7/10 (70.0%)"), rows(performance, 4, R.id.tv_performance_score));
        assertEquals(List.of("Your highest percentage: 70.0 %"), rows(performance, 4, R.id.tv_percentage_highest));
        assertEquals(List.of("You crossed your average in 1 of 2 tests"), rows(performance, 4, R.id.tv_percentage_crossed));
        assertEquals(List.of("Average 55.0 % in the last 2 tests"), rows(performance, 4, R.id.tv_chart_bottom));
    }

    /**
     * Opens the report screen for question 21, fills in both fields and submits; it returns the
     * screen so callers can check whether it finishes.
     */
    private MCQBugReportActivity report(String email, String details) {
        MCQSdk.getInstance().openBugReportActivity(app, "Longest river of India?", 21);
        MCQBugReportActivity report = next(MCQBugReportActivity.class);
        ((EditText) report.findViewById(R.id.et_email)).setText(email);
        ((EditText) report.findViewById(R.id.et_message)).setText(details);
        click(report, R.id.bt_submit);
        return report;
    }

    @Test
    public void bugReportNeedsEmailAndDetailsAndReachesServer() {
        report("", "Two right options");
        assertEquals("Please enter the email id.", ShadowToast.getTextOfLatestToast());
        // Details of a single space are rejected the same way as empty details.
        report("asha@mail.example", " ");
        assertEquals("Please enter the error details.", ShadowToast.getTextOfLatestToast());

        MCQBugReportActivity report = report("asha@mail.example", "Two right options");
        Wait.until(report::isFinishing);
        assertEquals("Your Report is submitted successfully", ShadowToast.getTextOfLatestToast());
        // The server stored the question id as a string, along with the details text.
        JsonObject stored = server.table("question_reports").get(0).getAsJsonObject();
        assertEquals("21", stored.get("question_id").getAsString());
        assertEquals("Two right options", stored.get("message").getAsString());

        // With the server stopped, the error toast shows and the screen stays open.
        server.stop();
        report = report("asha@mail.example", "Two right options");
        Wait.until(() -> "Error, please try later.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(report.isFinishing());
    }
}
