/*
 * Records one view of a test in the background, then calls MCQSdk's dispatchStatsUpdated once the
 * insert has run. The constructor only stores the ids, and execute does the work. When views
 * counting is off, execute returns at once, so nothing is written or dispatched.
 */
package com.landelio.stats;

import android.app.Activity;

import com.helper.task.TaskRunner;
import com.landelio.MCQSdk;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

/**
 * Records a view of a test in statistics_list when view statistics are on, then tells the app's
 * statistics listeners.
 */
public class TaskSaveStatistics {
    private final Activity activity;
    private final int mockTestId;
    private final int catId;
    private final int subCatId;

    public TaskSaveStatistics(Activity activity, int mockTestId, int catId, int subCatId) {
        this.activity = activity;
        this.mockTestId = mockTestId;
        this.catId = catId;
        this.subCatId = subCatId;
    }

    public void execute() {
        if (!MCQSdk.getInstance().isViewsCountEnabled()) {
            return;
        }
        // Fetched on the calling thread. callDBFunction opens the writable database before the
        // insert runs.
        MCQDbHelper dbHelper = MCQSdk.getInstance().getDBObject(activity);
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.callDBFunction(() -> {
                    // A null statistics text stores only the test and category ids.
                    dbHelper.insertStatistics(mockTestId, catId, subCatId, null);
                    return null;
                });
                return null;
            }
        }, result -> MCQSdk.getInstance().dispatchStatsUpdated());
    }
}
