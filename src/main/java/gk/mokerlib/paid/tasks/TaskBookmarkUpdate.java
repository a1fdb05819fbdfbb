/*
 * Saves a bookmark change for one question in a mock section and then notifies a callback. execute
 * runs dbHelper.updateMockQueBookmark through dbHelper.callDBFunction on TaskRunner, passing the
 * question, mock id, section id and section name. When TaskRunner's onComplete fires,
 * callback.onSuccess is called.
 */
package gk.mokerlib.paid.tasks;

import com.helper.task.TaskRunner;

import gk.mokerlib.paid.listeners.PaidResponse;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.DbHelper;

import java.util.concurrent.Callable;

public class TaskBookmarkUpdate {
    private DbHelper dbHelper;
    private final PaidQuestion paidQuestion;
    private final int mockId;
    private final int secId;
    private final String secName;
    /**
     * Nothing in this class reassigns it after construction, so the value handed to onSuccess is
     * always FALSE.
     */
    private Boolean isQueBookmark = Boolean.FALSE;
    private PaidResponse.Callback<Boolean> callback;

    public TaskBookmarkUpdate(DbHelper dbHelper,
                              PaidQuestion paidQuestion,
                              int mockId,
                              int secId,
                              String secName,
                              PaidResponse.Callback<Boolean> callback) {
        this.dbHelper = dbHelper;
        this.paidQuestion = paidQuestion;
        this.mockId = mockId;
        this.secId = secId;
        this.secName = secName;
        this.callback = callback;
    }

    public void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Nothing from this call is stored; onComplete fires once the task
                        // finishes and passes only isQueBookmark.
                        dbHelper.updateMockQueBookmark(paidQuestion, mockId, secId, secName);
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
