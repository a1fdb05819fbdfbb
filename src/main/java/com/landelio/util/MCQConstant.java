/*
 * Holds the SDK's shared constants: user-facing messages, intent extra keys, API action names,
 * numeric codes and shared preference keys, grouped into nested interfaces where they form a set.
 * Fields of an interface are implicitly public static final, and these String and int values are
 * compile-time constants, so code such as MCQBaseTemplate's switch can use them as case labels and
 * MCQClassUtil can compare design types against them directly.
 */
package com.landelio.util;

public interface MCQConstant {

    String PLAY_STORE_URL = "http://play.google.com/store/apps/details?id=";
    String BUG_REPORT_EMAIL_MESSAGE = "Please enter the email id.";
    String BUG_REPORT_MESSAGE = "Please enter the error details.";
    String BUG_REPORT_SUBMIT_MESSAGE = "Your Report is submitted successfully";
    String TEST_ATTEMPTED = "Attempted";
    String TEST_RESUMED = "Resumed";
    String TEST_CAN_NOT_CHANGE_ANSWER = "You cannot change your answer.";
    String TEST_NO_PREVIOUS_QUESTION = "There is no previous Questions.";
    String TEST_SOLUTION = "Solution";
    String TEST_NO_EXPLANATION = "No Explanation";
    String ERROR_LOADING_TEST_MESSAGE = "Error in Mock Test. please open the other Test.";
    String INVALID_RESPONSE = "invalid response";
    String ERROR_DOWNLOADING = "Error in downloading";
    String NO_INTERNET_CONNECTION = "No internet connection. ";
    String ERROR_IN_FETCHING_DATA = "Error in fetching data. Please try after sometime.";
    String ERROR_PLEASE_TRY_LATER = "Error, please try later.";
    String GET_SUB_CAT_INFO_BY_CAT_ID = "get-sub-cat-info-by-cat-id";
    String DOWNLOAD_LATEST_TEST_BY_GRAND_CAT_ID = "download-latest-test-by-grand-cat-id";
    String INVALID_INPUT_PARAMS = "Error: MCQ-001 Invalid Input Params";
    String INVALID_HOST = "Error: MCQ-002 Invalid Host";
    String HOST_DOMAIN = "https://mcq-host.example/";
    String INVALID_CAT_PROPERTY = "Invalid category property";
    String CORRECT = "Correct";
    String INCORRECT = "Incorrect";
    String TAG_CATEGORY_LIST = "Category";
    String TAG_CATEGORY_RESULT = "Result";
    String TAG_CATEGORY_LATEST = "Latest";

    String TAG_RESULT_GAME_SUCCESS_MESSAGE = "Congrats , You have unlocked the new level";
    String TAG_RESULT_GAME_ERROR_MESSAGE = "Sorry, This feature is not available on this.";
    String VISITED = "Visited";
    String DATA = "data";
    String SUCCESS = "Success";
    String NO_DATA = "No Data";
    String CATEGORY_OFFLINE = "Category Offine";
    /**
     * Intent extra keys; sender and receiver must use the same constant, as MCQClassUtil does when
     * it puts TEST_PROPERTY and CAT_PROPERTY.
     */
    String TEST_PROPERTY = "test_property";
    String CAT_PROPERTY = "cat_property";
    String CAT_ID = "cat_id";
    String HOST = "host";
    String QUESTION = "question";
    String POSITION = "position";
    String IS_PLAY = "is_play";
    String IS_MULTIPLE = "is_multiple";
    String LEADER_BOARD_PRIVACY_POLICY = "Leader Board Privacy Policy";
    String USER_ID = "user_id";
    String QUESTION_ID = "question_id";
    String IS_PICKER = "is_picker";
    String TITLE = "Title";

    /**
     * Concatenated from HOST_DOMAIN at compile time, so changing the domain moves this page as
     * well.
     */
    String LEADER_BOARD_POLICY = HOST_DOMAIN + "lederboard-privacy-policy";

