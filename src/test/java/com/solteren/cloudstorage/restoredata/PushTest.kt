/*
 * Feeds MyFcmListenerService the raw intents the Firebase messaging service receives, starting the
 * service directly. A new token must end up both in the app's preferences and on the Pinpoint
 * notification client. A message event without a Pinpoint title posts nothing, while the same
 * intent with a title posts exactly one notification.
 */
package com.solteren.cloudstorage.restoredata

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.backup.AppUtils
import com.solteren.cloudstorage.restoredata.fcm.MyFcmListenerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun newTokenIsStoredAndRegisteredAndATitledMessageIsPosted() {
        val app = AppTestSupport.prepare()
        val service = Robolectric.buildService(MyFcmListenerService::class.java).create().get()
        service.onStartCommand(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"), 0, 1)
        assertEquals("token-1", AppUtils.getPreference(app, "token"))
        assertEquals("token-1", ApplicationClass.instance!!.getPinpointManager(app)!!.notificationClient.deviceToken)

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java))
        val push = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender")
        service.onStartCommand(push, 0, 2)
        assertEquals(0, posted.allNotifications.size)
        // putExtra changes the same intent, so the titled message still carries the from extra.
        service.onStartCommand(push.putExtra("pinpoint.notification.title", "Backup"), 0, 3)
        assertEquals("Backup", posted.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
    }
}
