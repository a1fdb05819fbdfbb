package gk.gkcurrentaffairs.editorial;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.HomeBean;
import gk.gkcurrentaffairs.util.SupportUtil;
import gk.gkcurrentaffairs.util.DbHelper;

/**
 * The points the user saved from editorials, newest first; a tap shows the point.
 */
public class PointsActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {
    private final ArrayList<HomeBean> points = new ArrayList<>();
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.saved_points);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        recyclerView.setAdapter(adapter);
        TaskRunner.getInstance().executeAsync(() -> {
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                dbHelper.fetchPointsData(points);
                return null;
            });
            return null;
        }, result -> {
            for (HomeBean point : points) {
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCategoryName(point.getTitle());
                categoryBean.setModelId(point.getModelId());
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
        SupportUtil.openArticleActivity(this, points.get(position), 0, null);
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
