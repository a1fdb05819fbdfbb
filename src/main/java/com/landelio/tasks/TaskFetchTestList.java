/*
 * Stores a freshly received list of mock tests for one category, then reads back the tests to
 * show, marking which ones can be resumed, all in a background task. The insert runs only for a
 * non-empty list, so a null or empty list just refreshes from what is already stored. The home
 * beans are collected into homeBeen, and the completion callback passes that list to the listener.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.bean.MCQMockBean;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.util.database.MCQDbHelper;
import com.landelio.util.database.MCQDbUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class TaskFetchTestList {

    private final MCQDbHelper dbHelper;
    private List<MCQMockBean> list;
    private int catId;
    private final boolean isTestCategory;
    private final MCQDbUtil.MockTestCallback callback;
    private String query;
    private ArrayList<MCQMockHomeBean> homeBeen = new ArrayList<>();

    public TaskFetchTestList(MCQDbHelper dbHelper, List<MCQMockBean> list, int catId, String query, boolean isTestCategory, MCQDbUtil.MockTestCallback callback) {
        this.dbHelper = dbHelper;
        this.list = list;
        this.catId = catId;
        this.query = query;
        this.isTestCategory = isTestCategory;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() {
                        if (list != null && list.size() > 0)
                            dbHelper.insertMockTestList(list, catId);

                        // This local query selects the resume rows for the category; for example,
                        // catId 5 gives "cat_id=5". It shadows the field of the same name, so the
                        // list query is reached through TaskFetchTestList.this.query.
                        String query = "cat_id=" + catId;
                        Set<Integer> resumeIds = dbHelper.fetchTestResumeList(query);
                        dbHelper.getMockTestList(resumeIds, homeBeen, TaskFetchTestList.this.query);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void success) {
                if (callback != null) callback.onLoadMockTestList(homeBeen);
            }
        });
    }
}
