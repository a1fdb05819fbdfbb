/*
 * Turns a result bean into JSON with the shared Gson instance and stores it against an existing
 * result row, then tells the test presenter. execute() schedules the work on TaskRunner, the write
 * runs inside callDBFunction, and the Callback's onComplete then calls listener.onUpdateResult().
 */
package com.landelio.tasks;

import com.config.config.ConfigManager;
import com.helper.task.TaskRunner;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.listeners.MCQTest;
import com.landelio.util.Logger;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

public class TaskUpdateTestDetail {
    private MCQTest.Presenter listener;
    private MCQDbHelper dbHelper;
    private MCQResultDataBean resultDataBean;
    private long resultId;

    /**
     * resultId picks the row that updateResult overwrites; the bean is only serialised when the
     * task runs, so changes made to it before then end up in the JSON.
     */
    public TaskUpdateTestDetail(MCQDbHelper dbHelper, MCQResultDataBean resultDataBean, long resultId, MCQTest.Presenter listener) {
        this.dbHelper = dbHelper;
        this.resultDataBean = resultDataBean;
        this.resultId = resultId;
        this.listener = listener;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Serialisation or update errors are only logged, so the outer callable
                        // still returns normally and the listener is told even when nothing was
                        // written.
                        try {
                            String json = ConfigManager.getGson().toJson(resultDataBean);
                            dbHelper.updateResult(resultId, json);
                        } catch (Exception e) {
                            Logger.d(Logger.getClassPath(TaskUpdateTestDetail.this.getClass(), "updateResult"), e.toString());
                        }
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                listener.onUpdateResult();
            }
        });
    }

}
