/*
 * Builds and migrates the SQLite schema for the question, category, bookmark, test list, result,
 * statistics and test history tables. The database name and version are read from MCQPreferences,
 * with the constants below as defaults, and passed to the base helper. onCreate runs every CREATE
 * statement and then handleVersionColumn, which rebuilds mcq_list when it lacks the opt_e column.
 * onUpgrade enters the case matching oldVersion and falls through every later case, so each
 * migration step from that version onward runs in order. Each step has its own try block, so a
 * failing statement is logged and the later steps still run.
 */
package com.landelio.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.helper.util.BaseDatabaseHelper;
import com.landelio.util.MCQPreferences;

public class BaseDbHelper extends BaseDatabaseHelper {
    /**
     * Integer forms of false and true, matching the INTEGER flag columns below whose default is 0.
     */
    public static final int INT_FALSE = 0;
    public static final int INT_TRUE = 1;

    static SQLiteDatabase db;
    Context context;
    /**
     * These instance fields are declared above the CREATE strings because field initializers run
     * in textual order. If they were moved below, the concatenations would read null and build
     * tables named "null".
     */
    String TABLE_MCQ_DATA = "mcq_list";
    String TABLE_STATS_DATA = "statistics_list";
    String TABLE_TEST_HISTORY = "mcq_test_history";
    String TABLE_MCQ_BOOKMARK_DATA = "mcq_bookmark_list";
    String TABLE_MCQ_LIST = "mcq_test_list";
    String TABLE_SUB_CAT = "category_list";
    String TABLE_RESULT = "result";
    /**
     * handleVersionColumn uses the presence of this column to tell whether mcq_list has the
     * current layout.
     */
    String COLUMN_OPT_E = "opt_e";
    String COLUMN_CAT_ID = "cat_id";
    public String VIEW_COUNT = "view_count";

    /**
     * The trailing numbers give each column's zero-based position, which is its index in a cursor
     * over SELECT * on this table.
     */
    private final String CREATE_TABLE_CATEGORY_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_SUB_CAT + " (" +
            "    cat_id       INTEGER," + // 0
            "    sub_cat_id   INTEGER," + // 1
            "    ranking      INTEGER DEFAULT (0)," + // 2
            "    categoryType INTEGER DEFAULT (0)," + // 3
            "    raw_data     VARCHAR ," + // 4
            "    sub_cat_name VARCHAR ," + // 5
            "    image VARCHAR," + //6
            "    view_count INTEGER DEFAULT (0)," + // 7
            "    other_properties     VARCHAR ," + // 8
            "    order_id     INTEGER" + // 9
            ");";


    /**
     * There is no primary key or unique constraint, so rows with the same id can coexist.
     */
    private final String CREATE_TABLE_MCQ_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_MCQ_DATA + " (" +
            "    id           INTEGER," + // 0
            "    description  VARCHAR," + // 1
            "    direction    VARCHAR," + // 2
            "    que          VARCHAR," + // 3
            "    opt_a        VARCHAR," + // 4
            "    opt_b        VARCHAR," + // 5
            "    opt_c        VARCHAR," + // 6
            "    opt_d        VARCHAR," + // 7
            "    opt_e        VARCHAR," + // 8
            "    ans          VARCHAR," + // 9
            "    mock_test_id INTEGER," + //10
            "    cat_id       INTEGER," + //11
            "    sub_cat_id   INTEGER" + //12
            ");";

    private final String CREATE_TABLE_STATISTICS = "CREATE TABLE IF NOT EXISTS " + TABLE_STATS_DATA +
            " (    mock_test_id INTEGER,    cat_id       INTEGER,    sub_cat_id   INTEGER,    test_type    INTEGER,    stats_json   VARCHAR);";

