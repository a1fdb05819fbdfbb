/*
 * Static helpers: a connection check that defers to BaseUtil, and the hex SHA-1 of the app's first
 * signing certificate.
 */
package com.config.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.helper.util.BaseUtil;

import java.security.MessageDigest;

public class ConfigUtil {

    public static boolean isConnected(Context context) {
        return BaseUtil.isConnected(context);
    }

    /**
     * The SHA-1 of the app's signing certificate in hex (header Authorization); empty when the app
     * has none.
     */
    @SuppressWarnings("deprecation")
    public static String getSecurityCode(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed. SHA-1 gives 20 bytes, so the result is 40
            // uppercase hex digits.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X pads each byte to two digits, so 0x0A gives "0A", and a negative byte such
                // as -1 prints as "FF".
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
