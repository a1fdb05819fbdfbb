package gk.mokerlib.paid.util;

import android.app.Activity;
import android.net.Uri;

import gk.mokerlib.paid.MockerPaidSdk;

/**
 * Opens the module's links (".../advance-mcq..."): with a catId parameter the packages of that
 * category, else the module itself.
 */
public class UrlHandler {

    public static void handleUrl(String url, Activity activity) {
        // A missing, empty or non-numeric catId parses to 0.
        int catId = SupportUtil.stringToInt(Uri.parse(url).getQueryParameter("catId"));
        // An id of 0 or less means no category, so the module opens at its saved parent id.
        if (catId > 0) {
            MockerPaidSdk.openPackageActivity(activity, catId);
        } else {
            MockerPaidSdk sdk = MockerPaidSdk.getInstance(activity);
            sdk.open(sdk.getParentId());
        }
    }
}
