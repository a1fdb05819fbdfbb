package gk.gkcurrentaffairs.util;

/**
 * Shows and hides a screen's progress while a download runs.
 */
public interface ProgressListener {
    /**
     * This comes before the work starts; onHideProgress ends the display.
     */
    void onShowProgress();

    void onHideProgress();
}
