/*
 * Shows one category's page in a RecyclerView whose adapter is chosen once, in initUI, from the
 * category property, the host activity and the template theme. Loading starts in initUI when the
 * property asks for it, otherwise at the first onRefreshFragment, and onResume reloads test pages
 * after that. Sub-categories come from the SDK test handler and return in onSuccess or onFailure;
 * tests come from the network util, and whether that fetch succeeds or fails, the database util
 * answers in onLoadMockTestList.
 */
package com.landelio.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.activity.MCQMockHeaderCategoryActivity;
import com.landelio.adapter.MCQCategoryAdapter;
import com.landelio.adapter.MCQMockEnglishVocubAdapter;
import com.landelio.adapter.MCQMockHeaderHomeAdapter;
import com.landelio.adapter.MCQMockHomeAdapter;
import com.landelio.bean.MCQCategoryBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQMockBean;
import com.landelio.bean.MCQMockHomeBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQCallback;
import com.landelio.listeners.MCQNetworkListListener;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.MCQClassUtil;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One category's page: its sub-categories (MCQCategoryAdapter) when it has them, else its mock
 * tests in the adapter of the design (header, English vocabulary or the plain list). A test opens
 * its instructions; a sub-category opens its own category screen.
 */
public class MCQMockTestListFragment extends MCQBaseFragment implements MCQCallback.OnClick, MCQCallback.OnCustomClick,
        MCQNetworkUtil.MockTest, MCQDbUtil.MockTestCallback, MCQNetworkListListener<MCQCategoryBean> {

    private Activity activity;
    private View view, llNoData;
    private RecyclerView.Adapter<?> adapter;
    /**
     * Both lists are final and handed to the adapter when it is made, so updates clear and refill
     * them in place.
     */
    private final ArrayList<MCQMockHomeBean> mockList = new ArrayList<>();
    private final ArrayList<MCQCategoryBean> categoryList = new ArrayList<>();
    /**
     * True once a load has started; it keeps onRefreshFragment from loading twice and limits
     * onResume reloads to pages already loaded.
     */
    private boolean isLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The root is kept because initUI, run later through the presenter from onViewCreated,
        // finds its children in it.
        return view = inflater.inflate(MCQTemplate.get().getFragmentLayoutResult(), container, false);
    }

    @Override
    public void initUI() {
        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        view.findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        llNoData = view.findViewById(R.id.ll_no_data);
        // The adapter is made before any load, because the load callbacks call
        // notifyDataSetChanged on it through showList.
        recyclerView.setAdapter(adapter = getAdapter());
        isLoaded = presenter.getCategoryProperty().isLoadUI();
        if (isLoaded) {
            loadData();
        }
    }

    private RecyclerView.Adapter<?> getAdapter() {
        // Checks run in order: a sub-category page wins over an MCQMockHeaderCategoryActivity
        // host, which wins over theme 191; every other case gets the plain list with the
        // template's category layout.
        if (presenter.getCategoryProperty().isSubCat()) {
            return new MCQCategoryAdapter(categoryList, this, MCQTemplate.get().getAdapterLayoutCategoryList(), false, 0);
        } else if (activity instanceof MCQMockHeaderCategoryActivity) {
            return new MCQMockHeaderHomeAdapter(mockList, this, null, activity, null, null);
        } else if (MCQTemplate.get().selectedTheme == 191) {
            return new MCQMockEnglishVocubAdapter(activity, mockList, this, null, activity, null, null, false, 0, null);
        }
        return new MCQMockHomeAdapter(activity, MCQTemplate.get().getAdapterLayoutCategory(), mockList, this, null, activity,
                null, null, false, 0, null);
    }

    private void loadData() {
        MCQCategoryProperty property = presenter.getCategoryProperty();
        if (property.isSubCat()) {
            // The query for this category comes from MCQUtil.getQuery; results return in onSuccess
            // or onFailure.
            MCQSdk.getInstance().getMcqTestHandler(activity).fetchMockCategoryList(property, property.getCatId(), property.getImageRes(),
                    MCQUtil.getQuery(property.getCatId()), property.getHost(), "", this);
        } else {
            // The answer returns in onFetchedMockTest or onFetchedMockTestException, both of which
            // hand on to the database util.
            presenter.getNetworkUtil().fetchMockTests(property.getCatId(), property.getSubCatId(), property.getHost(), 0, false, this);
        }
    }

    private void showList(boolean isEmpty) {
        // A callback can arrive after the fragment is detached; then the lists are already
        // refilled but the views are left alone.
        if (isAdded()) {
            if (isEmpty) {
                MCQUtil.showNoDataViews(llNoData);
            } else {
                llNoData.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshFragment() {
        if (!isLoaded) {
            loadData();
            isLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a test: the list shows the test's new state.
        if (isLoaded && !presenter.getCategoryProperty().isSubCat()) {
            loadData();
        }
    }

    @Override
    public void onFetchedMockTest(List<MCQMockBean> mockBeans, boolean isTestCategory) {
        // The database util gets the fresh tests with the category id and query, and answers in
        // onLoadMockTestList.
        presenter.getDbUtil().fetchMockTest(mockBeans, presenter.getCategoryProperty().getCatId(), presenter.getCategoryProperty().getQuery(), isTestCategory, this);
    }

    @Override
    public void onFetchedMockTestException(Exception e) {
        // Offline or no new tests: the tests stored before are shown.
        presenter.getDbUtil().fetchMockTest(null, presenter.getCategoryProperty().getCatId(), presenter.getCategoryProperty().getQuery(), false, this);
    }

    @Override
    public void onLoadMockTestList(ArrayList<MCQMockHomeBean> list) {
        // Cleared first so a reload replaces the list instead of appending; a null list empties
        // the page and shows the no-data view.
        mockList.clear();
        if (list != null) {
            mockList.addAll(list);
        }
        showList(mockList.isEmpty());
    }

    @Override
    public void onSuccess(ArrayList<MCQCategoryBean> list) {
        // A null or empty result changes nothing: sub-categories already shown stay and showList
        // is not called.
        if (list != null && list.size() > 0) {
            categoryList.clear();
            categoryList.addAll(list);
            showList(false);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // The no-data view appears only if nothing was loaded before, so a failed reload keeps
        // older sub-categories on screen.
        if (categoryList.isEmpty()) {
            showList(true);
        }
    }

    @Override
    public void onDataRefresh(boolean isNeedToReset) {
    }

    /**
     * A test opens its instructions, which download its questions when they are not stored yet.
     */
    @Override
    public void onCustomItemClick(int position, int clickType) {
        // On a sub-category page mockList stays empty, so this guard ignores every click there.
        if (position < mockList.size()) {
            MCQMockHomeBean mockBean = mockList.get(position);
            MCQCategoryProperty property = presenter.getCategoryProperty();
            // For category 12 and test 34 the condition passed on is cat_id=12 AND
            // mock_test_id=34, narrowing the next screens to that one test.
            MCQTestProperty testProperty = new MCQTestProperty()
                    .setTestId(mockBean.getId())
                    .setTestTitle(mockBean.getTitle())
                    .setMockBean(mockBean)
                    .setTime(mockBean.getTestTime())
                    .setResultMaintain(true)
                    .setCategoryProperty(MCQUtil.getCatProperty(property, property.getCatId(),
                            "cat_id=" + property.getCatId() + " AND mock_test_id=" + mockBean.getId()));
            MCQClassUtil.openInstructionActivity(activity, testProperty);
        }
    }

    /**
     * A sub-category opens the category screen of its own tests.
     */
    @Override
    public void onCustomItemClick(int position) {
        // On a test page categoryList stays empty, so every click is ignored here.
        if (position < categoryList.size()) {
            MCQCategoryBean categoryBean = categoryList.get(position);
            MCQCategoryProperty property = MCQUtil.getCatProperty(presenter.getCategoryProperty(), categoryBean.getCategoryId(),
                    MCQUtil.getQuery(categoryBean.getCategoryId()));
            // Set after getCatProperty, so the screen opened shows the sub-category's name and
            // isSubCat checks, such as getAdapter's here, see it as a test page.
            property.setTitle(categoryBean.getCategoryName());
            property.setSubCat(false);
            MCQSdk.getInstance().openMockCategory(activity, property);
        }
    }
}
