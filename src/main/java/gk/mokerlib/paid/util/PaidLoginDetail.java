/*
 * Holds the signed-in user's details for the paid library as a process-wide singleton backed by
 * AppPreferences. Nothing is cached in fields: each setter writes one AppConstant.SharedPref key
 * and each getter reads it back, so the stored values, not this object, are the source of truth.
 * The first getInstance call fixes the context and is the only one whose UserProfile is applied.
 * Setters return this so they can be chained.
 */
package gk.mokerlib.paid.util;

import android.content.Context;

import com.login.model.UserProfile;

public class PaidLoginDetail {
    /**
     * Created lazily by the first getInstance call and never replaced.
     */
    private static PaidLoginDetail _instance;
    private final Context context;

    private PaidLoginDetail(Context context, UserProfile userProfile) {
        this.context = context;
        apply(userProfile);
    }

    private void apply(UserProfile profile) {
        // A null profile leaves whatever values are already stored untouched.
        if (profile == null) {
            return;
        }
        // Copies five fields from the profile. The email is not among them and only changes
        // through setEmailId.
        setLoginComplete(profile.isLoginComplete());
        setUserId(profile.getUserId());
        setUserFirebaseId(profile.getUserFirebaseId());
        setUserName(profile.getUserName());
        setUserImage(profile.getUserImage());
    }

    public static PaidLoginDetail getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * Only the first call builds the instance, so a profile passed afterwards has no effect; new
     * values have to go through the setters.
     */
    public static PaidLoginDetail getInstance(Context context, UserProfile userProfile) {
        if (_instance == null) {
            _instance = new PaidLoginDetail(context, userProfile);
        }
        return _instance;
    }

    public String getEmailId() {
        return AppPreferences.getString(context, AppConstant.SharedPref.USER_EMAIL);
    }

    public PaidLoginDetail setEmailId(String email) {
        AppPreferences.setString(context, AppConstant.SharedPref.USER_EMAIL, email);
        return this;
    }

    public String getUserFirebaseId() {
        return AppPreferences.getString(context, AppConstant.SharedPref.USER_FIREBASE_ID);
    }

    public PaidLoginDetail setUserFirebaseId(String userId) {
        AppPreferences.setString(context, AppConstant.SharedPref.USER_FIREBASE_ID, userId);
        return this;
    }

    public String getUserId() {
        return AppPreferences.getString(context, AppConstant.SharedPref.USER_ID);
    }

    public PaidLoginDetail setUserId(String userId) {
        AppPreferences.setString(context, AppConstant.SharedPref.USER_ID, userId);
        return this;
    }

    public String getUserImage() {
        return AppPreferences.getString(context, AppConstant.SharedPref.USER_PHOTO_URL);
    }

    public PaidLoginDetail setUserImage(String image) {
        AppPreferences.setString(context, AppConstant.SharedPref.USER_PHOTO_URL, image);
        return this;
    }

    public String getUserName() {
        return AppPreferences.getString(context, AppConstant.SharedPref.USER_NAME);
    }

    public PaidLoginDetail setUserName(String name) {
        AppPreferences.setString(context, AppConstant.SharedPref.USER_NAME, name);
        return this;
    }

    public boolean isLoginComplete() {
        return AppPreferences.getBoolean(context, AppConstant.SharedPref.IS_LOGIN_COMPLETE);
    }

    public PaidLoginDetail setLoginComplete(boolean loginComplete) {
        AppPreferences.setBoolean(context, AppConstant.SharedPref.IS_LOGIN_COMPLETE, loginComplete);
        return this;
    }
}
