/*
 * Records the state of a test through insertTestProperty in a background task. The record holds
 * the test's title, category ids and view count, plus the full test property as JSON. Nothing is
 * reported back: there is no completion callback, and any exception inside the database callable
 * is printed and swallowed. The caller must supply a testProperty with a category property,
 * because both are read before any null check.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.bean.MCQTestProperty;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

public class TaskMaintainTestHistory {
    private final MCQDbHelper dbHelper;
    private final String testState;
    private final boolean isSolution;
    private final MCQTestProperty testProperty;

    public TaskMaintainTestHistory(MCQDbHelper dbHelper, String testState, boolean isSolution, MCQTestProperty testProperty) {
        this.dbHelper = dbHelper;
        this.testState = testState;
        this.isSolution = isSolution;
        this.testProperty = testProperty;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                                                  @Override
                                                  public Void call() throws Exception {
                                                      dbHelper.callDBFunction(new Callable<Void>() {
                                                          @Override
                                                          public Void call() throws Exception {
                                                              try {
                                                                  // The sub-category comes from the category property
                                                                  // first; the mock bean's value is used only when
                                                                  // that is 0. For example, 0 with a mock bean
                                                                  // sub-category of 7 gives 7, while 3 stays 3.
                                                                  int subCatId = testProperty.getCategoryProperty().getSubCatId();
                                                                  int viewCount = 0;
                                                                  // Without a mock bean, the view count stays 0 and
                                                                  // the sub-category stays as read above.
                                                                  if (testProperty.getMockBean() != null) {
                                                                      subCatId = subCatId == 0 ? testProperty.getMockBean().getSubCatId() : subCatId;
                                                                      viewCount = testProperty.getMockBean().getViewCount();
                                                                  }
                                                                  dbHelper.insertTestProperty(testProperty.getTestId(), testProperty.getTestTitle(),
                                                                          testProperty.getCategoryProperty().getCatId(),
                                                                          subCatId, testState, isSolution,
                                                                          viewCount,
                                                                          testProperty.toJson());

                                                              } catch (Exception e) {
                                                                  e.printStackTrace();
                                                              }
                                                              return null;
                                                          }
                                                      });

                                                      return null;
                                                  }
                                              }
        );
    }


}
