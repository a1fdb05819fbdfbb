package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth's FirebaseAuth (not served): a local sign-in service. Sign-up keeps
 * an account (email, password, an unverified email) in memory; a phone number gets a one-time
 * six-digit code. Every call answers with a completed Task, whose listeners run on the main
 * looper as with the library.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> usersByPhone = new HashMap<>();
    /** verification id -> {phone number, code} of each code sent and not yet used. */
    private final Map<String, String[]> sentCodes = new HashMap<>();
    private final Random random = new Random();
    /**
     * Held in memory only; Firebase Auth keeps the signed-in user across app restarts.
     */
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Email format and password strength go unchecked here; Firebase Auth rejects passwords under
     * six characters.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (usersByEmail.containsKey(email)) {
            return Tasks.forException(new FirebaseException("The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(email, null);
        usersByEmail.put(email, user);
        passwords.put(email, password);
        return signIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!usersByEmail.containsKey(email) || !passwords.get(email).equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The password is invalid or the user does not exist."));
        }
        return signIn(usersByEmail.get(email));
    }

    /**
     * No mail is sent here; success only means the account exists.
     */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (!usersByEmail.containsKey(email)) {
            return Tasks.forException(new FirebaseException("There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    public Task<AuthResult> signInAnonymously() {
        return signIn(new FirebaseUser(null, null));
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] sent = sentCodes.get(credential.verificationId);
        if (sent == null || !sent[1].equals(credential.smsCode)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The sms verification code is invalid."));
        }
        sentCodes.remove(credential.verificationId);
        if (!usersByPhone.containsKey(sent[0])) {
            usersByPhone.put(sent[0], new FirebaseUser(null, sent[0]));
        }
        return signIn(usersByPhone.get(sent[0]));
    }

    /** Stand-in only: the user opens the verification link of the mail sent to this email. */
    public void markEmailVerified(String email) {
        usersByEmail.get(email).emailVerified = true;
    }

    /** Stand-in only: the code of the last SMS sent to this phone number, or null. */
    public String getSentCode(String phoneNumber) {
        String code = null;
        for (String[] sent : sentCodes.values()) {
            if (sent[0].equals(phoneNumber)) {
                code = sent[1];
            }
        }
        return code;
    }

    /** Sends (keeps) a new code for the number and returns its verification id. */
    String sendCode(String phoneNumber) {
        String verificationId = UUID.randomUUID().toString();
        sentCodes.put(verificationId, new String[]{phoneNumber, String.format(Locale.US, "%06d", random.nextInt(1000000))});
        return verificationId;
    }

    private Task<AuthResult> signIn(final FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }
}
