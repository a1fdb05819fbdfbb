/*
 * Central table of shared constants: intent, bundle and preference keys, server endpoints, content
 * and category ids, status codes and fixed UI text, with nested interfaces grouping
 * location-result keys, stored user-detail keys and notification payload keys. Every field is
 * implicitly public static final. Literal-valued fields are compile-time constants, so their
 * values are copied into each class that reads them. The arrays, including the ones that call
 * SettingPreference, are built once when the interface itself is first initialized. IMAGE_RES,
 * CATEGORY_EXIST and CATEGORY_WEB each hold 21 entries, so one index is valid in all three.
 */
package gk.gkcurrentaffairs.util;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.setting.SettingPreference;

/**
 * Interface fields need no modifiers. A class can read them as AppConstant.NAME, or without the
 * prefix if it implements the interface.
 */
public interface AppConstant {

    /**
     * Compile-time boolean flags. A branch guarded by one can be dropped by the compiler, so
     * flipping a flag takes effect only in classes that are recompiled.
     */
    boolean IS_ADS_ENABLED = true;
    boolean IS_SHORTCUT_ENABLED = true;

    String TYPE = "type";
    String FIRST_FRAGMENT = "first_fragment";
    /**
     * Base address ending in a slash, so path segments can be appended directly, as
     * HOST_DOMAIN_HOME_PAGE below does.
     */
    String HOST_DOMAIN = "https://learnsite.example/";
    /**
     * Both PDF bases end in a slash, so an appended identifier becomes the last path segment
     * without needing a separator.
     */
    String URL_PDF_OPEN = "http://203.0.113.10/public/v1/android/govtjobs/show-pdf/";
    String URL_PDF_DOWNLOAD = "http://203.0.113.10/public/v2/android/download-pdf/";
    /**
     * Concatenation of two constants is folded at compile time, so editing HOST_DOMAIN moves this
     * value too, but only after dependents are rebuilt.
     */
    String HOST_DOMAIN_HOME_PAGE = HOST_DOMAIN + "api/v9/gk/";
    /**
     * Unlike HOST_TRANSLATOR, this and HOST_VIDEO_OTHER hold key names rather than addresses.
     */
    String HOST_WORD_TRANSLATE = "host_word_translate";
    String HOST_TRANSLATOR = "https://translatorhost.example/";
    String HOST_VIDEO_OTHER = "host_video_other";
    String DICT_BASE_URL = "https://www.dictionaryhost.example/";
    String RESULT_DATA = "result_data";
    String latestdata = "getNextContentCatId";
    String arrayData = "getArticleForIds";
    String SECTION_SSC_JE = "SSC JE Exam";
    String SECTION_RRB_JE = "RRB JE Exam";
    String SECTION_COURSE = "Courses And Videos";
    String ENGLUSH = "ENGLISH";
    String HINDI = "HINDI";
    String URDU = "URDU";

