/*
 * Static helpers for strings, HTML, connectivity, colours, URLs, toasts, the soft keyboard and one
 * progress dialog. The only shared state is the static progressDialog field. showDialog sets it
 * and hideDialog clears it. Because showDialog always calls hideDialog first, the class tracks at
 * most one dialog at a time.
 */
package com.helper.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * Small helpers shared by the libraries.
 */
public class BaseUtil {
    private static ProgressDialog progressDialog;

    /**
     * Treats null, blank and the literal text "null" in any case as empty. The comparison uses the
     * untrimmed string, so " null" still counts as non-empty: it trims to "null", which is not
     * blank, and " null" is not equal to "null".
     */
    public static boolean isEmptyOrNull(String s) {
        return s == null || TextUtils.isEmpty(s.trim()) || s.equalsIgnoreCase("null");
    }

    public static Spanned fromHtml(String source) {
        // A null source becomes an empty string, so callers always get a non-null Spanned back.
        return Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the connectivity service is missing or there is no active network.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The colour resource as "#RRGGBB".
     */
    public static String getColorValue(Context context, int colorRes) {
        // The mask drops the alpha byte, so 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
    }

    public static boolean isValidUrl(String url) {
        // Blank or "null" text is rejected before the pattern runs.
        return !isEmptyOrNull(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    public static void showToastCentre(Context context, String message) {
        // Nothing is shown for a null context or an empty message. A message of only spaces still
        // shows.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When no view has focus there is no window token to pass, so the keyboard is left alone.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * One progress dialog at a time: a new one replaces the one showing.
     */
    public static void showDialog(Context context, String message, boolean cancelable) {
        hideDialog();
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        } catch (Exception e) {
            // If creating or showing the dialog throws, the field is cleared so hideDialog does
            // not later dismiss a dialog that never appeared.
            progressDialog = null;
        }
    }

    public static void hideDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            // The field is cleared even when dismiss throws, so the next showDialog starts fresh.
            progressDialog = null;
        }
    }
}
