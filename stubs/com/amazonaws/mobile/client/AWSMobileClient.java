// Stands in for AWSMobileClient of aws-android-sdk-mobile-client, whose sign-in needs Cognito. A
// plain sign-in: federatedSignIn signs in with the token it is given (an empty token is an error)
// and gives the session a new identity id; signOut ends it; initialize reports the current state.
// The state lives in this process only. Callbacks come on a worker thread, as the SDK's do.
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import standins.StandIns;

public final class AWSMobileClient {
    private static AWSMobileClient instance;

    private final ExecutorService worker = StandIns.worker("AWSMobileClient");
    private Map<String, String> details = Collections.emptyMap();
    /** The session's identity id; null while signed out. */
    private String identityId;

    private AWSMobileClient() {
    }

    public static synchronized AWSMobileClient getInstance() {
        if (instance == null) {
            instance = new AWSMobileClient();
        }
        return instance;
    }

    public void initialize(Context context, AWSConfiguration awsConfiguration, Callback<UserStateDetails> callback) {
        worker.execute(() -> callback.onResult(currentUserState()));
    }

    public void federatedSignIn(String providerName, String token, Callback<UserStateDetails> callback) {
        worker.execute(() -> {
            if (token == null || token.isEmpty()) {
                callback.onError(new IllegalArgumentException("No token was given for " + providerName));
                return;
            }
            Map<String, String> signedIn = new HashMap<>();
            signedIn.put("provider", providerName);
            signedIn.put("token", token);
            synchronized (this) {
                if (identityId == null) {
                    identityId = "local:" + UUID.randomUUID();
                }
                details = Collections.unmodifiableMap(signedIn);
            }
            callback.onResult(currentUserState());
        });
    }

    private synchronized UserStateDetails currentUserState() {
        return new UserStateDetails(identityId != null ? UserState.SIGNED_IN : UserState.SIGNED_OUT, details);
    }

    public synchronized String getIdentityId() {
        return identityId;
    }

    public synchronized void signOut() {
        details = Collections.emptyMap();
        identityId = null;
    }
}
