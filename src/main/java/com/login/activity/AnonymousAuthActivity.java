package com.login.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.config.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * This class demonstrates using Firebase Authentication to sign in anonymously.
 */
public class AnonymousAuthActivity extends AppCompatActivity {

    private static final String TAG = "AnonymousAuth";

    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lib_login_anonymous);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();

        // Buttons
        findViewById(R.id.btn_login).setOnClickListener(v -> signInAnonymously());
        findViewById(R.id.btn_login_google).setOnClickListener(v -> signInGoogle());
        findViewById(R.id.btn_login_google_t).setOnClickListener(v -> signInGoogleAsync());

    }

    /**
     * Logs a freshly fetched ID token; getIdToken(true) forces a refresh rather than using a
     * cached token. Does nothing when no user is signed in or the refresh fails.
     */
    private void signInGoogleAsync() {
        FirebaseUser user = mAuth.getCurrentUser();
        if (user != null) {
            user.getIdToken(true)
                    .addOnSuccessListener(result -> Log.e("signInGoogleAsync", result.getToken()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);
    }

    /**
     * Completion is bound to this activity, so the listener is not called after the activity
     * stops.
     */
    public void signInAnonymously() {
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInAnonymously:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            // Safe to dereference here only because a successful anonymous sign-in
                            // leaves a current user.
                            Log.d(TAG, "UID : " + user.getUid());
                            updateUI(user);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInAnonymously:failure", task.getException());
                            Toast.makeText(AnonymousAuthActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                            updateUI(null);
                        }

                    }
                });
    }

    public void signInGoogle() {

        updateUI(mAuth.getCurrentUser());

    }

    /**
     * Logs the same message whatever user is passed, including null.
     */
    private void updateUI(FirebaseUser user) {
        Log.d(TAG, "signInAnonymously:success");
    }
}
