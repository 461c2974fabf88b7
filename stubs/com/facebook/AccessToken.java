// Stands in for AccessToken of the Facebook SDK (see login/LoginManager): the token a login gives
// and the user it is for. The stand-in's token is an unsigned JWT with the account as claims.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
