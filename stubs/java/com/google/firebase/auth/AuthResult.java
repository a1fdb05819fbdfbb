package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's AuthResult (not served): the user that a sign-in signed in.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
