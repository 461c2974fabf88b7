package com.solteren.cloudstorage.restoredata

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.view.View
import android.widget.TextView
import androidx.core.content.contentValuesOf
import app.backup.BackupHelper
import com.solteren.cloudstorage.restoredata.AppTestSupport.idle
import com.solteren.cloudstorage.restoredata.AppTestSupport.phoneContacts
import com.solteren.cloudstorage.restoredata.AppTestSupport.texts
import com.solteren.cloudstorage.restoredata.AppTestSupport.waitFor
import com.solteren.cloudstorage.restoredata.activities.MainActivity
import com.solteren.cloudstorage.restoredata.services.ContactsUpdateService
import com.google.firebase.auth.FirebaseAuth
import com.amplifyframework.core.Amplify
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch

/** The phone contacts tab of MainActivity, signed in, on the seeded phone book. */
@RunWith(RobolectricTestRunner::class)
class PhoneContactsTabTest {
    private lateinit var main: MainActivity
    private val tab get() = main.contacts!!
    private val room get() = BackupHelper.dataBaseObject

    private fun row(i: Int) = AppTestSupport.rows(tab.contactListView!!).getChildAt(i)
    private fun click(row: Int, id: Int) = row(row).findViewById<View>(id).performClick()
    private fun cloudNames() = File(AppTestSupport.cloudDir, "public/ann/ann.vcf").takeIf { it.exists() }
        ?.readLines()?.filter { it.startsWith("FN:") }?.map { it.substring(3) }

    /** Opens the tab and pulls the phone down to refresh: ContactsUpdateService mirrors it into Room. */
    private fun open(backup: String?) {
        AppTestSupport.prepare()
        AppTestSupport.signIn("ann@gmail.com", backup)
        main = AppTestSupport.openContacts()
        tab.onRefresh()
        AppTestSupport.runStartedServices()
        waitFor { tab.contactsAdapter!!.itemCount == 5 }
    }

