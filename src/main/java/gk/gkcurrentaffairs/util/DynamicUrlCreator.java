/*
 * Builds Firebase short dynamic links for updates articles and PDFs, shares them through a system
 * chooser, and reads incoming links. The share methods put action_type and ids into a map and call
 * the inherited generate. The result comes back through a DynamicUrlCallback and ends in a text
 * ACTION_SEND intent. onBuildDeepLink overrides a base hook that turns a deep link into a short
 * link under getDynamicUrl(). onDeepLinkIntentFilter hands the link and its decoded "extras" from
 * an activity's intent to resultCallBack, and openActivity sends pdf links to PDFDynamicShare.
 * Progress shows through a shared dialog or an optional Response.Progress listener.
 */
package gk.gkcurrentaffairs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.Response;
import com.helper.util.BaseDynamicUrlCreator;
import com.helper.util.BaseUtil;
import com.config.util.EncryptData;
import com.helper.util.Logger;
import com.pdfviewer.model.PDFModel;
import com.pdfviewer.util.PDFDynamicShare;

import java.util.HashMap;

public class DynamicUrlCreator extends BaseDynamicUrlCreator {

    /**
     * These action_type values are written into generated links and compared again when a link is
     * opened.
     */
    public static final String TYPE_UPDATES_ARTICLE = "updates_article";
    public static final String TYPE_PDF = "pdf";


    /**
     * Query keys that shareUpdatesArticle uses for the article and category ids.
     */
    public static final String ID = "id";
    public static final String CAT_ID = "catId";


