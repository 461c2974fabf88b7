// Stands in for GoogleAuthProvider of firebase-auth (see FirebaseAuth): a credential from a Google
// ID token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken);
    }
}
