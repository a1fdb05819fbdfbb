/*
 * Inserts a new result row for a test in the background and gives the row id back to the
 * presenter. The database callable stores the id returned by insertResult in resultId, and the
 * completion callback reads that field. Each row is stamped with the current time in milliseconds
 * at the moment of insertion.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.listeners.MCQTest;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

public class TaskInsertTestResult {
    private final MCQDbHelper dbHelper;
    private final MCQTest.Presenter listener;
    /**
     * Written by the background step and read by onComplete; it stays 0 until insertResult returns
     * a value.
     */
    private long resultId = 0;
    private String title, query;
    private int catId, subCatId, mockTestId;

    public TaskInsertTestResult(MCQDbHelper dbHelper, String title, String query, int catId, int subCatId, int mockTestId, MCQTest.Presenter listener) {
        this.dbHelper = dbHelper;
        this.listener = listener;
        this.title = title;
        this.query = query;
        this.catId = catId;
        this.subCatId = subCatId;
        this.mockTestId = mockTestId;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                                                  @Override
                                                  public Void call() throws Exception {
                                                      dbHelper.callDBFunction(new Callable<Void>() {
                                                          @Override
                                                          public Void call() throws Exception {
                                                              // The timestamp is taken when the insert runs, not
                                                              // when the task is constructed.
                                                              resultId = dbHelper.insertResult(title, query, catId, subCatId, System.currentTimeMillis(), mockTestId);
                                                              return null;
                                                          }
                                                      });

                                                      return null;
                                                  }
                                              }, new TaskRunner.Callback<Void>() {
                                                  @Override
                                                  public void onComplete(Void success) {
                                                      if (listener != null) listener.onInsertResult(resultId);
                                                  }
                                              }
        );
    }

}
