package com.solteren.cloudstorage.restoredata

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.solteren.cloudstorage.restoredata.activities.History
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryAndRateUsTest {

    @Test
    fun historyRowListsTheBackups() {
        AppTestSupport.prepare()
        AppTestSupport.dashboard().findViewById<View>(R.id.layout_history).performClick()
        val list = AppTestSupport.openNext(History::class.java).get().findViewById<RecyclerView>(R.id.rv_history)
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(listOf("Backup", "January/5/2022"), AppTestSupport.texts(list.getChildAt(0)))
    }

    @Test
    fun rateUsRowRunsTheInAppReviewInPlace() {
        AppTestSupport.prepare()
        val dash = AppTestSupport.dashboard()
        val drawer = dash.findViewById<DrawerLayout>(R.id.drawerlayout)
        drawer.openDrawer(GravityCompat.START)
        dash.findViewById<View>(R.id.layout_rate_us).performClick()
        AppTestSupport.idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // The review runs inside the app: no store page is opened.
        assertNull(AppTestSupport.nextStarted())
    }
}
