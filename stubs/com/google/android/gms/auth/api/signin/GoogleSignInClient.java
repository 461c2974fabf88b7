// Stands in for GoogleSignInClient of play-services-auth (see GoogleSignIn). The sign-in intent
// holds the account the user picks: the one the system properties signin.email and signin.name
// name when the intent is made, or none (a cancel) when signin.email is unset. Its ID token, when
// one is asked for, is an unsigned JWT with the account as claims.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import standins.StandIns;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        String email = System.getProperty("signin.email");
        if (email != null) {
            String name = System.getProperty("signin.name");
            Bundle account = new Bundle();
            account.putString("email", options.requestEmail ? email : null);
            account.putString("displayName", name);
            if (options.serverClientId != null) {
                account.putString("idToken", idToken(email, name));
            }
            intent.putExtra(GoogleSignIn.EXTRA_ACCOUNT, account);
        }
        return intent;
    }

    private String idToken(String email, String name) {
        try {
            JSONObject claims = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", options.serverClientId)
                    .put("sub", StandIns.accountId(email))
                    .put("email", email)
                    .put("name", name);
            return StandIns.unsignedJwt(claims);
        } catch (JSONException error) {
            throw new IllegalStateException(error);
        }
    }

    /** The stand-in keeps no signed-in account, so there is nothing to forget. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
