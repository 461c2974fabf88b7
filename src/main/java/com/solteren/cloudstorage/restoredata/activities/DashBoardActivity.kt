package com.solteren.cloudstorage.restoredata.activities

import ads.GoogleMobileAdsConsentManager
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ContentProviderOperation
import android.content.Intent
import android.content.IntentFilter
import android.content.OperationApplicationException
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.agrawalsuneet.dotsloader.loaders.TashieLoader
import com.bumptech.glide.Glide
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ContactAdapter
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.solteren.cloudstorage.restoredata.services.ContactsUpdateService
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.l4digital.fastscroll.FastScrollView
import de.hdodenhof.circleimageview.CircleImageView
import he.c1
import app.backup.AppState
import app.backup.BackupHelper
import app.backup.ContactPrefs
import helper.PreferenceHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.LocaleHelper
import model.ContactModel
import receiver.ContactReceiver
import selection.SelectionListener
import sync.ContactSyncListener

class DashBoardActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, SelectionListener, ItemClickCallback
    , ContactSyncListener, MainActivity.MainClickListener, UpdateClickCallback {

    lateinit var LocaleHelper: LocaleHelper
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    private var animation: Animation? = null
    private var b: Boolean = false
    var progress: Dialog? = null
    private lateinit var contactToSave: ArrayList<ContactModel>
    lateinit var preferenceHelper: PreferenceHelper
    private var handler = Handler(Looper.getMainLooper())
    private val hdlr = Handler(Looper.getMainLooper())

    private var mlist = ArrayList<ContactModel>()

    private var header: View? = null
    private var sync: Boolean = false
    private var dialog: Dialog? = null
    lateinit var dots_indicator: TashieLoader
    private var drawerLayout: DrawerLayout? = null


    private var resultLauncher: ActivityResultLauncher<Intent>? = null


    private var fw: FileWriter? = null
    private var vcfFile: File? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager? = null
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)


    private var synUnsyncAdapter: ContactAdapter? = null
    var tv_download_contacts: TextView? = null
    var progressbarpredict: ProgressBar? = null
    private var progressbar: ProgressBar? = null
    private var inner_progress_1: ProgressBar? = null
    private var multiProgress_1: ProgressBar? = null
    var countVcf = 0
    private var userPlan = "0"
    private var message = "Contact Sync Successfully"
    private var message1 = "Contact Unsync Successfully"
    private var BATCH_SIZE = 300
    private var total: Int = 0
    var totalcontacts: Int = 0
    private var isTotalTrue = false
    var vcards: List<ce.b_2>? = null
    private var restore: LinearLayout? = null
    var restore_disabled: LinearLayout? = null
    var tv: TextView? = null
    var tv_total_contact_Count: TextView? = null
    var tv_total_contact_backuped: TextView? = null
    var unasafe_amount: TextView? = null
    var ic_star: ImageView? = null
    private var navIcon: ImageView? = null
    private var navIconCloud: ImageView? = null
    private var marquee: Animation? = null
    private var sidenavigationview: NavigationView? = null
    private var user_dp: CircleImageView? = null
    private var useremail: TextView? = null
    private var username: TextView? = null
    lateinit var myReceiver: ContactReceiver


    private var fileKey = ""
    private var fileKeyuser = ""

    private var contactListView: FastScrollView? = null


    var name: String? = null
    var email: String? = null
    private var phone: String? = null
    var imageUrl: String? = null
    private val mMessageReceiver: BroadcastReceiver


    private var isSyncContact = false


    private var contact: ContactModel? = null

    // Restores the contacts of the VCF backup into the device contacts, applying the inserts in batches.
    @SuppressLint("NewApi")
    suspend fun addContacts() {
        val ops = ArrayList<ContentProviderOperation>()

        try {
            val reader = fe.a_2(BufferedReader(FileReader(vcfFile)), ce.d_2.V2_1)
            reader.d.d = true
            val allContacts = ArrayList<ce.b_2>()
            try {
                while (true) {
                    val vcard = reader.a() ?: break
                    allContacts.add(vcard)
                }
            } finally {
                reader.close()
            }

            // If opening or reading the file throws, vcards keeps whatever it held before this
            // call.
            this.vcards = allContacts

        } catch (e: FileNotFoundException) {
            println("FileNotFoundException Occurred" + e.message)
        } catch (e: IOException) {
            println("IOException Occurred" + e.message)
        }

        // BATCH_SIZE is reloaded on every restore, so the 300 it starts with only matters until
        // this line runs.
        BATCH_SIZE = getBatchSize()

        for (contactCount in 0 until vcards!!.size) {

            addSingleContact(ops, contactCount)

            // Progress is posted on the main thread with the zero-based index of the contact just
            // queued.
            withContext(Dispatchers.Main) { AddContactsProgressJob(contactCount, this@DashBoardActivity) }

            try {
                // Checked after each whole contact, so a batch holds a multiple of three
                // operations. With 300 it is applied after every 100th contact. With 100 it is
                // applied at 102 operations, every 34th contact.
                if (ops.size >= BATCH_SIZE) {
                    Log.e("ops size", ops.size.toString())
                    this.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
                    // Only reached after applyBatch returns. If it throws, ops keeps its
                    // operations and they go into the next attempt.
                    ops.clear()
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            } catch (e: OperationApplicationException) {
                e.printStackTrace()
            }

        }
        // Runs after the loop has gone through every card, before the finish job is posted.
        startService(Intent(this@DashBoardActivity, ContactsUpdateService::class.java))
        j1.a_2.a(this).b(
            mMessageReceiver,
            IntentFilter("custom-event-name")
        )

        withContext(Dispatchers.Main) { AddContactsFinishJob(this@DashBoardActivity) }
    }

    // Adds three operations per contact: the raw contact, its name and its first phone number. The
    // Data rows point back to the raw contact by its position in the same list, so a contact's
    // three operations must always go into one applyBatch call.
    private fun addSingleContact(ops: ArrayList<ContentProviderOperation>, contactCount: Int) {
        // Taken before the raw-contact insert is added, so it is the index that insert gets in
        // ops. This only holds while ops is cleared between contacts, never in the middle of one.
        val contactIndex = ops.size
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )

        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.Data.RAW_CONTACT_ID,
                    contactIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    vcards!!.get(contactCount).b().c
                )
                .build()
        )

        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.Data.RAW_CONTACT_ID,
                    contactIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    (vcards!!.get(contactCount).c()[0] as c1).c
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                )
                .build()
        )
        Log.e(
            "contact name",
            vcards!!.get(contactCount).b().c
        )
        Log.e(
            "contact number",
            (vcards!!.get(contactCount).c()[0] as c1).c
        )
        Log.e("contact count", contactCount.toString())

    }


    private fun clearData() {
        fileKey = ContactPrefs.getPreference(this, resources.getString(R.string.userEmail))
        fileKey = fileKey.replace(" ", "")
        fileKey = fileKey.replace("@gmail.com", "")
        fileKeyuser = fileKey + File.separator + fileKey
        RemoveFile("$fileKeyuser.vcf")
        AppState.setUserProfileSynced(0)
        AppState.setUserRegistered(0)
        AppState.setUserRegisterStatus(0)
        AppState.UserMobileNo = ""
        ContactPrefs.setPreference(this, "Fcm_id", "")
        ContactPrefs.setPreference(this, "userEmail", "0")
        ContactPrefs.setPreference(this, "User_phone", "0")
        ContactPrefs.setPreference(this, "mobilenumber", "0")
        ContactPrefs.setPreference(this, "User_Name", "Profile Name")
        ContactPrefs.setPreference(this, "User_Gender", "Male")
        ContactPrefs.setPreference(this, "User_Email", "0")
        ContactPrefs.setPreference(this, "User_image", "0")
        ContactPrefs.setPreference(this, "switch", "0")

        // Runs after every AppState and preference reset, so it sees the cleared values.
        ApplicationClass.getInstance()!!.SaveSettings()
    }


    private fun createVcfFile() {

        dots_indicator.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_tap).text = "initializing"


        val vcfDirectory = File(filesDir, "backup_contacts")
        // One mkdir is enough here because filesDir already exists.
        if (!vcfDirectory.exists()) vcfDirectory.mkdir()


        vcfFile = File(vcfDirectory, PreferenceHelper.getBackupFileName())
        findViewById<LinearLayout>(R.id.main_layout).visibility = View.GONE
        findViewById<ImageView>(R.id.ic_vaw).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.done_btn).visibility = View.VISIBLE
        Glide.with(this@DashBoardActivity)
            .load(R.raw.vaws)
            .into(findViewById<ImageView>(R.id.ic_vaw))
        val contacts =
            BackupHelper.getDataBaseObject().contactDao().getAll_new()

        // FileWriter truncates the file, so the backup holds only the contacts read in this call.
        // The loop throws if the DAO returns null.
        fw = FileWriter(vcfFile)
        for (i in contacts?.indices!!) {
            // vCard lines end in CRLF. The full name goes into both N and FN, with no split into
            // name parts.
            fw!!.write("BEGIN:VCARD\r\n");
            fw!!.write("VERSION:3.0\r\n");
            fw!!.write("N:${contacts[i]!!.phone_contact_name}\r\n");
            fw!!.write("FN:${contacts[i]!!.phone_contact_name}\r\n");
            fw!!.write("TEL;TYPE=PHONE,VOICE:${contacts[i]!!.phone_contact_number}\r\n");
            fw!!.write("END:VCARD\r\n");

        }

        fw!!.close();
        fetchUserSession(true)

    }

    // Rewrites the backup file: every stored contact except the one with the same number, then the given contact.
    private fun createVcfFile_Sync(contactModel: ContactModel?) {
        val vcfDirectory = File(filesDir, "backup_contacts")
        if (!vcfDirectory.exists()) vcfDirectory.mkdir()

        val backupFile = File(vcfDirectory, PreferenceHelper.getBackupFileName())
        vcfFile = backupFile
        var vcfWriter: FileWriter? = null

        try {
            if (backupFile.exists()) {
                try {

                    val reader = fe.a_2(BufferedReader(FileReader(vcfFile)), ce.d_2.V2_1)
                    reader.d.d = true
                    val allContacts = ArrayList<ce.b_2>()
                    try {
                        while (true) {
                            val vcard = reader.a() ?: break
                            allContacts.add(vcard)
                        }
                    } finally {
                        reader.close()
                    }

                    this.vcards = allContacts

                } catch (e: FileNotFoundException) {
                    println("FileNotFoundException Occurred" + e.message)
                }
            }
            // The file must be fully read before this line, because opening the writer empties it.
            vcfWriter = FileWriter(vcfFile)
            if (vcards != null) {
                for (i in vcards!!.indices) {
                    val phoneNumber =
                        (vcards!!.get(i).c()[0] as c1).c
                    // Numbers are compared as exact strings, so two spellings of the same number
                    // both stay in the file.
                    if (!phoneNumber.equals(contactModel!!.phone_contact_number)) {
                        vcfWriter.write("BEGIN:VCARD\r\n");
                        vcfWriter.write("VERSION:3.0\r\n");
                        vcfWriter.write("N:${vcards!!.get(i).b().c}\r\n");
                        vcfWriter.write("FN:${vcards!!.get(i).b().c}\r\n");
                        vcfWriter.write("TEL;TYPE=PHONE,VOICE:${(vcards!!.get(i).c()[0] as c1).c}\r\n");
                        vcfWriter.write("END:VCARD\r\n");
                    }
                }
                // The given contact is written last, after every stored card whose number differs
                // from it. It therefore appears exactly once in the file.
                vcfWriter.write("BEGIN:VCARD\r\n");
                vcfWriter.write("VERSION:3.0\r\n");
                vcfWriter.write("N:${contactModel!!.phone_contact_name}\r\n");
                vcfWriter.write("FN:${contactModel.phone_contact_name}\r\n");
                vcfWriter.write("TEL;TYPE=PHONE,VOICE:${contactModel.phone_contact_number}\r\n");
                vcfWriter.write("END:VCARD\r\n");

            } else {
                // Reached only when no cards were read, and the file then holds just the given
                // contact.
                vcfWriter = FileWriter(vcfFile)

                vcfWriter.write("BEGIN:VCARD\r\n");
                vcfWriter.write("VERSION:3.0\r\n");
                vcfWriter.write("N:${contactModel!!.phone_contact_name}\r\n");
                vcfWriter.write("FN:${contactModel.phone_contact_name}\r\n");
                vcfWriter.write("TEL;TYPE=PHONE,VOICE:${contactModel.phone_contact_number}\r\n");
                vcfWriter.write("END:VCARD\r\n");
            }

        } catch (e: Exception) {
            // a failed read or write leaves the file as far as it was written
        }
        vcfWriter?.close();
        // The session call only runs for a non-null contact. A null contact throws at the first !!
        // inside the try, after the file has already been emptied.
        if (contactModel != null) {
            fetchUserSession_single(true, contactModel)
        }
    }


    private fun createvcffileNew() {
        findViewById<LinearLayout>(R.id.main_layout).visibility = View.GONE
        findViewById<ImageView>(R.id.ic_vaw).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.done_btn).visibility = View.VISIBLE
        Glide.with(this@DashBoardActivity)
            .load(R.raw.vaws)
            .into(findViewById<ImageView>(R.id.ic_vaw))

        // The status text is set before the file is written. The write runs on the calling thread.
        androidx.viewpager2.adapter.a_2.e(
            this,
            R.string.quick_backup_contacts,
            findViewById<TextView>(R.id.tv_tap)
        )

        val contacts =
            BackupHelper.getDataBaseObject().contactDao().getAll_new()

        // Writes to whatever vcfFile already points at, so vcfFile has to be set before this runs.
        // The earlier content of that file is replaced.
        fw = FileWriter(vcfFile)
        for (i in contacts?.indices!!) {
            fw!!.write("BEGIN:VCARD\r\n");
            fw!!.write("VERSION:3.0\r\n");
            fw!!.write("N:${contacts[i]!!.phone_contact_name}\r\n");
            fw!!.write("FN:${contacts[i]!!.phone_contact_name}\r\n");
            fw!!.write("TEL;TYPE=PHONE,VOICE:${contacts[i]!!.phone_contact_number}\r\n");
            fw!!.write("END:VCARD\r\n");

        }

        fw!!.close();
        fetchUserSession(true)

    }

}