    private final String CREATE_TABLE_TEST_HISTORY = "CREATE TABLE IF NOT EXISTS " + TABLE_TEST_HISTORY + " (" +
            "    auto_id        INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
            "    mock_test_id   INTEGER," + // 1
            "    title          VARCHAR," + // 2
            "    cat_id         INTEGER," + // 3
            "    sub_cat_id     INTEGER," + // 4
            "    sub_cat_name   VARCHAR," + // 5
            "    item_state     VARCHAR," + // 6
            "    is_solution    INTEGER DEFAULT (0)," + // 7
            "    view_count     INTEGER DEFAULT (0)," + // 8
            "    json_data      VARCHAR," + // 9
            "    created_at     VARCHAR" + // 10
            ");";

    /**
     * Holds the same question columns as mcq_list, shifted one place by auto_id, plus a date
     * column stored as text.
     */
    private final String CREATE_TABLE_MCQ_BOOKMARK_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_MCQ_BOOKMARK_DATA + " (" +
            "    auto_id      INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
            "    id           INTEGER," + // 1
            "    description  VARCHAR," + // 2
            "    direction    VARCHAR," + // 3
            "    que          VARCHAR," + // 4
            "    opt_a        VARCHAR," + // 5
            "    opt_b        VARCHAR," + // 6
            "    opt_c        VARCHAR," + // 7
            "    opt_d        VARCHAR," + // 8
            "    opt_e        VARCHAR," + // 9
            "    ans          VARCHAR," + // 10
            "    mock_test_id INTEGER," +  // 11
            "    cat_id       INTEGER," +  //12
            "    date         VARCHAR," + //13
            "    sub_cat_id   INTEGER" + //14
            ");";

    private final String CREATE_TABLE_MCQ_TEST_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_MCQ_LIST + " (" +
            "    id            INTEGER," + // 0
            "    sub_cat_id    INTEGER," + // 1
            "    title         VARCHAR," + // 2
            "    is_downloaded INTEGER DEFAULT (0)," + // 3
            "    is_attempted  INTEGER DEFAULT (0)," + // 4
            "    is_sync       INTEGER DEFAULT (0)," + // 5
            "    instruction   VARCHAR," + // 6
            "    test_time     VARCHAR," + // 7
            "    test_marks    VARCHAR," + // 8
            "    quest_marks   VARCHAR," + // 9
            "    negative_marking VARCHAR," + // 10
            "    view_count       INTEGER DEFAULT (0)," + // 11
            "    is_test_category INTEGER DEFAULT (0)," + // 12
            "    cat_id        INTEGER" + // 13
            ");";

    /**
     * sub_cat_id is also added to older databases by the upgrade steps for versions 18 to 21, with
     * the same default of 0.
     */
    private final String CREATE_TABLE_RESULT = "CREATE TABLE IF NOT EXISTS " + TABLE_RESULT + " (" +
            "    id           INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
            "    title        VARCHAR," + // 1
            "    data         VARCHAR," + // 2
            "    cat_id       INTEGER," +// 3
            "    sub_cat_id   INTEGER DEFAULT (0),"+ // 4
            "    total_que    INTEGER," + // 5
            "    skip_que     INTEGER," + // 6
            "    correct_ans  INTEGER," + // 7
            "    wrong_ans    INTEGER," + // 8
            "    time_init    VARCHAR," + //9
            "    time_finish  VARCHAR DEFAULT (0)," + //10
            "    mock_test_id INTEGER" + // 11
            ");";


    /**
     * Used only when preferences hold no "DB_NAME" value.
     */
    private static final String DB_NAME = "mcq.sdk.database";

    /**
     * Used only when preferences hold no "DB_VERSION" value, so a stored value overrides 33 and
     * decides which onUpgrade cases run.
     */
    private static final int DATABASE_VERSION = 33;

    public BaseDbHelper(Context context) {
        super(context, MCQPreferences.getString(context, "DB_NAME", DB_NAME), null, MCQPreferences.getInt(context, "DB_VERSION", DATABASE_VERSION));
        this.context = context;
    }

