/*
 * Drives phone-number sign-in through Firebase with an OTP sent by SMS, and reports screen changes
 * to the hosting activity through MobileAuthListener. The host calls init to start SMS user
 * consent, optionally offer a phone-number hint and register the SMS receiver, and then calls
 * sendVerificationCode. The Firebase callbacks store the verification id and resend token and
 * start a 90-second resend countdown. When the consent dialog or hint picker returns, the host
 * must forward onActivityResult here, which pulls out the number or the six-digit code and hands
 * it back. verifyCode turns the typed code into a credential and signs in, and onDestroy stops the
 * timer and the receiver.
 */
package com.login.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.helper.util.BaseUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileAuthentication {
    private static final long RESEND_WAITING_TIME_IN_MILLIS = 90000; // 90 sec
    /**
     * Request codes for the consent dialog and the hint picker. Their results come back through
     * the host's onActivityResult, so they must not match codes the host uses for its own
     * requests.
     */
    private static final int SMS_CONSENT_REQUEST = 2;
    private static final int CREDENTIAL_PICKER_REQUEST = 205;
    private final String TAG = MobileAuthentication.class.getSimpleName();
    private final FirebaseAuth mAuth;
    private final MobileAuthListener mListener;
    private final Activity activity;
    /**
     * Remaining resend wait, written by each timer tick and read by updateCountDownText; it is
     * reset to 90000 before each countdown.
     */
    private long mTimeLeftInMillis = RESEND_WAITING_TIME_IN_MILLIS;
    /**
     * Set by onCodeSent. verifyCode needs it, so a code can only be checked after the send has
     * reached that callback.
     */
    private String mVerificationId;
    /**
     * Set by onCodeSent. When present, resendVerificationCode passes it so that Firebase treats
     * the request as a resend.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private CountDownTimer countDownTimer;
    /**
     * Tracks registration so that onDestroy only unregisters a receiver that was actually
     * registered; unregistering one that was not throws IllegalArgumentException.
     */
    private boolean isReceiverRegistered;

    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                @Override
                public void onVerificationCompleted(PhoneAuthCredential credential) {
                    // Firebase verified the number without a typed code, so sign-in goes ahead at
                    // once.
                    signInWithPhoneAuthCredential(credential);
                }

                @Override
                public void onVerificationFailed(FirebaseException e) {
                    if (e instanceof FirebaseAuthInvalidCredentialsException) {
                        BaseUtil.showToastCentre(activity, "Phone number format is not valid");
                    } else if (e instanceof FirebaseTooManyRequestsException) {
                        BaseUtil.showToastCentre(activity, "The SMS quota for the project has been exceeded.");
                    }

                    // Whatever the failure, the send button comes back and verify is hidden so the
                    // user can try again. Failures other than the two checked types show no toast.
                    mListener.onSendButtonVisibility(View.VISIBLE);
                    mListener.onVerifyButtonVisibility(View.GONE);
                }

                @Override
                public void onCodeSent(String verificationId,
                                       PhoneAuthProvider.ForceResendingToken token) {
                    mVerificationId = verificationId;
                    mResendToken = token;
                    mListener.onSendButtonVisibility(View.GONE);
                    mListener.onVerifyButtonVisibility(View.VISIBLE);
                    mListener.onEdittextOtpVisibility(View.VISIBLE);
                    BaseUtil.showToastCentre(activity, "OTP has been sent.");
                    // Each successful send, including a resend, restarts the countdown from 90
                    // seconds.
                    resetTimerAndStartTimer();
                }
            };
    private final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // The status extra decides the flow. Only SUCCESS launches the consent dialog;
                // other codes, such as a timeout, are ignored.
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        // If no activity can show the consent dialog, the exception is swallowed
                        // and the code must be typed by hand.
                        try {
                            // Start activity to show consent dialog to user
                            activity.startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                }
            }
        }
    };

    public MobileAuthentication(Activity activity, FirebaseAuth mAuth) {
        this.activity = activity;
        // The activity itself must implement MobileAuthListener, or this cast throws
        // ClassCastException.
        this.mListener = (MobileAuthListener) activity;
        this.mAuth = mAuth;

    }

    /**
     * Strips spaces and keeps the last ten characters, so a prefixed number keeps only its local
     * part. For example, "+91 98765 43210" becomes "+919876543210" (13 characters) and then
     * "9876543210". Strings of ten characters or fewer come back unchanged, and other characters
     * such as dashes are not removed.
     */
    public static String getValid10DigitNumber(String phone) {
        String number = phone.replaceAll(" ", "");
        if (number.length() > 10) {
            return number.substring(number.length() - 10);
        } else {
            return number;
        }

    }

    private String getOtpFromMessage(String fullSmsText) {
        // The empty first alternative matches anywhere, so this finds the first run of six digits;
        // in "Code 1234567" it returns "123456".
        Pattern pattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = pattern.matcher(fullSmsText);
        String otp = "";
        // When no six-digit run is present, no code is returned.
        if (matcher.find()) {
            otp = matcher.group(0);
        }
        return otp;
    }


    private void registerSmsReceiver() {
        // The receiver is registered only on API 26 and above. On older devices the consent dialog
        // never appears, so the code has to be typed. Only Play services, which holds
        // SEND_PERMISSION, can send it the consent intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            activity.registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
            isReceiverRegistered = true;
        }
    }

    private void requestHint() {

        // Asks the hint picker for phone numbers known to the device; the chosen one comes back
        // under CREDENTIAL_PICKER_REQUEST.
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent hintPickerIntent = Credentials.getClient(activity).getHintPickerIntent(hintRequest);

        try {
            activity.startIntentSenderForResult(hintPickerIntent.getIntentSender(), CREDENTIAL_PICKER_REQUEST,
                    null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // Binding the listener to the activity drops the callback once the activity stops, so no
        // UI updates reach a stopped screen.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new com.google.android.gms.tasks.OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<AuthResult> task) {
                        // A successful task with a null user is still reported as a failure.
                        if (task.isSuccessful()) {
                            FirebaseUser user = task.getResult().getUser();
                            if (user != null) {
                                mListener.onMobileAuthSuccessful(user);
                            } else {
                                mListener.onMobileAuthFailure("User not found");
                            }
                        } else {
                            // Only an invalid code produces a failure message. Any failure brings
                            // back verify and resend so the user can retry or ask for a new code.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                mListener.onMobileAuthFailure("The verification code entered was invalid");
                            }
                            mListener.onSendButtonVisibility(View.GONE);
                            mListener.onVerifyButtonVisibility(View.VISIBLE);
                            mListener.onResendButtonVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void startSmsUserConsent() {
        // A null sender means consent is asked for the next matching SMS from any number. Success
        // here only means listening has started; the message itself arrives through
        // smsVerificationReceiver.
        Task<Void> task = SmsRetriever.getClient(activity).startSmsUserConsent(null);
        task.addOnSuccessListener(aVoid -> Log.d(TAG, "On Success")).addOnFailureListener(e -> Log.d(TAG, e.getMessage()));
    }

    private void startTimer() {
        // The resend button is shown at once, but it stays disabled (by resetTimerAndStartTimer)
        // until onFinish enables it.
        mListener.onResendButtonVisibility(View.VISIBLE);
        // Ticks once a second. Each tick records the remaining time so the label can be redrawn
        // from it. A countdown still running is cancelled, so only one writes the label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Starts from mTimeLeftInMillis, which the only caller resets to 90000 first, so each
        // countdown runs the full 90 seconds.
        countDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mListener.onResendButtonText("Resend OTP");
                mListener.onResendButtonEnable(true);
            }
        }.start();
    }

    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // For example, 90000 ms is 90 s, giving 1 minute and 30 seconds, shown as "01:30"; 5400 ms
        // truncates to 5 s and shows "00:05".
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mListener.onResendButtonText(timeLeftFormatted);
    }

    public void init(boolean autoDetectMobile) {
        // Consent listening and the receiver must both be in place before the SMS arrives, so init
        // should run before sendVerificationCode.
        startSmsUserConsent();
        if (autoDetectMobile) {
            requestHint();
        }

        registerSmsReceiver();
    }

    /**
     * Stops the resend countdown and unregisters the SMS receiver; the host calls it when it is
     * destroyed.
     */
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (isReceiverRegistered) {
            activity.unregisterReceiver(smsVerificationReceiver);
        }
    }

    /**
     * The host must forward its own onActivityResult here. Codes other than the two request codes,
     * and results other than RESULT_OK, are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CREDENTIAL_PICKER_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    if (credential != null && !TextUtils.isEmpty(credential.getId())) {
                        mListener.onAutofillMobile(getValid10DigitNumber(credential.getId()));

                    }
                }
                break;
            case SMS_CONSENT_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // Get SMS message content
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // The consent dialog hands back the whole SMS text. Only its first six-digit
                    // run is passed on, or an empty string when there is none.
                    String otp = getOtpFromMessage(message);
                    mListener.onAutofillCode(otp);
                }
                break;
        }
    }

    public void resendVerificationCode(String phoneNumber) {
        // The countdown restarts before the request is made, and onCodeSent restarts it again when
        // the new code arrives.
        resetTimerAndStartTimer();
        // Without a token, meaning no code has been sent yet, this falls back to a first-time
        // send.
        if (mResendToken != null) {
            PhoneAuthOptions options = PhoneAuthOptions.newBuilder(mAuth)
                    .setPhoneNumber("+91" + phoneNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(activity)
                    .setCallbacks(mCallbacks)
                    .setForceResendingToken(mResendToken)
                    .build();
            PhoneAuthProvider.verifyPhoneNumber(options);
        } else {
            sendVerificationCode(phoneNumber);
        }
        mListener.onSendButtonVisibility(View.GONE);
        mListener.onVerifyButtonVisibility(View.VISIBLE);
    }

    public void resetTimerAndStartTimer() {
        mTimeLeftInMillis = RESEND_WAITING_TIME_IN_MILLIS;
        updateCountDownText();
        mListener.onResendButtonEnable(false);

        startTimer();
    }

    public void sendVerificationCode(String phoneNumber) {
        BaseUtil.hideKeyboard(activity);

        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber("+91" + phoneNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(activity)
                        .setCallbacks(mCallbacks)
                        .build();
        // The result arrives later through mCallbacks. Only the send button is hidden here; verify
        // appears in onCodeSent.
        PhoneAuthProvider.verifyPhoneNumber(options);

        mListener.onSendButtonVisibility(View.GONE);
    }


    public void verifyCode(String code) {
        BaseUtil.hideKeyboard(activity);
        // Uses the id stored by onCodeSent. Both buttons are hidden while sign-in runs, and the
        // failure branch of signInWithPhoneAuthCredential brings verify and resend back.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        signInWithPhoneAuthCredential(credential);
        mListener.onSendButtonVisibility(View.GONE);
        mListener.onVerifyButtonVisibility(View.GONE);


    }

    /**
     * Implemented by the hosting activity; visibility arguments are View constants such as VISIBLE
     * and GONE.
     */
    public interface MobileAuthListener {
        void onSendButtonVisibility(int visibility);

        void onVerifyButtonVisibility(int visibility);

        void onResendButtonVisibility(int visibility);

        void onResendButtonEnable(boolean enable);

        void onResendButtonText(String text);

        void onEdittextOtpVisibility(int visibility);

        void onMobileAuthFailure(String error);

        void onMobileAuthSuccessful(FirebaseUser user);

        void onAutofillMobile(String mobile);

        void onAutofillCode(String code);
    }
}
