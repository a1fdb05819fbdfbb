package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

/**
 * Stand-in for Firebase Auth's PhoneAuthProvider (not served): a number in international form
 * ("+" and 8 to 15 digits) is sent a code by the local FirebaseAuth stand-in; the callbacks run
 * on the main looper, as with the library.
 */
public class PhoneAuthProvider {

    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (options.phoneNumber == null || !options.phoneNumber.matches("\\+[1-9][0-9]{7,14}")) {
            handler.post(() -> options.callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The format of the phone number is incorrect.")));
        } else {
            final String verificationId = options.auth.sendCode(options.phoneNumber);
            // Only onCodeSent or onVerificationFailed ever runs here; Firebase may also call
            // onVerificationCompleted by instant verification.
            handler.post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
        }
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
        private ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
