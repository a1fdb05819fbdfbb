/*
 * An OkHttp interceptor that swaps each response body for one whose source counts the bytes read
 * through it and reports every read to a DownloadProgressCallback. Content type and length still
 * come from the wrapped body, so only reading changes. Progress is reported as the caller consumes
 * the body, on whichever thread reads it.
 */
package com.config.network.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports how much of each response body has been read.
 */
public class DownloadProgressInterceptor implements Interceptor {
    private final DownloadProgressCallback callback;

    public DownloadProgressInterceptor(DownloadProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        final ResponseBody body = response.body();
        // A response without a body is returned untouched.
        if (body == null) {
            return response;
        }
        final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            // A per-response total. Each intercept makes a new source, so counts do not carry over
            // between responses.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream (-1) adds nothing. For example, reads of 8192, 1808 and -1 on a
                // 10000-byte body report 8192, 10000, and finally 10000 with done true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                callback.update(totalBytesRead, body.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        });
        // source() always hands back the single buffered source made above, so bytes buffered by
        // one read are not lost to the next.
        return response.newBuilder().body(new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        }).build();
    }
}
