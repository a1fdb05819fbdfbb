/*
 * Loads every bookmarked question and reports them through a callback. execute runs
 * dbHelper.fetchBookmark inside dbHelper.callDBFunction through TaskRunner and keeps the list in
 * bookmarkList. onComplete then turns that field into either onSuccess or onError.
 */
package gk.mokerlib.paid.tasks;

import com.helper.task.TaskRunner;

import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.AppConstant;
import gk.mokerlib.paid.util.DbHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class TaskBookmarkFetch {
    private DbHelper dbHelper;
    private PaidResponse.Callback<ArrayList<PaidQuestion>> callback;
    /**
     * Null until the database call assigns it; onComplete reads it after the task ends.
     */
    private ArrayList<PaidQuestion> bookmarkList;

    public TaskBookmarkFetch(DbHelper dbHelper, PaidResponse.Callback<ArrayList<PaidQuestion>> callback) {
        this.dbHelper = dbHelper;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        bookmarkList = dbHelper.fetchBookmark();
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                // A null list and an empty list are treated the same way: both become onError with
                // an exception whose message is AppConstant.NO_DATA, so onSuccess only ever
                // receives at least one question.
                if (bookmarkList != null && bookmarkList.size() > 0)
                    callback.onSuccess(bookmarkList);
                else
                    callback.onError(new Exception(AppConstant.NO_DATA));
            }
        });
    }
}
