/*
 * Turns a long deep link into a short Firebase Dynamic Link and reports the outcome through
 * DynamicUrlGenerateCallBack. The constructor checks its inputs and starts buildDeepLink at once,
 * so creating the object is the whole call. buildDeepLink takes the domain prefix from the
 * url_public_short_host string resource, sets the minimum app version, and answers the callback
 * when the Firebase Task completes.
 */
package gk.mokerlib.paid.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import gk.mokerlib.paid.R;

public class DynamicUrlGenerate {
    private Context context;
    private DynamicUrlGenerateCallBack dynamicUrlGenerateCallBack;

    public DynamicUrlGenerate(Context context, String link, int version, DynamicUrlGenerateCallBack dynamicUrlGenerateCallBack) {
        this.context = context;
        this.dynamicUrlGenerateCallBack = dynamicUrlGenerateCallBack;

        // Needs a non-empty link, a context and a callback. If the callback is present but
        // anything else is missing, it gets (false, ""); with no callback, nothing is reported.
        if (!TextUtils.isEmpty(link) && context != null && dynamicUrlGenerateCallBack != null) {
            Uri deepLinkUri = Uri.parse(link);
            buildDeepLink(deepLinkUri, version, context);
        } else if (dynamicUrlGenerateCallBack != null)
            dynamicUrlGenerateCallBack.onDynamicUrlGenerated(false, "");
    }

    public void buildDeepLink(Uri deepLink, int version, Context context) {
        String dynamicLink = context.getResources().getString(R.string.url_public_short_host);
        // An empty resource string leaves no domain prefix to build on, so the callback gets
        // (false, "fail") without contacting Firebase.
        if (!TextUtils.isEmpty(dynamicLink)) {
            FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setDomainUriPrefix(dynamicLink)
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(version).build())
                    .setLink(deepLink)
                    .buildShortDynamicLink()
                    .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            // Success requires the Task to have succeeded and to carry a non-null
                            // short link; any other completion reports (false, "fail"). Invalid
                            // input in the constructor reports "" instead, so the url text tells
                            // those two cases apart.
                            if (task.isComplete() && task.isSuccessful() && task.getResult() != null && task.getResult().getShortLink() != null && dynamicUrlGenerateCallBack != null) {
                                dynamicUrlGenerateCallBack.onDynamicUrlGenerated(true, task.getResult().getShortLink().toString());
                            } else if (dynamicUrlGenerateCallBack != null)
                                dynamicUrlGenerateCallBack.onDynamicUrlGenerated(false, "fail");
                        }
                    });
        } else if (dynamicUrlGenerateCallBack != null)
            dynamicUrlGenerateCallBack.onDynamicUrlGenerated(false, "fail");
    }

    public interface DynamicUrlGenerateCallBack {
        void onDynamicUrlGenerated(boolean isSuccess, String url);
    }
}
