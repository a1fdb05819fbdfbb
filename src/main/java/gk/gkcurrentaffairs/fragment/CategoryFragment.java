/*
 * Shows the articles of one category from the database and keeps them current. onCreateView reads
 * the arguments, wires the adapter to the shared list and category-name map, and calls loadData,
 * which queries off the main thread and replaces the list on return. On the first load only, when
 * is_load is set, it asks for ids newer than the newest shown article. Once these are stored,
 * callIdFunc reloads the list and downloads each article that still has no text, and each saved
 * article triggers another reload. A tap either toggles the favourite or opens DescActivity for
 * that one article.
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

import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.activity.CategoryActivity;
import gk.gkcurrentaffairs.activity.DescActivity;
import gk.gkcurrentaffairs.adapter.MoreArticlesAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.ListBean;
import gk.gkcurrentaffairs.bean.ServerBean;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The articles of a category kept in the database, newest first (the "query" argument selects
 * them); a tap opens the article, the star marks it favourite. The list that loads ("is_load") asks
 * for the category's newer article ids once (through its CategoryActivity, or directly when another
 * screen hosts it); the articles whose text is not yet stored are then downloaded one by one.
 */
public class CategoryFragment extends BaseFragmentGK implements MoreArticlesAdapter.OnClick {
    private final ArrayList<ListBean> list = new ArrayList<>();
    /**
     * The adapter shares this map by reference, so onCategoryLoaded fills this same map instead of
     * replacing it.
     */
    private final HashMap<Integer, CategoryBean> categoryNames = new HashMap<>();
    private MoreArticlesAdapter adapter;
    private View llNoData;
    private int catId;
    private String query;
    /**
     * isLoad is cleared after the first load, so the newer-ids request happens once each time the
     * view is created.
     */
    private boolean isWebView, isLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_cateogry_list, container, false);
        // The fragment must have arguments; without them this line fails.
        catId = getArguments().getInt("cat_id");
        query = getArguments().getString("query");
        isWebView = getArguments().getBoolean("web_view");
        isLoad = getArguments().getBoolean("is_load");
        llNoData = view.findViewById(R.id.ll_no_data);
        // Pull-to-refresh is turned off; refreshing comes through onRefreshFragment instead.
        view.findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MoreArticlesAdapter(false, catId, list, this, null, getActivity(), categoryNames);
        recyclerView.setAdapter(adapter);
        loadData();
        return view;
    }

    private void loadData() {
        TaskRunner.getInstance().executeAsync(() -> {
            ArrayList<ListBean> result = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                // The query argument and catId select the rows. The result list is local, so the
                // shown list stays untouched until the main-thread callback.
                dbHelper.fetchHomeData(result, query, catId, false, null);
                return null;
            });
            return result;
        }, result -> {
            // The fragment may have been detached while the query ran; in that case the result is
            // dropped.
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
            if (isLoad) {
                isLoad = false;
                // list.get(0) is the newest article because the list is ordered newest first, and
                // an empty list sends 0. For example, rows with ids 512 and 509 send 512.
                long maxContentId = list.isEmpty() ? 0 : list.get(0).getId();
                // When CategoryActivity hosts this fragment, its instance method is used.
                // Otherwise the static form receives catId, the id and this fragment.
                if (getActivity() instanceof CategoryActivity) {
                    ((CategoryActivity) getActivity()).fetchLatestIds(maxContentId);
                } else {
                    CategoryActivity.fetchLatestIds(catId, maxContentId, false, this);
                }
            }
        });
    }

    /**
     * Called when new article ids of the category are stored: downloads the articles that have no
     * text yet and shows the list again.
     */
    public void callIdFunc() {
        // adapter is null before onCreateView, so a call that arrives before the view exists does
        // nothing.
        if (adapter != null) {
            // This reload and the id query below run as two separate background tasks.
            loadData();
            TaskRunner.getInstance().executeAsync(() -> {
                // A one-slot array lets the inner lambda pass its result out, because a lambda can
                // only capture effectively final locals.
                String[][] ids = new String[1][];
                DbHelper dbHelper = AppApplication.getInstance().getDBObject();
                dbHelper.callDBFunction(() -> {
                    ids[0] = dbHelper.fetchLatestEmptyIds(query, catId);
                    return null;
                });
                return ids[0];
            }, ids -> {
                // Null ids or a detached fragment skip downloading. Otherwise each id starts its
                // own download, so n articles without text start n requests, each saved on its
                // own.
                if (ids != null && getActivity() != null) {
                    for (String id : ids) {
                        SupportUtil.downloadArticle(getActivity(), id, (result, serverBean) -> {
                            if (result) {
                                saveArticle(serverBean);
                            }
                        }, 0, true, false);
                    }
                }
            });
        }
    }

    private void saveArticle(ServerBean serverBean) {
        // Each article is stored by itself and loadData runs after every save, so the list grows
        // one article at a time.
        SupportUtil.storeArticles(Collections.singletonList(serverBean), catId, false, this::loadData);
    }

    public void onCategoryLoaded(HashMap<Integer, CategoryBean> categoryNames) {
        // The map is cleared and then filled in place because the adapter holds this same map.
        this.categoryNames.clear();
        this.categoryNames.putAll(categoryNames);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshFragment() {
        callIdFunc();
    }

    @Override
    public void onCustomItemClick(int position, int clickType) {
        Activity activity = getActivity();
        // The position is checked against the list size, so a tap that comes after a reload cannot
        // index past the end.
        if (activity != null && position < list.size() && clickType == TYPE_BOOKMARK) {
            SupportUtil.toggleFav(list.get(position), catId, this::loadData);
        } else if (activity != null && position < list.size()) {
            Intent intent = new Intent(activity, DescActivity.class);
            // The id and an "id=" query are both passed, and both select only this article.
            intent.putExtra("data", list.get(position).getId());
            intent.putExtra("query", DbHelper.COLUMN_ID + "=" + list.get(position).getId());
            intent.putExtra("cat_id", catId);
            intent.putExtra("web_view", isWebView);
            startActivity(intent);
        }
    }
}
