package com.login.util;

/**
 * Told by LoginSdk how a login ended.
 */
public interface OnLoginCallback {
    void onLoginSuccess();

    /**
     * Carries the exception that ended the login.
     */
    void onLoginFailure(Exception error);
}
