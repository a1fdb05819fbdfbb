/*
 * Loads every bookmark from the database in a background task, then shows them in a list or a
 * no-data view. The screen's layout comes from the current MCQTemplate, and a banner ad goes into
 * ll_ad.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.task.TaskRunner;
import com.midanix.PageAdsAppCompactActivity;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.adapter.MCQBookmarkListAdapter;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbHelper;

import java.util.ArrayList;

/**
 * The questions bookmarked during tests, newest first; a row opens MCQBookmarkViewActivity and
 * its delete removes the bookmark.
 */
public class MCQBookmarkListActivity extends PageAdsAppCompactActivity {

    /**
     * Filled once inside the background task. showList reads it only in the completion callback,
     * after the fill has finished, and the adapter gets this same list.
     */
    private final ArrayList<MCQBaseMockTestBean> bookmarks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MCQTemplate.get().getActivityLayoutBookmark());
        MCQUtil.setupToolBar(getSupportActionBar(), "Bookmarks");
        MCQUtil.initAds(findViewById(R.id.ll_ad), this, MCQConstant.ADS_BANNER);
        MCQDbHelper dbHelper = MCQSdk.getInstance().getDBObject(this);
        TaskRunner.getInstance().executeAsync(() -> {
            // The fetch runs inside the helper's callDBFunction wrapper, so the database is
            // reached only through that wrapper.
            dbHelper.callDBFunction(() -> {
                bookmarks.addAll(dbHelper.fetchBookmarkList());
                return null;
            });
            return null;
        }, result -> showList());
    }

    private void showList() {
        View llNoData = findViewById(R.id.ll_no_data);
        // With no bookmarks only the no-data view shows, and the recycler view is never set up.
        if (bookmarks.isEmpty()) {
            MCQUtil.showNoData(llNoData, View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new MCQBookmarkListAdapter(bookmarks, this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
