/*
 * Writes one statistics record for a mock test, category and subcategory on a background thread.
 * The constructor only captures the values; execute() hands a Callable to the shared TaskRunner,
 * which runs the insert through the helper's callDBFunction, and no result or callback comes back
 * to the caller.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

public class TaskUpdateStatisticsDatabase {

    private final MCQDbHelper dbHelper;
    private final int mockTestId;
    private final int catId;
    private final int subCatId;
    private final String statistics;


    public TaskUpdateStatisticsDatabase(MCQDbHelper dbHelper, int mockTestId, int catId, int subCatId, String statistics) {
        this.dbHelper = dbHelper;
        this.mockTestId = mockTestId;
        this.catId = catId;
        this.subCatId = subCatId;
        this.statistics = statistics;
    }

    /**
     * Returns at once, usually before the insert has run.
     */
    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        dbHelper.insertStatistics(mockTestId, catId, subCatId, statistics);
                        return null;
                    }
                });

                return null;
            }
        });
    }
}
