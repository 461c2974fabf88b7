// Stands in for FirebaseAuth of firebase-auth, which needs Firebase's servers. It signs in the
// account a credential carries: a Google ID token or a Facebook access token (the stand-ins of
// those SDKs issue unsigned JWTs with the account as claims), or a phone number verified through
// PhoneAuthProvider, whose code must equal the system property phone.code (unset: no code is
// accepted; a wrong code fails the sign-in with FirebaseAuthInvalidCredentialsException). The user
// stays signed in until signOut, in this process only.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import standins.StandIns;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user;
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String phoneNumber = PhoneAuthProvider.phoneNumberFor(phone.verificationId);
            if (phoneNumber == null) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                        "The verification ID used to create the phone auth credential is invalid."));
            }
            if (!phone.smsCode.equals(System.getProperty("phone.code"))) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The sms verification code used to create the phone auth credential is invalid."));
            }
            user = new FirebaseUser(uidOf("phone", phoneNumber), "phone", null, null, phoneNumber);
        } else {
            try {
                JSONObject claims = StandIns.claimsOf(credential.token);
                String subject = claims.getString("sub");
                user = new FirebaseUser(uidOf(credential.provider, subject), credential.provider,
                        claims.optString("name", null), claims.optString("email", null), null);
            } catch (JSONException | RuntimeException error) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                        "The supplied auth credential is malformed."));
            }
        }
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }

    /** One user id per provider account, as Firebase keeps. */
    private static String uidOf(String provider, String subject) {
        return UUID.nameUUIDFromBytes((provider + ":" + subject).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 28);
    }
}
