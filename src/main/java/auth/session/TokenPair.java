/*
 * Holds an access token, a refresh token, and expired and ready flags, all exposed through getters
 * only. hasBothTokens is true just when neither token is null.
 */
package auth.session;

public final class TokenPair extends com.google.firebase.auth.n_2 {
    private String accessToken;

    private String refreshToken;

    private boolean expired = false;

    private boolean ready = false;

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final boolean isReady() {
        return ready;
    }

    public final boolean hasBothTokens() {
        return accessToken != null && refreshToken != null;
    }

    public final boolean isExpired() {
        return expired;
    }
}
