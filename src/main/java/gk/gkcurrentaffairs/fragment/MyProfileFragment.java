/*
 * Builds the profile screen. onCreateView inflates the layout and, when the login SDK has an
 * instance, fills the name and email text views. It then hands the user's image value and the
 * picture view to SupportUtil.loadUserImage.
 */
package gk.gkcurrentaffairs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.login.LoginSdk;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The signed-in user's profile: picture, name and email from the login SDK.
 */
public class MyProfileFragment extends Fragment {

    public static MyProfileFragment getInstance() {
        return new MyProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        LoginSdk loginSdk = LoginSdk.getInstance();
        // With no SDK instance the inflated layout is returned unchanged, so the views keep
        // whatever the layout itself defines.
        if (loginSdk != null) {
            ((TextView) view.findViewById(R.id.tv_name)).setText(loginSdk.getUserName());
            ((TextView) view.findViewById(R.id.tv_email)).setText(loginSdk.getEmailId());
            SupportUtil.loadUserImage(loginSdk.getUserImage(), (ImageView) view.findViewById(R.id.iv_profile));
        }
        return view;
    }
}
