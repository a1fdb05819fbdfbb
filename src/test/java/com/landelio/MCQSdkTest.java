/*
 * Checks the MCQ SDK's data and network layer against the server that MCQTestBase starts. It
 * covers category and test lists stored in SQLite and read back when the server is down, test
 * downloads, result rows inserted, updated and synced, error messages on failed calls, a schema
 * upgrade, one adapter row, and the handler's choice between stored and downloaded questions.
 * Callbacks write into the shared two-slot result array, and the test polls it through await or
 * Wait.until. Each step clears slot 0 before its call, or a value left by the previous step would
 * end the wait at once. JUnit runs MCQTestBase's @Before before openActivity, so app and the reset
 * singletons exist when dbUtil is fetched.
 */
package com.landelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.gson.JsonObject;
import com.landelio.adapter.MCQCountAdapter;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQLeaderBoardDataBean;
import com.landelio.bean.MCQMockBean;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.bean.MCQTestRankBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQInstruction;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.listeners.MCQResult;
import com.landelio.listeners.MCQTest;
import com.landelio.listeners.network.MCQNetworkCallback;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.MCQCustomData;
import com.landelio.util.MCQMockTestRankUtil;
import com.landelio.util.MCQPreferences;
import com.landelio.util.database.MCQDbHelper;
import com.landelio.util.database.MCQDbUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.List;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class MCQSdkTest extends MCQTestBase {
    private static final String HOST = "gk_main_host";
    /**
     * Filter for mock test 501 of category 101. The same string is the query for
     * downloadTestDataFromDB, goes to insertTestResult, and fills the "query" field of the saved
     * result detail, so all three address one test.
     */
    private static final String TEST_501 = "cat_id=101 AND mock_test_id=501";
    private Activity activity;
    private MCQDbUtil dbUtil;
    /**
     * Slot 0 takes the answer most steps wait on through await; slot 1 takes a second value, such
     * as the server's test list or the saved result detail. Null in a slot means no answer yet.
     */
    private final Object[] result = new Object[2];
    /**
     * Holds the NetworkInfo that was active when setConnected(false) ran, so setConnected(true)
     * can put it back. It stays null until the first disconnect, so calling setConnected(true)
     * first leaves no active network.
     */
    private NetworkInfo network;

    @Before
    public void openActivity() throws Exception {
        // Fetched after the base class cleared MCQDbUtil's static instance, so it is a fresh
        // instance tied to this test's application.
        dbUtil = MCQDbUtil.getInstance(app);
        // setup() takes the activity through create, start and resume, so it can host the progress
        // dialog that downloadNormalMockTest shows.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Going offline saves the active NetworkInfo and then sets null on the ConnectivityManager
     * shadow; going online restores the saved value, so calls must come in the order false, then
     * true.
     */
    private void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!connected) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(connected ? network : null);
    }

    /**
     * Returns once slot 0 is non-null. It does not clear the slot, so callers set result[0] to
     * null before the call they wait for.
     */
    private void await() {
        Wait.until(() -> result[0] != null);
    }

    /**
     * Folds both outcomes into slot 0, so one assertEquals checks either path: Boolean.TRUE after
     * a good download, or a message such as "invalid response" once the server is stopped.
     */
    private MCQInstruction.Presenter downloadListener() {
        return new MCQInstruction.Presenter() {
            @Override
            public void onTestDownloaded(boolean isDownloaded) {
                result[0] = isDownloaded;
            }

            @Override
            public void onTestDownloadError(Exception e) {
                result[0] = e.getMessage();
            }
        };
    }

    /**
     * Clears slot 0, hands fetchMockTest the server's list and waits for the list it calls back
     * with. Passing null is how the tests read back the stored state after downloads or result
     * changes.
     */
    private ArrayList<MCQMockHomeBean> readTestList(List<MCQMockBean> fromServer) {
        result[0] = null;
        dbUtil.fetchMockTest(fromServer, 101, "cat_id=101", false, list -> result[0] = list);
        await();
        @SuppressWarnings("unchecked") ArrayList<MCQMockHomeBean> list = (ArrayList<MCQMockHomeBean>) result[0];
        return list;
    }

    /**
     * Fetches category 100's sub-categories twice with one listener. The first time the server is
     * up; the second time it is stopped, and the rows stored by the first fetch still reach
     * onSuccess while the failure arrives as "No data".
     */
    @Test
    public void categoryListDownloadsIntoSqliteAndReadsBackWhenServerIsDown() {
        List<String> names = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        MCQNetworkListListener<MCQCategoryBean> listener = new MCQNetworkListListener<MCQCategoryBean>() {
            @Override
            public void onSuccess(ArrayList<MCQCategoryBean> list) {
                for (MCQCategoryBean bean : list) {
                    names.add(bean.getCategoryName() + " " + bean.getViewCountFormatted() + " " + bean.getCategoryImage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                failures.add(e.getMessage());
            }

            @Override
            public void onDataRefresh(boolean isNeedToReset) {
            }
        };
        // Name override for sub-category 102, set before the fetch; the second expected row reads
        // "World Geography", so the list shows this name.
        SparseArray<String> renamed = new SparseArray<>();
        renamed.put(102, "World Geography");
        MCQSdk.getInstance().setUpdatedCategoryNames(renamed);
        MCQCategoryProperty property = new MCQCategoryProperty();
        property.setCatId(100);
        property.setHost(HOST);
        property.setSubCat(true);

        // Each row is rendered as name, formatted view count and image. The expected counts read
        // "1.5K" and "40", and the image part is 42, the same value as the third argument here.
        new MCQTestHandler(app).fetchMockCategoryList(property, 100, 42, null, HOST, "", listener);
        Wait.until(() -> names.size() == 2);
        assertEquals("[History 1.5K 42, World Geography 40 42]", names.toString());
        assertEquals(2, MCQCustomData.getInstance().getSubCatIdList(100).size());
        assertTrue(failures.isEmpty());

        // names is cleared first, so its size of 2 after the failure shows that the stored rows
        // were delivered again.
        server.stop();
        names.clear();
        new MCQTestHandler(app).fetchMockCategoryList(property, 100, 42, null, HOST, "", listener);
        Wait.until(() -> !failures.isEmpty());
        assertEquals(2, names.size());
        assertEquals("[No data]", failures.toString());
    }

    @Test
    public void testQuestionsDownloadAndAResultIsInsertedThenUpdated() {
        // Writes slot 1, not slot 0, which leaves slot 0 free for readTestList, since readTestList
        // clears it and waits on it.
        MCQNetworkUtil.getInstance(app).fetchMockTests(101, HOST, 0, new MCQNetworkUtil.MockTest() {
            @Override
            public void onFetchedMockTest(List<MCQMockBean> mockBeans, boolean isTestCategory) {
                result[1] = mockBeans;
            }

            @Override
            public void onFetchedMockTestException(Exception e) {
                result[1] = e;
            }
        });
        Wait.until(() -> result[1] != null);
        @SuppressWarnings("unchecked") List<MCQMockBean> fromServer = (List<MCQMockBean>) result[1];
        // Index 0 is "History Test 2" and index 1 is test 501, whose download flag is still 0
        // because downloadNormalMockTest has not run yet.
        ArrayList<MCQMockHomeBean> tests = readTestList(fromServer);
        assertEquals(2, tests.size());
        assertEquals("History Test 2", tests.get(0).getTitle());
        assertEquals(0, tests.get(1).getDownload());

        result[0] = null;
        // Downloads test 501's questions into SQLite; success reaches slot 0 as Boolean.TRUE.
        MCQNetworkUtil.getInstance(app).downloadNormalMockTest(501, 101, 0, activity, HOST, null, downloadListener());
        await();
        assertEquals(Boolean.TRUE, result[0]);

        // Serves three kinds of call below. A database load writes the list to slot 0 and the
        // saved detail to slot 1; an insert writes the new row id; an update writes "updated".
        // Every call fills slot 0, so await works after each.
        MCQTest.Presenter presenter = new MCQTest.Presenter() {
            @Override
            public void onDownloadDataFromDb(ArrayList<MCQBaseMockTestBean> list, MCQResultDataBean resultDataBean) {
                result[0] = list;
                result[1] = resultDataBean;
            }

            @Override
            public void onInsertResult(long resultId) {
                result[0] = resultId;
            }

            @Override
            public void onUpdateResult() {
                result[0] = "updated";
            }
        };
        result[0] = null;
        // First load of the ten downloaded questions. Slot 1 stays null because no result row
        // exists for this test yet.
        dbUtil.downloadTestDataFromDB(activity, 101, 501, false, false, true, TEST_501, null, null, null, presenter);
        await();
        assertEquals(10, ((List<?>) result[0]).size());
        assertEquals("History question 1?", ((MCQBaseMockTestBean) ((List<?>) result[0]).get(0)).getOptionQuestion());
        assertNull(result[1]);

        result[0] = null;
        // Creates the result row for test 501. Its id, positive when the insert worked, is the key
        // for both updates below.
        dbUtil.insertTestResult("History Test 1", TEST_501, 101, 0, 501, presenter);
        await();
        long resultId = (Long) result[0];
        assertTrue(resultId > 0);
        // The detail is built with Gson from only a test id and its query, then saved on the row.
        JsonObject state = new JsonObject();
        state.addProperty("mock_test_id", 501);
        state.addProperty("query", TEST_501);
        result[0] = null;
        dbUtil.updateTestDetail(ConfigManager.getGson().fromJson(state, MCQResultDataBean.class), resultId, presenter);
        await();

        // With the detail saved, test 501 at index 1 reads as downloaded and resumable and the
        // other test does not. The next load returns the detail in slot 1.
        tests = readTestList(null);
        assertEquals(1, tests.get(1).getDownload());
        assertTrue(tests.get(1).isResume());
        assertFalse(tests.get(0).isResume());
        result[0] = null;
        dbUtil.downloadTestDataFromDB(activity, 101, 501, false, false, true, TEST_501, null, null, null, presenter);
        await();
        assertEquals(501, ((MCQResultDataBean) result[1]).getMockTestId());

        long[] total = {-1};
        String[] timeTaken = {null};
        // The finish time passed here is now plus 65 000 ms. The assertions expect a total from 65
        // 000 to just under 70 000, and a string such as "01:05", which is 65 seconds written as
        // minutes and seconds.
        dbUtil.updateTestResult(resultId, 10, 1, 7, 2, System.currentTimeMillis() + 65_000, "{}", new MCQResult.Presenter() {
            @Override
            public void isResumeAvailable(boolean isResumeAvailable) {
            }

            @Override
            public void onUpdateResult(long totalTime, String time) {
                total[0] = totalTime;
                timeTaken[0] = time;
            }
        });
        Wait.until(() -> timeTaken[0] != null);
        assertTrue(total[0] >= 65_000 && total[0] < 70_000);
        assertTrue(timeTaken[0], timeTaken[0].matches("01:0\\d"));
        ArrayList<MCQResultBean> results = new ArrayList<>();
        result[0] = null;
        // getResultList fills the given list and also calls back. The test waits on the callback,
        // then reads one completed row with 7 of 10 correct.
        dbUtil.getResultList(results, "cat_id=101", list -> result[0] = list);
        await();
        assertEquals(1, results.size());
        assertTrue(results.get(0).isCompleted());
        assertEquals("7/10", results.get(0).getCorrectAns() + "/" + results.get(0).getNumberQue());
        assertFalse(readTestList(null).get(1).isResume());
    }

    @Test
    public void offlineResultSyncsWhenNetworkReturnsAndRankReflectsStoredResults() {
        // Seeds user 8's result for test 501, so once this user's result syncs the table holds two
        // rows and the rank covers two entries.
        JsonObject other = new JsonObject();
        for (String[] field : new String[][]{{"user_id", "8"}, {"test_id", "501"}, {"cat_id", "101"}, {"application_id", app.getPackageName()},
                {"quest_marks", "9.0"}, {"time", "30000"}, {"firebase_id", "fb8"}}) {
            other.addProperty(field[0], field[1]);
        }
        server.table("game_results").add(other);
        MCQMockBean test = ConfigManager.getGson().fromJson("{\"id\": 501, \"category_id\": 101, \"title\": \"History Test 1\"}", MCQMockBean.class);
        readTestList(java.util.Collections.singletonList(test));
        MCQNetworkUtil.ResultSyncCallback listener = new MCQNetworkUtil.ResultSyncCallback() {
            @Override
            public void onResultSynced(MCQTestRankBean rank) {
                result[0] = rank;
            }

            @Override
            public void onResultSyncedError(Exception e) {
                result[0] = e.getMessage();
            }
        };

        // Offline, syncResult has already answered when it returns, because the assert follows
        // without a wait. It also records in preferences that a result is waiting to be sent.
        setConnected(false);
        MCQNetworkUtil.getInstance(app).syncResult(app, 101, 0, 10, 7, 2, 65000, 501, "History Test 1", app.getPackageName(),
                "{\"mock_test_id\": 501}", 10, 7, 0, listener);
        assertEquals("No internet connection. ", result[0]);
        assertTrue(MCQPreferences.isOfflineResultSync(app));

        // Restores the network and calls onAvailable on each NetworkCallback registered with the
        // shadow, which triggers sending the pending result. The flag then clears, test 501 is
        // marked synced and the server gains its second row.
        setConnected(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        Wait.until(() -> !MCQPreferences.isOfflineResultSync(app));
        Wait.until(() -> readTestList(null).get(0).isSync());
        assertEquals(2, server.table("game_results").size());

        // The constructor opens a rank dialog whose rank view becomes visible once loaded; "2/2"
        // places this user second of the two stored results.
        new MCQMockTestRankUtil(activity, 101, 501, "History Test 1");
        TextView rank = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_tv_rank);
        Wait.until(() -> rank.getVisibility() == View.VISIBLE);
        assertEquals("2/2", rank.getText().toString());

        result[0] = null;
        MCQNetworkUtil.getInstance(app).syncResult(app, 101, 0, 10, 10, 0, 1000, 501, "History Test 1", app.getPackageName(),
                "{}", 10, 10, 0, listener);
        await();
        assertEquals("You have Already Attempt this Test", result[0]);
        assertEquals(2, server.table("game_results").size());
    }

    @Test
    public void failedDownloadsReachTheCallersErrorPath() {
        // Test 999 has no data on the server. The progress dialog is cancelled before the reply,
        // yet the error still reaches onTestDownloadError.
        MCQNetworkUtil.getInstance(app).downloadNormalMockTest(999, 101, 0, activity, HOST, null, downloadListener());
        // The user closes the progress dialog with back before the answer comes.
        ShadowDialog.getLatestDialog().cancel();
        await();
        assertEquals("Error in downloading", result[0]);

        String[] opened = {null};
        // For category 999 the handler calls back with status false and the error text in place of
        // a query.
        new MCQTestHandler(app).handleNormalMcqQue20(HOST, true, 999, "cat_id=999", (status, query) -> opened[0] = status + " " + query);
        Wait.until(() -> opened[0] != null);
        assertEquals("false Error, please try later.", opened[0]);
        // Geography has three questions: too few for the two tests of ten.
        opened[0] = null;
        MCQNetworkUtil.getInstance(app).downloadNormalMcqQue(app, HOST, false, 102, (status, filter, id) -> opened[0] = status + " " + filter, 3);
        Wait.until(() -> opened[0] != null);
        assertEquals("false Error, please try later.", opened[0]);

        // With the server stopped, the progress dialog is already showing when the call returns,
        // and the failure arrives later.
        server.stop();
        result[0] = null;
        MCQNetworkUtil.getInstance(app).downloadNormalMockTest(501, 101, 0, activity, HOST, null, downloadListener());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await();
        assertEquals("invalid response", result[0]);

        // Each of the three callbacks writes slot 0, so await ends whichever one runs; offline,
        // onError runs.
        setConnected(false);
        result[0] = null;
        new MCQTestHandler(app).downloadRandomMcqQue(HOST, true, "101", "sub_cat_id IN (101)", 5, new MCQCallback.OnDownload() {
            @Override
            public void onError(Exception e) {
                result[0] = e.getMessage();
            }

            @Override
            public void onDownload(List<MCQBaseMockTestBean> list, MCQResultDataBean testResultDataBean) {
                result[0] = list;
            }

            @Override
            public void openMCQ(boolean retake, String query) {
                result[0] = query;
            }
        });
        await();
        assertEquals("No internet connection. ", result[0]);
    }

    @Test
    public void leaderboardAndResultDataWithoutALoginReportAFailure() {
        List<String> failures = new ArrayList<>();
        MCQNetworkUtil.ResultCallback resultListener = new MCQNetworkUtil.ResultCallback() {
            @Override
            public void onResultLoaded(MCQResultDataBean resultData) {
                failures.add("loaded");
            }

            @Override
            public void onRankLoaded(MCQTestRankBean rank) {
                failures.add("rank");
            }

            @Override
            public void onResultLoadingError(Exception e) {
                failures.add(e.getMessage());
            }
        };
        MCQSdk.getInstance().setLoginDetail(null);
        MCQNetworkUtil.getInstance(app).fetchLeaderBoardDataFromServer(0, false, 7, app.getPackageName(), new MCQNetworkCallback<MCQLeaderBoardDataBean>() {
            @Override
            public void onSuccess(MCQLeaderBoardDataBean leaderBoard) {
                failures.add("success");
            }

            @Override
            public void onFailure(Exception e) {
                failures.add(e.getMessage());
            }
        });
        MCQNetworkUtil.getInstance(app).fetchSyncResultData(app, "501", 101, 0, resultListener);
        MCQSdk.getInstance().setLoginDetail(LoginDetail.getInstance(app).setUserId(""));
        MCQNetworkUtil.getInstance(app).fetchSyncResultData(app, "501", 101, 0, resultListener);
        assertEquals("[Please login first., Please login first., Please login first.]", failures.toString());
    }

    @Test
    public void anInstallAtSchemaVersion11GetsTheLaterTablesOnUpgrade() {
        // Closes the helper, clears its cached instance and deletes the file, so getInstance below
        // opens the hand-built file.
        MCQDbHelper.getInstance(app).close();
        Wait.clearStatic(MCQDbHelper.class, "instance");
        app.deleteDatabase("gk.sqlite");
        SQLiteDatabase old = app.openOrCreateDatabase("gk.sqlite", 0, null);
        // Builds the version-11 schema: four tables, none of them for bookmarks. updateBookmark
        // returning true below therefore shows that reopening the file added what bookmarks need.
        old.execSQL("CREATE TABLE category_list (cat_id INTEGER, sub_cat_id INTEGER, ranking INTEGER, categoryType INTEGER, raw_data VARCHAR, sub_cat_name VARCHAR, image VARCHAR, order_id INTEGER)");
        old.execSQL("CREATE TABLE mcq_list (id INTEGER, description VARCHAR, direction VARCHAR, que VARCHAR, opt_a VARCHAR, opt_b VARCHAR, opt_c VARCHAR, opt_d VARCHAR, opt_e VARCHAR, ans VARCHAR, mock_test_id INTEGER, cat_id INTEGER, sub_cat_id INTEGER)");
        old.execSQL("CREATE TABLE mcq_test_list (id INTEGER, sub_cat_id INTEGER, title VARCHAR, is_downloaded INTEGER, is_attempted INTEGER, is_sync INTEGER, instruction VARCHAR, test_time VARCHAR, test_marks VARCHAR, quest_marks VARCHAR, negative_marking VARCHAR, cat_id INTEGER)");
        old.execSQL("CREATE TABLE result (id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR, data VARCHAR, cat_id INTEGER, total_que INTEGER, skip_que INTEGER, correct_ans INTEGER, wrong_ans INTEGER, time_init VARCHAR, time_finish VARCHAR, mock_test_id INTEGER)");
        old.setVersion(11);
        old.close();

        MCQDbHelper dbHelper = MCQDbHelper.getInstance(app);
        MCQBaseMockTestBean question = ConfigManager.getGson().fromJson("{\"id\": 21, \"option_question\": \"Longest river of India?\"}", MCQBaseMockTestBean.class);
        boolean[] bookmarked = {false};
        dbHelper.callDBFunction(() -> {
            bookmarked[0] = dbHelper.updateBookmark(question, 503, 102, 102);
            return null;
        });
        assertTrue(bookmarked[0]);
    }

    @Test
    public void questionListRowsShowTheirOwnQuestion() {
        // Builds three questions. Binding position 2 must load "Question 3?" into that row's
        // WebView, so each row shows the question at its own position.
        ArrayList<MCQBaseMockTestBean> questions = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            questions.add(ConfigManager.getGson().fromJson("{\"id\": " + i + ", \"option_question\": \"Question " + i + "?\"}", MCQBaseMockTestBean.class));
        }
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter)
                new MCQCountAdapter(activity, false, questions, 1, 3, pos -> { }, new ArrayList<>(), false);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(row, 2);
        WebView question = row.itemView.findViewById(R.id.wv_detail);
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("Question 3?"));
    }

    @Test
    public void handlerOpensStoredQuestionsAndDownloadsOnlyWhatIsMissing() {
        String[] opened = {null};
        MCQTestHandler handler = new MCQTestHandler(app);
        handler.handleNormalMcqQue20(HOST, true, 101, "sub_cat_id IN (101)", (status, query) -> opened[0] = status + " " + query);
        Wait.until(() -> opened[0] != null);
        assertEquals("true mock_test_id IN (10,20)", opened[0]);

        String date = "cat_id=110 AND mock_test_id=20240131";
        handler.handelQuizMCQForDate("20240131", 110, date, HOST, status -> result[0] = status);
        await();
        assertEquals(Boolean.TRUE, result[0]);

        server.stop();
        opened[0] = null;
        handler.handleNormalMcqQue20(HOST, true, 101, "sub_cat_id IN (101)", (status, query) -> opened[0] = status + " " + query);
        Wait.until(() -> opened[0] != null);
        assertEquals("true sub_cat_id IN (101)", opened[0]);
        result[0] = null;
        handler.handelQuizMCQForDate("20240131", 110, date, HOST, status -> result[0] = status);
        await();
        assertEquals(Boolean.TRUE, result[0]);

        MCQTest.Presenter presenter = new MCQTest.Presenter() {
            @Override
            public void onDownloadDataFromDb(ArrayList<MCQBaseMockTestBean> list, MCQResultDataBean resultDataBean) {
                result[1] = list;
            }

            @Override
            public void onInsertResult(long resultId) {
            }

            @Override
            public void onUpdateResult() {
            }
        };
        // Loading from the database: the dated quiz has two stored questions, and with "5" passed,
        // the sub-category 101 load returns five.
        dbUtil.downloadTestDataFromDB(activity, 110, 20240131, false, true, false, date, null, null, null, presenter);
        Wait.until(() -> result[1] != null);
        assertEquals(2, ((List<?>) result[1]).size());
        result[1] = null;
        dbUtil.downloadTestDataFromDB(activity, 101, 101, false, true, false, "sub_cat_id IN (101)", "5", null, null, presenter);
        Wait.until(() -> result[1] != null);
        assertEquals(5, ((List<?>) result[1]).size());
    }
}
