package gk.gkcurrentaffairs.history.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.landelio.util.database.BaseDbHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's database helper base, over the MCQ part's tables (the app and the MCQ SDK share one
 * database file): adds the table of what the user opened and the text helpers of the app's lists.
 */
public abstract class DBHistory extends BaseDbHelper {
    public static final String TABLE_APP_HISTORY = "app_history";
    /**
     * auto_id grows with each insert, so deleteOldHistory uses it to find the newest rows. id and
     * cat_id repeat when an article is opened again, one row per opening.
     */
    public static final String CREATE_TABLE_APP_HISTORY = "CREATE TABLE IF NOT EXISTS " + TABLE_APP_HISTORY + " (" +
            "    auto_id     INTEGER PRIMARY KEY AUTOINCREMENT," +
            "    id          INTEGER," +
            "    cat_id      INTEGER," +
            "    title       VARCHAR," +
            "    created_at  INTEGER);";

    public DBHistory(Context context, String name, SQLiteDatabase.CursorFactory factory, int dbVersion) {
        super(context, name, factory, dbVersion);
    }

    public abstract SQLiteDatabase getDb();

    public abstract String removePadding(String text);

    /**
     * Drops the line breaks and empty paragraphs at the end of an HTML text; null passes through.
     */
    public String removeBottomPadding(String text) {
        if (text == null) {
            return null;
        }
        // Repeatedly strips trailing whitespace, <br>, <br/>, <br /> and <p></p> holding only
        // spaces or &nbsp;. "Hi<br><p>&nbsp;</p> " gives "Hi". The match is case-sensitive, so
        // <BR> stays.
        return text.replaceAll("(\\s|<br\\s*/?>|<p>(\\s|&nbsp;)*</p>)+$", "");
    }

    /**
     * A view count in short form: 950, 1.2K, 3.4M.
     */
    public String getFormattedViews(int count) {
        // One decimal, Locale.US: 1234 gives "1.2K" and 2500000 gives "2.5M". A negative count is
        // printed as it is.
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 1000000) {
            return String.format(Locale.US, "%.1fK", count / 1000.0);
        }
        return String.format(Locale.US, "%.1fM", count / 1000000.0);
    }

    /**
     * A time in milliseconds as a date like "05 Jun 2024".
     */
    public String getDate(long timeMillis) {
        // Formatted in the device's time zone.
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(timeMillis));
    }

    /**
     * Records that an item (an article of a category) was opened now.
     */
    public void insertHistory(int id, int catId, String title) {
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("cat_id", catId);
        cv.put("title", title);
        // created_at is wall-clock milliseconds; trimming orders by auto_id instead.
        cv.put("created_at", System.currentTimeMillis());
        getDb().insert(TABLE_APP_HISTORY, null, cv);
    }

    /**
     * Keeps the newest maxCount rows of the history table and deletes the others.
     */
    public void deleteOldHistory(int maxCount) {
        // maxCount is bound to LIMIT. A maxCount of 0 deletes every row; a negative one sets no
        // limit in SQLite, so nothing is deleted.
        getDb().execSQL("DELETE FROM " + TABLE_APP_HISTORY + " WHERE auto_id NOT IN (SELECT auto_id FROM "
                + TABLE_APP_HISTORY + " ORDER BY auto_id DESC LIMIT ?)", new Object[]{maxCount});
    }
}