    /**
     * Fixed HTML sample held as one constant. Entities such as &nbsp; and &#39; stay encoded, so
     * it reads correctly only when passed through an HTML renderer.
     */
    String test = "\t\t\t\t<h3><strong>Continentes and Oceans</strong></h3>\n\n" +
            "<p><strong>The Earth - Shape and Size</strong></p>\n\n" +
            "<p><strong>Shape of the Earth</strong></p>\n\n" +
            "<p>Pythagoras (572-500 B.C.), a Greek philosopher and mathematician, was among the first to suggest that the Earth was shaped like a globe.</p>\n\n" +
            "<p>The Earth is not flat</p>\n\n" +
            "<p><strong>1.&nbsp;&nbsp; </strong>&nbsp;If the Earth were a flat disc, then the rising Sun would have been seen at all places at the same time. But this does not happen. Places in the east see the rising Sun earlier.</p>\n\n" +
            "<p><strong>2.&nbsp;&nbsp;</strong> &nbsp;When a ship approaches land, its funnel or mast is seen first and then the hull. If the Earth had been flat, the whole ship would have been seen at the same time.</p>\n\n" +
            "<p><br />\n<strong>The Earth is a sphere</strong></p>\n\n" +
            "<p><strong>1.&nbsp;&nbsp; &nbsp;</strong>The Earth is rarely oriented in the same position during successive eclipses but it always casts a circular shadow, thus proving that the Earth is a sphere. A sphere is the only solid body that will always cast a circular shadow.</p>\n\n" +
            "<p><strong>2.&nbsp;&nbsp; </strong>&nbsp;At the North Pole, the Pole Star can always be observed at 90 degrees in the sky, since the star lies in the line with the axis of the Earth.</p>\n\n" +
            "<p><strong>3.&nbsp;&nbsp; &nbsp;</strong>As one travels southwards, the angle of Pole Star decreases.</p>\n\n" +
            "<p><strong>4.&nbsp;&nbsp; </strong>&nbsp;At the Equator the angle becomes zero degree.</p>\n\n" +
            "<p><strong>5.&nbsp;&nbsp; &nbsp;</strong>This observation proves that the path of travel is an arc of a circle.</p>\n\n" +
            "<p><strong>6.&nbsp;&nbsp; &nbsp;</strong>The Sun, Moon and all the heavenly bodies appear to be spherical when viewed from different positions. It seems logical to conclude that the Earth is no exception.</p>\n\n" +
            "<p><strong>7.&nbsp;&nbsp; &nbsp;</strong>The photographs of the Earth taken from the space prove beyond any doubt that the Earth is a sphere.</p>\n\n" +
            "<p><br />\n<strong>Pacific Ocean</strong></p>\n\n" +
            "<p><strong>1.&nbsp;&nbsp; &nbsp;</strong>The explorer Ferdinand Magellan, who circumnavigated the Earth, named the ocean &quot;Pacific&quot; meaning calm or peaceful.</p>\n\n" +
            "<p><strong>2.&nbsp;&nbsp; &nbsp;</strong>The Pacific Ocean (Area : 166,240,000 sq. km.) is the largest ocean of the world.</p>\n\n" +
            "<p><strong>3.&nbsp;&nbsp;</strong> &nbsp;It is the deepest ocean with an average depth of 4,200 m.</p>\n\n" +
            "<p><strong>4.&nbsp;</strong>&nbsp; &nbsp;The Mariana Trench is the world&#39;s deepest trench with a depth of 11,033 metres (36,201 feet).</p>\n\n" +
            "<p><strong>5.&nbsp;&nbsp; &nbsp;</strong>Most of the islands of this ocean are of volcanic or coral origin.</p>\n\n\n" +
            "<p>&nbsp;</p>\n";

    /**
     * Nine titles in one shared array. The field cannot be reassigned, but Java still allows
     * writes to its elements, and every reader sees the same array.
     */
    String[] HOME_TITLE_ARRAY = {
            "Slider",
            "Daily Booster",
            "Exam Target Questions",
            "PDF Courses",
            "Previous Year Paper",
            "Exam Master",
            "NCERT",
            "Easy Learning",
            "State GK"};

    /**
     * Not a compile-time constant. SettingPreference.getExamMasterKey() runs once, when this
     * interface is initialized, and the array keeps that result for the life of the process even
     * if the preference later changes.
     */
    String[] HOME_TITLE_ARRAY_SSC_EXAM_OTHER = {
            "Daily Booster",
            "Top Exam",
            SettingPreference.getExamMasterKey(),
            SECTION_COURSE};

    /**
     * Same as the four-entry list above, with SettingPreference.getJEExamKey() inserted before
     * SECTION_COURSE, giving five entries. Both preference calls run during interface
     * initialization.
     */
    String[] HOME_TITLE_ARRAY_SSC_EXAM = {
            "Daily Booster",
            "Top Exam",
            SettingPreference.getExamMasterKey(),
            SettingPreference.getJEExamKey(),
            SECTION_COURSE};

    /**
     * Six titles. The trailing comma is legal Java and adds no seventh element.
     */
    String[] HOME_TITLE_ARRAY_ENG_VOCUB = {
            "Slider1",
            "Slider2",
            "Slider Exam",
            "Slider Notes",
            "Slider Pdf",
            "Slider Tools",
    };