    /**
     * Uses the caller's name, factory and version and does not read preferences.
     */
    public BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int dbVersion) {
        super(context, name, factory, dbVersion);
        this.context = context;
    }

    /**
     * Runs an unfiltered query on mcq_list only to read its column names; no rows are examined.
     */
    private void handleVersionColumn(SQLiteDatabase db) {
        Cursor cursor = db.query(TABLE_MCQ_DATA, null, null, null, null, null, null);
        String[] cols = cursor.getColumnNames();
        int count = cols.length;

        // Stays true unless opt_e is found. For example, a table whose columns end at opt_d and
        // ans is dropped and recreated.
        boolean needTochangeColumn = true;
        //check if old Table
        for (int index = 0; index < count; index++) {
            if (cols[index].equalsIgnoreCase(COLUMN_OPT_E)) {
                needTochangeColumn = false;
                break;
            }
        }

        //handle Table schema
        if (needTochangeColumn) {
            //drop mcq table
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MCQ_DATA);
            // Dropping the table deletes every stored question, and the table is then recreated
            // with the full column list.
            db.execSQL(CREATE_TABLE_MCQ_LIST);
        }
        // The cursor is closed only on the normal path; an exception from DROP or CREATE leaves it
        // open.
        cursor.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes each statement a no-op for a table that already exists, even one
        // with an older layout.
        db.execSQL(CREATE_TABLE_CATEGORY_LIST);
        db.execSQL(CREATE_TABLE_MCQ_LIST);
        db.execSQL(CREATE_TABLE_MCQ_BOOKMARK_LIST);
        db.execSQL(CREATE_TABLE_MCQ_TEST_LIST);
        db.execSQL(CREATE_TABLE_RESULT);
        db.execSQL(CREATE_TABLE_STATISTICS);
        db.execSQL(CREATE_TABLE_TEST_HISTORY);
        // Runs after the CREATE statements, since the query in handleVersionColumn needs mcq_list
        // to exist.
        handleVersionColumn(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Note: this should have switch case without break
        switch (oldVersion) {
            case 1:

            case 2:

            case 3:

            case 4:

            case 5:

            case 6:

            case 7:

            case 8:

            case 9:

            case 10:

            case 11:

            case 12:

            case 13:

            case 14:

            case 15:

            case 16:

            case 17:
                try {
                    // Creates the bookmark table only if it is missing; an existing table keeps
                    // its columns.
                    db.execSQL(CREATE_TABLE_MCQ_BOOKMARK_LIST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 18:
                try {
                    // Starting at 18 or earlier, execution reaches the identical ALTER under case
                    // 21 as well. SQLite then rejects that duplicate column, and the catch there
                    // logs it.
                    db.execSQL("ALTER TABLE "+ TABLE_RESULT + " ADD COLUMN sub_cat_id INTEGER DEFAULT (0)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 19:
            case 20:
            case 21:
                try {
                    db.execSQL("ALTER TABLE "+ TABLE_RESULT + " ADD COLUMN sub_cat_id INTEGER DEFAULT (0)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                try {
                    // Unlike the other steps, this one catches only SQLException, so any other
                    // exception ends onUpgrade here.
                    db.execSQL("ALTER TABLE " + TABLE_SUB_CAT + " ADD COLUMN view_count INTEGER DEFAULT (0)");
                }catch (SQLException e){
                    e.printStackTrace();
                }
                try {
                    db.execSQL("ALTER TABLE " + TABLE_SUB_CAT + " ADD COLUMN  other_properties VARCHAR");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    db.execSQL("ALTER TABLE " + TABLE_MCQ_LIST + " ADD COLUMN view_count INTEGER DEFAULT (0)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 28:
                try {
                    // ADD COLUMN fills the new flag with 0 for existing rows.
                    db.execSQL("ALTER TABLE " + TABLE_MCQ_LIST + " ADD COLUMN is_test_category INTEGER DEFAULT (0)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    db.execSQL(CREATE_TABLE_STATISTICS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 29:
                try {
                    // Starting at 28 or 29, this creates test history with sub_cat_name already
                    // present. The ALTER under case 30 is then rejected, and its catch logs the
                    // error.
                    db.execSQL(CREATE_TABLE_TEST_HISTORY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 30:
                try {
                    db.execSQL("ALTER TABLE "+ TABLE_TEST_HISTORY + " ADD COLUMN sub_cat_name VARCHAR");
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
