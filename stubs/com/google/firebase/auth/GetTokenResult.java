// Stands in for GetTokenResult of firebase-auth (see FirebaseUser.getIdToken): an ID token.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