    String YOUTUBE_KEY = "youtube_key";
    String SHOULD_LOAD = "should_load";
    int EDITORIAL_ID = 553;
    String HOST = "host";
    String HOST_PREFERENCES = "host_preferences";
    /**
     * All three slots hold the same key string, so any index from 0 to 2 yields an identical
     * lookup.
     */
    String[] hostArrayNcert = {"translater_host", "translater_host", "translater_host"};
    /**
     * Worked: 7*24*60*60 = 604800 is computed as int, then multiplying by 1000L promotes the
     * result to long, giving 604,800,000 ms.
     */
    long MILLI_SECONDS_7_DAYS = 7 * 24 * 60 * 60 * 1000L;
    String IS_SUB_CAT = "is_sub_cat";
    String SHOW_ACTION_BAR = "show_action_bar";
    String SHOW_FAV_MENU = "showFavMenu";
    String ID = "id";
    String CAT_ID = "cat_id";
    String LANG = "langids";
    String IS_LOAD = "is_load";
    String CAT_DATA = "cat_property";
    int MISCELLANEOUSID = 1466;
    String ismiscellaneous = "miscellaneous";
    String BACK_BUTTON = "back_button";
    /**
     * Begins with a dot, so it reads as a suffix when appended to another string.
     */
    String APP_UPDATE = ".app_update";
    String MOCK_DATA = "mock_data";
    String CORRECT = "correct";
    String WRONG = "wrong";
    String ISFAVCHECK = "favcheck";
    int NCERTEnglishId = 387;
    int NCERTHindiId = 388;
    int NCERTUrduId = 389;
    int NCERTSOLUCTIONENGLISHId = 505;
    int NCERT_Solution_Hindi = 5657;
    int ONLINEEDITORIAL = 819;
    int ONLINECONVERSATION = 818;
    int LearnFromStory = 4;
    int BOOKSACTIVITY = 3;
    String classId = "classid";
    String BOOKTYPE = "booktype";
    String SUBJECTNAME = "subjectName";
    String SUBJECTID = "subjectId";
    String isShowRecentDownloaded = "isShowRecentDownloaded";
    String NCERTSOLUTIONENGLISH = "NCERT Solution English";
    String NCERTBOOKS = "NCERT Books";
    String NO_INTERNET = "No Internet";
    String NO_INTERNET_CONNECTION = "No Internet Connection";
    String isAdvanced = "isAdvanced";
    String NUM_QUE = "num_que";
    String ITEM = "item";
    String MSG_UPDATE = "Please update your App for the new feature.";
    String MSG_ERROR = "Error, please try later.";
    String PRODUCT_URL = "product_url";
    String PRODUCT_ID = "Product_id";
    String PRODUCT_BUY_CLICK = "Product_Buy_Click";
    String PRODUCT_VIEW_CLICK = "Product_View_Click";
    int MCQ_TIme = 19;
    int MCQ_PLAY_MIN_MARKS = 37;
    String IS_FIRST_PAID_EXAM_SELECT = "IS_FIRST_PAID_EXAM_SELECT";
    String IS_FIRST_PAID_LOGIN = "IS_FIRST_PAID_LOGIN";
    String IS_CONTENT_ARTICLE = "IS_CONTENT_ARTICLE";
    String FROM_NOTIFICATION = "isFromNotification";

    String IS_APP_FEATURE_RATING = "IS_APP_FEATURE_RATING";

    /**
     * Each key is PACKAGE_NAME plus a distinct suffix, so all three share one prefix and cannot
     * collide with each other.
     */
    interface Location_Constants {
        String PACKAGE_NAME = "com.google.android.gms.location.sample.locationaddress";
        String RECEIVER = PACKAGE_NAME + ".RECEIVER";
        String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
        String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
        /**
         * Two distinct result codes, 0 for success and 1 for failure, paired with RESULT_DATA_KEY.
         */
        int SUCCESS_RESULT = 0;
        int FAILURE_RESULT = 1;
    }

