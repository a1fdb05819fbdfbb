/*
 * Lists the saved test results of the current category from the local database and turns a tap on
 * a row into opening its result screen, replaying its test or showing its solution. onCreateView
 * inflates the template layout and keeps the activity and root view. initUI, which needs that
 * view, binds the RecyclerView to resultBeen and, when the category asks for it, calls loadData.
 * loadData hands the list and the category query to MCQDbUtil with this fragment as the callback,
 * and onResultLoaded swaps in the loaded list and shows either the rows or the empty state.
 * isLoaded makes onRefreshFragment load at most once and makes each later onResume reload.
 */
package com.landelio.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.config.util.ConfigUtil;
import com.google.gson.Gson;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.adapter.MCQResultAdapter;
import com.landelio.bean.MCQResultBean;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.stats.TaskSaveStatistics;
import com.landelio.util.Logger;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.database.MCQDbUtil;

import java.util.ArrayList;

public class MCQResultListFragment extends MCQBaseFragment implements MCQResultAdapter.OnCustomClick, MCQDbUtil.ResultCallback {

    private Activity activity;
    /**
     * Set once data has been requested, either by initUI when the category is flagged isLoadUI or
     * by the first onRefreshFragment; while it is false, onResume does not query the database.
     */
    private boolean isLoaded;
    private MCQDbUtil dbUtil;
    /**
     * Rows in adapter order; click positions index into it, and onResultLoaded replaces the
     * reference with the list the database returns.
     */
    private ArrayList<MCQResultBean> resultBeen = new ArrayList<>();
    private MCQResultAdapter mAdapter;
    private TextView tvNoData;
    /**
     * Root view from onCreateView, needed by initUI and by onResultLoaded to find the progress
     * bar; llNoData is the empty-state container.
     */
    private View view, llNoData;

    /**
     * Builds a selection on the category id and the mock test id of the row at position; position
     * must index resultBeen. A row keeps the category of its test (a parent category lists its
     * sub-categories' results).
     */
    private String getQuery(int position) {
        return "cat_id=" + resultBeen.get(position).getCatId() + " AND mock_test_id=" + resultBeen.get(position).getMockTestId();
    }

    /**
     * Gets the shared database helper only when it is missing, since loadData can run from
     * onResume or onRefreshFragment after initUI has already set it.
     */
    private void initObjects() {
        if (dbUtil == null) {
            dbUtil = MCQDbUtil.getInstance(activity);
        }
    }

    private void initView(View view) {

        RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);

