/*
 * Stores and reads the app's local SQLite content: articles and government-job posts, category
 * trees, subjects and books, notifications, saved passages and words, and locally built mock
 * tests. On the way in, public methods turn beans into ContentValues, mostly as update-then-insert
 * upserts keyed on server ids. On the way out, they turn cursor rows back into beans, often
 * slotting one ad placeholder row, marked by model id 1, into lists bound for the UI. All queries
 * go through the static db field, which callDBFunction assigns from getWritableDatabase and wraps
 * in a transaction, so the data methods depend on db having been set there first.
 */
package gk.gkcurrentaffairs.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.config.config.ConfigManager;
import com.landelio.util.DateTimeUtil;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CatBean;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.ClassModel;
import gk.gkcurrentaffairs.bean.HomeBean;
import gk.gkcurrentaffairs.bean.IdBean;
import gk.gkcurrentaffairs.bean.ImpCatListBean;
import gk.gkcurrentaffairs.bean.ListBean;
import gk.gkcurrentaffairs.bean.LocalMockData;
import gk.gkcurrentaffairs.bean.LocalMockList;
import gk.gkcurrentaffairs.bean.NotificationListBean;
import gk.gkcurrentaffairs.bean.ServerBean;
import gk.gkcurrentaffairs.bean.ServerCatBean;
import gk.gkcurrentaffairs.bean.ServerCatListBean;
import gk.gkcurrentaffairs.bean.SubjectModel;
import gk.gkcurrentaffairs.editorial.ETVocubModel;
import gk.gkcurrentaffairs.history.util.DBHistory;
import gk.gkcurrentaffairs.setting.SettingPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Singleton helper over gk.sqlite that extends DBHistory and overrides its getDb and
 * callDBFunction, so the inherited history code works on the same static database handle as the
 * methods here.
 */
public class DbHelper extends DBHistory {
    /**
     * Column and table names are shared with other classes; several are non-final statics, so
     * reassigning one changes every query string built after that point.
     */
    public static final String CATEGORY_TYPE = "categoryType";
    public static String COLUMN_ID = "id";
    public static String COLUMN_AUTO_ID = "auto_id";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_QUE = "que";
    public static final String COLUMN_ANS = "ans";
    public static final String OTHER_PROPERTIES = "other_properties";
    public static String COLUMN_CAT_NAME = "cat_name";
    public static String COLUMN_CAT_ID = "cat_id";
    public static String COLUMN_SUB_CAT_ID = "sub_cat_id";
    public static String COLUMN_FAV = "is_fav";
    public static String COLUMN_ACTIVE = "is_active";
    public static String COLUMN_READ = "is_read";
    public static final String COLUMN_OPT_A = "opt_a";
    public static final String COLUMN_OPT_B = "opt_b";
    public static final String COLUMN_OPT_C = "opt_c";
    public static final String COLUMN_OPT_D = "opt_d";
    public static String COLUMN_TITLE = "title";
    public static String COLUMN_MEANING = "meaning";
    public static String COLUMN_WORD = "word";
    public static String COLUMN_TAG = "tag";
    public static String COLUMN_MOCK_TEST_ID = "mock_test_id";
    public static final String COLUMN_DOWNLOADED = "is_downloaded";
    public static final String RANK = "ranking";
    public static final String RAW_DATA = "raw_data";
    public static final String NOTIFICATION_ID = "notification_id";

    /**
     * Executed in onCreate; no method in this class reads or writes this table.
     */
    public static final String CREATE_TABLE_CONVERSION = "CREATE TABLE IF NOT EXISTS online_cinversation " +
            "(id INTEGER," +
            "title VARCHAR," +
            "category_id INTEGER," +
            "updated_at VARCHAR," +
            "small_description VARCHAR," +
            "option_A TEXT," +
            "option_B TEXT," +
            "option_C TEXT," +
            "option_D TEXT," +
            "option_ans VARCHAR," +
            "status INTEGER DEFAULT (0) ," +
            "description TEXT DEFAULT (null) )";

    /**
     * Raising this number makes the platform call onUpgrade with the stored version, whose switch
     * falls through from that version onward, so a new schema step needs a case for the previous
     * version number.
     */
    public static final int DATABASE_VERSION = 33;
    public static final String DB_NAME = "gk.sqlite";
    private static final String TABLE_RESULT = "result";
    /**
     * Integer booleans for flag columns such as is_read, is_fav and is_active, all of which
     * default to 0 in the table definitions.
     */
    public static final int INT_TRUE = 1;
    public static final int INT_FALSE = 0;

    private SimpleDateFormat simpleDateFormat;
    private final String TABLE_MCQ_DATA = "mcq_list";
    private final String TABLE_MCQ_LIST = "mcq_test_list";
    private final String TABLE_SUB_CAT = "category_list";
    public String TABLE_GOVT_ARTICLE = "govt_article_list";
    public String TABLE_ARTICLE = "article_list";
    private final String COLUMN_DESC = "description";
    private final String COLUMN_APPLY_ONLINE = "read_details";
    private final String COLUMN_READ_DETAILS = "apply_online";
    private final String COLUMN_SUB_CAT_NAME = "sub_cat_name";
    public String COLUMN_INSTRUCTION = "instruction";
    public String COLUMN_TEST_TIME = "test_time";
    public String COLUMN_TEST_MARKS = "test_marks";
    public String COLUMN_QUEST_MARKS = "quest_marks";
    public String COLUMN_NEGATIVE_MARKING = "negative_marking";
    public String TABLE_COMMON = "word_power_data";
    private final String TABLE_SUBJECTS = "subjects";
    private final String ID = "id";
    private final String CLASSID = "class_id";
    private final String TITTLE = "title";
    private final String TABLE_BOOKS = "books";
    private final String PDF = "pdf";
    private final String UPDATEAT = "updated_at";
    private final String SUBJECTID = "subject_id";
    public String TABLE_NOTIFICATION_LIST_OLD = "notification_list";
    public String TABLE_NOTIFICATION_LIST = "notification_list_new";
    public String TABLE_POINTS = "point_list";
    public String TABLE_WORDS = "saved_words";
    private final String IMAGE = "image";
    /**
     * Each row gets its own autoincrement id, while notification_id is the sender's id and may
     * repeat; date holds the epoch milliseconds written by insertNotification.
     */
    private final String CREATE_TABLE_NOTIFICATION_LIST = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION_LIST + " (" +
            "    id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "    notification_id          INTEGER ," +
            "    title       VARCHAR," +
            "    is_read     INTEGER DEFAULT (0)," +
            "    date        INTEGER," +
            "    description        VARCHAR);";

    /**
     * The id is the server article id, which insertArticle matches when updating; is_active set to
     * 1 marks a row the user hid, and fetchHomeData and fetchDescData skip such rows.
     */
    private final String CREATE_TABLE_ARTICLE_LIST = "CREATE TABLE IF NOT EXISTS article_list (" +
            "    id          INTEGER PRIMARY KEY," +
            "    title       VARCHAR," +
            "    description VARCHAR," +
            "    is_read     INTEGER DEFAULT (0)," +
            "    is_fav      INTEGER DEFAULT (0)," +
            "    is_active      INTEGER DEFAULT (0)," +
            "    sub_cat_id  INTEGER," +
            "    cat_id      INTEGER," +
            "    view_count  INTEGER DEFAULT (0) ," +
            "    date        VARCHAR);";

    /**
     * Same layout as article_list plus read_details and apply_online; getArticleTableName sends
     * the category whose id equals the GOVT_JOBS_ID setting to this table.
     */
    private final String CREATE_TABLE_GOVT_ARTICLE_LIST = "CREATE TABLE IF NOT EXISTS govt_article_list (" +
            "    id           INTEGER PRIMARY KEY," +
            "    title        VARCHAR," +
            "    description  VARCHAR," +
            "    read_details VARCHAR," +
            "    apply_online VARCHAR," +
            "    is_read      INTEGER DEFAULT (0)," +
            "    is_fav       INTEGER DEFAULT (0)," +
            "    is_active       INTEGER DEFAULT (0)," +
            "    sub_cat_id   INTEGER," +
            "    cat_id       INTEGER," +
            "    view_count  INTEGER DEFAULT (0) ," +
            "    date         VARCHAR);";

    /**
     * Rows are keyed by server book id and grouped by subject_id; fetchMaxBookId reads the largest
     * id per subject from here.
     */
    private final String CREATE_TABLE_BOOKS = "CREATE TABLE IF NOT EXISTS books (" +
            "    id          INTEGER PRIMARY KEY " +
            "                       NOT NULL," +
            "    subject_id  INTEGER," +
            "    title       VARCHAR," +
            "    pdf         VARCHAR," +
            "    updated_at  VARCHAR," +
            "    is_dwonload INTEGER DEFAULT 0," +
            "    view_count  INTEGER DEFAULT 0," +
            "    status      INTEGER DEFAULT 0);";

    /**
     * Subjects are grouped by class_id, the parent id that fetchQuoteData and insertArticleNcert
     * use.
     */
    private final String CREATE_TABLE_SUBJECT = "CREATE TABLE IF NOT EXISTS subjects (" +
            "    id       INTEGER PRIMARY KEY " +
            "                    NOT NULL," +
            "    class_id INTEGER," +
            "    title    VARCHAR DEFAULT (NULL)," +
            "    view_count       INTEGER DEFAULT (0) ," +
            "    status   INTEGER DEFAULT (0) );";


