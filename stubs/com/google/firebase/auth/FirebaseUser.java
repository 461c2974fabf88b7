// Stands in for FirebaseUser of firebase-auth (see FirebaseAuth): the signed-in user, with the
// name, email and phone number its sign-in gave (the stand-in's accounts have no photo). Its ID
// token is an unsigned JWT that carries these as claims.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import standins.StandIns;

public class FirebaseUser {
    private final String uid;
    private final String provider;
    private final String displayName;
    private final String email;
    private final String phoneNumber;

    FirebaseUser(String uid, String provider, String displayName, String email, String phoneNumber) {
        this.uid = uid;
        this.provider = provider;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return null;
    }

    /** A fresh token on every call, whether or not a refresh is forced. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        try {
            JSONObject claims = new JSONObject()
                    .put("iss", "https://securetoken.google.com")
                    .put("sub", uid)
                    .put("iat", System.currentTimeMillis() / 1000)
                    .put("name", displayName)
                    .put("email", email)
                    .put("phone_number", phoneNumber)
                    .put("firebase", new JSONObject().put("sign_in_provider", provider));
            return Tasks.forResult(new GetTokenResult(StandIns.unsignedJwt(claims)));
        } catch (JSONException error) {
            return Tasks.forException(error);
        }
    }
}
