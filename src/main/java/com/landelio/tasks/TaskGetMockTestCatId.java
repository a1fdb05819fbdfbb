/*
 * Asks the database in the background whether the mock test data matched by mQuery is valid for
 * the expected question count, and reports the boolean to the caller. The inner database callable
 * stores its answer in isMockTestAvailable. The outer callable then returns that field as the task
 * result, which onComplete receives as its argument.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

public class TaskGetMockTestCatId {
    private final MCQDbHelper dbHelper;
    private final String mQuery;
    private final MCQCallback<Boolean> result;
    private int queCount;
    /**
     * Starts false until the database call sets it.
     */
    private boolean isMockTestAvailable = false;

    public TaskGetMockTestCatId(MCQDbHelper dbHelper, String mQuery, MCQCallback<Boolean> result, int queCount) {
        this.dbHelper = dbHelper;
        this.mQuery = mQuery;
        this.result = result;
        this.queCount = queCount;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Boolean>() {
                                                  @Override
                                                  public Boolean call() throws Exception {
                                                      dbHelper.callDBFunction(new Callable<Void>() {
                                                          @Override
                                                          public Void call() throws Exception {
                                                              // queCount is passed through unchanged together with
                                                              // the query.
                                                              isMockTestAvailable = dbHelper.isMockTestDataValid(mQuery, queCount);
                                                              return null;
                                                          }
                                                      });


                                                      return isMockTestAvailable;
                                                  }

                                              }, new TaskRunner.Callback<Boolean>() {
                                                  @Override
                                                  public void onComplete(Boolean success) {
                                                      // The callback is called without a null check, so
                                                      // one must be supplied.
                                                      result.onCallback(success);
                                                  }
                                              }
        );
    }


}
