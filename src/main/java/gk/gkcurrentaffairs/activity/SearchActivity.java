package gk.gkcurrentaffairs.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.CategoryListAdapter;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.setting.SettingPreference;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * Finds the stored articles of a category ("data") whose title holds the typed words; a tap opens
 * the article.
 */
public class SearchActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {
    private final ArrayList<CategoryBean> list = new ArrayList<>();
    private CategoryListAdapter adapter;
    private int catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        catId = getIntent().getIntExtra("data", 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, list, this, R.layout.item_list_image_text, R.layout.ads_native_unified_card);
        recyclerView.setAdapter(adapter);
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString().trim());
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
    }

    private void search(String words) {
        TaskRunner.getInstance().executeAsync(() -> {
            ArrayList<CategoryBean> result = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                String table = catId == SettingPreference.getId("GOVT_JOBS_ID") ? dbHelper.TABLE_GOVT_ARTICLE : dbHelper.TABLE_ARTICLE;
                Cursor cursor = dbHelper.getDb().query(table, new String[]{DbHelper.COLUMN_ID, DbHelper.COLUMN_TITLE},
                        DbHelper.COLUMN_CAT_ID + "=? AND " + DbHelper.COLUMN_TITLE + " LIKE ?",
                        new String[]{String.valueOf(catId), "%" + words + "%"}, null, null, DbHelper.COLUMN_ID + " DESC");
                while (cursor.moveToNext()) {
                    CategoryBean categoryBean = new CategoryBean();
                    categoryBean.setCategoryId(cursor.getInt(0));
                    categoryBean.setCategoryName(cursor.getString(1));
                    result.add(categoryBean);
                }
                cursor.close();
                return null;
            });
            return result;
        }, result -> {
            list.clear();
            list.addAll(result);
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
