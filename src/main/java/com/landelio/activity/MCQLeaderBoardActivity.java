/*
 * Shows the app's monthly leaderboard in a list, with two tabs for this month and last month. Each
 * tab change clears the screen, shows a spinner and fetches that month from the server. On success
 * the list, the user's rank and the total count are shown. An empty list or a failure shows the
 * no-data view.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.midanix.PageAdsAppCompactActivity;
import com.landelio.R;
import com.landelio.adapter.MCQLeaderBoardAdapter;
import com.landelio.bean.MCQLeaderBoardDataBean;
import com.landelio.listeners.network.MCQNetworkCallback;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;

/**
 * The app's leaderboard of this month or the last (get-user-leaderboard-rankingrank, all
 * categories): the ranked users in order with the user's own row marked, the user's rank and the
 * number of ranked users. Opened through MCQSdk.openLeaderBoard, which asks for login first.
 */
public class MCQLeaderBoardActivity extends PageAdsAppCompactActivity implements TabLayout.OnTabSelectedListener {

    private RecyclerView recyclerView;
    private View llNoData;
    private TextView tvRank, tvTotal;
    /**
     * Parsed once from the stored user id. It goes to both the request and the adapter, which uses
     * it to mark the user's own row.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MCQTemplate.get().getActivityLayoutLeaderBoard());
        MCQUtil.setupToolBar(getSupportActionBar(), "Leader Board");
        userId = MCQUtil.stringToInt(MCQNetworkApi.getUserId());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        llNoData = findViewById(R.id.ll_no_data);
        tvRank = findViewById(R.id.tv_rank);
        tvTotal = findViewById(R.id.tv_total);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> MCQUtil.openPolicy(this));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("This Month"));
        tabLayout.addTab(tabLayout.newTab().setText("Last Month"));
        // The listener is added after both tabs exist, so creating them triggers no fetch. The
        // first load comes from the explicit fetchData(false) below.
        tabLayout.addOnTabSelectedListener(this);
        MCQUtil.initAds(findViewById(R.id.ll_ad), this, MCQConstant.ADS_BANNER);
        fetchData(false);
    }

    private void fetchData(boolean isLastMonth) {
        // Clearing the adapter, rank and total first keeps the other month's data from showing
        // while the new request runs.
        recyclerView.setAdapter(null);
        tvRank.setText("");
        tvTotal.setText("");
        llNoData.setVisibility(View.VISIBLE);
        // Inside the no-data view the spinner is shown and the message hidden, so that view acts
        // as the loading state until a result arrives.
        llNoData.findViewById(R.id.player_progressbar).setVisibility(View.VISIBLE);
        llNoData.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        MCQNetworkUtil.getInstance(this).fetchLeaderBoardDataFromServer(0, isLastMonth, userId, getPackageName(), new MCQNetworkCallback<MCQLeaderBoardDataBean>() {
            @Override
            public void onSuccess(MCQLeaderBoardDataBean result) {
                // A null list and an empty list are both treated as no rankings.
                if (result.getLeaderboard() != null && result.getLeaderboard().size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    MCQLeaderBoardAdapter adapter = new MCQLeaderBoardAdapter(MCQLeaderBoardActivity.this, result.getLeaderboard(), userId);
                    adapter.setTotalCount(result.getTotalCount());
                    recyclerView.setAdapter(adapter);
                    // The rank line is filled only when the server returns a rank for this user.
                    // The total is shown whenever the list is non-empty.
                    if (result.getUserRank() != null) {
                        tvRank.setText(MCQConstant.LEADER_BOARD_RANK_HEADER + result.getUserRank().getRank());
                    }
                    tvTotal.setText(MCQConstant.LEADER_BOARD_RANK_HEADER_MESSAGE + result.getTotalCount());
                } else {
                    MCQUtil.showNoData(llNoData, View.VISIBLE);
                    ((TextView) llNoData.findViewById(R.id.tv_no_data)).setText(MCQConstant.LEADER_BOARD_NO_RANKING_MESSAGE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the no-data view shows without the no-ranking text, which is set only
                // when the list is empty.
                MCQUtil.showNoData(llNoData, View.VISIBLE);
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 is this month and tab 1 is last month.
        fetchData(tab.getPosition() == 1);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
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
