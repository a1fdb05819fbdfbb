package com.config.util;

import android.content.Context;

import com.config.config.ConfigPreferences;

import java.util.UUID;

/**
 * The install's id that goes with every request (header Authorization-Enc), kept in the config
 * preferences once made.
 */
public class CryptoUtil {
    private static final String UUID_ENCRYPT = "uuid_encrypt";

    public interface onRemoteConfigLoad {
        void onRemoteConfigLoad();
    }

    public static String getUuidEncrypt(Context context) {
        if (context == null) {
            return "";
        }
        // Made once per install and stored. The same id then goes with every request until the
        // preferences are cleared.
        String value = ConfigPreferences.getString(context, UUID_ENCRYPT, "");
        if (value.isEmpty()) {
            // A random UUID, Base64-encoded: its 36 characters become 48.
            value = EncryptData.encode(UUID.randomUUID().toString());
            ConfigPreferences.setString(context, UUID_ENCRYPT, value);
        }
        return value;
    }

    /**
     * Makes sure the id exists, then reports the remote values as loaded.
     */
    public static void initRemoteConfig(Context context, onRemoteConfigLoad callback) {
        // Nothing is fetched. The callback runs at once, on the calling thread.
        getUuidEncrypt(context);
        if (callback != null) {
            callback.onRemoteConfigLoad();
        }
    }
}
