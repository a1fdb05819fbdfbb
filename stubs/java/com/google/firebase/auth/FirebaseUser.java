package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Auth's FirebaseUser (not served): an account of the local FirebaseAuth
 * stand-in. It has no display name or photo; its email starts unverified.
 */
public class FirebaseUser {
    private final String uid = UUID.randomUUID().toString().replace("-", "");
    private final String email;
    private final String phoneNumber;
    boolean emailVerified;

    FirebaseUser(String email, String phoneNumber) {
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDisplayName() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    /** No mail leaves the device: FirebaseAuth.markEmailVerified stands for the link in it. */
    public Task<Void> sendEmailVerification() {
        return Tasks.forResult(null);
    }

    /**
     * Ignores forceRefresh; each call makes a new token, where Firebase reuses unexpired ones.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(UUID.randomUUID().toString()));
    }
}
