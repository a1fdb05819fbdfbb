package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest: a request with nothing in it to send.
 */
public class AdRequest {

    /** The error code that every load of this stand-in ends with (no ad to fill). */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        /**
         * Ignored here; the device ID is not kept.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
