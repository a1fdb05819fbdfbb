/*
 * Runs one attempt at a test, or shows its solution. The presenter reads the test property and
 * calls initUI, which gets the questions from PlayData or from the database. Either way,
 * onDownloadDataFromDb sets them up, shows the first one, starts the timer and, for a stored
 * attempt, inserts a result row whose id arrives in onInsertResult. Taps set each question's
 * letter in answers. submit, called from the button or the timer, counts the answers and stores
 * the attempt's state in that row. Once onUpdateResult comes back, it opens the result screen with
 * the counts and finishes.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQCategoryProperty;
import com.landelio.bean.MCQResultDataBean;
import com.landelio.bean.MCQTestProperty;
import com.landelio.listeners.MCQResponseCallback;
import com.landelio.listeners.MCQTest;
import com.landelio.presenter.MCQBasePresenter;
import com.landelio.tasks.TaskBookmarkUpdate;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;
import com.landelio.util.PlayData;
import com.midanix.PageAdsAppCompactActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * A test (extra "test_property"): its questions one at a time, options A to E, a timer (counting
 * down the test's minutes, or up when it has none) and submit, which stores the attempt and opens
 * the result. In solution mode it shows each question's right answer and explanation.
 */
public class MCQTestActivity extends PageAdsAppCompactActivity implements MCQTest.Presenter, View.OnClickListener {

    /**
     * Index i is the same option in OPTIONS, OPTION_IDS, tvOptions and the A to E getters read in
     * showQuestion.
     */
    private static final String[] OPTIONS = {"A", "B", "C", "D", "E"};
    private static final int[] OPTION_IDS = {R.id.tv_option_a, R.id.tv_option_b, R.id.tv_option_c, R.id.tv_option_d, R.id.tv_option_e};

    private MCQBasePresenter presenter;
    private MCQTestProperty testProperty;
    /**
     * Null until the questions arrive; clicks and menu actions check it first.
     */
    private ArrayList<MCQBaseMockTestBean> questions;
    /**
     * The letter picked for each question; null while it is skipped.
     */
    private ArrayList<String> answers;
    private final TextView[] tvOptions = new TextView[OPTIONS.length];
    private TextView tvQueCount, tvTimer, tvQuestion, tvExplanation;
    /**
     * position is the question shown and seconds the seconds elapsed since the timer started; the
     * two counts are filled once, in submit.
     */
    private int position, seconds, correctAns, wrongAns;
    /**
     * Stays 0 unless onInsertResult sets it; a play or a solution inserts no row, so for them it
     * stays 0.
     */
    private long resultId;
    /**
     * Guards submit, which both the button and the timer can call.
     */
    private boolean isSubmitted;
    private MCQResultDataBean resultDataBean;
    /**
     * Posts to the main thread, so the timer can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            // The test time is in minutes; 0 makes the timer count up with no limit.
            int testSeconds = presenter.getMockBean().getTestTime() * 60;
            // For a 10 minute test, testSeconds is 600 and submit runs on the tick where seconds
            // reaches 600; no further tick is posted.
            if (testSeconds > 0 && seconds >= testSeconds) {
                submit();
                return;
            }
            // A countdown shows what is left: 75 seconds into a 10 minute test shows 525, printed
            // as "08:45". Counting up, 75 prints "01:15".
            int shown = testSeconds > 0 ? testSeconds - seconds : seconds;
            tvTimer.setText(String.format(Locale.ENGLISH, "%02d:%02d", shown / 60, shown % 60));
            seconds++;
            handler.postDelayed(this, 1000);
        }
    };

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
        // A screen that is already finishing builds no UI and loads nothing.
        if (isFinishing()) {
            return;
        }
        setContentView(MCQTemplate.get().getActivityLayoutTest());
        testProperty = presenter.getTestProperty();
        MCQUtil.setupToolBar(getSupportActionBar(), testProperty.isSolution() ? MCQConstant.TEST_SOLUTION : testProperty.getTestTitle());
        tvQueCount = findViewById(R.id.tv_que_count);
        tvTimer = findViewById(R.id.tv_timer);
        tvQuestion = findViewById(R.id.tv_question);
        tvExplanation = findViewById(R.id.tv_explanation);
        for (int i = 0; i < OPTIONS.length; i++) {
            tvOptions[i] = findViewById(OPTION_IDS[i]);
            tvOptions[i].setOnClickListener(this);
        }
        findViewById(R.id.bt_previous).setOnClickListener(this);
        findViewById(R.id.bt_next).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        findViewById(R.id.bt_submit).setVisibility(testProperty.isSolution() ? View.GONE : View.VISIBLE);

        // A speed test hands its downloaded questions over in memory (PlayData)
        if (PlayData.getList() != null) {
            // Copied and then cleared, so only this screen uses the list.
            ArrayList<MCQBaseMockTestBean> list = new ArrayList<>(PlayData.getList());
            PlayData.setList(null);
            // These questions skip the database and are set up as if it had returned them, with no
            // saved state.
            onDownloadDataFromDb(list, null);
            return;
        }
        MCQCategoryProperty property = presenter.getCategoryProperty();
        // The database hands the questions to onDownloadDataFromDb.
        presenter.getDbUtil().downloadTestDataFromDB(this, testProperty.getTestId(), property.getCatId(), testProperty.isSolution(),
                testProperty.isPlay(), testProperty.isResultMaintain(), property.getQuery(), null, testProperty.getResultDataBean(), testProperty, this);
    }

    @Override
    public void onDownloadDataFromDb(ArrayList<MCQBaseMockTestBean> list, MCQResultDataBean resultDataBean) {
        questions = list;
        // One slot per question, all null, so every question starts skipped.
        answers = new ArrayList<>(Collections.nCopies(list.size(), (String) null));
        showQuestion(0);
        // Solution mode has no timer and no result row.
        if (!testProperty.isSolution()) {
            handler.post(timer);
            // A play is not stored, so no row is inserted and resultId stays 0.
            if (!testProperty.isPlay()) {
                MCQCategoryProperty property = presenter.getCategoryProperty();
                presenter.getDbUtil().insertTestResult(testProperty.getTestTitle(), property.getQuery(), property.getCatId(),
                        property.getSubCatId(), testProperty.getTestId(), this);
            }
        }
    }

    @Override
    public void onInsertResult(long resultId) {
        this.resultId = resultId;
    }

    /**
     * The attempt's state is stored with its result row: the result screen stores the counts.
     */
    @Override
    public void onUpdateResult() {
        openResult();
    }

