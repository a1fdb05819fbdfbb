package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

/**
 * Stand-in for play-services-auth's Credentials (not served).
 */
public class Credentials {
    public static CredentialsClient getClient(Activity activity) {
        return new CredentialsClient(activity);
    }
}
