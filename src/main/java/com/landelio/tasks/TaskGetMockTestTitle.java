/*
 * Runs getMockTestTitle for mQuery in the background and reports its boolean answer to the
 * caller's callback. The inner database callable stores the value in isMockTestAvailable. The
 * outer callable then returns it, so onComplete receives it as its argument.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

public class TaskGetMockTestTitle {
    private final MCQDbHelper dbHelper;
    private final String mQuery;
    private final MCQCallback<Boolean> result;
    /**
     * Starts false until the database call sets it.
     */
    private boolean isMockTestAvailable = false;

    public TaskGetMockTestTitle(MCQDbHelper dbHelper, String mQuery, MCQCallback<Boolean> result) {
        this.dbHelper = dbHelper;
        this.mQuery = mQuery;
        this.result = result;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Boolean>() {
                                                  @Override
                                                  public Boolean call() throws Exception {
                                                      dbHelper.callDBFunction(new Callable<Void>() {
                                                          @Override
                                                          public Void call() throws Exception {
                                                              isMockTestAvailable = dbHelper.getMockTestTitle(mQuery);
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
