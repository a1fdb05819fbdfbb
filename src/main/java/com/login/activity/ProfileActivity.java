/*
 * Supplies a new ProfileFragment for the base activity to host.
 */
package com.login.activity;

import androidx.fragment.app.Fragment;

import com.login.fragment.ProfileFragment;

public class ProfileActivity extends BaseProfileActivity {

    @Override
    public Fragment getProfileFragment() {
        return new ProfileFragment();
    }
}
