package gk.gkcurrentaffairs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.droidhelios.swipedrag.SwipeDragHelper;
import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;
import java.util.List;

import gk.gkcurrentaffairs.AppApplication;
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
 * items, kept in AppData's section map; a tap on an item opens its category. The options menu
 * opens the settings, the profile, the translator, the saved words and points and the bookmarks.
 */
public class HomeActivity extends PageAdsAppCompactActivity implements HomeListAdapter.OnCustomClick {
    /**
     * The latest created home; other classes reach the home through it.
     */
    private static HomeActivity instance;
    private final List<String> rankList = new ArrayList<>();
    private HomeListAdapter adapter;
    private View llNoData;
    private TextView tvImpCount, tvOliveBoard;
    private RecyclerView recyclerView;
    private SwipeDragHelper swipeDragHelper;

    /**
     * Returns null when no home exists, so callers must check.
     */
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
        recyclerView = findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeListAdapter(rankList, this, this);
        // The adapter shares AppData's map, so it sees what onHomePageExtraData puts into it.
        adapter.setListHashMap(AppData.getInstance().getHomePageDataMap());
        swipeDragHelper = new SwipeDragHelper(this, adapter);
        swipeDragHelper.getTouchHelper().attachToRecyclerView(recyclerView);
        adapter.setSwipeDragHelper(swipeDragHelper);
        recyclerView.setAdapter(adapter);
        SupportUtil.getHomeData(this, swipeDragHelper, this::onHomePageExtraData);
        // Keyed by the class name; onDestroy clears the callback with the same key.
        AppApplication.getInstance().setOnLanguageChangedCallBacks(this::onLanguageChanged, HomeActivity.class.getName());
        // Runs on every creation; a home that already runs gets its targets through onNewIntent.
        openTarget(getIntent());
    }

    /**
     * The launcher brings the running home forward with a notification's extras or a link.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras, not the first launch's.
        setIntent(intent);
        openTarget(intent);
    }

    /**
     * Opens what the launcher's notification extras or link name.
     */
    private void openTarget(Intent intent) {
        ResultNotificationOpenedHandler.openTarget(this, intent);
        if (intent.getData() != null) {
            AppUrlHandler.handleUrlAction(this, intent, null);
        }
    }

    /**
     * The sections of the chosen language are loaded; their rows are made anew, since a row has as
     * many items as its section had when the row was made.
     */
    private void onLanguageChanged() {
        SupportUtil.getHomeData(this, swipeDragHelper, homePageExtraData -> {
            // Setting the adapter again drops every existing row view, so each is built again with
            // its section's current number of items.
            recyclerView.setAdapter(adapter);
            onHomePageExtraData(homePageExtraData);
        });
    }

    /**
     * Each section's items go into AppData's map under the section's title, and the titles in
     * their order become AppData's rank list, which the list and SupportUtil.openCategory read.
     */
    private void onHomePageExtraData(HomePageExtraData homePageExtraData) {
        // On no data the earlier rank list and map stay as they were.
        if (homePageExtraData == null || homePageExtraData.getHomeList() == null || homePageExtraData.getHomeList().isEmpty()) {
            SupportUtil.showNoData(llNoData, View.VISIBLE);
            return;
        }
        // Cleared and refilled in place, since the adapter holds this list.
        rankList.clear();
        for (HomePageModel homePageModel : homePageExtraData.getHomeList()) {
            List<CategoryProperty> list = new ArrayList<>();
            for (HomeSubCatModel subCatModel : homePageModel.getSubCategory()) {
                // An item's place in its section: openCategory picks an exam's list by it.
                CategoryProperty property = SupportUtil.getCategoryProperty(subCatModel);
                property.setPosition(list.size());
                list.add(property);
            }
            // Keyed by title: two sections with one title share a key, and the later one's items
            // replace the earlier's while the title is listed twice. Keys of sections no longer
            // sent stay in the map.
            AppData.getInstance().getHomePageDataMap().put(homePageModel.getTitle(), list);
            rankList.add(homePageModel.getTitle());
        }
        AppData.getInstance().setRankList(rankList);
        adapter.notifyDataSetChanged();
        SupportUtil.hideView(llNoData);
    }

    @Override
    public void onCustomClick(int listPosition, int childPosition, boolean isChangePosition) {
        // A call with isChangePosition set opens nothing.
        if (!isChangePosition) {
            SupportUtil.openCategory(listPosition, childPosition, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.action_profile) {
            UserProfileActivity.open(this, false, true);
        } else if (id == R.id.action_translator) {
            SupportUtil.openTranslatorActivity(this, null);
        } else if (id == R.id.action_saved_words) {
            SupportUtil.openWordsActivity(this);
        } else if (id == R.id.action_saved_points) {
            SupportUtil.openPointsActivity(this);
        } else if (id == R.id.action_bookmarks) {
            AppApplication.getInstance().openMCQBookmark(this);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Shows or hides the OliveBoard entry with its title; called while the home data is read.
     */
    public void handleOliveBoardSettings(boolean isEnable, String title) {
        // Posted to the main thread, since the views may be touched only there and this may be
        // called from elsewhere.
        runOnUiThread(() -> {
            tvOliveBoard.setText(title);
            tvOliveBoard.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Shows the number of unread important updates.
     */
    public void onImpCount(int impCount) {
        // Touches views directly, so it must be called on the main thread.
        tvImpCount.setText(getString(R.string.imp_count, impCount));
        tvImpCount.setVisibility(impCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An older home destroyed after a newer one was created leaves the newer instance and its
        // callback in place.
        if (instance == this) {
            instance = null;
            AppApplication.getInstance().setOnLanguageChangedCallBacks(null, HomeActivity.class.getName());
        }
    }
}
