/*
 * Tests the dashboard's logout and switch-account dialogs for a signed-in user. signedInDashboard
 * sets the SIM country, signs in with a one-card cloud backup, keeps that backup file in the
 * backup field, sets the user name and the islogin flag, and opens the dashboard, which first
 * starts AppLocker. Each test then waits until the backup file is gone and checks the screen that
 * was started and the reset account state.
 */
package com.solteren.cloudstorage.restoredata

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import app.backup.AppState
import app.backup.AppUtils
import app.backup.ContactPrefs
import com.solteren.cloudstorage.restoredata.activities.AppLocker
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

    /**
     * Set by every signedInDashboard call, so the country loop checks the file of its own
     * iteration.
     */
    private lateinit var backup: File

    /** Signed in as ann.lee with a cloud backup and the app lock on; the dashboard as the app opens it. */
    private fun signedInDashboard(country: String = "us"): DashBoardActivity {
        val app = AppTestSupport.prepare()
        // The SIM country decides which sign-in screen switch-account opens.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso(country)
        AppTestSupport.signIn("ann.lee@gmail.com", AppTestSupport.vcard("Bob" to "+15550001"))
        backup = AppTestSupport.cloudFile("ann.lee")
        AppUtils.setPreference(app, "User_Name", "Ann Lee")
        ContactPrefs.setPreference(app, "islogin", "1")
        val dash = AppTestSupport.dashboard()
        // The app lock asks for its code first.
        assertEquals(AppLocker::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        return dash
    }

    @Test
    fun logoutRemovesTheCloudBackupResetsTheAccountAndTheAppLock() {
        val dash = signedInDashboard()
        dash.findViewById<View>(R.id.logout_layout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logout_btn).performClick()

        // The file is removed in the background, so the test polls instead of checking once.
        AppTestSupport.waitFor { !backup.exists() }
        assertEquals(SplashScreen::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        assertEquals(0, AppState.userRegisterStatus)
        assertEquals("0", ContactPrefs.getPreference(dash, "islogin"))
        assertEquals("0", AppUtils.getPreference(dash, "userEmail"))
    }

    @Test
    fun switchAccountRemovesTheBackupAndOpensTheSignInScreenOfTheCountry() {
        // us leads to Signin and gb to Signin_new; every iteration prepares the app and signs in
        // again.
        for ((country, screen) in listOf("us" to Signin::class.java, "gb" to Signin_new::class.java)) {
            val dash = signedInDashboard(country)
            // The layout_darkmode row is the one that opens the dialog holding switch_account.
            dash.findViewById<View>(R.id.layout_darkmode).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.switch_account).performClick()

            AppTestSupport.waitFor { !backup.exists() }
            assertEquals(screen.name, AppTestSupport.nextStarted()!!.component!!.className)
            assertEquals(0, AppState.userRegisterStatus)
            // Switching accounts also resets User_Name to "Profile Name", while logout is checked
            // through islogin and userEmail.
            assertEquals("Profile Name", AppUtils.getPreference(dash, "User_Name"))
        }
    }
}
