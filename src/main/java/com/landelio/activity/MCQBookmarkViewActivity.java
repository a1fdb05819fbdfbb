/*
 * Shows one question at a time from the list passed in the intent, rendered as HTML in a single
 * TextView, with the toolbar showing its place in the list. The prev and next buttons change
 * position and redraw.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.midanix.PageAdsAppCompactActivity;
import com.landelio.R;
import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQTemplate;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;

/**
 * One bookmarked question of the list ("data") from "position": the question, its options, the
 * answer and the explanation; previous and next move through the list.
 */
public class MCQBookmarkViewActivity extends PageAdsAppCompactActivity implements View.OnClickListener {

    /**
     * Comes from the serialized intent extra. It is read on every redraw, so it must hold at least
     * one item and cover the starting position.
     */
    private ArrayList<MCQBaseMockTestBean> questions;
    /**
     * Zero-based index into questions. It defaults to 0 when the extra is missing.
     */
    private int position;
    private TextView tvQuestion;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MCQTemplate.get().getActivityLayoutTestBookmark());
        questions = (ArrayList<MCQBaseMockTestBean>) getIntent().getSerializableExtra(MCQConstant.DATA);
        position = getIntent().getIntExtra(MCQConstant.POSITION, 0);
        tvQuestion = findViewById(R.id.tv_que);
        findViewById(R.id.bt_prev).setOnClickListener(this);
        findViewById(R.id.bt_next).setOnClickListener(this);
        MCQUtil.initAds(findViewById(R.id.ll_ad), this, MCQConstant.ADS_BANNER);
        showQuestion();
    }

    private void showQuestion() {
        MCQBaseMockTestBean question = questions.get(position);
        // The title is one-based: position 2 of 10 questions shows "3/10".
        MCQUtil.setupToolBar(getSupportActionBar(), (position + 1) + "/" + questions.size());
        // The direction, option E and the explanation are added only when present, so no empty
        // lines or stray "E." show. Options A to D and the answer always appear.
        String html = (MCQUtil.isEmptyOrNull(question.getDirection()) ? "" : question.getDirection() + "<br>")
                + question.getOptionQuestion()
                + "<br><br>A. " + question.getOptionA() + "<br>B. " + question.getOptionB()
                + "<br>C. " + question.getOptionC() + "<br>D. " + question.getOptionD()
                + (MCQUtil.isEmptyOrNull(question.getOptionE()) ? "" : "<br>E. " + question.getOptionE())
                + "<br><br><b>Answer: " + question.getOptionAns() + "</b>"
                + (MCQUtil.isEmptyOrNull(question.getDescription()) ? "" : "<br><br>" + question.getDescription());
        tvQuestion.setText(MCQUtil.fromHtml(html));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_prev) {
            // At the first question, previous shows a toast instead of moving.
            if (position > 0) {
                position--;
                showQuestion();
            } else {
                MCQUtil.showToastCentre(this, MCQConstant.TEST_NO_PREVIOUS_QUESTION);
            }
        } else if (view.getId() == R.id.bt_next && position < questions.size() - 1) {
            position++;
            showQuestion();
        }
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
