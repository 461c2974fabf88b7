/*
 * Exercises the contact detail and edit screens against a phone book that ContactsUpdateService
 * has copied into Room. openDetail runs the service, waits until the DAO holds the five seeded
 * contacts, taps the named row in the contacts tab and returns the ContactDetail that the tap
 * starts. The first test checks the intents that call, SMS and share start, and the vCard behind
 * the shared URI, including the permission request made when SDK_INT is set to 23. The second test
 * changes the name, number, picture and birthday, saves them, and then checks the phone book, the
 * Room row and the birthday preference.
 */
package com.solteren.cloudstorage.restoredata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import app.backup.BackupHelper
import app.backup.AppUtils
import com.solteren.cloudstorage.restoredata.activities.ContactDetail
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import com.solteren.cloudstorage.restoredata.activities.EditContactNew
import com.solteren.cloudstorage.restoredata.services.ContactsUpdateService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** A contact's detail screen from the contacts tab, its actions, and its edit screen. */
@RunWith(RobolectricTestRunner::class)
class ContactDetailTest {
    /**
     * The default prepare() seeds the phone book with the five contacts that openDetail waits for;
     * app is also used for the content resolver and permission grants.
     */
    private val app = AppTestSupport.prepare()

    /** The phone mirrored into Room by the app's service, then a row of the contacts tab tapped. */
    private fun openDetail(name: String): ContactDetail {
        // The service is built and its intent handled directly on the test thread; the waitFor
        // that follows still covers any work that finishes later.
        Robolectric.buildIntentService(ContactsUpdateService::class.java, Intent()).create().handleIntent()
        AppTestSupport.waitFor { BackupHelper.getDataBaseObject().phoneContactDao().getCount() == 5 }
        val tab = AppTestSupport.openContacts()
        AppTestSupport.row(tab.findViewById(R.id.contactListView), name).findViewById<View>(R.id.text_area).performClick()
        return AppTestSupport.openNext(ContactDetail::class.java).get()
    }

    /**
     * Returns the next intent the app started after the click, or null if the click started none.
     */
    private fun tap(screen: Activity, id: Int): Intent? {
        screen.findViewById<View>(id).performClick()
        return AppTestSupport.nextStarted()
    }

    @Test
    fun detailCallsTextsAndSharesTheVCard() {
        val detail = openDetail("Alice Carter")
        assertTrue(AppTestSupport.texts(detail.window.decorView).containsAll(listOf("Alice Carter", "+15550100101")))
        assertEquals("tel:+15550100101", tap(detail, R.id.callTV)!!.dataString)
        // Rebuilt from the scheme and the scheme-specific part, so the check does not depend on
        // how the raw data string encodes the number.
        val sms = tap(detail, R.id.textTV)!!.data!!
        assertEquals("sms:+15550100101", sms.scheme + ":" + sms.schemeSpecificPart)

        // Share starts a chooser, so the real send intent is its EXTRA_INTENT, carrying a single
        // vCard URI under the app's contact provider authority.
        val send = tap(detail, R.id.share1)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/x-vcard", send.type)
        val card = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("com.solteren.cloudstorage.restoredata.contact", card.authority)
        // The card is read back through the content resolver, the way a receiving app would read
        // it.
        val text = app.contentResolver.openInputStream(card)!!.reader().readText()
        assertTrue(text, text.contains("FN:Alice Carter") && text.contains("TEL;TYPE=WORK:+15550100101"))

        // On Android 6 the call first asks for the call permission; once it is granted, it dials.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 23)
        try {
            // Before the grant, the click starts the permission request intent instead of dialing.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tap(detail, R.id.callTV)!!.action)
            assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(detail).lastRequestedPermission.requestedPermissions.toList())
            shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
            assertEquals("tel:+15550100101", tap(detail, R.id.callTV)!!.dataString)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }

        tap(detail, R.id.contact_detail_back_btn)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun editChangesTheNameNumberAndPictureInThePhoneAndRoom() {
        openDetail("Alice Carter").findViewById<View>(R.id.iv_editContact).performClick()
        val edit = AppTestSupport.openNext(EditContactNew::class.java).get()
        edit.findViewById<EditText>(R.id.ec_name).setText("Alicia Carter")
        edit.findViewById<EditText>(R.id.ec_contact).setText("+15550109999")
        edit.findViewById<View>(R.id.capture_img_icon).performClick()
        // The picture button starts an activity for result; receiveResult answers it with an app
        // drawable URI, as if a picture had been picked.
        val pick = shadowOf(edit).nextStartedActivityForResult
        val picture = Uri.parse("android.resource://${app.packageName}/${R.drawable.ic_person_vector}")
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        edit.findViewById<View>(R.id.ec_birthday).performClick()
        val dates = ShadowDialog.getLatestDialog()
        // DatePicker months are zero-based, so 0 is January; btn2 confirms the dialog, and the
        // date is later stored as "Fri,05 Jan,1990".
        dates.findViewById<DatePicker>(R.id.date_picker).updateDate(1990, 0, 5)
        dates.findViewById<View>(R.id.btn2).performClick()
        edit.findViewById<View>(R.id.BtnSaveContact).performClick()
        // Advancing the main looper clock by one second lets the delayed save finish, show its
        // toast and start the dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("Contact has been updated", ShadowToast.getTextOfLatestToast())
        assertEquals(DashBoardActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        assertTrue(edit.isFinishing)
        val book = AppTestSupport.phoneContacts()
        // The old name must be gone while the other contacts stay untouched.
        assertTrue(book.toString(), "Alicia Carter +15550109999" in book && book.none { it.startsWith("Alice ") })
        assertTrue(book.toString(), "Dev Nakamura +15550100104" in book)
        val row = BackupHelper.getDataBaseObject().phoneContactDao().getAll_new().single { it.phone_contact_number == "+15550109999" }
        assertEquals("Alicia Carter", row.phone_contact_name)
        // The chosen picture URI is stored in the row's is_favourite column.
        assertEquals(picture.toString(), row.is_favourite)
        // The birthday key is built from the old number plus "+User_Dob", not from the new number.
        assertEquals("Fri,05 Jan,1990", AppUtils.getPreference(app, "+15550100101+User_Dob"))
    }
}
