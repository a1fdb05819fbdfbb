package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for play-services-auth-api-phone's SmsRetrieverClient (not served).
 */
public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    /**
     * Succeeds at once; no SMS watched.
     */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
