/*
 * Carries the auth, number and callbacks that verifyPhoneNumber reads. Unlike Firebase's build,
 * which rejects missing required fields, build here checks nothing, so a missing number or
 * callbacks gets through.
 */
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Firebase Auth's PhoneAuthOptions (not served). The timeout, activity and resend
 * token are taken and not used: the stand-in has no automatic SMS retrieval.
 */
public class PhoneAuthOptions {
    final FirebaseAuth auth;
    final String phoneNumber;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(Builder builder) {
        auth = builder.auth;
        phoneNumber = builder.phoneNumber;
        callbacks = builder.callbacks;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder(auth);
    }

    public static class Builder {
        private final FirebaseAuth auth;
        private String phoneNumber;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        private Builder(FirebaseAuth auth) {
            this.auth = auth;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            return this;
        }

        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) {
            return this;
        }

        public PhoneAuthOptions build() {
            return new PhoneAuthOptions(this);
        }
    }
}