    /**
     * Optional, set through addProgressListener; only sharePdf's callbacks stop it.
     */
    private Response.Progress progressListener;
    public DynamicUrlCreator(Context context) {
        super(context);
    }
    /**
     * Store listing for this package, used by sharePdf as the shared link when short-link
     * generation fails.
     */
    private String getPlayStoreLink() {
        return "http://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    @Override
    protected void onBuildDeepLink(Uri deepLink, int appVersion, Context context, DynamicUrlCallback callback) {
        // An empty domain prefix reports an error straight away, without a network call.
        String dynamicUrl = getDynamicUrl();
        if (!TextUtils.isEmpty(dynamicUrl)) {
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(deepLink)
                    .setDomainUriPrefix(dynamicUrl)
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(appVersion).build())
                    .buildShortDynamicLink()
                    .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            // Success needs a non-null result and a non-null short link; otherwise
                            // onError receives the task exception wrapped in a new Exception.
                            if (task.isComplete() && task.isSuccessful() && task.getResult() != null && task.getResult().getShortLink() != null) {
                                callback.onDynamicUrlGenerate(task.getResult().getShortLink().toString());
                            } else {
                                callback.onError(new Exception(task.getException()));
                            }
                        }
                    });

        } else {
            callback.onError(new Exception("Invalid Dynamic Url"));
        }
    }


    /**
     * True only when the link's action_type is pdf and dynamicUrl is non-empty; the substring
     * check runs before the parameter is read.
     */
    public static boolean isValidPdfUrl(Uri url, String dynamicUrl) {
        if (url != null && url.toString().contains("action_type") && url.getQueryParameter("action_type").equals(TYPE_PDF) && !TextUtils.isEmpty(dynamicUrl)) {
            return true;
        }

        return false;
    }


    /**
     * Only pdf links open anything, and other action types are ignored; any exception is printed
     * and swallowed.
     */
    public static void openActivity(Activity mContext, Uri deepLink, String fromScreen) {

        try {

            if (deepLink != null && deepLink.getQueryParameterNames() != null) {

                if (deepLink.toString().contains("action_type") && deepLink.getQueryParameter("action_type").equals(TYPE_PDF)) {
                    PDFDynamicShare.open(mContext, deepLink, fromScreen);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDeepLinkIntentFilter(Activity activity) {
        if (activity != null && activity.getIntent() != null) {
            // Listeners are registered with the activity, so the Task API drops them when that
            // activity stops.
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(activity.getIntent())
                    .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            if (resultCallBack != null) {

                                if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                                    // The "extras" query parameter is decoded with
                                    // EncryptData.decode and delivered together with the raw link.
                                    resultCallBack.onDynamicUrlResult(pendingDynamicLinkData.getLink(), EncryptData.decode(pendingDynamicLinkData.getLink().getQueryParameter("extras")));
                                } else {
                                    // An intent that carries no link is reported as an error, but
                                    // only if a resultCallBack is set.
                                    resultCallBack.onError(new Exception("Invalid Dynamic Url"));
                                }
                            }
                        }
                    })
                    .addOnFailureListener(activity, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (resultCallBack != null) {
                                resultCallBack.onError(e);
                            }

                        }
                    });
        }
    }

    /**
     * The message is the title, a blank line, then the prompt and URL; an invalid URL shares
     * nothing.
     */
    private void shareMe(String title, String url) {
        if (BaseUtil.isValidUrl(url)) {
            String temp = "\nChick here to open : \n" + url;
            temp = title + "\n\n" + temp;

            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, temp);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(share, "Share With"));
        }
    }
    public void shareMePDF(String url,Uri imagePath) {
        if (BaseUtil.isValidUrl(url)) {

            Log.d("shareMe",url);

            String temp = "\nChick here to open : \n" + url;

            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, temp);
            share.setType("text/plain");

            if (imagePath != null) {
                share.putExtra(Intent.EXTRA_STREAM, imagePath);
                share.setType("image/*");
            }

            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // context may be a non-Activity Context, which Android allows to start an activity
            // only with FLAG_ACTIVITY_NEW_TASK; setFlags puts that flag on the chooser itself.
            context.startActivity(Intent.createChooser(share,"Share With").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }
    }


    /**
     * Builds a short link for slugUrl with no minimum version and hides the dialog on completion.
     * On success, shareLink is passed to shareMeWhatsApp as the download URL; on failure, only a
     * log line is written.
     */
    public void slugLinkShare(Activity activity, String title, String shareLink, String slugUrl, boolean isWhatApp) {

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(slugUrl))
                .setDomainUriPrefix(getDynamicUrl())
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder().
                                build())
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, task -> {
                    showProgress(View.GONE);
                    if (task.isSuccessful()) {
                        Uri shortLink = task.getResult().getShortLink();

                        Logger.e("shortLink : " + shortLink);
                        shareMeWhatsApp(title, shortLink.toString(), shareLink, isWhatApp);

                    } else {
                        Logger.e("testingLinks : Error");
                    }
                });

    }
    /**
     * Null ids become the string "null" through concatenation, for example id=null gives "null".
     * The dialog is shown before generate and hidden in both callbacks.
     */
    public void shareUpdatesArticle(Integer id, Integer catId, String description) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(ID, id + "");
        hashMap.put(CAT_ID, catId + "");
        hashMap.put("action_type", TYPE_UPDATES_ARTICLE);
        showProgress(View.VISIBLE);
        generate(hashMap, new DynamicUrlCallback() {
            @Override
            public void onDynamicUrlGenerate(String dynamicUrl) {
                showProgress(View.GONE);
                Log.d(DynamicUrlCreator.class.getSimpleName(), "Url:" + dynamicUrl);
                shareMe(description, dynamicUrl);
            }

            @Override
            public void onError(Exception msg) {
                showProgress(View.GONE);
                Log.d(DynamicUrlCreator.class.getSimpleName(), "onError:" + msg.toString());
            }
        });
    }
    public void sharePdf(final PDFModel pdfModel, final int pagePosition, Uri imagePath) {

        // Mutates the caller's model before it is serialised: the link carries the page to open
        // but no local file path.
        pdfModel.setOpenPagePosition(pagePosition);
        pdfModel.setFilePath(null);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action_type", TYPE_PDF);
        generate(hashMap, toJson(pdfModel, new TypeToken<PDFModel>() {
        }), new DynamicUrlCallback() {
            @Override
            public void onDynamicUrlGenerate(String dynamicUrl) {

                if (progressListener != null) {
                    progressListener.onStopProgressBar();
                }
                shareMePDF(dynamicUrl,imagePath);
            }

            @Override
            public void onError(Exception msg) {

                if (progressListener != null) {
                    progressListener.onStopProgressBar();
                }
                Log.d("sharePdf","sharePdf:onError"+msg.toString());

                // On failure a store link is still shared, so the user always gets a chooser.
                shareMePDF(getPlayStoreLink(),imagePath);
            }
        });
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public DynamicUrlCreator addProgressListener(Response.Progress progressListener) {
        this.progressListener = progressListener;
        return this;
    }

        private void shareMeWhatsApp(String title, String url, String description, boolean isWhatApp) {
        try {

            // Nothing is shared unless description is a valid URL. The text is the title, the
            // short link, then the download line.
            if (BaseUtil.isValidUrl(description)) {




                String temp = "\n\nDownLoad now: : \n" + description;


                temp = title + "\n\n" + url + temp;

                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, temp);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When isWhatApp is true, the intent is restricted to that package; any exception
                // from starting it is printed and swallowed.
                if (isWhatApp) {
                    share.setPackage("com.whatsapp");
                }
                context.startActivity(Intent.createChooser(share, "Share With"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any value other than VISIBLE hides the dialog, including GONE.
     */
    private void showProgress(int visibility) {
        if (visibility == View.VISIBLE) {
            BaseUtil.showDialog(context, "Processing, Please wait...", true);
        } else {
            BaseUtil.hideDialog();
        }
    }


}
