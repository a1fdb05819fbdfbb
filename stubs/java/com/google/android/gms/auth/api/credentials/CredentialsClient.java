package com.google.android.gms.auth.api.credentials;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

/**
 * Stand-in for play-services-auth's CredentialsClient (not served). The hint picker intent asks
 * for Play services' phone-number picker, which is not here: no activity answers it and no
 * number is suggested.
 */
public class CredentialsClient {
    private final Activity activity;

    CredentialsClient(Activity activity) {
        this.activity = activity;
    }

    public PendingIntent getHintPickerIntent(HintRequest request) {
        return PendingIntent.getActivity(activity, 0, new Intent("com.google.android.gms.auth.api.credentials.PICKER"),
                PendingIntent.FLAG_IMMUTABLE);
    }
}
