/*
 * Opens the user profile screen when login is complete, or the login page otherwise, and supplies
 * a ProfileFragment to the base profile activity.
 */
package gk.gkcurrentaffairs.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.login.activity.BaseProfileActivity;
import com.login.fragment.ProfileFragment;

import gk.gkcurrentaffairs.AppApplication;

public class UserProfileActivity extends BaseProfileActivity {

    public static void open(Activity activity, boolean isOpenEditProfile, boolean isShowActionBar) {
        // If the app instance or its login SDK is not available, the call does nothing.
        if (AppApplication.getInstance() != null && AppApplication.getInstance().getLoginSdk() != null) {
            if (AppApplication.getInstance().getLoginSdk().isLoginComplete()) {
                Intent intent = new Intent(activity, UserProfileActivity.class);
                intent.putExtra("isOpenEditProfile", isOpenEditProfile);
                intent.putExtra("show_action_bar", isShowActionBar);
                activity.startActivity(intent);
            } else {
                AppApplication.getInstance().openLoginPage(false);
            }
        }
    }

    @Override
    public Fragment getProfileFragment() {
        // Returns a new fragment on each call.
        return new ProfileFragment();
    }
}
