// Stands in for PinpointManager of aws-android-sdk-pinpoint, whose campaigns and endpoint
// registration need the Pinpoint service: a plain stand-in that holds a NotificationClient.
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;

public class PinpointManager {
    private final NotificationClient notificationClient = new NotificationClient();

    public PinpointManager(PinpointConfiguration config) {
    }

    public NotificationClient getNotificationClient() {
        return notificationClient;
    }
}
