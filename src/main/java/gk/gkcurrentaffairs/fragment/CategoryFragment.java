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
import java.util.HashMap;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.activity.DescActivity;
import gk.gkcurrentaffairs.adapter.MoreArticlesAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.ListBean;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The articles of a category kept in the database, newest first (the "query" argument selects
 * them); a tap opens the article.
 */
public class CategoryFragment extends BaseFragmentGK implements MoreArticlesAdapter.OnClick {
    private final ArrayList<ListBean> list = new ArrayList<>();
    private HashMap<Integer, CategoryBean> categoryNames;
    private MoreArticlesAdapter adapter;
    private View llNoData;
    private int catId;
    private String query;
    private boolean isWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_cateogry_list, container, false);
        catId = getArguments().getInt("cat_id");
        query = getArguments().getString("query");
        isWebView = getArguments().getBoolean("web_view");
        llNoData = view.findViewById(R.id.ll_no_data);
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
                dbHelper.fetchHomeData(result, query, catId, false, null);
                return null;
            });
            return result;
        }, result -> {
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
        });
    }

    /**
     * Called when new article ids of the category are stored: shows the list again.
     */
    public void callIdFunc() {
        if (adapter != null) {
            loadData();
        }
    }

    public void onCategoryLoaded(HashMap<Integer, CategoryBean> categoryNames) {
        this.categoryNames = categoryNames;
    }

    @Override
    public void onRefreshFragment() {
        callIdFunc();
    }

    @Override
    public void onCustomItemClick(int position, int clickType) {
        Activity activity = getActivity();
        if (activity != null && position < list.size()) {
            Intent intent = new Intent(activity, DescActivity.class);
            intent.putExtra("data", list.get(position).getId());
            intent.putExtra("query", DbHelper.COLUMN_ID + "=" + list.get(position).getId());
            intent.putExtra("cat_id", catId);
            intent.putExtra("web_view", isWebView);
            startActivity(intent);
        }
    }
}
