/*
 * Collects an email and a message for a question passed in the intent, then posts them with the
 * app package, question id and user id through MCQNetworkApi. A progress dialog covers the
 * request. Success shows a thank-you toast and closes the screen; failure keeps the input so the
 * user can retry.
 */
package com.landelio.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.util.MCQConstant;
import com.landelio.util.MCQNetworkApi;
import com.landelio.util.MCQUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an error in a question ("question", "question_id"): the user's email id and the error
 * details are posted to the server (save-question-report).
 */
public class MCQBugReportActivity extends AppCompatActivity {

    private EditText etEmail, etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_activity_bug_report);
        MCQUtil.setupToolBar(getSupportActionBar(), "Report");
        ((TextView) findViewById(R.id.tv_question)).setText(MCQUtil.fromHtml(getIntent().getStringExtra(MCQConstant.QUESTION)));
        etEmail = findViewById(R.id.et_email);
        etMessage = findViewById(R.id.et_message);
        // The email is prefilled only when the stored login details are valid, and the user can
        // still edit it.
        if (MCQNetworkApi.isValidLoginDetails()) {
            etEmail.setText(MCQSdk.getInstance().getLoginDetails().getEmailId());
        }
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Both fields are trimmed before checking, so input of only spaces fails validation.
        String email = etEmail.getText().toString().trim();
        String message = etMessage.getText().toString().trim();
        // The email is checked before the message, so only one toast shows at a time. The email is
        // checked only for being non-empty, and typing "null" counts as empty.
        if (MCQUtil.isEmptyOrNull(email)) {
            MCQUtil.showToastCentre(this, MCQConstant.BUG_REPORT_EMAIL_MESSAGE);
        } else if (MCQUtil.isEmptyOrNull(message)) {
            MCQUtil.showToastCentre(this, MCQConstant.BUG_REPORT_MESSAGE);
        } else {
            Map<String, String> params = new HashMap<>(6);
            params.put("application_id", getPackageName());
            params.put("question_id", getIntent().getStringExtra(MCQConstant.QUESTION_ID));
            params.put("question", getIntent().getStringExtra(MCQConstant.QUESTION));
            params.put("user_id", MCQNetworkApi.getUserId());
            params.put("email", email);
            params.put("message", message);
            MCQUtil.showDialog(this, "Submitting...");
            MCQNetworkApi.callApi(1, "leaderboard_host", "save-question-report", params, (status, data) -> {
                // The dialog is hidden first so that it closes on both the success and the failure
                // path.
                MCQUtil.hideDialog();
                if (status) {
                    MCQUtil.showToastCentre(this, MCQConstant.BUG_REPORT_SUBMIT_MESSAGE);
                    finish();
                } else {
                    MCQUtil.showToastCentre(this, MCQConstant.ERROR_PLEASE_TRY_LATER);
                }
            });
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