        // Exceptions thrown while laying out children are logged rather than passed on to the
        // caller.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    Logger.d(Logger.getClassPath(getClass(), "initViews"), e.toString());
                }
            }
        });

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // The swipe gesture is turned off, so the list only refreshes through loadData.
        swipeRefreshLayout.setEnabled(false);

        llNoData = view.findViewById(R.id.ll_no_data);
        tvNoData = view.findViewById(R.id.tv_no_data);

        // The adapter receives this list object and the category title, so getCategoryProperty
        // must already be non-null here, ahead of the null check in loadData.
        recyclerView.setAdapter(mAdapter = new MCQResultAdapter(activity, resultBeen, this, presenter.getCategoryProperty().getTitle()));
    }

    private void loadData() {
        if (presenter.getCategoryProperty() == null) {
            return;
        }

        initObjects();
        // Rows are selected by the category's own query and arrive through onResultLoaded.
        dbUtil.getResultList(resultBeen, presenter.getCategoryProperty().getQuery(), this);
    }

    @Override
    public void initUI() {
        dbUtil = MCQDbUtil.getInstance(activity);
        initView(view);
        // Categories not flagged isLoadUI wait for onRefreshFragment before touching the database.
        isLoaded = presenter.getCategoryProperty().isLoadUI();
        if (isLoaded) {
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        // The layout comes from MCQTemplate, so whichever layout it supplies must contain the
        // recycler, swipe layout and empty-state ids looked up in initView.
        return view = inflater.inflate(MCQTemplate.get().getFragmentLayoutResult(), container, false);
    }

    @Override
    public void onCustomItemClick(int position, int clickType) {
        // Being offline only shows a toast; the click is still handled below.
        if (!ConfigUtil.isConnected(activity)) {
            MCQUtil.showToastInternet(activity);
        }

        // 2 opens the solution, 1 opens the result, anything else retakes the test
        if (clickType == TYPE_SOLUTION) {
            openMCQSolution(position);
        } else {
            onCustomItemClick(position, (clickType == TYPE_RESULT));
        }
    }

    @Override
    public void onRefreshFragment() {
        // Loads at most once through this path; later reloads come from onResume.
        if (!isLoaded) {
            loadData();
            isLoaded = true;
        }
    }

    @Override
    public void onResultLoaded(ArrayList<MCQResultBean> resultBeen) {
        // The reference is replaced even when the fragment is detached, so a later click reads the
        // newest list.
        this.resultBeen = resultBeen;
        if (isAdded()) {
            // A null or empty list, or no adapter yet, shows the empty state; the progress bar is
            // hidden only on this branch.
            if (this.resultBeen == null || mAdapter == null || this.resultBeen.size() <= 0) {
                MCQUtil.showNoDataViews(llNoData);
                if (view != null && view.findViewById(R.id.player_progressbar) != null) {
                    view.findViewById(R.id.player_progressbar).setVisibility(View.GONE);
                }
            } else {
                if (llNoData != null) {
                    llNoData.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first load queries again, so a test finished in another screen
        // appears on return.
        if (isLoaded) {
            loadData();
        }
    }

    /**
     * Positions at or past the list end are ignored: with 3 rows, position 3 does nothing. When
     * openResult is true this opens the result screen from the stored counts; when it is false it
     * replays the test from its stored JSON.
     */
    private void onCustomItemClick(int position, boolean openResult) {

        if (resultBeen.size() > position) {

            MCQResultBean bean = resultBeen.get(position);

            if (openResult) {
                MCQTestProperty property = new MCQTestProperty();
                property.setCategoryProperty(MCQUtil.getCatProperty(presenter.getCategoryProperty(), bean.getCatId()));
                property.setCorrectAns(bean.getCorrectAns())
                        .setNumberOfQue(bean.getNumberQue())
                        .setWrongAns(bean.getWrongAns())
                        .setTestTitle(bean.getTitle())
                        .setTestId(bean.getMockTestId())
                        .setTimeTaken(bean.getTimeTaken())
                        .setUpdate(true);

                // The stored JSON adds the full result data and mock questions when present;
                // without it the result screen gets only the counts, title, test id and time
                // taken.
                if (!MCQUtil.isEmptyOrNull(bean.getData())) {
                    MCQResultDataBean resultDataBean = new Gson().fromJson(bean.getData(), MCQResultDataBean.class);
                    property.setResultDataBean(resultDataBean);
                    property.setMockBean(resultDataBean.getMockHomeBean());
                }

                MCQSdk.getInstance().openResultActivity(activity, property);

            } else if (!MCQUtil.isEmptyOrNull(bean.getData())) {

                MCQResultDataBean resultDataBean = new Gson().fromJson(bean.getData(), MCQResultDataBean.class);

                if (resultDataBean != null && resultDataBean.getMockHomeBean() != null) {

                    // Replay needs the mock bean from the stored JSON, and its category carries
                    // getQuery(position), which ties the test to this row's category and test id.
                    MCQTestProperty testProperty = new MCQTestProperty().setMockBean(resultDataBean.getMockHomeBean())
                            .setSolution(false)
                            .setTestId(bean.getMockTestId())
                            .setTime(-1)
                            .setTestTitle(bean.getTitle())
                            .setCategoryProperty(MCQUtil.getCatProperty(
                                    presenter.getCategoryProperty(),
                                    bean.getCatId(),
                                    getQuery(position)
                            ));

                    // The attempted flag and the statistics task run before the test opens, using
                    // the test id from the parsed JSON, the cat_id from the row and the
                    // sub-category id from the presenter's category.
                    dbUtil.upDateMockDb("is_attempted", resultDataBean.getMockTestId(), bean.getCatId());
                    new TaskSaveStatistics(activity, resultDataBean.getMockTestId(), bean.getCatId(), presenter.getCategoryProperty().getSubCatId()).execute();
                    MCQSdk.getInstance().openMockTest(getActivity(), testProperty);

                } else {
                    MCQUtil.showToastCentre(activity, "Sorry, This feature is not available on this.");
                }
            } else {
                MCQUtil.showToastCentre(activity, "Sorry, This feature is not available on this.");
            }
        }
    }

    /**
     * Unlike a replay, the solution view takes its time, title, test id and category query from
     * the parsed JSON rather than from the row, and marks nothing as attempted.
     */
    private void openMCQSolution(int position) {

        if (resultBeen.size() > position && !MCQUtil.isEmptyOrNull(resultBeen.get(position).getData())) {
            MCQResultDataBean resultDataBean = new Gson().fromJson(resultBeen.get(position).getData(), MCQResultDataBean.class);
            if (resultDataBean != null && resultDataBean.getMockHomeBean() != null) {
                MCQTestProperty testProperty = new MCQTestProperty().setTestId(resultDataBean.getMockTestId())
                        .setTestTitle(resultDataBean.getTestTitle())
                        .setSolution(true)
                        .setTime(resultDataBean.getTime())
                        .setResultDataBean(resultDataBean)
                        .setMockBean(resultDataBean.getMockHomeBean())
                        .setCategoryProperty(MCQUtil.getCatProperty(presenter.getCategoryProperty(), resultBeen.get(position).getCatId(), resultDataBean.getQuery()));
                MCQSdk.getInstance().openMockTest(activity, testProperty);
            } else {
                MCQUtil.showToastCentre(activity, "Sorry, This feature is not available on this.");
            }
        } else {
            MCQUtil.showToastCentre(activity, "Sorry, This feature is not available on this.");
        }
    }
}
