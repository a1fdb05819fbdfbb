/*
 * Keeps one shared SQLite helper for three tables: results waiting to be sent, toggled question
 * bookmarks, and downloaded mocks keyed by mock id. Offline results are read with
 * fetchOfflineResults, and each is flagged with setResultSynced once posted, so
 * isOfflineResultAvailable turns false when every row is flagged. Bookmarks are keyed by question,
 * mock and section ids together. The question itself is kept as Gson JSON and read back with the
 * row's own mock, section and date laid over it.
 */
package gk.mokerlib.paid.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.helper.util.BaseDatabaseHelper;

import gk.mokerlib.paid.model.PaidMockTest;
import gk.mokerlib.paid.model.PaidQuestion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The module's SQLite database. Table paid_result holds the results of paid tests that were taken
 * offline (is_sync 0) until SupportNetworkUtil has sent them to the server; paid_bookmark the
 * bookmarked questions (the question as JSON, with its mock, section and when it was bookmarked);
 * paid_mock the downloaded mock tests (as JSON).
 */
public class DbHelper extends BaseDatabaseHelper {
    private static final String DB_NAME = "paid_mcq.sqlite";
    private static final int DB_VERSION = 1;
    public static final String TABLE_RESULT = "paid_result";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_MOCK_ID = "mock_id";
    public static final String COLUMN_DATA = "data";
    public static final String COLUMN_IS_SYNC = "is_sync";
    public static final String TABLE_BOOKMARK = "paid_bookmark";
    public static final String COLUMN_QUE_ID = "que_id";
    public static final String COLUMN_SEC_ID = "sec_id";
    public static final String COLUMN_SEC_NAME = "sec_name";
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String TABLE_MOCK = "paid_mock";
    private static final Gson GSON = new Gson();

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the helper holds no activity alive.
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // is_sync defaults to 0, so a result inserted without it counts as waiting to be sent.
        db.execSQL("CREATE TABLE " + TABLE_RESULT + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_MOCK_ID + " INTEGER, " + COLUMN_DATA + " TEXT, " + COLUMN_IS_SYNC + " INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE " + TABLE_BOOKMARK + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_QUE_ID + " INTEGER, " + COLUMN_MOCK_ID + " INTEGER, " + COLUMN_SEC_ID + " INTEGER, "
                + COLUMN_SEC_NAME + " TEXT, " + COLUMN_DATA + " TEXT, " + COLUMN_CREATED_AT + " TEXT)");
        // The id here is the mock's own id, not a generated one, and fetchPaidMock looks it up
        // directly.
        db.execSQL("CREATE TABLE " + TABLE_MOCK + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, " + COLUMN_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isOfflineResultAvailable() {
        // Counts rows still at is_sync 0; any such row makes this true.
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
                // Non-blob columns come out as strings, so callers read id with getAsLong, which
                // parses it.
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                list.add(values);
            }
        }
        return list;
    }

    public void setResultSynced(long id) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_IS_SYNC, 1);
        // An id with no row updates nothing and raises no error.
        getWritableDatabase().update(TABLE_RESULT, values, COLUMN_ID + "=?", new String[]{"" + id});
    }

    /**
     * A bookmark is the triple of question, mock and section id, so the same question in another
     * section is a separate bookmark.
     */
    private static final String BOOKMARK_WHERE = COLUMN_QUE_ID + "=? AND " + COLUMN_MOCK_ID + "=? AND " + COLUMN_SEC_ID + "=?";

    public boolean isMockQueBookmark(PaidQuestion question, int mockId, int secId) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_BOOKMARK, BOOKMARK_WHERE,
                new String[]{"" + question.getId(), "" + mockId, "" + secId}) > 0;
    }

    /**
     * Bookmarks the question, or removes its bookmark when it has one.
     */
    public void updateMockQueBookmark(PaidQuestion question, int mockId, int secId, String secName) {
        String[] args = {"" + question.getId(), "" + mockId, "" + secId};
        // delete returns the number of rows removed. Any match means the call un-bookmarks, and
        // zero means nothing was there, so it inserts. Calling twice leaves no bookmark.
        if (getWritableDatabase().delete(TABLE_BOOKMARK, BOOKMARK_WHERE, args) == 0) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_QUE_ID, question.getId());
            values.put(COLUMN_MOCK_ID, mockId);
            values.put(COLUMN_SEC_ID, secId);
            values.put(COLUMN_SEC_NAME, secName);
            // The whole question is stored as JSON at this moment, so later changes to the object
            // are not seen until it is bookmarked again.
            values.put(COLUMN_DATA, GSON.toJson(question));
            // Day, short month and year, with English month names whatever the device locale. As
            // text it does not sort by time, which is why fetchBookmark orders by id.
            values.put(COLUMN_CREATED_AT, new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()));
            getWritableDatabase().insert(TABLE_BOOKMARK, null, values);
        }
    }

    /**
     * The bookmarked questions, the latest first.
     */
    public ArrayList<PaidQuestion> fetchBookmark() {
        ArrayList<PaidQuestion> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_BOOKMARK, new String[]{COLUMN_MOCK_ID, COLUMN_SEC_ID, COLUMN_SEC_NAME, COLUMN_DATA, COLUMN_CREATED_AT},
                null, null, null, null, COLUMN_ID + " DESC")) {
            while (cursor.moveToNext()) {
                // Indexes follow the projection above: 0 mock_id, 1 sec_id, 2 sec_name, 3 data, 4
                // created_at. The row's columns overwrite what the JSON held.
                PaidQuestion question = GSON.fromJson(cursor.getString(3), PaidQuestion.class);
                question.setMockId(cursor.getInt(0));
                question.setSecId(cursor.getInt(1));
                question.setSecName(cursor.getString(2));
                question.setCreatedAt(cursor.getString(4));
                list.add(question);
            }
        }
        return list;
    }

    /**
     * The downloaded mock test, or null when it is not on the device.
     */
    public PaidMockTest fetchPaidMock(int mockId) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_MOCK, new String[]{COLUMN_DATA}, COLUMN_ID + "=?",
                new String[]{"" + mockId}, null, null, null)) {
            // No row gives null; the id is the primary key, so at most one row can match.
            return cursor.moveToFirst() ? GSON.fromJson(cursor.getString(0), PaidMockTest.class) : null;
        }
    }

    /**
     * Drops the paragraph tags, so that Html.fromHtml adds no spacing around the text.
     */
    public String removePadding(String content) {
        // Tags are removed only when an opening <p> is present. A null content is returned as is,
        // and a tag with attributes such as <p class=...> stays.
        if (content != null && content.contains("<p>")) {
            content = content.replaceAll("<p>", "");
            content = content.replaceAll("</p>", "");
        }
        return content;
    }
}
