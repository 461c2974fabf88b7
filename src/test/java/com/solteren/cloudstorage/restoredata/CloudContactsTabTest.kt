/*
 * Drives the cloud backup tab of MainActivity under Robolectric. Each test signs a user in with a
 * vCard backup, or with none, through AppTestSupport and opens the contacts screen on a chosen
 * page. It then taps rows and toolbar views and checks the phone book, toasts, dialogs and the
 * selection counter. The row and counter helpers read the tab's current view on every call, so
 * they only work after openCloudTab has set main. Rows are read by on-screen position, and the
 * expected rows show the backup listed sorted by name.
 */
package com.solteren.cloudstorage.restoredata

import android.view.View
import android.widget.TextView
import com.solteren.cloudstorage.restoredata.AppTestSupport.phoneContacts
import com.solteren.cloudstorage.restoredata.AppTestSupport.texts
import com.solteren.cloudstorage.restoredata.AppTestSupport.waitFor
import com.solteren.cloudstorage.restoredata.activities.MainActivity
import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The cloud contacts tab of MainActivity, listing the signed-in user's backup. */
@RunWith(RobolectricTestRunner::class)
class CloudContactsTabTest {
    private lateinit var main: MainActivity
    /**
     * Read from main on each access; the !! throws if MainActivity has not created its backup
     * fragment yet.
     */
    private val tab get() = main.backup!!

    /**
     * Child i of the list inside contactListView, so i is a position as shown on screen, not the
     * order of cards in the vCard.
     */
    private fun row(i: Int) = AppTestSupport.rows(tab.requireView().findViewById<View>(R.id.contactListView)).getChildAt(i)
    private fun counter() = tab.requireView().findViewById<TextView>(R.id.counter).text.toString()

    /**
     * seed = null leaves the phone book empty, so later phoneContacts() checks see only what these
     * tests restore; page is the ViewPager page the screen opens on, with 1 being the cloud tab.
     */
    private fun openCloudTab(backup: String?, page: Int = 1) {
        AppTestSupport.prepare(seed = null)
        AppTestSupport.signIn("ann@gmail.com", backup)
        main = AppTestSupport.openContacts(tab = page)
    }

    @Test
    fun listsTheBackupAndRestoresOneAndTheSelected() {
        openCloudTab(AppTestSupport.vcard("Zed Cloud" to "+15550109999", "Yan Cloud" to "+15550109998", "Xia Cloud" to "+15550109997"), page = 0)
        // Beside the phone tab, the cloud tab has its list ready to swipe in, not the empty panel.
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.nodata).visibility)
        // Swiping to page 1 and idling the looper lets the list lay out before its rows are read.
        main.viewPager!!.currentItem = 1
        AppTestSupport.idle()
        // The cards were given as Zed, Yan, Xia, so Xia at row 0 shows the list sorted by name;
        // the row holds the initial, the name and the formatted number.
        assertEquals(listOf("X", "Xia Cloud", "+1 555-010-9997"), texts(row(0)))
        assertEquals(3, tab.getAdapter()!!.itemCount)

        // Tapping one row's icon restores only that contact to the phone.
        row(0).findViewById<View>(R.id.iconLayout).performClick()
        assertEquals(listOf("Xia Cloud +15550109997"), phoneContacts())
        assertEquals("Xia Cloud Save to PhoneBook", ShadowToast.getTextOfLatestToast())

        // The long click starts selection with Yan and the icon tap adds Zed, giving 2; the save
        // button then restores them in the background, so the test polls until the phone holds all
        // three.
        row(1).findViewById<View>(R.id.text_area).performLongClick()
        row(2).findViewById<View>(R.id.iconLayout).performClick()
        assertEquals("2 Selected", counter())
        tab.requireView().findViewById<View>(R.id.iv_save_new).performClick()
        waitFor { phoneContacts().size == 3 }
        assertEquals(listOf("Xia Cloud +15550109997", "Yan Cloud +15550109998", "Zed Cloud +15550109999"), phoneContacts().sorted())
        // The toast counts only the 2 contacts of this batch, not Xia, who was restored earlier.
        waitFor { ShadowToast.getTextOfLatestToast() == "2:Phone contacts imported" }
    }

    @Test
    fun aCardWithNoNameIsListedFirstAndRestoresAndASearchKeepsTheSelection() {
        openCloudTab(AppTestSupport.vcard("Zed Cloud" to "+15550109999", "" to "+15550109996", "Xia Cloud" to "+15550109997"))
        // The card with an empty name sorts ahead of Xia, so the nameless card is row 0 and Xia
        // moves to row 1.
        assertEquals(listOf("X", "Xia Cloud", "+1 555-010-9997"), texts(row(1)))
        row(0).findViewById<View>(R.id.iconLayout).performClick()
        // trim drops the space left in front of the number where the empty name would be.
        assertEquals(listOf("+15550109996"), phoneContacts().map { it.trim() })

        // Zed selected, then a search that lists him again: his row still shows him selected.
        row(2).findViewById<View>(R.id.text_area).performLongClick()
        // The filter leaves only Zed, now at row 0.
        main.search_et_toolbar!!.setText("zed")
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.select_checkbox).visibility)
    }

    @Test
    fun selectAllAsksANonSubscriberToUpgrade() {
        openCloudTab(AppTestSupport.vcard("Zed Cloud" to "+15550109999", "Yan Cloud" to "+15550109998"))
        row(0).findViewById<View>(R.id.text_area).performLongClick()
        // For a user who is not subscribed, checkAll keeps the count at the one long-clicked row
        // and shows the upgrade dialog instead.
        tab.requireView().findViewById<View>(R.id.checkAll).performClick()
        assertEquals("1 Selected", counter())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_upgrade_plan).performClick()
        assertEquals(InAppPurchases::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
    }

    @Test
    fun withNoBackupFileTheTabShowsNoContacts() {
        // Signed in, but with no cloud file.
        openCloudTab(null)
        assertEquals(0, tab.getAdapter()!!.itemCount)
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.nodata).visibility)
        assertEquals(main.getString(R.string.nocontact), tab.requireView().findViewById<TextView>(R.id.tv_note).text.toString())
    }
}
