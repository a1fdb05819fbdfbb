/*
 * Single-method callback receiving a test id, markLater, a position and the calling Activity.
 */
package com.video.util;

import android.app.Activity;

public interface OnMCQOpen {
    void onMcqOpen(int testId, int markLater, int position, Activity activity);
}
