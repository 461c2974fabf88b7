/*
 * Tests the recycle bin screen, opened from the dashboard drawer with deleted contacts preloaded
 * in Room. It covers selection by long press and tap, bulk restore, permanent delete, search
 * filtering, and the detail and edit screens a row leads to. JUnit builds a fresh instance for
 * each test, so the field initialisers run prepare before every test. openBin writes its contacts
 * before the dashboard opens. Rows are found by their visible text through AppTestSupport.row, and
 * confirm handles the shared sequence of tap, OK and empty-list check.
 */
package com.solteren.cloudstorage.restoredata

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.backup.BackupHelper
import com.solteren.cloudstorage.restoredata.activities.ContactDetail
import com.solteren.cloudstorage.restoredata.activities.DeletedContactACtivity
import com.solteren.cloudstorage.restoredata.activities.EditContactNew
import kotlinx.coroutines.runBlocking
import models.DeletedContact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The recycle bin as the dashboard's drawer opens it. */
@RunWith(RobolectricTestRunner::class)
class RecycleBinTest {
    private val app = AppTestSupport.prepare()
    private val bin = BackupHelper.getDataBaseObject().deletedContactsDao()
    private val eve = DeletedContact("Eve Stone", "+15550100105", "21", "None", null, "None", "0")
    private val finn = DeletedContact("Finn Holt", "+15550100106", "22", "None", null, "None", "0")

    private fun openBin(vararg contacts: DeletedContact): DeletedContactACtivity {
        // Run inside runBlocking so the rows are stored before the bin screen reads them.
        runBlocking { bin.singleRecord(arrayListOf(*contacts)) }
        // Signed out is enough here: the bin is reached from the drawer item without an account.
        AppTestSupport.dashboard(signedIn = false).findViewById<View>(R.id.layoutdeleted).performClick()
        return AppTestSupport.openNext(DeletedContactACtivity::class.java).get()
    }

    private fun row(screen: DeletedContactACtivity, name: String, id: Int = R.id.text_area): View =
        AppTestSupport.row(screen.findViewById(R.id.recycler), name).findViewById(id)

