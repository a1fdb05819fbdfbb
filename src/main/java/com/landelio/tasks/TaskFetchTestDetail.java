/*
 * Loads the questions of one mock test from the local database in a background task and hands
 * them, with any saved in-progress answers, to the presenter. execute shows a progress dialog. The
 * background callable first looks for a resumable result, then fetches the questions using query,
 * random and testProperty. Both outcomes are kept in the fields data and preResultDataBean, which
 * the completion callback reads after the background work. A missing or empty question list
 * deletes the stored result and ends with an error toast instead of a call to the presenter.
 */
package com.landelio.tasks;

import android.app.Activity;

import com.google.gson.Gson;
import com.helper.task.TaskRunner;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQResultBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQTest;
import com.landelio.util.Logger;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class TaskFetchTestDetail {
    private final MCQTest.Presenter listener;
    private final MCQDbHelper dbHelper;
    /**
     * Filled by the background step and read by the completion callback; stays null if the fetch
     * throws.
     */
    private ArrayList<MCQBaseMockTestBean> data;
    private boolean isPlay, isResultMaintain, isSolution;
    private String query, random;
    /**
     * Saved answers passed in by the caller; a resumed result from the database replaces it only
     * when it is null, so a value supplied by the caller wins.
     */
    private MCQResultDataBean preResultDataBean;
    private MCQTestProperty testProperty;
    private final int mockTestId, catId;
    /**
     * Held weakly so the task does not keep the Activity reachable; get() may return null once the
     * Activity is collected, and that null is passed as is to the dialog and toast helpers.
     */
    private WeakReference<Activity> weakContext;

    public TaskFetchTestDetail(MCQDbHelper dbHelper, Activity context, int mockTestId, int catId, boolean isSolution, boolean isPlay, boolean isResultMaintain, String query, String random, MCQResultDataBean preResultDataBean, MCQTestProperty testProperty, MCQTest.Presenter listener) {
        this.weakContext = new WeakReference<>(context);
        this.isSolution = isSolution;
        this.mockTestId = mockTestId;
        this.catId = catId;
        this.listener = listener;
        this.dbHelper = dbHelper;
        this.isPlay = isPlay;
        this.isResultMaintain = isResultMaintain;
        this.query = query;
        this.random = random;
        this.preResultDataBean = preResultDataBean;
        this.testProperty = testProperty;
    }

    public void execute() {
        if (this.weakContext != null)
            MCQUtil.showDialog(this.weakContext.get(), "Progressing...");

        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        try {
                            // A resume is looked for only when the test is neither a solution view
                            // nor a play run and results are kept, that is isSolution=false,
                            // isPlay=false and isResultMaintain=true.
                            if (!isSolution && !isPlay && isResultMaintain) {
                                MCQResultBean resultBean = dbHelper.fetchTestResume(query);
                                // A completed result is never resumed; only an unfinished one with
                                // stored JSON is parsed back into answer data.
                                if (resultBean.getData() != null && !resultBean.isCompleted()) {
                                    MCQResultDataBean dataBean = new Gson().fromJson(resultBean.getData(), MCQResultDataBean.class);
                                    if (preResultDataBean == null)
                                        preResultDataBean = dataBean;
                                }
                            }

                            // Questions are fetched even when the resume lookup was skipped; an
                            // exception here or above is only logged and leaves data null.
                            data = dbHelper.fetchMockTestByTestId(query, random, testProperty);
                            if (data == null || data.size() == 0)
                                dbHelper.deleteResult(query, mockTestId, catId);
                        } catch (Exception e) {
                            Logger.d(Logger.getClassPath(TaskFetchTestDetail.this.getClass(), "fetchTestResume"), e.toString());
                        }
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void success) {
                try {
                    MCQUtil.hideDialog();
                } catch (Exception e) {
                    Logger.d(Logger.getClassPath(TaskFetchTestDetail.this.getClass(), "MCQUtil.hideDialog()"), e.toString());
                }

                // An empty or null list is handled like a failed load: the stored result is
                // deleted again and the screen is closed with an error toast.
                if (data != null && data.size() > 0) {
                    if (listener != null) listener.onDownloadDataFromDb(data, preResultDataBean);
                } else {
                    dbHelper.callDBFunction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            dbHelper.deleteResult(query, mockTestId, catId);
                            return null;
                        }
                    });

                    if (weakContext != null)
                        MCQUtil.showErrorToastAndFinish(weakContext.get(), Logger.getClassPath(getClass(), "onPostExecute"), Logger.leak("data == null or data.size() == 0"));
                }
            }
        });
    }
}
