/*
 * Lets the user pick a play mode for a category. onCreate reads the category property and wires
 * four buttons, and onClick sends each one to its screen through MCQClassUtil or MCQSdk.
 */
package com.landelio.activity.play;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.midanix.PageAdsAppCompactActivity;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.util.MCQClassUtil;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQUtil;

/**
 * The play menu of a category (cat_property): speed test, leaderboard, bookmarks and performance.
 */
public class MCQPlayOptionActivity extends PageAdsAppCompactActivity implements View.OnClickListener {

    private MCQCategoryProperty categoryProperty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_play_option);
        // The intent must carry a MCQCategoryProperty under CAT_PROPERTY. The speed test is given
        // its id and title along with the whole property.
        categoryProperty = (MCQCategoryProperty) getIntent().getSerializableExtra(MCQConstant.CAT_PROPERTY);
        MCQUtil.setupToolBar(getSupportActionBar(), categoryProperty.getTitle());
        findViewById(R.id.bt_speed_test).setOnClickListener(this);
        findViewById(R.id.bt_leader_board).setOnClickListener(this);
        findViewById(R.id.bt_bookmark).setOnClickListener(this);
        findViewById(R.id.bt_performance).setOnClickListener(this);
        MCQUtil.initAds(findViewById(R.id.ll_ad), this, MCQConstant.ADS_BANNER);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_speed_test) {
            MCQClassUtil.openSpeedTestActivity(this, categoryProperty.getCatId(), categoryProperty.getTitle(), categoryProperty);
        } else if (view.getId() == R.id.bt_leader_board) {
            // Leaderboard and bookmarks take no category and open through the SDK.
            MCQSdk.getInstance().openLeaderBoard(this);
        } else if (view.getId() == R.id.bt_bookmark) {
            MCQSdk.getInstance().openBookmarkActivity(this);
        } else if (view.getId() == R.id.bt_performance) {
            // Performance is shown for the user id that MCQNetworkApi reports, not for this
            // category.
            MCQClassUtil.openPerformanceActivity(this, MCQNetworkApi.getUserId());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Home closes this menu and returns to the screen below.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
