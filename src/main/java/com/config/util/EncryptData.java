package com.config.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Carries text between the app and its server in a URL-safe form (Base64 of UTF-8).
 */
public class EncryptData {

    public static String encode(String data) {
        if (data == null) {
            return null;
        }
        // URL_SAFE uses - and _ in place of + and /, and NO_WRAP keeps it on one line. Padding
        // stays, e.g. "ab" gives "YWI=".
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Returns null for null or text that is not Base64.
     */
    public static String decode(String data) {
        if (data == null) {
            return null;
        }
        try {
            return new String(Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
