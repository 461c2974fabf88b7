// Stands in for NotificationClient of aws-android-sdk-pinpoint (see PinpointManager): it keeps the
// device token it is given, and there are no Pinpoint campaigns, so no push is a campaign push.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

public class NotificationClient {
    private volatile String deviceToken;

    public void registerDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public CampaignPushResult handleCampaignPush(NotificationDetails details) {
        return CampaignPushResult.NOT_HANDLED;
    }

    public enum CampaignPushResult {
        NOT_HANDLED,
        APP_IN_FOREGROUND
    }
}
