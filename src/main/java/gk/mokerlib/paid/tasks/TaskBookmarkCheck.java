/*
 * Checks whether one question is bookmarked for a given mock and section, and hands the answer to
 * a callback. execute gives TaskRunner a Callable that runs the lookup through
 * dbHelper.callDBFunction and stores the result in isQueBookmark. TaskRunner's onComplete then
 * forwards that field to callback.onSuccess.
 */
package gk.mokerlib.paid.tasks;

import com.helper.task.TaskRunner;

import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.DbHelper;

import java.util.concurrent.Callable;

public class TaskBookmarkCheck {
    private DbHelper dbHelper;
    private final PaidQuestion paidQuestion;
    private final int mockId;
    private final int secId;
    /**
     * Starts as FALSE, so if the lookup never assigns it, the callback receives FALSE rather than
     * null.
     */
    private Boolean isQueBookmark = Boolean.FALSE;
    private PaidResponse.Callback<Boolean> callback;

    public TaskBookmarkCheck(DbHelper dbHelper,
                             PaidQuestion paidQuestion,
                             int mockId,
                             int secId,
                             PaidResponse.Callback<Boolean> callback) {
        this.dbHelper = dbHelper;
        this.paidQuestion = paidQuestion;
        this.mockId = mockId;
        this.secId = secId;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // The result is written here and read later in onComplete, which is a
                        // separate object, so this field is how the value travels between the two.
                        isQueBookmark = dbHelper.isMockQueBookmark(paidQuestion, mockId, secId);
                        return null;
                    }
                });
                return null;
            }
        }, new TaskRunner.Callback<Void>() {
            @Override
            public void onComplete(Void result) {
                callback.onSuccess(isQueBookmark);
            }
        });
    }
}
