package com.login.fragment;

import androidx.fragment.app.Fragment;

import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginUtil;

/**
 * A profile screen that BaseProfileActivity hosts (it forwards activity and permission results
 * here). Edits are saved through the app's server.
 */
public abstract class BaseProfileFragment extends Fragment {

    /**
     * Keeps the new name and sends the profile to the app's server.
     */
    protected void updateProfile(String name, LoginUtil.OnRegistrationSync callback) {
        // The name is stored before the sync so the sync sends it. This method does not restore
        // the old name if the sync fails.
        LoginSharedPrefUtil.setString("userName", name);
        LoginUtil.syncDataForUserId(callback, getActivity(), true, hashCode());
    }
}
