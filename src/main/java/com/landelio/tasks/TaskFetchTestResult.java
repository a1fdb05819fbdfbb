/*
 * Reads the stored test results that match query into the caller's list in a background task, then
 * hands that same list to the result callback. getResultList fills the list in place, so the
 * caller and the callback see one object. With no callback, the list is still filled.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.bean.MCQResultBean;
import com.landelio.util.database.MCQDbHelper;
import com.landelio.util.database.MCQDbUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class TaskFetchTestResult {

    private final MCQDbHelper dbHelper;
    /**
     * Owned by the caller and filled in place; the callback receives this same reference.
     */
    private ArrayList<MCQResultBean> resultBeen;
    private String query;
    private final MCQDbUtil.ResultCallback callback;

    public TaskFetchTestResult(MCQDbHelper dbHelper, ArrayList<MCQResultBean> resultBeen, String query, MCQDbUtil.ResultCallback callback) {
        this.dbHelper = dbHelper;
        this.resultBeen = resultBeen;
        this.query = query;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        dbHelper.getResultList(resultBeen, query);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void success) {
                if (callback != null) callback.onResultLoaded(resultBeen);
            }
        });
    }
}
