/*
 * Tests the login SDK screens against a local StubServer and the FirebaseAuth in use. Through
 * markEmailVerified and getSentCode, the tests verify emails and read sent phone codes. setUp
 * clears the ConfigManager singleton and points the config base URL at a fresh server. It then
 * waits for the config and registers a callback that records the login outcome in loginResult.
 * Tests type into fields, click, and wait for toasts, dialogs or the screen finishing. Results are
 * checked on LoginSdk's state, loginResult, the current Firebase user and the server's users
 * table. tearDown stops the server after each test.
 */
package com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.config.R;
import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonObject;
import com.login.activity.AnonymousAuthActivity;
import com.login.activity.LoginActivity;
import com.login.activity.ProfileActivity;
import com.login.util.OnLoginCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.StubServer;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A new server is started with port 0 before each test and stopped after it.
     */
    private StubServer server;
    private Application app;
    /**
     * Set by the callback to success, or to the failure's message; it stays null until a login
     * ends.
     */
    private String loginResult;

    @Before
    public void setUp() throws Exception {
        // Clearing the static instance makes getInstance build a new manager that reads this
        // test's base URL.
        Wait.clearStatic(ConfigManager.class, "instance");
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
        ConfigManager configManager = ConfigManager.getInstance(app, "code");
        configManager.loadConfig();
        // Waits until the config has loaded, so LoginSdk is given a loaded manager.
        Wait.until(configManager::isConfigLoaded);
        // Both features are off by default here. The phone tests switch them to (true, true), and
        // then the email block is hidden.
        LoginSdk.getInstance(app, configManager).setEnableFeatures(false, false)
                .setLoginCallbackSingleton(new OnLoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        loginResult = "success";
                    }

                    @Override
                    public void onLoginFailure(Exception error) {
                        loginResult = error.getMessage();
                    }
                });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text still matches
        // until a newer toast replaces it.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs up on the login page; the account's email is not verified yet. */
    private LoginActivity signUp(Intent intent, String email) {
        // A null intent still builds the activity; Robolectric supplies a default launch intent.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(activity, R.id.email, email);
        type(activity, R.id.password, "secret1");
        click(activity, R.id.bt_sign_up);
        waitForToast("Verification email sent to " + email);
        return activity;
    }

    @Test
    public void emailSignUpThenVerifiedSignInReachesLoggedInState() {
        // The nanosecond suffix keeps addresses unique, because FirebaseAuth.getInstance returns
        // the same instance in every test.
        String email = "asha" + System.nanoTime() + "@mail.example";
        LoginActivity activity = signUp(null, email);

        // While the email is unverified, login shows a dialog and leaves the SDK not logged in;
        // after markEmailVerified the same click finishes the screen.
        click(activity, R.id.bLogin);
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(LoginSdk.getInstance().isLoginComplete());

        FirebaseAuth.getInstance().markEmailVerified(email);
        click(activity, R.id.bLogin);
        Wait.until(activity::isFinishing);

        LoginSdk sdk = LoginSdk.getInstance();
        assertTrue(sdk.isLoginComplete());
        assertTrue(sdk.isRegComplete());
        assertEquals("success", loginResult);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(email, sdk.getEmailId());
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), sdk.getUserFirebaseId());
        // The row created at registration holds the id that the SDK now reports as the user id.
        JsonObject user = server.table("users").get(0).getAsJsonObject();
        assertEquals(user.get("id").getAsString(), sdk.getUserId());
        assertEquals(email, user.get("email").getAsString());
    }

    @Test
    public void serverDownLeavesLoginWithoutRegistration() {
        String email = "ravi" + System.nanoTime() + "@mail.example";
        LoginActivity activity = signUp(null, email);
        FirebaseAuth.getInstance().markEmailVerified(email);
        // Firebase sign-in still succeeds with the server gone. So login completes but
        // registration does not, the user id stays null, and the callback gets the API failure
        // message.
        server.stop();

        click(activity, R.id.bLogin);
        Wait.until(activity::isFinishing);

        assertTrue(LoginSdk.getInstance().isLoginComplete());
        assertFalse(LoginSdk.getInstance().isRegComplete());
        assertNull(LoginSdk.getInstance().getUserId());
        assertEquals("Api Response : Failure", loginResult);
    }

    @Test
    public void emptyFieldsWrongPasswordResetMailAndGoogleShowLoginActivityMessages() {
        String email = "mira" + System.nanoTime() + "@mail.example";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "right1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_login);

        // An empty email fails first and then an empty password, each as a field error before any
        // sign-in.
        click(activity, R.id.bLogin);
        assertEquals("Invalid Email", ((TextView) activity.findViewById(R.id.email)).getError().toString());
        type(activity, R.id.email, email);
        click(activity, R.id.bLogin);
        assertEquals("Invalid Password", ((TextView) activity.findViewById(R.id.password)).getError().toString());

        type(activity, R.id.password, "wrong1");
        click(activity, R.id.bLogin);
        waitForToast("Wrong Email or Password.");
        assertFalse(LoginSdk.getInstance().isLoginComplete());

        // The reset mail goes to the typed email; for an address with no account, the error toast
        // shows.
        click(activity, R.id.tv_forgot_password);
        waitForToast("Email is send to your Email : " + email);
        type(activity, R.id.email, "nobody@mail.example");
        click(activity, R.id.tv_forgot_password);
        waitForToast("Error in sending.");

        // A cancelled Google sign-in with an empty data intent gives the failure toast, and the
        // screen stays open.
        click(activity, R.id.bSignUpGPlus);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        waitForToast("Sign in failed");
        assertFalse(activity.isFinishing());

        // Backing out of the Google screen gives no data at all.
        click(activity, R.id.bSignUpGPlus);
        signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Resetting toasts keeps the earlier identical toast from satisfying the next wait. A null
        // data intent must also hide the progress layout.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
        waitForToast("Sign in failed");
    }

    @Test
    public void verificationMailOfSignedOutAccountIsSent() {
        String email = "noor" + System.nanoTime() + "@mail.example";
        // The account exists but no one is signed in; the send-mail button must still send the
        // verification mail for the typed email and password.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_login);
        type(activity, R.id.email, email);
        type(activity, R.id.password, "secret1");
        click(activity, R.id.b_send_mail);
        waitForToast("Verification email sent to " + email);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void phoneCodeSignsIn() {
        LoginSdk.getInstance().setEnableFeatures(true, true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_email).getVisibility());
        type(activity, R.id.et_mobile, "9876543210");
        click(activity, R.id.btn_mobile_otp_send);
        Wait.until(() -> activity.findViewById(R.id.et_mobile_code).getVisibility() == View.VISIBLE);
        // +91 is put in front of the ten-digit number, and getSentCode reads the code sent to that
        // full number.
        String code = FirebaseAuth.getInstance().getSentCode("+919876543210");

        // Only the first digit changes (1 becomes 2, anything else becomes 1), so the code keeps
        // its length but differs: 123456 gives 223456 and 654321 gives 154321.
        type(activity, R.id.et_mobile_code, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(activity, R.id.btn_mobile_otp_verify);
        waitForToast("The verification code entered was invalid");
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_mobile_code, code);
        click(activity, R.id.btn_mobile_otp_verify);
        Wait.until(activity::isFinishing);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("+919876543210", user.getPhoneNumber());
        assertEquals(user.getUid(), LoginSdk.getInstance().getUserFirebaseId());
        assertTrue(LoginSdk.getInstance().isRegComplete());
    }

    @Test
    public void resendCountdownRunsOneTimerAndSmsConsentComesOnlyFromPlayServices() {
        LoginSdk.getInstance().setEnableFeatures(true, true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView resend = activity.findViewById(R.id.btn_resend_otp);
        type(activity, R.id.et_mobile, "9876500001");
        click(activity, R.id.btn_mobile_otp_send);
        // By 91 s the first countdown has ended and the resend button is enabled again.
        ShadowLooper.idleMainLooper(91, TimeUnit.SECONDS);
        assertTrue(resend.isEnabled());
        // A resend to a mistyped number fails; 30 s later the code goes to the right number.
        type(activity, R.id.et_mobile, "98765");
        click(activity, R.id.btn_resend_otp);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        type(activity, R.id.et_mobile, "9876500001");
        click(activity, R.id.btn_mobile_otp_send);
        // The check comes 61 s after the new send, which is 91 s after the failed resend. A
        // countdown started by that resend would have ended and enabled the button, so the button
        // staying disabled shows that only the new send's countdown runs.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertFalse(resend.isEnabled());

        // Another app's broadcast of the retrieved-SMS action starts no consent intent of its own.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, new Intent("other.app.OPEN")));
        // Delivers the broadcast; every intent then started for result is drained, and none may
        // carry the foreign action.
        ShadowLooper.idleMainLooper();
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertFalse("other.app.OPEN".equals(started.intent.getAction()));
        }
    }

    @Test
    public void recreatedProfileHoldsOneFragment() {
        // Recreating the profile screen must leave exactly one fragment, not the restored one plus
        // a new one.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void profileShowsSignedInUsersNameAndSavesAnEdit() {
        String email = "asha" + System.nanoTime() + "@mail.example";
        // With isOpenEditProfile, a finished login starts ProfileActivity.
        LoginActivity activity = signUp(new Intent(app, LoginActivity.class).putExtra("isOpenEditProfile", true), email);
        // The server already knows this user by the Firebase id (registered elsewhere).
        JsonObject known = new JsonObject();
        known.addProperty("id", 7);
        known.addProperty("firebase_id", FirebaseAuth.getInstance().getCurrentUser().getUid());
        known.addProperty("name", "Asha Verma");
        // With this row, matched by Firebase id, login finds the existing user. The SDK takes id
        // 7, and no second row is added.
        server.table("users").add(known);
        FirebaseAuth.getInstance().markEmailVerified(email);
        click(activity, R.id.bLogin);

        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", LoginSdk.getInstance().getUserId());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        Wait.until(() -> profile.findViewById(R.id.tv_name) != null);
        TextView name = profile.findViewById(R.id.tv_name);
        assertEquals("Asha Verma", name.getText().toString());
        assertEquals(email, ((TextView) profile.findViewById(R.id.tv_email)).getText().toString());

        type(profile, R.id.et_name, "Asha V");
        click(profile, R.id.btn_save);
        waitForToast("Profile is updated.");
        assertEquals("Asha V", name.getText().toString());
        // known is the same JsonObject held in the table, so the save shows up as its name
        // changing in place.
        assertEquals("Asha V", known.get("name").getAsString());
        assertEquals(1, server.table("users").size());
    }

    @Test
    public void anonymousSignInGivesUserWithoutEmail() {
        FirebaseUser before = FirebaseAuth.getInstance().getCurrentUser();
        AnonymousAuthActivity activity = Robolectric.buildActivity(AnonymousAuthActivity.class).setup().get();
        click(activity, R.id.btn_login);
        // Compared by reference: the wait ends once any user object other than the earlier one is
        // current.
        Wait.until(() -> FirebaseAuth.getInstance().getCurrentUser() != before);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertNull(FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }
}
