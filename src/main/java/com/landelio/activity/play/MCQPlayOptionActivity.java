package com.landelio.activity.play;

import android.app.Activity;

/**
 * Placeholder: a screen that MCQClassUtil, MCQSdk and MCQUtil open, not written yet.
 */
public class MCQPlayOptionActivity extends Activity {
}
