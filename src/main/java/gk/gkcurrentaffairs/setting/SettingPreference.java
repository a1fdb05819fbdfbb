package gk.gkcurrentaffairs.setting;

import android.content.Context;

import java.util.HashMap;

import gk.gkcurrentaffairs.util.AppPreferences;

/**
 * The category ids of the app's sections, by name, and the user's language setting (English or
 * Hindi), which picks the language of what the app asks the server for.
 */
public class SettingPreference {
    /**
     * The keys below live in the default shared preferences that AppPreferences and SharedPrefUtil
     * also use, so their names must not collide with keys there.
     */
    private static final String LANGUAGE_ENGLISH = "language_english";
    private static final String EXAM_MASTER_KEY = "Exam Master";
    private static final String JE_EXAM_KEY = "SSC JE Exam";

    /**
     * The lists in IDS reuse these ids: MOCK_CAT_ID starts with 5 (MOCK_ID), and
     * dailyBoosterIdArray {1, 12, 2, 553} is CAA_ID, CAQ_ID, GOVT_JOBS_ID and ID_EDITORIAL.
     * Changing an id here means changing it there too.
     */
    private static final HashMap<String, Integer> ID = new HashMap<>();
    private static final HashMap<String, int[]> IDS = new HashMap<>();

    static {
        ID.put("CAA_ID", 1);
        ID.put("GOVT_JOBS_ID", 2);
        ID.put("IMP_NOTES_ID", 3);
        ID.put("MOCK_ID", 5);
        ID.put("PRE_ASK_QUE_ID", 7);
        ID.put("SSC_ID", 8);
        ID.put("BANK_ID", 9);
        ID.put("RRB_ID", 10);
        ID.put("PDF_SEC_ID", 11);
        ID.put("CAQ_ID", 12);
        ID.put("ID_IMP_UPDATES", 13);
        ID.put("ID_EDITORIAL", 553);

        IDS.put("NOTES_CAT_ID", new int[]{20, 21, 22, 23});
        IDS.put("MOCK_CAT_ID", new int[]{5, 30, 31});
        IDS.put("dailyBoosterIdArray", new int[]{1, 12, 2, 553});
        IDS.put("examTargetQueIdArray", new int[]{5, 7, 30, 31});
        IDS.put("pdfCoursesIdArray", new int[]{11, 40});
        IDS.put("pypIdArray", new int[]{7, 41});
        IDS.put("examMasterIdArray", new int[]{8, 9, 10});
        IDS.put("ncertIdArray", new int[]{50, 51});
        IDS.put("easyLearningIdArray", new int[]{20, 21, 3});
        IDS.put("stateIdArray", new int[]{60, 61});
    }

    /**
     * The id of a named category; 0 for an unknown name.
     */
    public static int getId(String key) {
        Integer id = ID.get(key);
        // A missing key gives null, and unboxing null would throw, so it becomes 0.
        return id == null ? 0 : id;
    }

    /**
     * The language is read but doesn't change the result.
     */
    public static int[] getIds(Context context, String key) {
        return getIds(isLanguageEnglish(context), key);
    }

    /**
     * The ids of a named list of categories; null for an unknown name. Both languages share them.
     */
    public static int[] getIds(boolean isEnglish, String key) {
        // This returns the stored array itself, so a caller that writes into it changes the list
        // for every later caller.
        return IDS.get(key);
    }

    /**
     * The sections below belong to the exam apps' home; this app has none of them.
     */
    public static String[] getTitles(boolean isEnglish, String key) {
        return null;
    }

    public static int[] getImages(boolean isEnglish, String key) {
        return null;
    }

    public static int[] getTypes(boolean isEnglish, String key) {
        return null;
    }

    public static boolean[] getSubCat(boolean isEnglish, String key) {
        return null;
    }

    public static boolean[] getWebView(boolean isEnglish, String key) {
        return null;
    }

    public static String[] getHost(boolean isEnglish, String key) {
        return null;
    }

    public static String getExamMasterKey() {
        return EXAM_MASTER_KEY;
    }

    public static String getJEExamKey() {
        return JE_EXAM_KEY;
    }

    public static boolean isLanguageEnglish(Context context) {
        // With nothing stored this is true, so a fresh install counts as English.
        return AppPreferences.getSharedPreferenceObj(context).getBoolean(LANGUAGE_ENGLISH, true);
    }

    public static void setLanguageEnglish(Context context, boolean isEnglish) {
        AppPreferences.setBoolean(context, LANGUAGE_ENGLISH, isEnglish);
    }
}
