/*
 * Reads phone rows from a content resolver query and fills the splash screen's shared contact
 * collections, then hands a deduplicated list on. run appends each numbered row to phoneContacts,
 * keys it in contactsMap and raises the shared counter. A null or empty query result instead
 * schedules the get started button on the main thread and returns. Otherwise the cursor is closed
 * and getUniqueList's result goes to preparedListMoveOn. phoneContacts and contactsMap must
 * already exist on the screen when any row carries a number, or the non-null assertions throw.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import timber.log.Timber
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.ContactModel

/**
 * count is a Ref.IntRef so the caller sees how many numbered rows were added; emailContact only
 * appears in the log line.
 */
class LoadContactsCoroutine(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val projection: Array<String>,
    private val selection: String,
    private val emailContact: String,
    private val screen: SplashScreen,
    private var count: Ref.IntRef
) {

    /**
     * Keeps only rows with a non-empty number. Each is added to phoneContacts and keyed in contactsMap
     * by its normalized number, so a later row with the same number replaces the earlier map
     * entry.
     */
    suspend fun run() {
        var name: String?
        var phoneNumber: String?
        val cursor: Cursor?
        cursor = resolver.query(uri, projection, selection, null, null)

        if (cursor != null && cursor.count > 0) {
            // The cursor is walked from the first row until it passes the last, with moveToNext at
            // the end of each pass.
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                phoneNumber =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                name =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val contactImageUri = cursor.getString(
                    cursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI
                    )
                )
                val contactID = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                val phoneContactID: Int = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                Timber.i(
                    "con ",
                    "name $name  PhoneContactID $phoneContactID  ContactID $contactID " +
                            "ContactImageUri $contactImageUri Email $emailContact"
                )

                // A null or empty number skips the row entirely, so it is neither counted nor
                // stored.
                if (phoneNumber != null && !phoneNumber.equals("", ignoreCase = true)) {
                    // Keeps only digits and plus signs, e.g. "(02) 1234-567" becomes "021234567".
                    val trimmedNum =
                        phoneNumber.replace(Regex("[^0-9+]"), "")

                    val contactModel = ContactModel(
                        name, trimmedNum, "" + contactID, "None",
                        contactImageUri, "None", "0"
                    )

                    // phoneContacts must already exist; a null list throws here.
                    screen.phoneContacts!!.add(contactModel)
                    // The counter rises once per kept row, including rows whose number repeats an
                    // earlier one, so it can exceed the number of map entries.
                    count.element++
                    Timber.d(
                        "ContactSyncService",
                        "[ " + count.element + " ] trimmedNum: $trimmedNum"
                    )
                    screen.contactsMap!![trimmedNum] = contactModel

                }
                cursor.moveToNext()

            }
        } else {
            // No contacts found: just enable the get started button
            cursor?.close()
            // The button update touches views, so it is switched to the main thread;
            // ShowGetStartedTask then waits three seconds before enabling it.
            withContext(Dispatchers.Main) { ShowGetStartedTask(screen).start() }
            return
        }

        // Reached only after every row has been read; the empty-result branch closes the cursor
        // itself.
        cursor?.close()

        val contactsMap = screen.contactsMap
        if (contactsMap == null) {
            return
        } else {
            // getUniqueList's result is copied into a new mutable list before preparedListMoveOn;
            // a null result throws here.
            screen.preparedListMoveOn(screen.getUniqueList()!!.toMutableList())
        }
    }
}
