/*
 * Builds and holds, in one lazily created instance, the category data that screens read:
 * per-section lists of CategoryProperty, category names loaded from the database, image resource
 * arrays, network flags and main category names. initData fills everything in a fixed order. The
 * date-flag maps come first, because each built CategoryProperty asks isCategoryDate for its date
 * flag. Then come the home page sections, then an asynchronous database load of category names,
 * then the remaining lookup maps. Section lists are built from parallel arrays by getCategoryList,
 * which turns each index into one CategoryProperty, and public setters let other code replace the
 * category name maps and the rank list later.
 */
package gk.gkcurrentaffairs.util;

import android.content.Context;
import android.util.SparseIntArray;

import com.helper.task.TaskRunner;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.AppValues;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.setting.SettingPreference;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class AppData {

    /**
     * Keys are the four category ids set up in setCategoryPropertyHashMap, each mapped to a
     * CategoryProperty built with true, and handed out as is by getCategoryPropertyHashMap.
     */
    private HashMap<Integer, CategoryProperty> categoryPropertyHashMap;
    /**
     * Filled from the database in the background by refreshCatData, so it stays null until that
     * task has run or setCategoryNames is called.
     */
    private HashMap<Integer, CategoryBean> categoryNames;
    /**
     * Filled by the same background load as categoryNames, but holds only rows whose category id
     * equals 6.
     */
    private HashMap<Integer, CategoryBean> categoryNamesEngMock;
    private HashMap<Integer, Boolean> networkQue;
    /**
     * Read by isCategoryDate; only the ids put here report true, and any other id reports false.
     */
    private HashMap<Integer, Boolean> categoryPropertyHashMapBoolean;
    /**
     * Maps a section title to its list of items. It is reused, not recreated, when the home page
     * is rebuilt, so a key from an earlier build stays unless it is overwritten.
     */
    private HashMap<String, List<CategoryProperty>> homePageDataMap;
    private HashMap<Integer, int[]> imageRes;

    private HashMap<Integer, String> mainCategoryNames;
    /**
     * Created fresh on every initData and passed to both database fetches in refreshCatData.
     */
    private SparseIntArray subCatList;
    private Context context;
    private static AppData ourInstance;
    private List<String> defaultRankList;
    /**
     * Starts empty rather than null, so getDefaultRankList falls back to the home titles until
     * setRankList supplies a non-empty list.
     */
    private List<String> rankList = new ArrayList<>();

    /**
     * Creates the single instance on first call from the application object, which also runs the
     * whole initData build; later calls return that same instance.
     */
    public static AppData getInstance() {
        if (ourInstance == null)
            ourInstance = new AppData(AppApplication.getInstance());
        return ourInstance;
    }

    private AppData(Context context) {
        this.context = context;
        initData();
    }

    /**
     * Delegates with neither a per-item see-answer array nor a host array, so every item gets
     * seeAnswerByDefault and the default host.
     */
    private List<CategoryProperty> getCategoryList(
            String[] dailyBoosterTitleArray, int[] dailyBoosterIdArray,
            int[] dailyBoosterImageArray, int[] dailyBoosterTypeArray,
            boolean[] dailyBoosterCatExist, boolean[] dailyBoosterWebview,
            boolean seeAnswerByDefault) {
        return getCategoryList(dailyBoosterTitleArray, dailyBoosterIdArray, dailyBoosterImageArray,
                dailyBoosterTypeArray, dailyBoosterCatExist, dailyBoosterWebview, seeAnswerByDefault,
                null, null);
    }

    /**
     * Delegates with a host array but no per-item see-answer array, so every item gets
     * seeAnswerByDefault.
     */
    private List<CategoryProperty> getCategoryList(String[] dailyBoosterTitleArray, int[] dailyBoosterIdArray,
                                                   int[] dailyBoosterImageArray, int[] dailyBoosterTypeArray,
                                                   boolean[] dailyBoosterCatExist, boolean[] dailyBoosterWebview,
                                                   boolean seeAnswerByDefault, String[] dailyBoosterHost) {
        return getCategoryList(dailyBoosterTitleArray, dailyBoosterIdArray, dailyBoosterImageArray,
                dailyBoosterTypeArray, dailyBoosterCatExist, dailyBoosterWebview, seeAnswerByDefault,
                null, dailyBoosterHost);
    }

    /**
     * Delegates with a per-item see-answer array but no host array, so every host falls back to
     * the default.
     */
    private List<CategoryProperty> getCategoryList(String[] dailyBoosterTitleArray, int[] dailyBoosterIdArray,
                                                   int[] dailyBoosterImageArray, int[] dailyBoosterTypeArray,
                                                   boolean[] dailyBoosterCatExist, boolean[] dailyBoosterWebview,
                                                   boolean seeAnswerByDefault, boolean[] dailyBoosterSeeAnswerArray) {
        return getCategoryList(dailyBoosterTitleArray, dailyBoosterIdArray, dailyBoosterImageArray,
                dailyBoosterTypeArray, dailyBoosterCatExist, dailyBoosterWebview, seeAnswerByDefault,
                dailyBoosterSeeAnswerArray, null);
    }

    // Reads a boolean[] field of AppValues by its name
    private boolean[] getDynamicBooleanArray(String categoryName) {
        // getField finds only public fields, and get(null) reads a static value. A missing or
        // inaccessible field is printed and yields null, which makes getCategoryList use its
        // default see-answer value instead.
        try {
            Field field = AppValues.class.getField(categoryName);
            if (field.get(null) != null)
                return (boolean[]) field.get(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns parallel arrays into one CategoryProperty per index, with position equal to that
     * index. If any of the six required arrays is null, or differs in length from the titles, the
     * result is an empty list rather than an error; for example, three titles with two ids give no
     * items. The optional see-answer and host arrays are read at the same index i but their
     * lengths are not checked, so when given they need at least as many entries as the titles.
     */
    private List<CategoryProperty> getCategoryList(
            String[] dailyBoosterTitleArray, int[] dailyBoosterIdArray,
            int[] dailyBoosterImageArray, int[] dailyBoosterTypeArray,
            boolean[] dailyBoosterCatExist, boolean[] dailyBoosterWebview,
            boolean seeAnswerByDefault, boolean[] dailyBoosterSeeAnswerArray,
            String[] dailyBoosterHostArray) {
        List<CategoryProperty> categoryList = new ArrayList<>();

        if (dailyBoosterTitleArray != null && dailyBoosterIdArray != null &&
                dailyBoosterImageArray != null && dailyBoosterTypeArray != null && dailyBoosterCatExist != null
                && dailyBoosterWebview != null) {

            int size = dailyBoosterTitleArray.length;
            if (size == dailyBoosterIdArray.length && size == dailyBoosterImageArray.length &&
                    size == dailyBoosterTypeArray.length && size == dailyBoosterCatExist.length && size == dailyBoosterWebview.length) {

                for (int i = 0; i < size; i++) {

                    CategoryProperty categoryProperty = new CategoryProperty();
                    categoryProperty.setTitle(dailyBoosterTitleArray[i]);
                    categoryProperty.setPosition(i);
                    categoryProperty.setId(dailyBoosterIdArray[i]);
                    categoryProperty.setImageResId(dailyBoosterImageArray[i]);
                    // Stores the resource's entry name alongside its id; getResourceEntryName
                    // throws Resources.NotFoundException if the id is not a valid resource.
                    categoryProperty.setImageResourceName(AppApplication.getInstance()
                            .getResources()
                            .getResourceEntryName(dailyBoosterImageArray[i]));
                    categoryProperty.setType(dailyBoosterTypeArray[i]);
                    categoryProperty.setSubCat(dailyBoosterCatExist[i]);
                    categoryProperty.setWebView(dailyBoosterWebview[i]);
                    // A null host array gives every item the host string gk_main_host.
                    categoryProperty.setHost(
                            (dailyBoosterHostArray == null) ? "gk_main_host" : dailyBoosterHostArray[i]
                    );
                    categoryProperty.setSeeAnswer(
                            (dailyBoosterSeeAnswerArray == null) ? seeAnswerByDefault : dailyBoosterSeeAnswerArray[i]);
                    // Relies on categoryPropertyHashMapBoolean already being filled, which
                    // initData ensures by calling setCategoryPropertyHashMap before building the
                    // sections; without it every item would get false.
                    categoryProperty.setDate(isCategoryDate(categoryProperty.getId()));
                    categoryList.add(categoryProperty);
                }
            }
        }
        return categoryList;
    }

    /**
     * Mutates the Daily Booster list in place and returns the same map. It acts only in SSC,
     * defence and RRB apps, and only when a section key equals the literal string Daily Booster.
     */
    private HashMap<String, List<CategoryProperty>> removeItem(HashMap<String, List<CategoryProperty>> homePageDataMap) {
        if (SupportUtil.isSSCExam(AppApplication.getInstance()) ||
                SupportUtil.isDefence(AppApplication.getInstance()) ||
                SupportUtil.isRRB(AppApplication.getInstance())) {
            try {
                // Drop the "Govt Jobs" entry at index 4 of Daily Booster for these exam apps
                if (homePageDataMap.get("Daily Booster") != null &&
                        homePageDataMap.get("Daily Booster").size() > 4 &&
                        homePageDataMap.get("Daily Booster").get(4).getTitle().equalsIgnoreCase("Govt Jobs")) {
                    // Removing index 4 shifts later items down one place, and the positions
                    // already stored in those CategoryProperty objects are not renumbered.
                    homePageDataMap.get("Daily Booster").remove(4);
                }
            } catch (Exception e) {
                // Any failure, such as a null title at index 4, is printed and the map is returned
                // unchanged.
                e.printStackTrace();
            }
        }
        return homePageDataMap;
    }

    /**
     * Both maps get the same four ids: one maps them to CategoryProperty objects, the other to
     * true for isCategoryDate. If two lookups returned the same id, the later put would replace
     * the earlier one.
     */
    private void setCategoryPropertyHashMap() {
        //for input val
        categoryPropertyHashMap = new HashMap<>();
        categoryPropertyHashMap.put(SettingPreference.getId("CAA_ID"), new CategoryProperty(true));
        categoryPropertyHashMap.put(SettingPreference.getId("GOVT_JOBS_ID"), new CategoryProperty(true));
        categoryPropertyHashMap.put(SettingPreference.getId("IMP_NOTES_ID"), new CategoryProperty(true));
        categoryPropertyHashMap.put(SettingPreference.getId("ID_EDITORIAL"), new CategoryProperty(true));

        //for output val
        categoryPropertyHashMapBoolean = new HashMap<>();
        categoryPropertyHashMapBoolean.put(SettingPreference.getId("CAA_ID"), true);
        categoryPropertyHashMapBoolean.put(SettingPreference.getId("GOVT_JOBS_ID"), true);
        categoryPropertyHashMapBoolean.put(SettingPreference.getId("IMP_NOTES_ID"), true);
        categoryPropertyHashMapBoolean.put(SettingPreference.getId("ID_EDITORIAL"), true);

    }

    public HashMap<Integer, CategoryBean> getCategoryNames() {
        return categoryNames;
    }

    public HashMap<Integer, CategoryBean> getCategoryNamesEngMock() {
        return categoryNamesEngMock;
    }

    public HashMap<Integer, CategoryProperty> getCategoryPropertyHashMap() {
        return categoryPropertyHashMap;
    }

    /**
     * Computed once and cached. The first call takes the current rank list if it has at least one
     * entry, otherwise a new list holding the home titles. The rank list is taken by reference,
     * not copied, so later edits to that same list object show here, but a later setRankList does
     * not change the cached value.
     */
    public List<String> getDefaultRankList() {
        if (defaultRankList == null) {
            if (getRankList() != null && getRankList().size() >= 1) {
                defaultRankList = getRankList();
            } else {
                defaultRankList = new ArrayList<>();
                defaultRankList.addAll(Arrays.asList(SupportUtil.getHomeTitleArray(AppApplication.getInstance())));
            }
        }

        return defaultRankList;
    }

    public HashMap<String, List<CategoryProperty>> getHomePageDataMap() {
        return homePageDataMap;
    }

    public HashMap<Integer, int[]> getImageRes() {
        return imageRes;
    }

    public HashMap<Integer, String> getMainCategoryNames() {
        return mainCategoryNames;
    }

    public HashMap<Integer, Boolean> getNetworkQue() {
        return networkQue;
    }

    public List<String> getRankList() {
        return rankList;
    }

    /**
     * Can be called again to rebuild. Every map except homePageDataMap is recreated. The database
     * reload runs asynchronously, so right after this returns the category name maps may still
     * hold old data or null.
     */
    public void initData() {
        subCatList = new SparseIntArray();
        setCategoryPropertyHashMap();
        // SSC-type apps get a smaller set of sections; in both cases the section titles come from
        // SupportUtil.getHomeTitleArray.
        if (SupportUtil.isSSCExamTypeApps(context)) {
            setHomePageSSCData();
        } else {
            setHomePageData();
        }
        refreshCatData();
        setImageRes();
        setNetworkQue();
        setMainCategoryNames();
    }

    /**
     * Returns false when the map is null or the id is unknown; otherwise it returns the stored
     * value, which is true for each id put in setCategoryPropertyHashMap.
     */
    public boolean isCategoryDate(int categoryId) {
        if (categoryPropertyHashMapBoolean != null && categoryPropertyHashMapBoolean.get(categoryId) != null)
            return categoryPropertyHashMapBoolean.get(categoryId);
        else return false;
    }

    public void refreshCatData() {
        // Runs through TaskRunner asynchronously, so this returns before the maps are set, and the
        // queries themselves go through dbHelper.callDBFunction. The two fetches split rows by
        // category id: id 6 goes to categoryNamesEngMock and every other id to categoryNames, and
        // both share subCatList.
        TaskRunner.getInstance().executeAsync(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final DbHelper dbHelper = AppApplication.getInstance().getDBObject();
                dbHelper.callDBFunction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        setCategoryNames(dbHelper.fetchCategoryData(subCatList,
                                DbHelper.COLUMN_CAT_ID + "!=6"));
                        setCategoryNamesEngMock(dbHelper.fetchCategoryData(subCatList,
                                DbHelper.COLUMN_CAT_ID + "=6"));
                        return null;
                    }
                });
                return null;
            }
        });
    }

    public void setCategoryNames(HashMap<Integer, CategoryBean> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setCategoryNamesEngMock(HashMap<Integer, CategoryBean> categoryNamesEngMock) {
        this.categoryNamesEngMock = categoryNamesEngMock;
    }

    /**
     * Needs at least nine home titles. Index 0 gets an empty list, and indexes 1 to 8 each get one
     * section built from AppValues arrays, with ids from SettingPreference. The last boolean
     * argument is the default see-answer flag: true for most sections, false for exam target
     * questions and PDF courses. Only the NCERT section passes its own host array; the others use
     * the default host.
     */
    public void setHomePageData() {
        if (homePageDataMap == null) {
            homePageDataMap = new HashMap<>();
        }
        String[] homeTitleArray = SupportUtil.getHomeTitleArray(AppApplication.getInstance());
        homePageDataMap.put(homeTitleArray[0], new ArrayList<CategoryProperty>());
        homePageDataMap.put(homeTitleArray[1], getCategoryList(
                AppValues.dailyBoosterTitleArray,
                SettingPreference.getIds(context, "dailyBoosterIdArray"),
                AppValues.dailyBoosterImageArray,
                AppValues.dailyBoosterTypeArray,
                AppValues.dailyBoosterCatExistArray,
                AppValues.dailyBoosterWebViewArray,
                true
        ));
        //exam target que
        homePageDataMap.put(homeTitleArray[2], getCategoryList(
                AppValues.examTargetQueTitleArray,
                SettingPreference.getIds(context,
                        "examTargetQueIdArray"),
                AppValues.examTargetQueImageArray,
                AppValues.examTargetQueTypeArray,
                AppValues.examTargetQueCatExistArray,
                AppValues.examTargetQueWebViewArray, false));
        //pdfCourses
        homePageDataMap.put(homeTitleArray[3], getCategoryList(
                AppValues.pdfCoursesTitleArray,
                SettingPreference.getIds(context, "pdfCoursesIdArray"),
                AppValues.pdfCoursesImageArray, AppValues.pdfCoursesTypeArray,
                AppValues.pdfCoursesCatExistArray,
                AppValues.pdfCoursesWebViewArray, false));

        //pypArray
        homePageDataMap.put(homeTitleArray[4], getCategoryList(
                AppValues.pypTitleArray,
                SettingPreference.getIds(context, "pypIdArray"),
                AppValues.pypImageArray,
                AppValues.pypTypeArray,
                AppValues.pypCatExistArray,
                AppValues.pypWebViewArray, true));
        //exam master
        homePageDataMap.put(homeTitleArray[5], getCategoryList(
                AppValues.examMasterTitleArray,
                SettingPreference.getIds(context, "examMasterIdArray"),
                AppValues.examMasterImageArray,
                AppValues.examMasterTypeArray,
                AppValues.examMasterCatExistArray,
                AppValues.examMasterWebViewArray, true));
        //Ncert
        homePageDataMap.put(homeTitleArray[6], getCategoryList(AppValues.ncertTitleArray,
                SettingPreference.getIds(context, "ncertIdArray"),
                AppValues.ncertImageArray,
                AppValues.ncertTypeArray,
                AppValues.ncertCatExistArray,
                AppValues.ncertWebViewArray, true, AppConstant.hostArrayNcert));
        //Easy Learning
        homePageDataMap.put(homeTitleArray[7], getCategoryList(AppValues.easyLearningTitleArray,
                SettingPreference.getIds(context, "easyLearningIdArray"),
                AppValues.easyLearningImageArray,
                AppValues.easyLearningTypeArray,
                AppValues.easyLearningCatExistArray,
                AppValues.easyLearningWebViewArray, true));
        //State
        homePageDataMap.put(homeTitleArray[8], getCategoryList(AppValues.stateTitleArray,
                SettingPreference.getIds(context, "stateIdArray"),
                AppValues.stateImageArray,
                AppValues.stateTypeArray,
                AppValues.stateCatExistArray,
                AppValues.stateWebViewArray, true));

        // Applies the exam-app removal of the Govt Jobs item only after all sections exist.
        homePageDataMap = removeItem(homePageDataMap);
    }

    /**
     * Uses only the first three home titles. Daily Booster reads its per-item see-answer flags by
     * reflection from the dailyBoosterCatAnsShowOrNot field and falls back to false when that
     * field is absent. Exam master uses its SSC image array and its own host array.
     */
    public void setHomePageSSCData() {
        if (homePageDataMap == null) {
            homePageDataMap = new HashMap<>();
        }
        String[] homeTitleArray = SupportUtil.getHomeTitleArray(AppApplication.getInstance());
        //Daily Booster
        homePageDataMap.put(homeTitleArray[0], getCategoryList(
                AppValues.dailyBoosterTitleArray,
                SettingPreference.getIds(context, "dailyBoosterIdArray"),
                AppValues.dailyBoosterImageArray,
                AppValues.dailyBoosterTypeArray,
                AppValues.dailyBoosterCatExistArray,
                AppValues.dailyBoosterWebViewArray, false, getDynamicBooleanArray("dailyBoosterCatAnsShowOrNot")));
        //pdfCourses
        homePageDataMap.put(homeTitleArray[1], getCategoryList(
                AppValues.pdfCoursesTitleArray,
                SettingPreference.getIds(context, "pdfCoursesIdArray"),
                AppValues.pdfCoursesImageArray,
                AppValues.pdfCoursesTypeArray,
                AppValues.pdfCoursesCatExistArray,
                AppValues.pdfCoursesWebViewArray, false));
        //exam master
        homePageDataMap.put(homeTitleArray[2], getCategoryList(
                AppValues.examMasterTitleArray,
                SettingPreference.getIds(context, "examMasterIdArray"),
                AppValues.examMasterImageArraySSC,
                AppValues.examMasterTypeArray,
                AppValues.examMasterCatExistArray,
                AppValues.examMasterWebViewArray, false, AppValues.examMasterHostArray));

        AppApplication appApplication = AppApplication.getInstance();
        if (appApplication != null) {

            // SSC and RRB apps get one extra JE section of three mock-header entries that share
            // one icon. Its ids come from preferences keyed by the section title; if that returns
            // null, or anything other than exactly three ids, the section is stored as an empty
            // list.
            if (SupportUtil.isSSCExam(appApplication) || SupportUtil.isRRB(appApplication)) {
                final String homeTitle = SupportUtil.isSSCExam(appApplication) ? "SSC JE Exam" : "RRB JE Exam";
                final String[] title = SupportUtil.isSSCExam(appApplication) ? new String[]{"SSC ME", "SSC CE", "SSC EE"} :
                        new String[]{"RRB ME", "RRB CE", "RRB EE"};
                final int[] imageResId = new int[]{R.drawable.ic_ssc_aptitude, R.drawable.ic_ssc_aptitude, R.drawable.ic_ssc_aptitude};
                final int[] typeArray = new int[]{Constants.CATEGORY_TYPE_MOCK_HEADER, Constants.CATEGORY_TYPE_MOCK_HEADER, Constants.CATEGORY_TYPE_MOCK_HEADER};
                final boolean[] isSubCat = new boolean[]{true, true, true};
                final boolean[] isWebView = new boolean[]{true, true, true};
                //SSC JE Exam
                //RRB JE Exam
                homePageDataMap.put(homeTitle, getCategoryList(
                        title,
                        SettingPreference.getIds(SettingPreference.isLanguageEnglish(
                                appApplication), homeTitle),
                        imageResId,
                        typeArray,
                        isSubCat,
                        isWebView, false));
            }


            // Every array for this section comes from preferences for the current language. If any
            // required array is null or its length differs from the titles, the section is empty;
            // otherwise its items default to showing answers.
            homePageDataMap.put("Courses And Videos", getCategoryList(
                    SettingPreference.getTitles(SettingPreference.isLanguageEnglish(appApplication), "Courses And Videos"),
                    SettingPreference.getIds(SettingPreference.isLanguageEnglish(appApplication), "Courses And Videos"),
                    SettingPreference.getImages(SettingPreference.isLanguageEnglish(appApplication), "Courses And Videos"),
                    SettingPreference.getTypes(SettingPreference.isLanguageEnglish(appApplication), "Courses And Videos"),
                    SettingPreference.getSubCat(SettingPreference.isLanguageEnglish(appApplication), "Courses And Videos"),
                    SettingPreference.getWebView(SettingPreference.isLanguageEnglish(appApplication), "Courses And Videos"),
                    true,
                    SettingPreference.getHost(SettingPreference.isLanguageEnglish(appApplication), "Courses And Videos")));
        }
        homePageDataMap = removeItem(homePageDataMap);
    }

    /**
     * Maps category ids to their sub-category image arrays. Only the first NOTES_CAT_ID entry is
     * used here, and if two lookups give the same id, the later put wins.
     */
    public void setImageRes() {
        imageRes = new HashMap<>();
        imageRes.put(SettingPreference.getId("GOVT_JOBS_ID"), AppValues.GOVT_JOBS_SUB_CAT);
        imageRes.put(SettingPreference.getId("IMP_NOTES_ID"), ImageRes.IMP_NOTES_SUB_CAT);
        imageRes.put(SettingPreference.getId("MOCK_ID"), ImageRes.MOCK_TEST_SUB_CAT);
        imageRes.put(SettingPreference.getId("PRE_ASK_QUE_ID"), ImageRes.PRE_YEAR_SUB_CAT);
        imageRes.put(SettingPreference.getIds(context, "NOTES_CAT_ID")[0], AppValues.GK_NOTES_SUB_CAT);
        imageRes.put(SettingPreference.getId("SSC_ID"), ImageRes.SSC_CAT);
        imageRes.put(SettingPreference.getId("BANK_ID"), ImageRes.BANK_CAT);
        imageRes.put(SettingPreference.getId("RRB_ID"), ImageRes.RRB_CAT);
        imageRes.put(SettingPreference.getId("PDF_SEC_ID"), ImageRes.PDF_SEC_CAT);
    }

    public void setMainCategoryNames() {
        // The two resource arrays are parallel. The loop runs over names, so main_cat_id needs at
        // least as many entries, and a repeated id keeps the last name.
        String[] names = context.getResources().getStringArray(R.array.main_cat_name);
        int[] id = context.getResources().getIntArray(R.array.main_cat_id);
        mainCategoryNames = new HashMap<>(names.length);
        for (int i = 0; i < names.length; i++)
            mainCategoryNames.put(id[i], names[i]);
    }

    /**
     * Marks each listed category id as false. The NOTES_CAT_ID lookup must return at least four
     * ids, because its first four entries are read.
     */
    public void setNetworkQue() {
        networkQue = new HashMap<>();
        networkQue.put(SettingPreference.getId("CAA_ID"), false);
        networkQue.put(SettingPreference.getId("GOVT_JOBS_ID"), false);
        networkQue.put(553, false);
        networkQue.put(SettingPreference.getId("IMP_NOTES_ID"), false);
        networkQue.put(SettingPreference.getIds(context, "NOTES_CAT_ID")[0], false);
        networkQue.put(SettingPreference.getIds(context, "NOTES_CAT_ID")[1], false);
        networkQue.put(SettingPreference.getIds(context, "NOTES_CAT_ID")[2], false);
        networkQue.put(SettingPreference.getIds(context, "NOTES_CAT_ID")[3], false);
    }

    /**
     * Replaces the list reference only; a default rank list already cached by getDefaultRankList
     * keeps its earlier value.
     */
    public void setRankList(List<String> rankList) {
        this.rankList = rankList;
    }
}
