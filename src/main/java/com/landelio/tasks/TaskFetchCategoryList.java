package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.util.MCQCustomData;
import com.landelio.util.database.MCQDbHelper;
import com.landelio.util.database.MCQDbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Reads the stored sub-categories of the property's category (imageRes is their picture when
 * they have no image), with their names and hosts by id, and keeps them in MCQCustomData for the
 * categories that mix their sub-categories' tests. The tag is not used for the read.
 */
public class TaskFetchCategoryList {
    private final MCQDbHelper dbHelper;
    private final MCQCategoryProperty categoryProperty;
    private final int imageRes;
    private final MCQDbUtil.CategoryCallback callback;
    /**
     * Never cleared, so a second execute() would add the same sub-categories again; run a task
     * once.
     */
    private final ArrayList<MCQCategoryBean> categories = new ArrayList<>();

    public TaskFetchCategoryList(MCQDbHelper dbHelper, MCQCategoryProperty categoryProperty, int imageRes, String tag, MCQDbUtil.CategoryCallback callback) {
        this.dbHelper = dbHelper;
        this.categoryProperty = categoryProperty;
        this.imageRes = imageRes;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.callDBFunction(() -> {
                    dbHelper.getCategoryList(categoryProperty.getCatId(), imageRes, categories);
                    return null;
                });
                return null;
            }
        }, result -> {
            // Built in the result callback, after the read has finished.
            HashMap<Integer, String> names = new HashMap<>();
            HashMap<Integer, String> hosts = new HashMap<>();
            for (MCQCategoryBean category : categories) {
                names.put(category.getCategoryId(), category.getCategoryName());
                // Every sub-category gets the property's host, since the table keeps no host per
                // sub-category.
                hosts.put(category.getCategoryId(), categoryProperty.getHost());
            }
            // The same list object the callback gets, so a change to one shows in the other.
            MCQCustomData.getInstance().getCatSubCatListHashMap().put(categoryProperty.getCatId(), categories);
            // putAll keeps the hosts of other categories; an id read again takes the new host.
            MCQCustomData.getInstance().getCatHostMap().putAll(hosts);
            if (callback != null) callback.onCategoryLoaded(categories, names, hosts);
        });
    }
}
