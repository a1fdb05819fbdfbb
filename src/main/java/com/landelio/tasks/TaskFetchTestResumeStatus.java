/*
 * Checks in the background whether the mock test with mockTestId has saved progress that can be
 * resumed, and reports the answer to the result presenter. The inner database callable writes the
 * lookup result to isResumeAvailable, and the completion callback reads it from there.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.listeners.MCQResult;
import com.landelio.util.Logger;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

public class TaskFetchTestResumeStatus {
    private final MCQDbHelper dbHelper;
    /**
     * Starts false, so a failed lookup, which is only logged, reports that no resume is available.
     */
    private boolean isResumeAvailable = false;
    private final int mockTestId;
    private final MCQResult.Presenter resultCallback;

    public TaskFetchTestResumeStatus(MCQDbHelper dbHelper, int mockTestId, MCQResult.Presenter resultCallback) {
        this.dbHelper = dbHelper;
        this.mockTestId = mockTestId;
        this.resultCallback = resultCallback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        dbHelper.callDBFunction(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                try {
                                    // Filters by test id; for example, id 12 gives "mock_test_id =
                                    // 12".
                                    String query1 = "mock_test_id = " + mockTestId;
                                    isResumeAvailable = dbHelper.isTestResume(query1);
                                } catch (Exception e) {
                                    Logger.d(Logger.getClassPath(TaskFetchTestResumeStatus.this.getClass(), "isTestResume"), e.toString());
                                }

                                return null;
                            }
                        });


                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void success) {
                // Skipped when no presenter was given.
                if (resultCallback != null) resultCallback.isResumeAvailable(isResumeAvailable);
            }
        });
    }
}
