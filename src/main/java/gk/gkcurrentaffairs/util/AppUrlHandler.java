/*
 * Routes incoming links to app screens. handleUrlAction picks the source: intent data goes through
 * decodeUrl, which resolves a Firebase Dynamic Link asynchronously, and otherwise the given url
 * string is used. Either way the link must contain the host string resource before handleUrl
 * dispatches it by substring. Links containing "advance-mcq" go to the library UrlHandler, and
 * links containing "article" have their query parsed and opened through SupportUtil.openArticle.
 * Rejected or unparseable links show a centred "not supported" toast.
 */
package gk.gkcurrentaffairs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import gk.gkcurrentaffairs.R;
import gk.mokerlib.paid.util.UrlHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class AppUrlHandler {
    public static final String KEY_ARTICLE_ID = "articleId";
    public static final String KEY_CAT_ID = "catId";
    public static final String KEY_IS_WEB_VIEW = "isWebView";
    public static final String KEY_ACTION_TYPE = "type";
    public static final String KEY_ACTION_TYPE_DEFAULT = "default";
    public static final String KEY_NORMAL_MCQ = "normal-mcq";
    public static final String KEY_ARTICLE = "article";

    /**
     * Splits on "&", then cuts each pair at its first "=", so "type=default&catId=16" gives
     * {type=default, catId=16}. A pair with no "=" or starting with "=" is kept undecoded as a key
     * with a null value. "catId=" also maps to null, and a repeated key keeps its last value.
     * URLDecoder turns "+" into a space and throws on a malformed "%" escape.
     */
    public static HashMap<String, String> splitQuery(String url) throws UnsupportedEncodingException {
        final HashMap<String, String> query_pairs = new HashMap<>();
        final String[] pairs = url.split("&");
        for (final String pair : pairs) {
            final int idx = pair.indexOf("=");
            final String key = idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
            final String value = idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
            query_pairs.put(key, value);
        }
        return query_pairs;
    }

    /**
     * The listeners are registered with the activity, so Play services drops them when that
     * activity stops. A null PendingDynamicLinkData means no link was found, and nothing happens.
     * A failure is only logged.
     */
    public static void decodeUrl(Intent intent, final Activity activity) {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null) {
                            // Open the linked content if it belongs to this app's domain
                            if (pendingDynamicLinkData.getLink() != null && isUrlValid(activity, pendingDynamicLinkData.getLink().toString())) {
                                handleUrl(pendingDynamicLinkData.getLink().toString(), activity);
                            } else if (activity != null) {
                                showErrorMessage(activity);
                            }
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w("", "getDynamicLink:onFailure", e);
                    }
                });
    }

    /**
     * Intent data takes precedence over the url argument, even when both are present. The intent
     * itself must be non-null because it is dereferenced first.
     */
    public static void handleUrlAction(Activity activity, Intent intent, String url) {

        if (intent.getData() != null) {
            decodeUrl(intent, activity);
        } else if (url != null && isUrlValid(activity, url)) {
            handleUrl(url, activity);
        } else {
            showErrorMessage(activity);
        }
    }

    /**
     * The order of checks matters: a link containing both "advance-mcq" and "article" goes to the
     * library handler. A link matching neither does nothing and shows no toast. url must be
     * non-null.
     */
    public static void handleUrl(String url, Activity activity) {
        if (url.contains("advance-mcq")) {
            UrlHandler.handleUrl(url, activity);
        } else if (url.contains(KEY_ARTICLE)) {
            handleArticleUrl(url, activity);
        }

    }

    public static void handleArticleUrl(String url, final Activity activity) {
        // e.g. .../article?type=default&catId=16&articleId=20&isWebView=1
        if (url.contains("?")
                && url.split("\\?") != null
                && url.split("\\?").length > 0) {
            // Keeps only the text after the last "?", so "x?y?type=default&catId=1" yields
            // "type=default&catId=1". The "&" check below then rejects a query with a single
            // parameter.
            String requiredString = url.split("\\?")[url.split("\\?").length - 1];

            if (!TextUtils.isEmpty(requiredString) && requiredString.contains("&")) {
                try {
                    HashMap<String, String> splitArray = splitQuery(requiredString);
                    // Requires type to equal "default" ignoring case, and articleId and catId to
                    // be non-empty. isWebView is not checked here.
                    if (splitArray != null && splitArray.size() > 0 &&
                            !TextUtils.isEmpty(splitArray.get(KEY_ACTION_TYPE))
                            && splitArray.get(KEY_ACTION_TYPE).equalsIgnoreCase(KEY_ACTION_TYPE_DEFAULT)
                            && !TextUtils.isEmpty(splitArray.get(KEY_ARTICLE_ID))
                            && !TextUtils.isEmpty(splitArray.get(KEY_CAT_ID))) {
                        boolean isWebView = false;
                        int catId = Integer.parseInt(splitArray.get(KEY_CAT_ID));
                        int articleId = Integer.parseInt(splitArray.get(KEY_ARTICLE_ID));
                        // A missing isWebView passes null to parseInt. That NumberFormatException,
                        // like one from non-numeric ids, lands in the generic catch and shows the
                        // error toast. Only the exact value 1 enables the web view.
                        if (Integer.parseInt(splitArray.get(KEY_IS_WEB_VIEW)) == 1) {
                            isWebView = true;
                        }

                        // For the sample link in the comment above, catId=16, articleId=20 and
                        // isWebView=1 call openArticle(activity, 20, 16, true). Zero or negative
                        // ids are dropped silently, without a toast.
                        if (catId > 0 && articleId > 0) {
                            SupportUtil.openArticle(activity, articleId, catId, isWebView);
                        }
                    } else {
                        showErrorMessage(activity);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    showErrorMessage(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorMessage(activity);
                }
            } else {
                showErrorMessage(activity);
            }

        }
    }

    /**
     * A plain substring test: the host string may appear anywhere in the url, not only as its
     * host. A null activity or an empty url gives false.
     */
    public static boolean isUrlValid(Activity activity, String url) {
        return (activity != null && !TextUtils.isEmpty(url) && url.contains(activity.getString(R.string.url_public_domain_host)));
    }

    public static String getPrefixUrl(Context context) {
        // Joins the host string and "article" directly, with no separator added.
        return context.getString(R.string.url_public_domain_host) + KEY_ARTICLE;
    }

    public static void showErrorMessage(Activity activity) {
        if (activity != null) {
            // The null check lets callers pass a missing activity without guarding.
            gk.mokerlib.paid.util.SupportUtil.showToastCentre(activity, "This link is not supported.");
        }
    }
}
