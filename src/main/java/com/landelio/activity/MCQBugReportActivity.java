package com.landelio.activity;

import android.app.Activity;

/**
 * Placeholder: a screen that MCQClassUtil, MCQSdk and MCQUtil open, not written yet.
 */
public class MCQBugReportActivity extends Activity {
}
