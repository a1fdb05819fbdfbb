/*
 * Relays background and foreground changes reported by BackgroundDetector to a
 * TokenRefreshManager. It stops the manager's refresh timer in the background and restarts it on
 * return when the manager allows it.
 */
package auth.session;

import com.google.android.gms.common.api.internal.BackgroundDetector;

final class AppBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {

    final TokenRefreshManager manager;

    AppBackgroundListener(TokenRefreshManager tokenRefreshManager) {
        manager = tokenRefreshManager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        if (background) {
            // The flag is set before cancelling, so shouldRefresh reports false from here on.
            manager.inBackground = true;
            manager.cancelRefresh();
            return;
        }
        manager.inBackground = false;
        if (manager.shouldRefresh()) {
            manager.refreshTimer.schedule();
        }
    }
}
