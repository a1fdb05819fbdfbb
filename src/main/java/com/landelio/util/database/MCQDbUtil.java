/*
 * Wraps a shared database helper so callers can read and write mock tests, categories, results and
 * test history without touching it directly. Simple reads and writes are wrapped in Callables
 * passed to callDBFunction, and the longer jobs are handed to task objects built with the same
 * helper and started with execute(). Two readers first run their database work on TaskRunner and
 * deliver the result to a callback. The insert methods parse a JSON list with Gson, reject empty
 * input, and report through a MockTestListener. Some getters store their result in an instance
 * field inside the Callable and then return that field, so the field is shared between calls on
 * the same object.
 */
package com.landelio.util.database;

import android.app.Activity;
import android.content.Context;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.Response;
import com.helper.model.HistoryModelResponse;
import com.helper.task.TaskRunner;
import com.landelio.MCQSdk;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockBean;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.bean.MCQTestEntity;
import com.landelio.bean.MCQTestProperty;
import com.landelio.bean.MCQTestPropertyResponse;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQResult;
import com.landelio.listeners.MCQTest;
import com.landelio.listeners.database.MCQDbCallback;
import com.landelio.model.MCQCalenderDay;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.tasks.TaskCalenderTestList;
import com.landelio.tasks.TaskFetchCategoryList;
import com.landelio.tasks.TaskFetchTestDetail;
import com.landelio.tasks.TaskFetchTestList;
import com.landelio.tasks.TaskFetchTestResult;
import com.landelio.tasks.TaskFetchTestResumeStatus;
import com.landelio.tasks.TaskGetMockTestCatId;
import com.landelio.tasks.TaskGetMockTestTitle;
import com.landelio.tasks.TaskInsertCategory;
import com.landelio.tasks.TaskInsertCategoryByGrandId;
import com.landelio.tasks.TaskInsertTestResult;
import com.landelio.tasks.TaskUpdateMockDatabase;
import com.landelio.tasks.TaskUpdateStatisticsDatabase;
import com.landelio.tasks.TaskUpdateTestDetail;
import com.landelio.tasks.TaskUpdateTestResult;
import com.landelio.util.Logger;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

public class MCQDbUtil {
    private final MCQDbHelper dbHelper;
    /**
     * Written by getCategoryHashMap's Callable and returned from it; null until that method first
     * runs.
     */
    HashMap<Integer, String> categoryMap = null;
    /**
     * Holds the last list built by getMockTestHistory; stays null until it runs.
     */
    List<HistoryModelResponse> testHistory = null;
    /**
     * Holds the last list read by getTestWisePerformanceList, which its TaskRunner job returns.
     */
    List<MCQTestEntity> performanceTestList;
    private static MCQDbUtil _instance;
    public MCQDbUtil(Context context) {
        dbHelper = MCQSdk.getInstance().getDBObject(context);
    }


    /**
     * Lazy singleton: only the first call's context is used to get the helper, and later calls
     * return that instance whatever context they pass. The constructor is public, so separate
     * instances with their own fields can also be created.
     */
    public static MCQDbUtil getInstance(Context context) {
        if (_instance == null) {
            _instance = new MCQDbUtil(context);
        }
        return _instance;
    }