    String LEADER_BOARD_RANK_HEADER = "RANKING - ";
    String LEADER_BOARD_RANK_HEADER_MESSAGE = "Total User : ";
    String LEADER_BOARD_USER_NAME = "User";
    String LEADER_BOARD_NO_RANKING_MESSAGE = "No Ranking this month yet.";
    /**
     * Test defaults are kept as strings: one mark per question, and zero for negative marks, total
     * marks and time.
     */
    String DEFAULT_NEGATIVE_MARKS = "0";
    String DEFAULT_QUEST_MARKS = "1";
    String DEFAULT_TEST_MARKS = "0";
    String DEFAULT_TEST_TIME = "0";
    String PERFORMANCE = "Performance";
    /**
     * The steps are separated by HTML <br> tags rather than newlines.
     */
    String DEFAULT_INSTRUCTION = "1. Unlimited Test Time. Test Timer starts from 0<br><br>2. Each question is of 1 marks.<br><br>3. No Negative Marking<br><br>4. You can view your Score & Rank after submitting the test.<br><br>5. Rank is calculated on the basis of Marks Scored & Time";
    int MCQ_PLAY_MIN_MARKS = 37;
    int MCQ_TIme = 19;
    String LOGIN_OPEN_FIRST = "login_open_first";
    int TRUE = 1;
    int FALSE = 0;

    /**
     * Per-question attempt states; the not-attempted state is 0, so an int that was never set
     * reads as not attempted.
     */
    int QUE_NOT_ATTEMPTED = 0;
    int QUE_ATTEMPTED_CORRECT = 1;
    int QUE_ATTEMPTED_WRONG = 2;
    int QUE_ATTEMPTED_SKIP = 3;

    /**
     * CATEGORY_TYPE_MOCK is the fallback design passed to MCQClassUtil.getMCQDesignType;
     * CATEGORY_TYPE_MOCK_WITH_HEADER selects the header category screen and the header theme
     * resources.
     */
    interface Category {
        int CATEGORY_TYPE_MOCK = 7;
        int CATEGORY_TYPE_MOCK_WITH_HEADER = 1009;
    }

    /**
     * A long made of nine nines, unrelated to Long.MAX_VALUE.
     */
    long MAX_VALUE = 999999999;
    int MOCK_CONTENT_ID_BELOW_DIRECTION = 143317;
    int PLAY_MENU_DETAIL = 6;
    int ADS_BANNER = 0;
    int POSITION_MARGIN_MIDDLE = 6;

    interface HomeAdapter {
        String GET_QUIZ = "Get Quiz";
        String RESULT = "Result";
        String ATTEMPT = "Attempt";
        String RESUME = "Resume";
        String NOT_ATTEMPTED = "Not Attempted";
    }

    interface ActionType {
        int TYPE_MCQ_INSTRUCTION = 1;
        int TYPE_MCQ_OPEN = 0;
        int TYPE_MCQ_SOLUTION = 2;
        int TYPE_MCQ_RANK = 3;
    }

    String RESULT_PROPERTY = "result_property";
    int DATABASE_VERSION = 33;
    int DEFAULT_MAX_COUNT_HISTORY_OLD_RECORDS = 500;

    interface SharedPref {
        /**
         * Each user key has the PREFIX text written out in full rather than built from PREFIX; the
         * last three keys have no prefix at all.
         */
        String PREFIX = "mcq_sdk_";
        String USER_ID = "mcq_sdk_UserId";
        String USER_FIREBASE_ID = "mcq_sdk_UserFirebaseId";
        String USER_NAME = "mcq_sdk_UserName";
        String USER_EMAIL = "mcq_sdk_EmailId";
        String USER_PHOTO_URL = "mcq_sdk_PhotoUrl";
        String IS_LOGIN_COMPLETE = "mcq_sdk_IsLoginComplete";
        String PRIVACY_POLICY = "privacy_policy";
        String DB_VERSION = "DB_VERSION";
        String DB_NAME = "DB_NAME";
    }
}
