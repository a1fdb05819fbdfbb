/*
 * Connects the SDK's screens to its server endpoints for categories, mock tests, random questions,
 * leaderboards, ranks and result syncing, and stores downloaded content through MCQDbUtil or
 * MCQDbHelper. Nearly every public method follows one path: check connectivity (and, for user
 * data, login details), build a string parameter map, call MCQNetworkApi.callApi with a host and
 * an endpoint name, then parse the reply with Gson or org.json and answer through a callback the
 * caller passes in. Methods that show a progress dialog hide it when the reply arrives, or, if
 * they write to the database, when the insert reports back. The only mutable state is
 * isFirstHitMock: fetchMockCategoryList sets it and handleCatMock clears it, so a category list is
 * fetched from the network at most once per request. Scores that cannot be sent while offline are
 * kept in MCQPreferences until syncResultOffline replays them.
 */
package com.landelio.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;
import com.helper.util.BaseUtil;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQLeaderBoardDataBean;
import com.landelio.bean.MCQMockBean;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.bean.MCQTestEntity;
import com.landelio.bean.MCQTestRankBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQInstruction;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.listeners.database.MCQDbCallback;
import com.landelio.listeners.network.MCQNetworkCallback;
import com.landelio.util.Logger;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQCustomData;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQPreferences;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbHelper;
import com.landelio.util.database.MCQDbUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches no downloaded data itself: each outcome reaches the caller only through the callback
 * passed to the method, and stored content goes to the database.
 */
public class MCQNetworkUtil
{
    /**
     * Context from construction, used for connectivity checks, the package name and dialogs in
     * methods that take no Context of their own. Methods with a Context parameter shadow this
     * field and use their argument.
     */
    private final Context context;
    /**
     * Taken once from MCQDbUtil.getInstance. Inserts and category reads in this class go through
     * it, except in downloadNormalMcqQue and handleMockTestAttemptResult, which use MCQDbHelper
     * directly.
     */
    private final MCQDbUtil dbUtil;
    /**
     * Stays true until handleCatMock starts its one network request. While it is true, an empty
     * database read in getCategoryListFromDb is not reported as a failure, because a network fetch
     * is still to come. fetchMockCategoryList sets it back to true for each new request.
     */
    private       boolean  isFirstHitMock = true;

    public MCQNetworkUtil(Context context)
    {
        this.context = context;
        dbUtil = MCQDbUtil.getInstance(context);
    }

