/*
 * Shows an article's title and HTML body, taken either straight from the intent or from a database
 * read. The read runs in the background through TaskRunner. If it finds nothing, the article is
 * downloaded by id, stored under the category, and read once more. Each article shown is recorded
 * in HistoryManager.
 */
package gk.gkcurrentaffairs.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.helper.task.TaskRunner;
import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;
import java.util.Collections;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.HomeBean;
import gk.gkcurrentaffairs.history.HistoryManager;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * An article: the one passed in "item", or the one of the database that "query" selects (id in
 * "data", category in "cat_id"); one that is not stored yet (from a notification or a shared link)
 * is downloaded and stored first. A shown article is recorded as read.
 */
public class DescActivity extends PageAdsAppCompactActivity {
    private TextView tvTitle, tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        HomeBean item = (HomeBean) getIntent().getSerializableExtra("item");
        if (item != null) {
            showArticle(item);
        } else {
            // Missing extras default to 0 for both the id and the category; this first read is
            // allowed to fall back to a download.
            loadArticle(getIntent().getStringExtra("query"), getIntent().getIntExtra("data", 0), getIntent().getIntExtra("cat_id", 0), true);
        }
    }

    private void loadArticle(String query, int id, int catId, boolean isDownload) {
        // The database call runs off the main thread, and the second lambda receives its list to
        // fill the views.
        TaskRunner.getInstance().executeAsync(() -> {
            ArrayList<HomeBean> list = new ArrayList<>();
            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
            dbHelper.callDBFunction(() -> {
                dbHelper.fetchDescData(list, query, id, catId, true);
                return null;
            });
            return list;
        }, list -> {
            if (list != null && !list.isEmpty()) {
                showArticle(list.get(0));
            } else if (isDownload) {
                downloadArticle(query, id, catId);
            } else {
                tvTitle.setText(R.string.no_data);
            }
        });
    }

    private void downloadArticle(String query, int id, int catId) {
        SupportUtil.downloadArticle(this, "" + id, (result, serverBean) -> {
            // A failed download ends with the no-data text in the title.
            if (!result) {
                tvTitle.setText(R.string.no_data);
                return;
            }
            // The stored article is then read back through the same query, this time with no
            // further download.
            SupportUtil.storeArticles(Collections.singletonList(serverBean), catId, false, () -> loadArticle(query, id, catId, false));
        }, 0, true, false);
    }

    private void showArticle(HomeBean homeBean) {
        tvTitle.setText(homeBean.getTitle());
        tvDesc.setText(SupportUtil.fromHtml(homeBean.getDesc()));
        // The category comes from the intent, so it is 0 when an article arrives in "item" without
        // cat_id.
        HistoryManager.getInstance(this).addArticle(homeBean.getId(), getIntent().getIntExtra("cat_id", 0), homeBean.getTitle());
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
