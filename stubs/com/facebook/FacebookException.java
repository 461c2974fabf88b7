// Stands in for FacebookException of the Facebook SDK (see login/LoginManager): a Facebook error.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