    /** Taps [button], then OK on the dialog it opens, and waits for the bin's list to empty. */
    private fun confirm(screen: DeletedContactACtivity, button: Int, title: String) {
        screen.findViewById<View>(button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog must show both the action's title and the count 2, so every caller of confirm
        // is expected to have two rows selected.
        assertTrue(AppTestSupport.texts(dialog.window!!.decorView).containsAll(listOf(title, "2")))
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        // Waits for the empty-state text to appear in the reloaded list; after that, Room's bin
        // table must be empty as well.
        AppTestSupport.waitFor { "No deleted contacts" in AppTestSupport.texts(screen.window.decorView) }
        assertTrue(bin.getAll_new().isEmpty())
    }

    @Test
    fun restorePutsTheSelectedBackIntoThePhoneAndRoomAndEmptiesTheBin() {
        val screen = openBin(eve, finn)
        assertTrue(AppTestSupport.texts(screen.window.decorView).containsAll(listOf("Eve Stone", "Finn Holt")))
        // A long press starts selection and a plain tap adds the next row, giving the two rows
        // that confirm expects.
        row(screen, "Eve Stone").performLongClick()
        row(screen, "Finn Holt").performClick()
        confirm(screen, R.id.restore, "Restore contacts")
        assertTrue(AppTestSupport.phoneContacts().containsAll(listOf("Eve Stone +15550100105", "Finn Holt +15550100106")))
        val room = BackupHelper.getDataBaseObject().phoneContactDao()
        // Polled until Room's phone table holds exactly the two restored names, and none of the
        // seeded phone book.
        AppTestSupport.waitFor { room.getAll_new().map { it.phone_contact_name } == listOf("Eve Stone", "Finn Holt") }
    }

    @Test
    fun deleteForGoodEmptiesTheBinAndDropsTheSameContactFromThePhone() {
        // Dev's name and number match a contact in the seeded phone book, so deleting him for good
        // is expected to remove that phone entry too.
        val dev = DeletedContact("Dev Nakamura", "+15550100104", "9", "None", null, "None", "0")
        val screen = openBin(eve, dev)
        row(screen, "Eve Stone").performLongClick()
        // The checked control selects every row, so Dev becomes selected without a tap of his own.
        screen.findViewById<View>(R.id.checked).performClick()
        row(screen, "Dev Nakamura") // the list's next frame, every row selected
        confirm(screen, R.id.iv_delete, "Delete contacts")
        val book = AppTestSupport.phoneContacts()
        // Alice staying, in the provider's formatted number, shows that only the matching contact
        // was removed; the whole book is the failure message.
        assertTrue(book.toString(), book.none { it.startsWith("Dev ") } && "Alice Carter +1 (555) 010-0101" in book)
    }

    @Test
    fun aSearchWithoutMatchShowsNoDataAndATapInTheFilteredListDropsTheTappedRow() {
        val screen = openBin(eve, finn)
        val search = screen.findViewById<EditText>(R.id.search_et_toolbar)
        // No bin entry matches "zed", so the empty-state text shows.
        search.setText("zed")
        assertTrue("No deleted contacts" in AppTestSupport.texts(screen.window.decorView))
        search.setText("finn")
        // Tapping a filtered row's icon and confirming removes just that entry: Finn goes, Eve
        // stays, and the filtered list is left with no rows.
        row(screen, "Finn Holt", R.id.iconLayout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(listOf("Eve Stone"), bin.getAll_new().map { it.phone_contact_name })
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
    }

    @Test
    fun withNothingSelectedARowOpensItsDetailWhoseEditNeedsNoPictureButAName() {
        val screen = openBin(eve, finn)
        row(screen, "Eve Stone").performLongClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.restore).visibility)
        // A tap on the icon of an already selected row leaves the counter at 1 instead of counting
        // the row twice.
        row(screen, "Eve Stone", R.id.iconLayout).performClick() // selected already: counted once
        assertEquals("1", screen.findViewById<TextView>(R.id.counter).text.toString())
        // Tapping the only selected row unselects it and hides the restore action; with nothing
        // selected, the next tap opens the detail screen instead.
        row(screen, "Eve Stone").performClick()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.restore).visibility)
        row(screen, "Eve Stone").performClick()
        val detail = AppTestSupport.openNext(ContactDetail::class.java).get()
        detail.findViewById<View>(R.id.iv_editContact).performClick()
        val edit = AppTestSupport.openNext(EditContactNew::class.java).get()
        val name = edit.findViewById<EditText>(R.id.ec_name)
        assertEquals("Eve Stone", name.text.toString())
        // A name of a single space is refused like an empty one: the error is set and the edit
        // screen stays open.
        name.setText(" ")
        edit.findViewById<View>(R.id.BtnSaveContact).performClick()
        assertEquals("Please Enter Name", name.error)
        assertFalse(edit.isFinishing)
    }

    @Test
    fun aContactWithNoNameIsListedItsRowOpensItsOwnDetailAndASearchKeepsTheSelection() {
        val noName = DeletedContact("", "+15550100107", "23", "None", null, "None", "0")
        val screen = openBin(noName, eve, finn)
        assertTrue(AppTestSupport.texts(screen.window.decorView).containsAll(listOf("E", "Eve Stone", "F", "Finn Holt")))
        // The search shows Finn alone, then all again: the no-name row takes over a row that showed Finn.
        val search = screen.findViewById<EditText>(R.id.search_et_toolbar)
        search.setText("finn")
        row(screen, "Finn Holt")
        search.setText("")
        // The no-name row is found by its number. The started intent must carry that number, so
        // the reused row opens its own contact and not Finn's.
        row(screen, "+15550100107").performClick()
        val detail = AppTestSupport.nextStarted()!!
        assertEquals(ContactDetail::class.java.name, detail.component!!.className)
        assertEquals("+15550100107", detail.getStringExtra(screen.getString(R.string.number)))

        // Eve selected, then a search that lists her again: her row still shows her selected.
        row(screen, "Eve Stone").performLongClick()
        search.setText("eve")
        // The checkbox is still visible after the filter rebinds the rows, so the selection
        // follows the contact rather than the row position.
        assertEquals(View.VISIBLE, row(screen, "Eve Stone", R.id.select_checkbox).visibility)
    }
}
