/*
 * Toggles one question's bookmark in the background with MCQDbHelper.updateBookmark, then passes
 * the new state to the callback. isBookmarked is written by the background task and read by the
 * result handler. It only holds the new state after the task is done. Each execute overwrites it.
 */
package com.landelio.tasks;

import com.helper.task.TaskRunner;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.listeners.MCQResponseCallback;
import com.landelio.util.database.MCQDbHelper;

import java.util.concurrent.Callable;

/**
 * Adds the question to the bookmarks, or removes it when it is there, in the background; the
 * callback gets whether it is bookmarked now.
 */
public class TaskBookmarkUpdate {
    private final MCQDbHelper dbHelper;
    private final MCQBaseMockTestBean question;
    private final int mockTestId;
    private final int catId;
    private final int subCatId;
    private final MCQResponseCallback<Boolean> callback;
    /**
     * Holds false until the background work has set it.
     */
    private boolean isBookmarked;

    public TaskBookmarkUpdate(MCQDbHelper dbHelper, MCQBaseMockTestBean question, int mockTestId, int catId, int subCatId, MCQResponseCallback<Boolean> callback) {
        this.dbHelper = dbHelper;
        this.question = question;
        this.mockTestId = mockTestId;
        this.catId = catId;
        this.subCatId = subCatId;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() {
                dbHelper.callDBFunction(() -> {
                    // A matching row has the same question id, test id and category. If one is
                    // deleted, the result is false. Otherwise the question is inserted with the
                    // current date and the result is true.
                    isBookmarked = dbHelper.updateBookmark(question, mockTestId, catId, subCatId);
                    return null;
                });
                return null;
            }
        }, result -> {
            // The callback may be null; the toggle still happens.
            if (callback != null) callback.onCallback(isBookmarked);
        });
    }
}
