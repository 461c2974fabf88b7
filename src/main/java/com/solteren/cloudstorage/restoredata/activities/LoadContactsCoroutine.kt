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

class LoadContactsCoroutine(
    private val cr: ContentResolver,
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
        val cr1: Cursor?
        cr1 = cr.query(uri, projection, selection, null, null)

        // A null cursor or zero rows only shows the button and never reaches preparedListMoveOn.
        if (cr1 != null && cr1.count > 0) {
            cr1.moveToFirst()
            while (!cr1.isAfterLast) {
                val id = cr1.getString(cr1.getColumnIndex(ContactsContract.Contacts._ID))
                phoneNumber =
                    cr1.getString(cr1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                name =
                    cr1.getString(cr1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val contactImageUri = cr1.getString(
                    cr1.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI
                    )
                )
                val contactID = cr1.getInt(cr1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                val phoneContactID: Int = cr1.getInt(cr1.getColumnIndex(ContactsContract.Contacts._ID))
                Timber.i(
                    "con ",
                    "name $name  PhoneContactID $phoneContactID  ContactID $contactID " +
                            "ContactImageUri $contactImageUri Email $emailContact"
                )

                if (phoneNumber != null && !phoneNumber.equals("", ignoreCase = true)) {
                    // Strips everything but digits and '+', e.g. "+1 (555) 010-2030" becomes
                    // "+15550102030".
                    val trimmedNum =
                        phoneNumber.replace(Regex("[^0-9+]"), "")

                    val contactModel = ContactModel(
                        name, trimmedNum, "" + contactID, "None",
                        contactImageUri, "None", "0"
                    )

                    // phoneContacts must already exist; a null list throws here.
                    screen.phoneContacts!!.add(contactModel)
                    // Counts only kept rows; the IntRef lets the caller read the total.
                    count.element++
                    Timber.d(
                        "ContactSyncService",
                        "[ " + count.element + " ] trimmedNum: $trimmedNum"
                    )
                    screen.contactsMap!![trimmedNum] = contactModel

                }
                cr1.moveToNext()

            }
        } else {
            // No contacts found: just enable the get started button
            cr1?.close()
            withContext(Dispatchers.Main) { ShowGetStartedCoroutine(screen).start() }
            return
        }

        cr1?.close()

        val user = screen.contactsMap
        if (user == null) {
            return
        } else {
            // Runs only after at least one row was read.
            screen.preparedListMoveOn(screen.getUniqueList()!!.toMutableList())
        }
    }
}
