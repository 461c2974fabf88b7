// Stands in for com.amazonaws.mobile.client.Callback of aws-android-sdk-mobile-client (see
// AWSMobileClient): the result or the error of an AWSMobileClient call.
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
