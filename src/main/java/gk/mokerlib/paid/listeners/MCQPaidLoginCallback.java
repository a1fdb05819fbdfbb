package gk.mokerlib.paid.listeners;

import android.content.Context;

/**
 * The app's login, as the paid module asks for it.
 */
public interface MCQPaidLoginCallback {
    /**
     * Hands the app's current user to the module; true when a user is logged in.
     */
    boolean getLoginStatus();

    /**
     * Opens the app's login screen. loginSuccessful is the hook the module passes so the app can
     * report back after login.
     */
    void openLoginWindow(Context context, LoginSuccessful loginSuccessful);

    /**
     * isDeleteAllowed is passed on to the app as given; nothing here checks it.
     */
    void openProfileWindow(Context context, boolean isDeleteAllowed);

    interface LoginSuccessful {
        void onLoginSuccessful();
    }
}