    /**
     * Key names for values kept per user. Constants with equal strings address the same stored
     * entry.
     */
    interface SharedPref {
        // User Details
        String IS_PAID_MCQ_SETTINGS = "IS_PAID_MCQ_SETTINGS";
        String APP_USER = "appUser";
        String USER_NAME = "userName";
        String USER_PHONE = "userPhone";
        String USER_ADDRESS = "userAddress";
        String USER_EMAIL = "userEmail";
        String USER_UID = "userUid";
        String USER_STATE = "userState";
        String USER_PHOTO_URL = "photoUrl";
        String USER_POSTAL_CODE = "userPostalCode";
        String IS_REGISTRATION_COMPLETE = "isRegComplete";
        String IS_VERIFICATION_EMAIL_SENT = "isVerificationEmailSent";
        String IS_USER_NOT_VERIFIED = "isUserNotVerified";
        String PLAYER_ID = "PLAYER_ID";
        String FCM_TOKEN = "appUser";

        String USER_POINTS = "userPoints";
        String USER_ID_AUTO = "auto_id";
        String USER_LOGIN_STATUS = "login_status";
        /**
         * Three distinct levels, 0, 1 and 2, named not, half and complete.
         */
        int USER_LOGIN_NOT = 0;
        int USER_LOGIN_HALF = 1;
        int USER_LOGIN_COMPLETE = 2;
    }

    /**
     * Payload keys for notifications. NOTIFICATION_TYPE has the same string as the outer TYPE, and
     * WEB_URL matches the outer WEB_URL, so either name reads the same entry.
     */
    interface Notification {
        String VERSION = "version";
        String NOTIFICATION_TYPE = "type";
        String WEB_URL = "web_url";
        String IS_WEB_VIEW = "is_web_view";

        // Type
        interface Type {
            /**
             * Eight distinct type codes, 1 through 8, with no gaps.
             */
            int OPEN_RESULT_PAGE = 1;
            int OPEN_POST_RESULT = 2;
            int OPEN_STUDY_PAGE = 3;
            int OPEN_TIMELINE_PROFILE = 4;
            int OPEN_WEB_URL = 5;
            int OPEN_WEB_VIEW_URL = 6;
            int OPEN_POST_STUDY = 7;
            int OPEN_EDITORIAL_ARTICLE = 8;
        }

        // common
        String POST_ID = "post_id";
        String USER_ID = "user_id";
        String COMMENT_ID = "comment_id";
        String ARTICLE_ID = "article_id";
        /**
         * Inside Notification this name shadows the outer CAT_ID, but both hold the same string,
         * so lookups match either way.
         */
        String CAT_ID = "cat_id";

    }

    String IMAGE = "image";
    String WEB_VIEW = "web_view";
    String ERROR_INTEGRATION = "Something went wrong, Please try later.";
    /**
     * Leading space lets it follow a number directly. For example, 50 + CURRENCY gives "50 Rs",
     * and COST_AD_FREE and BENEFITS_AD_FREE work the same way.
     */
    String CURRENCY = " Rs";
    String BENEFITS_AD_FREE = " DAYS";
    /**
     * QUE_SELECT_1 to QUE_SELECT_5 run 5 to 9 consecutively, so QUE_SELECT_n equals
     * QUE_SELECT_DIFF + n - 1. For example, QUE_SELECT_3 = 5 + 2 = 7.
     */
    int QUE_SELECT_DIFF = 5;
    int QUE_SELECT_1 = 5;
    int QUE_SELECT_2 = 6;
    int QUE_SELECT_3 = 7;
    int QUE_SELECT_4 = 8;
    int QUE_SELECT_5 = 9;
    /**
     * ACTIVE and DE_ACTIVE, like INT_FALSE and INT_TRUE further down, are a 0/1 pair.
     */
    int ACTIVE = 0;
    int DE_ACTIVE = 1;
    int ID_QUIZ = -11;
    int ID_STATE_GK = 766;
    int ID_STATE_GK_HINDI = 737;
    int ID_RATING_APP = -10;
    int ENGLISH_MOCK_TEST_ID = 6;
    int NCERT_MOCK_TEST_ID = 1972;
    int ID_PYP_PAID_MODULE = 1413;
    int ID_PYP_ADVANCE_MCQ = 1413;
    String EXAM_MASTER_ADVANCE = "Practise Test";
    String EXAM_MASTER = "Exam Master";
    String NO_DATA = "No Data";
    String NO_TEST = "";

