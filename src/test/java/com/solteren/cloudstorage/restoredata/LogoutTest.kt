package com.solteren.cloudstorage.restoredata

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import app.backup.AppState
import app.backup.BackupHelper2
import app.backup.ContactPrefs
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import com.solteren.cloudstorage.restoredata.activities.Signin
import com.solteren.cloudstorage.restoredata.activities.Signin_new
import com.solteren.cloudstorage.restoredata.activities.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The dashboard's logout and switch-account dialogs, for a signed-in user with an app lock. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private lateinit var backup: File

    /** Signed in as ann.lee with a cloud backup and the app lock on; the dashboard as the app opens it. */
    private fun signedInDashboard(country: String = "us"): DashBoardActivity {
        val app = AppTestSupport.prepare()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso(country)
        BackupHelper2.setPreference(app, "userEmail", "ann.lee@gmail.com")
        BackupHelper2.setPreference(app, "User_Name", "Ann Lee")
        ContactPrefs.setPreference(app, "islogin", "1")
        AppState.userRegisterStatus = 1
        ApplicationClass.instance!!.SaveSettings()
        backup = File(AppTestSupport.cloudDir, "public/ann.lee/ann.lee.vcf")
        backup.parentFile!!.mkdirs()
        backup.writeText("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Bob\r\nTEL:+15550001\r\nEND:VCARD\r\n")
        val dash = AppTestSupport.open(DashBoardActivity::class.java, Intent(app, DashBoardActivity::class.java)).get()
        AppTestSupport.idle()
        while (AppTestSupport.nextStarted() != null) Unit
        return dash
    }

    @Test
    fun logoutRemovesTheCloudBackupResetsTheAccountAndTheAppLock() {
        val dash = signedInDashboard()
        dash.findViewById<View>(R.id.logout_layout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logout_btn).performClick()

        AppTestSupport.waitFor { !backup.exists() }
        assertEquals(SplashScreen::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        assertEquals(0, AppState.userRegisterStatus)
        assertEquals("0", ContactPrefs.getPreference(dash, "islogin"))
        assertEquals("0", BackupHelper2.getPreference(dash, "userEmail"))
    }

    @Test
    fun switchAccountRemovesTheBackupAndOpensTheSignInScreenOfTheCountry() {
        for ((country, screen) in listOf("us" to Signin::class.java, "gb" to Signin_new::class.java)) {
            val dash = signedInDashboard(country)
            dash.findViewById<View>(R.id.layout_darkmode).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.switch_account).performClick()

            AppTestSupport.waitFor { !backup.exists() }
            assertEquals(screen.name, AppTestSupport.nextStarted()!!.component!!.className)
            assertEquals(0, AppState.userRegisterStatus)
            assertEquals("Profile Name", BackupHelper2.getPreference(dash, "User_Name"))
        }
    }
}
