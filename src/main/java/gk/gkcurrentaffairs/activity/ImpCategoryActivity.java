/*
 * Lists a category's important updates. The stored rows appear first; then a server fetch stores
 * any new ones and the list is read again. Each row carries its update's id, title and model id
 * into ArticleListActivity's list.
 */
package gk.gkcurrentaffairs.activity;

import android.os.Bundle;

import com.helper.task.TaskRunner;

import java.util.ArrayList;
import java.util.List;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.bean.ImpCatListBean;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The important updates ("cat_id", "Title") kept in the database, newest first; a tap opens the
 * update. The category's updates on the server (get-content-by-cat-id) are stored, then listed
 * again. The caller is told the list was seen.
 */
public class ImpCategoryActivity extends ArticleListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // catId is set before either read, because both filter by it and each tap hands it on.
        catId = getIntent().getIntExtra("cat_id", 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setUpList();
        // The result is set before anything loads, so the caller gets RESULT_OK however the screen
        // is left.
        setResult(RESULT_OK);
        loadData();
        fetchData();
    }

    private void fetchData() {
        SupportUtil.fetchArticles("gk_main_host", catId, beans -> {
            // A null or empty fetch leaves the stored list as it is.
            if (beans != null && !beans.isEmpty()) {
                SupportUtil.storeArticles(beans, catId, false, this::loadData);
            }
        });
    }

    private void loadData() {
        TaskRunner.getInstance().executeAsync(() -> {
            List<ImpCatListBean> result = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                // Selects the rows whose category column equals catId.
                dbHelper.fetchImpCatData(result, DbHelper.COLUMN_CAT_ID + "=" + catId, catId);
                return null;
            });
            return result;
        }, result -> {
            List<CategoryBean> rows = new ArrayList<>();
            for (ImpCatListBean bean : result) {
                rows.add(row(bean.getId(), bean.getTitle(), bean.getModelId()));
            }
            showRows(rows);
        });
    }
}
