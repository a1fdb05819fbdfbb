/*
 * Receives the running byte count, the body's declared length (which is -1 when unknown) and
 * whether the end has been reached.
 */
package com.config.network.download;

public interface DownloadProgressCallback {
    void update(long bytesRead, long contentLength, boolean done);
}
