/*
 * Shows a test's instructions and gates the Start button on the test's questions being stored. The
 * presenter reads the intent and calls initUI when it is ready. A test already marked as
 * downloaded enables Start at once; otherwise a download runs with this activity as its callback.
 * Start marks the test attempted, saves statistics, opens the test and closes this screen.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQInstruction;
import com.landelio.presenter.MCQBasePresenter;
import com.landelio.stats.TaskSaveStatistics;
import com.landelio.util.Logger;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.midanix.PageAdsAppCompactActivity;

/**
 * A test's instructions (extra "test_property"). The test's questions are downloaded first when
 * they are not stored yet; Start opens the test.
 */
public class MCQInstructionActivity extends PageAdsAppCompactActivity implements MCQInstruction.Presenter, View.OnClickListener {

    /**
     * Created in onCreate; it supplies the test, category, mock bean, database and network helpers
     * that the rest of this class reads.
     */
    private MCQBasePresenter presenter;
    private View btStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MCQBasePresenter() {
            @Override
            protected void initializeUI() {
                initUI();
            }
        };
        presenter.init(this, getIntent(), "test_property");
    }

    private void initUI() {
        // initUI may be called when the activity is already closing, and building views then would
        // be wasted work, so it returns early.
        if (isFinishing()) {
            return;
        }
        setContentView(MCQTemplate.get().getActivityLayoutInstruction());
        MCQTestProperty testProperty = presenter.getTestProperty();
        MCQUtil.setupToolBar(getSupportActionBar(), testProperty.getTestTitle());
        ((TextView) findViewById(R.id.tv_title)).setText(testProperty.getTestTitle());
        ((TextView) findViewById(R.id.tv_instruction)).setText(MCQUtil.fromHtml(MCQConstant.DEFAULT_INSTRUCTION));
        btStart = findViewById(R.id.bt_start);
        btStart.setOnClickListener(this);
        MCQUtil.initAds(findViewById(R.id.ll_ad), this, MCQConstant.ADS_BANNER);

        // A download flag of 1 skips the network and treats the test as ready.
        if (presenter.getMockBean().getDownload() == 1) {
            onTestDownloaded(true);
        } else {
            presenter.getNetworkUtil().downloadNormalMockTest(testProperty.getTestId(), presenter.getCategoryProperty().getCatId(),
                    presenter.getMockBean().getSubCatId(), this, presenter.getCategoryProperty().getHost(), null, this);
        }
    }

    @Override
    public void onTestDownloaded(boolean isDownloaded) {
        // Start stays usable only after a successful download; a false result disables it.
        btStart.setEnabled(isDownloaded);
    }

    @Override
    public void onTestDownloadError(Exception e) {
        // A download error closes the screen after showing the message and logging this class and
        // method.
        MCQUtil.showErrorToastAndFinish(e.getMessage(), this, Logger.getClassPath(getClass(), "onTestDownloadError"), e.toString());
    }

    @Override
    public void onClick(View view) {
        MCQTestProperty testProperty = presenter.getTestProperty();
        int catId = presenter.getCategoryProperty().getCatId();
        // As a retake from the past results does: the test counts as attempted before it opens.
        presenter.getDbUtil().upDateMockDb("is_attempted", testProperty.getTestId(), catId);
        new TaskSaveStatistics(this, testProperty.getTestId(), catId, presenter.getCategoryProperty().getSubCatId()).execute();
        MCQSdk.getInstance().openMockTest(this, testProperty);
        finish();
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
