package com.login.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.config.config.ConfigManager;
import com.config.util.Logger;
import com.login.LoginSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LoginUtil {

    public static void showToastCentre(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Null gives an empty spannable rather than null, so callers can set the result directly.
     */
    public static Spanned fromHtml(String html) {
        if (html == null) {
            return new SpannableString("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY keeps the parsing of the older one-argument call, which is
            // deprecated from N on.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static boolean isEmptyOrNull(String text) {
        // Whitespace-only text counts as empty, so "  " gives true.
        return text == null || TextUtils.isEmpty(text.trim());
    }

    /**
     * Told to a user whose password was right but whose email is not verified yet.
     */
    public static void showAlertEmailVerify(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Email not verified")
                .setMessage("Please verify your Email from the link sent to your Email, then Login again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Stores a value that an older version of the app kept, when there is one.
     */
    public static void updatePref(String key, String value) {
        // Blank values are skipped so a stored value is never overwritten with nothing.
        if (!isEmptyOrNull(value)) {
            LoginSharedPrefUtil.setString(key, value);
        }
    }

    /**
     * Sends the signed-in user's saved details to the app's server ("login_host"
     * "sync-user-data"), which registers the user or updates them. The answer's user id, name and
     * image are kept and registration is marked complete. The callback hears whether that
     * happened; with isShowToast the user is told too. requestCode is the caller's own id for the
     * call: the server needs none.
     */
    public static void syncDataForUserId(final OnRegistrationSync callback, final Activity activity, final boolean isShowToast, int requestCode) {
        // Keys are the server's names; the last argument of putPref is the preference each value
        // comes from.
        Map<String, String> params = new HashMap<>();
        putPref(params, "firebase_id", "userUid");
        putPref(params, "email", "userEmail");
        putPref(params, "name", "userName");
        putPref(params, "mobile", "userPhone");
        putPref(params, "photo_url", "photoUrl");
        putPref(params, "provider_id", "login_provider");
        // Sent as a number string; a flag never saved reads 0, so "0" is sent.
        params.put("email_verified", String.valueOf(LoginSharedPrefUtil.getInt("userEmail_verified")));
        // The package name tells the server which app the user signed into.
        params.put("application_id", activity.getPackageName());
        LoginSdk.getInstance().getConfigManager().getData(ConfigManager.POST, "login_host", "sync-user-data", params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean status, String data) {
                // Success needs the call to succeed, a body, and a body with status 1 and a user
                // id; the && order runs saveUserData only when data is present.
                boolean isSuccessful = status && !isEmptyOrNull(data) && saveUserData(data);
                if (isSuccessful) {
                    // Only set on success, so a failure leaves the earlier registration state as
                    // it was.
                    LoginSdk.getInstance().setRegComplete(true);
                }
                if (isShowToast) {
                    showToastCentre(activity, isSuccessful ? "Profile is updated." : "Error in updating the Profile.");
                }
                // Reached on success and failure alike, after the toast.
                callback.OnRegistrationSync(isSuccessful);
            }
        });
    }

    /**
     * Keeps the user of an answer {"status":1, "data":{"id", "name", "photo_url"}}.
     */
    private static boolean saveUserData(String data) {
        try {
            JSONObject response = new JSONObject(data);
            JSONObject user = response.optJSONObject("data");
            // Any of these rejects the whole answer and nothing is stored.
            if (response.optInt("status") != 1 || user == null || isEmptyOrNull(getString(user, "id"))) {
                return false;
            }
            // The id is always stored; name and photo keep their old values when the answer has
            // none.
            LoginSharedPrefUtil.setString("auto_id", getString(user, "id"));
            updatePref("userName", getString(user, "name"));
            updatePref("photoUrl", getString(user, "photo_url"));
            return true;
        } catch (JSONException e) {
            Logger.d(e.toString());
            return false;
        }
    }

    /**
     * A value that is not saved is not sent, so the server keeps what it has.
     */
    private static void putPref(Map<String, String> params, String key, String prefKey) {
        // Null means never stored; an empty string is still sent.
        String value = LoginSharedPrefUtil.getString(prefKey);
        if (value != null) {
            params.put(key, value);
        }
    }

    private static String getString(JSONObject object, String key) {
        // isNull is true for a missing key and for JSON null, so both come back as null and the
        // checks above treat them as empty.
        return object.isNull(key) ? null : object.optString(key);
    }

    /**
     * The method has the interface's own name; implementers override OnRegistrationSync(boolean).
     */
    public interface OnRegistrationSync {
        void OnRegistrationSync(boolean isSuccessful);
    }
}
