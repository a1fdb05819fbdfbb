/*
 * Static facade over the MCQSdk singleton: it forwards network requests to the SDK's config
 * manager, reports login state and the user id, and places banner ads. Each entry point first
 * checks that the MCQSdk instance exists. When it does not, the method gives a failed callback,
 * false or an empty string, or does nothing, instead of throwing.
 */
package com.landelio.util;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.midanix.AdsSDK;
import com.midanix.util.AdsPreferences;
import com.config.config.ConfigManager;
import com.landelio.MCQSdk;

import java.util.Map;

public class MCQNetworkApi {
    public static void callApi(int requestType, String hostAlias, String endpoint,
                               Map<String, String> params, ConfigManager.OnNetworkCall onNetworkCall) {
        // Takes the activity-free path. With a null activity the timeout of 1 is never read, and
        // no access token is added.
        callApi(null, requestType, hostAlias, endpoint, params, false, 1, onNetworkCall);
    }

    public static void callApi(Activity activity, int requestType, String hostAlias, String endpoint,
                               Map<String, String> params, boolean isAddAccessToken, int connectTimeoutMS, ConfigManager.OnNetworkCall onNetworkCall) {

        if (isValidSdk() && MCQSdk.getInstance().getConfigManager() != null) {
            if (activity == null)
                MCQSdk.getInstance().getConfigManager().getData(requestType, hostAlias, endpoint, params, isAddAccessToken, onNetworkCall);
            else
                MCQSdk.getInstance().getConfigManager().getData(activity, connectTimeoutMS, requestType, hostAlias, endpoint, params, isAddAccessToken, true, onNetworkCall);
        } else {
            // If there is no SDK or no config manager, the request is not sent. A non-null
            // callback is still answered once, with false and an empty string, so a caller waiting
            // on it gets a result.
            if (onNetworkCall != null)
                onNetworkCall.onComplete(false, "");
        }
    }

    private static boolean isValidSdk() {
        return MCQSdk.getInstance() != null;
    }

    public static boolean isValidLoginDetails() {
        // Side effect: when no login details exist and a login callback is registered,
        // onLoginStatus fires first. The details are then read again to build the result.
        if (isValidSdk() && MCQSdk.getInstance().getLoginDetails() == null && MCQSdk.getInstance().getLoginCallback() != null) {
            MCQSdk.getInstance().getLoginCallback().onLoginStatus();
        }
        return isValidSdk() && MCQSdk.getInstance().getLoginDetails() != null;
    }

    public static String getUserId() {

        return isValidSdk() && MCQSdk.getInstance().getLoginDetails() != null ? MCQSdk.getInstance().getLoginDetails().getUserId() : "";
    }


    public static void setSmartBannerAdsOnView(RelativeLayout relativeLayout, Activity activity) {
        if (isValidSdk() && AdsSDK.getInstance() != null && AdsPreferences.isAdsEnabled(activity))
            AdsSDK.getInstance().setAdoptiveBannerAdsOnView(relativeLayout, activity);
    }

    public static void setSmartBannerAdsOnViewForChild(RelativeLayout relativeLayout, Activity activity) {
        // Child mode skips ads entirely. Otherwise the SDK, ad-instance and ads-enabled checks in
        // setSmartBannerAdsOnView still apply.
        if (isValidSdk() && !MCQSdk.getInstance().isForChild()) {
            setSmartBannerAdsOnView(relativeLayout, activity);
        }
    }

}
