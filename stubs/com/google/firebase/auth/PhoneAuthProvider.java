// Stands in for PhoneAuthProvider of firebase-auth (see FirebaseAuth): verifyPhoneNumber sends no
// SMS; it gives the number a new verification id and reports it to onCodeSent on the main thread,
// or, like the SDK, fails with FirebaseNetworkException when the activity has no network. A
// credential pairs that id with the code the user enters.
package com.google.firebase.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseNetworkException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        ConnectivityManager network = (ConnectivityManager) options.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network.getActiveNetwork() == null) {
            new Handler(Looper.getMainLooper()).post(() -> options.callbacks.onVerificationFailed(
                    new FirebaseNetworkException("No network")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        SENT.put(verificationId, options.phoneNumber);
        new Handler(Looper.getMainLooper()).post(
                () -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The number a verification id was given for, or null for an id never given. */
    static String phoneNumberFor(String verificationId) {
        return verificationId == null ? null : SENT.get(verificationId);
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
