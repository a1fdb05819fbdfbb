package com.landelio.activity;

import android.app.Activity;

/**
 * Placeholder: a screen that MCQClassUtil, MCQSdk and MCQUtil open, not written yet.
 */
public class MCQBookmarkListActivity extends Activity {
}
