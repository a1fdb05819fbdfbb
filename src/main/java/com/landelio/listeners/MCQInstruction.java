package com.landelio.listeners;

/**
 * The instruction screen: told when a test's questions have been downloaded and stored, or not.
 */
public interface MCQInstruction {

    interface Presenter {
        void onTestDownloaded(boolean isDownloaded);

        void onTestDownloadError(Exception e);
    }
}
