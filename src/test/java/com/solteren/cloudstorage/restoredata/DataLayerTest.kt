/*
 * Checks the Room DAOs through the database that BackupHelper returns. Phone contacts are inserted
 * in a batch and one at a time, read back sorted by name, counted, renamed by number, and deleted
 * while a copy is added to the deleted-contacts table; the user-info table returns its inserted
 * row. The whole body runs in runBlocking, which keeps every call in order on the test thread.
 */
package com.solteren.cloudstorage.restoredata

import app.backup.BackupHelper
import kotlinx.coroutines.runBlocking
import models.ContactModel
import models.DeletedContact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import models.UserInfoModel

/** The Room data layer the screens rest on, through the database BackupHelper.getDataBaseObject() builds. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private val db = BackupHelper.getDataBaseObject()

    @Test
    fun contactsAreStoredSortedCountedUpdatedAndMovedToTheRecycleBin() = runBlocking {
        val contacts = db.phoneContactDao()
        // Zoe is inserted before Adam so the sorted read proves the ordering; the last field is
        // "1" only for Adam, which is the one row getBackupSyncCounts("1") counts.
        contacts.insertRecord(arrayListOf(
            ContactModel("Zoe", "+15550002", "2", "None", "", "None", "0"),
            ContactModel("Adam", "+15550001", "1", "None", "", "None", "1"),
        ))
        contacts.singleRecord(ContactModel("Bob", "+15550003", "3", "None", "", "None", "0"))

        assertEquals(listOf("Adam", "Bob", "Zoe"), contacts.allNew().map { it.phone_contact_name })
        assertEquals(3, contacts.totalcontacts())
        assertEquals(1, contacts.getBackupSyncCounts("1"))

        // Looks the row up by its old number and replaces both the number and the name, so the old
        // number no longer finds a row.
        contacts.contactUpdate("+15550003", "+15550009", "Bobby")
        assertEquals("Bobby", contacts.getContactName("+15550009")!!.phone_contact_name)
        assertNull(contacts.getContactName("+15550003"))

        // last() of the name-sorted list is Zoe.
        val zoe = contacts.getAll_new().last()
        contacts.contactDelete(zoe.phone_contact_number)
        // Deleting from the contacts table does not fill the deleted table; the test adds the
        // DeletedContact itself.
        db.deletedContactsDao().singleRecord(arrayListOf(DeletedContact(zoe.phone_contact_name,
            zoe.phone_contact_number, zoe.phone_contact_id, "None", "", "None", "0")))
        assertEquals(listOf("Adam", "Bobby"), contacts.getAll_new().map { it.phone_contact_name })
        assertEquals(listOf("+15550002"), db.deletedContactsDao().getAll_new().map { it.phone_contact_number })

        // Deleting by number empties the deleted table again.
        db.deletedContactsDao().contactDelete("+15550002")
        assertEquals(0, db.deletedContactsDao().getAll_new().size)

        db.userInfoDao().Insert(arrayListOf(UserInfoModel(0, "Ann", "+15550001", "ann@example.com", "1", "1")))
        assertEquals("ann@example.com", db.userInfoDao().getUserInformation()!!.email)
    }
}
