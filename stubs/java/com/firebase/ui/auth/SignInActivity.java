package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for FirebaseUI's sign-in screen, which answers AuthUI's sign-in intent. There is no
 * Google account to sign in with here: it finishes at once, cancelled, with no IdpResponse.
 */
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