    String TEST = "";
    String PAYMENT_BRAND_ID = "1";
    boolean IS_GOVT_JOBS_DISABLE_GK_HINDI = true;

    /**
     * 21 drawable ids from the generated R class, in the same order as CATEGORY_EXIST and
     * CATEGORY_WEB. Index 0 is mock_test and index 20 is ncert_solution.
     */
    int[] IMAGE_RES = {R.drawable.mock_test, R.drawable.ca_articles, R.drawable.current_affairs_quiz,
            R.drawable.govt_jobs, R.drawable.editorial, R.drawable.important_notes, R.drawable.gk, R.drawable.english,
            R.drawable.aptitude, R.drawable.reasoning, R.drawable.gk_tricks, R.drawable.maths_tricks,
            R.drawable.english_tricks, R.drawable.previous_asked_question, R.drawable.news, R.drawable.pdf_section,
            R.drawable.railway_rrb, R.drawable.bank, R.drawable.ssc_h, R.drawable.ncert_book,R.drawable.ncert_solution};

    // Stats
    int STATS_VERSION_CODE_OFFLINE = 3; // 3 for offline
    /**
     * C-style array syntax, equivalent to String[]. It holds a single package name.
     */
    String statsEnabledPackages[] = {"gk.currentaffairs.india"};
    String COMPANY_NAME = "Company_Name";
    int NATIVE_AD_LIST_POSITION = 2;
    String MINIMUM_DATE_FOR_ARTICLE_PICKER = "2019-Jun-01";
    String DATA = "data";
    String ALL_FILES_MESSAGE = "Show All Files";
    String DOWNLOAD_MESSAGE = "Show Only Downloaded Files";
    /**
     * Items are separated by <br><br>, so the text needs HTML rendering. Points 1 to 3 describe
     * the same rules that DEFAULT_TEST_TIME, DEFAULT_QUEST_MARKS and DEFAULT_NEGATIVE_MARKS
     * encode.
     */
    String DEFAULT_INSTRUCTION = "1. Unlimited Test Time. Test Timer starts from 0<br><br>" +
            "2. Each question is of 1 marks.<br><br>" +
            "3. No Negative Marking<br><br>" +
            "4. You can view your Score & Rank after submitting the test.<br><br>" +
            "5. Rank is calculated on the basis of Marks Scored & Time";

    /**
     * Defaults are held as strings, so readers must parse them before doing arithmetic. "0"
     * negative and "1" per question match points 3 and 2 of DEFAULT_INSTRUCTION.
     */
    String DEFAULT_NEGATIVE_MARKS = "0";
    String DEFAULT_QUEST_MARKS = "1";

    String DEFAULT_TEST_TIME = "0"; // unlimited
    String DEFAULT_TEST_MARKS = "0";
    String GET_CONTENTS_BY_NEXT_OR_PREVIOUS_DATE = "get-contents-by-next-or-previous-date";

    String ERROR_MESSAGE_ADD_POINT = "Please select points";

    String DATABASE_NAME_ENG_HINDI = "dictionary_eng_hindi";
    String ERROR_MESSAGE_DICTIONARY = "This word definition we can't find in our server. we will update definition of this word very soon";
    /**
     * Ends with a parameter separator, so further query parameters can be appended with no extra
     * character.
     */
    String DICTIONARY_URL = "https://translate.google.co.in/#view=home&op=translate&sl=auto&";
    String TRANS_WORD = "trans_word";
    /**
     * Source-target language pairs that mirror each other: TRANS_TYPE_ENG runs English to Hindi
     * and TRANS_TYPE_HIN the reverse.
     */
    String TRANS_TYPE_ENG = "en-hi";
    String TRANS_TYPE_HIN = "hi-en";
    String SEARCH = "Search";
    String QUERY = "query";

