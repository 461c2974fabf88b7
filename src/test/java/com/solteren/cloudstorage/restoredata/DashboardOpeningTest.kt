/*
 * Opens DashBoardActivity the way the app does on a later run, then checks its counters, drawer
 * rows, login pop-ups, count dialogs and exit dialog. openDashboard sets the dialogShown and
 * onboarding_viewed preferences to 1 before launch, taps Get Started, and can also write the user
 * status that sign-in leaves. The counters fill from Room after the screen opens, so tests wait on
 * their text before tapping. The signed-in test writes vCard backup files into the app's files
 * directory and reopens the dashboard, so the unsynced and backed-up counts are worked out again.
 */
package com.solteren.cloudstorage.restoredata

import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.backup.BackupHelper
import app.backup.AppUtils
import app.backup.ContactPrefs
import app.backup.PrefKeys
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import com.solteren.cloudstorage.restoredata.activities.DeletedContactACtivity
import com.solteren.cloudstorage.restoredata.activities.History
import com.solteren.cloudstorage.restoredata.activities.PrivacyPolicy
import com.solteren.cloudstorage.restoredata.activities.Settings
import com.solteren.cloudstorage.restoredata.activities.Signin_new
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The dashboard as the app opens it on a second run (onboarding seen). */
@RunWith(RobolectricTestRunner::class)
class DashboardOpeningTest {

    /** Starts the app, taps Get Started and opens the dashboard it starts; [signedIn]: as sign-in leaves it. */
    private fun openDashboard(signedIn: Boolean = false): DashBoardActivity {
        val app = AppTestSupport.prepare()
        AppUtils.setPreference(app, "dialogShown", "1")
        AppUtils.setPreference(app, "onboarding_viewed", "1")
        AppTestSupport.getStarted(AppTestSupport.launch().get()).performClick()
        // The status is written after Get Started is tapped but before the dashboard is built, so
        // the dashboard finds it when it is created.
        if (signedIn) PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(PrefKeys.prefUserStatus, 1).commit()
        return AppTestSupport.openNext(DashBoardActivity::class.java).get()
    }

    /**
     * Idling after the click lets any work posted by the click run before the test looks for
     * dialogs or started screens.
     */
    private fun tap(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        AppTestSupport.idle(100)
    }

    @Test
    fun opensWithTheCountsFromRoomAndTheDrawerRowsLeadToTheirScreens() {
        val dashboard = openDashboard()
        // 5 numbers in the phone book, none backed up yet.
        AppTestSupport.waitFor { AppTestSupport.text(dashboard, R.id.tv_total_contact_Count) == "5" }
        assertEquals("0", AppTestSupport.text(dashboard, R.id.tv_total_contact_backuped))

        // The drawer rows live in the NavigationView's header view, not in the activity layout.
        val header = dashboard.findViewById<com.google.android.material.navigation.NavigationView>(R.id.side_navigation).getHeaderView(0)
        val rows = mapOf(
            R.id.layoutdeleted to DeletedContactACtivity::class.java,
            R.id.privacy_policy to PrivacyPolicy::class.java,
            R.id.layout_settings to Settings::class.java,
            R.id.layout_history to History::class.java,
        )
        // Each drawer row must start exactly its mapped screen.
        for ((row, screen) in rows) {
            tap(header, row)
            assertEquals(screen.name, AppTestSupport.nextStarted()!!.component!!.className)
        }
        // Profile asks a user who has not signed in to log in; logout is not offered.
        tap(header, R.id.layout_profile)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.log_in_btn_img) != null)
        assertNull(AppTestSupport.nextStarted())
        assertEquals(View.GONE, header.findViewById<View>(R.id.logout_layout).visibility)
    }

    @Test
    fun countsOfASignedOutUserAskToLogInAndTheLoginPopUpLeadsToSignIn() {
        val dashboard = openDashboard()
        // For a signed-out user, the counts tile opens a login pop-up; its button closes the
        // pop-up and opens a second dialog, whose okay button starts Signin_new.
        tap(dashboard.window.decorView, R.id.cl_total_contacts)
        val popUp = ShadowDialog.getLatestDialog()
        tap(popUp.window!!.decorView, R.id.log_in_btn_img)
        assertTrue(!popUp.isShowing)
        tap(ShadowDialog.getLatestDialog().window!!.decorView, R.id.okay_btn)
        assertEquals(Signin_new::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
    }

    @Test
    fun countsOfASignedInUserListTheContactsAndBackAsksBeforeLeaving() {
        val dashboard = openDashboard(signedIn = true)
        AppTestSupport.waitFor { AppTestSupport.text(dashboard, R.id.tv_total_contact_Count) == "5" }
        tap(dashboard.window.decorView, R.id.cl_total_contacts)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_total_contact)
        assertEquals(5, list.adapter!!.itemCount)
        ShadowDialog.getLatestDialog().dismiss()

        // The backup on the phone lacks one of them: opened again, the dashboard counts and lists it.
        val room = BackupHelper.getDataBaseObject().phoneContactDao().getAll_new()
        // The backup is written to backup_contacts/ under ContactPrefs.backupFileName with the
        // first Room contact left out, so exactly one contact counts as unsynced.
        val backup = File(dashboard.filesDir, "backup_contacts/" + ContactPrefs.backupFileName)
        backup.writeText(AppTestSupport.vcard(*room.drop(1).map { it.phone_contact_name to it.phone_contact_number }.toTypedArray()))
        // A new dashboard instance is needed for the counts to be worked out again from the
        // changed file.
        val again = AppTestSupport.dashboard()
        AppTestSupport.waitFor { AppTestSupport.text(again, R.id.unasafe_amount) == "1" }
        tap(again.window.decorView, R.id.cl_unsync_contacts)
        val unsync = AppTestSupport.rows(ShadowDialog.getLatestDialog().findViewById(R.id.unsync_list))
        assertEquals(1, unsync.adapter!!.itemCount)
        assertTrue(room[0].phone_contact_name in AppTestSupport.texts(unsync.getChildAt(0)))
        ShadowDialog.getLatestDialog().dismiss()
        // With a card with no name added, the backed-up list (sorted by name) shows it first, then B's header.
        backup.appendText(AppTestSupport.vcard("" to "+15550100107"))
        val third = AppTestSupport.dashboard()
        // With 4 backed-up cards plus the nameless one, the total is 5; sorted by name, the empty
        // name is row 0, so row 1 starts with the B header and Ben Osei.
        AppTestSupport.waitFor { AppTestSupport.text(third, R.id.tv_total_contact_backuped) == "5" }
        tap(third.window.decorView, R.id.cl_sync_contacts)
        val synced = AppTestSupport.rows(ShadowDialog.getLatestDialog().findViewById(R.id.list))
        assertEquals(listOf("B", "Ben Osei"), AppTestSupport.texts(synced.getChildAt(1)).take(2))
        ShadowDialog.getLatestDialog().dismiss()

        // The back press goes to the first dashboard; cancel keeps it open, and a second press
        // confirmed with OK finishes it.
        dashboard.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        tap(exit.window!!.decorView, R.id.btn_cancel)
        assertTrue(!exit.isShowing && !dashboard.isFinishing)
        dashboard.onBackPressed()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, R.id.btn_ok)
        assertTrue(dashboard.isFinishing)
    }
}
