/*
 * Checks the dashboard's quick backup and quick restore end to end against a cloud folder on disk,
 * with the account's backup file located through cloudFile. Backup starts from rows inserted
 * straight into Room; its result is read back from the uploaded vCard and the dashboard's
 * counters. Restore starts from a hand-written vCard file and is checked against the phone's
 * contacts provider. The last test covers a signed-out user, who gets the login dialog and changes
 * nothing, and a signed-in user with no cloud file, whose restore card is disabled.
 */
package com.solteren.cloudstorage.restoredata

import android.content.Intent
import android.view.View
import app.backup.BackupHelper
import com.solteren.cloudstorage.restoredata.AppTestSupport.cloudFile
import com.solteren.cloudstorage.restoredata.AppTestSupport.phoneContacts
import com.solteren.cloudstorage.restoredata.AppTestSupport.text
import com.solteren.cloudstorage.restoredata.AppTestSupport.waitWithClock
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import ezvcard.Ezvcard
import kotlinx.coroutines.runBlocking
import models.ContactModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The dashboard's quick backup and quick restore, through the cloud stand-ins. */
@RunWith(RobolectricTestRunner::class)
class QuickBackupRestoreTest {
    /**
     * A getter, so the path is resolved at each use rather than when the test instance is built.
     */
    private val cloudFile get() = cloudFile("ann")

    @Test
    fun quickBackupUploadsTheContactsInRoomAsOneVCard() {
        // seed = null leaves the phone book empty, so only the two rows inserted below are in
        // play.
        AppTestSupport.prepare(seed = null)
        AppTestSupport.signIn("ann@gmail.com", null)
        // Run inside runBlocking so both rows are stored before the dashboard opens.
        runBlocking {
            BackupHelper.getDataBaseObject().phoneContactDao().insertRecord(arrayListOf(
                ContactModel("Alice Carter", "+15550100101", "1", "None", "", "None", "0"),
                ContactModel("Ben Osei", "+15550100102", "2", "None", "", "None", "0")))
        }
        val screen = AppTestSupport.dashboard()

        screen.findViewById<View>(R.id.backup).performClick()
        // The count shows once the upload is done and the delayed step (2 s) has run.
        waitWithClock { text(screen, R.id.tv_tap) == "2 contacts backed up" }

        // Each card is reduced to its formatted name plus its first number, in file order, so the
        // expected list also fixes the order of the upload.
        assertEquals(listOf("Alice Carter +15550100101", "Ben Osei +15550100102"),
            Ezvcard.parse(cloudFile.toPath()).all().map { it.formattedName.value + " " + it.telephoneNumbers[0].text })
        assertEquals("100%", text(screen, R.id.tv_percent))
        assertEquals("2 contacts backed up", text(screen, R.id.tv_tap))
        // Two backed up and zero unsafe: every Room row counts as uploaded.
        assertEquals("2", text(screen, R.id.tv_total_contact_backuped))
        assertEquals("0", text(screen, R.id.unasafe_amount))
    }

    @Test
    fun quickRestoreWritesTheCloudBackupIntoAnEmptyPhone() {
        AppTestSupport.prepare(seed = null)
        AppTestSupport.signIn("ann@gmail.com", null)
        // 51 cards: the inserts are applied in batches of 10 or more operations, then the rest.
        val contacts = (10..60).map { "Contact $it" to "+155501001$it" }
        cloudFile.parentFile!!.mkdirs()
        // Each vCard line ends in CRLF, and the cards are joined with no separator, so the file is
        // one continuous stream of cards.
        cloudFile.writeText(contacts.joinToString("") { (name, number) ->
            "BEGIN:VCARD\r\nVERSION:3.0\r\nN:$name\r\nFN:$name\r\nTEL;TYPE=PHONE,VOICE:$number\r\nEND:VCARD\r\n"
        })
        val screen = AppTestSupport.dashboard()

        screen.findViewById<View>(R.id.restore_disabled).performClick()
        // The timeout is longer than the default, since 51 inserts are written in several batches.
        AppTestSupport.waitFor(30_000) { phoneContacts().size == contacts.size }
        // The count shows last, in the finishing step.
        waitWithClock { text(screen, R.id.tv_total_contact_Count) == "51" }

        // phoneContacts yields "name number" strings; sorting matches the generated order because
        // the fixed-width suffixes sort the same as text and as numbers.
        assertEquals(contacts.map { it.first + " " + it.second }, phoneContacts().sorted())
        assertEquals("100%", text(screen, R.id.tv_percent))
        assertEquals("51 Contacts imported successfully", text(screen, R.id.tv_tap))
        assertEquals("Restore successful", text(screen, R.id.tv_cbup))
        assertEquals("51", text(screen, R.id.tv_total_contact_Count))
    }

    @Test
    fun signedOutUsersGetTheLoginPopUpAndAMissingCloudFileDisablesRestore() {
        AppTestSupport.prepare(seed = null)
        val signedOut = AppTestSupport.dashboard(signedIn = false)
        // Both cards are tried in turn; each must show the login dialog, which is dismissed before
        // the next click.
        for (card in listOf(R.id.backup, R.id.restore_disabled)) {
            signedOut.findViewById<View>(card).performClick()
            AppTestSupport.idle(200)
            assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.log_in_btn_img).isShown)
            ShadowDialog.getLatestDialog().dismiss()
        }
        // After a second of idle time, no file may exist anywhere under the cloud folder and the
        // phone book must still be empty.
        AppTestSupport.idle(1000)
        assertFalse(AppTestSupport.cloudDir.walk().any { it.isFile })
        assertEquals(emptyList<String>(), phoneContacts())

        // Signed in with no backup in the cloud: the cloud check, run when sign-in brings the
        // dashboard back, turns the restore card off.
        AppTestSupport.signIn("ann@gmail.com", null)
        val app = RuntimeEnvironment.getApplication()
        val controller = AppTestSupport.open(DashBoardActivity::class.java, Intent(app, DashBoardActivity::class.java))
        // newIntent redelivers an intent to the dashboard that is already running, which is the
        // path sign-in takes back to it.
        controller.newIntent(Intent(app, DashBoardActivity::class.java))
        AppTestSupport.waitFor { !controller.get().findViewById<View>(R.id.restore_disabled).isEnabled }
        // Also waits until no dialog is left showing once the check has finished.
        AppTestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
    }
}