    /**
     * insertSubCategory and fetchSubCategoryData use only id, cat_id, title and description, with
     * description carrying each model's other properties.
     */
    private static final String CREATE_TABLE_COMMON = "CREATE TABLE IF NOT EXISTS word_power_data (" +
            "    id  INTEGER PRIMARY KEY AUTOINCREMENT," +
            "    title  VARCHAR," +
            "    cat_id    INTEGER," +
            "    updated_at          VARCHAR," +
            "    small_description        VARCHAR," +
            "    description        VARCHAR," +
            "    option_question        VARCHAR," +
            "    option_type        VARCHAR," +
            "    option_A        VARCHAR," +
            "    option_B          VARCHAR," +
            "    option_C VARCHAR," +
            "    option_D       VARCHAR," +
            "    option_ans   VARCHAR," +
            "    status      INTEGER DEFAULT (0)," +
            "    is_fav   INTEGER DEFAULT (0));";

    private static final String CREATE_TABLE_DICTIONERY = "CREATE TABLE IF NOT EXISTS dictionary (" +
            "    id  INTEGER PRIMARY KEY AUTOINCREMENT," +
            "    name          VARCHAR," +
            "    ans        VARCHAR," +
            "    des   VARCHAR);";

    private static final String CREATE_TABLE_GRAMMERDATA = "CREATE TABLE IF NOT EXISTS grammer_data (" +
            "    id  INTEGER PRIMARY KEY AUTOINCREMENT," +
            "    grammer_id  INTEGER," +
            "    hindi          VARCHAR," +
            "    english        VARCHAR," +
            "    des   VARCHAR);";


    /**
     * auto_id is the key because one article id can have several saved passages; the ids
     * fetchPointsData hands out and deletePoint matches on are auto_id values.
     */
    private final String CREATE_TABLE_POINT_LIST = "CREATE TABLE IF NOT EXISTS point_list (" +
            "    auto_id     INTEGER PRIMARY KEY AUTOINCREMENT," +
            "    id          INTEGER," +
            "    title       VARCHAR," +
            "    description VARCHAR," +
            "    is_read     INTEGER DEFAULT (0)," +
            "    is_fav      INTEGER DEFAULT (0)," +
            "    sub_cat_id  INTEGER," +
            "    cat_id      INTEGER," +
            "    cat_name    VARCHAR," +
            "    tag         VARCHAR," +
            "    date        VARCHAR);";


    /**
     * Words are kept unique by insertWord's lookup on the word text, not by a table constraint.
     */
    private final String CREATE_TABLE_SAVED_WORDS = "CREATE TABLE IF NOT EXISTS saved_words (" +
            "    id          INTEGER PRIMARY KEY AUTOINCREMENT," +
            "    word       VARCHAR," +
            "    meaning VARCHAR," +
            "    date        VARCHAR);";


    /**
     * Indexed by month number minus one in convertToDateFormat, so month 01 maps to Jan and 12 to
     * Dec.
     */
    public String[] MONTHS_NAME = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Shared by every instance and, through getDb, by DBHistory code; callDBFunction assigns it,
     * and most methods here use it without a null check, so they have to run after that
     * assignment.
     */
    protected static SQLiteDatabase db;
    private static DbHelper instance;

