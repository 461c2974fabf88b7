// Stands in for FacebookException of the Facebook SDK (see login/LoginManager): a Facebook error,
// which the stand-ins never raise (a login they cannot give ends in onCancel).
package com.facebook;

public class FacebookException extends RuntimeException {
}
