/*
 * Builds this category's tabs from its sub-category list. addPages asks the test handler for the
 * list, and onSuccess turns the first non-empty list into one test-list page per sub-category,
 * followed by the result page. Each page's query is the category query narrowed to its
 * sub-category. If the request fails before any page exists, onFailure falls back to the base
 * class pages. The tab listener then swaps each tab between its selected and plain custom view.
 */
package com.landelio.activity;

import com.google.android.material.tabs.TabLayout;
import com.landelio.MCQSdk;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.fragment.MCQMockTestListFragment;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;

/**
 * The category screen of the header design: one tab per sub-category, with its image, listing
 * that sub-category's tests, then the category's past results. Without sub-categories it shows
 * the category's own tests.
 */
public class MCQMockHeaderCategoryActivity extends MCQMockCategoryActivity implements MCQNetworkListListener<MCQCategoryBean>, TabLayout.OnTabSelectedListener {

    @Override
    protected void addPages() {
        // subCat is set on the object getClone returns, and the request below reads its id, image
        // and host; the presenter's own property is changed only in onFailure.
        MCQCategoryProperty property = presenter.getCategoryProperty().getClone();
        property.setSubCat(true);
        MCQSdk.getInstance().getMcqTestHandler(this).fetchMockCategoryList(property, property.getCatId(), property.getImageRes(),
                MCQUtil.getQuery(property.getCatId()), property.getHost(), "", this);
    }

    @Override
    public void onSuccess(ArrayList<MCQCategoryBean> list) {
        // The stored list and then the downloaded one can both arrive: the tabs are made once.
        if (adapter.getCount() == 0 && list != null && list.size() > 0) {
            int catId = presenter.getCategoryProperty().getCatId();
            for (MCQCategoryBean categoryBean : list) {
                // The third argument is true only for the first sub-category, because the adapter
                // is still empty then. If MCQUtil.getQuery(catId) gives Q, sub-category 7 gets the
                // page query "Q AND sub_cat_id=7".
                MCQCategoryProperty property = getPageProperty(catId, MCQUtil.getQuery(catId) + " AND sub_cat_id=" + categoryBean.getCategoryId(), adapter.getCount() == 0);
                property.setSubCatId(categoryBean.getCategoryId());
                property.setSubCat(false);
                adapter.addFragment(new MCQMockTestListFragment().setCategoryProperty(property), categoryBean.getCategoryName(),
                        categoryBean.getCategoryImage(), categoryBean.getImageUrl(), false);
            }
            // Added after the loop, so the result page is always the last tab.
            addResultPage();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Tab 0 starts in its selected look because it is the tab shown first; the rest
                // get the plain view.
                tabLayout.getTabAt(i).setCustomView(i == 0 ? adapter.getSelectedTabView(i) : adapter.getTabView(i));
            }
            tabLayout.addOnTabSelectedListener(this);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failure after tabs were built, for example when the stored list worked and the
        // download failed, leaves those tabs as they are.
        if (adapter.getCount() == 0) {
            presenter.getCategoryProperty().setSubCat(false);
            super.addPages();
        }
    }

    @Override
    public void onDataRefresh(boolean isNeedToReset) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Puts in the selected-look view for this tab's position; onTabUnselected does the
        // reverse.
        tab.setCustomView(null);
        tab.setCustomView(adapter.getSelectedTabView(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.setCustomView(null);
        tab.setCustomView(adapter.getTabView(tab.getPosition()));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