    public void deleteMockTestHistory(int categoryId, int testId) {
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.deleteHistory(categoryId, testId);
                return null;
            }
        });
    }
    public void deleteMockTestHistory(int testId) {
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.deleteHistory(testId);
                return null;
            }
        });
    }

    public void clearMCQHistory() {
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.clearMCQHistory();
                return null;
            }
        });
    }

    /**
     * Trims history once it grows past the SDK limit. For example, with a limit of 100 and 150
     * rows, the helper supplies an auto id boundary and every record with a smaller auto id is
     * deleted. With exactly 100 rows nothing happens, because the check is strictly greater than.
     */
    public void clearHistoryOldRecords() {
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                // Read inside the Callable, so each run uses the limit in force at that time.
                int maxRowCount = MCQSdk.getInstance().getMaxCountHistoryOldRecords();

                int rowCount = dbHelper.getMCQHistoryRowCount();

                if (rowCount > maxRowCount) {
                    int autoId = dbHelper.getMinRowCountWithLimit(maxRowCount);

                    dbHelper.clearAllRecordsLessThanAutoId(autoId);
                }
                return null;
            }
        });
    }

    public void resumeTestTask(int resumeTestId, MCQResult.Presenter presenter) {
        new TaskFetchTestResumeStatus(dbHelper, resumeTestId, presenter).execute();
    }

    /**
     * The callback is invoked from inside the database call with the result for query and count.
     */
    public void getMockTestCatIdInUiThread(final String query, int count, MCQCallback<Boolean> callback) {

        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                callback.onCallback(dbHelper.getMockTestCatIdWithLength(query,count));
                return null;
            }
        });
    }

    /**
     * Stores a list of tests under a date entry for subCatId. A null or empty response gives
     * onInsertError("invalid response"). JSON that parses to null or an empty list gives "Error in
     * downloading". Malformed JSON is logged and its JsonSyntaxException is passed to
     * onInsertError.
     */
    public void insertMockTestForDate(String responseData, final String date, final int subCatId, final MockTestListener callback) {
        if (!MCQUtil.isEmptyOrNull(responseData)) {
            try {
                List<MCQBaseMockTestBean> mockList = ConfigManager.getGson().fromJson(responseData,
                        new TypeToken<List<MCQBaseMockTestBean>>() {
                        }.getType());
                if (mockList != null && mockList.size() > 0) {
                    dbHelper.callDBFunction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // The date must be all digits, because getMockBean runs
                            // Integer.parseInt on it; other text throws NumberFormatException
                            // inside the Callable.
                            MCQMockBean mockBean = getMockBean(subCatId, date);
                            // The date entry is inserted before the tests that are stored under
                            // the date's integer form.
                            dbHelper.insertMockTest(mockBean, subCatId);
                            dbHelper.insertMockTest(mockList, MCQUtil.getDateInteger(date), subCatId);
                            // Success is reported only after both inserts have returned inside the
                            // database call.
                            callback.onTestInserted();

                            return null;
                        }
                    });
                } else {
                    callback.onInsertError(new Exception("Error in downloading"));
                }
            } catch (JsonSyntaxException e) {
                Logger.e(Logger.getClassPath(MCQDbUtil.class, "insertMockTestForDate"), e.toString());
                callback.onInsertError(e);
            }
        } else {
            callback.onInsertError(new Exception("invalid response"));
        }
    }
    /**
     * Same as the full overload, with subCatId 0 and no categoryStats.
     */
    public void insertMockTest(String responseData, final String host, final int mockTestId, final int catId, MCQDbUtil.MockTestListener callback) {
        insertMockTest(responseData, host, mockTestId, catId, 0, callback);
    }

    /**
     * Passes a null categoryStats to the full overload.
     */
    public void insertMockTest(String responseData, final String host, final int mockTestId, final int catId, int subCatId, MCQDbUtil.MockTestListener callback) {
        insertMockTest(responseData, host, mockTestId, catId, subCatId, null, callback);
    }
    /**
     * Parses responseData as a list of tests and stores it under mockTestId, catId and subCatId.
     * It reports errors the same way as insertMockTestForDate: an empty response, an empty or null
     * list, or malformed JSON each end in onInsertError.
     */
    public void insertMockTest(String responseData, final String host, final int mockTestId, final int catId, int subCatId, String categoryStats, MCQDbUtil.MockTestListener callback) {
        if (!MCQUtil.isEmptyOrNull(responseData)) {
            try {
                List<MCQBaseMockTestBean> mockList = ConfigManager.getGson().fromJson(responseData,
                        new TypeToken<List<MCQBaseMockTestBean>>() {
                        }.getType());
                if (mockList != null && mockList.size() > 0) {
                    // Tests from the main host below this id are stored without a description
                    if (host.equalsIgnoreCase("gk_main_host")) {
                        int size = mockList.size();
                        for (int i = 0; i < size; i++) {
                            // The comparison is strict, so a test whose id equals the constant
                            // keeps its description.
                            if (mockList.get(i).getId() < MCQConstant.MOCK_CONTENT_ID_BELOW_DIRECTION) {
                                mockList.get(i).setDescription(null);
                            }
                        }
                    }
                    dbHelper.callDBFunction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // categoryStats may be null when called through the shorter overloads.
                            dbHelper.insertMockTest(mockList, mockTestId, catId, subCatId, categoryStats);
                            callback.onTestInserted();
                            return null;
                        }
                    });
                } else {
                    callback.onInsertError(new Exception("Error in downloading"));
                }
            } catch (JsonSyntaxException e) {
                Logger.e(Logger.getClassPath(MCQDbUtil.class, "insertMockTest"), e.toString());
                callback.onInsertError(e);
            }
        } else {
            callback.onInsertError(new Exception("invalid response"));
        }
    }


    /**
     * The map returned is whatever the categoryMap field holds once callDBFunction returns; the
     * Callable is the only place that assigns it.
     */
    public HashMap<Integer, String> getCategoryHashMap() {
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                categoryMap = dbHelper.getCategoryHashData();
                return null;
            }
        });
        return categoryMap;
    }

    /**
     * The network attempt call is made only when the category has at least one sub-category id.
     * With an empty array, callback is never invoked.
     */
    public void fetchUserTestAttempt(final Context context, int catId, String host, final Response.Status<Boolean> callback) {
        dbHelper.callDBFunction(() -> {
            // Sub-category ids under catId are looked up inside the database call, and the network
            // request is made from the same Callable.
            int[] ids = dbHelper.fetchSubCatForMockTest(catId);
            if (ids.length > 0) {
                MCQNetworkUtil.getInstance(context).handleMockTestAttempt(context, ids, host, callback);
            }
            return null;
        });
    }

    /**
     * Both reads run in one Callable, so the names come from the same category map that
     * getTestHistory uses. That map lives in a local variable hiding the field of the same name,
     * so the categoryMap field is not changed here.
     */
    public List<HistoryModelResponse> getMockTestHistory(boolean sort, boolean fallbackCatName) {
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                HashMap<Integer, String> categoryMap = dbHelper.getCategoryHashData();
                testHistory = dbHelper.getTestHistory(sort, fallbackCatName, categoryMap);
                return null;
            }
        });
        return testHistory;
    }

    /**
     * The database read runs in a TaskRunner job, and the callback gets the job's result through
     * onComplete.
     */
    public void getMockTestProperty(final int testId, boolean shouldFetchResultDetail, final MCQCallback<MCQTestPropertyResponse> callback) {
        TaskRunner.getInstance().executeAsync(new Callable<MCQTestPropertyResponse>() {
            @Override
            public MCQTestPropertyResponse call() throws Exception {

                // A one-element array lets the inner Callable set a value the outer call() can
                // return, because anonymous classes can only capture effectively final locals.
                final MCQTestPropertyResponse[] response = {null};
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        response[0] = dbHelper.getTestProperty(testId);
                        // With the flag set, the saved resume record is read, and its JSON model
                        // is attached only when the response carries a test property; otherwise
                        // the property is left alone.
                        if (shouldFetchResultDetail) {
                            MCQResultBean resultBean = dbHelper.fetchTestResume(testId);
                            if (response[0].getTestProperty() != null) {
                                response[0].getTestProperty().setResultDataBean(resultBean.getJsonModelData());
                            }
                        }
                        return null;
                    }
                });

                return response[0];
            }
        }, new TaskRunner.Callback<MCQTestPropertyResponse>() {
            @Override
            public void onComplete(MCQTestPropertyResponse result) {
                callback.onCallback(result);
            }
        });

    }


    /**
     * Runs the same way as getMockTestProperty, except the list passes through the
     * performanceTestList field rather than a local holder.
     */
    public void getTestWisePerformanceList(int cateId, MCQCallback<List<MCQTestEntity>> callback) {
        TaskRunner.getInstance().executeAsync(new Callable<List<MCQTestEntity>>() {
            @Override
            public List<MCQTestEntity> call() throws Exception {

                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        performanceTestList = dbHelper.getTestWisePerformanceList(cateId);
                        return null;
                    }
                });

                return performanceTestList;
            }
        }, new TaskRunner.Callback<List<MCQTestEntity>>() {
            @Override
            public void onComplete(List<MCQTestEntity> result) {
                callback.onCallback(result);
            }
        });
    }

    /**
     * The task reads tests for cateId and reports the calendar days and category names through
     * onUpdateCalendar.
     */
    public void getCalenderTestList(int cateId, CalenderTestCallback calendertestCallback) {
        new TaskCalenderTestList(dbHelper,cateId,calendertestCallback).execute();
    }

    public void getMockTestTitle(String query, MCQCallback<Boolean> callback) {
        new TaskGetMockTestTitle(dbHelper, query, callback).execute();
    }
    /**
     * Same lookup as getMockTestTitle's pattern, plus a question count handed to the task.
     */
    public void getMockTestCatId(String query, MCQCallback<Boolean> callback, int queCount) {
        new TaskGetMockTestCatId(dbHelper, query, callback,queCount).execute();
    }

    /**
     * The callback is invoked from inside the database call with the result of looking up query.
     */
    public void getMockTestCatIdInUiThread(final String query, final MCQCallback<Boolean> callback) {

        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                callback.onCallback(dbHelper.getMockTestCatId(query));
                return null;
            }
        });
    }

    /**
     * The task gets parentId and the raw jsonData and reports through the MCQDbCallback.
     */
    public void insertCategory(String jsonData, int parentId, MCQDbCallback<Boolean> callback) {
        new TaskInsertCategory(dbHelper, parentId, jsonData, callback).execute();
    }

    /**
     * Hands an already parsed list to a task that stores it under the given ids and notifies the
     * download listener.
     */
    public void insertMCQList(List<MCQBaseMockTestBean> list, int mockTestId, int superGrandCatId, int grandCatId, MCQCallback.OnMcqDownload download) {
        new TaskInsertCategoryByGrandId(dbHelper, list, mockTestId, superGrandCatId, grandCatId, download).execute();
    }

    /**
     * Every flag and the earlier result bean are passed unchanged to the task, which reports to
     * the presenter.
     */
    public void downloadTestDataFromDB(Activity context, final int mockTestId, final int catId, final boolean isSolution, final boolean isPlay, final boolean isResultMaintain, final String query, final String random, final MCQResultDataBean preResultDataBean, final MCQTestProperty testProperty, final MCQTest.Presenter presenter) {
        new TaskFetchTestDetail(dbHelper, context, mockTestId, catId, isSolution, isPlay, isResultMaintain, query, random, preResultDataBean, testProperty, presenter).execute();
    }

    public void getResultList(ArrayList<MCQResultBean> resultList, String query, ResultCallback callback) {
        new TaskFetchTestResult(dbHelper, resultList, query, callback).execute();
    }

    /**
     * column is the name of the column to set to value for the row of mockId.
     */
    public void upDateMockDbForSubCat(final String column, final int value, final int mockId) {
        dbHelper.callDBFunction(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.upDateMockDbForSubCatId(column, value, mockId);
                return null;
            }
        });
    }

    /**
     * Result creation is done by the task, and its outcome goes to the presenter.
     */
    public void insertTestResult(String title, String query, int catId, int subCatId, int mockTestId, MCQTest.Presenter presenter) {
        new TaskInsertTestResult(dbHelper, title, query, catId, subCatId, mockTestId, presenter).execute();
    }

    public void updateStatisticsDb(int mockTestId, int catId, int subCatId, String statistics) {
        new TaskUpdateStatisticsDatabase(dbHelper, mockTestId, catId, subCatId, statistics).execute();
    }

    /**
     * The result row is picked by resultId, and the counts, finish time and data string are passed
     * straight to the task.
     */
    public void updateTestResult(long resultId, int numberQue, int skipQue, int correctAns, int wrongAns, long timeFinish, String data, MCQResult.Presenter presenter) {
        new TaskUpdateTestResult(dbHelper, resultId, numberQue, skipQue, correctAns, wrongAns, timeFinish, data, presenter).execute();
    }

    public void updateTestDetail(MCQResultDataBean resultDataBean, long id, final MCQTest.Presenter presenter) {
        new TaskUpdateTestDetail(dbHelper, resultDataBean, id, presenter).execute();
    }

    /**
     * Same as the overload with tag, passing a null tag.
     */
    public void fetchCategoryData(MCQCategoryProperty categoryProperty, int imageRes, CategoryCallback callback) {
        fetchCategoryData(categoryProperty, imageRes, null, callback);
    }

    public void fetchCategoryData(MCQCategoryProperty categoryProperty, int imageRes, String tag, CategoryCallback callback) {
        new TaskFetchCategoryList(dbHelper, categoryProperty, imageRes, tag, callback).execute();
    }

    public void fetchMockTest(List<MCQMockBean> list, int catId, String query, boolean isTestCategory, MockTestCallback callback) {
        new TaskFetchTestList(dbHelper, list, catId, query, isTestCategory, callback).execute();
    }

    /**
     * Wraps the single column in an array and forwards to the varargs overload.
     */
    public void upDateMockDb(String column, int mockTestId, int catId) {
        upDateMockDb(mockTestId, catId, new String[]{column});
    }

    /**
     * Sets every flag column named in columns for the test of catId.
     */
    public void upDateMockDb(final int mockTestId, final int catId, final String... columns) {
        new TaskUpdateMockDatabase(dbHelper, columns, mockTestId, catId).execute();
    }

    /**
     * Receives the result rows loaded by getResultList.
     */
    public interface ResultCallback {
        void onResultLoaded(ArrayList<MCQResultBean> resultBeanList);
    }

    /**
     * Receives the categories plus two id-keyed maps built by the category task.
     */
    public interface CategoryCallback {
        void onCategoryLoaded(ArrayList<MCQCategoryBean> categoryArrayList, HashMap<Integer, String> categoryMap, HashMap<Integer, String> catHostMap);
    }


    public interface CalenderTestCallback {
        void onUpdateCalendar(HashSet<MCQCalenderDay> calenderHash, List<String> category);
    }

    /**
     * Receives the test list built by fetchMockTest.
     */
    public interface MockTestCallback {
        void onLoadMockTestList(ArrayList<MCQMockHomeBean> mockList);
    }

    /**
     * Used by the insert methods: onTestInserted follows the database writes, and onInsertError
     * reports empty input, an empty parse result or a JSON syntax error.
     */
    public interface MockTestListener {
        void onTestInserted();

        void onInsertError(Exception e);

    }
    /**
     * Builds the date entry for insertMockTestForDate: the id is the date parsed as an int, the
     * category is subCatId, and the title is the date text unchanged.
     */
    private MCQMockBean getMockBean(int subCatId, String date) {
        MCQMockBean mockBean = new MCQMockBean();
        mockBean.setId(Integer.parseInt(date));
        mockBean.setCategoryId(subCatId);
        mockBean.setTitle(date);
        return mockBean;
    }

}
