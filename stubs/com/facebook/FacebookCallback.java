// Stands in for FacebookCallback of the Facebook SDK (see login/LoginManager): how a login ends.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
