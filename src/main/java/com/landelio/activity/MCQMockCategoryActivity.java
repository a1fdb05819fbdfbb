/*
 * Shows a category as tabbed pages in a ViewPager. The presenter reads the category from the
 * intent and then calls initUI. addPages adds a list page that loads at once and a past-results
 * page, and each page selection tells its fragment to refresh. The menu opens the play screen or
 * the practice screen. The page methods are protected, so a subclass can supply its own pages.
 */
package com.landelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.adapter.MCQHeaderViewPagerAdapter;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.fragment.MCQBaseFragment;
import com.landelio.fragment.MCQMockTestListFragment;
import com.landelio.fragment.MCQResultListFragment;
import com.landelio.presenter.MCQBasePresenter;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.midanix.PageAdsAppCompactActivity;

import gk.gkcurrentaffairs.activity.SelectCategoryActivity;

/**
 * A category's screen (extra "cat_property"): as tabs, its list page (its sub-categories, or its
 * latest tests) and its past results. A page loads when it is first shown. Its menu opens the
 * category's play options (speed test, leaderboard, bookmarks, performance) and its practice.
 */
public class MCQMockCategoryActivity extends PageAdsAppCompactActivity {

    protected MCQBasePresenter presenter;
    protected MCQHeaderViewPagerAdapter adapter;
    protected TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter decides when initUI runs, so the views and adapter exist only after that
        // callback.
        presenter = new MCQBasePresenter() {
            @Override
            protected void initializeUI() {
                initUI();
            }
        };
        presenter.init(this, getIntent(), "cat_property");
    }

    private void initUI() {
        setContentView(MCQTemplate.get().getActivityLayoutCategory());
        MCQUtil.setupToolBar(getSupportActionBar(), presenter.getCategoryProperty().getTitle());
        ViewPager viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        adapter = new MCQHeaderViewPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((MCQBaseFragment) adapter.getItem(position)).onRefreshFragment();
            }
        });
        addPages();
        MCQUtil.initAds(findViewById(R.id.ll_ad), this, MCQConstant.ADS_BANNER);
    }

    protected void addPages() {
        MCQCategoryProperty property = presenter.getCategoryProperty();
        String query = MCQUtil.getQuery(property.getCatId());
        // The list page is the only one that loads its data at once. Its tab title depends on
        // whether the category has sub-categories.
        adapter.addFragment(new MCQMockTestListFragment().setCategoryProperty(getPageProperty(property.getCatId(), query, true)),
                property.isSubCat() ? MCQConstant.TAG_CATEGORY_LIST : MCQConstant.TAG_CATEGORY_LATEST, 0, null, false);
        addResultPage();
    }

    /**
     * A result is saved under the category of its test: a parent category's are under its
     * sub-categories.
     */
    protected void addResultPage() {
        int catId = presenter.getCategoryProperty().getCatId();
        // The category's own condition is combined with OR and a subquery on category_list, so
        // rows whose cat_id is any sub_cat_id listed under this category also match.
        MCQCategoryProperty property = getPageProperty(catId, MCQUtil.getQuery(catId)
                + " OR cat_id IN (SELECT sub_cat_id FROM category_list WHERE " + MCQUtil.getQuery(catId) + ")", false);
        // The results page does not load at once; it waits for onRefreshFragment when it is
        // selected.
        adapter.addFragment(new MCQResultListFragment().setCategoryProperty(property), MCQConstant.TAG_CATEGORY_RESULT, 0, null, false);
        // Called after the last page is added, so the pager and tabs pick up every page together.
        adapter.notifyDataSetChanged();
    }

    /**
     * A page's copy of the category, with the rows it shows (query) and whether it loads at once.
     */
    protected MCQCategoryProperty getPageProperty(int catId, String query, boolean isLoadUI) {
        // The page's property comes from MCQUtil.getCatProperty with the given category id and
        // query, and only the load flag is set here.
        MCQCategoryProperty property = MCQUtil.getCatProperty(presenter.getCategoryProperty(), catId, query);
        property.setLoadUI(isLoadUI);
        return property;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mcq_menu_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MCQCategoryProperty property = presenter.getCategoryProperty();
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_play) {
            MCQSdk.getInstance().openMockPlayActivity(this, property);
            return true;
        } else if (item.getItemId() == R.id.action_practice) {
            // The practice screen gets the whole category plus its id and title as separate
            // extras.
            startActivity(new Intent(this, SelectCategoryActivity.class).putExtra("cat_property", property)
                    .putExtra("cat_id", property.getCatId()).putExtra("Title", property.getTitle()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
