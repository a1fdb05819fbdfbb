package gk.gkcurrentaffairs.history;

import android.content.Context;

import com.helper.task.TaskRunner;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.util.DbHelper;

/**
 * The history of what the user opened in the app, kept in the app's database.
 */
public class HistoryManager {
    /**
     * After clearAllHistoryOldRecords runs, the history table holds at most this many rows.
     */
    private static final int MAX_COUNT_HISTORY_RECORDS = 250;
    private static HistoryManager instance;

    /**
     * One instance is made on the first call and shared after that.
     */
    public static HistoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    /**
     * Records an article as read (its read flag and a history record), off the main thread.
     */
    public void addArticle(int id, int catId, String title) {
        TaskRunner.getInstance().executeAsync(() -> {
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            // Both writes run inside one callDBFunction call, in this order: the read flag first,
            // then the history row.
            dbHelper.callDBFunction(() -> {
                dbHelper.updateArticle(id, DbHelper.COLUMN_READ, DbHelper.INT_TRUE, catId);
                dbHelper.insertHistory(id, catId, title);
                return null;
            });
            return null;
        });
    }

    /**
     * Keeps only the newest records, off the main thread.
     */
    public void clearAllHistoryOldRecords() {
        TaskRunner.getInstance().executeAsync(() -> {
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                dbHelper.deleteOldHistory(MAX_COUNT_HISTORY_RECORDS);
                return null;
            });
            return null;
        });
    }
}
