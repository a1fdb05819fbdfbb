/*
 * Shared integer codes and request names: category type codes, slider action kinds, test series
 * ids, web content types and server request names. The category type and web content codes here
 * are pairwise distinct, so one switch can use them together. The SLIDER_ values and the test
 * series ids are separate families that reuse small numbers.
 */
package gk.gkcurrentaffairs.util;

public interface Constants {
    /**
     * The small category codes, from 7 to 38, are the values stored in the type arrays of
     * AppValuesGlobal.
     */
    int CATEGORY_TYPE_QUOTES = 37;

    int CATEGORY_TYPE_MOCK = 7;

    int CATEGORY_TYPE_MOCK_ARTICLE = 9;

    int CATEGORY_TYPE_MOCK_ARTICLE_ONLY = 16;

    int CATEGORY_TYPE_ARTICLE = 8;

    int CATEGORY_TYPE_CALENDER = 12;

    int CATEGORY_TYPE_PDF = 10;

    int CATEGORY_TYPE_NCERT_CLASS = 13;

    int CATEGORY_TYPE_NEWS = 14;

    int CATEGORY_TYPE_CATEGORY_GRID = 15;

    int CATEGORY_TYPE_CLASSES_NCERT = 1017;

    int CATEGORY_TYPE_CATEGORY_LIST = 17;

    int CATEGORY_TYPE_PAID = 31;

    int CATEGORY_TYPE_MOCK_ARTICLE_PDF = 11;

    int CATEGORY_TYPE_IMPORTANT_UPDATES = 18;

    int CATEGORY_TYPE_ARTICLE_HEADER = 20;

    int CATEGORY_TYPE_MOCK_HEADER = 19;

    int CATEGORY_TYPE_SUB_CATEGORY = 21;

    /**
     * Codes from 1001 upward are kept clear of the small server-style codes above.
     */
    int LATEST_BOOKS = 1001;

    /**
     * Request names in the same hyphenated form as "get-user-rank", which MockTestRankUtil sends
     * through ConfigManager.getData.
     */
    String GET_SUB_CAT_TREE = "get-subcategories-tree";
    String GET_HOME_PAGE_EXTRA_DATA_V2 = "get-home-page-extra-data-v2";
    String DOWNLOAD_MOCK_TEST = "download-mock-test";

    String PREVIOUS_PAPER_SINGLE_PAGE_MCQ = "single_page_previous_mcq";

    //NOTES
    int CATEGORY_TYPE_NOTES_PRACTICE_TEST = 1002;
    int CATEGORY_TYPE_NOTES_PRACTICE_OTHER_TEST = 1003;
    int CATEGORY_TYPE_NOTES_SUBJECT = 1004;
    int CATEGORY_TYPE_SUBJECT = 1005;
    int CATEGORY_TYPE_PRACTICE_TEST = 1006;
    int CATEGORY_TYPE_MOCK_WITH_SUBCATS = 1007;
    int CATEGORY_TYPE_BOOK_PDF = 1008;
    int CATEGORY_TYPE_MOCK_WITH_HEADER = 1009;
    int CATEGORY_TYPE_ARTICLE_WITH_HEADER = 1010;

    int CATEGORY_TYPE_ARTICLE_ADVANCE_EDITORIAL = 1011;
    int CATEGORY_TYPE_ARTICLE_ADVANCE_EDITORIAL_SUB_CAT = 1012;
    int CATEGORY_TYPE_ARTICLE_ADVANCE_EDITORIAL_WEBVIEW = 1013;
    int CATEGORY_TYPE_ARTICLE_ADVANCE_EDITORIAL_SUB_CAT_WEBVIEW = 1014;

    int CATEGORY_TYPE_DPP = 1015;

    int CATEGORY_TYPE_PREVIOUS_YEAR_PAPER_JEE = 1016;

    /**
     * -1 lies outside every range defined here.
     */
    int CATEGORY_TYPE_UNKNOWN = -1;

    int CATEGORY_TYPE_PDF_BOOKS_LIST = 38;

    int TYPE_PRE_YEAR_PAPER = 1036;

    int TYPE_IMPORTANT_INFO = 1037;

    // SLIDER INFORMATION
    int SLIDER_PACKAGE = 1;

    /**
     * Slider action kinds are numbered 1 to 6 in their own family, separate from the category
     * codes.
     */
    int SLIDER_SUBSCRIPTION_PLAN_ALL = 2;

    int SLIDER_SUBSCRIPTION_PLAN_SINGLE = 3;

    int SLIDER_EXAM_PAGE = 4;

    int SLIDER_PLAY_STORE = 5;

    int SLIDER_WEB_URL = 6;

    //QUIZ
    int BANK_EXAM_TEST_SERIES_ID = 1;

    /**
     * The bank exam series id is 1, the same number as SLIDER_PACKAGE, so the two families must
     * not be mixed.
     */
    int DEFENCE_TEST_SERIES_ID = 1333;

    /**
     * The tool codes 32 to 35 and word power 36 are the values used in sliderToolsTypeArray and
     * sliderTwoTypeArray.
     */
    int CATEGORY_TYPE_TOOL_DICTIONARY = 32;
    int CATEGORY_TYPE_TOOL_TRANSLATOR = 33;
    int CATEGORY_TYPE_TOOL_SPELL_CHECKER = 34;
    int CATEGORY_TYPE_TOOL_PRONUNCIATION = 35;
    int CATEGORY_TYPE_WORD_POWER = 36;


    int CATEGORY_TYPE_CATEGORY_TABS = 1035;

    //WEB CONTENT
    int WB_CONTENT_TYPE_RESULT = 1021;
    /**
     * Web content codes run from 1021 to 1024, and the study material codes continue from 1025 to
     * 1034.
     */
    int WB_CONTENT_TYPE_DATE_SHEET = 1022;
    int WB_RESULT_PERSONAL = 1023;
    int WB_TIMETABLE_PERSONAL = 1024;

    // study material
    int WB_STUDY_BOARD_CLASS = 1025;
    int WB_STUDY_GOVT_JOB = 1026;
    int WB_STUDY_NEET_JEE = 1027;
    int WB_STUDY_DAILY_BOOSTER = 1028;
    int WB_STUDY_TOP_EXAM = 1029;
    int WB_STUDY_EXAM_MASTER = 1030;
    int WB_STUDY_COURSES_BOOKS = 1031;
    int WB_STUDY_VIDEO_OTHERS = 1032;
    int WB_STUDY_BOOKS_ADVACE_FREE_BOOK = 1033;
    int WB_STUDY_MCQ_ADVACE_PAID = 1034;

}
