/*
 * Saves a finished test's counts, time and question data to an existing result row on a background
 * thread, then reports the stored total time back to a result presenter. updateResult returns a
 * total time as a long, which timeTaken() turns into a display string; both are kept in fields so
 * that onComplete, which runs after the callable, can pass them on.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.listeners.MCQResult;
import com.landelio.util.Logger;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

public class TaskUpdateTestResult {
    private final MCQResult.Presenter resultCallback;
    private int numberQue, remainingAns, correctAns, wrongAns;
    /**
     * totalTimeLong is not a constructor input; the background step fills it and onComplete reads
     * it, together with timeTaken.
     */
    private long time, resultId, totalTimeLong;
    private final MCQDbHelper dbHelper;
    private String queData, timeTaken;

    public TaskUpdateTestResult(MCQDbHelper dbHelper, long resultId, int numberQue, int remainingAns, int correctAns, int wrongAns, long time, String queData, MCQResult.Presenter resultCallback) {
        this.dbHelper = dbHelper;
        this.resultId = resultId;
        this.numberQue = numberQue;
        this.remainingAns = remainingAns;
        this.correctAns = correctAns;
        this.wrongAns = wrongAns;
        this.time = time;
        this.queData = queData;
        this.resultCallback = resultCallback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // On an exception both fields keep their defaults, so the presenter
                        // receives 0 and null rather than an error.
                        try {
                            totalTimeLong = dbHelper.updateResult(resultId, numberQue, remainingAns, correctAns, wrongAns, time, queData);
                            timeTaken = dbHelper.timeTaken(totalTimeLong);
                        } catch (Exception e) {
                            Logger.d(Logger.getClassPath(TaskUpdateTestResult.this.getClass(), "updateResult"), e.toString());
                        }
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // A null presenter is allowed; the update still runs and only the notification is
                // skipped.
                if (resultCallback != null){
                    resultCallback.onUpdateResult(totalTimeLong, timeTaken);
                }
            }
        });
    }
}
