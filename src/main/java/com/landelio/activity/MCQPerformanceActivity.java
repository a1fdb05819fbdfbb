/*
 * Shows the latest tests of one user. onCreate reads the report property from the intent and asks
 * MCQNetworkUtil for that user's performance data. On success it fills the list with an
 * MCQPerformanceTestListAdapter, whose Solution callback rebuilds the attempt from its stored JSON
 * and opens the test. On failure it shows the no-data view.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.midanix.PageAdsAppCompactActivity;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.adapter.MCQPerformanceTestListAdapter;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.bean.MCQTestEntity;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.network.MCQNetworkCallback;
import com.landelio.model.MCQReportProperty;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQUtil;

import java.util.List;

/**
 * The user's performance (cat_property: a MCQReportProperty): the latest tests taken, with
 * headers, a summary and charts, as get-user-latest-normal-test-data gives them; a test's
 * Solution opens its answers.
 */
public class MCQPerformanceActivity extends PageAdsAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_layout_list);
        // The intent must carry a MCQReportProperty under CAT_PROPERTY; its title, user id and
        // host drive everything below.
        MCQReportProperty reportProperty = (MCQReportProperty) getIntent().getSerializableExtra(MCQConstant.CAT_PROPERTY);
        MCQUtil.setupToolBar(getSupportActionBar(), reportProperty.getTitle());
        MCQUtil.initAds(findViewById(R.id.ll_ad), this, MCQConstant.ADS_BANNER);
        View llNoData = findViewById(R.id.ll_no_data);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // llNoData and recyclerView are effectively final locals, so the callbacks below can still
        // reach them after onCreate returns.
        MCQNetworkUtil.getInstance(this).fetchUserPerformanceData(reportProperty.getUserId(), reportProperty.getHost(), new MCQNetworkCallback<List<MCQTestEntity>>() {
            @Override
            public void onSuccess(List<MCQTestEntity> result) {
                // Any success hides the no-data view and sets a new adapter over result, whatever
                // its size.
                llNoData.setVisibility(View.GONE);
                recyclerView.setAdapter(new MCQPerformanceTestListAdapter(MCQPerformanceActivity.this, result, new MCQCallback.OnItemClickListener<MCQTestEntity>() {
                    // A row tap does nothing; only Solution acts on this screen.
                    @Override
                    public void onItemClicked(View view, MCQTestEntity item) {
                    }

                    /**
                     * Opens the attempt's solution from the state that its result was sent with,
                     * as the results list does from the stored one.
                     */
                    @Override
                    public void onSolutionClicked(View view, MCQTestEntity item) {
                        // rawData holds the attempt's MCQResultDataBean as JSON. Null or empty
                        // gives null, which leads to the error toast below.
                        MCQResultDataBean data = MCQUtil.isEmptyOrNull(item.getRawData()) ? null
                                : ConfigManager.getGson().fromJson(item.getRawData(), MCQResultDataBean.class);
                        if (data != null && data.getMockHomeBean() != null) {
                            // Passes true, as MCQResultActivity does for its Solution button,
                            // together with a new category property built with id 0 and the query
                            // saved with the attempt.
                            MCQSdk.getInstance().openMockTest(MCQPerformanceActivity.this, MCQUtil.getTestProperty(data.getMockTestId(), data.getTestTitle(),
                                    true, data.getMockHomeBean(), data, MCQUtil.getCatProperty(new MCQCategoryProperty(), 0, data.getQuery())));
                        } else {
                            MCQUtil.showToastCentre(MCQPerformanceActivity.this, MCQConstant.TAG_RESULT_GAME_ERROR_MESSAGE);
                        }
                    }

                    // Retake is not offered from this screen.
                    @Override
                    public void onRetakeClicked(View view, MCQTestEntity item) {
                    }
                }));
            }

            @Override
            public void onFailure(Exception e) {
                // No adapter is set on failure, so the list stays empty behind the no-data view.
                MCQUtil.showNoData(llNoData, View.VISIBLE);
            }
        });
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