    String SOLUTION = "solution";
    String TITLE = "Title";
    String PROPERTY = "property";
    String FILE_PATH = "file_path";
    int VIDEO_CONTENT_ID = 3;

    int DATABASE_VERSION = 33;
    String DATE_TIME = "date";
    String DATE_VISIBILITY = "date_visibility";

    String CAT_SERVER_DATA = "cat_server_data";

    String TEST_ID = "test_id";
    String PREF_ID = "pref_id";
    String USER_EMAIL = "user_email";

    String PREF_LANGUAGE_SETTING = "pref_lang_eng";
    String PAID_QUESTIONS_LANG = "paid_lang_eng";

    /**
     * Attempt states 0 to 2. The paid-question states below use 6, 7 and 10, so the two groups
     * never share a value.
     */
    int QUE_NOT_ATTEMPTED = 0;
    int QUE_ATTEMPTED_CORRECT = 1;
    int QUE_ATTEMPTED_WRONG = 2;

    int PAID_QUE_VISIT = 7;
    int PAID_QUE_NOT_VISIT = 6;
    int PAID_QUE_REVIEW = 10;

    String CATEGORY_TYPE = "Category_Type";
    String TAB_SELECTED = "tab_selected";

    String CATEGORY = "Category";
    String FROM_ACTIVITY = "fromActivity";

    int CAT_ID_QUOTE = 9;
    int CAT_ID_WORD = 8;

    int CAT_ID_PRACTICE_EXERCISE = 7552;

    int CAT_ID_PDF_COURSE = 7456;

    int CAT_ID_DAILY_USE_SENTENCE = 7533;
    int CAT_ID_Tips_Tricks = 1784;
    int CAT_ID_Synonym_Antonym = 10;
    int CAT_ID_Lesson = 11;
    String ACTIVITY_DAILY_VOCAB = "daily_vocab";
    String ACTIVITY_GRAMMAR_DES = "grammar_des";

    int RESULT_PDF = 1991;


    String VERSIONING = "";


    /**
     * 21 flags aligned with IMAGE_RES. Only indexes 10, 11, 12 and 14 are 0, so, for example,
     * index 10 (gk_tricks) is 0 here and 1 in CATEGORY_WEB.
     */
    int CATEGORY_EXIST[] = {1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 0,
            0, 0, 1, 0, 1, 1, 1, 1, 1, 1};
    /**
     * 21 flags aligned with IMAGE_RES. The 1s are at index 3 and indexes 5 through 15, and the
     * last five, 16 to 20, are 0.
     */
    int CATEGORY_WEB[] = {0, 0, 0, 1, 0,
            1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 0, 0, 0, 0, 0};


    String DEVICE_ID = "device_id";

    String USER_AUTO_ID = "user_auto_id";
    String DEVICE_TYPE_ID = "1";
    String OFFER_DAYS = "Days Pass";
    String APP_ID = "app_id";

    /**
     * Service codes "1" to "7" are held as strings, not ints, so comparisons must use string
     * equality.
     */
    String SERVICE_SUBSCRIBE = "1";
    String SERVICE_ADS = "2";
    String SERVICE_POINT = "3";
    String SERVICE_PACKAGE_MOCK_TEST = "4";
    String SERVICE_PACKAGE_SUB_TEST = "5";
    String SERVICE_MOCK_TEST = "6";
    String SERVICE_SUB_TEST = "7";

    int RV_POINTS = 1;


    String EMAIL_HELP_SUPPORT = "help@learnsite.example";

    String downloadDirectory = "GK Current Affairs";

    String POSITION = "position";
    /**
     * 999,999,999 fits in an int, but the long type lets it be compared with long values without a
     * cast.
     */
    long MAX_VALUE = 999999999L;
    String DES = "des";
    String AMOUNT = "amount";
    String BOOKID = "bookid";


    String YANDEX_TRANSLATE = "yandex";
    String DEEP_LINK_URL = "https://www.learnsite.example/gkcurrentaffairs";
    int NOTIFICATION_DEFAULT = 0;
    int NOTIFICATION_OPEN_ARTICLE = 2;
    int NOTIFICATION_OPEN_WEB_URL = 3;
    int NOTIFICATION_OPEN_PLAY_STORE = 4;
    int NOTIFICATION_API_URL = 1;
    String IMAGE_URL = "image_url";
    String WORD = "word";
    String SOUND = "sound";
    String CORRECT_ANS = "correct_ans";
    String WRONG_ANS = "wrong_ans";
    String COUNT_QUE = "que";


