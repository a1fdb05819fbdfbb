package com.helper.callback;

/**
 * Callback types shared by the libraries.
 */
public interface Response {

    /**
     * Status carries a result. Progress only tells a screen to stop its progress bar.
     */
    interface Status<T> {
        void onSuccess(T response);
    }

    interface Progress {
        void onStopProgressBar();
    }
}
