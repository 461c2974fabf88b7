/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and connects them to a local
 * notification and the Pinpoint push client. On each message it first posts a notification that
 * opens DashBoardActivity. Then, when the application object and its Pinpoint manager are
 * available, it lets Pinpoint handle the campaign push and, if the app is in the foreground,
 * rebroadcasts the message inside the app. On a new token it saves the token and instance id in
 * preferences and registers the token with Pinpoint.
 */
package com.solteren.cloudstorage.restoredata.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationDetails;
import com.solteren.cloudstorage.restoredata.ApplicationClass;
import com.solteren.cloudstorage.restoredata.R;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.backup.AppUtils;

public final class MyFcmListenerService extends FirebaseMessagingService {
    /**
     * The log tag is this service's simple name, so its logs appear under that name.
     */
    private static final String TAG = MyFcmListenerService.class.getSimpleName();
    /**
     * This is the only Companion instance, because its constructor is private.
     */
    public static final Companion Companion = new Companion();
    /**
     * These are the extra keys and action that broadcast uses; an in-app receiver must use the
     * same strings to read the sender and data.
     */
    public static final String INTENT_SNS_NOTIFICATION_FROM = "from";
    public static final String INTENT_SNS_NOTIFICATION_DATA = "data";
    public static final String ACTION_PUSH_NOTIFICATION = "push-notification";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Message: " + remoteMessage.getData());
        try {
            // A JSONException from sendNotification is only printed, so a message without a title
            // still reaches the Pinpoint handling below.
            sendNotification(remoteMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PinpointManager pinpointManager = null;
        NotificationClient notificationClient = null;

        ApplicationClass applicationClass = ApplicationClass.Companion.getInstance();
        // A null application instance or manager leaves notificationClient null, which skips
        // campaign handling entirely.
        if (applicationClass != null) {
            pinpointManager = applicationClass.getPinpointManager(getApplicationContext());

        }
        if (pinpointManager != null) {
            notificationClient = pinpointManager.getNotificationClient();
        }

        NotificationDetails.NotificationDetailsBuilder builder = NotificationDetails.builder();
        // The details carry the sender, the data map and an intent action for Pinpoint to use when
        // the notification is opened.
        NotificationDetails notificationDetails =
                builder.from(remoteMessage.getFrom()).mapData(
                        remoteMessage.getData()).intentAction("com.amazonaws.intent.fcm.NOTIFICATION_OPEN").build();
        NotificationClient.CampaignPushResult result = null;
        if (notificationClient != null) {
            result = notificationClient.handleCampaignPush(notificationDetails);
            // Only APP_IN_FOREGROUND leads to the local broadcast; NOT_HANDLED and every other
            // result end here.
            if (NotificationClient.CampaignPushResult.NOT_HANDLED != result) {
                if (NotificationClient.CampaignPushResult.APP_IN_FOREGROUND == result) {
                    // The data map is copied into a HashMap so it can go into the intent as a
                    // serializable extra.
                    broadcast(remoteMessage.getFrom(), new HashMap<>(remoteMessage.getData()));
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token");
        // The token is saved before Pinpoint registration, so it is kept even when the application
        // or Pinpoint client is unavailable.
        AppUtils.INSTANCE.setPreference(getApplicationContext(), "token", token);

        String fcmId = FirebaseInstanceId.getInstance().getId();
        AppUtils.INSTANCE.setPreference(getApplicationContext(), "Fcm_id", fcmId);

        ApplicationClass applicationClass = ApplicationClass.Companion.getInstance();

        if (applicationClass != null) {
            PinpointManager pinpointManager = applicationClass.getPinpointManager(getApplicationContext());
            if (null != pinpointManager) {
                NotificationClient notificationClient = pinpointManager.getNotificationClient();
                if (notificationClient != null) {
                    notificationClient.registerDeviceToken(token);
                }
            }
        }
    }


    private void broadcast(String from, HashMap<String, String> data) {
        Intent intent = new Intent(ACTION_PUSH_NOTIFICATION);
        intent.putExtra(INTENT_SNS_NOTIFICATION_FROM, from);
        intent.putExtra(INTENT_SNS_NOTIFICATION_DATA, data);
        // The broadcast stays inside this app's process; receivers registered for
        // ACTION_PUSH_NOTIFICATION get the sender and data under the two extra keys.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void sendNotification(RemoteMessage message) throws JSONException {

        // Wraps the push data so the title can be read by key below.
        JSONObject data = new JSONObject(message.getData());
        Log.e("JSON_OBJECT", data.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's visible name is the data map's text and its description is the sender.
            // Creating the same channel id again later updates those two values rather than adding
            // a second channel.
            String name = message.getData().toString();
            String description = message.getFrom();
            NotificationChannel channel = new NotificationChannel("my_channel_01", name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }


        String url = "url";
        try {
            BitmapFactory.decodeStream(new URL(url).openStream());

        } catch (IOException e) {
            e.printStackTrace();

        }


        Intent dashboardIntent = new Intent(getApplicationContext(), DashBoardActivity.class);
        dashboardIntent.putExtra("fromNotification", true);

        // DashBoardActivity receives fromNotification set to true when it is launched from this
        // notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),  //context
            0,  //request code
            dashboardIntent,  // Intent to be triggered
            PendingIntent.FLAG_MUTABLE
        );

        // The notification is built for the channel above and posted under id 0.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "my_channel_01");
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        // getString throws JSONException when the data has no pinpoint.notification.title entry,
        // so nothing is posted for such a message. The body text is fixed whatever the push
        // contains.
        notificationBuilder.setContentTitle(data.getString("pinpoint.notification.title"));
        notificationBuilder.setContentText("Cloud storage updated successfully");
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setContentIntent(pendingIntent);
        // Every notification reuses one id, so each new one replaces the one shown, and this flag
        // keeps those replacements from sounding again.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        getSystemService(NotificationManager.class).notify(0, notificationBuilder.build());


    }

    public static final class Companion {
        private Companion() {
        }

        public final String getMessage(Bundle data) {
           // A missing data entry gives the string "null"; an entry that is not a HashMap throws
           // ClassCastException.
           return String.valueOf((HashMap<?, ?>) data.get("data"));
        }

        public final String getTAG() {
            return MyFcmListenerService.TAG;
        }


    }
}
