/*
 * Shows the signed-in user's profile and lets the user save a new name. onViewCreated fills the
 * views from LoginSdk and the stored phone number, and loads the image with Picasso. The save
 * button trims the typed name and rejects an empty one. It then calls updateProfile, which stores
 * the name and syncs with the server, and the callback refreshes the header.
 */
package com.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.config.R;
import com.login.LoginSdk;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.LoginUtil;
import com.squareup.picasso.Picasso;

/**
 * Shows the signed-in user's name, email, mobile number and image, and lets the name be edited.
 */
public class ProfileFragment extends BaseProfileFragment {
    /**
     * Both fields are set in onViewCreated; saveName and its callback rely on them.
     */
    private TextView tvName;
    private EditText etName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This returns the instance built earlier by the two-argument getInstance, which the app
        // must already have called.
        LoginSdk loginSdk = LoginSdk.getInstance();
        tvName = view.findViewById(R.id.tv_name);
        etName = view.findViewById(R.id.et_name);
        tvName.setText(loginSdk.getUserName());
        // The header and the edit box both start with the stored name; only the callback later
        // refreshes the header.
        etName.setText(loginSdk.getUserName());
        ((TextView) view.findViewById(R.id.tv_email)).setText(loginSdk.getEmailId());
        ((TextView) view.findViewById(R.id.tv_mobile)).setText(LoginSharedPrefUtil.getString("userPhone"));
        loadImage((ImageView) view.findViewById(R.id.iv_profile), loginSdk.getUserImage());
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
            }
        });
    }

    private void saveName() {
        // Trimming turns "  abc  " into "abc" and a name of only spaces into "", which is
        // rejected.
        final String name = etName.getText().toString().trim();
        if (LoginUtil.isEmptyOrNull(name)) {
            etName.setError("Invalid Name");
            return;
        }
        // updateProfile stores the name before syncing. The callback therefore reads the new name
        // and ignores isSuccessful.
        updateProfile(name, new LoginUtil.OnRegistrationSync() {
            @Override
            public void OnRegistrationSync(boolean isSuccessful) {
                if (tvName != null) {
                    tvName.setText(LoginSdk.getInstance().getUserName());
                }
            }
        });
    }

    /**
     * An image named without a host is under LoginSdk's user image URL.
     */
    private void loadImage(ImageView imageView, String image) {
        // A null or empty image leaves the ImageView as it is.
        if (!LoginUtil.isEmptyOrNull(image)) {
            // Anything starting with "http" (also "https") is loaded as it is. A host-less name
            // such as "abc.jpg" becomes the base URL followed by "abc.jpg". With no base URL set,
            // the name is loaded unchanged.
            if (!image.startsWith("http") && LoginSdk.getInstance().getUserImageUrl() != null) {
                image = LoginSdk.getInstance().getUserImageUrl() + image;
            }
            Picasso.get().load(image).into(imageView);
        }
    }
}
