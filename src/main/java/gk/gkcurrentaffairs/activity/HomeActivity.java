package gk.gkcurrentaffairs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.droidhelios.swipedrag.SwipeDragHelper;
import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;
import java.util.List;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.adapter.HomeListAdapter;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.bean.HomePageExtraData;
import gk.gkcurrentaffairs.bean.HomeSubCatModel;
import gk.gkcurrentaffairs.model.HomePageModel;
import gk.gkcurrentaffairs.onesignal.ResultNotificationOpenedHandler;
import gk.gkcurrentaffairs.util.AppData;
import gk.gkcurrentaffairs.util.AppUrlHandler;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The home: the server's home sections (get-dynamic-homepage) in their rank order, each with its
 * items, kept in AppData's section map; a tap on an item opens its category.
 */
public class HomeActivity extends PageAdsAppCompactActivity implements HomeListAdapter.OnCustomClick {
    private static HomeActivity instance;
    private final List<String> rankList = new ArrayList<>();
    private HomeListAdapter adapter;
    private View llNoData;
    private TextView tvImpCount, tvOliveBoard;

    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        instance = this;
        llNoData = findViewById(R.id.ll_no_data);
        tvImpCount = findViewById(R.id.tv_imp_count);
        tvOliveBoard = findViewById(R.id.tv_olive_board);
        RecyclerView recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeListAdapter(rankList, this, this);
        adapter.setListHashMap(AppData.getInstance().getHomePageDataMap());
        SwipeDragHelper swipeDragHelper = new SwipeDragHelper(this, adapter);
        swipeDragHelper.getTouchHelper().attachToRecyclerView(recyclerView);
        adapter.setSwipeDragHelper(swipeDragHelper);
        recyclerView.setAdapter(adapter);
        SupportUtil.getHomeData(this, swipeDragHelper, this::onHomePageExtraData);
        ResultNotificationOpenedHandler.openTarget(this, getIntent());
        if (getIntent().getData() != null) {
            AppUrlHandler.handleUrlAction(this, getIntent(), null);
        }
    }

    /**
     * Each section's items go into AppData's map under the section's title, and the titles in
     * their order become AppData's rank list, which the list and SupportUtil.openCategory read.
     */
    private void onHomePageExtraData(HomePageExtraData homePageExtraData) {
        if (homePageExtraData == null || homePageExtraData.getHomeList() == null || homePageExtraData.getHomeList().isEmpty()) {
            SupportUtil.showNoData(llNoData, View.VISIBLE);
            return;
        }
        rankList.clear();
        for (HomePageModel homePageModel : homePageExtraData.getHomeList()) {
            List<CategoryProperty> list = new ArrayList<>();
            for (HomeSubCatModel subCatModel : homePageModel.getSubCategory()) {
                list.add(SupportUtil.getCategoryProperty(subCatModel));
            }
            AppData.getInstance().getHomePageDataMap().put(homePageModel.getTitle(), list);
            rankList.add(homePageModel.getTitle());
        }
        AppData.getInstance().setRankList(rankList);
        adapter.notifyDataSetChanged();
        SupportUtil.hideView(llNoData);
    }

    @Override
    public void onCustomClick(int listPosition, int childPosition, boolean isChangePosition) {
        if (!isChangePosition) {
            SupportUtil.openCategory(listPosition, childPosition, this);
        }
    }

    /**
     * Shows or hides the OliveBoard entry with its title; called while the home data is read.
     */
    public void handleOliveBoardSettings(boolean isEnable, String title) {
        runOnUiThread(() -> {
            tvOliveBoard.setText(title);
            tvOliveBoard.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Shows the number of unread important updates.
     */
    public void onImpCount(int impCount) {
        tvImpCount.setText(getString(R.string.imp_count, impCount));
        tvImpCount.setVisibility(impCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
