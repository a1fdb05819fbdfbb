/*
 * Fetches one paid mock test by id and delivers it to a TaskRunner callback. Creating the object
 * starts the work: the constructor calls execute, whose Callable returns
 * dbHelper.fetchPaidMock(mockTestId), and the caller's callback is handed straight to TaskRunner.
 */
package gk.mokerlib.paid.tasks;

import com.helper.task.TaskRunner;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.util.DbHelper;

import java.util.concurrent.Callable;

public class TaskFetchMockTest {
    /**
     * Taken from the MockerPaidSdk singleton during field initialisation, which happens before the
     * constructor body calls execute.
     */
    private final DbHelper dbHelper = MockerPaidSdk.getInstance().getDbHelper();
    private final int mockTestId;
    private final TaskRunner.Callback<PaidMockTest> callback;

    public TaskFetchMockTest(int mockTestId,
                             TaskRunner.Callback<PaidMockTest> callback) {
        this.mockTestId = mockTestId;
        this.callback = callback;
        execute();
    }

    private void execute() {
        TaskRunner.getInstance().executeAsync(new Callable<PaidMockTest>() {
            @Override
            public PaidMockTest call() throws Exception {
                return dbHelper.fetchPaidMock(mockTestId);
            }
        }, callback);
    }
}
