/*
 * Saves a downloaded set of mock test questions in the background, tagged with the test id and its
 * two parent category ids, then reports to the download callback. insertMockTest writes the beans
 * inside a database callable. Nothing from the insert is passed back: the callback is given true,
 * an empty message and 0 regardless of what the insert did.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.listeners.MCQCallback;
import com.landelio.util.database.MCQDbHelper;

import java.util.List;
import java.util.concurrent.Callable;

public class TaskInsertCategoryByGrandId {
    private final MCQDbHelper dbHelper;
    private final List<MCQBaseMockTestBean> been;
    private final int mockTestId;
    /**
     * insertMockTest receives superGrandCatId and then grandCatId, after mockTestId; keep this
     * argument order when changing either side.
     */
    private final int superGrandCatId;
    private final int grandCatId;
    private final MCQCallback.OnMcqDownload callback;

    public TaskInsertCategoryByGrandId(MCQDbHelper dbHelper, List<MCQBaseMockTestBean> been, int mockTestId, int superGrandCatId, int grandCatId, MCQCallback.OnMcqDownload callback) {
        this.dbHelper = dbHelper;
        this.been = been;
        this.mockTestId = mockTestId;
        this.superGrandCatId = superGrandCatId;
        this.grandCatId = grandCatId;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                                                  @Override
                                                  public Void call() throws Exception {
                                                      dbHelper.callDBFunction(new Callable<Void>() {
                                                          @Override
                                                          public Void call() throws Exception {
                                                              dbHelper.insertMockTest(been, mockTestId, superGrandCatId, grandCatId);
                                                              return null;
                                                          }
                                                      });

                                                      return null;
                                                  }
                                              }, new TaskRunner.Callback<Void>() {
                                                  @Override
                                                  public void onComplete(Void success) {
                                                      // Fixed values; no count or error from the insert
                                                      // reaches the caller.
                                                      if (callback != null) callback.onResult(true, "", 0);
                                                  }
                                              }
        );
    }


}
