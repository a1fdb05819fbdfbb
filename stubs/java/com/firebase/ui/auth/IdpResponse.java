package com.firebase.ui.auth;

import android.content.Intent;

/**
 * Stand-in for FirebaseUI's IdpResponse. No FirebaseUI screen puts a response into a result here
 * (see AuthUI), so a result intent carries none.
 */
public class IdpResponse {
    private IdpResponse() {
    }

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
