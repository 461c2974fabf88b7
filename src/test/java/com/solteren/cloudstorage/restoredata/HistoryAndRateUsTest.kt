/*
 * Covers two drawer rows of the dashboard. History lists nothing until a quick backup writes the
 * backup file, and then shows one row with today's date. Rate us must close the drawer without
 * starting any activity.
 */
package com.solteren.cloudstorage.restoredata

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.backup.BackupHelper
import com.solteren.cloudstorage.restoredata.activities.History
import kotlinx.coroutines.runBlocking
import models.ContactModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HistoryAndRateUsTest {

    @Test
    fun historyRowListsTheBackupFiles() {
        // No seeded phone book; one contact is put straight into Room so the backup has something
        // to write.
        AppTestSupport.prepare(seed = null)
        AppTestSupport.signIn("ann@gmail.com", null)
        runBlocking {
            BackupHelper.getDataBaseObject().phoneContactDao().insertRecord(arrayListOf(
                ContactModel("Alice Carter", "+15550100101", "1", "None", "", "None", "0")))
        }
        val dash = AppTestSupport.dashboard()
        // Each call taps the History row and opens a new History screen, so its list reflects the
        // files that exist at that moment.
        fun history(): RecyclerView {
            dash.findViewById<View>(R.id.layout_history).performClick()
            return AppTestSupport.rows(AppTestSupport.openNext(History::class.java).get().findViewById(R.id.rv_history))
        }
        assertEquals(0, history().adapter!!.itemCount)

        // A quick backup writes the backup file: History shows it, dated today.
        dash.findViewById<View>(R.id.backup).performClick()
        // A backed-up count of 1 shows the backup has finished before History is opened again.
        AppTestSupport.waitWithClock { AppTestSupport.text(dash, R.id.tv_total_contact_backuped) == "1" }
        val list = history()
        assertEquals(1, list.adapter!!.itemCount)
        // The expected date is formatted at test time as month name/day/year in the US locale.
        assertEquals(listOf("Backup", SimpleDateFormat("MMMM/d/yyyy", Locale.US).format(Date())), AppTestSupport.texts(list.getChildAt(0)))
    }

    @Test
    fun rateUsRowRunsTheInAppReviewInPlace() {
        AppTestSupport.prepare()
        val dash = AppTestSupport.dashboard()
        val drawer = dash.findViewById<DrawerLayout>(R.id.drawerlayout)
        drawer.openDrawer(GravityCompat.START)
        dash.findViewById<View>(R.id.layout_rate_us).performClick()
        AppTestSupport.idle()
        // The drawer was opened first, so a closed drawer shows that the row's click handler ran.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // The review runs inside the app: no store page is opened.
        assertNull(AppTestSupport.nextStarted())
    }
}