    /**
     * Reads the categories for catProperty from the database and reports them. For sub-category
     * lists it then hands over to handleCatMock, which refreshes the database from the server and
     * calls this method again. Example: the first pass finds an empty table while the flag is true
     * and reports nothing. handleCatMock downloads and inserts the data, and the second pass
     * reports the stored rows or, now that the flag is false, fails with No data.
     */
    private void getCategoryListFromDb(MCQCategoryProperty catProperty, int catId, int imageResourceId, String privacyPolicyUrl, String catHost, String tag, MCQNetworkListListener<MCQCategoryBean> listener)
    {
        dbUtil.fetchCategoryData(catProperty, imageResourceId, tag, new MCQDbUtil.CategoryCallback()
        {
            @Override
            public void onCategoryLoaded(ArrayList<MCQCategoryBean> categories, HashMap<Integer, String> catNameMap, HashMap<Integer, String> catHostMap)
            {
                if (categories != null && categories.size() > 0)
                {
                    listener.onSuccess(categories);
                } else
                {
                    // Stays silent on the first pass, so on an empty table the caller only hears
                    // the outcome after the network fetch.
                    if (!isFirstHitMock)
                    {
                        listener.onFailure(new Exception("No data"));
                    }
                }
                // Only sub-category lists go on to the network step in handleCatMock.
                if (catProperty.isSubCat())
                {
                    handleCatMock(catProperty, catId, imageResourceId, privacyPolicyUrl, catHost, tag, listener);
                } else
                {
                    listener.onSuccess(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Builds a new object on each call instead of returning a shared one, so isFirstHitMock is
     * never shared between two callers of this method.
     */
    public static MCQNetworkUtil getInstance(Context context)
    {
        return new MCQNetworkUtil(context);
    }

    // When mixed content is enabled, also load the tests of the category's first sub category.
    private void handleCaseForMixData(int catId, long maxId, MockTest callback)
    {
        // Does nothing unless the SDK instance exists and mixed content in a single category is
        // switched on.
        if (MCQSdk.getInstance() != null && MCQSdk.getInstance().isMixContentInSingleCategory())
        {
            // The cat-to-sub-category map must hold a non-empty entry for catId. getSubCatIdList
            // then supplies the ordered ids, and only the first one is used.
            if (MCQCustomData.getInstance().getCatSubCatListHashMap() != null && MCQCustomData.getInstance().getCatSubCatListHashMap().get(catId) != null && MCQCustomData.getInstance().getCatSubCatListHashMap().get(catId).size() > 0)
            {
                List<Integer> subCatList = MCQCustomData.getInstance().getSubCatIdList(catId);
                if (subCatList != null && subCatList.size() > 0)
                {
                    int subCatId = subCatList.get(0);
                    // Passes false for isLatestRedirect, so the nested fetchMockTests does not
                    // come back here. Its result goes to the same callback, which can therefore be
                    // called a second time. The host is looked up in the cat-host map by the sub
                    // category id.
                    fetchMockTests(catId,subCatId, MCQCustomData.getInstance().getCatHostMap().get(subCatId), maxId, false, callback);
                }
            }
        }
    }

    /**
     * Downloads the sub categories of catId, stores them with dbUtil.insertCategory and then
     * rereads the database through getCategoryListFromDb. Offline categories and a missing
     * connection are checked before the flag, so they cause a failure on every pass that reaches
     * this method, including the pass after a successful download.
     */
    private void handleCatMock(MCQCategoryProperty catProperty, int catId, int imageResourceId, String privacyPolicyUrl, String catHost, String tag, MCQNetworkListListener<MCQCategoryBean> listener)
    {
        if (catProperty.isCategoryOffline())
        {
            listener.onFailure(new Exception("Category Offine"));
            return;
        }
        if (!MCQUtil.isConnected(context))
        {
            listener.onFailure(new Exception("No internet connection. "));
            return;
        }
        // On the second pass the flag is already false, so the method returns without a callback
        // and the listener keeps the result of the database read.
        if (isFirstHitMock)
        {
            // Cleared before the request starts, so the getCategoryListFromDb call after the
            // insert comes back here and stops instead of starting another request.
            isFirstHitMock = false;
            try
            {
                Map<String, String> params = new HashMap<>(2);
                // Sends the package name as the id. fetchCategoryList sends its tag argument in
                // this slot instead.
                params.put("id", context.getPackageName());
                params.put("parent_id", "" + catId);
                MCQNetworkApi.callApi(0, catHost, "get-sub-cat-info-by-cat-id", params, new ConfigManager.OnNetworkCall()
                {
                    @Override
                    public void onComplete(boolean status, String msg)
                    {
                        if (status && !MCQUtil.isEmptyOrNull(msg))
                        {
                            // The response text goes to the database layer unparsed. The list is
                            // reread only after the insert succeeds, so on success the listener
                            // sees database rows, not the raw response.
                            dbUtil.insertCategory(msg, catId, new MCQDbCallback<Boolean>()
                            {
                                @Override
                                public void onFailure(Exception e)
                                {
                                    listener.onFailure(new Exception("No data"));
                                }

                                @Override
                                public void onSuccess(Boolean data)
                                {
                                    getCategoryListFromDb(catProperty, catId, imageResourceId, privacyPolicyUrl, catHost, tag, listener);
                                }
                            });
                        } else
                        {
                            listener.onFailure(new Exception("No data"));
                        }
                    }
                });
            } catch (Exception e)
            {
                // Covers exceptions thrown while the request is being started. Failures inside the
                // callback are reported in the callback itself.
                e.printStackTrace();
                listener.onFailure(new Exception("No data"));
            }
        }
    }

    /**
     * Downloads the information record of one test and hands the parsed MCQMockHomeBean to the
     * caller without storing it. Connectivity and a non-empty host are checked first. The dialog
     * shown before the call is hidden as soon as the reply arrives, before parsing, so it is gone
     * on every outcome after the request.
     */
    public void downloadAndOpenTestWithInstruction(Context context, String host, int testId, int catId, int subCatId, MCQCallback.DownloadListener<MCQMockHomeBean> callback)
    {

        if (!MCQUtil.isConnected(context))
        {
            callback.onError(new Exception("No internet connection. "));
            return;
        }
        if (TextUtils.isEmpty(host))
        {
            callback.onError(new Exception("Error: MCQ-002 Invalid Host"));
            return;
        }
        MCQUtil.showDialog(context, "Downloading...");
        Map<String, String> params = new HashMap<>(3);
        // Only test_id is sent. The capacity of 3 given to the map does not limit how many keys it
        // can hold.
        params.put("test_id", "" + testId);
        MCQNetworkApi.callApi(0, host, "get-mock-test-info", params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                MCQUtil.hideDialog();
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    try
                    {
                        Type                 type = new TypeToken<MCQMockHomeBean>() {}.getType();
                        // The TypeToken lets Gson build the bean from the body. A null result or a
                        // syntax error both end in the same generic error for the caller.
                        MCQMockHomeBean mockHomeBean = ConfigManager.getGson().fromJson(msg, type);
                        if (mockHomeBean != null)
                        {
                            callback.onDownloadComplete(mockHomeBean);
                        } else
                        {
                            callback.onError(new Exception("Error, please try later."));
                        }
                    } catch (JsonSyntaxException e)
                    {
                        Logger.d(Logger.getClassPath(MCQNetworkUtil.this.getClass(), "downloadNormalMcqQue"), e.toString());
                        callback.onError(new Exception("Error, please try later."));
                    }
                } else
                {
                    callback.onError(new Exception("Error, please try later."));
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "downloadNormalMcqQue", "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Downloads a test from an endpoint and parameters the caller chooses, and stores it through
     * dbUtil.insertMockTest. The presenter hears onTestDownloaded only after the insert succeeds.
     * The dialog stays up through the insert and is hidden on the error, success and bad-reply
     * paths alike.
     */
    public void downloadMockTest(int testId, int catId, Activity activity, String host, MCQInstruction.Presenter callback, String url, Map<String, String> params)
    {
        // Connectivity is checked with the field context, while the dialog is attached to the
        // activity argument.
        if (!MCQUtil.isConnected(context))
        {
            callback.onTestDownloadError(new Exception("No internet connection. "));
            return;
        }
        MCQUtil.showDialog(activity, "Downloading Test...");
        MCQNetworkApi.callApi(0, host, url, params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    dbUtil.insertMockTest(msg, host, testId, catId, new MCQDbUtil.MockTestListener()
                    {
                        @Override
                        public void onInsertError(Exception e)
                        {
                            MCQUtil.hideDialog();
                            callback.onTestDownloadError(e);
                        }

                        @Override
                        public void onTestInserted()
                        {
                            MCQUtil.hideDialog();
                            callback.onTestDownloaded(true);
                        }
                    });
                } else
                {
                    MCQUtil.hideDialog();
                    callback.onTestDownloadError(new Exception("invalid response"));
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "downloadNormalMockTest", "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Downloads the latest questions of a category and stores the first twenty as two ten-question
     * tests, then reports a filter that selects both. On success onResult gets true and the
     * filter. On each failure it gets false and a message in the same string slot, so callers must
     * check the status before using the string.
     */
    public void downloadNormalMcqQue(Context context, String host, boolean removeDes, int catId, DownloadNormalMcqQue20 downloadListener, int count)
    {
        if (!MCQUtil.isConnected(context))
        {
            downloadListener.onResult(false, "No internet connection. ", catId);
            return;
        }
        MCQUtil.showDialog(context, "Downloading...");
        Map<String, String> params = new HashMap<>(2);
        params.put("id", "" + catId);
        // count is sent to the server and also sets the minimum size the reply must have.
        params.put("count", "" + count);
        MCQNetworkApi.callApi(0, host, "get-latest-mock-test-v2", params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                // The dialog is hidden before parsing, so the database work below runs with no
                // dialog showing.
                MCQUtil.hideDialog();
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    try
                    {
                        Type                            type                = new TypeToken<List<MCQBaseMockTestBean>>() {}.getType();
                        // Parsed as a list. Example: with count 25 a reply of 24 items fails, and
                        // with count 5 a reply of 18 items also fails, because twenty is the
                        // floor.
                        final List<MCQBaseMockTestBean> mcqBaseMockTestBeans = ConfigManager.getGson().fromJson(msg, type);
                        // The server must return at least count items, and at least twenty: the
                        // split below reads the first twenty items, in two blocks of ten.
                        if (mcqBaseMockTestBeans != null && mcqBaseMockTestBeans.size() > 0 && mcqBaseMockTestBeans.size() >= Math.max(count, 20))
                        {
                            // When removeDes is set, each item whose id is below
                            // MCQConstant.MOCK_CONTENT_ID_BELOW_DIRECTION has its description set
                            // to null before storage. Items at or above that id keep theirs.
                            if (removeDes)
                            {
                                // Questions with an id below 143317 lose their description
                                for (int i = 0, size = mcqBaseMockTestBeans.size(); i < size; i++)
                                {
                                    if (mcqBaseMockTestBeans.get(i).getId() < MCQConstant.MOCK_CONTENT_ID_BELOW_DIRECTION)
                                    {
                                        mcqBaseMockTestBeans.get(i).setDescription(null);
                                    }
                                }
                            }
                            // The helper comes from the SDK instance for the context argument, and
                            // the work runs inside callDBFunction. onResult is called from inside
                            // that callable, after both inserts.
                            final MCQDbHelper dbHelper = MCQSdk.getInstance().getDBObject(context);
                            dbHelper.callDBFunction(new Callable<Void>()
                            {
                                @Override
                                public Void call() throws Exception
                                {
                                    // Stored as two tests of ten questions each
                                    ArrayList<MCQBaseMockTestBean> list = new ArrayList<>(10);
                                    // The same list object is reused: setDataList clears it before
                                    // filling the second block, so the first
                                    // dbHelper.insertMockTest call has to consume its contents
                                    // before that happens.
                                    setDataList(mcqBaseMockTestBeans, list, 0);
                                    // Each test takes the id of its tenth question as its test id.
                                    // Example: items with ids 101 to 120 give test ids 110 and
                                    // 120.
                                    int mockTestId1 = list.get(9).getId();
                                    dbHelper.insertMockTest(list, mockTestId1, catId);
                                    setDataList(mcqBaseMockTestBeans, list, 10);
                                    int mockTestId2 = list.get(9).getId();
                                    dbHelper.insertMockTest(list, mockTestId2, catId);
                                    // For that example the filter is mock_test_id IN (110,120), a
                                    // condition the caller can use to select both stored tests.
                                    String filter = "mock_test_id IN (" + mockTestId1 + "," + mockTestId2 + ")";
                                    downloadListener.onResult(true, filter, catId);
                                    return null;
                                }
                            });
                        } else
                        {
                            downloadListener.onResult(false, "Error, please try later.", catId);
                        }
                    } catch (JsonSyntaxException e)
                    {
                        Logger.d(Logger.getClassPath(MCQNetworkUtil.this.getClass(), "downloadNormalMcqQue"), e.toString());
                        downloadListener.onResult(false, "Error, please try later.", catId);
                    }
                } else
                {
                    downloadListener.onResult(false, "Error, please try later.", catId);
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "downloadNormalMcqQue", "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Clears target and then copies exactly ten items, from index from to from + 9. For example,
     * from 10 copies items 10 to 19. The source must hold at least from + 10 items.
     */
    private static void setDataList(List<MCQBaseMockTestBean> list, ArrayList<MCQBaseMockTestBean> target, int from)
    {
        target.clear();
        int to = from + 10;
        for (int i = from; i < to; i++)
        {
            // list.get throws IndexOutOfBoundsException if the source is shorter than from + 10.
            // The check in downloadNormalMcqQue for at least twenty items keeps both calls, from 0
            // and from 10, within range.
            target.add(list.get(i));
        }
    }

    /**
     * Downloads one test by id from get-mock-test-by-min-id and stores it together with the host,
     * the category and the stats data. Unlike the overloads that take an endpoint, this one fixes
     * the endpoint and uses the callApi form that also takes the activity and two more arguments.
     */
    public void downloadNormalMockTest(int testId, int catId, int subCatId, Activity activity, String host, String statsData, MCQInstruction.Presenter callback)
    {
        if (!MCQUtil.isConnected(context))
        {
            callback.onTestDownloadError(new Exception("No internet connection. "));
            return;
        }
        MCQUtil.showDialog(activity, "Downloading Test...");
        Map<String, String> params = new HashMap<>(3);
        // The sub category wins when it is set. Example: catId 5 with subCatId 0 sends 5, and with
        // subCatId 9 it sends 9. Only exactly zero falls back to catId, whereas fetchMockTests
        // falls back for any value not above zero.
        params.put("category_id", (subCatId == 0 ? catId : subCatId) + "");
        params.put("id", "" + testId);
        // Statistics are attached only when ConfigPreferences has them enabled and statsData is
        // non-empty. The same statsData is still handed to the insert below either way.
        if (ConfigPreferences.isEnableStatistics(context) && !TextUtils.isEmpty(statsData))
        {
            params.put("data_view_stats", statsData);
        }
        MCQNetworkApi.callApi(activity, 0, host, "get-mock-test-by-min-id", params, true, 2, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    dbUtil.insertMockTest(msg, host, testId, catId, 0, statsData, new MCQDbUtil.MockTestListener()
                    {
                        @Override
                        public void onInsertError(Exception e)
                        {
                            MCQUtil.hideDialog();
                            callback.onTestDownloadError(e);
                        }

                        @Override
                        public void onTestInserted()
                        {
                            // The dialog is hidden before the presenter is told, on both insert
                            // outcomes, so the presenter can open a new screen without the dialog
                            // on top.
                            MCQUtil.hideDialog();
                            callback.onTestDownloaded(true);
                        }
                    });
                } else
                {
                    MCQUtil.hideDialog();
                    callback.onTestDownloadError(new Exception("invalid response"));
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "downloadNormalMockTest", "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Downloads the content for one date of a category and stores it under that date. No dialog is
     * shown, so any progress display is up to the caller. The date string is sent unchanged, so it
     * must already be in the form the endpoint expects.
     */
    public void downloadNormalMockTestForDate(String date, int catId, String host, MCQInstruction.Presenter callback)
    {
        if (!MCQUtil.isConnected(context))
        {
            callback.onTestDownloadError(new Exception("No internet connection. "));
            return;
        }
        Map<String, String> params = new HashMap<>(2);
        params.put("id", "" + catId);
        params.put("date", date);
        MCQNetworkApi.callApi(0, host, "get-content-for-date-by-sub-cat-id", params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    // The insert is keyed by date and catId only. The host is not stored here,
                    // unlike the other mock-test inserts.
                    dbUtil.insertMockTestForDate(msg, date, catId, new MCQDbUtil.MockTestListener()
                    {
                        @Override
                        public void onInsertError(Exception e)
                        {
                            callback.onTestDownloadError(e);
                        }

                        @Override
                        public void onTestInserted()
                        {
                            callback.onTestDownloaded(true);
                        }
                    });
                } else
                {
                    callback.onTestDownloadError(new Exception("invalid response"));
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "downloadNormalMockTestForDate", "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Fetches count random questions across the categories named in catId and returns them to the
     * caller without storing them. catId is sent unchanged as category_ids, so it is a string and
     * may list several ids.
     */
    public void downloadRandomMcqQue(Context context, String host, boolean isRemove, String catId, MCQCallback.OnDownload downloadListener, int count)
    {
        if (!MCQUtil.isConnected(context))
        {
            downloadListener.onError(new Exception("No internet connection. "));
            return;
        }
        if (TextUtils.isEmpty(host))
        {
            downloadListener.onError(new Exception("Error: MCQ-002 Invalid Host"));
            return;
        }
        // An empty category string is rejected before any dialog is shown, with the generic error
        // message.
        if (TextUtils.isEmpty(catId))
        {
            downloadListener.onError(new Exception("Error, please try later."));
            return;
        }
        MCQUtil.showDialog(context, "Downloading...");
        Map<String, String> params = new HashMap<>(2);
        params.put("category_ids", catId);
        params.put("count", "" + count);
        MCQNetworkApi.callApi(0, host, "get-random-contents-from-cat-ids", params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                MCQUtil.hideDialog();
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    try
                    {
                        Type                            type                = new TypeToken<List<MCQBaseMockTestBean>>() {}.getType();
                        final List<MCQBaseMockTestBean> mcqBaseMockTestBeans = ConfigManager.getGson().fromJson(msg, type);
                        // At least count items are required. A longer reply is passed on in full,
                        // not cut down to count.
                        if (mcqBaseMockTestBeans != null && mcqBaseMockTestBeans.size() > 0 && mcqBaseMockTestBeans.size() >= count)
                        {
                            int size = mcqBaseMockTestBeans.size();
                            if (isRemove)
                            {
                                for (int i = 0; i < size; i++)
                                {
                                    if (mcqBaseMockTestBeans.get(i).getId() < MCQConstant.MOCK_CONTENT_ID_BELOW_DIRECTION)
                                    {
                                        mcqBaseMockTestBeans.get(i).setDescription(null);
                                    }
                                }
                            }
                            // The description becomes the direction and the small description takes its place
                            for (int i = 0; i < size; i++)
                            {
                                // Order matters: the description is copied into the direction
                                // before it is overwritten. Example: description D with small
                                // description S ends as direction D and description S. An item
                                // cleared by isRemove ends with a null direction.
                                mcqBaseMockTestBeans.get(i).setDirection(mcqBaseMockTestBeans.get(i).getDescription());
                                mcqBaseMockTestBeans.get(i).setDescription(mcqBaseMockTestBeans.get(i).getSmall_description());
                            }
                            // The second argument of onDownload is null on this path.
                            downloadListener.onDownload(mcqBaseMockTestBeans, null);
                        } else
                        {
                            downloadListener.onError(new Exception("Error, please try later."));
                        }
                    } catch (JsonSyntaxException e)
                    {
                        Logger.d(Logger.getClassPath(MCQNetworkUtil.this.getClass(), "downloadNormalMcqQue"), e.toString());
                        downloadListener.onError(new Exception("Error, please try later."));
                    }
                } else
                {
                    downloadListener.onError(new Exception("Error, please try later."));
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "downloadNormalMcqQue", "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Downloads the latest test of a grand category and hands its question list to
     * dbUtil.insertMCQList, which reports to the same callback. Each failure handled in this
     * method ends in onResult(false, "", 0), with no message for the caller.
     */
    public void downloadTestByGrandCatId(String host, int grandCatId, int superGrandCatId, MCQCallback.OnMcqDownload callback)
    {
        if (!MCQUtil.isConnected(context))
        {
            callback.onResult(false, "", 0);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + grandCatId);
        MCQNetworkApi.callApi(0, host, "download-latest-test-by-grand-cat-id", params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    try
                    {
                        JSONObject obj  = new JSONObject(msg);
                        // A data field that is missing or not an array falls through to the
                        // failure call after the try.
                        JSONArray  data = obj.optJSONArray("data");
                        if (data != null)
                        {
                            List<MCQBaseMockTestBean> list = ConfigManager.getGson().fromJson(obj.optJSONArray("data").toString(), new TypeToken<List<MCQBaseMockTestBean>>() {}.getType());
                            // superGrandCatId is used only here, as part of the insert. It is not
                            // sent to the server.
                            dbUtil.insertMCQList(list, 0, superGrandCatId, grandCatId, callback);
                            // Returns so the failure call below is skipped. Any exception, whether
                            // from org.json or Gson, is printed and also falls through to that
                            // call.
                            return;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                callback.onResult(false, "", 0);
            }
        });
    }


    /**
     * Downloads the sub categories of catId and stores them, reporting only whether the insert
     * worked. The categories themselves must be read from the database afterwards. Unlike
     * handleCatMock, it sends tag as the id and is not limited by isFirstHitMock.
     */
    public void fetchCategoryList(int catId, String host, String tag, MCQDbCallback<Boolean> listCallback)
    {
        if (!MCQUtil.isConnected(context))
        {
            listCallback.onFailure(new Exception("No internet connection. "));
            return;
        }
        Map<String, String> params = new HashMap<>(2);
        params.put("id", tag);
        params.put("parent_id", "" + catId);
        MCQNetworkApi.callApi(0, host, "get-sub-cat-info-by-cat-id", params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    dbUtil.insertCategory(msg, catId, new MCQDbCallback<Boolean>()
                    {
                        @Override
                        public void onFailure(Exception e)
                        {
                            listCallback.onFailure(e);
                        }

                        @Override
                        public void onSuccess(Boolean data)
                        {
                            listCallback.onSuccess(data);
                        }
                    });
                } else
                {
                    listCallback.onFailure(new Exception("invalid response"));
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "fetchCategoryList", "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Requires login details to be present, but sends the userId argument rather than the
     * logged-in user's id. is_last_month is sent as 1 or 0.
     */
    public void fetchLeaderBoardDataFromServer(int catId, boolean isLastMonth, int userId, String id, MCQNetworkCallback<MCQLeaderBoardDataBean> listener)
    {
        if (!MCQUtil.isConnected(context))
        {
            listener.onFailure(new Exception("No internet connection. "));
            return;
        }
        if (MCQSdk.getInstance().getLoginDetails() != null)
        {
            Map<String, String> params = new HashMap<>(4);
            params.put("cat_id", "" + catId);
            params.put("is_last_month", (isLastMonth ? 1 : 0) + "");
            params.put("user_id", "" + userId);
            params.put("application_id", id);
            // leaderboard_host is passed where other methods pass a host string. It is used for
            // each leaderboard and result call in this class: leaderboard, rank, result data and
            // result saving.
            MCQNetworkApi.callApi(0, "leaderboard_host", "get-user-leaderboard-rankingrank", params, new ConfigManager.OnNetworkCall()
            {
                @Override
                public void onComplete(boolean status, String msg)
                {
                    if (status && !MCQUtil.isEmptyOrNull(msg))
                    {
                        try
                        {
                            // Parsed straight into the bean class, with no TypeToken needed
                            // because the type is not generic.
                            MCQLeaderBoardDataBean leaderBoardDataBean = ConfigManager.getGson().fromJson(msg, MCQLeaderBoardDataBean.class);
                            if (leaderBoardDataBean != null)
                            {
                                listener.onSuccess(leaderBoardDataBean);
                                return;
                            } else
                            {
                                listener.onFailure(new Exception("LeaderBoard null"));
                                return;
                            }
                        } catch (JsonSyntaxException e)
                        {
                            Logger.d(Logger.getClassPath(MCQNetworkUtil.this.getClass(), "fetchLeaderBoardDataFromServer"), e.toString());
                            listener.onFailure(e);
                        }
                    } else
                    {
                        listener.onFailure(new Exception("invalid response"));
                        Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "fetchLeaderBoardDataFromServer", "Error-101: API status : false");
                    }
                }
            });
        } else
        {
            listener.onFailure(new Exception("Please login first."));
        }
    }

    /**
     * Entry point for category lists. It resets isFirstHitMock so a new network refresh is
     * allowed, then starts with the database copy. The listener can hear from both the database
     * pass and the pass after the download.
     */
    public void fetchMockCategoryList(MCQCategoryProperty catProperty, int catId, int imgResourceId, String privacyPolicyUrl, String host, String id, MCQNetworkListListener<MCQCategoryBean> listener)
    {
        isFirstHitMock = true;
        getCategoryListFromDb(catProperty, catId, imgResourceId, privacyPolicyUrl, host, id, listener);
    }

    /**
     * Fetches by category only: a sub category of 0 means catId is sent, and false means no
     * mixed-content follow-up.
     */
    public void fetchMockTests(int catId, String host, long maxContentId, MockTest callback)
    {
        fetchMockTests(catId, 0, host, maxContentId, false, callback);
    }

    /**
     * Fetches the logged-in user's rank for one test. A missing login is reported with the same
     * invalid response message as a bad reply, and is told apart only in the log as Error-102.
     * Each path calls exactly one of the two listener methods.
     */
    public void fetchRankFromServer(int catId, int testId, String applicationId, RankCallback listener)
    {
        if (!MCQUtil.isConnected(context))
        {
            listener.onError(new Exception("No internet connection. "));
            return;
        }
        if (MCQSdk.getInstance().getLoginDetails() != null)
        {
            Map<String, String> params = new HashMap<>(4);
            params.put("cat_id", "" + catId);
            params.put("test_id", "" + testId);
            // Unlike fetchLeaderBoardDataFromServer, the user id comes from the login details, not
            // from an argument.
            params.put("user_id", "" + MCQSdk.getInstance().getLoginDetails().getUserId());
            params.put("application_id", applicationId);
            MCQNetworkApi.callApi(0, "leaderboard_host", "get-user-rank", params, new ConfigManager.OnNetworkCall()
            {
                @Override
                public void onComplete(boolean status, String msg)
                {
                    if (status && !MCQUtil.isEmptyOrNull(msg))
                    {
                        try
                        {
                            MCQTestRankBean testRankBean = ConfigManager.getGson().fromJson(msg, MCQTestRankBean.class);
                            if (testRankBean != null)
                            {
                                listener.onRankFetched(testRankBean);
                                return;
                            } else
                            {
                                listener.onError(new Exception("invalid response"));
                                return;
                            }
                        } catch (JsonSyntaxException e)
                        {
                            Logger.d(Logger.getClassPath(MCQNetworkUtil.this.getClass(), "fetchRankFromServer"), e.toString());
                            listener.onError(e);
                        }
                    } else
                    {
                        listener.onError(new Exception("invalid response"));
                        Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "fetchRankFromServer", "Error-101: API status : false");
                    }
                }
            });
        } else
        {
            listener.onError(new Exception("invalid response"));
            Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "fetchRankFromServer", "Error-102: Invalid User detail");
        }
    }

    /**
     * Loads a stored result of the logged-in user for one test. The reply can carry ranking_data
     * and raw_data. The rank is reported first, and only when its status is success; raw_data then
     * decides between onResultLoaded and onResultLoadingError. A caller can therefore get
     * onRankLoaded followed by an error, or onResultLoaded with no rank at all.
     */
    public void fetchSyncResultData(Context context, String testId, int catId, int subCatId, ResultCallback listener)
    {
        if (!MCQUtil.isConnected(context))
        {
            listener.onResultLoadingError(new Exception("No internet connection. "));
            return;
        }
        // Needs a non-empty user id, a stricter check than fetchRankFromServer, which needs only
        // the login details.
        if (MCQSdk.getInstance().getLoginDetails() != null && !TextUtils.isEmpty(MCQSdk.getInstance().getLoginDetails().getUserId()))
        {
            MCQUtil.showDialog(context, context.getString(R.string.getting_result));
            Map<String, String> params = new HashMap<>(4);
            params.put("test_id", testId);
            params.put("user_id", "" + MCQSdk.getInstance().getLoginDetails().getUserId());
            params.put("firebase_id", MCQSdk.getInstance().getLoginDetails().getUserFirebaseId());
            params.put("cat_id", "" + catId);
            params.put("application_id", context.getPackageName());
            params.put("sub_category_id", "" + subCatId);
            MCQNetworkApi.callApi(0, "leaderboard_host", "get-game-result-raw-data-v2", params, new ConfigManager.OnNetworkCall()
            {
                @Override
                public void onComplete(boolean status, String msg)
                {
                    // The dialog is hidden as soon as any reply arrives, before either part is
                    // parsed.
                    MCQUtil.hideDialog();
                    if (status && !MCQUtil.isEmptyOrNull(msg))
                    {
                        try
                        {
                            JSONObject obj = new JSONObject(msg);
                            // ranking_data is optional. When it is missing or empty, the rank step
                            // is skipped without any callback.
                            if (!MCQUtil.isEmptyOrNull(obj.optString("ranking_data")))
                            {
                                MCQTestRankBean resultDataBean = ConfigManager.getGson().fromJson(obj.optString("ranking_data"), MCQTestRankBean.class);
                                if (resultDataBean != null)
                                {
                                    if (resultDataBean.getStatus().equalsIgnoreCase("success"))
                                    {
                                        listener.onRankLoaded(resultDataBean);
                                    }
                                }
                            }

                            // raw_data is required. When it is missing or empty, an error follows
                            // even if a rank was just delivered.
                            if (!MCQUtil.isEmptyOrNull(obj.optString("raw_data")))
                            {
                                MCQResultDataBean resultDataBean = ConfigManager.getGson().fromJson(obj.optString("raw_data"), MCQResultDataBean.class);
                                listener.onResultLoaded(resultDataBean);
                            } else
                            {
                                listener.onResultLoadingError(new Exception("invalid response"));
                            }
                        } catch (JSONException e)
                        {
                            Logger.d(Logger.getClassPath(MCQNetworkUtil.this.getClass(), "fetchSyncResultData"), e.toString());
                            listener.onResultLoadingError(e);
                        } catch (JsonSyntaxException e)
                        {
                            Logger.d(Logger.getClassPath(MCQNetworkUtil.this.getClass(), "fetchSyncResultData"), e.toString());
                            listener.onResultLoadingError(e);
                        }
                    } else
                    {
                        listener.onResultLoadingError(new Exception("invalid response"));
                        Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()), "Error-101: API status : false");
                    }
                }
            });
        } else
        {
            listener.onResultLoadingError(new Exception("Please login first."));
        }
    }

    /**
     * Returns the user's latest normal-test records. An empty list counts as a No Data failure,
     * not as a success with nothing in it. Login details must exist, but the userId argument is
     * what is sent.
     */
    public void fetchUserPerformanceData(String userId, String host, MCQNetworkCallback<List<MCQTestEntity>> listener)
    {
        if (!MCQUtil.isConnected(context))
        {
            listener.onFailure(new Exception("No internet connection. "));
            return;
        }
        if (MCQSdk.getInstance().getLoginDetails() != null)
        {
            Map<String, String> params = new HashMap<>(1);
            params.put("user_id", "" + userId);
            MCQNetworkApi.callApi(0, host, "get-user-latest-normal-test-data", params, new ConfigManager.OnNetworkCall()
            {
                @Override
                public void onComplete(boolean status, String msg)
                {
                    if (status && !MCQUtil.isEmptyOrNull(msg))
                    {
                        try
                        {
                            Type                   type         = new TypeToken<List<MCQTestEntity>>() {}.getType();
                            final List<MCQTestEntity> mcqTestEntities = ConfigManager.getGson().fromJson(msg, type);
                            if (mcqTestEntities != null && mcqTestEntities.size() > 0)
                            {
                                listener.onSuccess(mcqTestEntities);
                            } else
                            {
                                listener.onFailure(new Exception("No Data"));
                            }
                        } catch (JsonSyntaxException e)
                        {
                            Logger.d(Logger.getClassPath(MCQNetworkUtil.this.getClass(), "fetchUserPerformanceData"), e.toString());
                            listener.onFailure(e);
                        }
                    } else
                    {
                        listener.onFailure(new Exception("invalid response"));
                        Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "fetchUserPerformanceData", "Error-101: API status : false");
                    }
                }
            });
        } else
        {
            listener.onFailure(new Exception("Please login first."));
        }
    }

    // The result of get-user-test-attempted-by-cat-ids, as NetworkCallHandler hands it on.
    public static void onMockTestAttemptResult(MCQNetworkUtil networkUtil, int[] catIds, Context mContext, Response.Status listener, boolean status, String msg)
    {
        // Static entry into the private handler, so code outside this class can deliver a reply
        // for a given instance.
        networkUtil.handleMockTestAttemptResult(catIds, mContext, listener, status, msg);
    }

    // Marks the tests the server reports as attempted in the local database.
    private void handleMockTestAttemptResult(int[] catIds, Context mContext, Response.Status listener, boolean status, String msg)
    {
        if (status && !MCQUtil.isEmptyOrNull(msg))
        {
            try
            {
                // The response maps each category id, written as a decimal string, to the test
                // ids attempted under it. For example, {"12":[301,302]} yields 301 and 302 for
                // category 12.
                HashMap<String, Integer[]> mockIds   = ConfigManager.getGson().fromJson(msg, new TypeToken<HashMap<String, Integer[]>>() {}.getType());
                // Stays null when Gson returns null, which leads to onSuccess(false) below.
                ArrayList<Integer>         idList    = null;
                if (mockIds != null)
                {
                    idList = new ArrayList<>();
                    // Ids are collected in the order of catIds. Categories missing from the reply
                    // add nothing, and a category listed twice in catIds adds its tests twice.
                    for (int id : catIds)
                    {
                        Integer[] attemptList = mockIds.get("" + id);
                        if (attemptList != null && attemptList.length > 0)
                        {
                            idList.addAll(Arrays.asList(attemptList));
                        }
                    }
                }
                if (idList != null && idList.size() > 0)
                {
                    int arraySize = idList.size();
                    // Unboxed into an int array for updateMockAttempt. Example:
                    // {"12":[301,302],"15":[400]} with catIds {12, 15} gives [301, 302, 400].
                    final int[] allIds = new int[arraySize];
                    for (int i = 0; i < arraySize; i++)
                    {
                        allIds[i] = idList.get(i);
                    }
                    // The database update runs on TaskRunner's async executor and inside
                    // callDBFunction. onSuccess(true) is sent only after it completes, and only to
                    // a non-null listener.
                    TaskRunner.getInstance().executeAsync(() -> {
                        MCQDbHelper dbHelper = MCQDbHelper.getInstance(mContext);
                        dbHelper.callDBFunction(() -> {
                            dbHelper.updateMockAttempt(allIds);
                            return null;
                        });
                        return null;
                    }, new TaskRunner.Callback<Void>()
                    {
                        @Override
                        public void onComplete(Void result)
                        {
                            if (listener != null)
                            {
                                listener.onSuccess(true);
                            }
                        }
                    });
                } else
                {
                    // When no requested category has an attempted test, false is reported without
                    // touching the database.
                    listener.onSuccess(false);
                }
            } catch (Exception e)
            {
                // Any parse or runtime failure in the block is reported as false.
                listener.onSuccess(false);
                e.printStackTrace();
            }
        } else
        {
            listener.onSuccess(false);
        }
    }

    /**
     * Asks the server which tests the user attempted in the given categories and marks them
     * locally through handleMockTestAttemptResult. Each early exit answers false: no connection,
     * no login, or a login without a firebase id, and the last one also shows a toast.
     */
    public void handleMockTestAttempt(Context context, int[] catIds, String host, Response.Status<Boolean> listener)
    {
        if (!MCQUtil.isConnected(context))
        {
            listener.onSuccess(false);
            return;
        }
        if (MCQSdk.getInstance().getLoginDetails() != null && !TextUtils.isEmpty(MCQSdk.getInstance().getLoginDetails().getUserFirebaseId()))
        {
            Map<String, String> params = new HashMap<>(2);
            // Arrays.toString writes the ids with brackets and spaces. Example: {3, 7} is sent as
            // [3, 7].
            params.put("category_ids", Arrays.toString(catIds));
            params.put("firebase_id", MCQSdk.getInstance().getLoginDetails().getUserFirebaseId());
            MCQNetworkApi.callApi(0, host, "get-user-test-attempted-by-cat-ids", params, (status, msg) -> handleMockTestAttemptResult(catIds, context, listener, status, msg));
        } else
        {
            if (MCQSdk.getInstance().getLoginDetails() != null && TextUtils.isEmpty(MCQSdk.getInstance().getLoginDetails().getUserFirebaseId()))
            {
                MCQUtil.showToastCentre(context, "Required user firebase id.");
            }
            listener.onSuccess(false);
        }
    }

    /**
     * Sends a finished test's scores to the leaderboard server or, when offline, saves them for
     * syncResultOffline. The map is built before the connectivity check, so the same fields are
     * either stored or sent. Without an SDK instance or login details nothing is saved and the
     * listener gets an error.
     */
    public void syncResult(Context context, int catId, int subCatId, int totalQue, int rightQueCount, int wrongQueCount, long timeTaken, int mockId, String title, String id, String data, double overallQueMarks, double overallScoredMarks, double negMarking, ResultSyncCallback listener)
    {
        if (MCQSdk.getInstance() != null && MCQSdk.getInstance().getLoginDetails() != null)
        {
            // Each value is sent as a string. Doubles use Java's default text, so 2.5 becomes 2.5
            // and 2 becomes 2.0, and a null title is sent as the text null.
            Map<String, String> params = new HashMap<>(9);
            params.put("all", "" + totalQue);
            params.put("right", "" + rightQueCount);
            params.put("wrong", "" + wrongQueCount);
            params.put("time", "" + timeTaken);
            params.put("cat_id", "" + catId);
            params.put("sub_category_id", "" + subCatId);
            params.put("test_id", "" + mockId);
            params.put("title", "" + title);
            params.put("user_id", "" + MCQSdk.getInstance().getLoginDetails().getUserId());
            params.put("firebase_id", MCQSdk.getInstance().getLoginDetails().getUserFirebaseId());
            params.put("application_id", id);
            params.put("test_markes", "" + overallQueMarks);
            params.put("quest_marks", "" + overallScoredMarks);
            params.put("negetive_marking", "" + negMarking);
            params.put("raw_data", data);
            if (!MCQUtil.isConnected(context))
            {
                // The listener hears the error before the result is saved.
                listener.onResultSyncedError(new Exception("No internet connection. "));
                // Kept so that syncResultOffline can send it later
                try
                {
                    // Saved as a JSON object of the string map, which syncResultOffline turns back
                    // into a Map<String, String> with Gson.
                    MCQPreferences.setOfflineResultSync(context, new JSONObject(params).toString());
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            } else
            {
                syncResult(context, params, listener);
            }
        } else
        {
            listener.onResultSyncedError(new Exception("invalid response"));
        }
    }

    /**
     * Replays a result saved by syncResult while offline. It does nothing when none is stored, and
     * a stored value that is not a valid JSON string map is only printed. It does not check
     * connectivity before sending.
     */
    public void syncResultOffline(Context context, ResultSyncCallback listener)
    {
        try
        {
            String data = MCQPreferences.getOfflineResultSync(context);
            if (!TextUtils.isEmpty(data))
            {
                syncResult(context, new Gson().fromJson(data, new TypeToken<Map<String, String>>() {}.getType()), listener);
            }
        } catch (JsonSyntaxException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the test titles of a category or sub category from get-unique-title-by-cat-id-v3.
     * The reply must hold a non-empty data list, and is_test_category from the same object is
     * passed along. With isLatestRedirect set, the mixed-content follow-up in handleCaseForMixData
     * runs after this result, even when the result was an error.
     */
    public void fetchMockTests(int catId, int subCatId, String host, long maxContentId, boolean isLatestRedirect, MockTest callback)
    {
        if (!MCQUtil.isConnected(context))
        {
            callback.onFetchedMockTestException(new Exception("No internet connection. "));
            return;
        }
        Map<String, String> params = new HashMap<>(2);
        // A positive subCatId is sent in place of catId. Example: catId 5 with subCatId 0 or -1
        // sends 5, and with subCatId 9 it sends 9.
        params.put("id", "" + (subCatId > 0 ? subCatId : catId));
        // maxContentId is sent unchanged, and handleCaseForMixData reuses the same value for the
        // sub category.
        params.put("max_content_id", "" + maxContentId);
        MCQNetworkApi.callApi(0, host, "get-unique-title-by-cat-id-v3", params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    try
                    {
                        JSONObject obj      = new JSONObject(msg);
                        String     mockData = obj.optString("data");
                        if (!BaseUtil.isEmptyOrNull(mockData))
                        {
                            // A missing is_test_category reads as false under org.json's
                            // optBoolean.
                            boolean              isTestCategory = obj.optBoolean("is_test_category");
                            List<MCQMockBean> data            = ConfigManager.getGson().fromJson(obj.optString("data"), new TypeToken<List<MCQMockBean>>() {}.getType());
                            if (data != null && data.size() > 0)
                            {
                                callback.onFetchedMockTest(data, isTestCategory);
                            } else
                            {
                                callback.onFetchedMockTestException(new Exception("No Data"));
                            }
                        } else
                        {
                            callback.onFetchedMockTestException(new Exception("No Data"));
                        }
                    } catch (JsonSyntaxException | JSONException e)
                    {
                        Logger.d(Logger.getClassPath(MCQNetworkUtil.this.getClass(), "fetchMockTests"), e.toString());
                        callback.onFetchedMockTestException(e);
                    }
                    // Sits outside the try, so the follow-up also runs after a parse failure. It
                    // does not run when the request itself failed.
                    if (isLatestRedirect)
                    {
                        handleCaseForMixData(catId, maxContentId, callback);
                    }
                } else
                {
                    callback.onFetchedMockTestException(new Exception("No Data"));
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()), "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Same flow as downloadMockTest: the endpoint and parameters come from the caller, the test is
     * stored through dbUtil.insertMockTest without a sub category, and the dialog is hidden after
     * the insert or the failure.
     */
    public void downloadNormalMockTest(Activity instructionsActivity, String url, String host, Map<String, String> params, int testId, int catId, MCQInstruction.Presenter callback)
    {
        if (!MCQUtil.isConnected(context))
        {
            callback.onTestDownloadError(new Exception("No internet connection. "));
            return;
        }
        MCQUtil.showDialog(instructionsActivity, "Downloading Test...");
        MCQNetworkApi.callApi(0, host, url, params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    dbUtil.insertMockTest(msg, host, testId, catId, new MCQDbUtil.MockTestListener()
                    {
                        @Override
                        public void onInsertError(Exception e)
                        {
                            MCQUtil.hideDialog();
                            callback.onTestDownloadError(e);
                        }

                        @Override
                        public void onTestInserted()
                        {
                            MCQUtil.hideDialog();
                            callback.onTestDownloaded(true);
                        }
                    });
                } else
                {
                    MCQUtil.hideDialog();
                    callback.onTestDownloadError(new Exception("invalid response"));
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "downloadNormalMockTest", "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Like the overload above, but passes subCatId on to the insert. The order of testId, catId
     * and subCatId before url is what tells the two overloads apart.
     */
    public void downloadNormalMockTest(Activity instructionsActivity, int testId, int catId, int subCatId, String url, String host, Map<String, String> params, MCQInstruction.Presenter callback)
    {
        if (!MCQUtil.isConnected(context))
        {
            callback.onTestDownloadError(new Exception("No internet connection. "));
            return;
        }
        MCQUtil.showDialog(instructionsActivity, "Downloading Test...");
        MCQNetworkApi.callApi(0, host, url, params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    dbUtil.insertMockTest(msg, host, testId, catId, subCatId, new MCQDbUtil.MockTestListener()
                    {
                        @Override
                        public void onInsertError(Exception e)
                        {
                            MCQUtil.hideDialog();
                            callback.onTestDownloadError(e);
                        }

                        @Override
                        public void onTestInserted()
                        {
                            MCQUtil.hideDialog();
                            callback.onTestDownloaded(true);
                        }
                    });
                } else
                {
                    MCQUtil.hideDialog();
                    callback.onTestDownloadError(new Exception("invalid response"));
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "downloadNormalMockTest", "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Posts a prepared parameter map to save-game-result. It is used by both public syncing paths
     * and is the only call in this class that passes 1 as the first callApi argument.
     */
    private void syncResult(Context context, Map<String, String> params, ResultSyncCallback listener)
    {
        MCQNetworkApi.callApi(1, "leaderboard_host", "save-game-result", params, new ConfigManager.OnNetworkCall()
        {
            @Override
            public void onComplete(boolean status, String msg)
            {
                // The saved offline result is cleared on every reply, success or not, so
                // syncResultOffline will not resend it afterwards.
                MCQPreferences.clearOfflineResultSync(context);
                if (status && !MCQUtil.isEmptyOrNull(msg))
                {
                    try
                    {
                        MCQTestRankBean testRankBean = ConfigManager.getGson().fromJson(msg, MCQTestRankBean.class);
                        // Any status other than success, compared without regard to case, is
                        // reported as the already-attempted error.
                        if (testRankBean != null && testRankBean.getStatus().equalsIgnoreCase("success"))
                        {
                            listener.onResultSynced(testRankBean);
                        } else
                        {
                            listener.onResultSyncedError(new Exception("You have Already Attempt this Test"));
                        }
                    } catch (JsonSyntaxException e)
                    {
                        Logger.d(Logger.getClassPath(MCQNetworkUtil.this.getClass(), "syncResult"), e.toString());
                        listener.onResultSyncedError(e);
                    }
                    try
                    {
                        // The local row is marked is_sync whenever the server replied with a
                        // non-empty body, whatever the parsed status was. Ids that are not
                        // integers are only printed.
                        if (params.get("test_id") != null && params.get("cat_id") != null)
                        {
                            dbUtil.upDateMockDb("is_sync", Integer.parseInt(params.get("test_id")), Integer.parseInt(params.get("cat_id")));
                        }

                    } catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    listener.onResultSyncedError(new Exception("invalid response"));
                    Logger.d(Logger.getClassPath(Thread.currentThread().getStackTrace()) + " <- " + "syncResult", "Error-101: API status : false");
                }
            }
        });
    }

    /**
     * Outcome of fetchRankFromServer.
     */
    public interface RankCallback
    {
        void onError(Exception e);

        void onRankFetched(MCQTestRankBean rankBean);
    }

    /**
     * Used by both syncResult methods. When offline the error is reported and the result is kept,
     * so an error does not always mean the result was lost.
     */
    public interface ResultSyncCallback
    {
        void onResultSynced(MCQTestRankBean resultData);

        void onResultSyncedError(Exception e);
    }

    /**
     * Receives fetchMockTests results. With mixed content, the same object can be called once for
     * the category and again for its first sub category.
     */
    public interface MockTest
    {
        void onFetchedMockTest(List<MCQMockBean> mockBeans, boolean isTestCategory);

        void onFetchedMockTestException(Exception e);
    }

    public interface DownloadNormalMcqQue20
    {
        /**
         * filter holds the database filter when status is true and the error message when it is
         * false. catId echoes the requested category.
         */
        void onResult(boolean status, String filter, int catId);
    }

    /**
     * For fetchSyncResultData. onRankLoaded can arrive before onResultLoaded or before an error,
     * and may not arrive at all.
     */
    public interface ResultCallback
    {
        void onResultLoaded(MCQResultDataBean result);

        void onRankLoaded(MCQTestRankBean resultData);

        void onResultLoadingError(Exception e);
    }
}
