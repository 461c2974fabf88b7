package com.solteren.cloudstorage.restoredata

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.Button
import app.backup.AppState
import app.backup.BackupHelper
import app.backup.AppUtils
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import com.solteren.cloudstorage.restoredata.activities.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start, from the launcher intent through ApplicationClass to SplashScreen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val contacts = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

    private fun answer(splash: SplashScreen, result: Int) =
        splash.onRequestPermissionsResult(0, contacts, intArrayOf(result, result))

    /** Taps the button [id] of the dialog shown last. */
    private fun tapInDialog(id: Int) {
        AppTestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing }
        ShadowDialog.getLatestDialog().findViewById<Button>(id).performClick()
        AppTestSupport.idle(100)
    }

    @Test
    fun firstRunReadsThePhoneContactsIntoRoomThenGetStartedOpensOnboarding() {
        val app = AppTestSupport.prepare(grant = false)
        val controller = AppTestSupport.launch()
        val splash = controller.get()
        // ApplicationClass.onCreate ran whole: billing connected, the push token given to Pinpoint.
        AppTestSupport.waitFor { ApplicationClass.instance!!.bp.isInitialized() }
        AppTestSupport.waitFor { ApplicationClass.instance!!.getPinpointManager(app)!!.notificationClient.deviceToken }

        // After the consent step the contacts-permission dialog asks; Allow asks the system.
        tapInDialog(R.id.permission_btn)
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(splash).lastRequestedPermission.requestedPermissions[0])
        shadowOf(app).grantPermissions(*contacts)
        answer(splash, PackageManager.PERMISSION_GRANTED)
        controller.pause().resume()

        val getStarted = AppTestSupport.getStarted(splash)
        // stubs/contacts.vcf: 4 people, 5 numbers; the app keeps one row per number.
        assertEquals(5, BackupHelper.getDataBaseObject().phoneContactDao().getCount())
        // Each row keeps its contact's id in the phone book (Ben's two numbers share his).
        assertEquals(listOf("1", "2", "2", "3", "4"), BackupHelper.getDataBaseObject().phoneContactDao().getAll_new().map { it.phone_contact_id }.sorted())
        getStarted.performClick()
        assertEquals(Slider::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun deniedPermissionAsksAgainThenSendsToTheAppSettingsAndGoesOnOnceAllowedThere() {
        val app = AppTestSupport.prepare(grant = false)
        val splash = AppTestSupport.launch().get()
        tapInDialog(R.id.permission_btn)

        // Denied once (the system may ask again): the explanation dialog comes back.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
        val first = ShadowDialog.getLatestDialog()
        answer(splash, PackageManager.PERMISSION_DENIED)
        assertTrue(ShadowDialog.getLatestDialog() !== first && ShadowDialog.getLatestDialog().isShowing)
        // A request the system cancelled (empty results) asks again too.
        val second = ShadowDialog.getLatestDialog()
        splash.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        assertTrue(ShadowDialog.getLatestDialog() !== second)

        // Denied for good: the app's system settings page opens.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, false)
        answer(splash, PackageManager.PERMISSION_DENIED)
        val settings = AppTestSupport.nextStarted()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(0, BackupHelper.getDataBaseObject().phoneContactDao().getCount())
        assertFalse(splash.findViewById<Button>(R.id.get_started).isEnabled)

        // Back from that page without allowing: the dialog asks again, and the contacts, which may
        // not be read, are not queried (the query would throw).
        val thrown = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> thrown.add(error) }
        val third = ShadowDialog.getLatestDialog()
        shadowOf(splash).receiveResult(settings, 0, null)
        AppTestSupport.idle()
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(listOf<Throwable>(), thrown)
        assertTrue(ShadowDialog.getLatestDialog() !== third && ShadowDialog.getLatestDialog().isShowing)

        // Allowed on that page: back in the app the contacts are read and the start goes on.
        shadowOf(app).grantPermissions(*contacts)
        shadowOf(splash).receiveResult(settings, 0, null)
        AppTestSupport.waitFor { BackupHelper.getDataBaseObject().phoneContactDao().getCount() == 5 }
        val getStarted = AppTestSupport.getStarted(splash)
        getStarted.performClick()
        tapInDialog(R.id.permission_btn)
        getStarted.performClick()
        assertEquals(Slider::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
    }

    @Test
    fun notificationsAllowedByASignedInUserOpenNoSettingsPage() {
        val app = AppTestSupport.prepare()
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppState.userRegisterStatus = 1
        ApplicationClass.instance!!.SaveSettings()
        val splash = AppTestSupport.launch().get()
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppTestSupport.idle()
        assertEquals("Notifications permission granted", ShadowToast.getTextOfLatestToast())
        val started = generateSequence { AppTestSupport.nextStarted() }.toList()
        assertTrue(started.none { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    @Test
    fun secondRunSkipsOnboarding() {
        val app = AppTestSupport.prepare()
        // What the first run left: the permission granted through the dialog, onboarding seen.
        AppUtils.setPreference(app, "dialogShown", "1")
        AppUtils.setPreference(app, "onboarding_viewed", "1")
        val splash = AppTestSupport.launch().get()
        val getStarted = AppTestSupport.getStarted(splash)
        assertFalse((ShadowDialog.getLatestDialog() as Dialog?)?.isShowing == true)
        // Back asks before leaving; Cancel stays.
        splash.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        exit.findViewById<Button>(R.id.btn_cancel).performClick()
        assertFalse(exit.isShowing || splash.isFinishing)
        getStarted.performClick()
        assertEquals(DashBoardActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
    }
}
