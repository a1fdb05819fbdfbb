package com.onesignal;

/**
 * Stand-in for OneSignal's subscription change (the SDK is not served).
 */
public class OSSubscriptionStateChanges {
    private final OSSubscriptionState from;
    private final OSSubscriptionState to;

    public OSSubscriptionStateChanges(OSSubscriptionState from, OSSubscriptionState to) {
        this.from = from;
        this.to = to;
    }

    public OSSubscriptionState getFrom() {
        return from;
    }

    public OSSubscriptionState getTo() {
        return to;
    }
}