    /**
     * Creates the helper on first use and returns that same object afterwards; the first caller's
     * context is the one kept for listing stored PDF files, and later context arguments are
     * ignored.
     */
    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }

        return instance;
    }

    /**
     * Prefix that getUrl puts in front of links ending in pdf so they open through an online
     * document viewer.
     */
    private static final String preUrl = "http://drive.google.com/viewerng/viewer?embedded=true&url=";


    /**
     * Used only to list downloaded PDF files; when it is null the file list stays null and no row
     * is marked as downloaded.
     */
    Context context;

    protected DbHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Returns the writable database, which the platform creates or upgrades through onCreate and
     * onUpgrade on first open; callDBFunction checks the result for null before using it.
     */
    private SQLiteDatabase getDB() {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            instance = new DbHelper(AppApplication.getInstance());
        }
        return db;
    }

    /**
     * Returns the category's article rows, newest id first, whose title is not the text NULL. A
     * SQL comparison against a null title is not true either, so the id-only rows added by
     * insertArticleId stay out until insertArticle fills in their title. A non-empty condition is
     * joined with AND, and a query error yields null, which every caller treats like an empty
     * result.
     */
    private Cursor getHomeArticleCursor(String condition, int catId) {
        try {
            String selection = !SupportUtil.isEmptyOrNull(condition) ? " AND " + condition : condition;
            return db.query(getArticleTableName(catId), null, COLUMN_TITLE + "!='NULL'" + selection, null, null, null,
                    COLUMN_ID + " DESC");
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Same filter as getHomeArticleCursor plus an exact match on the date column. The input date
     * passes through convertToDateFormat because insertArticle stores dates in that converted
     * form, so an unconverted server date would never match.
     */
    private Cursor getHomeArticleCursorByDate(String condition, String date, int catId) {
        try {
            if (!SupportUtil.isEmptyOrNull(condition)) {
                condition = " AND " + condition;
            }
            String selection = !SupportUtil.isEmptyOrNull(date)
                    ? condition + " AND date = '" + convertToDateFormat(date) + "'" : condition;
            return db.query(getArticleTableName(catId), null, COLUMN_TITLE + "!='NULL'" + selection, null, null, null,
                    COLUMN_ID + " DESC");
        } catch (SQLException e) {
            return null;
        }
    }

    // Total number of important updates minus the ones already read.
    private int getImpCount(String selection, int totalCount) {
        // Reads the important-updates table for the given id list and counts the rows flagged
        // read. Ids with no row are never counted as read, so they stay in the result. Example:
        // five stored ids with two rows at is_read 1 return 3.
        Cursor cursor = db.query(getArticleTableName(SettingPreference.getId("ID_IMP_UPDATES")), null, selection, null,
                null, null, COLUMN_ID + " DESC");
        int readCount = 0;
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                if (cursor.getInt(cursor.getColumnIndex(COLUMN_READ)) == INT_TRUE) {
                    readCount++;
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return totalCount - readCount;
    }

    /**
     * The result counts the unread ids in the stored important-updates JSON list. Example: the
     * text [7,9] has size 2 and becomes the clause id IN (7,9); if row 7 is read, the method
     * returns 1. Null, empty or [] text, text that does not parse, or any exception gives 0.
     */
    public int getImpReadCount() {
        String impUpdates = AppPreferences.getImpUpdates(AppApplication.getInstance());
        try {
            if (!SupportUtil.isEmptyOrNull(impUpdates) && !emptyListString(impUpdates)) {
                int size = listStringSize(impUpdates);
                if (size > 0) {
                    return getImpCount("id IN " + listToString(impUpdates), size);
                }
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True for [] or any text made only of brackets, which lets getImpReadCount return 0 before
     * parsing or querying.
     */
    private boolean emptyListString(String listString) {
        return SupportUtil.isEmptyOrNull(listString.replaceAll("\\[", "").replaceAll("\\]", ""));
    }

    /**
     * Element count of the JSON array text; text that fails to parse counts as 0, which makes
     * getImpReadCount return 0.
     */
    private int listStringSize(String listString) {
        try {
            return new JSONArray(listString).length();
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Turns a JSON array text like [1,2] into an SQL list like (1,2).
    private String listToString(String listString) {
        return listString.replaceAll("\\[", "(").replaceAll("\\]", ")");
    }

    /**
     * Loads the subjects of one class, newest id first, into listBeen. One ad placeholder goes
     * before the third subject: the counter reaches 2 after two subjects, the placeholder is
     * added, and the double increment moves the counter to 4 so the check never matches again.
     * listBeen is replaced only when the class has rows, so an empty result leaves the caller's
     * list as it was.
     */
    public void fetchQuoteData(ArrayList<SubjectModel> listBeen, int parentId) {
        ArrayList<SubjectModel> list = new ArrayList<>();
        String selection = CLASSID + " = " + parentId;
        Cursor cursor = db.query(TABLE_SUBJECTS, null, selection, null, null, null, ID + " DESC");
        int i = 0;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    if (isNativeAd(i)) {
                        SubjectModel userModel = new SubjectModel();
                        userModel.setModelId(INT_TRUE);
                        list.add(userModel);
                        i++;
                    }
                    ++i;
                    SubjectModel subjectModel = new SubjectModel();
                    subjectModel.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                    subjectModel.setTitle(cursor.getString(cursor.getColumnIndex(TITTLE)));
                    subjectModel.setViewCount(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT)));
                    subjectModel.setViewCountFormatted(getFormattedViews(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT))));
                    list.add(subjectModel);
                } while (cursor.moveToNext());

                listBeen.clear();
                listBeen.addAll(list);
            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Loads every saved point, newest auto_id first, with one ad placeholder before the third
     * entry. Here the counter is bumped once, and it passes 2 right after the placeholder, so the
     * placeholder appears only once. The bean id is the auto_id that deletePoint matches. listBeen
     * is cleared and refilled even when no rows exist, so an empty table empties the list.
     */
    public void fetchPointsData(ArrayList<HomeBean> listBeen) {
        ArrayList<HomeBean> list = new ArrayList<>();
        String selection = COLUMN_TITLE + "!='NULL'";
        Cursor cursor = db.query(TABLE_POINTS, null, selection, null, null, null, COLUMN_AUTO_ID + " DESC");
        int i = 0;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    if (i == 2) {
                        HomeBean userModel = new HomeBean();
                        userModel.setModelId(INT_TRUE);
                        list.add(userModel);
                    }
                    ++i;

                    HomeBean homeBean = new HomeBean();
                    homeBean.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_AUTO_ID)));
                    homeBean.setFav(cursor.getInt(cursor.getColumnIndex(COLUMN_FAV)) != INT_FALSE);
                    homeBean.setRead(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)) != INT_FALSE);
                    homeBean.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
                    homeBean.setTag(cursor.getString(cursor.getColumnIndex(COLUMN_TAG)));
                    homeBean.setDate(DateTimeUtil.convertServerDateTime(cursor.getString(cursor.getColumnIndex(COLUMN_DATE))));
                    homeBean.setCategory(cursor.getString(cursor.getColumnIndex(COLUMN_CAT_NAME)));
                    homeBean.setDesc(removeBottomPadding(cursor.getString(cursor.getColumnIndex(COLUMN_DESC))));
                    list.add(homeBean);
                } while (cursor.moveToNext());

            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }

        listBeen.clear();
        listBeen.addAll(list);
    }

    /**
     * Loads saved words, newest id first, with the same single ad slot before the third word. The
     * caller's list is replaced only when at least one word was read, so an empty table leaves
     * listBeen unchanged.
     */
    public void fetchVocubData(ArrayList<ETVocubModel> listBeen) {
        ArrayList<ETVocubModel> list = new ArrayList<>();
        String selection = COLUMN_WORD + "!='NULL'";
        Cursor cursor = db.query(TABLE_WORDS, null, selection, null, null, null, COLUMN_ID + " DESC");
        int i = 0;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    if (i == 2) {
                        ETVocubModel userModel = new ETVocubModel();
                        userModel.setModelId(INT_TRUE);
                        list.add(userModel);
                    }
                    ++i;

                    ETVocubModel eTVocubModel = new ETVocubModel();
                    eTVocubModel.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
                    eTVocubModel.setWord(cursor.getString(cursor.getColumnIndex(COLUMN_WORD)));
                    eTVocubModel.setMeaning(cursor.getString(cursor.getColumnIndex(COLUMN_MEANING)));
                    eTVocubModel.setDate(DateTimeUtil.convertServerDateTime(cursor.getString(cursor.getColumnIndex(COLUMN_DATE))));
                    list.add(eTVocubModel);
                } while (cursor.moveToNext());

            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }

        if (list.size() > 0) {
            listBeen.clear();
            listBeen.addAll(list);
        }
    }

    /**
     * Fills homeBeen with the category's visible articles (is_active 0) and returns the list
     * index, placeholders included, of the article whose id equals id, or 0 when none does.
     * Without isFullData a placeholder precedes every fifth visible article: i counts 1 to 4 over
     * the first four, the fifth sees 4, adds the placeholder and resets, so placeholders land
     * before the 5th, 10th and 15th articles. Example: the 6th article then sits at index 6.
     * isFullData keeps the raw description and adds no placeholders.
     */
    public int fetchDescData(ArrayList<HomeBean> homeBeen, String condtion, int id, int cat_id, boolean isFullData) {
        ArrayList<HomeBean> list = new ArrayList<>();
        int position = 0;
        Cursor cursor = getHomeArticleCursor(condtion, cat_id);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int i = 0;
                int index = 0;
                do {
                    // Hidden rows are skipped before the counter moves, so placeholder spacing
                    // counts only visible articles.
                    if (cursor.getInt(cursor.getColumnIndex(COLUMN_ACTIVE)) == INT_FALSE) {
                        if (i == 4 && !isFullData) {
                            HomeBean userModel = new HomeBean();
                            userModel.setModelId(INT_TRUE);
                            list.add(userModel);
                            index++;
                            i = 0;
                        } else {
                            ++i;
                        }
                        HomeBean homeArticleBean = new HomeBean();
                        homeArticleBean.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
                        homeArticleBean.setFav(cursor.getInt(cursor.getColumnIndex(COLUMN_FAV)) != INT_FALSE);
                        homeArticleBean.setDate(cursor.getString(cursor.getColumnIndex(COLUMN_DATE)));
                        homeArticleBean.setSubCatId(cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_CAT_ID)));
                        homeArticleBean.setRead(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)) != INT_FALSE);
                        homeArticleBean.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
                        homeArticleBean.setTrue(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)) != INT_FALSE);
                        homeArticleBean.setViewCount(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT)));
                        homeArticleBean.setViewCountFormatted(getFormattedViews(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT))));
                        if (isFullData) {
                            homeArticleBean.setDesc(cursor.getString(cursor.getColumnIndex(COLUMN_DESC)));
                        } else {
                            homeArticleBean.setDesc(removeBottomPadding(cursor.getString(cursor.getColumnIndex(COLUMN_DESC))));
                        }
                        // Only the government-job table has the read-details and apply-online
                        // columns, so they are read only for that category.
                        if (isGovtJob(cat_id)) {
                            homeArticleBean.setReadDetails(cursor.getString(cursor.getColumnIndex(COLUMN_READ_DETAILS)));
                            homeArticleBean.setApplyOnline(cursor.getString(cursor.getColumnIndex(COLUMN_APPLY_ONLINE)));

                        }
                        list.add(homeArticleBean);
                        if (homeArticleBean.getId() == id) {
                            position = index;
                        }
                        index++;

                    }
                } while (cursor.moveToNext());

            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }

        // An empty result keeps the caller's list unchanged rather than clearing it.
        if (list.size() > 0) {
            homeBeen.clear();
            homeBeen.addAll(list);
        }
        return position;
    }

    // An ad placeholder is put at this position of a list.
    private boolean isNativeAd(int position) {
        return (position == 2);
    }

    /**
     * Sub-categories whose parent is id, keyed by sub-category id; no parent map is filled.
     */
    public HashMap<Integer, CategoryBean> fetchCategoryData(int id) {
        String selection = COLUMN_CAT_ID + "=" + id;
        return fetchCategoryData(null, selection);
    }

    /**
     * Maps each sub-category id from the matching category_list rows to a bean with name, image
     * and view counts; when sparseIntArray is given, it also records each sub-category id's parent
     * id. A repeated sub-category id keeps the last row read. Returns an empty map when nothing
     * matches, and null only if the query throws before the map is created.
     */
    public HashMap<Integer, CategoryBean> fetchCategoryData(SparseIntArray sparseIntArray, String selection) {
        HashMap<Integer, CategoryBean> hashMap = null;
        try {
            Cursor cursor = db.query(TABLE_SUB_CAT, null, selection, null, null, null, null);
            hashMap = new HashMap<>();
            if (cursor != null && cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        int subCatId = cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_CAT_ID));
                        int catId = cursor.getInt(cursor.getColumnIndex(COLUMN_CAT_ID));
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.setCategoryName(cursor.getString(cursor.getColumnIndex(COLUMN_SUB_CAT_NAME)));
                        categoryBean.setCategoryId(cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_CAT_ID)));
                        categoryBean.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGE)));
                        categoryBean.setViewCount(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT)));
                        categoryBean.setViewCountFormatted(getFormattedViews(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT))));
                        hashMap.put(subCatId, categoryBean);
                        if (sparseIntArray != null) {
                            sparseIntArray.put(subCatId, catId);
                        }
                    } while (cursor.moveToNext());

                }

            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashMap;
    }

    /**
     * Lists the sub-categories of parent id sorted by ranking; order is appended right after the
     * column name, so it must begin with a space, as in " DESC". A non-empty image gets baseUrl in
     * front; rows without one take the next drawable in turn and fall back to defaultDrawable once
     * the array runs out. Example: two drawables and three imageless rows give drawable[0],
     * drawable[1], then defaultDrawable.
     */
    public ArrayList<CategoryBean> fetchCategoryDataWithRank(int id, int[] drawable, int defaultDrawable, String baseUrl, String order) {
        String selection = COLUMN_CAT_ID + "=" + id;
        Cursor cursor = db.query(TABLE_SUB_CAT, null, selection, null, null, null, RANK + order);
        ArrayList<CategoryBean> categoryBeanList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int i = 0;
                do {
                    CategoryBean categoryBean = new CategoryBean();
                    categoryBean.setCategoryId(cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_CAT_ID)));
                    categoryBean.setRanking(cursor.getInt(cursor.getColumnIndex(RANK)));
                    categoryBean.setCategoryType(cursor.getInt(cursor.getColumnIndex(CATEGORY_TYPE)));
                    categoryBean.setCategoryName(cursor.getString(cursor.getColumnIndex(COLUMN_SUB_CAT_NAME)));
                    categoryBean.setOtherProperties(cursor.getString(cursor.getColumnIndex(OTHER_PROPERTIES)));
                    categoryBean.setViewCount(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT)));
                    categoryBean.setViewCountFormatted(getFormattedViews(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT))));
                    String imageUrl = cursor.getString(cursor.getColumnIndex(IMAGE));
                    if (!SupportUtil.isEmptyOrNull(imageUrl)) {
                        categoryBean.setImageUrl(baseUrl + imageUrl);
                    } else if (drawable != null && drawable.length > i) {
                        categoryBean.setCategoryImage(drawable[i++]);
                    } else {
                        categoryBean.setCategoryImage(defaultDrawable);
                    }
                    categoryBeanList.add(categoryBean);


                } while (cursor.moveToNext());

            }

        }
        if (cursor != null) {
            cursor.close();
        }
        return categoryBeanList;
    }

    /**
     * Overload that selects the sub-categories of one parent id.
     */
    public ArrayList<CategoryBean> fetchCategoryData(int id, int[] drawable, int defaultDrawable, HashMap<Integer, CategoryBean> categoryBeanHashMap) {
        String selection = COLUMN_CAT_ID + "=" + id;
        return fetchCategoryData(selection, drawable, defaultDrawable, categoryBeanHashMap);
    }

    /**
     * Like fetchCategoryDataWithRank, but sorted by sub-category id ascending and using image
     * values as stored, without a base URL. Each bean is also put into categoryBeanHashMap under
     * its sub-category id. When the caller passes null, a local map is filled and then dropped, so
     * only the returned list carries the data.
     */
    public ArrayList<CategoryBean> fetchCategoryData(String selection, int[] drawable, int defaultDrawable, HashMap<Integer, CategoryBean> categoryBeanHashMap) {
        ArrayList<CategoryBean> categoryBeanList = new ArrayList<>();
        Cursor cursor = db.query(TABLE_SUB_CAT, null, selection, null, null, null, COLUMN_SUB_CAT_ID + " ASC");
        if (categoryBeanHashMap == null) {
            categoryBeanHashMap = new HashMap<>();
        }
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                categoryBeanList.clear();
                int i = 0;
                do {
                    CategoryBean categoryBean = new CategoryBean();
                    categoryBean.setCategoryName(cursor.getString(cursor.getColumnIndex(COLUMN_SUB_CAT_NAME)));
                    categoryBean.setCategoryId(cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_CAT_ID)));
                    categoryBean.setViewCount(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT)));
                    categoryBean.setViewCountFormatted(getFormattedViews(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT))));
                    String imageUrl = cursor.getString(cursor.getColumnIndex(IMAGE));
                    if (!SupportUtil.isEmptyOrNull(imageUrl)) {
                        categoryBean.setImageUrl(imageUrl);
                    } else if (drawable != null && drawable.length > i) {
                        categoryBean.setCategoryImage(drawable[i++]);
                    } else {
                        categoryBean.setCategoryImage(defaultDrawable);
                    }
                    categoryBeanList.add(categoryBean);
                    int catId = categoryBean.getCategoryId();
                    categoryBeanHashMap.put(catId, categoryBean);
                } while (cursor.moveToNext());

            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }

        return categoryBeanList;
    }

    /**
     * Maps every sub-category id in category_list to its name across all parents; on an exception
     * the error is printed and whatever was read so far is returned.
     */
    public HashMap<Integer, String> fetchCategoryHashMap() {
        HashMap<Integer, String> hashMap = new HashMap<>();
        try {
            Cursor cursor = db.query(TABLE_SUB_CAT, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        hashMap.put(cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_CAT_ID)), cursor.getString(cursor.getColumnIndex(COLUMN_SUB_CAT_NAME)));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }


    /**
     * Replaces listBeen with all stored notifications, newest row first, clearing it only when
     * rows exist. Dates are stored as epoch milliseconds and turned into display text by getDate.
     */
    public void fetchNotificationList(List<NotificationListBean> listBeen) {
        Cursor cursor = db.query(TABLE_NOTIFICATION_LIST, null, null, null, null, null, COLUMN_ID + " DESC");
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                listBeen.clear();
                do {
                    NotificationListBean listBean = new NotificationListBean();
                    listBean.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
                    listBean.setData(cursor.getString(cursor.getColumnIndex(COLUMN_DESC)));
                    listBean.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
                    listBean.setNotificationId(cursor.getInt(cursor.getColumnIndex(NOTIFICATION_ID)));
                    listBean.setDate(getDate(cursor.getLong(cursor.getColumnIndex(COLUMN_DATE))));
                    listBean.setClicked(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)) != INT_FALSE);
                    listBeen.add(listBean);
                } while (cursor.moveToNext());

            }
        }
        if (cursor != null) {
            cursor.close();
        }

    }

    /**
     * Counts unread notifications stored within the last seven days. WEEK is 7 × 24 × 3600 × 1000
     * = 604800000 ms, compared against the millisecond date written by insertNotification. A null
     * db or a failed query returns 0, and the cursor is closed in finally either way.
     */
    public int unReadNotificationCount() {
        int notificationCount = 0;
        final int WEEK = 604800000;
        Cursor cursor = null;
        try {
            String selectionClause = "date > " + (System.currentTimeMillis() - WEEK) + " AND " + COLUMN_READ + " = 0";
            if (db != null) {
                cursor = db.query(TABLE_NOTIFICATION_LIST, null, selectionClause, null, null, null, COLUMN_ID + " DESC");
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        notificationCount = cursor.getCount();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return notificationCount;
    }


    /**
     * Deletes by the row's own autoincrement id, the value fetchNotificationList passes to setId,
     * not by notification_id.
     */
    public void deleteNotification(int id) {
        try {
            String whereClause = "id=" + id;
            db.delete(TABLE_NOTIFICATION_LIST, whereClause, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that keeps the ad placeholder on.
     */
    public ArrayList<ListBean> fetchHomeDataByDate(String date, String cat_id, int indexCat, boolean isTrueList) {
        return fetchHomeDataByDate(date, cat_id, indexCat, isTrueList, true);
    }

    /**
     * Returns the category's articles whose date equals date after convertToDateFormat, newest id
     * first; cat_id is used as an extra SQL condition, not as an id. With isTrueList the flag
     * shows whether the article's PDF file is on storage, otherwise whether it was read. When isAd
     * is true, one placeholder goes before the third article. Rows with is_active 1 are not
     * filtered out here.
     */
    public ArrayList<ListBean> fetchHomeDataByDate(String date, String cat_id, int indexCat, boolean isTrueList, boolean isAd) {
        ArrayList<ListBean> list = new ArrayList<>();
        List<String> pdfList = null;
        if (context != null) {
            pdfList = PDFFileUtil.getStorageFileList(context);
        }
        Cursor cursor = getHomeArticleCursorByDate(cat_id, date, indexCat);
        if (cursor != null && cursor.getCount() > 0) {
            int modelId = 0;
            if (cursor.moveToFirst()) {
                int i = 0;
                do {
                    // The placeholder takes modelId, the id of the previous article, because the
                    // current row has not been read yet.
                    if (isNativeAd(i) && isAd) {
                        ListBean userModel = new ListBean();
                        userModel.setModelId(INT_TRUE);
                        userModel.setId(modelId);
                        list.add(userModel);
                        i++;
                    }
                    ++i;

                    ListBean homeNewsBean = new ListBean();
                    homeNewsBean.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
                    modelId = homeNewsBean.getId();

                    if (!isTrueList) {
                        homeNewsBean.setTrue(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)) != INT_FALSE);
                    } else {
                        homeNewsBean.setTrue(isPdfDownloaded(pdfList, cursor.getString(cursor.getColumnIndex(COLUMN_DESC))));
                    }

                    homeNewsBean.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
                    homeNewsBean.setDesc(cursor.getString(cursor.getColumnIndex(COLUMN_DESC)));
                    homeNewsBean.setDate(cursor.getString(cursor.getColumnIndex(COLUMN_DATE)));
                    homeNewsBean.setSubCatId(cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_CAT_ID)));
                    homeNewsBean.setFav(cursor.getInt(cursor.getColumnIndex(COLUMN_FAV)) == INT_TRUE);
                    homeNewsBean.setViewCount(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT)));
                    homeNewsBean.setViewCountFormatted(getFormattedViews(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT))));
                    list.add(homeNewsBean);
                } while (cursor.moveToNext());

            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return list;
    }

    /**
     * Replaces listBeen with the category's articles matching the condition cat_id, newest first,
     * with one placeholder before the third row that carries the preceding row's id. The list is
     * cleared even when nothing matches, and rows with is_active 1 are not skipped.
     */
    public void fetchImpCatData(List<ImpCatListBean> listBeen, String cat_id, int indexCat) {
        List<ImpCatListBean> newsModelArrayList = new ArrayList<>();
        Cursor cursor = getHomeArticleCursor(cat_id, indexCat);
        if (cursor != null && cursor.getCount() > 0) {
            int modelId = 0;
            if (cursor.moveToFirst()) {
                int i = 0;
                do {

                    if (isNativeAd(i)) {
                        ImpCatListBean userModel = new ImpCatListBean();
                        userModel.setModelId(INT_TRUE);
                        userModel.setId(modelId);
                        newsModelArrayList.add(userModel);
                        i++;
                    }
                    ++i;

                    ImpCatListBean impCatListBean = new ImpCatListBean();
                    impCatListBean.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
                    modelId = impCatListBean.getId();
                    impCatListBean.setDesc(cursor.getString(cursor.getColumnIndex(COLUMN_DESC)));
                    impCatListBean.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
                    impCatListBean.setDate(cursor.getString(cursor.getColumnIndex(COLUMN_DATE)));
                    impCatListBean.setRead(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)) == INT_TRUE);
                    impCatListBean.setFav(cursor.getInt(cursor.getColumnIndex(COLUMN_FAV)) == INT_TRUE);
                    impCatListBean.setViewCount(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT)));
                    impCatListBean.setViewCountFormatted(getFormattedViews(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT))));
                    newsModelArrayList.add(impCatListBean);
                } while (cursor.moveToNext());

            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        listBeen.clear();
        listBeen.addAll(newsModelArrayList);
    }


    /**
     * Removes a saved point by auto_id, the id fetchPointsData puts into HomeBean; the deleted row
     * count is logged.
     */
    public void deletePoint(HomeBean homeBean) {
        try {
            String whereClause = COLUMN_AUTO_ID + "=" + homeBean.getId();
            Logger.e("deletePoint : " + db.delete(TABLE_POINTS, whereClause, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes a saved word by the row id that fetchVocubData puts into the model.
     */
    public void deleteWord(ETVocubModel homeBean) {
        try {
            String whereClause = COLUMN_ID + "=" + homeBean.getId();
            Logger.e("deleteWord : " + db.delete(TABLE_WORDS, whereClause, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the article instead of deleting it: is_active becomes 1, so fetchHomeData and
     * fetchDescData skip the row. insertArticle's cleanup deletes only rows with is_active 0, so
     * the row survives a refresh and stays hidden. The match needs both the article id and the
     * sub-category id.
     */
    public void deleteArticle(int catId, ListBean homeBean) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_ACTIVE, 1);
            String whereClause = COLUMN_ID + "=" + homeBean.getId() + " AND " + COLUMN_SUB_CAT_ID + "='" + homeBean.getSubCatId() + "'";
            db.update(getArticleTableName(catId), cv, whereClause, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills arrayList with the category's visible articles (is_active 0), newest first, with one
     * placeholder before the third visible article that holds the previous article's id. The
     * caller's list is replaced only when a visible article exists, and the listener is notified
     * after the clear and before the refill. Returns the id of the last cursor row, hidden or not;
     * with the DESC order this is the smallest id, or 0 when nothing matched.
     */
    public int fetchHomeData(ArrayList<ListBean> arrayList, String cat_id, int indexCat, boolean isTrueList, AppResponse.ListModifyListener listModifyListener) {
        ArrayList<ListBean> homeDataBeanArrayList = new ArrayList<>();
        List<String> pdfList = null;
        int modelId = 0;
        if (context != null) {
            pdfList = PDFFileUtil.getStorageFileList(context);
        }

        Cursor cursor = getHomeArticleCursor(cat_id, indexCat);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int i = 0;
                int lastId = 0;
                do {

                    // Set for every row before the is_active check, so the returned id covers
                    // hidden rows too.
                    modelId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    if (cursor.getInt(cursor.getColumnIndex(COLUMN_ACTIVE)) == INT_FALSE) {

                        if (isNativeAd(i)) {
                            ListBean userModel = new ListBean();
                            userModel.setModelId(INT_TRUE);
                            userModel.setId(lastId);
                            homeDataBeanArrayList.add(userModel);
                            i++;
                        }
                        ++i;

                        ListBean homeNewsBean = new ListBean();
                        homeNewsBean.setId(modelId);
                        lastId = homeNewsBean.getId();

                        if (!isTrueList) {
                            homeNewsBean.setTrue(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)) != INT_FALSE);
                        } else {
                            homeNewsBean.setTrue(isPdfDownloaded(pdfList, cursor.getString(cursor.getColumnIndex(COLUMN_DESC))));
                        }


                        homeNewsBean.setText(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
                        homeNewsBean.setDate(cursor.getString(cursor.getColumnIndex(COLUMN_DATE)));
                        homeNewsBean.setSubCatId(cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_CAT_ID)));
                        homeNewsBean.setFav(cursor.getInt(cursor.getColumnIndex(COLUMN_FAV)) == INT_TRUE);
                        homeNewsBean.setViewCount(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT)));
                        homeNewsBean.setViewCountFormatted(getFormattedViews(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT))));
                        homeDataBeanArrayList.add(homeNewsBean);
                    }

                } while (cursor.moveToNext());

            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        if (homeDataBeanArrayList.size() > 0) {
            arrayList.clear();
            if (listModifyListener != null) {
                listModifyListener.onNotifyDataSetChangedInMainThread();
            }
            arrayList.addAll(homeDataBeanArrayList);
        }
        return modelId;
    }

    /**
     * Compares against the GOVT_JOBS_ID setting, the same test getArticleTableName uses to pick
     * the table.
     */
    private boolean isGovtJob(int catId) {
        return catId == SettingPreference.getId("GOVT_JOBS_ID");
    }

    /**
     * Checks whether the piece after the first slash of the stored description appears in the
     * storage file list; for example, 42/notes.pdf gives notes.pdf. Null or empty text, a null or
     * empty list, or text with no slash gives false.
     */
    private boolean isPdfDownloaded(List<String> list, String pdf) {
        boolean flag = false;
        try {
            if (!SupportUtil.isEmptyOrNull(pdf) && list != null && list.size() > 0) {
                String[] pdfFileName = pdf.split("/");
                if (pdfFileName.length >= 2) {
                    String pdfName = pdfFileName[1];
                    flag = list.contains(pdfName);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /*  ---------------------- **  Home Data Download Code Start **---------------------- */

    public String[] fetchLatestEmptyIds(String condtion, int cat_id) {
        // Returns up to 100 ids, newest first, of rows whose title is null or empty. These are the
        // id-only rows written by insertArticleId that still need their content. A non-empty
        // condtion is ANDed in front, and null rather than an empty array comes back when no row
        // matches.
        String[] idsInString = null;

        if (!SupportUtil.isEmptyOrNull(condtion)) {
            condtion += " AND ";
        }
        String selectionClause = condtion + "(" + COLUMN_TITLE + " is null or " + COLUMN_TITLE + " = '')";
        Cursor cursor = db.query(getArticleTableName(cat_id), new String[]{COLUMN_ID}, selectionClause, null, null, null,
                COLUMN_ID + " DESC LIMIT 100 ");

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                idsInString = new String[cursor.getCount()];
                for (int i = 0; i < idsInString.length; i++) {
                    idsInString[i] = "" + cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        }

        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return idsInString;
    }

    /**
     * Returns a bean for the article with this id in the category's table, or null when no such
     * row exists.
     */
    public ListBean getArticle(int id, int catId) {
        Cursor cursor = db.query(getArticleTableName(catId), null, COLUMN_ID + "=" + id, null, null, null, null);
        ListBean listBean = null;
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            listBean = new ListBean();
            listBean.setText(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
            listBean.setDate(cursor.getString(cursor.getColumnIndex(COLUMN_DESC)));
            listBean.setViewCount(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT)));
            listBean.setViewCountFormatted(getFormattedViews(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT))));
        }
        if (cursor != null) {
            cursor.close();
        }
        return listBean;
    }

    /**
     * Returns the description of the article with this id, read from article_list only; for rows
     * stored with isBaseUrl this is the id/pdf path. Returns null when no row matches.
     */
    public String getUrlForPDF(int id) {
        String pdfUrl = null;

        String selectionClause = COLUMN_ID + "=" + id;
        Cursor cursor = db.query(TABLE_ARTICLE, null, selectionClause, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                pdfUrl = cursor.getString(cursor.getColumnIndex(COLUMN_DESC));
            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return pdfUrl;
    }


    /**
     * Upserts subjects under class cat_id: when the update by id changes no row, an insert
     * follows. An exception ends the loop, so the subjects after it are not saved.
     */
    public void insertArticleNcert(List<SubjectModel> list, int cat_id) {
        try {
            for (SubjectModel subjectModel : list) {
                ContentValues cv = new ContentValues();
                cv.put(ID, subjectModel.getId());
                cv.put(TITTLE, subjectModel.getTitle());
                cv.put(CLASSID, cat_id);
                cv.put(VIEW_COUNT, subjectModel.getViewCount());
                int result = db.update(TABLE_SUBJECTS, cv, "id=" + subjectModel.getId(), null);
                if (result == 0) {
                    db.insert(TABLE_SUBJECTS, null, cv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because rows are ordered by id descending, the first row holds the subject's largest book
     * id; a subject with no books gives 0.
     */
    public int fetchMaxBookId(int subject_id) {
        Cursor cursor = null;
        int maxId = 0;
        String selectionClause = SUBJECTID + " = '" + subject_id + "'";
        cursor = db.query(TABLE_BOOKS, null, selectionClause, null, null, null, ID + " DESC ");

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                maxId = cursor.getInt(cursor.getColumnIndex(ID));
            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return maxId;
    }

    /**
     * Reads the word_power_data rows of parent catId; the description column carries
     * otherProperties, mirroring what insertSubCategory writes.
     */
    public ArrayList<ClassModel> fetchSubCategoryData(int catId) {
        ArrayList<ClassModel> userModels = new ArrayList<>();
        Cursor cursor = null;
        String selection = COLUMN_CAT_ID + " = " + catId;
        cursor = db.query(TABLE_COMMON, null, selection, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    ClassModel subjectModel = new ClassModel();
                    subjectModel.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
                    subjectModel.setParentId(cursor.getInt(cursor.getColumnIndex(COLUMN_CAT_ID)));
                    subjectModel.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
                    subjectModel.setOtherProperties(cursor.getString(cursor.getColumnIndex(COLUMN_DESC)));
                    userModels.add(subjectModel);
                } while (cursor.moveToNext());

            }
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return userModels;
    }


    /**
     * Upserts one row keyed by parent id and row id; a failed insert is dropped without a trace,
     * while a failed update is printed.
     */
    private void insertSubCategory(int parent_id, ClassModel classModel) {
        String whereClause = COLUMN_CAT_ID + "=" + parent_id + " AND " + COLUMN_ID + "=" + classModel.getId();
        Cursor cursor = db.query(TABLE_COMMON, null, whereClause, null, null, null, null);
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID, classModel.getId());
        cv.put(COLUMN_CAT_ID, parent_id);
        cv.put(COLUMN_TITLE, classModel.getTitle());
        cv.put(COLUMN_DESC, classModel.getOtherProperties());

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                db.update(TABLE_COMMON, cv, whereClause, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                db.insertOrThrow(TABLE_COMMON, null, cv);
            } catch (Exception e) {
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * catId is a full SQL selection, while cat_id only picks the table. Returns the ids of the
     * matching rows, or whatever was read before an exception.
     */
    public List<Integer> filterArticleId(String catId, int cat_id) {
        List<Integer> userModels = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query(getArticleTableName(cat_id), null, catId, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        userModels.add(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
                    } while (cursor.moveToNext());

                }
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return userModels;
    }

    /**
     * Saves the category list. A bean whose parent is the first NOTES_CAT_ID id and whose id
     * equals the history_id or science_id resource is not stored itself. Instead, each name in the
     * matching resource array is stored, paired with the id at the same index and the same parent.
     * The id arrays must be at least as long as the name arrays.
     */
    public void insertCat(List<CatBean> catListBeenData) {
        for (CatBean catBean : catListBeenData) {

            // NOTES_CAT_ID may hold several ids; only the first one is compared.
            if (catBean.getParent_id() == SettingPreference.getIds(AppApplication.getInstance(), "NOTES_CAT_ID")[0] && catBean.getId() == Integer.parseInt(AppApplication.getInstance().getString(R.string.history_id))) {
                String[] historyName = AppApplication.getInstance().getResources().getStringArray(R.array.history);
                int[] historyIds = AppApplication.getInstance().getResources().getIntArray(R.array.history_ids);
                for (int i = 0; i < historyName.length; i++) {
                    insertCatData(new CatBean(historyName[i], historyIds[i], catBean.getParent_id()));
                }
            } else if (catBean.getParent_id() == SettingPreference.getIds(AppApplication.getInstance(), "NOTES_CAT_ID")[0] && catBean.getId() == Integer.parseInt(AppApplication.getInstance().getString(R.string.science_id))) {
                String[] historyName = AppApplication.getInstance().getResources().getStringArray(R.array.science);
                int[] historyIds = AppApplication.getInstance().getResources().getIntArray(R.array.scinece_ids);
                for (int i = 0; i < historyName.length; i++) {
                    insertCatData(new CatBean(historyName[i], historyIds[i], catBean.getParent_id()));
                }
            } else {
                insertCatData(catBean);
            }

        }

    }

    /**
     * Upsert by parent and sub id.
     */
    private void insertCatData(CatBean catBean) {
        // When a row exists it is updated and the method returns; otherwise insertOrThrow adds the
        // row and any failure is printed.
        String selection = COLUMN_CAT_ID + "=" + catBean.getParent_id() + " AND " + COLUMN_SUB_CAT_ID + "=" + catBean.getId();
        Cursor cursor = db.query(TABLE_SUB_CAT, null, selection, null, null, null, null);
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CAT_ID, catBean.getParent_id());
        cv.put(COLUMN_SUB_CAT_ID, catBean.getId());
        cv.put(COLUMN_SUB_CAT_NAME, catBean.getTitle());
        cv.put(IMAGE, catBean.getImage());
        cv.put(VIEW_COUNT, catBean.getViewCount());
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                try {
                    db.update(TABLE_SUB_CAT, cv, selection, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.close();
                return;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        try {
            db.insertOrThrow(TABLE_SUB_CAT, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts one child category on parent id and sub-category id, also storing ranking, type and
     * other properties; an insert failure is ignored.
     */
    public void insertCategoryData(ServerCatBean beans) {
        try {
            String selection = COLUMN_CAT_ID + "=" + beans.getParentId() + " AND " + COLUMN_SUB_CAT_ID + "=" + beans.getId();
            Cursor cursor = db.query(TABLE_SUB_CAT, null, selection, null, null, null, null);
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_CAT_ID, beans.getParentId());
            cv.put(RANK, beans.getRanking());
            cv.put(CATEGORY_TYPE, beans.getCategoryType());
            cv.put(COLUMN_SUB_CAT_ID, beans.getId());
            cv.put(COLUMN_SUB_CAT_NAME, beans.getTitle());
            cv.put(IMAGE, beans.getImage());
            cv.put(VIEW_COUNT, beans.getViewCount());
            cv.put(OTHER_PROPERTIES, beans.getOtherProperties());
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    try {
                        db.update(TABLE_SUB_CAT, cv, selection, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor.close();
                    return;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.insertOrThrow(TABLE_SUB_CAT, null, cv);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the category tree from server data. All rows under the first bean's parent id are
     * deleted first, so the list is expected to share that parent. Each top bean is then upserted;
     * when it has children, the rows under its own id are deleted before each child is upserted.
     * Because the deletes run first, the upserts mostly insert, and categories the server no
     * longer sends disappear. A null or empty list deletes nothing.
     */
    public void insertCategoryData(List<ServerCatListBean> beans) {
        if (beans != null && beans.size() > 0) {
            try {
                db.delete(TABLE_SUB_CAT, COLUMN_CAT_ID + "=" + beans.get(0).getParentId(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (ServerCatListBean serverCatListBean : beans) {
                insertCategoryData(serverCatListBean);
                if (serverCatListBean.getCatBeans() != null && serverCatListBean.getCatBeans().size() > 0) {
                    try {
                        db.delete(TABLE_SUB_CAT, COLUMN_CAT_ID + "=" + serverCatListBean.getId(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (ServerCatBean serverCatBean : serverCatListBean.getCatBeans()) {
                        insertCategoryData(serverCatBean);
                    }
                }
            }

        }

    }

    /**
     * Upserts a top-level category and keeps its children as JSON from ConfigManager.getGson() in
     * raw_data. With no children, raw_data is left out of the values, so an update keeps whatever
     * was stored there before.
     */
    public void insertCategoryData(ServerCatListBean serverCatListBean) {
        String selection = COLUMN_CAT_ID + "=" + serverCatListBean.getParentId() + " AND " + COLUMN_SUB_CAT_ID + "=" + serverCatListBean.getId();
        Cursor cursor = db.query(TABLE_SUB_CAT, null, selection, null, null, null, null);
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CAT_ID, serverCatListBean.getParentId());
        cv.put(RANK, serverCatListBean.getRanking());
        cv.put(CATEGORY_TYPE, serverCatListBean.getCategoryType());
        cv.put(OTHER_PROPERTIES, serverCatListBean.getOtherProperties());
        cv.put(VIEW_COUNT, serverCatListBean.getViewCount());
        if (serverCatListBean.getCatBeans() != null && serverCatListBean.getCatBeans().size() > 0) {
            try {
                cv.put(RAW_DATA, ConfigManager.getGson().toJson(serverCatListBean.getCatBeans()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cv.put(COLUMN_SUB_CAT_ID, serverCatListBean.getId());
        cv.put(COLUMN_SUB_CAT_NAME, serverCatListBean.getTitle());
        cv.put(IMAGE, serverCatListBean.getImage());
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                try {
                    db.update(TABLE_SUB_CAT, cv, selection, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cursor.close();
                return;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        try {
            db.insertOrThrow(TABLE_SUB_CAT, null, cv);
        } catch (Exception e) {
        }
    }

    /**
     * Stores server articles in the category's table. Each bean is updated by id, and when no row
     * changes it is inserted together with cat_id and sub_cat_id, which an update never rewrites.
     * Dates go through convertToDateFormat, so getHomeArticleCursorByDate must convert its input
     * the same way.
     */
    public void insertArticle(List<ServerBean> serverBeans, int cat_id, boolean isBaseUrl, boolean isDelete) {
        if (isDelete) {
            try {
                // Only rows the user never touched are removed; favourite, read or hidden rows
                // stay even when the server no longer lists them.
                String whereClause = COLUMN_CAT_ID + "=" + cat_id + " AND " + COLUMN_FAV + "=0 AND " + COLUMN_READ + "=0 AND " + COLUMN_ACTIVE + "=0";
                Logger.e("insertArticle delete : " + db.delete(getArticleTableName(cat_id), whereClause, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String tableName = getArticleTableName(cat_id);
        for (ServerBean serverBean : serverBeans) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_ID, serverBean.getId());
            cv.put(COLUMN_TITLE, serverBean.getTitle());
            cv.put(COLUMN_DATE, convertToDateFormat(serverBean.getUpdatedAt()));
            // With isBaseUrl the description holds "id/pdf", which isPdfDownloaded splits later.
            cv.put(COLUMN_DESC, isBaseUrl ? getBaseUrl(serverBean.getId() + "", serverBean.getPdf()) : serverBean.getDescription());
            cv.put(VIEW_COUNT, serverBean.getViewCount());
            if (isGovtJob(cat_id)) {
                // Apply-online prefers optionC as an id/file path and falls back to optionB as a
                // link, while read-details prefers the PDF path and falls back to optionA. Links
                // ending in pdf get the viewer prefix from getUrl, and both values lose paragraph
                // tags and CRLF through cleanUrl.
                cv.put(COLUMN_APPLY_ONLINE, cleanUrl(!SupportUtil.isEmptyOrNull(serverBean.getOptionC()) ? getBaseUrl(serverBean.getId() + "", serverBean.getOptionC()) : getUrl(serverBean.getOptionB())));
                cv.put(COLUMN_READ_DETAILS, cleanUrl(!SupportUtil.isEmptyOrNull(serverBean.getPdf()) ? getBaseUrl(serverBean.getId() + "", serverBean.getPdf()) : getUrl(serverBean.getOptionA())));

            }

            // Updating first lets an existing row keep its is_read, is_fav and is_active flags,
            // which are not in cv.
            int result = db.update(tableName, cv, COLUMN_ID + "=" + serverBean.getId(), null);
            Logger.e("insertArticle update : " + result);
            // A count of 0 means no row had this id, so the bean is inserted instead.
            if (result == INT_FALSE) {
                cv.put(COLUMN_CAT_ID, cat_id);
                cv.put(COLUMN_SUB_CAT_ID, serverBean.getCategoryId());
                try {
                    Logger.e("insertArticle insertOrThrow : " + db.insertOrThrow(tableName, null, cv));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds id-only placeholder rows with ids and categories but no title; article queries skip
     * them until insertArticle fills them, and fetchLatestEmptyIds reports them. An id that
     * already exists violates the primary key, so that insert fails and is printed, leaving the
     * stored row as it was.
     */
    public void insertArticleId(List<IdBean> idBeen, int cat_id) {
        for (IdBean idBean : idBeen) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_ID, idBean.getId());
            cv.put(COLUMN_SUB_CAT_ID, idBean.getCategoryId());
            cv.put(COLUMN_CAT_ID, cat_id);
            try {
                db.insertOrThrow(getArticleTableName(cat_id), null, cv);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Removes <p>, </p> and CRLF from server text; null or empty input comes back unchanged.
     */
    private String cleanUrl(String string) {
        if (!SupportUtil.isEmptyOrNull(string)) {
            if (string.contains("<p>")) {
                string = string.replaceAll("<p>", "");
            }
            if (string.contains("</p>")) {
                string = string.replaceAll("</p>", "");
            }
            if (string.contains("\r\n")) {
                string = string.replaceAll("\r\n", "");
            }
        }
        return string;
    }


    /**
     * Govt job articles have their own table (with the read-details and apply-online columns).
     */
    private String getArticleTableName(int cat_id) {
        return (cat_id == SettingPreference.getId("GOVT_JOBS_ID")) ? TABLE_GOVT_ARTICLE : TABLE_ARTICLE;
    }

    /**
     * Writes one integer column, such as is_read or is_fav, of the article with this id; nothing
     * is caught here, so a database error reaches the caller.
     */
    public void updateArticle(int id, String columnName, int value, int catId) {
        ContentValues cv = new ContentValues();
        cv.put(columnName, value);
        db.update(getArticleTableName(catId), cv, COLUMN_ID + "=" + id, null);
    }

    /**
     * Builds the id/file text stored in descriptions: for example, id 42 and a.pdf give 42/a.pdf,
     * which isPdfDownloaded later splits.
     */
    private String getBaseUrl(String id, String pdf) {
        return id + "/" + pdf;
    }


    /**
     * Cleans the text and puts preUrl in front when it ends in pdf, in any letter case; other
     * links and null or empty text come back just cleaned.
     */
    private String getUrl(String url) {
        url = cleanUrl(url);
        if (!SupportUtil.isEmptyOrNull(url) && url.toLowerCase().endsWith("pdf")) {
            url = preUrl + url;
        }
        return url;
    }

    /**
     * Saves a highlighted passage of an article. A row with the same passage text and article id
     * is updated in place by its auto_id, refreshing title, tag, category name and timestamp.
     * Otherwise a new row is inserted with the category and sub-category ids. The passage and id
     * are bound as query arguments.
     */
    public void insertPoint(String tag, String catName, HomeBean bean, CharSequence sourceText, int catId) {
        String selectionClause = COLUMN_DESC + "=? AND " + COLUMN_ID + "=?";
        String[] selectionArgs = new String[]{String.valueOf(sourceText), String.valueOf(bean.getId())};
        Cursor cursor = db.query(TABLE_POINTS, new String[]{COLUMN_AUTO_ID}, selectionClause, selectionArgs, null, null, null);
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID, bean.getId());
        cv.put(COLUMN_TITLE, bean.getTitle());
        cv.put(COLUMN_DATE, DateTimeUtil.getDateTime());
        cv.put(COLUMN_DESC, sourceText.toString());
        cv.put(COLUMN_TAG, tag);
        cv.put(COLUMN_CAT_NAME, catName);
        // moveToFirst is false for an empty cursor, so finding no match leads to an insert.
        if (!(cursor != null && cursor.moveToFirst())) {
            Logger.e("insertEditorial update : ");
            cv.put(COLUMN_CAT_ID, catId);
            cv.put(COLUMN_SUB_CAT_ID, bean.getSubCatId());
            try {
                Logger.e("insertEditorial insertOrThrow : " + db.insertOrThrow(TABLE_POINTS, null, cv));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            int autoId = cursor.getInt(cursor.getColumnIndex(COLUMN_AUTO_ID));
            db.update(TABLE_POINTS, cv, COLUMN_AUTO_ID + "=" + autoId, null);
        }

        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Saves a word and its meaning keyed by the word text: an existing entry gets the new meaning
     * and timestamp, and a new word is inserted.
     */
    public void insertWord(CharSequence sourceText, CharSequence meaningText) {
        String selectionClause = COLUMN_WORD + "=?";
        String[] selectionArgs = new String[]{String.valueOf(sourceText)};
        Cursor cursor = db.query(TABLE_WORDS, new String[]{COLUMN_ID}, selectionClause, selectionArgs, null, null, null);
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_WORD, sourceText.toString());
        cv.put(COLUMN_MEANING, meaningText.toString());
        cv.put(COLUMN_DATE, DateTimeUtil.getDateTime());
        if (!(cursor != null && cursor.moveToFirst())) {
            Logger.e("insertEditorial update : ");
            try {
                Logger.e("insertEditorial insertOrThrow : " + db.insertOrThrow(TABLE_WORDS, null, cv));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            int autoId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
            db.update(TABLE_WORDS, cv, COLUMN_ID + "=" + autoId, null);
        }

        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Replaces listBeen with the books of subject intId, newest id first, with one ad placeholder
     * before the third book. An empty subject leaves listBeen unchanged.
     */
    public void fetchBooksPdfNames(ArrayList<SubjectModel> listBeen, int intId) {
        ArrayList<SubjectModel> list = new ArrayList<>();
        Cursor cursor = null;
        String selectionClause = SUBJECTID + " = " + intId;
        cursor = db.query(TABLE_BOOKS, null, selectionClause, null, null, null, ID + " DESC");
        List<String> pdfList = null;
        if (context != null) {
            pdfList = PDFFileUtil.getStorageFileList(context);
        }

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int i = 0;
                do {
                    if (isNativeAd(i)) {
                        SubjectModel userModel = new SubjectModel();
                        userModel.setModelId(INT_TRUE);
                        list.add(userModel);
                        i++;
                    }
                    ++i;

                    SubjectModel subjectModel = new SubjectModel();
                    subjectModel.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                    subjectModel.setTitle(cursor.getString(cursor.getColumnIndex(TITTLE)));
                    subjectModel.setPdf(cursor.getString(cursor.getColumnIndex(PDF)));
                    subjectModel.setUpdatedAt(cursor.getString(cursor.getColumnIndex(UPDATEAT)));
                    subjectModel.setViewCount(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT)));
                    subjectModel.setViewCountFormatted(getFormattedViews(cursor.getInt(cursor.getColumnIndex(VIEW_COUNT))));
                    // Compares the exact stored pdf value with the storage file names, unlike
                    // isPdfDownloaded, which first cuts off an id prefix; with no stored files the
                    // flag is left unset.
                    if (pdfList != null && pdfList.size() > 0) {
                        subjectModel.setisDownloaded(pdfList.contains(subjectModel.getPdf()));
                    }
                    list.add(subjectModel);
                } while (cursor.moveToNext());

                listBeen.clear();
                listBeen.addAll(list);
            }

        }

        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Upserts books by id under subjectId, using the update's changed-row count to decide whether
     * an insert follows; an exception stops the remaining books.
     */
    public void insertpdfBooks(List<SubjectModel> beans, int subjectId) {
        try {
            for (SubjectModel bean : beans) {
                ContentValues cv = new ContentValues();
                cv.put(ID, bean.getId());
                cv.put(TITTLE, bean.getTitle());
                cv.put(PDF, bean.getPdf());
                cv.put(UPDATEAT, bean.getUpdatedAt());
                cv.put(SUBJECTID, subjectId);
                cv.put(VIEW_COUNT, bean.getViewCount());
                long raw = db.update(TABLE_BOOKS, cv, ID + "=" + bean.getId(), null);
                if (raw == 0) {
                    db.insert(TABLE_BOOKS, null, cv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The always-true clause 1 deletes every row of the result table.
     */
    public void clearResult() {
        try {
            db.delete(TABLE_RESULT, "1", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts each model under parent cat_id through the private single-row version.
     */
    public void insertSubCategory(int cat_id, List<ClassModel> classModelList) {
        for (ClassModel classModel : classModelList) {
            insertSubCategory(cat_id, classModel);
        }
    }

    /**
     * Adds mock test headers that are not stored yet, matched on id and category.
     */
    public void insertMockTestListLocal(List<LocalMockList> list) {
        for (LocalMockList bean : list) {
            String selection = COLUMN_ID + "=" + bean.getId() + " AND " + COLUMN_CAT_ID + "=" + bean.getCatId();
            Cursor cursor = db.query(TABLE_MCQ_LIST, null, selection, null, null, null, null);
            // Only a missing row is inserted, so an existing header keeps its download flag and
            // settings. New rows get fixed values: the instruction text, test time 0, total marks
            // 0, no negative marking and 1 mark per question.
            if (!(cursor != null && cursor.getCount() > 0)) {
                ContentValues cv = new ContentValues();
                cv.put(COLUMN_ID, bean.getId());
                cv.put(COLUMN_SUB_CAT_ID, bean.getSubCatId());
                cv.put(COLUMN_TITLE, bean.getTitle());
                cv.put(COLUMN_CAT_ID, bean.getCatId());
                cv.put(COLUMN_DOWNLOADED, bean.getIsDownloaded());
                cv.put(COLUMN_INSTRUCTION, "1. Unlimited Test Time. Test Timer starts from 0<br><br>2. Each question is of 1 marks.<br><br>3. No Negative Marking<br><br>4. You can view your Score & Rank after submitting the test.<br><br>5. Rank is calculated on the basis of Marks Scored & Time");
                cv.put(COLUMN_TEST_TIME, "0");
                cv.put(COLUMN_TEST_MARKS, "0");
                cv.put(COLUMN_NEGATIVE_MARKING, "0");
                cv.put(COLUMN_QUEST_MARKS, "1");
                try {
                    Logger.e("insertMockTestListLocal", "insertOrThrow : " + db.insertOrThrow(TABLE_MCQ_LIST, null, cv));
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * Inserts each question as given, with no lookup first; a row the database rejects is printed
     * and skipped, and the rest are still inserted.
     */
    public void insertMockTestLocal(List<LocalMockData> localMockDatas) {
        for (LocalMockData listBean : localMockDatas) {
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_ID, listBean.getId());
            cv.put(COLUMN_CAT_ID, listBean.getCatId());
            cv.put(COLUMN_MOCK_TEST_ID, listBean.getMockTestId());
            cv.put(COLUMN_QUE, listBean.getQue());
            cv.put(COLUMN_OPT_A, listBean.getOptA());
            cv.put(COLUMN_OPT_B, listBean.getOptB());
            cv.put(COLUMN_OPT_C, listBean.getOptC());
            cv.put(COLUMN_OPT_D, listBean.getOptD());
            cv.put(COLUMN_ANS, listBean.getAns());
            cv.put(COLUMN_SUB_CAT_ID, listBean.getSubCatId());
            try {
                db.insertOrThrow(TABLE_MCQ_DATA, null, cv);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Turns a server date-time into day, month name and year. The text before the first whitespace
     * is split on dashes into year, month number and day, so Y-03-D becomes D Mar Y. Null or empty
     * input is returned unchanged; text with fewer than three dash parts, or with a month outside
     * 1 to 12, throws.
     */
    public String convertToDateFormat(String dateTime) {
        if (dateTime != null) {
            if (!TextUtils.isEmpty(dateTime)) {
                String[] dateArray = dateTime.split("\\s+");
                String date = dateArray[0];
                if (date.contains(" ")) {
                    date = date.split(" ")[0];
                }
                String[] dateSplitArray = date.split("-");
                // parseInt of the month minus one gives the array index; for example, 11 gives
                // index 10, Nov.
                dateTime = dateSplitArray[2] + " " + MONTHS_NAME[Integer.parseInt(dateSplitArray[1]) - 1] + " " + dateSplitArray[0];
            }
        }
        return dateTime;
    }

    /**
     * Stores a received notification with the current epoch milliseconds as its date, which
     * unReadNotificationCount compares against its one-week window; is_read starts at its default
     * 0.
     */
    public void insertNotification(int notificationId, String title, String desc) {
        ContentValues cv = new ContentValues();
        cv.put(NOTIFICATION_ID, notificationId);
        cv.put(COLUMN_TITLE, title);
        cv.put(COLUMN_DESC, desc);
        cv.put(COLUMN_DATE, System.currentTimeMillis());
        try {
            Logger.e("TABLE_NOTIFICATION_LIST : insertOrThrow -- " + db.insertOrThrow(TABLE_NOTIFICATION_LIST, null, cv));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks as read the rows with this notification id and exactly this title, with the title
     * bound as an argument; the count of changed rows is logged.
     */
    public void updateNotificationRead(String title, int notificationId) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_READ, INT_TRUE);
        String selection = NOTIFICATION_ID + "=" + notificationId + " AND " + COLUMN_TITLE + "=?";
        String[] selectionArgs = new String[]{String.valueOf(title)};
        try {
            int i = db.update(TABLE_NOTIFICATION_LIST, cv, selection, selectionArgs);
            Logger.e("updateNotification Read i -- " + i);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Strips CRLF and paragraph tags; </p> is removed only when <p> is also present.
     */
    @Override
    public String removePadding(String text) {
        if (text != null) {
            if (text.contains("\r\n")) {
                text = text.replaceAll("\r\n", "");
            }
            if (text.contains("<p>")) {
                text = text.replaceAll("<p>", "").replaceAll("</p>", "");
            }
        }
        return text;
    }

    /**
     * Gives DBHistory code the shared static handle that callDBFunction assigns.
     */
    @Override
    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Runs when gk.sqlite is first created: builds the article, government-job, book, subject,
     * notification, word-power, grammar, conversation, dictionary, saved-word, point and
     * app-history tables, then calls DBHistory's onCreate.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_ARTICLE_LIST);
        db.execSQL(CREATE_TABLE_GOVT_ARTICLE_LIST);
        db.execSQL(CREATE_TABLE_BOOKS);
        db.execSQL(CREATE_TABLE_SUBJECT);
        db.execSQL(CREATE_TABLE_NOTIFICATION_LIST);
        db.execSQL(CREATE_TABLE_COMMON);
        db.execSQL(CREATE_TABLE_GRAMMERDATA);
        db.execSQL(CREATE_TABLE_CONVERSION);
        db.execSQL(CREATE_TABLE_DICTIONERY);
        db.execSQL(CREATE_TABLE_SAVED_WORDS);
        db.execSQL(CREATE_TABLE_POINT_LIST);
        db.execSQL(CREATE_TABLE_APP_HISTORY);
        handleVersionColumn(db);
        super.onCreate(db);
    }

    /**
     * Applies schema steps from the stored version upward after DBHistory's own upgrade. Cases
     * fall through, so a start at case 15 runs the image column step and every later step through
     * case 31. Stored versions below 7, or equal to 32, match no case and change nothing here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        switch (oldVersion) {
            case 7:
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_MCQ_DATA);
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_MCQ_LIST);
                db.execSQL(CREATE_TABLE_ARTICLE_LIST);
                db.execSQL(CREATE_TABLE_GOVT_ARTICLE_LIST);
                db.execSQL(CREATE_TABLE_BOOKS);
                db.execSQL(CREATE_TABLE_SUBJECT);
                handleVersionColumn(db);
            case 8:
            case 9:
                db.execSQL("ALTER TABLE " + TABLE_RESULT + " ADD COLUMN data VARCHAR");
                db.execSQL("ALTER TABLE " + TABLE_MCQ_LIST + " ADD COLUMN is_sync INTEGER DEFAULT (0)");
            case 10:
            case 11:
                db.execSQL(CREATE_TABLE_BOOKS);
                Logger.e("CREATE_TABLE_BOOKS called");
                db.execSQL(CREATE_TABLE_SUBJECT);
                Logger.e("CREATE_TABLE_SUBJECT called");
            case 12:
                db.execSQL(CREATE_TABLE_NOTIFICATION_LIST);
            case 13:
            case 14:
                db.execSQL("ALTER TABLE " + TABLE_MCQ_DATA + " ADD COLUMN direction VARCHAR");
                db.execSQL("ALTER TABLE " + TABLE_MCQ_LIST + " ADD COLUMN " + COLUMN_INSTRUCTION + " VARCHAR");
                db.execSQL("ALTER TABLE " + TABLE_MCQ_LIST + " ADD COLUMN " + COLUMN_TEST_TIME + " VARCHAR");
                db.execSQL("ALTER TABLE " + TABLE_MCQ_LIST + " ADD COLUMN " + COLUMN_TEST_MARKS + " VARCHAR");
                db.execSQL("ALTER TABLE " + TABLE_MCQ_LIST + " ADD COLUMN " + COLUMN_QUEST_MARKS + " VARCHAR");
                db.execSQL("ALTER TABLE " + TABLE_MCQ_LIST + " ADD COLUMN " + COLUMN_NEGATIVE_MARKING + " VARCHAR");
            case 15:
                db.execSQL("ALTER TABLE " + TABLE_SUB_CAT + " ADD COLUMN " + IMAGE + " VARCHAR");
            case 16:
                db.execSQL("ALTER TABLE " + TABLE_SUB_CAT + " ADD COLUMN " + RAW_DATA + " VARCHAR");
                db.execSQL("ALTER TABLE " + TABLE_SUB_CAT + " ADD COLUMN " + CATEGORY_TYPE + " INTEGER DEFAULT (0)");
                db.execSQL("ALTER TABLE " + TABLE_SUB_CAT + " ADD COLUMN " + RANK + " INTEGER DEFAULT (0)");
            case 17:
            case 18:
                // Wrapped in try/catch, so a column that already exists only prints a stack trace
                // and the remaining steps still run.
                try {
                    db.execSQL("ALTER TABLE " + TABLE_ARTICLE + " ADD COLUMN " + COLUMN_ACTIVE + " INTEGER DEFAULT (0)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    db.execSQL("ALTER TABLE " + TABLE_GOVT_ARTICLE + " ADD COLUMN " + COLUMN_ACTIVE + " INTEGER DEFAULT (0)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 19:
                try {
                    db.execSQL("ALTER TABLE " + TABLE_SUB_CAT + " ADD COLUMN " + OTHER_PROPERTIES + " VARCHAR");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 20:
            case 21:
                try {
                    db.execSQL("ALTER TABLE " + TABLE_RESULT + " ADD COLUMN sub_cat_id INTEGER DEFAULT (0)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 22:
                try {
                    db.execSQL(CREATE_TABLE_SAVED_WORDS);
                    db.execSQL(CREATE_TABLE_POINT_LIST);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 23:
                try {
                    // Replaces the old notification table with notification_list_new, the table
                    // every notification method here uses.
                    db.execSQL("DROP TABLE " + TABLE_NOTIFICATION_LIST_OLD);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    db.execSQL(CREATE_TABLE_NOTIFICATION_LIST);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            case 24:
            case 25:
                try {
                    db.execSQL("ALTER TABLE " + TABLE_SUB_CAT + " ADD COLUMN view_count INTEGER DEFAULT (0)");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                try {
                    db.execSQL("ALTER TABLE " + TABLE_BOOKS + " ADD COLUMN view_count INTEGER DEFAULT 0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    db.execSQL("ALTER TABLE " + TABLE_SUBJECTS + " ADD COLUMN view_count INTEGER DEFAULT 0");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    db.execSQL("ALTER TABLE " + TABLE_ARTICLE + " ADD COLUMN view_count INTEGER DEFAULT 0");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    db.execSQL("ALTER TABLE " + TABLE_GOVT_ARTICLE + " ADD COLUMN view_count INTEGER DEFAULT 0");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            default:
                break;
        }
    }

    private void handleVersionColumn(SQLiteDatabase db) {

    }

    /**
     * Runs callable inside a transaction on the writable database, after storing that database in
     * the static db field the data methods use. If a transaction is already open, it is joined
     * instead of a new one being started. After the call, or after an exception, the transaction
     * is marked successful and ended, so changes made before a failure are committed and the
     * exception itself is not rethrown. The finally block ends any transaction still open.
     */
    @Override
    public void callDBFunction(Callable<Void> callable) {

        try {
            db = getDB();
            if (db != null) {
                if (!db.inTransaction()) {
                    db.beginTransaction();
                }
                callable.call();
                if (db.inTransaction()) {
                    db.setTransactionSuccessful();
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                }
            }
        } catch (Exception e) {
            try {
                db = getDB();
                if (db != null) {
                    if (db.inTransaction()) {
                        db.setTransactionSuccessful();
                        if (db.inTransaction()) {
                            db.endTransaction();
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            try {
                if (db != null) {
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