    private void showQuestion(int position) {
        this.position = position;
        MCQBaseMockTestBean question = questions.get(position);
        tvQueCount.setText(getString(R.string.mcq_que_count, position + 1, questions.size()));
        String text = question.getOptionQuestion();
        if (!MCQUtil.isEmptyOrNull(question.getDirection())) {
            // The direction goes above the question, joined by an HTML line break, because the
            // whole text is rendered as HTML.
            text = question.getDirection() + "<br>" + text;
        }
        tvQuestion.setText(MCQUtil.fromHtml(text));
        String[] options = {question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD(), question.getOptionE()};
        for (int i = 0; i < OPTIONS.length; i++) {
            // An empty option is hidden, so a four-option question hides E.
            tvOptions[i].setVisibility(MCQUtil.isEmptyOrNull(options[i]) ? View.GONE : View.VISIBLE);
            tvOptions[i].setText(MCQUtil.fromHtml(OPTIONS[i] + ". " + options[i]));
        }
        showOptionColors();
        if (testProperty.isSolution()) {
            tvExplanation.setVisibility(View.VISIBLE);
            tvExplanation.setText(MCQUtil.isEmptyOrNull(question.getDescription()) ? MCQConstant.TEST_NO_EXPLANATION
                    : MCQUtil.fromHtml(question.getDescription()));
        }
    }

