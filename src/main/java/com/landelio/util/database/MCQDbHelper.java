package com.landelio.util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.SparseArray;

import com.config.config.ConfigManager;
import com.helper.model.HistoryModelResponse;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCatBean;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQMockBean;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultBean;
import com.landelio.bean.MCQTestEntity;
import com.landelio.bean.MCQTestProperty;
import com.landelio.bean.MCQTestPropertyResponse;
import com.landelio.model.MCQCalenderDay;
import com.landelio.util.DateTimeUtil;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The MCQ module's reads and writes on the tables of BaseDbHelper. Every method runs inside
 * callDBFunction, which opens the database. A "query" argument is a condition on the table's
 * columns that the caller built (e.g. "cat_id=12 AND mock_test_id=510"); values that this class
 * adds go in as parameters.
 */
public class MCQDbHelper extends BaseDbHelper {
    /**
     * An attempt whose time_finish still holds this value is unfinished. Only the full
     * updateResult sets time_finish.
     */
    private static final String NOT_FINISHED = "0";
    private static MCQDbHelper instance;

    private MCQDbHelper(Context context) {
        super(context);
    }

    /**
     * One instance for the process, built on the application context so that no Activity is kept.
     */
    public static MCQDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MCQDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void callDBFunction(Callable<Void> callable) {
        // db is taken again before every callable. The methods below use it, so call them only
        // from a callable given here.
        db = getWritableDatabase();
        super.callDBFunction(callable);
    }

    /**
     * Every value becomes a text parameter, e.g. args(12, 510) gives {"12", "510"}.
     */
    private static String[] args(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * The caller's condition and this class's one together.
     */
    private static String and(String query, String condition) {
        // The brackets keep an OR in the caller's query from escaping the AND: "a OR b" becomes
        // "(a OR b) AND time_finish=?".
        return TextUtils.isEmpty(query) ? condition : "(" + query + ") AND " + condition;
    }

    private void upsert(String table, ContentValues cv, String where, String[] args) {
        // Update first, and insert only when no row matched. So a stored row keeps every column
        // that cv does not set.
        if (db.update(table, cv, where, args) == 0) {
            db.insert(table, null, cv);
        }
    }

    // Categories

    /**
     * Stores the sub-categories of parentId; a name in updatedNames replaces the server's one.
     */
    public void insertCat(int parentId, List<MCQCatBean> list, SparseArray<String> updatedNames) {
        for (MCQCatBean bean : list) {
            // SparseArray.get gives null for an id with no entry, and then the server's title is
            // used.
            String name = updatedNames != null && updatedNames.get(bean.getId()) != null ? updatedNames.get(bean.getId()) : bean.getTitle();
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_CAT_ID, parentId);
            cv.put("sub_cat_id", bean.getId());
            cv.put("sub_cat_name", name);
            cv.put("image", bean.getImage());
            cv.put(VIEW_COUNT, bean.getViewCount());
            // Keyed by parent and sub-category, so the same sub-category under two parents is two
            // rows.
            upsert(TABLE_SUB_CAT, cv, "cat_id=? AND sub_cat_id=?", args(parentId, bean.getId()));
        }
    }

