/*
 * Shows one category's subcategories as a grid or a list. It reads "cat_property" and "host" from
 * the fragment arguments and loads rows from the local database in the background. The first time
 * those rows come back and the device is online, it requests "get-subcategories-tree" once. It
 * parses the "data" array, saves it and reads the database again. The adapter's list categoryBeen
 * and the server list are kept in the same ranking order, with an ad placeholder at the same index
 * in each, so a tapped position can be used for both.
 */
package gk.gkcurrentaffairs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.config.config.ConfigManager;
import com.config.config.NetworkCallNotifier;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.bean.ServerCatListBean;
import gk.gkcurrentaffairs.util.AppConstant;
import gk.gkcurrentaffairs.util.AppPreferences;
import gk.gkcurrentaffairs.util.Constants;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.Logger;
import gk.gkcurrentaffairs.util.SupportUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryListAdvanceFragment extends Fragment implements CategoryListAdapter.OnCustomClick {
    private View view;
    private CategoryProperty categoryProperty;
    private TextView tvNoData;
    private ProgressBar progressBar;
    private boolean isGrid;
    private DbHelper dbHelper;
    /**
     * The same list object is handed to the adapter once, then cleared and refilled in place, so
     * notifyDataSetChanged is enough for the adapter to see new rows.
     */
    private ArrayList<CategoryBean> categoryBeen = new ArrayList<>();
    private boolean isServerTranslator;
    private long actStartTime;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View llNoData;
    private String host;
    /**
     * Server rows from the last successful parse; null until a response is parsed. A blank
     * ServerCatListBean is inserted at the ad row's index so positions match categoryBeen.
     */
    List<ServerCatListBean> list;
    /**
     * Set when the request is sent, before any reply, so later database loads never start a second
     * fetch. On an empty database it chooses "No Data" over fetching again.
     */
    private boolean isFirstHit = false;
    private String imageUrl;
    private int type;
    /**
     * Passed to fetchCategoryDataWithRank as the row order; " DESC" by default and " ASC" for the
     * list type, with the leading space kept as is.
     */
    private String orderBy = " DESC";
    /**
     * Span count for the GridLayoutManager; it must be final before initViews runs. It is 2 by
     * default and 1 for the list type.
     */
    private int column = 2;
    private boolean isFetch = false;
    private Activity activity;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle bundle) {
        super.onCreateView(inflater, container, bundle);

        view = inflater.inflate(gk.gkcurrentaffairs.R.layout.layout_cateogry_list, container, false);
        activity = getActivity();
        // Only used to log how long it took from view creation to the start of the database read.
        actStartTime = System.currentTimeMillis();
        initDataFromIntent();

        SupportUtil.initAds((RelativeLayout) view.findViewById(gk.gkcurrentaffairs.R.id.ll_ad), activity);

        return view;
    }

    /**
     * @Initialise Data from intent
     */
    private void initDataFromIntent() {
        categoryProperty = (CategoryProperty) getArguments().getSerializable("cat_property");
        host = getArguments().getString("host");

        if (categoryProperty != null) {

            type = categoryProperty.getType();
            // The host from the category property replaces the one from the arguments, and the
            // default host is used only if both are empty. The image path's key is built from it.
            if (!SupportUtil.isEmptyOrNull(categoryProperty.getHost()))
                host = categoryProperty.getHost();
            // Example: both the argument and the property host are empty, so host becomes
            // "gk_main_host" and the image key starts with it.
            if (SupportUtil.isEmptyOrNull(host))
                host = "gk_main_host";
            // Only the grid type gets grid layouts and the high-to-low sort. Any other type uses
            // list rows and the low-to-high sort; a type that is neither grid nor list still keeps
            // two columns and " DESC".
            isGrid = categoryProperty.getType() == Constants.CATEGORY_TYPE_CATEGORY_GRID;

            // Must run after host is settled, since the preference key contains it. The cached
            // image path is then ready for the first database read, before any network reply.
            setImageUrl();
            if (categoryProperty.getType() == Constants.CATEGORY_TYPE_CATEGORY_LIST) {
                orderBy = " ASC";
                column = 1;
            }

            // Views are built before initData because the database callback touches the progress
            // bar, the refresh spinner and the adapter.
            initViews();
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) activity).getSupportActionBar().setTitle(categoryProperty.getTitle());

            AppApplication.getInstance().getAppAnalytics().setContentEvent(categoryProperty.getTitle());
            initData();

        } else {
            // With no property nothing is initialised; the user gets a toast and the host activity
            // is closed.
            SupportUtil.showToastCentre(activity, "Error, please try later.");
            activity.finish();
        }
    }

    /**
     * @Initialise views
     */
    private void initViews() {
        progressBar = (ProgressBar) view.findViewById(gk.gkcurrentaffairs.R.id.player_progressbar);
        tvNoData = (TextView) view.findViewById(gk.gkcurrentaffairs.R.id.tv_no_data);
        mRecyclerView = (RecyclerView) view.findViewById(gk.gkcurrentaffairs.R.id.itemsRecyclerView);
        mLayoutManager = new GridLayoutManager(activity, column);
        mRecyclerView.setLayoutManager(mLayoutManager);
        swipeRefreshLayout = view.findViewById(gk.gkcurrentaffairs.R.id.swipeRefreshLayout);
        // Pull-to-refresh is turned off, so the spinner only appears when showDownloadRefresh sets
        // it in code.
        swipeRefreshLayout.setEnabled(false);
        llNoData = view.findViewById(gk.gkcurrentaffairs.R.id.ll_no_data);

        // The list is still empty here, so this only creates and attaches the adapter; no ad row
        // is added.
        setUpList();
    }

    private void initData() {
        new CategoryDataFromDB(null).execute();
    }

    private void setUpList() {
        sortListByRanking();

        // The first call binds the adapter to categoryBeen. Later calls just notify, because the
        // same list instance was changed in place.
        if (mAdapter == null) {
            mAdapter = new CategoryListAdapter(activity, categoryBeen, this, isGrid ? gk.gkcurrentaffairs.R.layout.item_grid : gk.gkcurrentaffairs.R.layout.item_list_image_text, isGrid ? gk.gkcurrentaffairs.R.layout.adapter_native_ad_grid : gk.gkcurrentaffairs.R.layout.ads_native_unified_card);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void apiFailure() {

        // A failed or empty server reply only shows "No Data" when nothing is on screen. Rows from
        // the database stay visible.
        if (!isDataNotEmpty()) {
            showNoData();

        }
    }

    private void sortListByRanking() {

        // An empty list skips sorting and the ad insert, so no lone ad row is shown.
        if (categoryBeen != null && categoryBeen.size() > 0) {

            // Grid items are sorted by ranking from high to low and list items from low to high;
            // the server list below is sorted the same way, so openSubCategory finds a row's
            // server data at the row's position.
            Collections.sort(categoryBeen, new Comparator<CategoryBean>() {
                @Override
                public int compare(CategoryBean category, CategoryBean t1) {
                    if (isGrid)
                        return Double.compare(t1.getRanking(), category.getRanking());
                    else
                        return Double.compare(category.getRanking(), t1.getRanking());
                }
            });

            if (list != null && list.size() > 0) {
                Collections.sort(list, (serverCatListBean, t1) -> {
                    if (isGrid)
                        return Double.compare(t1.getRanking(), serverCatListBean.getRanking());
                    else
                        return Double.compare(serverCatListBean.getRanking(), t1.getRanking());
                });
            }

            /*
             *@put native ad in list for inflate ads
             * */

            if (categoryBeen.size() > 3) {
                // Example: with 5 rows the ad goes to index 3, so rows land at 0–2 and 4–5. With 2
                // rows it is appended at index 2.
                int index = 3;
                categoryBeen.add(index, getCategoryBeanAd());
            } else
                categoryBeen.add(categoryBeen.size(), getCategoryBeanAd());

            if (list != null) {
                if (list.size() > 3) {
                    // The same index as the ad in categoryBeen. With matching sizes, row 4 in
                    // categoryBeen and list.get(4) describe the same subcategory.
                    int index = 3;

                    list.add(index, new ServerCatListBean());
                } else {
                    list.add(list.size(), new ServerCatListBean());
                }
            }

        }


    }


    /**
     * @Downloading data
     */
    private void showDownloadRefresh() {
        // Queued on the view so the spinner is set from the view's message queue, not in the
        // middle of the current callback.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void showData() {
        hideView(llNoData);
        setUpList();

    }

    private void showNoData() {
        hideView(progressBar);
        setText(tvNoData, "No Data");
    }

    private void hideView(final View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }


    /**
     * @set TextView value
     */

    private void setText(TextView tvNoData, String noDataText) {
        // Null views and empty text are ignored, so the no-data label stays hidden in those cases.
        if (tvNoData != null && !SupportUtil.isEmptyOrNull(noDataText)) {
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(noDataText);
        }
    }

    /**
     * check data is empty or not
     */
    private boolean isDataNotEmpty() {

        // After setUpList the count includes the ad placeholder.
        return (categoryBeen != null && categoryBeen.size() > 0);
    }

    /**
     * @get Database Object
     */
    private DbHelper getDbHelper() {
        // Fetched lazily and cached, so the background task and later calls share one helper.
        if (dbHelper == null) {
            dbHelper = AppApplication.getInstance().getDBObject();
        }

        return dbHelper;
    }

    @Override
    public void onCustomItemClick(int position) {

        // Out-of-range positions are ignored. The position is passed on with the server list,
        // which relies on both lists being aligned.
        if (categoryBeen != null && categoryBeen.size() > position) {
            CategoryBean categoryBean = categoryBeen.get(position);

            SupportUtil.openSubCategory(activity, list, categoryBean, categoryProperty, imageUrl, position);
        }
    }

    /**
     * @Fetch data from Database
     */

    class CategoryDataFromDB {
        /**
         * Server rows to save before reading; null means read only, as on the first load.
         */
        private List<ServerCatListBean> list;
        private ArrayList<CategoryBean> categoryList;
        private long startTime;

        public CategoryDataFromDB(List<ServerCatListBean> list) {
            this.list = list;
        }

        public void execute() {
            startTime = System.currentTimeMillis();
            Logger.e("TimeTaken - onPreExecute", ((startTime - actStartTime) + ""));
            TaskRunner.getInstance().executeAsync(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    getDbHelper().callDBFunction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // Saving comes before the read so the fetched rows are part of the
                            // result.
                            if (list != null) {
                                getDbHelper().insertCategoryData(list);
                            }
                            // Reads this category's rows in orderBy order, using the current
                            // imageUrl and the placeholder drawable for images.
                            categoryList = getDbHelper().fetchCategoryDataWithRank(categoryProperty.getId(), null, gk.gkcurrentaffairs.R.drawable.place_holder_cat, imageUrl, orderBy);

                            return null;
                        }
                    });

                    return null;
                }

            }, new TaskRunner.Callback<Void>() {
                @Override
                public void onComplete(Void result) {
                    // The shown list changes here on the main thread, where its adapter reads it.
                    // An empty or null result leaves the current list as it is, so a failed read
                    // never wipes rows already shown.
                    if (categoryList != null && categoryList.size() > 0) {
                        categoryBeen.clear();
                        categoryBeen.addAll(categoryList);
                    }
                    // With rows shown, and only if no fetch was sent yet and there is a
                    // connection, the spinner starts and the server is asked. With no rows: after
                    // a fetch "No Data" is shown, online without a fetch it fetches, and offline
                    // it shows "No Internet".
                    if (isDataNotEmpty()) {
                        showData();
                        Logger.e("TimeTaken - onPostExecute", (System.currentTimeMillis() - startTime) + "");
                        if (!isFirstHit) {
                            if (SupportUtil.isConnected(activity)) {
                                showDownloadRefresh();
                                fetchCategoryData();

                            }
                        }
                    } else {
                        if (isFirstHit) {
                            hideView(progressBar);
                            setText(tvNoData, "No Data");

                        } else if (SupportUtil.isConnected(activity)) {
                            fetchCategoryData();
                        } else {
                            hideView(progressBar);
                            setText(tvNoData, "No Internet");
                        }
                    }
                }
            });
        }
    }


    /**
     * @Api call
     */

    private void fetchCategoryData() {
        // Set before the request goes out, so a database load that finishes meanwhile does not
        // fetch again.
        isFirstHit = true;
        Map<String, String> param = new HashMap<String, String>(1);
        // The category id is the only request parameter.
        param.put("id", categoryProperty.getId() + "");

        AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, host, "get-subcategories-tree", param, new ConfigManager.OnNetworkCall() {
            @Override
            public void onFailure(Call call, Throwable t) {
                NetworkCallNotifier.notifyFailure(this, call, t);
            }

            @Override
            public void onResponse(Call call, Response response) {
                NetworkCallNotifier.notifyResponse(this, call, response);
            }

            @Override
            public void onComplete(boolean status, String response) {
                isFetch = true;
                // The spinner stops on every outcome, before the reply is checked.
                swipeRefreshLayout.setRefreshing(false);
                if (status && !SupportUtil.isEmptyOrNull(response)) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // An absent or empty "data" field counts as a failure, the same as a bad
                        // status.
                        if (!SupportUtil.isEmptyOrNull(obj.optString("data"))) {

                            // Saved before the rows are read back, so the next database read
                            // builds images from the new path.
                            updateImageUrl(obj.optString("image_path"));

                            try {
                                // Assigns the fragment's list field, which onCustomItemClick later
                                // uses after it is sorted and padded in setUpList.
                                list = ConfigManager.getGson().fromJson(obj.optString("data"), new TypeToken<List<ServerCatListBean>>() {
                                }.getType());

                                if (list != null && list.size() > 0) {
                                    // The parsed rows are saved, then the database is read again.
                                    // isFirstHit is already true, so this reload does not fetch
                                    // again.
                                    new CategoryDataFromDB(list).execute();
                                } else
                                    apiFailure();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                apiFailure();
                            }

                        } else {
                            apiFailure();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        apiFailure();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        apiFailure();
                    }

                } else {
                    apiFailure();
                }
            }

        });
    }

    private void updateImageUrl(String imageUrl) {
        if (!SupportUtil.isEmptyOrNull(imageUrl)) {
            // An empty path keeps the previous value both in memory and in preferences.
            this.imageUrl = imageUrl;
            {
                AppPreferences.setString(activity, getImageUrlKey(), imageUrl);
            }
        }
    }

    private void setImageUrl() {
        imageUrl = AppPreferences.getString(activity, getImageUrlKey());

    }


    /**
     * @GetKey based on category property
     */
    private String getImageUrlKey() {
        // Example: host "gk_main_host" and category id 12 give
        // "gk_main_host_get-subcategories-tree_12".
        return host + "_get-subcategories-tree_" + categoryProperty.getId();
    }

    /**
     * @add model id 1 for ad in list
     */

    private CategoryBean getCategoryBeanAd() {
        CategoryBean categoryBean = new CategoryBean();
        // Only the model id is set; every other field keeps its default.
        categoryBean.setModelId(1);
        return categoryBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from INTENT_LOGIN opens the exam page with INTENT_MY_EXAM; when that page
        // returns OK, the paid module is loaded.
        if (requestCode == INTENT_MY_EXAM && resultCode == Activity.RESULT_OK) {
            SupportUtil.loadPaidModule(activity);
        } else if (requestCode == AppConstant.INTENT_LOGIN && resultCode == Activity.RESULT_OK) {
            SupportUtil.openExamPage(activity, INTENT_MY_EXAM);
        }
    }

    /**
     * Request code passed to openExamPage and matched in onActivityResult; any unique value would
     * do.
     */
    int INTENT_MY_EXAM = 2245;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow was enabled in initDataFromIntent; pressing it acts as a back
                // press on the host activity.
                activity.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
