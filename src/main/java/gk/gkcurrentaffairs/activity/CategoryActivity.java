/*
 * Shows one news category as a tabbed pager of Latest, an optional Category and Fav lists, plus
 * search and a date picker that opens articles for a chosen day. onCreate must read the category
 * from the intent first, either from a serialized CategoryProperty or from loose extras, because
 * the toolbar, tabs and request flags all read catID, title and the flags it sets. The Latest
 * fragment calls fetchLatestIds, which requests content ids from the server and passes them to
 * DataInsert. DataInsert filters and stores them on a background task, then tells the same
 * fragment to load. A notification launch that carries an article id also opens that article
 * straight away.
 */
package gk.gkcurrentaffairs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.midanix.PageAdsAppCompactActivity;
import com.config.config.ConfigManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.bean.IdBean;
import gk.gkcurrentaffairs.fragment.BaseFragmentGK;
import gk.gkcurrentaffairs.fragment.CategoryFragment;
import gk.gkcurrentaffairs.fragment.CategoryListFragment;
import gk.gkcurrentaffairs.fragment.DatePickerDialog;
import gk.gkcurrentaffairs.listeners.AppCallback;
import gk.gkcurrentaffairs.setting.SettingPreference;
import gk.gkcurrentaffairs.util.AppConstant;
import gk.gkcurrentaffairs.util.AppData;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.Logger;
import gk.gkcurrentaffairs.util.SupportUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryActivity extends PageAdsAppCompactActivity implements AppCallback.CategoryCallback {

    /**
     * Passed to DatePickerDialog as its date argument whenever the calendar menu item is chosen.
     */
    public static final String DEFAULT_MINIMUM_DATE = "2019-Jun-01";
    /**
     * Filled only by onCategoryLoaded; handleNotification forwards whatever this holds at that
     * moment as the article's cat_property extra.
     */
    public HashMap<Integer, CategoryBean> mCategoryData;
    private int catID, position;
    private String title = "";
    private int image;
    /**
     * isCategory adds the Category tab, isNotification suppresses fetching, isRepeat allows one
     * follow-up request and isGovt skips the network queue check.
     */
    private boolean isCategory, isWebView, isNotification, isRepeat, isGovt;
    private boolean isSecond = true;
    /**
     * Null when the intent carried no cat_property; the bundle builders then look the property up
     * in AppData by catID.
     */
    private CategoryProperty categoryProperty;

    private ViewPagerAdapter adapter;

    /**
     * Defaults when extras are absent: position 1, catID 0, sub-categories and web view both on;
     * position must index both main_cat_name and IMAGE_RES.
     */
    private void initDataForUnStructure() {
        position = getIntent().getIntExtra("position", 1);
        catID = getIntent().getIntExtra("cat_id", 0);
        isCategory = getIntent().getBooleanExtra("data", true);
        isWebView = getIntent().getBooleanExtra("web_view", true);

        if (!SupportUtil.isEmptyOrNull(getIntent().getStringExtra("Title"))) {
            title = getIntent().getStringExtra("Title");
        } else {
            // The title falls back to the name at the same position as the image, so both arrays
            // must stay in the same order.
            title = getResources().getStringArray(R.array.main_cat_name)[position];
        }

        this.image = AppConstant.IMAGE_RES[position];

        isGovt = catID == SettingPreference.getId("GOVT_JOBS_ID");
    }

    /**
     * With a CategoryProperty, position is never assigned and stays 0, so every bundle and intent
     * built later passes position 0.
     */
    private void initDataFromArg() {
        if (getIntent().getSerializableExtra("cat_property") != null) {
            categoryProperty = (CategoryProperty) getIntent().getSerializableExtra("cat_property");
            initObjects();
        } else {
            initDataForUnStructure();
        }

        handleNotification();
    }

    /**
     * A launch whose "Category" extra is true counts as a notification; a non-zero
     * "_Click_Article" id starts DescActivity on top, while this screen still builds underneath.
     */
    private void handleNotification() {
        isNotification = getIntent().getBooleanExtra("Category", false);
        if (isNotification) {
            int id = getIntent().getIntExtra("_Click_Article", 0);
            if (id != 0) {
                Intent descIntent = new Intent(this, DescActivity.class);
                descIntent.putExtra("data", id);
                // Selection clause that picks the single article row by its id.
                descIntent.putExtra("query", DbHelper.COLUMN_ID + "=" + id);
                descIntent.putExtra("cat_property", mCategoryData);
                descIntent.putExtra("cat_id", catID);
                // date_visibility is sent only when a CategoryProperty exists; the loose-extras
                // path leaves it out.
                if (categoryProperty != null)
                    descIntent.putExtra("date_visibility", categoryProperty.isDate());
                descIntent.putExtra("Category", isNotification);
                descIntent.putExtra("web_view", isWebView);
                startActivity(descIntent);
            }
        }
    }

    /**
     * Copies every field the rest of the screen needs except position.
     */
    private void initObjects() {
        this.catID = categoryProperty.getId();
        this.isCategory = categoryProperty.isSubCat();
        this.isWebView = categoryProperty.isWebView();
        this.title = categoryProperty.getTitle();
        this.image = categoryProperty.getImageResId();
        this.isGovt = catID == SettingPreference.getId("GOVT_JOBS_ID");
    }

    /**
     * Must run after catID is set; it applies the same CAA/govt-jobs test as isCAAorGovJobsId but
     * stores the result once.
     */
    private void initRepeatTask() {
        this.isRepeat = catID == SettingPreference.getId("CAA_ID") || catID == SettingPreference.getId("GOVT_JOBS_ID");
    }

    /**
     * Also used to choose the PDF calendar icon and to tell the date picker whether PDF selection
     * applies.
     */
    private boolean isCAAorGovJobsId(int catId) {
        return catId == SettingPreference.getId("CAA_ID") || catId == SettingPreference.getId("GOVT_JOBS_ID");
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_category);

        // Argument parsing comes first because the repeat flag, toolbar title and tab bundles all
        // depend on its fields.
        initDataFromArg();
        initRepeatTask();

        setupToolbar();
        setupViewPager();

        SupportUtil.initAds((RelativeLayout) findViewById(R.id.ll_ad), this, 0);
    }

    /**
     * Asks the server for content and subcategory ids of this category for its Latest tab.
     */
    public void fetchLatestIds(long maxContentId) {
        // Non-govt categories only fetch when their network queue entry is explicitly false
        if (!isGovt) {
            Boolean query = AppData.getInstance().getNetworkQue().get(catID);
            if (query == null || query) {
                return;
            }
        }

        // Notification launches never fetch, even for govt categories that passed the queue check.
        // The first call passes isRepeat && isSecond (true for CAA/govt) and later calls pass
        // false; index 0 is the Latest fragment instance added in setupViewPager.
        if (isNotification) {
            return;
        }
        // isSecond is never reset, so at most one extra page is fetched per activity instance.
        fetchLatestIds(catID, maxContentId, isRepeat && isSecond, (CategoryFragment) adapter.createFragment(0));
        isSecond = false;
    }

    /**
     * Asks the server for content and subcategory ids of a category; results are filtered against
     * the database and inserted off the main thread, then the fragment downloads their text. Also
     * used by lists that another screen hosts (SubCatActivity).
     */
    public static void fetchLatestIds(int catID, long maxContentId, boolean isRepeat, CategoryFragment fragment) {
        // Both parameters are sent as strings, e.g. catID 12 and maxContentId 0 give id=12 and
        // max_content_id=0.
        Map<String, String> params = new HashMap<>(2);
        params.put("id", "" + catID);
        params.put("max_content_id", "" + maxContentId);
        // A GET on the host key gk_main_host. A failed call, an empty body or malformed JSON ends
        // here without notifying the fragment.
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, "gk_main_host", "get-content-and-subcat-ids-by-cat-id", params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean status, String response) {
                if (status && !SupportUtil.isEmptyOrNull(response)) {
                    try {
                        // The body must be a JSON array of IdBean objects; an empty array is
                        // ignored.
                        List<IdBean> list = ConfigManager.getGson().fromJson(response, new TypeToken<List<IdBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            // Read before the insert, which filters the list in place off the
                            // main thread.
                            int lastId = list.get(list.size() - 1).getId();
                            // The fragment reference is carried through so it can be refreshed
                            // once the rows are stored.
                            DataInsert dataInsert = new DataInsert(list, catID, fragment);
                            dataInsert.execute();

                            // For CAA and govt-jobs categories one follow-up request is made,
                            // using the last id of this batch as max_content_id; it makes no
                            // further one.
                            if (isRepeat) {
                                fetchLatestIds(catID, lastId, false, fragment);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Both Retrofit hooks simply defer to the interface's default behaviour.
                ConfigManager.OnNetworkCall.super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ConfigManager.OnNetworkCall.super.onResponse(call, response);
            }
        });
    }

    /**
     * Carries one batch of ids from the response to the database and back to the requesting
     * fragment.
     */
    static class DataInsert {
        private List<IdBean> idBeen;
        private final int catID;
        private final CategoryFragment fragment;

        public DataInsert(List<IdBean> idBeen, int catID, CategoryFragment fragment) {
            this.idBeen = idBeen;
            this.catID = catID;
            this.fragment = fragment;
        }

        // Drops the ids reported by filterArticleId from the list, keeping each id's category
        private void filterIdBeen(List<IdBean> idBeen, DbHelper dbHelper, int catId) {
            // Duplicate ids collapse in the SparseIntArray, keeping the last category, and the
            // list is rebuilt in ascending id order. Example: [(5,a),(3,b),(5,c)] with
            // filterArticleId returning [3] becomes [(5,c)]. Any exception is printed, leaving the
            // list as it stood at that point.
            try {
                if (idBeen != null && idBeen.size() > 0) {
                    String ids = toIdString(idBeen);
                    if (!TextUtils.isEmpty(ids)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Builds a clause such as COLUMN_ID IN (3,5) for the database filter.
                        stringBuilder.append(DbHelper.COLUMN_ID).append(" IN ").append(ids);
                        SparseIntArray sparseIntArray = new SparseIntArray(idBeen.size());
                        Logger.e("filterIdBeen", "Size before filter : " + idBeen.size());
                        for (IdBean idBean : idBeen) {
                            sparseIntArray.put(idBean.getId(), idBean.getCategoryId());
                        }

                        // execute always passes a DbHelper; the application instance is only a
                        // fallback for a null argument.
                        List<Integer> inValidIdLists = (dbHelper == null ? AppApplication.getInstance().getDBObject() : dbHelper).filterArticleId(stringBuilder.toString(), catId);
                        if (inValidIdLists != null && inValidIdLists.size() > 0) {
                            for (Integer id : inValidIdLists) {
                                sparseIntArray.delete(id);
                                Logger.e("filterIdBeen", "Deleted id : " + id);
                            }
                        }

                        // The list is cleared and refilled in place, so insertArticleId in execute
                        // sees exactly the filtered entries through the same reference.
                        idBeen.clear();
                        if (sparseIntArray.size() > 0) {
                            for (int i = 0, j = sparseIntArray.size(); i < j; i++) {
                                IdBean bean = new IdBean();
                                bean.setId(sparseIntArray.keyAt(i));
                                bean.setCategoryId(sparseIntArray.valueAt(i));
                                idBeen.add(bean);
                            }
                        }
                        Logger.e("filterIdBeen", "Size after filter : " + idBeen.size());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Filtering and inserting run inside one callDBFunction call on the TaskRunner's
         * background thread, so the insert always sees the filtered list.
         */
        public void execute() {
            TaskRunner taskRunner = TaskRunner.getInstance();
            taskRunner.executeAsync(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    final DbHelper dbHelper = AppApplication.getInstance().getDBObject();
                    dbHelper.callDBFunction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            filterIdBeen(idBeen, dbHelper, catID);
                            dbHelper.insertArticleId(idBeen, catID);
                            return null;
                        }
                    });
                    return null;
                }
            }, new TaskRunner.Callback<Void>() {
                @Override
                public void onComplete(Void result) {
                    // The list that asked: for CategoryActivity the "Latest" tab the pager
                    // already shows (createFragment returns the stored instance).
                    if (fragment != null) {
                        // Only this callback touches the fragment, after the background work is
                        // done.
                        fragment.callIdFunc();
                    }
                }
            });
        }

        /**
         * For ids 3, 5 and 9 this yields "(3,5,9)"; both a null and an empty list give "", which
         * filterIdBeen checks before building a clause.
         */
        public String toIdString(List<IdBean> idBeen) {
            if (idBeen == null) {
                return "";
            }

            int iMax = idBeen.size();
            StringBuilder sb = new StringBuilder();
            sb.append('(');
            for (int i = 0; i < iMax; i++) {
                sb.append("" + idBeen.get(i).getId());
                if (i == iMax - 1) {
                    return sb.append(')').toString();
                }
                sb.append(",");
            }
            return "";
        }
    }

    /**
     * A PDF pick opens MultipleArticleViewerActivity with FLAG_ACTIVITY_NEW_TASK; an ordinary date
     * opens ArticleCalenderActivity. Both receive the same extras.
     */
    private void openArticleWithDate(Activity activity, String date, boolean isPdf) {
        Intent intent;
        if (isPdf) {
            intent = new Intent(this, MultipleArticleViewerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(this, ArticleCalenderActivity.class);
        }
        intent.putExtra("Title", this.title);
        // Hyphens are stripped from the picked date, e.g. "2019-06-01" becomes "20190601".
        intent.putExtra("date", date.replace("-", ""));
        intent.putExtra("is_load", true);
        intent.putExtra("cat_id", catID);
        intent.putExtra("image", image);
        intent.putExtra("position", position);
        intent.putExtra("web_view", isWebView);
        intent.putExtra("type", isNotification);

        // A catID of 0 adds no category filter to the query.
        if (catID != 0)
            intent.putExtra("query", DbHelper.COLUMN_CAT_ID + "=" + catID);
        if (categoryProperty == null) {
            intent.putExtra("cat_property", AppData.getInstance().getCategoryPropertyHashMap().get(catID));
        } else {
            intent.putExtra("cat_property", categoryProperty);
        }
        activity.startActivity(intent);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on title already being set by the argument parsing in onCreate; the same title is
        // also logged as the analytics content event.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppApplication.getInstance().getAppAnalytics().setContentEvent(title);
    }

    private void setupViewPager() {
        final ViewPager2 viewPager = findViewById(R.id.viewpager);
        // On every page switch, the fragment stored at that index is asked to refresh if it is a
        // BaseFragmentGK.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (adapter != null) {
                    Fragment fragment = adapter.createFragment(position);
                    if (fragment != null) {
                        if (fragment instanceof BaseFragmentGK) {
                            ((BaseFragmentGK) fragment).onRefreshFragment();
                        }
                    }
                }
            }
        });
        // The adapter must be set before TabLayoutMediator.attach, which throws if the ViewPager2
        // has no adapter.
        setupViewPager(viewPager);
        TabLayout tabLayout = findViewById(R.id.tabs);

        new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        // Tab labels come from the parallel title list, so each label matches the
                        // fragment at the same index.
                        tab.setText(adapter.getPageTitle(position));
                    }
                }
        ).attach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_calender, menu);
        // CAA and govt-jobs categories show the PDF variant of the calendar icon.
        if (isCAAorGovJobsId(catID)) {
            MenuItem menuItem = menu.findItem(R.id.action_calender);
            menuItem.setIcon(R.drawable.ic_action_calender_pdf);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.action_search) {
            Intent expandSearchIntent = new Intent(this, SearchActivity.class);
            expandSearchIntent.putExtra("data", catID);
            expandSearchIntent.putExtra("image", image);
            expandSearchIntent.putExtra("web_view", isWebView);
            expandSearchIntent.putExtra("cat_property", AppData.getInstance().getCategoryPropertyHashMap().get(catID));
            startActivity(expandSearchIntent);
        } else if (itemId == R.id.action_calender) {
            // The date picker hands back a plain date or a PDF choice; both paths go through
            // openArticleWithDate, which differ only in the target activity.
            DatePickerDialog.newInstance(this, DEFAULT_MINIMUM_DATE, catID, isCAAorGovJobsId(catID), new DatePickerDialog.DateSelectListener() {
                @Override
                public void onSelectDateClick(Date date, String dates) {
                    openArticleWithDate(CategoryActivity.this, dates, false);
                }

                @Override
                public void onSelectDatePDFClick(Calendar c, String dates) {
                    openArticleWithDate(CategoryActivity.this, dates, true);
                }
            }).show();
        }
        // Handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns a fresh Bundle on each call so every tab gets its own arguments; cat_property falls
     * back to the AppData lookup when none came with the intent.
     */
    private Bundle getCategoryBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("cat_id", catID);
        bundle.putInt("image", this.image);
        bundle.putString("Title", this.title);
        bundle.putInt("position", position);
        bundle.putBoolean("web_view", isWebView);
        bundle.putBoolean("type", isNotification);

        if (this.categoryProperty == null) {
            bundle.putSerializable("cat_property", AppData.getInstance().getCategoryPropertyHashMap().get(catID));
        } else {
            bundle.putSerializable("cat_property", this.categoryProperty);
        }

        if (catID != 0)
            bundle.putString("query", DbHelper.COLUMN_CAT_ID + "=" + catID);
        return bundle;
    }

    /**
     * Tab order is Latest at 0, Category at 1 only when isCategory is set, and Fav last. Index 0
     * must stay Latest because fetchLatestIds and onCategoryLoaded reach it by that index. Only
     * Latest gets is_load true.
     */
    private void setupViewPager(final ViewPager2 viewPager) {
        adapter = new ViewPagerAdapter(this);

        Fragment latestFragment = new CategoryFragment();
        Fragment favFragment = new CategoryFragment();

        Bundle bundle = getCategoryBundle();
        bundle.putBoolean("is_load", true);
        latestFragment.setArguments(bundle);
        adapter.addFrag(latestFragment, "Latest");

        bundle = getCategoryBundle();
        bundle.putBoolean("is_load", false);
        if (isCategory) {
            Fragment categoryFrag = new CategoryListFragment();
            categoryFrag.setArguments(bundle);
            adapter.addFrag(categoryFrag, "Category");
        }

        // The cat_id, image and web_view values below repeat ones getCategoryBundle already set;
        // only the query actually changes.
        bundle = getCategoryBundle();
        bundle.putInt("cat_id", catID);
        bundle.putInt("image", image);
        bundle.putBoolean("web_view", isWebView);
        if (catID != 0)
            bundle.putString("query", DbHelper.COLUMN_FAV + "=1 AND " + DbHelper.COLUMN_CAT_ID + "=" + catID);
        bundle.putBoolean("is_load", false);
        favFragment.setArguments(bundle);
        adapter.addFrag(favFragment, "Fav");

        viewPager.setAdapter(adapter);
        // A limit of 3 covers every tab this screen can add, so none is dropped when off screen.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onCategoryLoaded(HashMap<Integer, CategoryBean> list) {
        this.mCategoryData = list;
        if (adapter != null) {
            Fragment fragment = adapter.createFragment(0);
            if (fragment != null) {
                if (fragment instanceof CategoryFragment) {
                    ((CategoryFragment) fragment).onCategoryLoaded(mCategoryData);
                }
            }
        }
    }

    /**
     * Holds pre-built fragments; createFragment returns the instance added at that index rather
     * than a new one, which lets this activity reach a tab's fragment by position.
     */
    static class ViewPagerAdapter extends FragmentStateAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>(3);
        private final List<String> mFragmentTitleList = new ArrayList<>(3);

        public ViewPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Fragments and titles go into parallel lists, so each must be added together to keep
         * indexes aligned.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }

        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
