package com.google.android.gms.auth.api.credentials;

/**
 * Stand-in for play-services-auth's HintRequest (not served).
 */
public class HintRequest {
    private HintRequest() {
    }

    public static class Builder {
        /**
         * Flag is ignored; nothing is kept.
         */
        public Builder setPhoneNumberIdentifierSupported(boolean supported) {
            return this;
        }

        public HintRequest build() {
            return new HintRequest();
        }
    }
}
