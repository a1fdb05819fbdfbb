package gk.gkcurrentaffairs.tasks;

import com.helper.callback.Response;
import com.helper.task.TaskRunner;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.bean.ListBean;
import gk.gkcurrentaffairs.util.DbHelper;

/**
 * Hides an article of a category in the database off the main thread, then hands back the
 * position it had in its list.
 */
public class TaskDeleteArticle {
    private final int catId;
    private final int position;
    private final ListBean listBean;
    private final Response.Status<Integer> callback;

    public TaskDeleteArticle(int catId, int position, ListBean listBean, Response.Status<Integer> callback) {
        this.catId = catId;
        this.position = position;
        this.listBean = listBean;
        this.callback = callback;
    }

    public void execute() {
        // The lambda runs off the main thread; its return value goes to callback.onSuccess.
        TaskRunner.getInstance().executeAsync(() -> {
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                // The delete goes through callDBFunction; the callable's null result is never
                // read.
                dbHelper.deleteArticle(catId, listBean);
                return null;
            });
            // This is the position given at construction, handed back unchecked against the list
            // as it is now.
            return position;
        }, callback::onSuccess);
    }
}
