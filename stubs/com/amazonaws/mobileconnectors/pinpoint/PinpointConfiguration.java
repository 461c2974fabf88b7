// Stands in for PinpointConfiguration of aws-android-sdk-pinpoint (see PinpointManager). The
// stand-in needs none of what it is given.
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;

public class PinpointConfiguration {
    public PinpointConfiguration(Context context, AWSMobileClient credentialsProvider,
            AWSConfiguration awsConfiguration) {
    }
}
