package gk.mokerlib.paid.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.helper.util.BaseDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's SQLite database. Table paid_result holds the results of paid tests that were taken
 * offline (is_sync 0) until SupportNetworkUtil has sent them to the server.
 */
public class DbHelper extends BaseDatabaseHelper {
    private static final String DB_NAME = "paid_mcq.sqlite";
    private static final int DB_VERSION = 1;
    public static final String TABLE_RESULT = "paid_result";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_MOCK_ID = "mock_id";
    public static final String COLUMN_DATA = "data";
    public static final String COLUMN_IS_SYNC = "is_sync";

    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_RESULT + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_MOCK_ID + " INTEGER, " + COLUMN_DATA + " TEXT, " + COLUMN_IS_SYNC + " INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isOfflineResultAvailable() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_RESULT, COLUMN_IS_SYNC + "=?", new String[]{"0"}) > 0;
    }

    /**
     * The results not yet sent: id, mock_id and data of each.
     */
    public List<ContentValues> fetchOfflineResults() {
        List<ContentValues> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_RESULT, new String[]{COLUMN_ID, COLUMN_MOCK_ID, COLUMN_DATA},
                COLUMN_IS_SYNC + "=?", new String[]{"0"}, null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                list.add(values);
            }
        }
        return list;
    }

    public void setResultSynced(long id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_IS_SYNC, 1);
        getWritableDatabase().update(TABLE_RESULT, values, COLUMN_ID + "=?", new String[]{"" + id});
    }

    /**
     * Drops the paragraph tags, so that Html.fromHtml adds no spacing around the text.
     */
    public String removePadding(String content) {
        if (content != null && content.contains("<p>")) {
            content = content.replaceAll("<p>", "");
            content = content.replaceAll("</p>", "");
        }
        return content;
    }
}
