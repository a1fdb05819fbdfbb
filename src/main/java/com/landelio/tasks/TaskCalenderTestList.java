/*
 * Reads the date tests of one category in the background and passes the collected days and titles
 * to the callback. Both collections are fields that are never cleared. Running execute twice on
 * one instance adds to the same collections.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.model.MCQCalenderDay;
import com.landelio.util.database.MCQDbHelper;
import com.landelio.util.database.MCQDbUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the days that have a date test in a category, and the titles of those tests.
 */
public class TaskCalenderTestList {
    private final MCQDbHelper dbHelper;
    private final int catId;
    private final MCQDbUtil.CalenderTestCallback callback;
    /**
     * A set, so a day appears once; titles keeps one entry per row, in id order.
     */
    private final HashSet<MCQCalenderDay> days = new HashSet<>();
    private final List<String> titles = new ArrayList<>();

    public TaskCalenderTestList(MCQDbHelper dbHelper, int catId, MCQDbUtil.CalenderTestCallback callback) {
        this.dbHelper = dbHelper;
        this.catId = catId;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.callDBFunction(() -> {
                    // Only ids of at least 10000000 are read, sorted by id, so titles follow date
                    // order.
                    dbHelper.getCalenderTestList(catId, days, titles);
                    return null;
                });
                return null;
            }
        }, result -> {
            // The callback may be null; the read still runs.
            if (callback != null) callback.onUpdateCalendar(days, titles);
        });
    }
}
