package gk.gkcurrentaffairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;
import java.util.List;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.ImpCatListBean;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The important updates ("cat_id", "Title") kept in the database, newest first; a tap opens the
 * update. The caller is told the list was seen.
 */
public class ImpCategoryActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryListAdapter adapter;
    private int catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        catId = getIntent().getIntExtra("cat_id", 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        recyclerView.setAdapter(adapter);
        setResult(RESULT_OK);
        loadData();
    }

    private void loadData() {
        TaskRunner.getInstance().executeAsync(() -> {
            List<ImpCatListBean> result = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                dbHelper.fetchImpCatData(result, DbHelper.COLUMN_CAT_ID + "=" + catId, catId);
                return null;
            });
            return result;
        }, result -> {
            list.clear();
            for (ImpCatListBean bean : result) {
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCategoryId(bean.getId());
                categoryBean.setCategoryName(bean.getTitle());
                categoryBean.setModelId(bean.getModelId());
                list.add(categoryBean);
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