    public void getCategoryList(int catId, int imageRes, ArrayList<MCQCategoryBean> categories) {
        try (Cursor c = db.query(TABLE_SUB_CAT, new String[]{"sub_cat_id", "sub_cat_name", "image", VIEW_COUNT}, "cat_id=?", args(catId), null, null, null)) {
            while (c.moveToNext()) {
                categories.add(new MCQCategoryBean(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), imageRes));
            }
        }
    }

    /**
     * Every stored sub-category's name by its id.
     */
    public HashMap<Integer, String> getCategoryHashData() {
        HashMap<Integer, String> map = new HashMap<>();
        try (Cursor c = db.query(TABLE_SUB_CAT, new String[]{"sub_cat_id", "sub_cat_name"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                map.put(c.getInt(0), c.getString(1));
            }
        }
        return map;
    }

    // Tests of a category (mcq_test_list)

    /**
     * Stores the tests of catId; a test already stored keeps its downloaded, attempted and synced
     * marks. Missing settings take MCQConstant's defaults.
     */
    public void insertMockTestList(List<MCQMockBean> list, int catId) {
        for (MCQMockBean bean : list) {
            ContentValues cv = new ContentValues();
            cv.put("id", bean.getId());
            cv.put(COLUMN_CAT_ID, catId);
            cv.put("sub_cat_id", bean.getCategoryId());
            cv.put("title", bean.getTitle());
            cv.put("instruction", bean.getInstruction() != null ? bean.getInstruction() : MCQConstant.DEFAULT_INSTRUCTION);
            // Null settings from the server take MCQConstant's defaults. A value the server sends
            // always replaces the stored one.
            cv.put("test_time", bean.getTestTime() != null ? bean.getTestTime() : MCQConstant.DEFAULT_TEST_TIME);
            cv.put("test_marks", bean.getTestMarks() != null ? bean.getTestMarks() : MCQConstant.DEFAULT_TEST_MARKS);
            cv.put("quest_marks", bean.getQuestMarks() != null ? bean.getQuestMarks() : MCQConstant.DEFAULT_QUEST_MARKS);
            cv.put("negative_marking", bean.getNegativeMarking() != null ? bean.getNegativeMarking() : MCQConstant.DEFAULT_NEGATIVE_MARKS);
            cv.put(VIEW_COUNT, bean.getViewCount());
            // is_downloaded, is_attempted and is_sync are not in cv, so an update leaves them as
            // they were.
            upsert(TABLE_MCQ_LIST, cv, "id=? AND cat_id=?", args(bean.getId(), catId));
        }
    }

    public void insertMockTest(MCQMockBean mockBean, int catId) {
        insertMockTestList(Collections.singletonList(mockBean), catId);
    }

    /**
     * The tests that query selects, newest first, marked resumable when their id is in
     * resumeIds.
     */
    public void getMockTestList(Set<Integer> resumeIds, ArrayList<MCQMockHomeBean> list, String query) {
        // A null query lists every stored test, higher ids first.
        try (Cursor c = db.query(TABLE_MCQ_LIST, null, query, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                MCQMockHomeBean bean = new MCQMockHomeBean();
                bean.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                bean.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                bean.setSubCatId(c.getInt(c.getColumnIndexOrThrow("sub_cat_id")));
                bean.setTestTime(MCQUtil.stringToInt(c.getString(c.getColumnIndexOrThrow("test_time"))));
                bean.setTestMarks(MCQUtil.stringToDouble(c.getString(c.getColumnIndexOrThrow("test_marks"))));
                bean.setQuestMarks(MCQUtil.stringToDouble(c.getString(c.getColumnIndexOrThrow("quest_marks"))));
                bean.setNegativeMarking(MCQUtil.stringToDouble(c.getString(c.getColumnIndexOrThrow("negative_marking"))));
                bean.setViewCount(c.getInt(c.getColumnIndexOrThrow(VIEW_COUNT)));
                bean.setDownload(c.getInt(c.getColumnIndexOrThrow("is_downloaded")));
                bean.setAttempted(c.getInt(c.getColumnIndexOrThrow("is_attempted")) == INT_TRUE);
                bean.setSync(c.getInt(c.getColumnIndexOrThrow("is_sync")) == INT_TRUE);
                // With resumeIds null, no test is marked resumable.
                bean.setResume(resumeIds != null && resumeIds.contains(bean.getId()));
                list.add(bean);
            }
        }
    }

    /**
     * Sets the flag column (is_attempted, is_sync, is_downloaded) of a test of catId.
     */
    public void upDateMockDb(String column, int mockTestId, int catId) {
        ContentValues cv = new ContentValues();
        cv.put(column, INT_TRUE);
        // The flag is only ever set to INT_TRUE here, never cleared.
        db.update(TABLE_MCQ_LIST, cv, "id=? AND cat_id=?", args(mockTestId, catId));
    }

    public void upDateMockDbForSubCatId(String column, int value, int mockTestId) {
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        // Matched by id alone, so the test changes in every category that holds it.
        db.update(TABLE_MCQ_LIST, cv, "id=?", args(mockTestId));
    }

    /**
     * Marks tests that the server holds a result of as attempted and synced.
     */
    public void updateMockAttempt(int[] testIds) {
        // One ContentValues serves every id. An empty array changes nothing.
        ContentValues cv = new ContentValues();
        cv.put("is_attempted", INT_TRUE);
        cv.put("is_sync", INT_TRUE);
        for (int id : testIds) {
            db.update(TABLE_MCQ_LIST, cv, "id=?", args(id));
        }
    }

    /**
     * The categories that the stored tests of catId belong to.
     */
    public int[] fetchSubCatForMockTest(int catId) {
        // distinct is true, so each sub-category comes once however many tests it has. The array
        // is sized from that count.
        try (Cursor c = db.query(true, TABLE_MCQ_LIST, new String[]{"sub_cat_id"}, "cat_id=?", args(catId), null, null, null, null)) {
            int[] ids = new int[c.getCount()];
            for (int i = 0; c.moveToNext(); i++) {
                ids[i] = c.getInt(0);
            }
            return ids;
        }
    }

    /**
     * The days (test ids like 20240131) that have a date test in catId, and those tests' titles.
     */
    public void getCalenderTestList(int catId, HashSet<MCQCalenderDay> days, List<String> titles) {
        // Only ids of 8 digits or more, the yyyyMMdd form, are date tests. Sorting by id sorts
        // them by date.
        try (Cursor c = db.query(TABLE_MCQ_LIST, new String[]{"id", "title"}, "cat_id=? AND id>=?", args(catId, 10000000), null, null, "id")) {
            while (c.moveToNext()) {
                int date = c.getInt(0);
                // 20240131 gives year 20240131/10000 = 2024, month 202401 % 100 = 1, day 31.
                days.add(new MCQCalenderDay(date / 10000, date / 100 % 100, date % 100));
                titles.add(c.getString(1));
            }
        }
    }

    // Questions (mcq_list)

    private ContentValues getQuestionValues(MCQBaseMockTestBean bean, int mockTestId, int catId, int subCatId) {
        ContentValues cv = new ContentValues();
        cv.put("id", bean.getId());
        cv.put("description", bean.getDescription());
        cv.put("direction", bean.getDirection());
        cv.put("que", bean.getOptionQuestion());
        cv.put("opt_a", bean.getOptionA());
        cv.put("opt_b", bean.getOptionB());
        cv.put("opt_c", bean.getOptionC());
        cv.put("opt_d", bean.getOptionD());
        cv.put(COLUMN_OPT_E, bean.getOptionE());
        cv.put("ans", bean.getOptionAns());
        cv.put("mock_test_id", mockTestId);
        cv.put(COLUMN_CAT_ID, catId);
        cv.put("sub_cat_id", subCatId);
        return cv;
    }

    /**
     * Stores the questions of a test (of a mock test id 0, each under its own) and marks the test
     * downloaded. subCatId null keeps each question's own.
     */
    private void insertQuestions(List<MCQBaseMockTestBean> list, int mockTestId, int catId, Integer subCatId) {
        for (MCQBaseMockTestBean bean : list) {
            // With mock test id 0, each question goes under the test it names itself, and no test
            // is marked downloaded.
            int testId = mockTestId != 0 ? mockTestId : bean.getMockTestId();
            ContentValues cv = getQuestionValues(bean, testId, catId, subCatId != null ? subCatId : bean.getSubCatId());
            // The key includes test and category, so one question id is stored once per test it
            // belongs to.
            upsert(TABLE_MCQ_DATA, cv, "id=? AND mock_test_id=? AND cat_id=?", args(bean.getId(), testId, catId));
        }
        if (mockTestId != 0) {
            upDateMockDb("is_downloaded", mockTestId, catId);
        }
    }

    public void insertMockTest(List<MCQBaseMockTestBean> list, int mockTestId, int catId) {
        insertQuestions(list, mockTestId, catId, null);
    }

    public void insertMockTest(List<MCQBaseMockTestBean> list, int mockTestId, int catId, int subCatId) {
        insertMockTest(list, mockTestId, catId, subCatId, null);
    }

    /**
     * Also keeps the test's view statistics (categoryStats) when there are any.
     */
    public void insertMockTest(List<MCQBaseMockTestBean> list, int mockTestId, int catId, int subCatId, String categoryStats) {
        insertQuestions(list, mockTestId, catId, subCatId);
        if (!TextUtils.isEmpty(categoryStats)) {
            insertStatistics(mockTestId, catId, subCatId, categoryStats);
        }
    }

    private MCQBaseMockTestBean getQuestion(Cursor c) {
        MCQBaseMockTestBean bean = new MCQBaseMockTestBean();
        bean.setId(c.getInt(c.getColumnIndexOrThrow("id")));
        bean.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
        bean.setDirection(c.getString(c.getColumnIndexOrThrow("direction")));
        bean.setOptionQuestion(c.getString(c.getColumnIndexOrThrow("que")));
        bean.setOptionA(c.getString(c.getColumnIndexOrThrow("opt_a")));
        bean.setOptionB(c.getString(c.getColumnIndexOrThrow("opt_b")));
        bean.setOptionC(c.getString(c.getColumnIndexOrThrow("opt_c")));
        bean.setOptionD(c.getString(c.getColumnIndexOrThrow("opt_d")));
        bean.setOptionE(c.getString(c.getColumnIndexOrThrow(COLUMN_OPT_E)));
        bean.setOptionAns(c.getString(c.getColumnIndexOrThrow("ans")));
        bean.setMockTestId(c.getInt(c.getColumnIndexOrThrow("mock_test_id")));
        bean.setCatId(c.getInt(c.getColumnIndexOrThrow(COLUMN_CAT_ID)));
        bean.setSubCatId(c.getInt(c.getColumnIndexOrThrow("sub_cat_id")));
        return bean;
    }

    /**
     * The questions that query selects, in id order; with random (a count, e.g. "20") that many
     * picked at random. The test property does not change the read.
     */
    public ArrayList<MCQBaseMockTestBean> fetchMockTestByTestId(String query, String random, MCQTestProperty testProperty) {
        ArrayList<MCQBaseMockTestBean> list = new ArrayList<>();
        // A null or empty random reads every selected question in id order.
        boolean isRandom = !TextUtils.isEmpty(random);
        // random goes into LIMIT as it is, so it must be a count.
        try (Cursor c = db.query(TABLE_MCQ_DATA, null, query, null, null, null, isRandom ? "RANDOM()" : "id", isRandom ? random : null)) {
            while (c.moveToNext()) {
                list.add(getQuestion(c));
            }
        }
        return list;
    }

    private long countQuestions(String query) {
        // A null query counts the whole table.
        return DatabaseUtils.queryNumEntries(db, TABLE_MCQ_DATA, query);
    }

    /**
     * Whether at least count questions are stored for query.
     */
    public boolean isMockTestDataValid(String query, int count) {
        // A count of 0 is always met, even with no questions stored.
        return countQuestions(query) >= count;
    }

    public boolean getMockTestCatIdWithLength(String query, int count) {
        return countQuestions(query) >= count;
    }

    /**
     * Whether the test that query selects is stored.
     */
    public boolean getMockTestTitle(String query) {
        return countQuestions(query) > 0;
    }

    public boolean getMockTestCatId(String query) {
        return countQuestions(query) > 0;
    }

    /**
     * Adds the question to the bookmarks, or removes it when it is there; true when it is
     * bookmarked now.
     */
    public boolean updateBookmark(MCQBaseMockTestBean question, int mockTestId, int catId, int subCatId) {
        // Delete first. A removed row means the question was bookmarked, so this call un-bookmarks
        // it.
        if (db.delete(TABLE_MCQ_BOOKMARK_DATA, "id=? AND mock_test_id=? AND cat_id=?", args(question.getId(), mockTestId, catId)) > 0) {
            return false;
        }
        ContentValues cv = getQuestionValues(question, mockTestId, catId, subCatId);
        // The bookmark date is shown by fetchBookmarkList.
        cv.put("date", DateTimeUtil.getDateTime());
        db.insert(TABLE_MCQ_BOOKMARK_DATA, null, cv);
        return true;
    }

    /**
     * The bookmarked questions, newest first, each with the date it was bookmarked.
     */
    public ArrayList<MCQBaseMockTestBean> fetchBookmarkList() {
        ArrayList<MCQBaseMockTestBean> list = new ArrayList<>();
        try (Cursor c = db.query(TABLE_MCQ_BOOKMARK_DATA, null, null, null, null, null, "auto_id DESC")) {
            while (c.moveToNext()) {
                MCQBaseMockTestBean bean = getQuestion(c);
                bean.setDate(c.getString(c.getColumnIndexOrThrow("date")));
                list.add(bean);
            }
        }
        return list;
    }

    // Attempts (result)

    /**
     * Starts an attempt of a test at timeInit (ms); returns its id.
     */
    public long insertResult(String title, String query, int catId, int subCatId, long timeInit, int mockTestId) {
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put(COLUMN_CAT_ID, catId);
        cv.put("sub_cat_id", subCatId);
        cv.put("time_init", timeInit);
        cv.put("mock_test_id", mockTestId);
        // SQLiteDatabase.insert gives -1 when the row cannot be inserted.
        return db.insert(TABLE_RESULT, null, cv);
    }

    /**
     * Finishes an attempt at timeFinish (ms) with its counts and saved state; returns the time it
     * took (ms).
     */
    public long updateResult(long resultId, int numberQue, int skipQue, int correctAns, int wrongAns, long timeFinish, String data) {
        ContentValues cv = new ContentValues();
        cv.put("total_que", numberQue);
        cv.put("skip_que", skipQue);
        cv.put("correct_ans", correctAns);
        cv.put("wrong_ans", wrongAns);
        cv.put("time_finish", timeFinish);
        cv.put("data", data);
        db.update(TABLE_RESULT, cv, "id=?", args(resultId));
        try (Cursor c = db.query(TABLE_RESULT, new String[]{"time_init"}, "id=?", args(resultId), null, null, null)) {
            // time_init 1000 and timeFinish 61000 give 60000 ms. An id with no row gives 0.
            return c.moveToFirst() ? timeFinish - c.getLong(0) : 0;
        }
    }

    /**
     * Saves the state of an attempt in progress.
     */
    public void updateResult(long resultId, String data) {
        ContentValues cv = new ContentValues();
        cv.put("data", data);
        // time_finish is left as it was, so an unfinished attempt stays resumable.
        db.update(TABLE_RESULT, cv, "id=?", args(resultId));
    }

    public String timeTaken(long timeMillis) {
        return DateTimeUtil.formatDuration(timeMillis);
    }

    private MCQResultBean getResult(Cursor c) {
        return new MCQResultBean(c.getInt(c.getColumnIndexOrThrow("id")), c.getInt(c.getColumnIndexOrThrow("mock_test_id")),
                c.getInt(c.getColumnIndexOrThrow(COLUMN_CAT_ID)), c.getString(c.getColumnIndexOrThrow("title")), c.getString(c.getColumnIndexOrThrow("data")),
                c.getInt(c.getColumnIndexOrThrow("total_que")), c.getInt(c.getColumnIndexOrThrow("correct_ans")),
                c.getInt(c.getColumnIndexOrThrow("wrong_ans")), c.getLong(c.getColumnIndexOrThrow("time_init")),
                c.getLong(c.getColumnIndexOrThrow("time_finish")));
    }

    private MCQResultBean fetchLatestResult(String selection, String[] args) {
        // Limit 1 with id DESC gives the newest attempt only.
        try (Cursor c = db.query(TABLE_RESULT, null, selection, args, null, null, "id DESC", "1")) {
            // Never null: with no row it gives an empty MCQResultBean.
            return c.moveToFirst() ? getResult(c) : new MCQResultBean();
        }
    }

    /**
     * The latest attempt that query selects (an empty one when there is none).
     */
    public MCQResultBean fetchTestResume(String query) {
        // A null query takes the newest attempt of any test.
        return fetchLatestResult(query, null);
    }

    public MCQResultBean fetchTestResume(int mockTestId) {
        return fetchLatestResult("mock_test_id=?", args(mockTestId));
    }

    /**
     * Whether the latest attempt that query selects is unfinished and has a saved state.
     */
    public boolean isTestResume(String query) {
        MCQResultBean bean = fetchTestResume(query);
        return bean.getData() != null && !bean.isCompleted();
    }

    /**
     * The ids of the tests that query selects an unfinished attempt of.
     */
    public Set<Integer> fetchTestResumeList(String query) {
        Set<Integer> ids = new HashSet<>();
        // A test with several unfinished attempts is listed once. An empty query takes every
        // unfinished attempt.
        try (Cursor c = db.query(TABLE_RESULT, new String[]{"mock_test_id"}, and(query, "time_finish=?"), args(NOT_FINISHED), null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        }
        return ids;
    }

    /**
     * Drops the unfinished attempts of a test. The query is not used.
     */
    public void deleteResult(String query, int mockTestId, int catId) {
        db.delete(TABLE_RESULT, "mock_test_id=? AND cat_id=? AND time_finish=?", args(mockTestId, catId, NOT_FINISHED));
    }

    /**
     * Fills list with the attempts that query selects, newest first.
     */
    public void getResultList(ArrayList<MCQResultBean> list, String query) {
        // Cleared first, so the list holds only this read.
        list.clear();
        try (Cursor c = db.query(TABLE_RESULT, null, query, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                list.add(getResult(c));
            }
        }
    }

    /**
     * The finished attempts of catId as performance rows, newest first.
     */
    public List<MCQTestEntity> getTestWisePerformanceList(int catId) {
        HashMap<Integer, String> names = getCategoryHashData();
        List<MCQTestEntity> list = new ArrayList<>();
        // Finished attempts only. A sub-category with no stored name gets a null name.
        try (Cursor c = db.query(TABLE_RESULT, null, "cat_id=? AND time_finish!=?", args(catId, NOT_FINISHED), null, null, "id DESC")) {
            while (c.moveToNext()) {
                MCQResultBean result = getResult(c);
                list.add(new MCQTestEntity(result.getTitle(), names.get(c.getInt(c.getColumnIndexOrThrow("sub_cat_id"))), result.getDate(),
                        result.getCorrectAns(), result.getNumberQue(), result.getTimeTaken()));
            }
        }
        return list;
    }

    // Statistics and history

    public void insertStatistics(int mockTestId, int catId, int subCatId, String statistics) {
        ContentValues cv = new ContentValues();
        cv.put("mock_test_id", mockTestId);
        cv.put(COLUMN_CAT_ID, catId);
        cv.put("sub_cat_id", subCatId);
        cv.put("stats_json", statistics);
        // Always a new row, one per call; nothing is replaced.
        db.insert(TABLE_STATS_DATA, null, cv);
    }

    /**
     * Keeps the latest state of a test opened (one row a test, the newest last).
     */
    public void insertTestProperty(int testId, String title, int catId, int subCatId, String state, boolean isSolution, int viewCount, String json) {
        // Delete before insert, so a test of a category keeps one history row, and its new auto_id
        // puts it last.
        deleteHistory(catId, testId);
        ContentValues cv = new ContentValues();
        cv.put("mock_test_id", testId);
        cv.put("title", title);
        cv.put(COLUMN_CAT_ID, catId);
        cv.put("sub_cat_id", subCatId);
        cv.put("item_state", state);
        cv.put("is_solution", isSolution ? INT_TRUE : INT_FALSE);
        cv.put(VIEW_COUNT, viewCount);
        cv.put("json_data", json);
        cv.put("created_at", DateTimeUtil.getDateTime());
        db.insert(TABLE_TEST_HISTORY, null, cv);
    }

    public MCQTestPropertyResponse getTestProperty(int testId) {
        // The newest row for the test wins if several categories hold it.
        try (Cursor c = db.query(TABLE_TEST_HISTORY, new String[]{"json_data"}, "mock_test_id=?", args(testId), null, null, "auto_id DESC", "1")) {
            String json = c.moveToFirst() ? c.getString(0) : null;
            // No stored row gives a response holding null, not null itself.
            return new MCQTestPropertyResponse(json == null ? null : ConfigManager.getGson().fromJson(json, MCQTestProperty.class));
        }
    }

    /**
     * One entry a test in the history, newest first when sort is set. HistoryModelResponse holds
     * no fields yet, so the entries only count the rows.
     */
    public List<HistoryModelResponse> getTestHistory(boolean sort, boolean fallbackCatName, HashMap<Integer, String> categoryMap) {
        List<HistoryModelResponse> list = new ArrayList<>();
        try (Cursor c = db.query(TABLE_TEST_HISTORY, new String[]{"auto_id"}, null, null, null, null, sort ? "auto_id DESC" : "auto_id")) {
            while (c.moveToNext()) {
                list.add(new HistoryModelResponse());
            }
        }
        return list;
    }

    public void deleteHistory(int testId) {
        db.delete(TABLE_TEST_HISTORY, "mock_test_id=?", args(testId));
    }

    public void deleteHistory(int catId, int testId) {
        db.delete(TABLE_TEST_HISTORY, "cat_id=? AND mock_test_id=?", args(catId, testId));
    }

    public void clearMCQHistory() {
        db.delete(TABLE_TEST_HISTORY, null, null);
    }

    public int getMCQHistoryRowCount() {
        return (int) DatabaseUtils.queryNumEntries(db, TABLE_TEST_HISTORY);
    }

    /**
     * The auto id of the limit-th newest history row (0 when there are fewer rows).
     */
    public int getMinRowCountWithLimit(int limit) {
        // The offset is limit - 1: limit 50 gives "49,1", the 50th newest row. limit should be 1
        // or more.
        try (Cursor c = db.query(TABLE_TEST_HISTORY, new String[]{"auto_id"}, null, null, null, null, "auto_id DESC", (limit - 1) + ",1")) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void clearAllRecordsLessThanAutoId(int autoId) {
        // Given getMinRowCountWithLimit's id, this keeps the newest limit rows. 0 deletes nothing
        // while auto ids are positive.
        db.delete(TABLE_TEST_HISTORY, "auto_id<?", args(autoId));
    }
}
