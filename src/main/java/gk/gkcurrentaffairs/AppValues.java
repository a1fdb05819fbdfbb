/*
 * Static tables of parallel arrays, one group per home section: within a group the same index in
 * each array describes the same entry, so every array of a group must keep the same length and
 * order, and adding or moving an entry means editing all of them together. Nothing here is
 * computed; the values are read as they stand.
 */
package gk.gkcurrentaffairs;

/**
 * The app's own home sections: for each, the titles, images, screen types (see
 * SupportUtil.getCatClass), whether a category has sub-categories and whether its articles open
 * as web pages, index by index; their ids come from SettingPreference. AppData also reads
 * boolean arrays of this class by name.
 */
public class AppValues {

    /**
     * Example, index 1: Current Affairs Quiz with the current_affairs_quiz image, type 12, no
     * sub-categories and not opened as a web page; dailyBoosterCatAnsShowOrNot exists only for
     * this group, one flag per entry, all true.
     */
    public static final String[] dailyBoosterTitleArray = {"Current Affairs", "Current Affairs Quiz", "Govt Jobs", "Editorial"};
    public static final int[] dailyBoosterImageArray = {R.drawable.ca_articles, R.drawable.current_affairs_quiz, R.drawable.govt_jobs, R.drawable.editorial};
    public static final int[] dailyBoosterTypeArray = {8, 12, 8, 8};
    public static final boolean[] dailyBoosterCatExistArray = {true, false, true, false};
    public static final boolean[] dailyBoosterWebViewArray = {true, false, false, true};
    public static final boolean[] dailyBoosterCatAnsShowOrNot = {true, true, true, true};

    /**
     * All four entries share type 7, have sub-categories and never open as web pages, so they
     * differ only by title and image.
     */
    public static final String[] examTargetQueTitleArray = {"Mock Test", "Previous Asked Questions", "Aptitude", "Reasoning"};
    public static final int[] examTargetQueImageArray = {R.drawable.mock_test, R.drawable.previous_asked_question, R.drawable.aptitude, R.drawable.reasoning};
    public static final int[] examTargetQueTypeArray = {7, 7, 7, 7};
    public static final boolean[] examTargetQueCatExistArray = {true, true, true, true};
    public static final boolean[] examTargetQueWebViewArray = {false, false, false, false};

    /**
     * The two entries take different types, 10 and 14, and neither has sub-categories.
     */
    public static final String[] pdfCoursesTitleArray = {"PDF Section", "News Papers"};
    public static final int[] pdfCoursesImageArray = {R.drawable.pdf_section, R.drawable.news};
    public static final int[] pdfCoursesTypeArray = {10, 14};
    public static final boolean[] pdfCoursesCatExistArray = {false, false};
    public static final boolean[] pdfCoursesWebViewArray = {false, false};

    public static final String[] pypTitleArray = {"Previous Year Papers", "Solved Papers"};
    public static final int[] pypImageArray = {R.drawable.previous_asked_question, R.drawable.important_notes};
    public static final int[] pypTypeArray = {11, 11};
    public static final boolean[] pypCatExistArray = {true, true};
    public static final boolean[] pypWebViewArray = {false, false};

    /**
     * This group also has examMasterImageArraySSC, a second image set that differs only at index
     * 0, and examMasterHostArray, one host key string per entry, here the same for all three.
     */
    public static final String[] examMasterTitleArray = {"SSC", "Bank", "Railway"};
    public static final int[] examMasterImageArray = {R.drawable.ssc_h, R.drawable.bank, R.drawable.railway_rrb};
    public static final int[] examMasterImageArraySSC = {R.drawable.ic_ssc_aptitude, R.drawable.bank, R.drawable.railway_rrb};
    public static final int[] examMasterTypeArray = {21, 21, 21};
    public static final boolean[] examMasterCatExistArray = {true, true, true};
    public static final boolean[] examMasterWebViewArray = {false, false, false};
    public static final String[] examMasterHostArray = {"gk_main_host", "gk_main_host", "gk_main_host"};

    public static final String[] ncertTitleArray = {"NCERT Books", "NCERT Solutions"};
    public static final int[] ncertImageArray = {R.drawable.ncert_book, R.drawable.ncert_solution};
    public static final int[] ncertTypeArray = {13, 13};
    public static final boolean[] ncertCatExistArray = {true, true};
    public static final boolean[] ncertWebViewArray = {false, false};

    /**
     * Mixed types: the two tricks entries are type 9 with sub-categories, while Important Notes at
     * index 2 is type 16 without them.
     */
    public static final String[] easyLearningTitleArray = {"GK Tricks", "Maths Tricks", "Important Notes"};
    public static final int[] easyLearningImageArray = {R.drawable.gk_tricks, R.drawable.maths_tricks, R.drawable.important_notes};
    public static final int[] easyLearningTypeArray = {9, 9, 16};
    public static final boolean[] easyLearningCatExistArray = {true, true, false};
    public static final boolean[] easyLearningWebViewArray = {false, false, false};

    public static final String[] stateTitleArray = {"State GK", "State Current Affairs"};
    public static final int[] stateImageArray = {R.drawable.gk, R.drawable.ca_articles};
    public static final int[] stateTypeArray = {8, 8};
    public static final boolean[] stateCatExistArray = {true, true};
    public static final boolean[] stateWebViewArray = {false, false};

    /**
     * These two image arrays stand alone, with no title, type or flag arrays beside them; each
     * holds four drawables.
     */
    public static final int[] GOVT_JOBS_SUB_CAT = {R.drawable.govt_jobs, R.drawable.bank, R.drawable.railway_rrb, R.drawable.ssc_h};
    public static final int[] GK_NOTES_SUB_CAT = {R.drawable.gk, R.drawable.english, R.drawable.gk_tricks, R.drawable.important_notes};
}
