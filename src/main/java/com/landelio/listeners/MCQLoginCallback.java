package com.landelio.listeners;

import android.content.Context;

/**
 * The app's login, as the MCQ module asks for it: open the login screen, or report (and refresh)
 * the login state.
 */
public interface MCQLoginCallback {
    void openLoginWindow(Context context, LoginSuccessful loginSuccessful);

    boolean onLoginStatus();

    interface LoginSuccessful {
        void onLoginSuccessful(boolean isRefresh);
    }
}
