package com.landelio.listeners;

import android.widget.RelativeLayout;

/**
 * Lets the app put its own rating view into the result screen.
 */
public interface MCQRatingListener {
    void setRatingView(RelativeLayout ratingLayout);
}
