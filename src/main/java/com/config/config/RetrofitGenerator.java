/*
 * Builds Retrofit clients that decode responses with Gson and put Authorization headers on every
 * request. getClient first fills an empty tkIv from CryptoUtil, then getHttpClient assembles an
 * OkHttp builder whose interceptors run in order: header rewriting, optional download progress,
 * optional body logging. Any exception while building is caught and yields null instead of a
 * client.
 */
package com.config.config;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.config.ConfigProvider;
import com.config.network.download.DownloadProgressCallback;
import com.config.network.download.DownloadProgressInterceptor;
import com.config.util.CryptoUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitGenerator {

    /**
     * One logger shared by every client built here; BODY level prints headers and full bodies.
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BODY);


    /**
     * Shorthand with no download callback and logging off.
     */
    public static Retrofit getClient(String base_url, final String stoken, String tkIv) {
        return getClient(base_url, stoken, tkIv, null, false);
    }

    /**
     * Interceptors run in the order they are added, so the logger sees the Authorization headers
     * set by the first one.
     */
    private static OkHttpClient.Builder getHttpClient(final String stoken, final String tkIv, boolean showNetworkLogs, DownloadProgressCallback callback) {

        DownloadProgressInterceptor inter = null;
        if (callback != null) {
            inter = new DownloadProgressInterceptor(callback);
        }


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Authorization-Enc is added only when tkIv is non-empty; Authorization is always
                // set, empty when stoken is null.
                Request.Builder requestBuilder = !TextUtils.isEmpty(tkIv) ? request.newBuilder().header("Authorization", stoken)
                        .header("Authorization-Enc", tkIv)
                        .method(request.method(), request.body()) : request.newBuilder().header("Authorization", stoken)
                        .method(request.method(), request.body());
                request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        if (inter != null) {
            httpClient.addInterceptor(inter);
        }

        if (showNetworkLogs) {
            httpClient.addInterceptor(loggingInterceptor);
        }
        return httpClient;
    }

    public static Retrofit getClient(String base_url, final String stoken, String tkIv, DownloadProgressCallback callback, boolean showNetworkLogs) {
        // Stays null if building throws, for example when Retrofit rejects a base_url whose path
        // lacks a trailing slash; callers must check for null.
        Retrofit retrofit = null;
        try {
            // An empty or null tkIv is replaced here, so Authorization-Enc is sent whenever
            // CryptoUtil returns a non-empty value.
            if (TextUtils.isEmpty(tkIv)) {

                tkIv = CryptoUtil.getUuidEncrypt(ConfigProvider.context);

            }


            // Callbacks run on the main thread, as Retrofit gives them on a device.
            retrofit = new Retrofit.Builder().baseUrl(base_url).addConverterFactory(GsonConverterFactory.create()).client(
                    getHttpClient(stoken == null ? "" : stoken, tkIv, showNetworkLogs, callback).build()
            ).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        } catch (Exception e) {
            // The failure is only printed, and the method then returns null.
            e.printStackTrace();
        }
        return retrofit;
    }
}
