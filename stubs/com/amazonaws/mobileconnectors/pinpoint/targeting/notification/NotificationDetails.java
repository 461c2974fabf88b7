// Stands in for NotificationDetails of aws-android-sdk-pinpoint (see PinpointManager): a push as
// handed to NotificationClient.handleCampaignPush.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import java.util.Map;

/**
 * Holds a push's sender, data map and intent action as set through the builder; this stub offers
 * no way to read them back.
 */
public class NotificationDetails {
    private final String from;
    private final Map<String, String> mapData;
    private final String intentAction;

    private NotificationDetails(String from, Map<String, String> mapData, String intentAction) {
        this.from = from;
        this.mapData = mapData;
        this.intentAction = intentAction;
    }

    public static NotificationDetailsBuilder builder() {
        return new NotificationDetailsBuilder();
    }

    public static final class NotificationDetailsBuilder {
        private String from;
        private Map<String, String> mapData;
        private String intentAction;

        public NotificationDetailsBuilder from(String from) {
            this.from = from;
            return this;
        }

        public NotificationDetailsBuilder mapData(Map<String, String> mapData) {
            this.mapData = mapData;
            return this;
        }

        public NotificationDetailsBuilder intentAction(String intentAction) {
            this.intentAction = intentAction;
            return this;
        }

        public NotificationDetails build() {
            return new NotificationDetails(from, mapData, intentAction);
        }
    }
}
