/*
 * Shows the sub-categories of one category from the database and refreshes them from the server
 * once per view. loadData reads the rows and a map of category names off the main thread, hands
 * the map to the host activity if it implements the category callback, and then replaces the shown
 * list. After the first load it calls fetchSubCategories, which parses the server's data array
 * into ServerCatListBean trees, stores them and loads again. A tap opens SubCatActivity for that
 * sub-category.
 */
package gk.gkcurrentaffairs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.activity.SubCatActivity;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.ServerCatListBean;
import gk.gkcurrentaffairs.listeners.AppCallback;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The sub-categories of a category kept in the database, refreshed once from the server
 * (get-subcategories-tree, as CategoryListAdvanceFragment does); they are handed to the screen (its
 * article tabs show their names) and a tap opens the sub-category's articles.
 */
public class CategoryListFragment extends BaseFragmentGK implements CategoryListAdapter.OnCustomClick {
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryListAdapter adapter;
    private View llNoData;
    private int catId;
    /**
     * isFetched keeps the server request from repeating. Without it, every loadData, including the
     * one that follows storing, would start another request.
     */
    private boolean isWebView, isFetched;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_cateogry_list, container, false);
        catId = getArguments().getInt("cat_id");
        isWebView = getArguments().getBoolean("web_view");
        llNoData = view.findViewById(R.id.ll_no_data);
        // Pull-to-refresh is off; reloads come from onRefreshFragment.
        view.findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Two layouts are passed: one for category rows and one for native ad cards.
        adapter = new CategoryListAdapter(getActivity(), list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        recyclerView.setAdapter(adapter);
        loadData();
        return view;
    }

    private void loadData() {
        TaskRunner.getInstance().executeAsync(() -> {
            HashMap<Integer, CategoryBean> categoryNames = new HashMap<>();
            ArrayList<CategoryBean> result = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                // The same call returns the rows and fills categoryNames, with catId and the
                // placeholder drawable passed in.
                result.addAll(dbHelper.fetchCategoryData(catId, null, R.drawable.place_holder_cat, categoryNames));
                return null;
            });
            Activity activity = getActivity();
            // The map is posted to the activity through runOnUiThread, so the activity gets it on
            // the main thread, possibly before the list itself is shown.
            if (activity instanceof AppCallback.CategoryCallback) {
                activity.runOnUiThread(() -> ((AppCallback.CategoryCallback) activity).onCategoryLoaded(categoryNames));
            }
            return result;
        }, result -> {
            // If the fragment is detached, the result is dropped.
            if (getActivity() == null) {
                return;
            }
            list.clear();
            list.addAll(result);
            adapter.notifyDataSetChanged();
            if (list.isEmpty()) {
                SupportUtil.showNoData(llNoData, View.VISIBLE);
            } else {
                SupportUtil.hideView(llNoData);
            }
            if (!isFetched) {
                isFetched = true;
                fetchSubCategories();
            }
        });
    }

    private void fetchSubCategories() {
        Map<String, String> params = new HashMap<>(1);
        // The category id is sent as a string parameter; for example, catId 12 gives id=12.
        params.put("id", catId + "");
        AppApplication.getInstance().getConfigManager().getData(ConfigManager.GET, "gk_main_host", "get-subcategories-tree", params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean status, String data) {
                // A failed call or an empty body leaves the stored rows as they are.
                if (status && !SupportUtil.isEmptyOrNull(data)) {
                    try {
                        // The list is read from the top-level data key and parsed with a
                        // TypeToken, so Gson knows the element type.
                        List<ServerCatListBean> beans = ConfigManager.getGson().fromJson(new JSONObject(data).optString("data"),
                                new TypeToken<List<ServerCatListBean>>() {
                                }.getType());
                        TaskRunner.getInstance().executeAsync(() -> {
                            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
                            dbHelper.callDBFunction(() -> {
                                // The insert runs off the main thread inside callDBFunction, and
                                // loadData runs only after it finishes, so the reload sees the new
                                // rows.
                                dbHelper.insertCategoryData(beans);
                                return null;
                            });
                            return null;
                        }, result -> loadData());
                    } catch (JSONException | RuntimeException e) {
                        // Malformed JSON or a Gson parse error is printed and ignored, so the list
                        // keeps what the database had.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onRefreshFragment() {
        // This only reloads from the database; isFetched stays set, so no new server request is
        // made.
        loadData();
    }

    @Override
    public void onCustomItemClick(int position) {
        Activity activity = getActivity();
        // The size check guards against a tap on a row that a reload has just removed.
        if (activity != null && position < list.size()) {
            CategoryBean categoryBean = list.get(position);
            Intent intent = new Intent(activity, SubCatActivity.class);
            intent.putExtra("cat_id", catId);
            // The parent id goes as cat_id, the tapped sub-category's id as data, and its name as
            // the title.
            intent.putExtra("data", categoryBean.getCategoryId());
            intent.putExtra("Title", categoryBean.getCategoryName());
            intent.putExtra("web_view", isWebView);
            startActivity(intent);
        }
    }
}
