/*
 * Drives a login screen that signs users in through Firebase by email and password, by Google
 * through the FirebaseUI sign-in screen, or by phone number through MobileAuthentication, whose
 * listener callbacks switch the OTP widgets. The email path needs a verified address: new accounts
 * get a verification mail, and signing in while unverified either resends it or shows an alert.
 * Every successful path meets in handleFireBaseUser. It stores the user in shared preferences,
 * syncs the registration, reports the outcome to LoginSdk's login callbacks, and then opens
 * ProfileActivity or finishes with RESULT_OK. Clicks are routed by each view's numeric tag.
 */
package com.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.config.R;
import com.config.util.Logger;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.helper.util.BaseUtil;
import com.login.LoginSdk;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginUtil;
import com.login.util.MobileAuthentication;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, MobileAuthentication.MobileAuthListener {

    /**
     * Appended to titlePre to form the header, e.g. "Login" gives "Login to see your Rank".
     */
    private static final String titlePost = " to see your Rank";
    /**
     * Click codes compared against each view's tag in onClick; the tags set on the views must
     * parse to these integers.
     */
    private final static int SIGN_UP = 0;
    private final static int SIGN_IN = 1;
    private final static int GOOGLE = 3;
    private final static int TV_LOGIN = 4;
    private final static int TV_SIGN_UP = 5;
    private final static int TV_SKIP = 6;
    private final static int SEND_MAIL = 7;
    private final static int TV_FORGOT_PASSWORD = 8;
    /**
     * Wrapped in an Exception by updateListener. MSG_API_FAILURE is sent with every sync result,
     * whether it succeeded or not.
     */
    private final static String MSG_API_FAILURE = "Api Response : Failure";
    private final static String MSG_SKIP = "User Action : SKIP or Backpressed";
    /**
     * Marks results from the FirebaseUI screen; onActivityResult hands every other request code to
     * MobileAuthentication.
     */
    private static final int RC_SIGN_IN = 123;
    private EditText etMobile, etMobileCode;
    private FirebaseAuth mAuth;
    private Button btnResendOtp, btnMobileSend, btnMobileVerify;
    private AutoCompleteTextView tvEmail;
    private AutoCompleteTextView tvPassword;
    private TextView tvTitle, tvHeader, tvLogin, tvForgotPassword, tvCreateAccount;
    /**
     * Read from the "isOpenEditProfile" extra. It decides whether a finished login opens
     * ProfileActivity or returns RESULT_OK to the caller.
     */
    private boolean openEditProfile;
    private View progressLayout, vLogin;

    private Button btSignUp;
    /**
     * Filled from the input fields by isTextEmailPassword and sendResetPasswordMail.
     * sendVerificationEmail reuses them when it must sign in first.
     */
    private String email, password;
    /**
     * Set in onClick to "password" or "google.com" before each flow starts, and stored by
     * saveData. The phone buttons do not set it.
     */
    private String provider;
    /**
     * Email from the FirebaseUI response. saveData uses it when the FirebaseUser has no email.
     */
    private String emailIdpResponse;
    /**
     * Set by setViewLogin to "Login" or "Sign Up"; also starts the progress message when an
     * account is created.
     */
    private String titlePre;
    private MobileAuthentication mMobileAuth;

    /**
     * Starts phone auth, passing whether suggestions are enabled. Wires the send, verify and
     * resend buttons to MobileAuthentication using the current field text. Results come back
     * through the MobileAuthListener methods further down. Called only when mobile authentication
     * is enabled.
     */
    private void addingMobileAuthentication() {
        mMobileAuth.init(LoginSdk.getInstance().isEnableMobileAuthSuggestions());
        btnMobileSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMobileAuth.sendVerificationCode(etMobile.getText().toString());
            }
        });
        btnMobileVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMobileAuth.verifyCode(etMobileCode.getText().toString());
            }
        });
        btnResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMobileAuth.resendVerificationCode(etMobile.getText().toString());
            }
        });
    }

    /**
     * A new account is not passed to handleFireBaseUser. It goes to sendVerificationEmail, which
     * shows progress until the mail task ends. On failure the progress is hidden and the exception
     * message, if there is one, is shown.
     */
    private void createUserWithEmailPassword(String email, String password) {
        showProgress(titlePre + "....");
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // A successful task with no result or no user falls to the failure branch,
                        // which stays silent unless the task carries an exception.
                        if (task.isSuccessful() && task.getResult() != null && task.getResult().getUser() != null) {
                            LoginUtil.showToastCentre(LoginActivity.this, "Account is successfully created. Please verify Email to Login Successfully.");
                            sendVerificationEmail();
                        } else {
                            hideProgress();
                            if (task.getException() != null) {
                                LoginUtil.showToastCentre(LoginActivity.this, task.getException().getMessage());
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private void finishWithHideProgress() {
        finish();
    }

    /**
     * When email or password is blank, only the empty field is marked. Otherwise isCreated picks
     * sign-up or sign-in. Sign-in passes isForVerification as false, so an unverified account gets
     * the alert.
     */
    private void handleEmailPassword(boolean isCreated) {
        if (isTextEmailPassword()) {
            if (isCreated) {
                createUserWithEmailPassword(email, password);
            } else {
                signInWithEmailPassword(email, password, false);
            }
        }
    }

    private void handleEmptyView(String title, AutoCompleteTextView v) {
        v.setError("Invalid " + title);
    }

    /**
     * Shared end point of the email, Google and phone paths. The user is written to preferences
     * before the registration sync starts. The sync callback reports the result to LoginSdk and
     * then picks the next step: ProfileActivity when openEditProfile is set, otherwise RESULT_OK
     * and finish.
     */
    private void handleFireBaseUser(FirebaseUser user) {
        if (LoginSdk.getInstance() != null) {
            LoginSdk.getInstance().reInitFirebaseUser();
        }
        showProgress("Completing Registration Process...");

        saveData(user);
        LoginUtil.syncDataForUserId(new LoginUtil.OnRegistrationSync() {
            @Override
            public void OnRegistrationSync(boolean isSuccessful) {
                updateListener(isSuccessful, MSG_API_FAILURE);
                if (openEditProfile) {
                    openProfile();
                } else {
                    setResult(Activity.RESULT_OK);
                    finishWithHideProgress();
                }
            }
        }, this, false, hashCode());
    }

    /**
     * Runs last in onCreate, so hiding the email block here overrides the visibility initView gave
     * it.
     */
    private void handleViewSettings() {
        if (LoginSdk.getInstance() != null) {
            if (!LoginSdk.getInstance().isEmailLogin()) {
                findViewById(R.id.ll_email).setVisibility(View.GONE);
            }
            if (!LoginSdk.getInstance().isGoogleLogin()) {
                findViewById(R.id.bSignUpGPlus).setVisibility(View.GONE);
            }
        }
    }

    private void hideProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A missing extra reads as false, so login then ends with RESULT_OK.
     */
    private void initDataFromArgs() {
        if (getIntent() != null) {
            openEditProfile = getIntent().getBooleanExtra("isOpenEditProfile", false);
        }
    }

    private void initView() {
        progressLayout = findViewById(R.id.progress_layout);
        tvEmail = findViewById(R.id.email);
        tvPassword = findViewById(R.id.password);
        tvHeader = findViewById(R.id.tv_header);
        tvLogin = findViewById(R.id.tv_login);
        tvTitle = findViewById(R.id.tv_title);
        tvForgotPassword = findViewById(R.id.tv_forgot_password);
        tvCreateAccount = findViewById(R.id.tvCreateNewAccount);
        // The prompt is HTML so that only the word Login is coloured.
        tvLogin.setText(LoginUtil.fromHtml("Have an account? <font color=#3b5998>Login</font>"));

        vLogin = findViewById(R.id.v_login);
        btSignUp = findViewById(R.id.bt_sign_up);
        etMobile = findViewById(R.id.et_mobile);
        etMobileCode = findViewById(R.id.et_mobile_code);
        btnMobileSend = findViewById(R.id.btn_mobile_otp_send);
        btnMobileVerify = findViewById(R.id.btn_mobile_otp_verify);
        btnResendOtp = findViewById(R.id.btn_resend_otp);
        View llMobile = findViewById(R.id.ll_mobile);
        View llEmail = findViewById(R.id.ll_email);
        TabLayout tabLayout = findViewById(R.id.tab_layout);


        // With mobile auth on, the phone form shows first. Tab position 0 keeps it, and any other
        // position swaps to the email form. With mobile auth off, the tabs are hidden and only the
        // email form shows.
        if (LoginSdk.getInstance().isEnableMobileAuthentication()) {
            tabLayout.setVisibility(View.VISIBLE);
            llMobile.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.GONE);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        llMobile.setVisibility(View.VISIBLE);
                        llEmail.setVisibility(View.GONE);
                    } else {
                        llMobile.setVisibility(View.GONE);
                        llEmail.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            addingMobileAuthentication();
        } else {
            tabLayout.setVisibility(View.GONE);
            llMobile.setVisibility(View.GONE);
            llEmail.setVisibility(View.VISIBLE);
        }

    }

    /**
     * As a side effect, copies the field texts into email and password. Email is checked before
     * password and only the first empty one gets an error mark, e.g. when both are blank only
     * Email is marked.
     */
    private boolean isTextEmailPassword() {
        email = tvEmail.getText().toString();
        password = tvPassword.getText().toString();
        if (LoginUtil.isEmptyOrNull(email)) {
            handleEmptyView("Email", tvEmail);
            return false;
        } else if (LoginUtil.isEmptyOrNull(password)) {
            handleEmptyView("Password", tvPassword);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Launches FirebaseUI with Google as its one provider. The outcome arrives in onActivityResult
     * under RC_SIGN_IN.
     */
    private void openDropInUi() {
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.GoogleBuilder().build());

        // Create and launch sign-in intent.
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(providers)
                        .setTheme(R.style.FirebaseUI)
                        .build(),
                RC_SIGN_IN);
    }

    /**
     * ProfileActivity is started first, and this activity finishes after a 10 ms delay posted
     * through a Handler.
     */
    private void openProfile() {
        startActivity(new Intent(LoginActivity.this, ProfileActivity.class));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishWithHideProgress();
            }
        }, 10);
    }

    /**
     * Falls back to the FirebaseUI email when the user's email is empty. Verification is stored as
     * 1 or 0. photoUrl is written only when present, so with no photo any earlier stored value
     * stays. LoginSdk is marked login-complete last.
     */
    private void saveData(FirebaseUser user) {
        LoginSharedPrefUtil.setString("userEmail", TextUtils.isEmpty(user.getEmail()) ? emailIdpResponse : user.getEmail());
        LoginSharedPrefUtil.setString("userUid", user.getUid());
        LoginSharedPrefUtil.setString("userName", user.getDisplayName());
        LoginSharedPrefUtil.setString("userPhone", user.getPhoneNumber());
        LoginSharedPrefUtil.setString("login_provider", provider);
        LoginSharedPrefUtil.setInt("userEmail_verified", user.isEmailVerified() ? 1 : 0);
        if (user.getPhotoUrl() != null) {
            LoginSharedPrefUtil.setString("photoUrl", user.getPhotoUrl().toString());
        }
        LoginSdk.getInstance().setLoginComplete(true);
    }

    /**
     * Reads the email field directly, not through isTextEmailPassword, so no password is needed.
     * When the task ends, progress is hidden and a toast reports success or failure.
     */
    private void sendResetPasswordMail() {
        email = tvEmail.getText().toString();
        if (LoginUtil.isEmptyOrNull(email)) {
            handleEmptyView("Email", tvEmail);
        } else {
            showProgress("Sending Reset Password Mail....");
            mAuth.sendPasswordResetEmail(email)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            hideProgress();
                            LoginUtil.showToastCentre(LoginActivity.this, task.isSuccessful() ? "Email is send to your Email : " + email : "Error in sending.");
                        }
                    });
        }
    }

    /**
     * Reached from the send-mail button, after account creation, and from an unverified sign-in
     * made for verification. In that last case a user is now signed in, so the mail is sent. On
     * success the form switches to login mode.
     */
    private void sendVerificationEmail() {
        showProgress("Sending Verification Mail....");
        final FirebaseUser user = mAuth.getCurrentUser();

        // With no signed-in user, a verification mail cannot be sent directly. The code signs in
        // first; an unverified account then comes back here, because isForVerification is true.
        if (user == null) {
            if (isTextEmailPassword()) {
                signInWithEmailPassword(email, password, true);
            } else {
                hideProgress();
            }
        } else {
            user.sendEmailVerification()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            hideProgress();
                            if (task.isSuccessful()) {
                                setViewLogin(true);
                                LoginUtil.showToastCentre(LoginActivity.this, "Verification email sent to " + user.getEmail());
                            } else {
                                LoginUtil.showToastCentre(LoginActivity.this, "Failed to send verification email.");
                            }
                        }
                    });
        }


    }

    /**
     * All these views share this activity as their listener, and onClick tells them apart only by
     * tag.
     */
    private void setListenerOnView() {
        tvLogin.setOnClickListener(this);
        tvCreateAccount.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        btSignUp.setOnClickListener(this);
        findViewById(R.id.bLogin).setOnClickListener(this);
        findViewById(R.id.b_send_mail).setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
        findViewById(R.id.bSignUpGPlus).setOnClickListener(this);
    }

    /**
     * Login mode shows the login block and the forgot-password and create-account links, and hides
     * the sign-up button and the login link; sign-up mode does the reverse. onCreate starts in
     * sign-up mode.
     */
    private void setViewLogin(boolean isLogin) {
        tvCreateAccount.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        vLogin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        tvLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        tvForgotPassword.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        btSignUp.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        titlePre = isLogin ? "Login" : "Sign Up";
        tvTitle.setText(titlePre);
        tvHeader.setText(titlePre + titlePost);
    }

    /**
     * The message is passed only to Logger.
     */
    private void showProgress(String msg) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        Logger.d(msg);
    }

    /**
     * Only a verified address goes on to handleFireBaseUser. An unverified user, or a success with
     * no current user, re-enters sendVerificationEmail when isForVerification is true and
     * otherwise gets the verify-email alert. A failed task hides progress and shows a generic
     * wrong-credentials toast.
     */
    private void signInWithEmailPassword(String email, String password, final boolean isForVerification) {
        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = mAuth.getCurrentUser();
                            if (user != null && user.isEmailVerified()) {
                                handleFireBaseUser(user);
                            } else {
                                if (isForVerification) {
                                    sendVerificationEmail();
                                } else {
                                    LoginUtil.showAlertEmailVerify(LoginActivity.this);
                                }
                            }
                        } else {
                            hideProgress();
                            LoginUtil.showToastCentre(LoginActivity.this, "Wrong Email or Password.");
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Passes the outcome to LoginSdk's login callbacks, always with an Exception built from
     * errorMsg, whatever isSuccessful is. Any exception thrown while notifying is logged rather
     * than propagated.
     */
    private void updateListener(boolean isSuccessful, String errorMsg) {
        try {
            if (LoginSdk.getInstance() != null) {
                LoginSdk.getInstance().updateOnLoginCallbackArrayList(isSuccessful, new Exception(errorMsg));
            }
        } catch (NullPointerException e) {
            Log.e(LoginActivity.class.getName(), e.toString());
        } catch (Exception e) {
            Log.e(LoginActivity.class.getName(), e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RC_SIGN_IN is the request code Integer passed into startActivityForResult. A user who
        // backs out of the sign-in screen gives no data.
        if (requestCode == RC_SIGN_IN) {
            showProgress("");
            // fromResultIntent returns null when there is no data, so response is checked before
            // each use.
            IdpResponse response = IdpResponse.fromResultIntent(data);

            if (response != null) {
                emailIdpResponse = response.getEmail();
            }

            // A RESULT_OK with no current user only hides progress and stays on the screen.
            if (resultCode == Activity.RESULT_OK && mAuth != null) {

                FirebaseUser user = mAuth.getCurrentUser();
                // Successfully signed in
                if (user != null) {
                    handleFireBaseUser(user);
                } else {
                    hideProgress();
                }
            } else {
                hideProgress();
                LoginUtil.showToastCentre(this, "Sign in failed");
                if (response != null && response.getError() != null) {
                    Log.e(LoginActivity.class.getName(), response.getError().toString());
                }
            }
        } else {
            // Every other request code goes to MobileAuthentication.
            mMobileAuth.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Puts the code MobileAuthentication supplies into the OTP field and hides the keyboard;
     * verification is not started here.
     */
    @Override
    public void onAutofillCode(String otpCode) {
        if (etMobileCode != null) {
            etMobileCode.setText(otpCode);
        }
        BaseUtil.hideKeyboard(this);
    }

    @Override
    public void onAutofillMobile(String mobileNo) {
        if (etMobile != null) {
            etMobile.setText(mobileNo);
        }
    }

    /**
     * The superclass handles the back press first, then a failed login is reported with MSG_SKIP.
     * The skip link also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        updateListener(false, MSG_SKIP);
    }

    /**
     * Each clicked view must carry a tag that parses as an int; numbers that match no case fall to
     * default and do nothing. provider is set before each flow starts, so saveData records the
     * path chosen last.
     */
    @Override
    public void onClick(View view) {
        switch (Integer.parseInt(view.getTag().toString())) {
            case SIGN_UP:
                provider = "password";
                handleEmailPassword(true);
                break;

            case SIGN_IN:
                provider = "password";
                handleEmailPassword(false);
                break;

            case GOOGLE:
                // Progress shows before the FirebaseUI screen opens and is hidden in
                // onActivityResult on failure.
                showProgress("");
                provider = "google.com";
                openDropInUi();
                break;

            case TV_LOGIN:
                setViewLogin(true);
                break;

            case TV_SIGN_UP:
                setViewLogin(false);
                break;

            case TV_SKIP:
                onBackPressed();
                break;

            case TV_FORGOT_PASSWORD:
                sendResetPasswordMail();
                break;

            case SEND_MAIL:
                provider = "password";
                sendVerificationEmail();
                break;

            default:
                break;
        }
    }

    /**
     * Order matters here. mAuth must exist before MobileAuthentication is built. Views must be
     * found before listeners are attached and before setViewLogin uses them. handleViewSettings
     * runs last so that nothing undoes its hiding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_login);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        mMobileAuth = new MobileAuthentication(this, mAuth);

        initDataFromArgs();

        initView();

        setListenerOnView();

        setViewLogin(false);

        handleViewSettings();
    }

    @Override
    protected void onDestroy() {
        // MobileAuthentication is told of the destroy before the superclass call.
        mMobileAuth.onDestroy();
        super.onDestroy();
    }

    /**
     * Shows or hides the OTP field as MobileAuthentication asks, then focuses it and hides the
     * keyboard. Like the other listener methods, it null-checks its view first.
     */
    @Override
    public void onEdittextOtpVisibility(int visibility) {
        if (etMobileCode != null) {
            etMobileCode.setVisibility(visibility);
            etMobileCode.requestFocus();
            BaseUtil.hideKeyboard(this);
        }
    }

    @Override
    public void onMobileAuthFailure(String message) {
        BaseUtil.showToastCentre(this, message);
    }

    /**
     * The phone path joins the shared completion in handleFireBaseUser, and the resend button is
     * hidden afterwards.
     */
    @Override
    public void onMobileAuthSuccessful(FirebaseUser user) {
        handleFireBaseUser(user);
        if (btnResendOtp != null) {
            btnResendOtp.setVisibility(View.GONE);
        }
    }

    /**
     * MobileAuthentication sets the resend button's enabled state, text and visibility through
     * this method and the next two.
     */
    @Override
    public void onResendButtonEnable(boolean enable) {
        if (btnResendOtp != null) {
            btnResendOtp.setEnabled(enable);
        }
    }

    @Override
    public void onResendButtonText(String buttonText) {
        if (btnResendOtp != null) {
            btnResendOtp.setText(buttonText);
        }

    }

    @Override
    public void onResendButtonVisibility(int visibility) {
        if (btnResendOtp != null) {
            btnResendOtp.setVisibility(visibility);
        }
    }

    /**
     * The send button's and verify button's visibility are likewise set by MobileAuthentication.
     */
    @Override
    public void onSendButtonVisibility(int visibility) {
        if (btnMobileSend != null) {
            btnMobileSend.setVisibility(visibility);
        }
    }

    @Override
    public void onVerifyButtonVisibility(int visibility) {
        if (btnMobileVerify != null) {
            btnMobileVerify.setVisibility(visibility);
        }
    }

}
