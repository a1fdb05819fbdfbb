package gk.gkcurrentaffairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.midanix.PageAdsAppCompactActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.ListBean;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The articles of a category ("cat_id", "query") of one day ("date", like "2019Jun01"); a tap
 * opens the article.
 */
public class ArticleCalenderActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryListAdapter adapter;
    private int catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        catId = getIntent().getIntExtra("cat_id", 0);
        String date = getIntent().getStringExtra("date");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
            getSupportActionBar().setSubtitle(date);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        recyclerView.setAdapter(adapter);
        loadData(date, getIntent().getStringExtra("query"));
    }

    private void loadData(String date, String query) {
        TaskRunner.getInstance().executeAsync(() -> {
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new SimpleDateFormat("yyyyMMMdd", Locale.US).parse(date));
            ArrayList<ListBean> result = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                result.addAll(dbHelper.fetchHomeDataByDate(day, query, catId, false));
                return null;
            });
            return result;
        }, result -> {
            list.clear();
            if (result != null) {
                for (ListBean listBean : result) {
                    CategoryBean categoryBean = new CategoryBean();
                    categoryBean.setCategoryId(listBean.getId());
                    categoryBean.setCategoryName(listBean.getTitle());
                    categoryBean.setModelId(listBean.getModelId());
                    list.add(categoryBean);
                }
            }
            adapter.notifyDataSetChanged();
            if (list.isEmpty()) {
                SupportUtil.showNoData(findViewById(R.id.ll_no_data), View.VISIBLE);
            } else {
                SupportUtil.hideView(findViewById(R.id.ll_no_data));
            }
        });
    }

    @Override
    public void onCustomItemClick(int position) {
        Intent intent = new Intent(this, DescActivity.class);
        intent.putExtra("data", list.get(position).getCategoryId());
        intent.putExtra("query", DbHelper.COLUMN_ID + "=" + list.get(position).getCategoryId());
        intent.putExtra("cat_id", catId);
        intent.putExtra("web_view", getIntent().getBooleanExtra("web_view", false));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