    int CLICK_ARTICLE = 0;
    int CLICK_SHARE = 1;
    int CLICK_SAVE = 2;
    /**
     * Both start with an underscore so they can be appended to a label. For example, "Quiz" +
     * CLICK_ITEM_ARTICLE gives "Quiz_Click_Article".
     */
    String CLICK_ITEM_ARTICLE = "_Click_Article";
    String SWIPE_ITEM_ARTICLE = "_Swipe_Article";
    String LEADER_BOARD_POLICY = "https://learnsite.example/lederboard-privacy-policy";

    String WEB_URL = "web_url";
    int NOTIFICATION_OPEN_WEB_URL_OUTER = 14;
    int NOTIFICATION_VERSION_1 = 5;
    int SLIDER_TIME = 8000;

    int INTENT_LOGIN = 1000;

    String NOTIFICATION_VERSION_1_TYPE = "nv_one";

    /**
     * Version-1 notification actions are numbered 1 through 11 without gaps. They are separate
     * from the codes in Notification.Type.
     */
    int NOTIFICATION_VERSION_1_HOME_LIST_CLICK = 1;
    int NOTIFICATION_VERSION_1_OPEN_ARTICLE = 2;
    int NOTIFICATION_VERSION_1_PAID_HOME_PAGE = 3;
    int NOTIFICATION_VERSION_1_PAID_OPEN_PACKAGE = 4;
    int NOTIFICATION_VERSION_1_OPEN_MOCK_LIST = 5;
    int NOTIFICATION_VERSION_1_OPEN_OLIVE_BOARD = 6;
    int NOTIFICATION_VERSION_1_OPEN_CATEGORY_LIST = 7;
    int NOTIFICATION_VERSION_1_OPEN_CATEGORY_ARTICLE = 8;
    int NOTIFICATION_VERSION_1_OPEN_VIDEO_MODULE = 9;
    int NOTIFICATION_VERSION_1_USER_SELECT_ARTICLE = 10;
    int NOTIFICATION_VERSION_1_USER_SELECT_MOCK_LIST = 11;


    int MOCK_CONTENT_ID_BELOW_DIRECTION = 143317;


    int TIME_MILLI_LENGTH = 13;


    String COST_AD_FREE = " Points";

    /**
     * Four distinct ad layout codes, 0 to 3.
     */
    int ADS_BANNER = 0;
    int ADS_NATIVE_MED = 1;
    int ADS_NATIVE_LARGE = 2;
    int ADS_NATIVE_SMALL = 3;

    /**
     * Equals the number of ADS_NATIVE_* codes declared above, 1 through 3.
     */
    int NATIVE_ADS_TOTAL_COUNT = 3;

    int NATIVE_ADS_COUNT_MEDIUM = 8;
    int NATIVE_ADS_COUNT_LARGE = 4;
    int NATIVE_ADS_COUNT_SMALL = 8;

    int NATIVE_ADS_ID = 0;
    int POSITION_MARGIN_MIDDLE = 6;

    String GLOBAL_RESULT = "global_result";
    int INT_FALSE = 0;
    int INT_TRUE = 1;

    // Script evaluated in a WebView that reports the selected text through an alert
    String JS_TEXT_SELECTION_FUNC = "(function highlightText() {var selection = null;if (window.getSelection) {selection = window.getSelection;} else if (window.document.getSelection){selection = window.document.getSelection;}if (!selection()) return '';var sel_text = selection();window.alert(sel_text);return '';})()";

    String articleId = "articleId";
    /**
     * These match the SQL ORDER BY keywords, so either can be appended as-is after a sort column.
     */
    String ascOrder = "ASC";
    String descOrder = "DESC";
    String imageName = "imagename";
    boolean isColorFromJava = false;
    String wordname = "wordname";

}
