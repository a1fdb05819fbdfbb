/*
 * Shared constants for the paid library: bundle and intent keys, display labels, endpoints,
 * numeric codes and preference keys. Fields of an interface are implicitly public, static and
 * final, so any class reads them as AppConstant.NAME.
 */
package gk.mokerlib.paid.util;

public interface AppConstant {
    String IMAGE = "image";
    String URL = "url";
    String DATA = "data";
    String VISITED = "Visited";
    String UN_ATTEMPTED = "Unattempted";
    String CORRECT_ANSWER = "Correct Answer";
    String CORRECT = "Correct";
    String INCORRECT = "Incorrect";
    String CATEGORY = "Category";
    String TITLE = "Title";
    /**
     * Used as the message of the exception that TaskBookmarkFetch passes to onError when no
     * bookmarks come back.
     */
    String NO_DATA = "No data";
    String CAT_DATA = "cat_data";
    String CAT_ID = "cat_id";
    String HOST_TEST = "host_test";
    String LIST = "list";
    String LIST2 = "list2";
    String APP_UPDATE = ".app_update";
    String EMAIL_HELP_SUPPORT = "help@mockapp.example";
    String HOST_DOMAIN = "https://mockapp.example/";
    String URL_PDF_DOWNLOAD = "http://203.0.113.10/public/v2/android/download-pdf/";
    String URL_PDF_OPEN = "http://203.0.113.10/public/v1/android/govtjobs/show-pdf/";
    int RV_POINTS = 1;
    String TYPE = "type";
    String POSITION = "position";
    String SHOULD_LOAD = "should_load";
    String ADVANCE_MCQ = "advance_mcq";
    String MOCK_ID = "mock_id";
    /**
     * RESULT_PAUSE, RESULT_SUBMIT and RESULT_WAIT_FOR_SUBMIT are 0, 1 and 2. RESULT_SUBMIT shares
     * the value 1 with several unrelated constants in this interface, so compare these codes only
     * against each other.
     */
    int RESULT_PAUSE = 0;
    int RESULT_SUBMIT = 1;
    int RESULT_WAIT_FOR_SUBMIT = 2;
    int RESULT_PDF = 1991;
    int QUE_MAX_COUNT = 5;
    int ADS_BANNER = 0;
    int NATIVE_ADS_ID = 0;
    int PAID_QUE_NOT_VISIT = 20;
    int PAID_QUE_VISIT = 7;
    int PAID_QUE_REVIEW = 10;
    /**
     * QUE_TYPE_DEFAULT and QUE_TYPE_OPTIONAL are both 1, so a check against either one matches the
     * same questions.
     */
    int QUE_TYPE_DEFAULT = 1;
    int QUE_TYPE_OPTIONAL = 1;
    int QUE_TYPE_SUBJECTIVE = 2;
    int QUE_TYPE_MULTI_CHOICE = 3;
    int SLIDER_TIME = 8000;
    boolean IS_ADS_ENABLED = true;
    long MAX_VALUE = 999999999;
    String PREF_PROFILE_SETTING = "advance_mcq_pref_profile";
    String SERVICE_MOCK_TEST = "6";
    String SERVICE_SUBSCRIBE = "1";
    int INTENT_EXAM_UPDATE = 1012;
    String SECTION_NAME = "sectionName";
    String IS_PRACTICE_TEST = "IS_PRACTICE_TEST";
    String PAID_QUESTIONS_LANG = "paid_lang_eng";
    String PREF_LANGUAGE_SETTING = "pref_lang_eng";
    String IS_FIRST_PAID_EXAM_SELECT = "IS_FIRST_PAID_EXAM_SELECT";
    String IS_FIRST_PAID_LOGIN = "IS_FIRST_PAID_LOGIN";
    String downloadDirectory = "GK Current Affairs";
    int POSITION_MARGIN_MIDDLE = 6;
    String VERSIONING = "";
    String CLICK_ITEM_ARTICLE = "_Click_Article";
    /**
     * This is an HTML fragment rather than plain text, so it must be shown in a view that renders
     * HTML for the gray styling to appear.
     */
    String MULTI_MCQ_ANSWER_MSG = "<p style=\"color:Gray\"> *This question may have multiple correct answers</p>";
    int INT_TRUE = 1;
    int INT_FALSE = 0;
    String LEADER_BOARD_POLICY = "https://mockapp.example/lederboard-privacy-policy";
    String OFFER_DAYS = "Days Pass";

    /**
     * Keys under which PaidLoginDetail stores the signed-in user's fields in AppPreferences. A
     * nested interface is implicitly static, so these read as AppConstant.SharedPref.NAME.
     */
    interface SharedPref {
        String IS_PAID_MCQ_SETTINGS = "IS_PAID_MCQ_SETTINGS";
        String IS_LOGIN_COMPLETE = "mcqIsLoginComplete";
        String PARENT_ID = "parent_id";
        String USER_ID = "mcqUserId";
        String USER_FIREBASE_ID = "firebaseUserId";
        String USER_ID_AUTO = "auto_id";
        String USER_POINTS = "userPoints";
        String USER_EMAIL = "userEmail";
        String USER_PHOTO_URL = "photoUrl";
        String USER_NAME = "userName";
        String USER_UID = "userUid";
    }
}
