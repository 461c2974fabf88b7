// Stands in for SmsRetrieverClient of play-services-auth-api-phone (see SmsRetriever): starting
// the retriever succeeds; the SMS itself comes only as a broadcast that a test sends.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
