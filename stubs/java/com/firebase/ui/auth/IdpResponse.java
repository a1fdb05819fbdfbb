package com.firebase.ui.auth;

import android.content.Intent;

/**
 * Stand-in for FirebaseUI's IdpResponse. The sign-in screen stand-in (SignInActivity) puts no
 * response into its result, so a result intent carries none.
 */
public class IdpResponse {
    private IdpResponse() {
    }

    /**
     * Always null here, unlike FirebaseUI after a completed sign-in.
     */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public Exception getError() {
        return null;
    }
}
