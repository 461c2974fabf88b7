/*
 * Reads phone rows from the contacts provider and strips each number down to digits and plus
 * signs. It keeps one contact per cleaned number, sorts the contacts by name, and replaces the
 * phone contact table with the result before sending a local broadcast. The work runs in
 * onHandleIntent on the IntentService worker thread, which blocks until the suspend load returns.
 */
package com.solteren.cloudstorage.restoredata.services

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Intent
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.backup.BackupHelper
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import models.ContactModel

class ContactsUpdateService : IntentService("ContactsUpdateService") {

    init {
        // With redelivery on, an intent whose handling is cut short by the process dying is
        // delivered again, so the load restarts from the beginning.
        setIntentRedelivery(true)
    }

    @SuppressLint("Range")
    private suspend fun loadContacts() {

        var contactsNew: ArrayList<ContactModel>?

        val beans = ArrayList<ContactModel>()
        contactsNew = ArrayList()

        val contactsByNumber = LinkedHashMap<String, ContactModel>()
        val frag: ContactsFragment = ContactsFragment()

        val phoneContentUri = CommonDataKinds.Phone.CONTENT_URI

        val phoneProjection = arrayOf(
            CommonDataKinds.Phone.NUMBER,
            CommonDataKinds.Phone.DISPLAY_NAME,
            CommonDataKinds.Phone.PHOTO_URI,
            CommonDataKinds.Phone._ID,
            CommonDataKinds.Phone.CONTACT_ID
        )

        // The column name alone is the WHERE clause, so a row passes when has_phone_number is
        // non-zero. With no sort order, rows arrive in the provider's order.
        val phoneSelection = CommonDataKinds.Phone.HAS_PHONE_NUMBER

        var phoneSelectionArgs: Array<String?>? = null
        val phoneSortOrder = null

        val phoneCursor = contentResolver.query(
            phoneContentUri,
            phoneProjection,
            phoneSelection,
            phoneSelectionArgs,
            phoneSortOrder
        )



        if (phoneCursor != null && phoneCursor.count > 0) {
            phoneCursor.moveToFirst()
            var i = 0
            while (!phoneCursor.isAfterLast) {
                // Contacts._ID names the same _id column as Phone._ID, so it resolves against this
                // projection.
                val id: String = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts._ID))
                var trimmedNum = phoneCursor.getString(phoneCursor.getColumnIndex(CommonDataKinds.Phone.NUMBER))
                val name: String? = phoneCursor.getString(phoneCursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME))
                val photo = phoneCursor.getString(phoneCursor.getColumnIndex(CommonDataKinds.Phone.PHOTO_URI))

                val phoneContactId = phoneCursor.getInt(phoneCursor.getColumnIndex(CommonDataKinds.Phone._ID))
                val contactId = phoneCursor.getInt(phoneCursor.getColumnIndex(CommonDataKinds.Phone.CONTACT_ID))

                Log.d("con ", "name " + name + "  PhoneContactID " + phoneContactId + "  ContactID " + contactId)

                // Rows with a null or empty number are skipped entirely.
                if(trimmedNum!= null && !trimmedNum.equals("", true)){

                    // Every character other than a digit or a plus sign is removed, so "+1 (555)
                    // 010-2000" becomes "+15550102000".
                    val pattern: Pattern = Pattern.compile("[^0-9+]");
                    val matcher: Matcher = pattern.matcher(trimmedNum);
                    trimmedNum = matcher.replaceAll("");
                    val contact = ContactModel(name, trimmedNum, "" + contactId, "None", photo, "None", "0")
                    beans.add(contact)

                    i++
                    Log.e("ContactSyncService", "[ $i ] trimmedNum: $trimmedNum")

                    // The cleaned number is the key. A later row with the same number replaces the
                    // earlier contact but keeps the key's first position in this insertion-ordered
                    // map. For example, two rows that both clean to +15550102000 leave only the
                    // second row's contact.
                    contactsByNumber[trimmedNum] = contact


                }

                phoneCursor.moveToNext()
            }
        }
        // The cursor is closed even when it had no rows.
        phoneCursor?.close()



        ///remove_Duplicates

        val newBeans = ArrayList<ContactModel>()
        newBeans.addAll(contactsByNumber.values)
        // When no number survived, the stored table is left unchanged and no broadcast is sent.
        if (newBeans.size > 0) {
            // The sort ignores case using the device locale. It is stable, so equal names keep map
            // order.
            newBeans.sortBy { s -> s.phone_contact_name.lowercase(Locale.getDefault()) }

            // A second pass drops models that are equal under ContactModel.equals, keeping the
            // first of each.
            contactsNew = getUniqueData(newBeans)

            // Replace the stored contacts with the device list, then notify listeners
            with(BackupHelper) {
                // Delete, insert and broadcast run in that order on the IO dispatcher, so
                // listeners are told only after the new rows are written.
                withContext(Dispatchers.IO) {
                    dataBaseObject.phoneContactDao().deleteall()
                    dataBaseObject.phoneContactDao().insertRecord(contactsNew!!)
                    sendMessage()
                }
            }

        }


    }


    override fun onHandleIntent(intent: Intent?) {
        // The load runs to its end on the service's worker thread, so intents are handled one at a
        // time and the service stops (or is redelivered) only after the contacts are stored.
        runBlocking {
            loadContacts()
        }
    }

    /**
     * Keeps the first of each group of equal models and preserves input order. Each contains call
     * is a linear scan of the result so far.
     */
    private fun getUniqueData(beans: ArrayList<ContactModel>): ArrayList<ContactModel> {
        val contactsNew = ArrayList<ContactModel>()
        for (bean in beans) {
            if (!contactsNew.contains(bean)) {
                contactsNew.add(bean)
            }
        }
        return contactsNew
    }

    fun sendMessage() {
        Log.d("sender", "Broadcasting message")
        // Sent through LocalBroadcastManager, so only receivers registered in this app for this
        // action get it, with message set to "Added".
        val intent = Intent("custom-event-name")
        intent.putExtra("message", "Added")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
