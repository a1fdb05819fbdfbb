package com.landelio.listeners;

/**
 * The result screen: told whether the attempt can be resumed and when its counts are stored.
 */
public interface MCQResult {

    interface Presenter {
        void isResumeAvailable(boolean isResumeAvailable);

        /**
         * totalTime is the time the attempt took in milliseconds, timeTaken the same as text.
         */
        void onUpdateResult(long totalTime, String timeTaken);
    }
}
