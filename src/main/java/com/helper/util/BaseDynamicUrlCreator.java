package com.helper.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.config.util.EncryptData;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds an app deep link from query parameters (with optional encoded extra data) and leaves
 * shortening and reading links to the subclass.
 */
public abstract class BaseDynamicUrlCreator {
    protected final Context context;
    protected DynamicUrlResult resultCallBack;

    public interface DynamicUrlCallback {
        void onDynamicUrlGenerate(String dynamicUrl);

        void onError(Exception e);
    }

    public interface DynamicUrlResult {
        void onDynamicUrlResult(Uri url, String extraData);

        void onError(Exception e);
    }

    public BaseDynamicUrlCreator(Context context) {
        this.context = context;
    }

    protected abstract void onBuildDeepLink(Uri deepLink, int appVersion, Context context, DynamicUrlCallback callback);

    protected abstract void onDeepLinkIntentFilter(Activity activity);

    /**
     * The app's link prefix, the string resource url_public_short_host; empty when the app has none.
     */
    protected String getDynamicUrl() {
        // Looked up by name, so an app without this resource still works; getIdentifier returns 0
        // when the resource is missing.
        int id = context.getResources().getIdentifier("url_public_short_host", "string", context.getPackageName());
        return id != 0 ? context.getString(id) : "";
    }

    /**
     * Same as generate with null extra data, so no extras parameter is added.
     */
    public void generate(HashMap<String, String> params, DynamicUrlCallback callback) {
        generate(params, null, callback);
    }

    public void generate(HashMap<String, String> params, String extraData, DynamicUrlCallback callback) {
        Uri.Builder builder = Uri.parse("https://" + context.getPackageName() + "/").buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        if (extraData != null) {
            // Encoded URL-safe without line breaks, so the value fits in the query string.
            builder.appendQueryParameter("extras", EncryptData.encode(extraData));
        }
        onBuildDeepLink(builder.build(), getAppVersion(), context, callback);
    }

    protected <T> String toJson(T object, TypeToken<T> typeToken) {
        return GsonParser.toJson(object, typeToken);
    }

    /**
     * The versionCode, or 0 when the package lookup fails; subclasses receive it as appVersion in
     * onBuildDeepLink.
     */
    private int getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
