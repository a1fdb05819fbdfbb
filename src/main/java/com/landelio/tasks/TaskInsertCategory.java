/*
 * Parses a JSON array of categories and stores it under parentId in the database, in a background
 * task. The Gson from ConfigManager turns the JSON into MCQCatBean objects. Only a non-empty list
 * leads to the database insert, which also receives the updated category names from MCQSdk.
 * Malformed JSON is caught and logged, and a null or empty list is skipped. The callback receives
 * Boolean.TRUE even when parsing failed or nothing was inserted, so it signals only that the task
 * finished.
 */
package com.landelio.tasks;

import android.util.SparseArray;

import com.config.config.ConfigManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;
import com.landelio.MCQSdk;
import com.landelio.bean.MCQCatBean;
import com.landelio.listeners.database.MCQDbCallback;
import com.landelio.util.Logger;
import com.landelio.util.database.MCQDbHelper;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

public class TaskInsertCategory {
    private final int parentId;
    private final MCQDbCallback<Boolean> callback;
    private final String jsonData;
    private final MCQDbHelper dbHelper;

    public TaskInsertCategory(MCQDbHelper dbHelper, int parentId, String jsonData, MCQDbCallback<Boolean> callback) {
        this.dbHelper = dbHelper;
        this.jsonData = jsonData;
        this.parentId = parentId;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                                                  @Override
                                                  public Void call() throws Exception {
                                                      try {
                                                          // An anonymous TypeToken subclass keeps the generic
                                                          // List<MCQCatBean> type, which a plain class literal
                                                          // would lose to erasure.
                                                          final Type mcqCatBeanType = new TypeToken<List<MCQCatBean>>() {
                                                          }.getType();
                                                          final List<MCQCatBean> list = ConfigManager.getGson().fromJson(jsonData, mcqCatBeanType);

                                                          if (list != null && list.size() > 0) {

                                                              dbHelper.callDBFunction(new Callable<Void>() {
                                                                  @Override
                                                                  public Void call() throws Exception {
                                                                      // The names are read inside the database callable,
                                                                      // right before the insert that uses them.
                                                                      SparseArray<String> categoryNames = MCQSdk.getInstance().getUpdatedCategoryNames();
                                                                      dbHelper.insertCat(parentId, list, categoryNames);
                                                                      return null;
                                                                  }
                                                              });
                                                          }
                                                      } catch (JsonSyntaxException e) {
                                                          Logger.d(Logger.getClassPath(TaskInsertCategory.this.getClass(), "doInBackground"), e.toString());
                                                      }

                                                      return null;
                                                  }
                                              }, new TaskRunner.Callback<Void>() {
                                                  @Override
                                                  public void onComplete(Void success) {
                                                      // Reports TRUE whether or not anything was inserted.
                                                      if (callback != null) callback.onSuccess(Boolean.TRUE);
                                                  }
                                              }
        );
    }

}
