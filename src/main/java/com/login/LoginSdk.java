package com.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.config.config.ConfigManager;
import com.login.activity.LoginActivity;
import com.login.activity.ProfileActivity;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.OnLoginCallback;

/**
 * The login state that the app, the MCQ and the paid parts read: the signed-in user's ids, name,
 * image and email (kept in LoginSharedPrefUtil by LoginActivity and LoginUtil), whether login and
 * registration with the app's server are complete, and the login page.
 */
public class LoginSdk {
    private static LoginSdk loginSdk;
    private final Context context;
    private final ConfigManager configManager;
    private boolean isEnableMobileAuthentication;
    private boolean isEnableMobileAuthSuggestions;
    private OnLoginCallback loginCallbackSingleton;
    private String userImageUrl;

    private LoginSdk(Context context, ConfigManager configManager) {
        this.context = context;
        this.configManager = configManager;
    }

    /**
     * This is null until getInstance(Context, ConfigManager) has run.
     */
    public static LoginSdk getInstance() {
        return loginSdk;
    }

    /**
     * Makes the instance that getInstance() returns from now on; the app builds it once.
     */
    public static LoginSdk getInstance(Context context, ConfigManager configManager) {
        // Every call replaces the instance. The new one starts with both features off and no
        // callback, so earlier setEnableFeatures and setLoginCallbackSingleton calls are lost.
        loginSdk = new LoginSdk(context, configManager);
        return loginSdk;
    }

    public Context getContext() {
        return context;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * Email and Google login are always offered; phone-number login (with the number hint of the
     * device when suggestions are on) is a feature turned on here.
     */
    public LoginSdk setEnableFeatures(boolean isEnableMobileAuthentication, boolean isEnableMobileAuthSuggestions) {
        this.isEnableMobileAuthentication = isEnableMobileAuthentication;
        this.isEnableMobileAuthSuggestions = isEnableMobileAuthSuggestions;
        return this;
    }

    /**
     * Only one callback is held, so setting another replaces the previous one.
     */
    public LoginSdk setLoginCallbackSingleton(OnLoginCallback loginCallbackSingleton) {
        this.loginCallbackSingleton = loginCallbackSingleton;
        return this;
    }

    public boolean isEnableMobileAuthentication() {
        return isEnableMobileAuthentication;
    }

    public boolean isEnableMobileAuthSuggestions() {
        return isEnableMobileAuthSuggestions;
    }

    public boolean isEmailLogin() {
        return true;
    }

    public boolean isGoogleLogin() {
        return true;
    }

    /**
     * The base URL of user images that the server names without a host.
     */
    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    /**
     * Called when a Firebase user has just signed in, before their data is saved: forgets the
     * previous user's server id and image, and login and registration start over.
     */
    public void reInitFirebaseUser() {
        // After this, getUserId and getUserImage return null until the server registers the user
        // again. isLoginComplete also reads false, so openLoginPage shows the login page rather
        // than the profile.
        LoginSharedPrefUtil.setString("auto_id", null);
        LoginSharedPrefUtil.setString("photoUrl", null);
        setLoginComplete(false);
        setRegComplete(false);
    }

    public boolean isLoginComplete() {
        return LoginSharedPrefUtil.getBoolean("isLoginComplete");
    }

    public void setLoginComplete(boolean loginComplete) {
        LoginSharedPrefUtil.setBoolean("isLoginComplete", loginComplete);
    }

    /**
     * True once the app's server has registered the user and given the user id.
     */
    public boolean isRegComplete() {
        return LoginSharedPrefUtil.getBoolean("isRegComplete");
    }

    public void setRegComplete(boolean regComplete) {
        LoginSharedPrefUtil.setBoolean("isRegComplete", regComplete);
    }

    /**
     * This does nothing when no callback is set. The exception is passed only on failure.
     */
    public void updateOnLoginCallbackArrayList(boolean isSuccessful, Exception e) {
        if (loginCallbackSingleton != null) {
            if (isSuccessful) {
                loginCallbackSingleton.onLoginSuccess();
            } else {
                loginCallbackSingleton.onLoginFailure(e);
            }
        }
    }

    /**
     * The user id that the app's server gave.
     */
    public String getUserId() {
        return LoginSharedPrefUtil.getString("auto_id");
    }

    public String getUserFirebaseId() {
        return LoginSharedPrefUtil.getString("userUid");
    }

    public String getUserName() {
        return LoginSharedPrefUtil.getString("userName");
    }

    public String getUserImage() {
        return LoginSharedPrefUtil.getString("photoUrl");
    }

    public String getEmailId() {
        return LoginSharedPrefUtil.getString("userEmail");
    }

    /**
     * A signed-in user gets the profile. Otherwise the login page opens; with isOpenEditProfile,
     * the profile opens after a successful login.
     */
    public void openLoginPage(Context context, boolean isOpenEditProfile) {
        // For a signed-in user the profile opens and isOpenEditProfile has no effect.
        Intent intent = isLoginComplete() ? new Intent(context, ProfileActivity.class) : getLoginIntent(context, isOpenEditProfile);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * An activity gets LoginActivity's result under requestCode; another context just opens it.
     */
    public void openLoginPageCallBack(Context context, boolean isOpenEditProfile, int requestCode) {
        // With an Activity, the login page opens even when login is already complete. Any other
        // context goes through openLoginPage, where no result comes back and requestCode is
        // unused.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(getLoginIntent(context, isOpenEditProfile), requestCode);
        } else {
            openLoginPage(context, isOpenEditProfile);
        }
    }

    private Intent getLoginIntent(Context context, boolean isOpenEditProfile) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isOpenEditProfile", isOpenEditProfile);
        return intent;
    }
}
