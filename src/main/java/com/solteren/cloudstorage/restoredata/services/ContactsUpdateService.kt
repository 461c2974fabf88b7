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

    /**
     * Redelivery makes the system restart the service with the last intent if the process dies
     * before onHandleIntent returns.
     */
    init {
        setIntentRedelivery(true)
    }

    @SuppressLint("Range")
    private suspend fun LoadContatcs() {

        var contactsNew: ArrayList<ContactModel>?

        val beans = java.util.ArrayList<ContactModel>()
        contactsNew = java.util.ArrayList()

        val hashmap = java.util.LinkedHashMap<String, ContactModel>()
        val frag: ContactsFragment = ContactsFragment()

        val PhoneContent_URI = CommonDataKinds.Phone.CONTENT_URI

        val PhoneProjection = arrayOf(
            CommonDataKinds.Phone.NUMBER,
            CommonDataKinds.Phone.DISPLAY_NAME,
            CommonDataKinds.Phone.PHOTO_URI,
            CommonDataKinds.Phone._ID,
            CommonDataKinds.Phone.CONTACT_ID
        )

        val PhoneSelection = ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER

        var PhoneSelectionArgs: Array<String?>? = null
        val PhoneSortOrder = null

        val PhoneCursor = contentResolver.query(
            PhoneContent_URI,
            PhoneProjection,
            PhoneSelection,
            PhoneSelectionArgs,
            PhoneSortOrder
        )



        // A null or empty cursor leaves the map empty, so the stored contacts are not deleted
        // further down.
        if (PhoneCursor != null && PhoneCursor.count > 0) {
            PhoneCursor.moveToFirst()
            var i = 0
            while (!PhoneCursor.isAfterLast) {
                val id: String = PhoneCursor.getString(PhoneCursor.getColumnIndex(ContactsContract.Contacts._ID))
                var trimmedNum = PhoneCursor.getString(PhoneCursor.getColumnIndex(CommonDataKinds.Phone.NUMBER))
                val name: String? = PhoneCursor.getString(PhoneCursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME))
                val photo = PhoneCursor.getString(PhoneCursor.getColumnIndex(CommonDataKinds.Phone.PHOTO_URI))

                val PhoneContactID = PhoneCursor.getInt(PhoneCursor.getColumnIndex(CommonDataKinds.Phone._ID))
                val ContactID = PhoneCursor.getInt(PhoneCursor.getColumnIndex(CommonDataKinds.Phone.CONTACT_ID))

                Log.d("con ", "name " + name + "  PhoneContactID " + PhoneContactID + "  ContactID " + ContactID)

                // Rows with a null or empty number are skipped and never reach the map.
                if(trimmedNum!= null && !trimmedNum.equals("", true)){

                    // Keeps only digits and '+', e.g. "+1 (555) 010-0199" becomes "+15550100199".
                    val pattern: Pattern = Pattern.compile("[^0-9+]");
                    val matcher: Matcher = pattern.matcher(trimmedNum);
                    trimmedNum = matcher.replaceAll("");
                    val bean_bg = ContactModel(name, trimmedNum, "" + ContactID, "None", photo, "None", "0")
                    beans.add(bean_bg)

                    i++
                    Log.e("ContactSyncService", "[ $i ] trimmedNum: $trimmedNum")

                    // Keyed by the stripped number, so each number is stored once: a later row
                    // with the same number replaces the earlier model but keeps its first position
                    // in the map.
                    hashmap[trimmedNum] = bean_bg


                }

                PhoneCursor.moveToNext()
            }
        }
        PhoneCursor?.close()



        ///remove_Duplicates

        val newBeans: MutableList<ContactModel> = ArrayList<ContactModel>()
        newBeans.addAll(hashmap.values)
        // With no usable numbers the delete below never runs, so existing records survive.
        if (newBeans.size > 0) {
            newBeans.sortBy { s -> s.phone_contact_name.lowercase(Locale.getDefault()) }

            // Keeps the first of any models equal by ContactModel.equals, in sorted order.
            contactsNew = getUniqueData(newBeans as java.util.ArrayList<ContactModel>)

            // Replace the stored contacts with the device list, then notify listeners
            with(BackupHelper) {
                // Delete and insert run in order in the same coroutine, and the broadcast goes out
                // only after both finish.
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
            LoadContatcs()
        }
    }

    /**
     * Linear contains check per item makes this quadratic in the list size; the first occurrence
     * wins and the order is kept.
     */
    private fun getUniqueData(beans: ArrayList<ContactModel>): ArrayList<ContactModel> {
        val contactsNew = java.util.ArrayList<ContactModel>()
        for (bean in beans) {
            if (!contactsNew.contains(bean)) {
                contactsNew.add(bean)
            }
        }
        return contactsNew
    }

    /**
     * Receivers registered with LocalBroadcastManager for "custom-event-name" get "message" =
     * "Added"; the broadcast stays inside the app process.
     */
    fun sendMessage() {
        Log.d("sender", "Broadcasting message")
        val intent = Intent("custom-event-name")
        intent.putExtra("message", "Added")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
