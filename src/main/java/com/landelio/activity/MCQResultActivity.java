/*
 * Shows one finished attempt and, for a new one, stores and sends it. The presenter reads the
 * result property from the intent and then calls initUI. initUI fills the counts, sets the buttons
 * and takes any play questions from PlayData; for a new stored attempt it also asks the database
 * to update its result row. The database answers through onUpdateResult, which shows the time
 * taken and syncs the result to the server. Solution hands play questions back through PlayData
 * and then opens the test screen in solution mode.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.config.config.ConfigManager;
import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.bean.MCQTestRankBean;
import com.landelio.listeners.MCQResult;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.presenter.MCQBasePresenter;
import com.landelio.util.Logger;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQMockTestRankUtil;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.PlayData;
import com.midanix.PageAdsAppCompactActivity;

import java.util.List;

/**
 * A test's result (extra "result_property"): questions, right, wrong and skipped answers and the
 * time taken. A new result is stored in its result row and sent to the server; Solution opens the
 * test's answers and Rank the rank dialog. A play's result is neither stored nor sent: its
 * solution shows the questions that it hands over in memory (PlayData), and it has no rank.
 */
public class MCQResultActivity extends PageAdsAppCompactActivity implements MCQResult.Presenter, View.OnClickListener {

    /**
     * Parses the intent and supplies the result and category properties, the mock bean, and the
     * database and network helpers used throughout.
     */
    private MCQBasePresenter presenter;
    private MCQTestProperty resultProperty;
    /**
     * Kept as a field so onUpdateResult can set the time after the database update.
     */
    private TextView tvTime;
    /**
     * Whatever the test screen left in PlayData, taken in initUI; it goes back into PlayData only
     * when Solution is tapped.
     */
    private List<MCQBaseMockTestBean> playQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI runs when the presenter calls initializeUI, after init has read
        // "result_property".
        presenter = new MCQBasePresenter() {
            @Override
            protected void initializeUI() {
                initUI();
            }
        };
        presenter.init(this, getIntent(), "result_property");
    }

    /**
     * Skipped is whatever is neither right nor wrong: 20 questions with 12 right and 5 wrong give
     * 3.
     */
    private int getSkipped() {
        return resultProperty.getNumberOfQue() - resultProperty.getCorrectAns() - resultProperty.getWrongAns();
    }

    /**
     * The attempt's state as JSON, stored with the row and sent with the result; null when there
     * is no state.
     */
    private String getData() {
        return resultProperty.getResultDataBean() == null ? null : ConfigManager.getGson().toJson(resultProperty.getResultDataBean());
    }

    private void initUI() {
        setContentView(MCQTemplate.get().getActivityLayoutResult());
        resultProperty = presenter.getResultProperty();
        MCQUtil.setupToolBar(getSupportActionBar(), resultProperty.getTestTitle());
        ((TextView) findViewById(R.id.tv_title)).setText(resultProperty.getTestTitle());
        ((TextView) findViewById(R.id.tv_total)).setText(getString(R.string.mcq_result_total, resultProperty.getNumberOfQue()));
        ((TextView) findViewById(R.id.tv_correct)).setText(getString(R.string.mcq_result_correct, resultProperty.getCorrectAns()));
        ((TextView) findViewById(R.id.tv_wrong)).setText(getString(R.string.mcq_result_wrong, resultProperty.getWrongAns()));
        ((TextView) findViewById(R.id.tv_skipped)).setText(getString(R.string.mcq_result_skipped, getSkipped()));
        tvTime = findViewById(R.id.tv_time);
        // With no time in the property, the line keeps its layout text until onUpdateResult sets
        // it.
        if (!MCQUtil.isEmptyOrNull(resultProperty.getTimeTaken())) {
            tvTime.setText(getString(R.string.mcq_result_time, resultProperty.getTimeTaken()));
        }
        // Solution needs the result data bean, because onClick reads its query.
        findViewById(R.id.bt_solution).setVisibility(resultProperty.getResultDataBean() != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.bt_solution).setOnClickListener(this);
        findViewById(R.id.bt_rank).setOnClickListener(this);
        findViewById(R.id.bt_rank).setVisibility(resultProperty.isPlay() ? View.GONE : View.VISIBLE);
        // Taken and cleared at once, so no later screen reads this list; onClick puts it back only
        // for Solution.
        playQuestions = PlayData.getList();
        PlayData.setList(null);
        MCQUtil.initAds(findViewById(R.id.ll_ad), this, MCQConstant.ADS_BANNER);

        // A result that comes from the test just taken is stored; one opened from the past
        // results (update) already is.
        if (!resultProperty.isUpdate() && resultProperty.getResultId() > 0) {
            // A play reaches here with resultId 0, because the test screen inserts a row only for
            // stored attempts, so a play is not updated; the database then calls onUpdateResult.
            presenter.getDbUtil().updateTestResult(resultProperty.getResultId(), resultProperty.getNumberOfQue(), getSkipped(),
                    resultProperty.getCorrectAns(), resultProperty.getWrongAns(), System.currentTimeMillis(), getData(), this);
        }
    }

    /**
     * Resume is not offered on this screen.
     */
    @Override
    public void isResumeAvailable(boolean isResumeAvailable) {
    }

    /**
     * The result is stored: it shows its time and is sent to the server (kept for later when
     * offline).
     */
    @Override
    public void onUpdateResult(long totalTime, String timeTaken) {
        tvTime.setText(getString(R.string.mcq_result_time, timeTaken));
        // Category and sub-category come from the presenter's category property. The synced rank
        // is not used, and a failure is only logged.
        presenter.getNetworkUtil().syncResult(this, presenter.getCategoryProperty().getCatId(), presenter.getCategoryProperty().getSubCatId(),
                resultProperty.getNumberOfQue(), resultProperty.getCorrectAns(), resultProperty.getWrongAns(), totalTime,
                resultProperty.getTestId(), resultProperty.getTestTitle(), getPackageName(), getData(),
                resultProperty.getNumberOfQue(), resultProperty.getCorrectAns(), 0, new MCQNetworkUtil.ResultSyncCallback() {
                    @Override
                    public void onResultSynced(MCQTestRankBean resultData) {
                    }

                    @Override
                    public void onResultSyncedError(Exception e) {
                        Logger.d(Logger.getClassPath(getClass(), "onResultSyncedError"), e.toString());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_solution) {
            // MCQTestActivity's initUI reads PlayData before the database, so a play's solution
            // shows these questions. For other attempts this puts back null, and the test loads
            // from the database.
            PlayData.setList(playQuestions);
            // Only reachable when the result data bean exists, since the button is hidden
            // otherwise; its saved query goes into the category property built for the solution.
            MCQSdk.getInstance().openMockTest(this, MCQUtil.getTestProperty(resultProperty.getTestId(), resultProperty.getTestTitle(), true,
                    presenter.getMockBean(), resultProperty.getResultDataBean(), MCQUtil.getCatProperty(presenter.getCategoryProperty(),
                            presenter.getCategoryProperty().getCatId(), resultProperty.getResultDataBean().getQuery())));
        } else if (view.getId() == R.id.bt_rank) {
            // Creating the rank util with the category id, test id and title is all this button
            // does.
            new MCQMockTestRankUtil(this, presenter.getCategoryProperty().getCatId(), resultProperty.getTestId(), resultProperty.getTestTitle());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
