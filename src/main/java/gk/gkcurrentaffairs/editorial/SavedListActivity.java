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
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * A list of what the user saved (words, points), read from the database, one text row each.
 */
abstract class SavedListActivity<T> extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {
    protected final ArrayList<T> items = new ArrayList<>();
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryListAdapter adapter;

    protected abstract int getTitleRes();

    protected abstract void fetch(DbHelper dbHelper, ArrayList<T> items);

    protected abstract CategoryBean toRow(T item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getTitleRes());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        recyclerView.setAdapter(adapter);
        TaskRunner.getInstance().executeAsync(() -> {
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                fetch(dbHelper, items);
                return null;
            });
            return null;
        }, result -> {
            for (T item : items) {
                list.add(toRow(item));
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
