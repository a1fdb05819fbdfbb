package com.landelio.listeners;

import android.app.Activity;
import android.content.Intent;

/**
 * What every MCQ screen's presenter does: load its helpers, read its Intent extras, check values.
 */
public interface BaseListener {

    interface Presenter {
        void load(Activity activity);

        /**
         * key names the extra of the Intent that the presenter reads.
         */
        void setArguments(Intent intent, String key);

        boolean validate(Object... objects);
    }
}