    /**
     * The picked option is marked; in solution mode the right one is marked green.
     */
    private void showOptionColors() {
        for (int i = 0; i < OPTIONS.length; i++) {
            int color = android.R.color.white;
            // The right answer is matched case-insensitively and wins over the picked colour, so a
            // correct pick shows green.
            if (testProperty.isSolution() && OPTIONS[i].equalsIgnoreCase(questions.get(position).getOptionAns())) {
                color = R.color.green_mcq_paid;
            } else if (OPTIONS[i].equals(answers.get(position))) {
                // Reached only when the option is not marked green; answers holds the upper-case
                // letters from OPTIONS.
                color = R.color.colorAccent;
            }
            tvOptions[i].setBackgroundColor(ContextCompat.getColor(this, color));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps before the questions arrive are ignored.
        if (questions == null) {
            return;
        }
        if (id == R.id.bt_previous) {
            if (position > 0) {
                showQuestion(position - 1);
            } else {
                MCQUtil.showToastCentre(this, MCQConstant.TEST_NO_PREVIOUS_QUESTION);
            }
        } else if (id == R.id.bt_next) {
            // Next on the last question does nothing, and shows no toast.
            if (position < questions.size() - 1) {
                showQuestion(position + 1);
            }
        } else if (id == R.id.bt_submit) {
            submit();
        } else if (!testProperty.isSolution()) {
            for (int i = 0; i < OPTIONS.length; i++) {
                if (id == OPTION_IDS[i]) {
                    answers.set(position, OPTIONS[i]);
                }
            }
            showOptionColors();
        }
    }

    /**
     * Counts right and wrong answers (unanswered ones are skipped), stores the attempt's state
     * with its result row, then opens the result.
     */
    private void submit() {
        if (isSubmitted) {
            return;
        }
        isSubmitted = true;
        handler.removeCallbacks(timer);
        // For example, 10 questions with 6 answered, 4 of them right, give 4 right and 2 wrong;
        // the 4 unanswered count as skipped on the result screen.
        for (int i = 0; i < questions.size(); i++) {
            if (answers.get(i) != null) {
                if (answers.get(i).equalsIgnoreCase(questions.get(i).getOptionAns())) {
                    correctAns++;
                } else {
                    wrongAns++;
                }
            }
        }
        // The state that the result screen stores and sends, and that a later solution reopens the
        // test from.
        resultDataBean = new MCQResultDataBean()
                .setMockHomeBean(presenter.getMockBean())
                .setMockTestId(testProperty.getTestId())
                .setTestTitle(testProperty.getTestTitle())
                .setTime(presenter.getMockBean().getTestTime())
                .setQuery(presenter.getCategoryProperty().getQuery());
        // With a row, the state is stored first and onUpdateResult opens the result. Without one
        // (a play, or before onInsertResult came back) the result opens at once.
        if (resultId > 0) {
            presenter.getDbUtil().updateTestDetail(resultDataBean, resultId, this);
        } else {
            openResult();
        }
    }

    private void openResult() {
        // A play is not stored: its questions go on in memory, for its solution
        if (testProperty.isPlay()) {
            PlayData.setList(questions);
        }
        // The update flag is false, so the result screen stores and sends the counts for this
        // resultId.
        MCQSdk.getInstance().openResultActivity(this, MCQUtil.getResultProperty(correctAns, questions.size(), wrongAns,
                testProperty.getTestTitle(), resultId, false, testProperty.isPlay(), testProperty.isResultMaintain(),
                presenter.getMockBean(), resultDataBean, presenter.getCategoryProperty()).setTestId(testProperty.getTestId()));
        // Finishing ends the attempt, so Back from the result does not return to it.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mcq_menu_test, menu);
        // The bookmark item is shown only when the SDK turns bookmark views on.
        menu.findItem(R.id.action_bookmark).setVisible(MCQSdk.getInstance().isBookmarkViewVisible());
        return true;
    }

    /**
     * Bookmark adds the question shown to the bookmarks (or removes it); report opens the bug
     * report of the question.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (questions != null && item.getItemId() == R.id.action_bookmark) {
            // Both actions below work on the question currently shown.
            MCQBaseMockTestBean question = questions.get(position);
            new TaskBookmarkUpdate(MCQSdk.getInstance().getDBObject(this), question, question.getMockTestId(), question.getCatId(),
                    question.getSubCatId(), new MCQResponseCallback<Boolean>() {
                @Override
                public void onCallback(Boolean isBookmarked) {
                    MCQUtil.showToastCentre(MCQTestActivity.this, isBookmarked ? "Bookmarked" : "Bookmark removed");
                }

                @Override
                public void onResponseCallback(Boolean isBookmarked, String queId) {
                }
            }).execute();
            return true;
        } else if (questions != null && item.getItemId() == R.id.action_report) {
            MCQSdk.getInstance().openBugReportActivity(this, questions.get(position).getOptionQuestion(), questions.get(position).getId());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it posts no more ticks after the screen is gone.
        handler.removeCallbacks(timer);
        super.onDestroy();
    }
}