    /** Saves a contact into the phone, as the system's contact editor does. */
    private fun addToPhone(name: String, number: String) {
        val resolver = main.contentResolver
        val raw = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, contentValuesOf())!!)
        resolver.insert(Data.CONTENT_URI, contentValuesOf(Data.RAW_CONTACT_ID to raw,
            Data.MIMETYPE to StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to name))
        resolver.insert(Data.CONTENT_URI, contentValuesOf(Data.RAW_CONTACT_ID to raw,
            Data.MIMETYPE to Phone.CONTENT_ITEM_TYPE, Phone.NUMBER to number))
    }

    @Test
    fun listsTheContactsBacksUpOneThenTakesItOutAndBacksUpTheSelected() {
        open(AppTestSupport.vcard("Zed Cloud" to "+15550109999"))
        assertEquals(listOf("Alice Carter", "Ben Osei", "Ben Osei", "Clara Lindqvist", "Dev Nakamura"),
            room.phoneContactDao().getAll_new().map { it.phone_contact_name })
        assertEquals(listOf("A", "Alice Carter", "+1 555-010-0101"), texts(row(0)))
        assertEquals(listOf("Ben Osei", "+1 555-010-0112"), texts(row(2)))

        // One row backed up: its card joins the cloud file and the row is marked; then taken out.
        click(0, R.id.iconLayout)
        waitFor { cloudNames() == listOf("Zed Cloud", "Alice Carter") }
        waitFor { row(0).findViewById<View>(R.id.img_restore_icon).visibility == View.VISIBLE }
        click(0, R.id.iconLayout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.unsync_btn).performClick()
        waitFor { cloudNames() == listOf("Zed Cloud") }

        // Two rows selected (long press, then a tap) and backed up; the toast says so.
        row(3).findViewById<View>(R.id.text_area).performLongClick()
        click(4, R.id.text_area)
        assertEquals("2 Selected", tab.requireView().findViewById<TextView>(R.id.counter).text.toString())
        assertEquals(View.VISIBLE, main.iv_delete!!.visibility)
        tab.iv_save.performClick()
        waitFor { cloudNames() == listOf("Zed Cloud", "Clara Lindqvist", "Dev Nakamura") }
        waitFor { ShadowToast.getTextOfLatestToast() == "Contact Sync successfully" }
    }

    @Test
    fun deletesTheSelectedAndAddsAContact() {
        open(AppTestSupport.vcard("Zed Cloud" to "+15550109999"))

        // Ben's two rows selected and deleted: out of the phone and Room, into the recycle bin.
        row(1).findViewById<View>(R.id.text_area).performLongClick()
        click(2, R.id.text_area)
        main.iv_delete!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        waitFor { room.deletedContactsDao().getAll_new().size == 2 }
        assertEquals(listOf("+15550100102", "+15550100112"), room.deletedContactsDao().getAll_new().map { it.phone_contact_number }.sorted())
        assertEquals(listOf("Alice Carter", "Clara Lindqvist", "Dev Nakamura"), phoneContacts().map { it.substringBefore(" +") })
        waitFor { tab.contactsAdapter!!.itemCount == 3 }

        // Add contact: the system editor saves one, and the list reloads from the phone.
        main.findViewById<View>(R.id.img_addContact).performClick()
        val editor = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_INSERT, editor.intent.action)
        addToPhone("Eve Added", "+15550100105")
        shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, null)
        AppTestSupport.runStartedServices()
        waitFor { tab.contactsAdapter!!.itemCount == 4 }
        assertEquals(listOf("E", "Eve Added", "+1 555-010-0105"), texts(row(3)))
        assertEquals(4, room.phoneContactDao().getAll_new().size)
    }

    @Test
    fun searchNothingSelectedAndNoBackupFile() {
        open(null)
        val search = main.search_et_toolbar!!
        search.setText("BEN")
        assertEquals(2, tab.contactsAdapter!!.itemCount)
        assertEquals(listOf("B", "Ben Osei", "+1 555-010-0102"), texts(row(0)))
        search.setText("zzz")
        assertEquals(View.VISIBLE, tab.nodata!!.visibility)
        assertEquals(View.GONE, tab.contactListView!!.visibility)
        search.setText("")
        assertEquals(5, tab.contactsAdapter!!.itemCount)
        assertEquals(View.VISIBLE, tab.contactListView!!.visibility)

        // A row selected and unselected: the selection bar goes, and delete removes nothing.
        row(1).findViewById<View>(R.id.text_area).performLongClick()
        click(1, R.id.text_area)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.upperlayout).visibility)
        assertEquals(View.GONE, tab.iv_save.visibility)
        main.iv_delete!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        idle()
        assertEquals(5, room.phoneContactDao().getAll_new().size)
        assertEquals(0, room.deletedContactsDao().getAll_new().size)

        // With no backup file yet, backing up a row starts the cloud file with its card alone.
        click(0, R.id.iconLayout)
        waitFor { cloudNames() == listOf("Alice Carter") }

        // That backup opened the cloud session, so the next one writes the file without signing in
        // again: it needs no Firebase sign-in. The session's answer takes a moment, as a real one
        // does (another fetch holds the auth worker first).
        FirebaseAuth.getInstance().signOut()
        Amplify.Auth.fetchAuthSession({ Thread.sleep(300) }, { })
        click(1, R.id.iconLayout)
        waitFor { cloudNames() == listOf("Alice Carter", "Ben Osei") }
    }

    /** ContactsUpdateService has stored the phone book once it has handled its intent (and may stop). */
    @Test
    fun theServiceStoresThePhoneBookBeforeItStops() {
        AppTestSupport.prepare()
        // Room is busy with another write for a moment as the service starts.
        val busy = CountDownLatch(1)
        Thread { room.runInTransaction { busy.countDown(); Thread.sleep(300) } }.start()
        busy.await()
        Robolectric.buildIntentService(ContactsUpdateService::class.java, Intent()).create().handleIntent()
        assertEquals(5, room.phoneContactDao().getCount())
        // Each row keeps its contact's id in the phone book (Ben's two numbers share his).
        assertEquals(listOf("1", "2", "2", "3", "4"), room.phoneContactDao().getAll_new().map { it.phone_contact_id })
    }

    @Test
    fun afterARotationTheSearchFiltersTheTabOnScreen() {
        AppTestSupport.prepare()
        AppTestSupport.signIn("ann@gmail.com", null)
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        idle()
        main = screen.recreate().get()
        val shown = main.supportFragmentManager.fragments.filterIsInstance<ContactsFragment>().single()
        shown.onRefresh()
        AppTestSupport.runStartedServices()
        waitFor { shown.contactsAdapter!!.itemCount == 5 }
        main.search_et_toolbar!!.setText("BEN")
        assertEquals(2, shown.contactsAdapter!!.itemCount)
    }

    @Test
    fun aContactWithNoNameIsListedFirstBacksUpAndASearchKeepsTheSelection() {
        open(null)
        addToPhone("", "+15550100107")
        tab.onRefresh()
        AppTestSupport.runStartedServices()
        waitFor { tab.contactsAdapter!!.itemCount == 6 }
        assertEquals(listOf("A", "Alice Carter", "+1 555-010-0101"), texts(row(1)))
        assertEquals("", tab.contactsAdapter!!.getSectionText(0).toString())
        click(0, R.id.iconLayout)
        waitFor { cloudNames() == listOf("") }

        // Clara selected, then a search that lists her again: her row still shows her selected.
        row(4).findViewById<View>(R.id.text_area).performLongClick()
        main.search_et_toolbar!!.setText("clara")
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.select_checkbox).visibility)
    }
}
