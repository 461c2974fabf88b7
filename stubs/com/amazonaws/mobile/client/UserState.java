// Stands in for com.amazonaws.mobile.client.UserState of aws-android-sdk-mobile-client (see
// AWSMobileClient): the two states its stand-in knows.
package com.amazonaws.mobile.client;

public enum UserState {
    SIGNED_IN,
    SIGNED_OUT
}
