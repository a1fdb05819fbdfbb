/*
 * Keeps a refresh timer for an app's token and holds it while the app is in the background. The
 * constructor registers an AppBackgroundListener, which writes inBackground and cancels or
 * reschedules the timer. scheduleRefresh sets the timer's expiry from a token response.
 */
package auth.session;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.zzwq;

public final class TokenRefreshManager {
    final RefreshTimer refreshTimer;
    volatile boolean inBackground = false;
    private volatile int retryCount = 0;

    public TokenRefreshManager(com.google.firebase.c_2 app) {
        Context context = app.i();
        refreshTimer = new RefreshTimer(app);
        BackgroundDetector.initialize((Application) context.getApplicationContext());
        BackgroundDetector.getInstance().addListener(new AppBackgroundListener(this));

    }

    public final void cancelRefresh() {
        refreshTimer.cancel();
    }

    public final void scheduleRefresh(zzwq response) {
        if (response == null) {
            return;
        }
        // Example: a lifetime of 0 becomes 3600. With issuedAt 1000, expiresAt is 1000 + 3600 *
        // 1000 = 3601000.
        long lifetime = response.E1();
        // fall back to one hour when no lifetime is given
        if (lifetime <= 0) {
            lifetime = 3600;
        }
        long issuedAt = response.F1();
        refreshTimer.expiresAt = issuedAt + lifetime * 1000;
        // The retry interval is reset to -1 whenever a new expiry is set.
        refreshTimer.retryInterval = -1;
        if (shouldRefresh()) {
            refreshTimer.schedule();
        }
    }

    final boolean shouldRefresh() {
        return this.retryCount > 0 && !this.inBackground;
    }

}
