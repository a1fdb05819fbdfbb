/*
 * Holds the signed-in user's details as one shared object whose fields live in MCQPreferences
 * rather than in memory. Each getter reads its preference key on every call, and each setter
 * writes the key and returns the same object so setters can be chained. The first getInstance call
 * creates the object and, if it is given a profile, copies that profile into the preferences.
 * Every later call returns that same object and ignores any profile it is passed.
 */
package com.landelio;

import android.content.Context;

import com.login.model.UserProfile;
import com.landelio.util.MCQPreferences;

public class LoginDetail {
    private static LoginDetail _instance;
    private final Context context;

    private LoginDetail(Context context, UserProfile userProfile) {
        // The application context is kept so that the long-lived shared object does not hold on to
        // an activity.
        this.context = context.getApplicationContext();
        apply(userProfile);
    }

    public static LoginDetail getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * A profile passed after the instance already exists is not applied; to change stored values
     * then, call the setters directly.
     */
    public static LoginDetail getInstance(Context context, UserProfile userProfile) {
        if (_instance == null) {
            _instance = new LoginDetail(context, userProfile);
        }
        return _instance;
    }

    /**
     * A null profile, as passed by the one-argument getInstance, leaves every stored value as it
     * was.
     */
    private void apply(UserProfile userProfile) {
        if (userProfile != null) {
            setLoginComplete(userProfile.isLoginComplete());
            setUserId(userProfile.getUserId());
            setUserFirebaseId(userProfile.getUserFirebaseId());
            setUserName(userProfile.getUserName());
            setUserImage(userProfile.getUserImage());
            setEmailId(userProfile.getEmailId());
        }
    }

    public String getEmailId() {
        return MCQPreferences.getString(context, "mcq_sdk_EmailId");
    }

    public LoginDetail setEmailId(String emailId) {
        MCQPreferences.setString(context, "mcq_sdk_EmailId", emailId);
        return this;
    }

    public String getUserFirebaseId() {
        return MCQPreferences.getString(context, "mcq_sdk_UserFirebaseId");
    }

    public LoginDetail setUserFirebaseId(String userFirebaseId) {
        MCQPreferences.setString(context, "mcq_sdk_UserFirebaseId", userFirebaseId);
        return this;
    }

    public String getUserId() {
        return MCQPreferences.getString(context, "mcq_sdk_UserId");
    }

    public LoginDetail setUserId(String userId) {
        MCQPreferences.setString(context, "mcq_sdk_UserId", userId);
        return this;
    }

    public String getUserImage() {
        return MCQPreferences.getString(context, "mcq_sdk_PhotoUrl");
    }

    /**
     * The image is stored under the PhotoUrl key, and getUserImage reads back from that same key.
     */
    public LoginDetail setUserImage(String userImage) {
        MCQPreferences.setString(context, "mcq_sdk_PhotoUrl", userImage);
        return this;
    }

    public String getUserName() {
        return MCQPreferences.getString(context, "mcq_sdk_UserName");
    }

    public LoginDetail setUserName(String userName) {
        MCQPreferences.setString(context, "mcq_sdk_UserName", userName);
        return this;
    }

    public boolean isLoginComplete() {
        return MCQPreferences.getBoolean(context, "mcq_sdk_IsLoginComplete");
    }

    public LoginDetail setLoginComplete(boolean loginComplete) {
        MCQPreferences.setBoolean(context, "mcq_sdk_IsLoginComplete", loginComplete);
        return this;
    }
}
