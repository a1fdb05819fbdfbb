/*
 * Runs an action only when MockerPaidSdk reports valid login details, and otherwise starts the
 * login flow.
 */
package gk.mokerlib.paid.util;

import android.app.Activity;
import android.text.TextUtils;

import gk.mokerlib.paid.MockerPaidSdk;

import java.util.concurrent.Callable;

public class Login {
    public static void handleLogin(Activity activity, Callable<Void> voidCallable) {
        if (MockerPaidSdk.isValidLoginDetails()) {
            try {
                // Any exception the action throws is printed and swallowed, so the caller gets no
                // signal that it failed.
                voidCallable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no stored user id, the login dialog opens. Any other case, including
            // getInstance() returning null, falls through to initOperations on
            // getInstance(activity).
            if (MockerPaidSdk.getInstance() != null && (MockerPaidSdk.getInstance().getLoginDetails() == null
                    || TextUtils.isEmpty(MockerPaidSdk.getInstance().getLoginDetails().getUserId()))) {
                SupportUtil.openLoginDialog(activity, false);
            } else {
                MockerPaidSdk.getInstance(activity).initOperations();
            }
        }
    }
}
