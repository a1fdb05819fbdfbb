/*
 * Calls upDateMockDb once for each given column name, for one mock test and category, in a
 * background task with no completion callback. The whole loop runs inside one database callable.
 * An empty array does nothing, and a null array fails as soon as the loop starts.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

public class TaskUpdateMockDatabase {
    private final MCQDbHelper dbHelper;
    private int mockTestId, catId;
    private String[] columns;

    public TaskUpdateMockDatabase(MCQDbHelper dbHelper, String[] columns, int mockTestId, int catId) {
        this.dbHelper = dbHelper;
        this.columns = columns;
        this.mockTestId = mockTestId;
        this.catId = catId;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        for (String col : columns)
                            dbHelper.upDateMockDb(col, mockTestId, catId);
                        return null;
                    }
                });
                return null;
            }
        });
    }
}
