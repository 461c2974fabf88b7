/*
 * Runs a contact backup dashboard. Stored phone contacts are written as vCard 3.0 text into
 * backup_contacts under filesDir and uploaded to Amplify Storage as "<key>/<key>.vcf", where key
 * is the saved e-mail without spaces and "@gmail.com". The same object is downloaded again and
 * inserted into the device contacts in batched ContentProviderOperation lists. Before a transfer,
 * a Firebase ID token goes to the Cognito client's federated sign-in, and its callback picks
 * upload or download. The fields vcfFile, vcards, fileKey and fileKeyuser carry state between
 * these steps, so vcfFile must be set by createDir or a reader before any method dereferences it.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentProviderOperation
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.OperationApplicationException
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.StrictMode
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.NonNull
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.AppState
import app.backup.BackupHelper
import app.backup.AppUtils
import app.backup.ContactPrefs
import app.backup.GoogleMobileAdsConsentManager
import app.util.ClickDispatcher
import app.util.LocaleHelper
import com.agrawalsuneet.dotsloader.loaders.TashieLoader
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.api.rest.RestResponse
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageDownloadFileResult
import com.amplifyframework.storage.result.StorageListResult
import com.amplifyframework.storage.result.StorageRemoveResult
import com.amplifyframework.storage.result.StorageTransferProgress
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.bumptech.glide.Glide
import com.facebook.login.LoginManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.l4digital.fastscroll.FastScrollView
import com.solteren.cloudstorage.restoredata.ActivityClickListener
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.BackupAdapter
import com.solteren.cloudstorage.restoredata.adapters.ContactAdapter
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.solteren.cloudstorage.restoredata.fragments.CloudFragment
import com.solteren.cloudstorage.restoredata.ironsource.IronSourceAds
import com.solteren.cloudstorage.restoredata.services.ContactsUpdateService
import de.hdodenhof.circleimageview.CircleImageView
import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.io.text.VCardReader
import ezvcard.property.Email
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import com.google.android.play.core.tasks.Task as RateResult
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ContactSyncListener
import model.ContactEntry
import models.ContactModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import receiver.SyncEvent
import receivers.ContactReceiver
import selection.SelectionListener
import toast.ToastHelper

/**
 * The activity implements navigation, click, selection, sync, main-screen and update callbacks as
 * overrides near the end of the class. Three of them are empty, because the dashboard's views each
 * get their own listener objects and companion statics route those clicks back into private
 * members.
 */
@Suppress("DEPRECATION")
@SuppressLint("StaticFieldLeak")
class DashBoardActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, SelectionListener, ItemClickCallback
    , ContactSyncListener, MainActivity.MainClickListener, UpdateClickCallback {


    // Holds the LocaleHelper object. It is used only to call setLanguage with the
    // "selectedLanguage" preference, whose default is "0", in onCreate and again in onResume.
    lateinit var localeHelper: LocaleHelper
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    // True when the current sycContact call restores a contact into the phone rather than changing
    // the cloud backup. onFileExistsResult also sets it once a backup is found in storage.
    private var restoreToPhone: Boolean = false
    var progress: Dialog? = null
    // Contacts ticked in a list. selectContact adds to it and removeContact removes from it, in
    // step with the shared counter CloudFragment.countt.
    private lateinit var contactToSave: ArrayList<ContactModel>
    // Recreated in both onCreate and onResume, only to read the "selectedLanguage" preference.
    lateinit var preferenceHelper: ContactPrefs


    // The navigation drawer header. onCreate fetches it, and filldata fetches it again if it is
    // still null before loading the profile picture into it.
    private var header: View? = null
    private var sync: Boolean = false
    private var drawerLayout: DrawerLayout? = null


    // Writer for the full backups made by createVcfFile and createVcfFileFromDialog. Each opens it
    // over vcfFile, which truncates the file, and closes it before the upload route starts.
    private var backupWriter: FileWriter? = null
    // The local backup file, backup_contacts/<ContactPrefs backup file name> under filesDir.
    // createDir and every reader reassign it. Many methods dereference it with !!, so one of those
    // setters must have run first, as the createDir calls in onCreate and onResume ensure.
    private var vcfFile: File? = null
    // Lateinit, assigned in onCreate. onRateAppTask reads it through the activity parameter, so
    // that method must not run before onCreate.
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    // Lets the companion's onInitializeAdsClick request its banner only once per activity
    // instance; getAndSet flips it on the first call.
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)


    // The large circular progress bar of the backup and restore card. Its drawable is swapped
    // among circular, drawable_done and circular_new as the card moves between working, done and
    // success states.
    var progressbarpredict: ProgressBar? = null
    // Row progress bar handed over by sycContact. dismissProgressDialog and hideUploadProgress
    // hide it again, together with multiProgress_1.
    private var inner_progress_1: ProgressBar? = null
    private var multiProgress_1: ProgressBar? = null
    // Number of cards in the backup. It is filled by readVcfCount and by onResume from
    // readVCFFile. The unsynced counters compare it with totalcontacts.
    var countVcf = 0
    // Read from the "userPlan" preference in onResume, only for registered users.
    private var userPlan = "0"
    // Toast text shown when a contact is added to the backup. unsyncMessage is the text shown when
    // a contact is removed from it.
    private var syncMessage = "Contact Sync Successfully"
    private var unsyncMessage = "Contact Unsync Successfully"
    // Row count of the stored contact database. Queries launched in onCreate and onResume refresh
    // it off the main thread, so it reads 0 until the first query returns.
    var totalcontacts: Int = 0
    // Set by sycContact. When false, onContactUploaded treats the upload as clearing a row of the
    // unsynced list.
    private var isTotalTrue = false
    private var restore: LinearLayout? = null
    // The restore button whose look and enabled state follow the storage listing and upload
    // results. restore is the other restore view, the one wired to SwitchingClickListener.
    var restore_disabled: LinearLayout? = null
    // Percentage text beside progressbarpredict. It also carries the failure texts "restore
    // failed" and "Contacts Uploading Failed".
    var tv_percent: TextView? = null
    // Counter views: stored contacts, cards in the backup, and unsynced contacts (unasafe_amount).
    // The sync and unsync list dialogs open only when their counter text is not "0".
    var tv_total_contact_Count: TextView? = null
    var tv_total_contact_backuped: TextView? = null
    var unasafe_amount: TextView? = null
    // Icon of the row last passed to sycContact. onContactUploaded swaps it to the cloud or
    // restore image, and the progress-hiding methods make it visible again.
    private var navIcon: ImageView? = null
    private var navIconCloud: ImageView? = null
    // Marquee animation loaded in onCreate.
    private var marquee: Animation? = null
    // The side_navigation view. Its header holds all drawer rows, so the rows are found through
    // getHeaderView(0) instead of findViewById on the activity.
    private var sidenavigationview: NavigationView? = null
    private var user_dp: CircleImageView? = null
    private var useremail: TextView? = null
    private var username: TextView? = null
    // A new ContactReceiver is created in each onResume and registered for connectivity changes.
    // onPause unregisters that same instance, so each registration is paired with one removal.
    lateinit var myReceiver: ContactReceiver
    // Cleared when the user confirms account deletion in logoutDialog.
    var refreshTokenExpired = false


    // Shown or hidden by applyConstraints, opposite to the nodata layout.
    private var contactListView: FastScrollView? = null


    // Profile values read from preferences. "0" is the value that means not set, and onCreate and
    // filldata check for it before showing anything.
    var email: String? = null
    private var phone: String? = null
    var imageUrl: String? = null


    // Set by sycContact. True means the contact is removed from the backup, and onContactUploaded
    // then answers with the unsync message.
    private var isSyncContact = false


    // Contact waiting for the contacts permission. When the code-30 result arrives with isBusy
    // true, onRequestPermissionsResult restores it with addContactToPhone.
    private var contact: ContactModel? = null

    // Restores the contacts of the VCF backup into the device contacts, applying the inserts in batches.
    @SuppressLint("NewApi")
    suspend fun addContacts() {
        // Operations build up across contacts and are applied whenever their count reaches
        // batchSize. Each contact adds three, and the size check comes after a whole contact is
        // added, so every batch holds complete contacts.
        val ops = ArrayList<ContentProviderOperation>()

        try {
            // All cards are read before any insert, so a parse failure inserts nothing. V2_1 is
            // only the version the reader assumes until a card's VERSION line; the files written
            // in this activity declare 3.0.
            val reader = VCardReader(BufferedReader(FileReader(vcfFile)), VCardVersion.V2_1)
            // Caret decoding turns RFC 6868 escapes in parameter values, such as ^n and ^', back
            // into newlines and double quotes.
            reader.isCaretDecodingEnabled = true
            val allContacts = ArrayList<VCard>()
            try {
                while (true) {
                    // readNext returns null at the end of the stream, which ends the loop.
                    val vcard = reader.readNext() ?: break
                    allContacts.add(vcard)
                }
            } finally {
                // The finally block closes the reader and its file even when a card fails to
                // parse.
                reader.close()
            }

            // Reached only when the whole file was read; a failure ends the restore below.
            this.vcards = allContacts

        } catch (e: FileNotFoundException) {
            println("FileNotFoundException Occurred" + e.message)
            // A backup that can't be read restores nothing: the restore fails as a failed
            // download does, rather than going on with no cards or an earlier file's.
            withContext(Dispatchers.Main) { onDownloadFailure() }
            return
        } catch (e: IOException) {
            println("IOException Occurred" + e.message)
            withContext(Dispatchers.Main) { onDownloadFailure() }
            return
        }

        // batchSize is reloaded on every restore, so the 300 it starts with only matters until
        // this line runs.
        batchSize = getBatchSize()

        // Example: 120 cards give a batchSize of 30. A batch is then applied after every 10th
        // contact (30 operations), which makes 12 batches and leaves nothing for the tail apply
        // after the loop.
        for (contactCount in 0 until vcards!!.size) {

            // Adds the raw contact, name and phone operations for card number contactCount.
            addSingleContact(ops, contactCount)

            // Progress views may only be changed on the main thread, so the job runs there once
            // per contact. The insert loop waits for each switch to finish.
            withContext(Dispatchers.Main) { AddContactsProgressJob(contactCount, this@DashBoardActivity).run() }

            try {
                // Because the check follows the whole contact, a contact's three operations always
                // land in one applyBatch call, and their back reference stays valid.
                if (ops.size >= batchSize) {
                    Log.e("ops size", ops.size.toString())
                    this.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
                    ops.clear()
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            } catch (e: OperationApplicationException) {
                e.printStackTrace()
            }

        }
        // The operations of the contacts after the last full batch.
        if (ops.isNotEmpty()) this.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        // The service is started only after the last batch has been applied.
        startService(Intent(this@DashBoardActivity, ContactsUpdateService::class.java))
        // From here on, mMessageReceiver answers "custom-event-name" broadcasts until onPause or
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver,
            IntentFilter("custom-event-name")
        )

        // AddContactsFinishJob runs on the main thread as the last step of the restore.
        withContext(Dispatchers.Main) { AddContactsFinishJob(this@DashBoardActivity).run() }
    }

    // Appends three inserts for one card: a raw contact with null account type and name, then a
    // name row and a mobile phone row. contactIndex is the raw contact's position in ops, and
    // withValueBackReference gives both data rows the id that insert produces, so all three must
    // be in the same applyBatch call. Each card needs a formatted name and at least one telephone
    // number; only the first number is kept.
    private fun addSingleContact(ops: ArrayList<ContentProviderOperation>, contactCount: Int) {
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
                    vcards!!.get(contactCount).formattedName.value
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
                    vcards!!.get(contactCount).telephoneNumbers[0].text
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                )
                .build()
        )
        // The name, number and index of every restored card go to the error log.
        Log.e(
            "contact name",
            vcards!!.get(contactCount).formattedName.value
        )
        Log.e(
            "contact number",
            vcards!!.get(contactCount).telephoneNumbers[0].text
        )
        Log.e("contact count", contactCount.toString())

    }


    private fun clearData() {
        fileKey = ContactPrefs.getPreference(this, resources.getString(R.string.userEmail))
        fileKey = fileKey.replace(" ", "")
        fileKey = fileKey.replace("@gmail.com", "")
        fileKeyuser = fileKey + File.separator + fileKey
        // Removal runs asynchronously. Its outcome is only logged, by the companion's
        // RemoveFile_success or RemoveFile_failure.
        RemoveFile("$fileKeyuser.vcf")
        AppState.userProfileSynced=0
        AppState.userRegistered=0
        AppState.userRegisterStatus=0
        AppState.UserMobileNo = ""
        // "0" is the sentinel the dashboard reads as not set, as in the name, e-mail and image
        // checks in onCreate.
        ContactPrefs.setPreference(this, "Fcm_id", "")
        ContactPrefs.setPreference(this, "userEmail", "0")
        ContactPrefs.setPreference(this, "User_phone", "0")
        ContactPrefs.setPreference(this, "mobilenumber", "0")
        ContactPrefs.setPreference(this, "User_Name", "Profile Name")
        ContactPrefs.setPreference(this, "User_Gender", "Male")
        ContactPrefs.setPreference(this, "User_Email", "0")
        ContactPrefs.setPreference(this, "User_image", "0")
        ContactPrefs.setPreference(this, "switch", "0")

        ApplicationClass.instance!!.SaveSettings()
    }


    // Makes a full backup after a quick-backup tap or a granted permission. It switches the card
    // to its working state, writes every stored contact as a vCard 3.0 entry, then starts the
    // token and sign-in route with upload true. N and FN both carry the stored name, and TEL
    // carries the stored number. It runs on the calling thread, and an IOException from opening
    // the file goes to the caller, which onQuickBackupClick catches.
    private fun createVcfFile() {

        dots_indicator.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_tap).text = "initializing"


        // The directory is made first, so FileWriter can create the file inside it.
        val vcfDirectory = File(filesDir, "backup_contacts")
        if (!vcfDirectory.exists()) vcfDirectory.mkdir()


        vcfFile = File(vcfDirectory, ContactPrefs.backupFileName)
        findViewById<LinearLayout>(R.id.main_layout).visibility = View.GONE
        findViewById<ImageView>(R.id.ic_vaw).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.done_btn).visibility = View.VISIBLE
        Glide.with(this@DashBoardActivity)
            .load(R.raw.vaws)
            .into(findViewById<ImageView>(R.id.ic_vaw))
        // getAll_new must return a list, because indices!! below throws on null.
        val contacts =
            BackupHelper.getDataBaseObject().phoneContactDao().getAll_new()

        // FileWriter without append truncates the file, so it ends up holding exactly the contacts
        // stored now.
        backupWriter = FileWriter(vcfFile)
        for (i in contacts?.indices!!) {
            backupWriter!!.write("BEGIN:VCARD\r\n");
            backupWriter!!.write("VERSION:3.0\r\n");
            backupWriter!!.write("N:${contacts[i]!!.phone_contact_name}\r\n");
            backupWriter!!.write("FN:${contacts[i]!!.phone_contact_name}\r\n");
            backupWriter!!.write("TEL;TYPE=PHONE,VOICE:${contacts[i]!!.phone_contact_number}\r\n");
            backupWriter!!.write("END:VCARD\r\n");

        }

        backupWriter!!.close();
        // fetchUserSession(true) leads to sendTokenForTransfer(true). The upload happens only
        // after a Firebase user exists and federated sign-in reports back.
        fetchUserSession(true)

    }

    // Rewrites the backup file: every stored contact except the one with the same number, then the given contact.
    private fun createVcfFile_Sync(contactModel: ContactModel?) {
        // This is the same file the other methods use. The cards read here also replace the shared
        // vcards.
        val vcfDirectory = File(filesDir, "backup_contacts")
        if (!vcfDirectory.exists()) vcfDirectory.mkdir()

        val backupFile = File(vcfDirectory, ContactPrefs.backupFileName)
        vcfFile = backupFile
        var vcfWriter: FileWriter? = null

        try {
            // With no local file nothing is read.
            if (backupFile.exists()) {
                try {

                    val reader = VCardReader(BufferedReader(FileReader(vcfFile)), VCardVersion.V2_1)
                    reader.isCaretDecodingEnabled = true
                    val allContacts = ArrayList<VCard>()
                    try {
                        while (true) {
                            val vcard = reader.readNext() ?: break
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
            // The writer opens, and truncates, only after the cards are in memory, since reading
            // and writing share one file.
            vcfWriter = FileWriter(vcfFile)
            if (vcards != null) {
                // Example: cards A 111 and B 222 with contactModel B' 222. A is rewritten, B is
                // skipped, and B' is appended last, so an edited contact replaces its old card.
                for (i in vcards!!.indices) {
                    val phoneNumber =
                        vcards!!.get(i).telephoneNumbers[0].text
                    // The match is on the exact number text. A card whose first number is written
                    // differently, for instance with spaces, is kept beside the new card.
                    if (!phoneNumber.equals(contactModel!!.phone_contact_number)) {
                        vcfWriter.write("BEGIN:VCARD\r\n");
                        vcfWriter.write("VERSION:3.0\r\n");
                        vcfWriter.write("N:${vcards!!.get(i).formattedName.value}\r\n");
                        vcfWriter.write("FN:${vcards!!.get(i).formattedName.value}\r\n");
                        vcfWriter.write("TEL;TYPE=PHONE,VOICE:${vcards!!.get(i).telephoneNumbers[0].text}\r\n");
                        vcfWriter.write("END:VCARD\r\n");
                    }
                }
                vcfWriter.write("BEGIN:VCARD\r\n");
                vcfWriter.write("VERSION:3.0\r\n");
                vcfWriter.write("N:${contactModel!!.phone_contact_name}\r\n");
                vcfWriter.write("FN:${contactModel.phone_contact_name}\r\n");
                vcfWriter.write("TEL;TYPE=PHONE,VOICE:${contactModel.phone_contact_number}\r\n");
                vcfWriter.write("END:VCARD\r\n");

            } else {
                // When no cards have been read, only the given contact is written.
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
        // An upload starts only when a contact was given. fetchUserSessionForContact checks the
        // Amplify session before uploading.
        if (contactModel != null) {
            fetchUserSessionForContact(true, contactModel)
        }
    }


    // backupDialog's route to a full backup. It writes to vcfFile as backupDialog's createDir left
    // it and starts the upload route as createVcfFile does. It labels the card
    // quick_backup_contacts and leaves the dots loader as it was.
    private fun createVcfFileFromDialog() {
        findViewById<LinearLayout>(R.id.main_layout).visibility = View.GONE
        findViewById<ImageView>(R.id.ic_vaw).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.done_btn).visibility = View.VISIBLE
        Glide.with(this@DashBoardActivity)
            .load(R.raw.vaws)
            .into(findViewById<ImageView>(R.id.ic_vaw))

        findViewById<TextView>(R.id.tv_tap).text = getString(R.string.quick_backup_contacts)

        val contacts =
            BackupHelper.getDataBaseObject().phoneContactDao().getAll_new()

        // vcfFile must be set here. backupDialog calls createDir just before this method for that
        // reason.
        backupWriter = FileWriter(vcfFile)
        for (i in contacts?.indices!!) {
            backupWriter!!.write("BEGIN:VCARD\r\n");
            backupWriter!!.write("VERSION:3.0\r\n");
            backupWriter!!.write("N:${contacts[i]!!.phone_contact_name}\r\n");
            backupWriter!!.write("FN:${contacts[i]!!.phone_contact_name}\r\n");
            backupWriter!!.write("TEL;TYPE=PHONE,VOICE:${contacts[i]!!.phone_contact_number}\r\n");
            backupWriter!!.write("END:VCARD\r\n");

        }

        backupWriter!!.close();
        fetchUserSession(true)

    }


    // Dots loader shown while a backup or restore is working. It is assigned in onCreate, so any
    // method that touches it must run after that.
    lateinit var dots_indicator: TashieLoader

    // Each read asks FirebaseAuth for the current user, which is null when nobody is signed in;
    // the token senders then do nothing.
    private val firebaseUser: FirebaseUser? get() = FirebaseAuth.getInstance().currentUser


    // Restores from the cloud. createDir resets vcfFile, the card switches to a disabled working
    // state, and "<key>/<key>.vcf" is downloaded over the local backup file. On success,
    // addContacts inserts the cards on an IO coroutine, or contacts permission is requested with
    // code 31, whose result also starts addContacts. A failure goes to onDownloadFailure on the
    // main thread. NewApi covers setProgress(int, boolean), which the platform added in API 24.
    @SuppressLint("NewApi")
    fun downloadFile(){
        createDir()

        findViewById<TextView>(R.id.tv_tap).text = getString(R.string.quick_restore_data)
        findViewById<TextView>(R.id.tv_cbup).text = getString(R.string.contact_restore)

        findViewById<LinearLayout>(R.id.main_layout).visibility=View.GONE
        dots_indicator.visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ic_vaw).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.done_btn).visibility = View.VISIBLE
        Glide.with(this).load(R.raw.vaws).into(findViewById<ImageView>(R.id.ic_vaw))
        progressbarpredict!!.progressDrawable = ContextCompat.getDrawable(this, R.drawable.circular)
        findViewById<ImageView>(R.id.blue_tick).visibility=View.GONE
        findViewById<LinearLayout>(R.id.done_btn).isEnabled = false
        findViewById<LinearLayout>(R.id.done_btn).background = ContextCompat.getDrawable(this, R.drawable.restore_disable)
        findViewById<TextView>(R.id.next_tv).setTextColor(ContextCompat.getColor(this, R.color.hintcolor))

        // Default options download straight into the given file.
        val options = StorageDownloadFileOptions.defaultInstance()

        // Small random starting progress shown while the download begins
        val startProgress = Random().nextInt(10) + 1

        progressbarpredict!!.setProgress(startProgress, true)

        tv_percent?.text = (startProgress.toString() + "%")

        ApplicationClass.instance!!.ReadSettings()

        fileKey= AppUtils.getPreference(this, resources.getString(R.string.userEmail)).replace(" ","").replace("@gmail.com","")
        fileKeyuser=fileKey+File.separator+fileKey
        Amplify.Storage.downloadFile(fileKeyuser + ".vcf",
            vcfFile!!,
            options,
            { progress -> onDownloadProgress(progress) },
            { it: StorageDownloadFileResult ->
                // The counter shows the contacts of the downloaded file; the callback comes off the
                // main thread, so the views are changed on it.
                readVcfCount(this)
                runOnUiThread {
                try {
                    // With no cards counted, the counter keeps its earlier text.
                    if (countVcf > 0) {
                        tv_total_contact_backuped!!.text = countVcf.toString()
                        findViewById<ImageView>(R.id.alert_sync).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.alert_sync).animation = animation
                    }

                } catch (e: Exception) {
                    e.message
                }
                }


                // Permission is checked in the callback, so the file is already on disk when a
                // later code-31 grant starts addContacts.
                if (hasContactsPermissions()) {
                    // This callback comes off the main thread, so the view is changed on it.
                    runOnUiThread { tv_download_contacts.visibility = View.GONE }
                    // The lifecycle scope cancels the restore at its next main-thread switch if
                    // the activity is destroyed.
                    lifecycle.coroutineScope.launch(Dispatchers.IO) {
                        addContacts()
                    }

                } else
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                        31
                    )
            }) { error ->
            Log.e("MyAmplifyApp", "Download Failure", error)
            runOnUiThread { onDownloadFailure() }
        }
    }

    private fun onDownloadProgress(progress: StorageTransferProgress) {
        // Each progress event only sets the status text, on the main thread since the transfer
        // reports off it. The transferred byte counts are not shown.
        runOnUiThread { findViewById<TextView>(R.id.tv_tap).text = getString(R.string.importing) }
    }

    // Returns the card to idle with "restore failed" in the percent text. It then checks the local
    // backup: a missing or empty file makes backupDialog(false) write a new one from the stored
    // contacts and upload it, while a file with content is left as it is.
    private fun onDownloadFailure() {

        tv_percent?.text = "restore failed"
        findViewById<LinearLayout>(R.id.main_layout).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ic_vaw).visibility = View.GONE
        findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tap).text = getString(R.string.please_tap_to_backup_for_contacts)
        AnimatedProgress.setProgress0(progressbarpredict!!)
        findViewById<LinearLayout>(R.id.main_layout).visibility=View.VISIBLE
        val file = File(this.filesDir, "backup_contacts")
        if (!file.exists()) {
            file.mkdir()
        }
         vcfFile = File(file, ContactPrefs.backupFileName)
        // length() is 0 both for an empty file and for a file that doesn't exist, so both cases
        // lead to backupDialog.
        if(vcfFile!!.exists() && vcfFile!!.length() >= 1) {

        } else {
            backupDialog(false)
        }

    }

    /**
     * A non-empty listing means a backup exists in storage, so contacts are loaded and
     * restoreToPhone is set.
     * An empty listing disables the restore button.
     */
    private fun onFileExistsResult(it: StorageListResult) {

        // Any item under the prefix counts, so at least one object listed under "<key>/<key>" is
        // needed for restore to be offered.
        if (it.items.size > 0) {
            // refreshBackupCounts moves to IO only for the file read, so it can start on Main and
            // change views after the read.
            lifecycleScope.launch(Dispatchers.Main) {

               refreshBackupCounts()
            }
            runOnUiThread {

                    restoreToPhone = true

            }
            Log.e("MyAmplifyApp", "Successfully checked file: " + it.items.size)
        } else {
            Log.e("MyAmplifyApp", "Successfully checked file: " + it.items.size)

            runOnUiThread {
                disableRestoreButton()

            }

        }
    }

    /**
     * With a backup in storage: the local VCF is counted off the main thread, then the counters
     * are refreshed and the restore control is made active.
     */
    private suspend fun refreshBackupCounts() {
        withContext(Dispatchers.IO) { readVcfCount(this@DashBoardActivity) }
        refreshContactCounts(this)
        styleRestoreButton(this)
    }
    // Greys out and disables restore_disabled when storage holds no backup, and dismisses the
    // progress dialog that fileExists showed. disableRestoreAndExpire, onFileListFailure and the
    // else branch of applyUploadResult repeat these steps, so a change to the disabled look must
    // be made in all of them.
    private fun disableRestoreButton() {
        restore_disabled!!.setBackgroundResource(R.drawable.restore_disable)
        findViewById<TextView>(R.id._restore).setTextColor(Color.GRAY)
        DrawableCompat.setTint(
            findViewById<ImageView>(R.id.image_restore).drawable,
            ContextCompat.getColor(this, R.color.header_color)
        )
        restore_disabled!!.isEnabled = false
        restore_disabled!!.isClickable=false

         if(progress!=null && progress!!.isShowing) {
             progress!!.dismiss()
        }


    }
    // The same greyed-out state, followed by the session-expired dialog, whose button can send the
    // token again.
    private fun disableRestoreAndExpire() {
        restore_disabled!!.setBackgroundResource(R.drawable.restore_disable)
        findViewById<TextView>(R.id._restore).setTextColor(Color.GRAY)
        DrawableCompat.setTint(
            findViewById<ImageView>(R.id.image_restore).drawable,
            ContextCompat.getColor(this, R.color.header_color)
        )
        restore_disabled!!.isEnabled = false
        restore_disabled!!.isClickable=false

        this.sessionExpired(this)
    }
    // A listing failure is treated as an expired session: restore is disabled, the progress dialog
    // dismissed and the session-expired dialog shown. fileExists calls it on the UI thread for
    // both the error callback and a thrown StorageException.
    private fun onFileListFailure(error: StorageException) {
        restore_disabled!!.setBackgroundResource(R.drawable.restore_disable)
        findViewById<TextView>(R.id._restore).setTextColor(Color.GRAY)
        DrawableCompat.setTint(
            findViewById<ImageView>(R.id.image_restore).drawable,
            ContextCompat.getColor(this, R.color.header_color)
        )
        restore_disabled!!.isEnabled = false
        restore_disabled!!.isClickable=false
         if(progress!=null && progress!!.isShowing) {
             progress!!.dismiss()
        }
        Log.e("MyAmplifyApp", "List failure", error)
        this.sessionExpired(this)

    }

    // Shown in place of any registered-only action. The dialog has a shaking line image and a GIF,
    // and its sign-in image gets a DialogAndActivityClickListener built from the dialog and this
    // activity.
    private fun loginPop() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.login_popup)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()
        val anim: ImageView = dialog.findViewById(R.id.lines_iv)
        val signIn: ImageView = dialog.findViewById(R.id.log_in_btn_img)
        val gif: ImageView = dialog.findViewById(R.id.gif_img_iv)
        signIn.setOnClickListener(
            DialogAndActivityClickListener(
                dialog,
                this
            )
        )
        val animation = AnimationUtils.loadAnimation(this, R.anim.shakeanimation)
        anim.animation = animation
        Glide.with(this).load(R.drawable.new_login_gif).into(gif)
    }

    // The auto-backup interval, in minutes, kept with the other preferences.
    private fun setConfigBackupingTime_mins(context: Context, mins: Int) {
        AppUtils.setPreference(context, "backupingTime_mins", mins.toString())
    }

    // Account deletion behind the drawer's logout row. After confirmation: the cloud backup is
    // removed, the auto-backup interval goes back to 60 minutes, MyService is stopped, the session
    // flags and profile preferences are reset, and Google sign-in is signed out. SplashScreen then
    // opens with a deletion toast.
    private fun logoutDialog() {
        val alertDialog: Dialog = AppUtils.progressDialog(this)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.logout_dialog, null)
        val dialogBuilder =
            AlertDialog.Builder(this).setView(dialogView)
                .setCancelable(true)
        val logout_cancel_btn = dialogView.findViewById<ImageView>(R.id.logout_cancel_btn)
        val logout_btn = dialogView.findViewById<Button>(R.id.logout_btn)
        val logout_cancel = dialogView.findViewById<Button>(R.id.logout_cancel)
        val confirmDialog: AlertDialog = dialogBuilder.create()
        val confirmWindow = confirmDialog.window
        confirmWindow!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        confirmDialog.show()
        logout_cancel_btn.setOnClickListener {
            confirmDialog.hide()
        }
        logout_btn.setOnClickListener {
            refreshTokenExpired = false
            confirmDialog.hide()
            alertDialog.show()
            // The click already runs on the main thread, where runOnUiThread runs its block at
            // once, so the progress dialog is dismissed in the same click that showed it.
            runOnUiThread {
                alertDialog.dismiss()
                // CoroutineScope(Dispatchers.IO) is not tied to the activity, so the preference
                // write and stopService carry on after the activity finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    setConfigBackupingTime_mins(this@DashBoardActivity.applicationContext, 60)
                    this@DashBoardActivity.stopService(Intent(this@DashBoardActivity,
                    MyService::class.java))
                }
                val userKey: String
                // This check must run before userRegisterStatus is reset below. A registered
                // user's object is "key/key.vcf"; otherwise the key alone plus ".vcf" is removed.
                if (AppState.userRegisterStatus == 1) {
                    fileKey= AppUtils.getPreference(this@DashBoardActivity, resources.getString(R.string.userEmail)).replace(" ","").replace("@gmail.com","")
                    userKey=fileKey+File.separator+fileKey
                } else {
                    userKey= AppUtils.getPreference(this@DashBoardActivity, resources.getString(R.string.userEmail)).replace(" ","").replace("@gmail.com","")
                }
                fileKeyuser=userKey
                RemoveFile("$fileKeyuser.vcf")
                AppState.userProfileSynced=0
                AppState.userRegistered=0
                AppState.userRegisterStatus=0
                // "islogin" set to "0" keeps onCreate from opening AppLocker on the next start.
                ContactPrefs.setPreference(this@DashBoardActivity, "islogin", "0")
                AppState.UserMobileNo = ""
                AppUtils.setPreference(this@DashBoardActivity, "Fcm_id", "")
                AppUtils.setPreference(this@DashBoardActivity, "User_phone", "0")
                AppUtils.setPreference(this@DashBoardActivity, "mobilenumber", "0")
                AppUtils.setPreference(this@DashBoardActivity, "User_Name", "Profile Name")
                AppUtils.setPreference(this@DashBoardActivity, "User_Gender", "Male")
                AppUtils.setPreference(this@DashBoardActivity, "userEmail", "0")
                AppUtils.setPreference(this@DashBoardActivity, "User_image", "0")
                AppUtils.setPreference(this@DashBoardActivity, "switch", "0")
                ApplicationClass.instance!!.SaveSettings()
                AppUtils.ClearSharadResources(this@DashBoardActivity)

                    // Google sign-out is tried for every account type. A failure is only logged,
                    // and the flow continues to the splash screen.
                    try {
                        val googleSignInOptions =
                            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
                        GoogleSignIn.getClient(
                            this@DashBoardActivity,
                            googleSignInOptions
                        ).signOut()
                        AppUtils.setPreference(this@DashBoardActivity, "is_login_with_google", "0")

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                // open_next_activity gets the destination class and this activity twice, as target
                // context and as caller.
                ContactPrefs.open_next_activity(this@DashBoardActivity, SplashScreen::class.java, this@DashBoardActivity)
                ToastHelper.create(this@DashBoardActivity,"Account deleted successfully!").show()


            }


        }
        logout_cancel.setOnClickListener {
            confirmDialog.hide()
        }
    }

    /**
     * The other three drawer rows lose their highlight and the rate-us row gets the layout
     * background. Then the rate prompt is shown.
     */
    private fun onRateUsClick(
        profileRow: ConstraintLayout,
        deletedContactsRow: ConstraintLayout,
        historyRow: ConstraintLayout,
        rateUsRow: ConstraintLayout,
        view: View
    ) {
        profileRow.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        deletedContactsRow.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        historyRow.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        rateUsRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        drawerLayout!!.closeDrawer(GravityCompat.START)
        showRateApp()

    }


    // Cards of the backup file as last parsed. addContacts, createVcfFile_Sync, readVCFFile,
    // getContactList, getupdatedList and createVcfFileWithout each overwrite it. When their read
    // fails the earlier list stays, and readVCFFile and getupdatedList then return its size.
    var vcards: List<VCard>? = null


    // The saved e-mail with spaces and "@gmail.com" removed. Every transfer recomputes it before
    // use; fileKeyuser is "<fileKey>/<fileKey>".
    private var fileKey = ""

    // Highlights the deleted-contacts row and clears five others, then closes the drawer and opens
    // DeletedContactACtivity.
    private fun onDeletedContactsClick(
        deletedContactsRow: ConstraintLayout, profileRow: ConstraintLayout, historyRow: ConstraintLayout,
        rateUsRow: ConstraintLayout, privacyPolicyRow: ConstraintLayout, settingsRow: ConstraintLayout
    ) {
        deletedContactsRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        profileRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        historyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        rateUsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        privacyPolicyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        settingsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        deletedContactsRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        drawerLayout!!.closeDrawer(GravityCompat.START)
        startActivity(Intent(this, DeletedContactACtivity::class.java))
    }

    // Opens the account-deletion dialog first, then highlights the logout row, clears the others
    // and closes the drawer.
    private fun onLogoutClick(
        logoutRow: ConstraintLayout, profileRow: ConstraintLayout, historyRow: ConstraintLayout,
        privacyPolicyRow: ConstraintLayout, rateUsRow: ConstraintLayout, deletedContactsRow: ConstraintLayout
    ) {
        logoutDialog()
        logoutRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        profileRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        historyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        privacyPolicyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        rateUsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        deletedContactsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.closeDrawer(GravityCompat.START)
    }

    // The drawer close icon's route: the drawer is closed and every row passed in loses its
    // highlight.
    private fun onCloseDrawerClick(
        profileRow: ConstraintLayout, deletedContactsRow: ConstraintLayout, historyRow: ConstraintLayout,
        privacyPolicyRow: ConstraintLayout, rateUsRow: ConstraintLayout, logoutRow: ConstraintLayout
    ) {
        drawerLayout!!.closeDrawer(GravityCompat.START)
        profileRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        deletedContactsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        historyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        privacyPolicyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        rateUsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        logoutRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.closeDrawer(GravityCompat.START)
    }

    // Unregistered users get the login pop. Registered users without any of the three
    // subscriptions see an interstitial first: adsManager's when one is loaded, otherwise
    // IronSource's, whose completion opens MainActivity. Subscribers go straight to MainActivity.
    private fun onAdvanceContactsClick() {
        if (AppState.userRegisterStatus == 1) {
            val bundle = Bundle()
            bundle.putString("advance_contacts_button_clicks", "Advance Contact Button")
            firebaseAnalytics?.logEvent("advance_contacts_button", bundle)
            if (!ApplicationClass.isPurchased("contactbackup_monthly02")
                && !ApplicationClass.isPurchased("contactbackup_sixmonth")
                && !ApplicationClass.isPurchased("contactbackup_yearly")
            ) {
                // No active subscription: show an interstitial before continuing
                val message: String
                if (ApplicationClass.instance!!.adsManager.mInterstitialAd != null) {
                    // OpenMainOnAd wraps this activity as the ad callback; the trailing true is
                    // passed through to showInterstitial.
                    ApplicationClass.instance!!.adsManager.showInterstitial(this, OpenMainOnAd(this), true)
                    message = "interstitial ad Loaded"
                } else {
                    IronSourceAds.showInterstitialAd(1, IronSourceAds.AdCompletionListener { openMainScreen() })
                    message = "IronSourceAds interstitial Ad is showing"
                }
                Log.e("Ads", message)
            } else {
                ContactPrefs.open_next_activity_new(this, MainActivity::class.java, this)
            }
        } else {
            loginPop()
        }
    }

    /**
     * The history row ends highlighted and the other six rows end transparent.
     */
    private fun onHistoryClick(
        historyRow: ConstraintLayout, deletedContactsRow: ConstraintLayout, profileRow: ConstraintLayout,
        privacyPolicyRow: ConstraintLayout, settingsRow: ConstraintLayout, rateUsRow: ConstraintLayout,
        logoutRow: ConstraintLayout
    ) {
        historyRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        deletedContactsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        profileRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        privacyPolicyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        settingsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        rateUsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        historyRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        deletedContactsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        profileRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        privacyPolicyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        settingsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        rateUsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        logoutRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.closeDrawer(GravityCompat.START)
        ContactPrefs.open_next_activity(this, History::class.java, this)
    }

    // Quick backup needs the permissions from checkPermissionForBackup, a registered user and a
    // nonzero totalcontacts. totalcontacts comes from the queries started in onCreate and
    // onResume, so until they return it is 0 and the toast appears instead of a backup.
    private fun onQuickBackupClick() {
        val bundle = Bundle()
        bundle.putString("quick_backup_button_clicks", "Quick Backup Button")
        firebaseAnalytics?.logEvent("quick_backup_button", bundle)
        if (checkPermissionForBackup()) {
            try {
                if (AppState.userRegisterStatus == 1) {
                    val string = resources.getString(R.string.userEmail)
                    fileKey = AppUtils.getPreference(this, string).replace(" ", "").replace("@gmail.com", "")
                    fileKeyuser = fileKey + File.separator + fileKey
                    if (totalcontacts > 0) {
                        createVcfFile()
                    } else {
                        ToastHelper.create(this, "No contacts found for backup").show()
                    }
                } else {
                    loginPop()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            // Without permission the request goes out. On API 31 and up its result, code 30,
            // starts createVcfFile.
            requestPermission()
        }
    }

    // Profile row: needs registration. It highlights the row, clears five others, closes the
    // drawer and opens EditContact; the logout row is cleared only after that activity is started.
    private fun onProfileClick(
        profileRow: ConstraintLayout, deletedContactsRow: ConstraintLayout, historyRow: ConstraintLayout,
        privacyPolicyRow: ConstraintLayout, settingsRow: ConstraintLayout, rateUsRow: ConstraintLayout,
        logoutRow: ConstraintLayout
    ) {
        if (AppState.userRegisterStatus == 0) {
            loginPop()
        } else {
            profileRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
            deletedContactsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            historyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            privacyPolicyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            settingsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            rateUsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            drawerLayout!!.closeDrawer(GravityCompat.START)
            ContactPrefs.open_next_activity_new(this, EditContact::class.java, this)
            profileRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
            logoutRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        }
    }

    // The switch-account row, bound to layout_darkmode in onCreate. It shows the switch dialog,
    // highlights this row and clears the other seven.
    private fun onSwitchAccountClick(
        switchAccountRow: ConstraintLayout, profileRow: ConstraintLayout, deletedContactsRow: ConstraintLayout,
        historyRow: ConstraintLayout, rateUsRow: ConstraintLayout, logoutRow: ConstraintLayout,
        privacyPolicyRow: ConstraintLayout, settingsRow: ConstraintLayout
    ) {
        switchAccountDialog()
        switchAccountRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        profileRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        deletedContactsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        historyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        rateUsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        logoutRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        privacyPolicyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        settingsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.closeDrawer(GravityCompat.START)
    }

    // Opens PrivacyPolicy, then highlights this row and clears the six others before closing the
    // drawer.
    private fun onPrivacyPolicyClick(
        privacyPolicyRow: ConstraintLayout, profileRow: ConstraintLayout, deletedContactsRow: ConstraintLayout,
        historyRow: ConstraintLayout, rateUsRow: ConstraintLayout, logoutRow: ConstraintLayout,
        settingsRow: ConstraintLayout
    ) {
        ContactPrefs.open_next_activity_new(this, PrivacyPolicy::class.java, this)
        privacyPolicyRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        profileRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        deletedContactsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        historyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        rateUsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        logoutRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        settingsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.closeDrawer(GravityCompat.START)
    }

    // Opens Settings, then highlights this row, clears five others and closes the drawer.
    private fun onSettingsClick(
        settingsRow: ConstraintLayout, profileRow: ConstraintLayout, deletedContactsRow: ConstraintLayout,
        historyRow: ConstraintLayout, rateUsRow: ConstraintLayout, logoutRow: ConstraintLayout
    ) {
        ContactPrefs.open_next_activity_new(this, Settings::class.java, this)
        settingsRow.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        profileRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        deletedContactsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        historyRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        rateUsRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        logoutRow.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.closeDrawer(GravityCompat.START)
    }

    // Counts the cards in the backup. It points vcfFile at the backup file, parses the file into
    // vcards and returns the size. A missing or unreadable file is logged, and the size of
    // whatever vcards held before is returned, 0 only if it was never filled. Example: a file with
    // three BEGIN/END blocks returns 3.
    fun readVCFFile(): Int {
        val fileDir = filesDir
        var fileout = File(fileDir, "backup_contacts")
        if (!fileout.exists()) {
            fileout.mkdir()
        }

        fileout = File(fileout, ContactPrefs.getBackupFileName())
        vcfFile = fileout
        try {
            val version = VCardVersion.V2_1
            val vcfilePath = vcfFile!!.path
            val reader = VCardReader(
                BufferedReader(
                    FileReader(
                        vcfilePath
                    )
                ), version
            )
            reader.setCaretDecodingEnabled(true)
            // use closes the reader after the sequence is collected, even when a card throws.
            reader.use { vcardReader ->
                val voCardList = generateSequence { vcardReader.readNext() }.toList()

                vcards = voCardList


                voCardList
            }
        } catch (e: FileNotFoundException) {
            println("FileNotFoundException Occurred" + e.message)
        } catch (e: IOException) {
            println("IOException Occurred" + e.message)
        }
        return vcards?.size ?: 0
    }

    // Only a backup with at least one card is offered for opening; readVCFFile also sets vcfFile.
    private fun createVcfFileForShare() {
        val file = if (readVCFFile() > 0) vcfFile else null

        if (file != null) {
            showBackPopUp(file)
        }

    }

    // Asks before opening the backup in a vCard viewer. The button with id logout_btn runs the
    // dialog listener with mode 0 and then openBackup. rating_btn only runs the listener with mode
    // 2.
    private fun showBackPopUp(file: File) {
        var view = LayoutInflater.from(this).inflate(R.layout.backup_popup, null)
        var builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        var logout_btn = view.findViewById<Button>(R.id.logout_btn)
        var rating_btn : Button= view.findViewById<Button>(R.id.rating_btn)
        var dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        logout_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View){
                DialogClickListener(dialog, 0).onClick(v)
                openBackup(file)
            }
        })
        rating_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View){
                DialogClickListener(dialog, 2).onClick(v)
            }
        })

    }

    // Opens the backup with ACTION_VIEW and the MIME type the platform maps to "vcf". If a handler
    // in "com.android.contacts" has a class name containing "ImportVCardActivity", the intent is
    // pinned to that package; other handlers are passed over. Any exception from the lookup or
    // from startActivity is swallowed, so a failure shows nothing.
    private fun openBackup(file: File){
        try {
            val ext: String = "vcf"
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.fromFile(file)
            intent.setDataAndType(uri, type)

            try {
                val pm = packageManager
                if (pm != null) {
                    val resolveInfos = pm.queryIntentActivities(intent, 0)
                    var info: ResolveInfo
                    var activity: ActivityInfo?
                    var packageName: String?
                    var className: String?
                    val it: Iterator<ResolveInfo> = resolveInfos.iterator()
                    while (it.hasNext()) {
                        info = it.next()
                        activity = info.activityInfo
                        // An entry without activity info can't name a package, so it is skipped.
                        if (activity == null) continue
                        packageName = activity.packageName
                        className = activity.name
                        if (packageName != null && packageName == "com.android.contacts") {
                            if (className == null || !className.contains("ImportVCardActivity")) {
                                // A contacts-app entry that isn't the import screen is passed
                                // over, and the search goes on.
                                continue
                            }
                            intent.setPackage(packageName)
                            break
                        }
                    }
                }
            } catch (e: Exception) {
            }
            startActivity(intent)
        } catch (e: Exception) {

        }
    }

    // API 31 and up check the two contacts permissions, older releases the two external-storage
    // permissions. Both of the pair must be granted for true.
    private fun checkPermissionForBackup(): Boolean {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED)
        } else {
            (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED)
        }
    }

    // Mirrors checkPermissionForBackup: contacts permissions with code 30 on API 31 and up,
    // storage permissions through Dexter below that. The Dexter listener does nothing with the
    // report, so a grant there doesn't start a backup; the user has to tap again.
    private fun requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                PERMISSION_REQUEST_CODE
            )
        } else {
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        // continuePermissionRequest lets the system dialog appear without a
                        // rationale screen first.
                        token.continuePermissionRequest()
                    }
                })
                .onSameThread()
                .check()
        }
    }

    /**
     * The record cleaner is made before the dialog is shown so the delayed callback can use it.
     */
    private fun logoutDialogAmplify() {
        var view = LayoutInflater.from(this).inflate(R.layout.logout_dialog, null)
        var builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        var logout_btn = view.findViewById<Button>(R.id.logout_btn)
        var cancel_btn = view.findViewById<Button>(R.id.cancel_btn)
        val mainViewModel = ClearDatabaseCoroutine()
        var dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        logout_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View){
                DialogClickListener(dialog, 0).onClick(v)
                AppState.showLoader(this@DashBoardActivity)
                Amplify.Auth.signOut({ }, { onAuthError(it) })

                Handler(Looper.getMainLooper()).postDelayed({
                    mainViewModel.deleteAllRecords()
                    this@DashBoardActivity.cacheDir.deleteRecursively()
                    Handler(Looper.getMainLooper()).postDelayed({
                        startActivity(Intent(this@DashBoardActivity, SplashScreen::class.java))
                        AppState.dismissLoader()
                    },1000)
                },3000)

            }
        })
        cancel_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogClickListener(dialog, 1).onClick(v)
            }
        })

    }

    /**
     * Mirrors logoutDialogAmplify but uses a single 3000 ms delay. It also flags
     * the landing page with "from_switch_account" = true so it can tell a switch from a logout.
     */
    private fun switchAccountDialogAmplify() {
        var view = LayoutInflater.from(this).inflate(R.layout.switch_account_dialog, null)
        var builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        var logout_btn = view.findViewById<Button>(R.id.logout_btn)
        var cancel_btn = view.findViewById<Button>(R.id.cancel_btn)
        var dialog = builder.create()
        val mainViewModel = ClearDatabaseCoroutine()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        logout_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?){
                DialogClickListener(dialog, 0).onClick(v)
                AppState.showLoader(this@DashBoardActivity)
                Amplify.Auth.signOut({ }, { onAuthError(it) })

                Handler(Looper.getMainLooper()).postDelayed({
                    mainViewModel.deleteAllRecords()
                    this@DashBoardActivity.cacheDir.deleteRecursively()
                    startActivity(Intent(this@DashBoardActivity, SplashScreen::class.java).apply {
                        putExtra("from_switch_account", true)
                    })
                    AppState.dismissLoader()
                },3000)


            }
        })
        cancel_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogClickListener(dialog, 1).onClick(v)
            }
        })

    }

    private fun showPrivacyOptionsForm() {
        // Show the privacy options form and refresh the menu if privacy options are required
        UserMessagingPlatform.showPrivacyOptionsForm(this) { formError ->
            if (formError != null) {
                Toast.makeText(this, formError.message, Toast.LENGTH_SHORT).show()
            }
            if (googleMobileAdsConsentManager.consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                invalidateOptionsMenu()
            }
        }
    }

    // Shown when a quick restore finds no local backup, or when a listing fails through
    // onFileListFailureOops. Its backup button makes and uploads a fresh backup through
    // backupFromOopsDialog.
    private fun oopsDialog() {
        var view = LayoutInflater.from(this).inflate(R.layout.oops_dialog, null)
        var builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        val oopscancelbtn = view.findViewById<ImageView>(R.id.oops_cancel_btn)
        val backup = view.findViewById<Button>(R.id.oops_backup)
        var dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        oopscancelbtn.setOnClickListener { dialog.dismiss() }

        backup.setOnClickListener(View.OnClickListener { v -> backupFromOopsDialog(dialog, v) })

    }

    // Not cancelable, so only the two buttons close it. OK also finishes the activity.
    private fun showBackPressDialogue() {
        var exitDialog = LayoutInflater.from(this).inflate(R.layout.backpressdialog, null)
        var builder = AlertDialog.Builder(this)
        builder.setView(exitDialog)
        builder.setCancelable(false)
        val btnCancel = exitDialog.findViewById<Button>(R.id.btn_cancel)
        val btnOk = exitDialog.findViewById<Button>(R.id.btn_ok)
        var dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnOk.setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }


    // Shared by totalDialog and unsyncDialog, so the last one shown wins. The dismiss helpers and
    // onContactUploaded use dialog!!, so one of those dialogs must have been built before they
    // run.
    private var dialog: Dialog? = null
    // Adapter of the open total or unsynced list. onContactUploaded removes a synced row from it
    // and reads its item count.
    private var synUnsyncAdapter: ContactAdapter? = null
    // Storage path "<fileKey>/<fileKey>" without an extension; ".vcf" is appended at each upload,
    // download and removal.
    private var fileKeyuser = ""


    // Not cancelable. Its okay button gets a DashBoardDialogClickListener with the dialog and this
    // activity. onLoginPopConfirm shows it.
    private fun showPermissionDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.emailpermissiondialog, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(false)

        val okayBtn = mDialogView.findViewById<Button>(R.id.okay_btn)
        val mAlertDialog = mBuilder.create()
        val window = mAlertDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.show()
        okayBtn.setOnClickListener(DashBoardDialogClickListener(mAlertDialog, this))
    }

    // finishAffinity closes this task's activities, then exitProcess(0) ends the process, so
    // nothing after it runs.
    private fun onBackPressDialogConfirm(activity: DashBoardActivity, dialog: AlertDialog, v: View) {
        ActivityCompat.finishAffinity(activity)
        dialog.dismiss()
        exitProcess(0)
    }

    // Play in-app review. When the request succeeds the flow is launched, and on completion a
    // toast and a "thanks_for_rating" event come before exitProcess(0). A failed request opens the
    // store page instead. The completion fires whether or not the user left a review.
    private fun onRateAppTask(
        activity: DashBoardActivity,
        manager: ReviewManager,
        task: Task<ReviewInfo?>
    ) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(activity, reviewInfo!!)
            flow.addOnCompleteListener {
                ToastHelper.create(activity, activity.getString(R.string.have_good_day)).show()
                activity.firebaseAnalytics.logEvent("thanks_for_rating", null)
                exitProcess(0)
            }
        } else {
            this.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        }
    }

    // Thank-you dialog, shown for the "stat3" extra and the stat preferences. It is not
    // cancelable, so only next_btn_thanks, wired to ClickDispatcher with mode 1, closes it.
    private fun successfulDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.thank_you)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()
        val next_btn_thanks: Button =
            dialog.findViewById<Button>(R.id.next_btn_thanks)
        val successful_gif_img = dialog.findViewById<ImageView>(R.id.successful_gif_img)
        Glide.with(this).load(R.drawable.successful_gif).into(successful_gif_img)

        next_btn_thanks.setOnClickListener(
            ClickDispatcher(
                1,
                dialog
            )
        )
    }

    // Confirmation for switching account. Continue goes to the dialog overload of
    // onSwitchAccountClick; the close icon and the cancel button get their own listeners.
    private fun switchAccountDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.switch_dialog, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(true)
        val switch_cancel_btn: ImageView = mDialogView.findViewById<ImageView>(R.id.switch_cancel_btn)
        val btnContinue: Button = mDialogView.findViewById<Button>(R.id.switch_account)
        val btnCancel: Button = mDialogView.findViewById<Button>(R.id.switch_cancel)
        val mAlertDialog = mBuilder.create()
        val window = mAlertDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.show()
        switch_cancel_btn.setOnClickListener(ProfileClickListener(2, mAlertDialog))
        btnContinue.setOnClickListener { onSwitchAccountClick(mAlertDialog, this, it) }
        btnCancel.setOnClickListener(DialogClickListener(mAlertDialog, 1))
    }

    // Clears the account, then picks the sign-in screen by SIM or network country. "us" opens
    // Signin. Any other value, including null, clears again, signs out of Google or Facebook
    // according to "is_login_with_google", and opens Signin_new.
    private fun onSwitchAccountClick(
        mAlertDialog: AlertDialog,
        activity: DashBoardActivity,
        view: View?
    ) {
        mAlertDialog.dismiss()
        activity.clearData()
        // String?.equals with ignoreCase accepts null and returns false, so an unknown country
        // takes the else branch.
        val intent = if (activity.getUserCountry(activity).equals("us", ignoreCase = true)) {
            Intent(activity, Signin::class.java)
        } else {
            activity.clearData()
            if (AppUtils.getPreference(
                    activity,
                    "is_login_with_google"
                ) == "1"
            ) {
                val googleSignInOptions =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .build()
                val googleSignInClients = GoogleSignIn.getClient(activity, googleSignInOptions)
                googleSignInClients.signOut()
            } else {
                LoginManager.getInstance().logOut()
            }
            Intent(activity, Signin_new::class.java)
        }
        activity.startActivity(intent)
    }

    // Lists the cards of the backup file, sorted by name. getContactList also sets the alert_sync
    // icon. ContactAdapter gets true as its fourth argument here, false in totalDialog.
    private fun syncDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.custom_sync_dialog, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(true)
        val mAlertDialog = mBuilder.create()
        val iv_closedialog1 = mDialogView.findViewById<ImageView>(R.id.iv_closedialog1)
        val layoutManager = LinearLayoutManager(this)
        val btn_proceed_dialog = mDialogView.findViewById<Button>(R.id.btn_quick_restore_dialog)
        val recyclerView = mDialogView.findViewById<RecyclerView>(R.id.list)
        recyclerView!!.layoutManager = layoutManager
        val contactAdapter = ContactAdapter(this, sortList(getContactList()), this, true)
        mDialogView.findViewById<RecyclerView>(R.id.list).adapter = contactAdapter
        val window = mAlertDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.show()
        iv_closedialog1!!.setOnClickListener(DialogClickHandler(mAlertDialog, 0))
        btn_proceed_dialog.setOnClickListener(DashBoardDialogListener(mAlertDialog, this))
    }
    // Lists every stored contact, sorted by name. If the DAO result can't be cast to ArrayList the
    // list stays empty. The dialog and adapter go into the shared dialog and synUnsyncAdapter
    // fields, replacing any unsynced dialog held there.
    private fun totalDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.custom_total_contacts_dialog, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(true)
        val iv_closedialog = mDialogView!!.findViewById<ImageView>(R.id.iv_closedialog2)
        val btn_quick_backup_dialog = mDialogView.findViewById<Button>(R.id.btn_quick_backup_dialog)
        dialog = mBuilder.create()
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val recyclerView = mDialogView.findViewById<RecyclerView>(R.id.rv_total_contact)
        val layoutManager = LinearLayoutManager(this)
        var list = ArrayList<ContactModel>()
        try {
            list =
                BackupHelper.getDataBaseObject().phoneContactDao().getAll_new() as ArrayList<ContactModel>
        } catch (e: Exception) {
        }
        synUnsyncAdapter = ContactAdapter(this, sortList(list), this, false, true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = synUnsyncAdapter
        dialog!!.show()
        iv_closedialog!!.setOnClickListener(DashBoardClickHandler(this, 1))
        btn_quick_backup_dialog.setOnClickListener(DashBoardMultiClickHandler(this, 2))
    }

    // Lists stored contacts missing from the backup file, compared by name and number in
    // getUnsyncContact. It is held in the shared dialog field, so the unsync dismiss helpers and
    // onContactUploaded close this one.
    private fun unsyncDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.custom_unsync_dialog, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(true)
        val iv_closedialog = mDialogView!!.findViewById<ImageView>(R.id.iv_closedialog3)
        val btn_proceed_dialog1 =
            mDialogView.findViewById<Button>(R.id.btn_quick_backup_dialog)
        dialog = mBuilder.create()
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val recyclerView = mDialogView.findViewById<RecyclerView>(R.id.unsync_list)
        val layoutManager = LinearLayoutManager(this)
        synUnsyncAdapter = ContactAdapter(
            this, getUnsyncContact(getContactList()), this
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = synUnsyncAdapter
        dialog!!.show()
        iv_closedialog!!.setOnClickListener(DashBoardPairClickHandler(this, 1))
        btn_proceed_dialog1.setOnClickListener(
            DashBoardPermissionOrBackupClickHandler(this, 1))

    }


    // Shows a preparing state with a random starting progress, then uploads the VCF file.
    @SuppressLint("NewApi")
    suspend fun uploadFile() {
        // createDir sets vcfFile, so the upload below has a file to send.
        createDir()
        // nextInt(21) yields 0 to 20, so the bar starts between 30 and 50 percent.
        val rand = Random().nextInt(21) + 30
        // All view changes are made in one main-thread block, since the suspend function may be
        // running on another dispatcher.
        withContext(Dispatchers.Main) {
            tv_total_contact_backuped!!.text = "0"
            findViewById<ImageView>(R.id.blue_tick).visibility = View.GONE
            findViewById<LinearLayout>(R.id.done_btn).setEnabled(false)
            findViewById<LinearLayout>(R.id.done_btn).background = ContextCompat.getDrawable(this@DashBoardActivity,R.drawable.restore_disable)
            findViewById<TextView>(R.id.next_tv).setTextColor(ContextCompat.getColor(this@DashBoardActivity, R.color.hintcolor))
            findViewById<TextView>(R.id.tv_tap).text = resources.getString(R.string.preparing)
            findViewById<TextView>(R.id.tv_cbup).text = resources.getString(R.string.backup_contacts)
            progressbarpredict!!.progress = rand
            progressbarpredict!!.progressDrawable =
                ContextCompat.getDrawable(this@DashBoardActivity,R.drawable.circular)
            if (tv_percent != null) {
                tv_percent!!.text = "$rand%"
            }
            // This text replaces the preparing text set a few lines up.
            findViewById<TextView>(R.id.tv_tap).text = resources.getString(R.string.quick_backup_contacts)
        }
        ApplicationClass.instance!!.ReadSettings()
        // For unregistered users, fileKeyuser keeps the value left by an earlier transfer.
        if (AppState.userRegisterStatus == 1) {
            fileKey =
                AppUtils.getPreference(this, resources.getString(R.string.userEmail))
                    .replace(" ", "").replace("@gmail.com", "")
            fileKeyuser = fileKey + File.separator + fileKey
        }

            // Both callbacks arrive off the main thread, so every view change in them goes through
            // runOnUiThread.
            Amplify.Storage.uploadFile(
                "$fileKeyuser.vcf",
                vcfFile!!, StorageUploadFileOptions.defaultInstance(),
                { result ->
                    runOnUiThread {
                        Log.i("MyAmplifyApp", "Successfully uploaded: " + result.key)
                        findViewById<TextView>(R.id.tv_tap).text = resources.getString(R.string.preparing)
                        // Replaces the text set on the line before in the same block, so only
                        // R.string.str is seen.
                        findViewById<TextView>(R.id.tv_tap).text = resources.getString(R.string.str)
                    }
                    runOnUiThread {
                        progressbarpredict!!.progress = 100
                        progressbarpredict!!.progressDrawable =
                            ContextCompat.getDrawable(this@DashBoardActivity, R.drawable.drawable_done)
                        if (tv_percent != null) {
                            tv_percent!!.text = "100%"
                        }

                        findViewById<LinearLayout>(R.id.done_btn).setEnabled(true)
                        findViewById<LinearLayout>(R.id.done_btn).background = ContextCompat.getDrawable(this@DashBoardActivity,R.drawable.unsync)
                        findViewById<TextView>(R.id.next_tv).setTextColor(resources.getColor(R.color.black))
                        // The backed-up counter shows the DAO's getBackupSyncCounts("1") result,
                        // and backup_contacts_valss the row count. If either query throws, the
                        // counter falls back to the full number of stored contacts.
                        try {
                            if (tv_total_contact_backuped != null) {
                                tv_total_contact_backuped!!.text =
                                    BackupHelper.getDataBaseObject()
                                        .phoneContactDao().getBackupSyncCounts("1")
                                        .toString()
                                findViewById<TextView>(R.id.backup_contacts_valss).text = BackupHelper.getDataBaseObject().phoneContactDao().getCount().toString()
                            }
                        } catch (e: Exception) {
                            var count = 0
                            try {
                                count =
                                    BackupHelper.getDataBaseObject().phoneContactDao()
                                        .getAll_new().size
                            } catch (e: Exception) {
                            }
                            if (tv_total_contact_backuped != null) {
                                if (count == 0) {
                                    tv_total_contact_backuped!!.text = "0"
                                } else {
                                    tv_total_contact_backuped!!.text = count.toString()
                                }
                            }
                        }
                    }
                    // The bar already stands at 100 here; the success route marks the contacts
                    // as backed up and shows the result.
                    onUploadSuccess(Ref.IntRef().apply { element = 100 }, result)
                },
                { error ->
                    Log.e("MyAmplifyApp", "Upload failed", error)
                }
            )
    }


    // Final stage of a finished upload, reached through the companion's onUploadFinished. The blue
    // tick appears. If the local file exists, the auto-backup database's sync flag is cleared and
    // a BACKUP_CONTACT entry inserted off the main thread, and restore is enabled. Otherwise
    // restore is greyed out and a new backup starts through backupDialog. The card then shows its
    // success state, and the counters are recomputed from countVcf and totalcontacts.
    @SuppressLint("SetTextI18n")
    private fun applyUploadResult(result: StorageUploadFileResult, activity: DashBoardActivity) {
        Log.i("MyAmplifyApp", "Successfully downloaded: ${result.key}")
        activity.findViewById<ImageView>(R.id.blue_tick).visibility = View.VISIBLE

        activity.dots_indicator.visibility = View.GONE

        activity.findViewById<TextView>(R.id.tv_tap).text =
            activity.resources.getString(R.string.please_tap_to_backup_for_contacts)
        if (activity.vcfFile!!.exists()) {
            // Runs on IO in the activity's lifecycle scope, so the database work doesn't hold up
            // the view changes below.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val autoBackupDbHandler = AutoBackupDbHandler(activity)
                try {
                    autoBackupDbHandler.deleteSyncFlag()
                    autoBackupDbHandler.insertVCF(Include.BACKUP_CONTACT)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The handler is closed in the catch, that is, only when one of its two calls
                    // throws.
                    autoBackupDbHandler.close()
                }
            }
            activity.restore_disabled!!.setBackgroundResource(R.drawable.round_corner_new_restore)
            activity.findViewById<TextView>(R.id._restore)
                .setTextColor(ContextCompat.getColor(activity, R.color.main_color))
            DrawableCompat.setTint(
                activity.findViewById<ImageView>(R.id.image_restore).drawable,
                ContextCompat.getColor(activity, R.color.main_color)
            )
            activity.restore_disabled!!.isEnabled = true
            activity.restore_disabled!!.isClickable = true
        } else {
            activity.restore_disabled!!.setBackgroundResource(R.drawable.restore_disable)
            activity.findViewById<TextView>(R.id._restore).setTextColor(Color.GRAY)
            DrawableCompat.setTint(
                activity.findViewById<ImageView>(R.id.image_restore).drawable,
                ContextCompat.getColor(activity, R.color.header_color)
            )
           activity.backupDialog(false)

        }

        // The tick was made visible at the top and nothing in between hides it, so this block
        // always runs.
        if (activity.findViewById<ImageView>(R.id.blue_tick).visibility == View.VISIBLE) {
            activity.progressbarpredict!!.progressDrawable = ContextCompat.getDrawable(activity, R.drawable.circular_new)
            val drawable: Drawable = activity.progressbarpredict!!.progressDrawable
            // progressTintList exists from API 21. Older releases get the white through a colour
            // filter on the drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.progressbarpredict!!.progressTintList = ColorStateList.valueOf(
                    Color.WHITE)
            } else {
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                activity.progressbarpredict!!.progressDrawable = drawable
            }
            // Setting 98 and then 100 leaves the bar at 100.
            activity.progressbarpredict!!.progress = 98
            activity.progressbarpredict!!.progress = 100
            activity.findViewById<ImageView>(R.id.ic_vaw).visibility = View.INVISIBLE

            // getUnsyncContact builds a new list, so clear() empties only that copy. The call's
            // lasting effect is the alert_unsync icon update.
            activity.getUnsyncContact(activity.getContactList()).clear()
            activity.dots_indicator.visibility = View.GONE


            activity.findViewById<TextView>(R.id.tv_tap).text =
                activity.countVcf.toString() + " " + activity.resources.getString(R.string.syncstr)
            activity.findViewById<TextView>(R.id.tv_cbup)
                .setText(R.string.backup_success)

            activity.findViewById<LinearLayout>(R.id.done_btn).background = ContextCompat.getDrawable(activity, R.drawable.round_corner_new)
            activity.findViewById<TextView>(R.id.next_tv).setTextColor(
                ContextCompat.getColor(activity, R.color.white))


            try {
                if (activity.countVcf > 0) {
                    activity.tv_total_contact_backuped!!.text = activity.countVcf.toString()
                    activity.findViewById<ImageView>(R.id.alert_sync).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.alert_sync).animation = activity.animation
                } else {
                    activity.findViewById<ImageView>(R.id.alert_sync).visibility = View.GONE
                }
                val totalcontacts = activity.totalcontacts
                // Example: totalcontacts 120 and countVcf 100 give "20", so the alert icon blinks
                // and unasafe_amount shows 20. With 100 and 100 the difference is "0", so the else
                // branch shows 0 and stops the icon.
                if (totalcontacts > 0 && (totalcontacts - activity.countVcf).toString() != "0") {
                    if (activity.totalcontacts > 0 && activity.totalcontacts > activity.countVcf) {
                        activity.unasafe_amount!!.text = (activity.totalcontacts - activity.countVcf).toString()
                    } else {
                        activity.unasafe_amount!!.text = "0"
                    }
                    activity.findViewById<ImageView>(R.id.alert_unsync).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.alert_unsync).animation =
                        activity.animation
                } else {
                    if (activity.totalcontacts > 0 && activity.totalcontacts > activity.countVcf) {
                        activity.unasafe_amount!!.text = (activity.totalcontacts - activity.countVcf).toString()
                    } else {
                        activity.unasafe_amount!!.text = "0"
                    }
                    activity.findViewById<ImageView>(R.id.alert_unsync).visibility = View.GONE
                    activity.findViewById<ImageView>(R.id.alert_unsync).animation = null
                }
            } catch (e: Exception) {

                e.message

            }
            activity.findViewById<LinearLayout>(R.id.done_btn).isEnabled = true
            // The done button is rebound on every call, replacing any earlier listener.
            activity.findViewById<LinearLayout>(R.id.done_btn).setOnClickListener { onDoneClick(activity) }
        }

    }

    // Clears the finished state. Subscribers have the card reset at once. Others see an
    // interstitial first, adsManager's when one is loaded or IronSource's otherwise, and
    // AdResponseUiReset or resetUploadViews resets the card after the ad. The subscriber branch
    // repeats resetUploadViews step for step, so the two must change together.
    @SuppressLint("SetTextI18n")
    private fun onDoneClick(activity: DashBoardActivity) {
        if (ApplicationClass.isPurchased("contactbackup_monthly02") ||
            ApplicationClass.isPurchased("contactbackup_sixmonth") ||
            ApplicationClass.isPurchased("contactbackup_yearly")
        ) {
            activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE

            activity.findViewById<ImageView>(R.id.ic_vaw).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.main_layout).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE

            activity.findViewById<ImageView>(R.id.blue_tick).visibility = View.GONE

            activity.tv_percent?.text = ""


            AnimatedProgress.setProgress0(activity.progressbarpredict!!)
            activity.findViewById<TextView>(R.id.tv_tap).text =
                activity.resources.getString(R.string.please_tap_to_backup_for_contacts)
            activity.findViewById<TextView>(R.id.tv_cbup).text =
                activity.resources.getString(R.string.backup)


        } else {

            if (ApplicationClass.instance!!.adsManager.mInterstitialAd != null) {
                ApplicationClass.instance!!.adsManager.showInterstitial(
                    activity,
                    AdResponseUiReset(activity),
                    true
                )
            } else {
                IronSourceAds.showInterstitialAd(1, IronSourceAds.AdCompletionListener { code -> resetUploadViews(activity, code) })
                Log.e("Ads", "interstitial is showing")
            }
        }
    }

    // Returns the card to idle: the done button and animation are hidden, the main layout shown,
    // the percent text cleared, the bar set to 0 through AnimatedProgress, and both texts put back
    // to the tap-to-backup prompt.
    @SuppressLint("SetTextI18n")
    private fun resetUploadViews(activity: DashBoardActivity, code: Int) {
        activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE

        activity.findViewById<ImageView>(R.id.ic_vaw).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.main_layout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE

        activity.findViewById<ImageView>(R.id.blue_tick).visibility = View.GONE
        activity.tv_percent?.text = ""

        AnimatedProgress.setProgress0(activity.progressbarpredict!!)
        activity.findViewById<TextView>(R.id.tv_tap).text =
            activity.resources.getString(R.string.please_tap_to_backup_for_contacts)

        activity.findViewById<TextView>(R.id.tv_cbup).text =
            activity.resources.getString(R.string.backup)
    }

    // Failure state of an upload, reached through the companion's onUploadFailed: bar at 0, the
    // failure and time-out texts, and the card back on the main layout.
    @SuppressLint("SetTextI18n")
    private fun showUploadFailure(activity: DashBoardActivity) {
        activity.findViewById<TextView>(R.id.tv_tap).text =
            activity.resources.getString(R.string.please_tap_to_backup_for_contacts)

        activity.progressbarpredict!!.progress = 0
        activity.tv_percent?.text = "Contacts Uploading Failed"

        activity.findViewById<TextView>(R.id.tv_cbup).text = "Time out error"

        activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE

        activity.findViewById<ImageView>(R.id.ic_vaw).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.main_layout).visibility = View.VISIBLE


    }

    // Reports one contact's upload and updates the counters for the mode sycContact recorded. With
    // isTotalTrue false, the contact leaves the unsynced adapter, and the dialog closes once no
    // row is left. With isSyncContact, the contact's preference goes to "0" and the cloud icon
    // returns. Otherwise the preference is set to the number itself, the same value
    // saveInsharedPref writes for backed-up contacts, and the restore icon shows.
    @SuppressLint("SetTextI18n")
    private fun onContactUploaded(
        activity: DashBoardActivity,
        contact: ContactModel,
        backedUpCount: Int,
        result: StorageUploadFileResult
    ) {
        Log.i("MyAmplifyApp", "Successfully uploaded: ${result.key}")
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                ToastHelper.create(activity, activity.resources.getString(R.string.synbacmsg)).show()
            }
        })
        var itemCount: Int? = null
        // isTotalTrue false is checked before isSyncContact, so an upload started from an
        // unsynced-list row always takes the first branch.
        if (!activity.isTotalTrue) {
            var contactMessage: String? = null
            // remove acts on the fresh list that getUnsyncContact returns. The adapter removal is
            // what changes the open dialog.
            activity.getUnsyncContact(activity.getContactList()).remove(contact)
            if (activity.synUnsyncAdapter != null) {
                activity.synUnsyncAdapter?.removeContact(contact)
            }
            if (activity.synUnsyncAdapter != null) {
                itemCount = activity.synUnsyncAdapter?.itemCount
            }
            activity.unasafe_amount?.text = itemCount.toString()
            activity.tv_total_contact_backuped!!.text = backedUpCount.toString()
            if (itemCount != null) {
                // dialog!! expects that the total or unsynced dialog exists whenever its adapter
                // does.
                if (itemCount == 0 && activity.dialog!!.isShowing) {
                    activity.dialog!!.dismiss()
                    activity.findViewById<ImageView>(R.id.alert_unsync).visibility =
                        View.GONE
                    activity.findViewById<ImageView>(R.id.alert_unsync).clearAnimation()
                }
            }
            contactMessage = activity.syncMessage
            ToastHelper.create(activity, contactMessage).show()
        } else if (activity.isSyncContact) {
            var contactMessage: String? = null

            AppUtils.setPreference(activity, contact.phone_contact_number, "0")
            activity.getUnsyncContact(activity.getContactList()).add(contact)
            activity.unasafe_amount?.text = activity.getUnsyncContact(activity.getContactList()).size.toString()
            activity.tv_total_contact_backuped!!.text = backedUpCount.toString()
            activity.navIcon?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_cloud_backup))
            contactMessage = activity.unsyncMessage
            ToastHelper.create(activity, contactMessage).show()
        } else {
            var contactMessage: String? = null

            AppUtils.setPreference(
                activity,
                contact.phone_contact_number,
                contact.phone_contact_number
            )
            activity.unasafe_amount?.text = activity.getUnsyncContact(activity.getContactList()).size.toString()
            activity.tv_total_contact_backuped!!.text = backedUpCount.toString()
            ToastHelper.create(activity, activity.syncMessage).show()
            activity.navIcon?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_restore))
            contactMessage = activity.syncMessage
            ToastHelper.create(activity, contactMessage).show()
        }
    }

    // The fade_ animation loaded in onCreate. All the alert icons share this one instance.
    var animation: Animation? = null
    // Profile name from "User_Name", with "0" replaced by "Profile Name". Its first letter is
    // drawn when there is no image, so it must not be empty on those paths.
    lateinit var name: String


    // Refreshes the profile views for a registered user. It hides the login group, shows user_dp
    // and the logout row, and sets the name and e-mail unless the name is "0". It loads the
    // picture URL into user_dp and the header, or draws the name's initial when the image is "0".
    // onResume calls it when "stat" is "1" and "stat4" is "0".
    fun filldata() {
        ApplicationClass.instance!!.ReadSettings()
        if (AppState.userRegisterStatus == 1) {
            imageUrl = AppUtils.getPreference(this, "User_image")
            name = AppUtils.getPreference(this, "User_Name")
            email = AppUtils.getPreference(this, "userEmail")
            phone = AppUtils.getPreference(this, "User_phone")
            val layout_profile = findViewById<Group>(R.id.loginPUGroup)
            layout_profile.visibility = View.GONE
            user_dp!!.visibility = View.VISIBLE
            val logout_layout = findViewById<ConstraintLayout>(R.id.logout_layout)
            logout_layout?.visibility = View.VISIBLE
            // With name "0" the header texts are not set, and the initial drawn below is the "P"
            // of "Profile Name".
            if (name == "0") {
                name = "Profile Name"
            } else {
                username?.text = name
                username?.visibility = View.VISIBLE
                useremail?.text = email
            }
            if (imageUrl != "0") {
                Glide.with(this)
                    .load(imageUrl)
                    .centerCrop()
                    .override(100, 100)
                    .into(user_dp!!)
                if (header == null) {
                    header = sidenavigationview!!.getHeaderView(0)
                }
                Glide.with(this)
                    .load(imageUrl)
                    .centerCrop()
                    .override(100, 100)
                    .into(header!!.findViewById<CircleImageView>(R.id.iv_profilePic))
                header!!.findViewById<CircleImageView>(R.id.iv_profilePic).visibility = View.VISIBLE
            } else {
                val drawable = TextDrawable.builder()
                    .beginConfig()
                    .height(80)
                    .width(80)
                    .bold()
                    .endConfig()
                    .buildRound(
                        name.substring(0, 1),
                        ContextCompat.getColor(this, R.color.white_new)
                    )
                user_dp!!.setImageDrawable(drawable)
                if (header == null) {
                    header = sidenavigationview!!.getHeaderView(0)
                }
                if (AppState.userRegisterStatus == 1) {
                    header!!.findViewById<CircleImageView>(R.id.iv_profilePic).setImageDrawable(
                        drawable
                    )
                }
                header!!.findViewById<CircleImageView>(R.id.iv_profilePic).visibility = View.VISIBLE
            }
        }
    }

    // Parses the backup file into vcards and makes one ContactModel per card from its first e-mail
    // and first number; either is null when the card lacks it. A card with no formatted name is
    // skipped. A missing file leaves vcards as it was, and if that is null, indices!! throws into
    // the outer catch and the list comes back empty. The method touches alert_sync, so callers
    // must be on the main thread.
    fun getContactList(): ArrayList<ContactModel> {
             // Every call rereads the backup file and rebuilds mlist, and also
             // updates the sync alert icon, so it should not be read in a loop.
             mlist = ArrayList()
            try {
                val dir = File(filesDir, "backup_contacts")
                if (!dir.exists()) {
                    dir.mkdir()
                }
                val backUpFileName = ContactPrefs.backupFileName
                vcfFile = File(dir, backUpFileName)

                try {
                    val reader = VCardReader(BufferedReader(FileReader(vcfFile!!)), VCardVersion.V2_1)
                    reader.isCaretDecodingEnabled = true
                    vcards = try {
                        val readCards = mutableListOf<VCard>()
                        var card: VCard?
                        while ((reader.readNext().also { card = it }) != null) {
                            readCards.add(card!!)
                        }
                        readCards
                    } finally {
                        reader.close()
                    }
                } catch (e: FileNotFoundException) {
                    println("FileNotFoundException Occurred" + e.message)
                } catch (e: IOException) {
                    println("IOException Occurred" + e.message)
                }
                for (i in vcards?.indices!!) {
                    var email: String? = null
                    var number: String? = null
                    try {
                        email = vcards?.get(i)?.getProperties(Email::class.java)?.get(0)?.value
                    } catch (e: Exception) {
                        e.message
                    }
                    try {
                        number = vcards?.get(i)?.telephoneNumbers?.get(0)?.text
                    } catch (e: Exception) {
                        e.message
                    }
                    try {
                        val displayName = vcards!![i].formattedName.value
                        // The model gets the fixed values "", "None", "0" and "1"; only the name,
                        // number and e-mail come from the card.
                        mlist.add(ContactModel(displayName, number, "", "None", "0", email, "1"))
                    } catch (e: Exception) {
                        e.message
                    }
                }
            } catch (e: Exception) {
                e.message
            }
            // A non-empty backup makes alert_sync blink; an empty one hides it.
            if (mlist.size > 0) {
                findViewById<ImageView>(R.id.alert_sync).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.alert_sync).animation = animation
                findViewById<ImageView>(R.id.alert_sync).animation.start()
            } else {
                findViewById<ImageView>(R.id.alert_sync).visibility = View.GONE
                findViewById<ImageView>(R.id.alert_sync).clearAnimation()
            }
            return mlist
        }

    // Returns the stored contacts that are not present in the given list.
    fun getUnsyncContact(backedUpContacts: ArrayList<ContactModel>):
            ArrayList<ContactModel> {

        var storedContacts = ArrayList<ContactModel>()

        try {
            // If the query throws or the cast fails, storedContacts stays empty and nothing is
            // reported as unsynced.
            storedContacts = BackupHelper.getDataBaseObject().phoneContactDao().getAll_new() as ArrayList<ContactModel>
        } catch (e: Exception) {
        }

        val unsyncedContacts = ArrayList<ContactModel>()
        // An empty backed-up list returns every stored contact, unsorted, and leaves the alert
        // icon as it was.
        if (backedUpContacts.size == 0) {
            return storedContacts
        } else {
            val storedEntries = ArrayList<ContactEntry>()
            val givenEntries = ArrayList<ContactEntry>()
            // Name and number are compared as a pair, so a stored contact whose name or number
            // differs from its card counts as unsynced. The set lookup relies on ContactEntry's
            // equals and hashCode.
            for (contactModel in storedContacts) {
                storedEntries.add(ContactEntry(contactModel.phone_contact_name,contactModel.phone_contact_number))
            }
            for (contactModel in backedUpContacts) {
                givenEntries.add(ContactEntry(contactModel.phone_contact_name,contactModel.phone_contact_number))
            }
            val common: Collection<ContactEntry> = givenEntries.toHashSet()
            var result: ArrayList<ContactEntry> = ArrayList<ContactEntry>()
            if (common.isEmpty()) {
                result = ArrayList(storedEntries)
            } else {
                for (entry in storedEntries) {
                    if (!common.contains(entry)) {
                        result.add(entry)
                    }
                }
            }
            // Example: stored A 1, B 2, C 3 against backup A 1, B 9 gives B 2 and C 3. The rebuilt
            // models carry empty strings in every other field.
            for (entry in result) {
                unsyncedContacts.add(ContactModel(entry.name,entry.phoneNumber,"","","","",""))
            }

            // alert_unsync is shown and animated only when something is unsynced.
            if (unsyncedContacts.size > 0) {
                findViewById<ImageView>(R.id.alert_unsync).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.alert_unsync).animation = animation
                findViewById<ImageView>(R.id.alert_unsync).animation.start()
            } else {
                findViewById<ImageView>(R.id.alert_unsync).visibility = View.GONE
                findViewById<ImageView>(R.id.alert_unsync).clearAnimation()

            }
            return sortList(unsyncedContacts)
        }
    }

    // Parses the backup file into vcards and returns the card count, as readVCFFile does. On a
    // read failure the size of the earlier list is returned, 0 only if vcards was never filled.
    fun getupdatedList(): Int {
        val dir = File(filesDir, "backup_contacts")
        if (!dir.exists()) {
            dir.mkdir()
        }
        val backUpFileName = ContactPrefs.backupFileName
        vcfFile = File(dir, backUpFileName)

        try {
            val reader = VCardReader(BufferedReader(FileReader(vcfFile!!)), VCardVersion.V2_1)
            reader.isCaretDecodingEnabled = true
            vcards = try {
                val readCards = mutableListOf<VCard>()
                var card: VCard?
                while (reader.readNext().also { card = it } != null) {
                    readCards.add(card!!)
                }
                readCards
            } finally {
                reader.close()
            }
        } catch (e: FileNotFoundException) {
            println("FileNotFoundException Occurred" + e.message)
        } catch (e: IOException) {
            println("IOException Occurred" + e.message)
        }
        return vcards?.size ?: 0
    }

    // With the drawer open, back closes it and clears the row highlights. Otherwise
    // showBackPressDialogue asks for confirmation instead of finishing directly.
    override fun onBackPressed() {
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout!!.closeDrawers()
            findViewById<ConstraintLayout>(R.id.layout_profile).setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent)
            )
            findViewById<ConstraintLayout>(R.id.layoutdeleted).setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent)
            )
            findViewById<ConstraintLayout>(R.id.layout_history).setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent)
            )
            findViewById<ConstraintLayout>(R.id.privacy_policy).setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent)
            )
            findViewById<ConstraintLayout>(R.id.layout_rate_us).setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.transparent)
            )
            findViewById<ConstraintLayout>(R.id.logout_layout)
                ?.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        } else {

            if (AppState.userRegisterStatus == 1) {
                // Subscription status is queried; the result is not used.
                if (!ApplicationClass.instance!!.bp.isSubscribed("contactbackup_monthly02") &&
                        !ApplicationClass.instance!!.bp.isSubscribed("contactbackup_sixmonth")) {
                    ApplicationClass.instance!!.bp.isSubscribed("contactbackup_yearly")
                }
            }

            showBackPressDialogue()
        }
    }


    // Lateinit, set first in onCreate. Its consent state gates the banner request and the privacy
    // row.
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    // Hidden when a downloaded backup starts to restore.
    lateinit var tv_download_contacts: TextView
    // Star icon. starAnimation attaches the blink animation to it in onCreate.
    lateinit var ic_star: ImageView

    // Dashboard screen: onCreate covers view lookup, the drawer and header setup,
    // click listeners, the profile image and name display, and the contact count.
    @SuppressLint("CutPasteId", "UseSwitchCompatOrMaterialCode")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_backup_new)
        // The consent manager is fetched first, because the banner request and the privacy row
        // below read it.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)

        preferenceHelper = ContactPrefs()
        localeHelper = LocaleHelper
        setContentView(R.layout.activity_contact_backup_new)

        // "0" is the default when no language has been picked.
        val languageSelected: String = preferenceHelper.getSharedPreferenceString(
            this@DashBoardActivity, "selectedLanguage", "0"
        ).toString()
        localeHelper.setLanguage(languageSelected, this@DashBoardActivity)


        // Runs off the main thread, so totalcontacts can still be 0 when the count text is set
        // further down. onResume's query updates the view afterwards.
        lifecycleScope.launch(Dispatchers.IO) {
            totalcontacts = BackupHelper.getDataBaseObject()!!.phoneContactDao().totalcontacts()!!
        }
        supportActionBar!!.hide()
        ApplicationClass.instance!!.ReadSettings()
        // Progress dialog that fileExists shows and the listing callbacks dismiss.
        progress = AppUtils.progressDialog(this@DashBoardActivity)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this@DashBoardActivity)
        animation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_)
        contactToSave = ArrayList()
        ic_star = findViewById<ImageView>(R.id.ic_star)
        starAnimation()
        // Both are reset at creation, so onResume's success dialog appears only if they are set to
        // "1" later.
        AppUtils.setPreference(this@DashBoardActivity, "stat", "0")
        AppUtils.setPreference(this@DashBoardActivity, "stat2", "0")
        imageUrl = AppUtils.getPreference(this@DashBoardActivity, "User_image")
        name = AppUtils.getPreference(this@DashBoardActivity, "User_Name")
        email = AppUtils.getPreference(this@DashBoardActivity, "userEmail")
        phone = AppUtils.getPreference(this@DashBoardActivity, "User_phone")
        if (intent != null) {
            // getStringExtra returns null when the extra is absent. equals on a null String? is
            // false, so no dialog appears.
            if (intent.getStringExtra("stat3").equals("1", ignoreCase = false)) successfulDialog()
        }
        dots_indicator = findViewById<TashieLoader>(R.id.dotsindicator)
        tv_download_contacts = findViewById<TextView>(R.id.tv_download_contacts)
        // Any of the three subscriptions removes the ad frame. Otherwise the frame shows, and a
        // banner is requested only when consent allows ads.
        if (ApplicationClass.isPurchased("contactbackup_monthly02") || ApplicationClass.isPurchased("contactbackup_sixmonth") || ApplicationClass.isPurchased(
                "contactbackup_yearly"
            )) {
            findViewById<FrameLayout>(R.id.ads_layout).visibility = View.GONE
            Log.e("Ads", "InApp Purchases")
        } else {
            findViewById<FrameLayout>(R.id.ads_layout).visibility = View.VISIBLE
            if (googleMobileAdsConsentManager.canRequestAds) {

                ApplicationClass.instance!!.adsManager.loadAd(
                    getAdSize(),
                    findViewById(R.id.ads_layout),
                    this@DashBoardActivity
                )
            }

        }
        val btn_backup = findViewById<LinearLayout>(R.id.backup)
        progressbarpredict = findViewById(R.id.circle_center)
        tv_total_contact_backuped = findViewById(R.id.tv_total_contact_backuped)
        tv_total_contact_Count = findViewById(R.id.tv_total_contact_Count)
        unasafe_amount = findViewById(R.id.unasafe_amount)
        tv_percent = findViewById(R.id.tv_percent)
        restore = findViewById(R.id.restore_enabled)
        restore_disabled = findViewById(R.id.restore_disabled)
        user_dp = findViewById(R.id.user_dp)
        val alert = findViewById<ImageView>(R.id.alert)
        // Forced left-to-right, so the drawer and the card keep their order under right-to-left
        // languages.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        sidenavigationview = findViewById<NavigationView>(R.id.side_navigation)
        sidenavigationview!!.setNavigationItemSelectedListener(this)
        drawerLayout = findViewById<DrawerLayout>(R.id.drawerlayout)
        // The toggle is tied to the drawer even though the action bar is hidden; nav_open_close
        // opens the drawer through its own click handler.
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this@DashBoardActivity,
            drawerLayout,
            R.string.app_name,
            R.string.app_name
        )
        drawerLayout!!.addDrawerListener(actionBarDrawerToggle!!)
        actionBarDrawerToggle!!.syncState()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        header = sidenavigationview!!.getHeaderView(0)
        val iv_close = header!!.findViewById<View>(R.id.iv_close)
        val iv_profilePic = header!!.findViewById<ImageView>(R.id.iv_profilePic)
        val tv_name = header!!.findViewById<TextView>(R.id.tv_name)
        val privacy_setting_layout = header!!.findViewById<ConstraintLayout>(R.id.privacy_setting_layout)
        // The privacy settings row appears only when the consent state says privacy options are
        // required.
        if (googleMobileAdsConsentManager.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            privacy_setting_layout.visibility = View.VISIBLE
        }

        iv_profilePic.setOnClickListener {
            startActivity(
                Intent(
                    this@DashBoardActivity,
                    Settings::class.java
                )
            )
        }
        findViewById<LinearLayout>(R.id.inapp).setOnClickListener {
            startActivity(
                Intent(
                    this@DashBoardActivity,
                    StartPremiumActivity::class.java
                )
            )
        }

        val layout_profile = header!!.findViewById<ConstraintLayout>(R.id.layout_profile)
        val layout_settings = header!!.findViewById<ConstraintLayout>(R.id.layout_settings)
         val layout_darkmode = header!!.findViewById<ConstraintLayout>(R.id.layout_darkmode)
        val privacy_policy = header!!.findViewById<ConstraintLayout>(R.id.privacy_policy)
        val layout_rate_us = header!!.findViewById<ConstraintLayout>(R.id.layout_rate_us)
        val logout_layout = header!!.findViewById<ConstraintLayout>(R.id.logout_layout)
        val privacy_setting_layout_dynamic =
            header!!.findViewById<ConstraintLayout>(R.id.privacy_setting_layout)
        val layout_history = header!!.findViewById<ConstraintLayout>(R.id.layout_history)
        val layoutdeleted = header!!.findViewById<ConstraintLayout>(R.id.layoutdeleted)
        marquee = AnimationUtils.loadAnimation(this@DashBoardActivity, R.anim.marquee)
        username = header!!.findViewById(R.id.tv_name)
        useremail = header!!.findViewById(R.id.tv_email)
        // All rows start transparent, and each row's click path highlights its own row.
        layout_profile.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layout_history.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layout_rate_us.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layout_profile.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layoutdeleted.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layout_history.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layout_rate_us.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        logout_layout.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        privacy_setting_layout_dynamic.setBackgroundColor(
            ContextCompat.getColor(
                this@DashBoardActivity,
                android.R.color.transparent
            )
        )

        layout_history.setOnClickListener {
            onHistoryClick(
                layout_history, layoutdeleted, layout_profile,
                privacy_policy, layout_settings, layout_rate_us, logout_layout
            )
        }

        val cl_total_contacts = findViewById<ConstraintLayout>(R.id.cl_total_contacts)
        cl_total_contacts.setOnClickListener {
            onTotalContactsClick(it)
        }
        val cl_sync_contacts = findViewById<ConstraintLayout>(R.id.cl_sync_contacts)
        cl_sync_contacts.setOnClickListener {
            onSyncContactsClick(it)
        }
        val cl_unsync_contacts = findViewById<ConstraintLayout>(R.id.cl_unsync_contacts)
        cl_unsync_contacts.setOnClickListener {
            onUnsyncContactsClick(it)
        }
        layout_profile.setOnClickListener(DashBoardProfileRowClickListener(
            layout_profile,
            layoutdeleted, layout_history,
            privacy_policy, layout_settings, layout_rate_us, logout_layout, this@DashBoardActivity
        ))
       // login area
        if (ContactPrefs.getPreference(this@DashBoardActivity, "islogin") == "1") {
            startActivity(
                Intent(this@DashBoardActivity, AppLocker::class.java)
            )
        }
        layout_darkmode.setOnClickListener {
            onSwitchAccountClick(
                layout_darkmode,
                layout_profile,
                layoutdeleted,
                layout_history,
                layout_rate_us,
                logout_layout,
                privacy_policy,
                layout_settings
            )
        }

        privacy_policy.setOnClickListener(
            DashBoardPrivacyPolicyRowClickListener(
                privacy_policy,
                layout_profile,
                layoutdeleted,
                layout_history,
                layout_rate_us,
                logout_layout,
                layout_settings, this@DashBoardActivity
            )
        )
        layout_settings.setOnClickListener(
            DashBoardSettingsRowClickListener(
                layout_settings,
                layout_profile,
                layoutdeleted,
                layout_history,
                layout_rate_us,
                logout_layout, this@DashBoardActivity
            )
        )

        // This call matches the companion's onRateUsClick, whose second parameter is the activity;
        // it forwards to the member version.
        layout_rate_us.setOnClickListener(View.OnClickListener { v: View ->
            onRateUsClick(
                layout_profile,
                this@DashBoardActivity,
                layoutdeleted,
                layout_history,
                layout_rate_us,
                v
            )
        })


        layoutdeleted.setOnClickListener {
            onDeletedContactsClick(
                layoutdeleted,
                layout_profile,
                layout_history,
                layout_rate_us,
                privacy_policy,
                layout_settings
            )
        }
        logout_layout.setOnClickListener(
            DashBoardLogoutRowClickListener(
                logout_layout,
                layout_profile,
                layout_history,
                privacy_policy,
                layout_rate_us,
                layoutdeleted, this@DashBoardActivity
            )
        )

        iv_close.setOnClickListener(
            DashBoardCloseDrawerClickListener(
                layout_profile,
                layoutdeleted,
                layout_history,
                privacy_policy,
                layout_rate_us,
                logout_layout, this@DashBoardActivity
            )
        )
        findViewById<LinearLayout>(R.id.playout).setOnClickListener {
            Toast.makeText(
                this@DashBoardActivity,
                "Click Btn",
                Toast.LENGTH_SHORT
            ).show()
        }
        user_dp?.setOnClickListener {
            startActivity(
                Intent(this@DashBoardActivity, MainActivity::class.java)
            )
        }
        val slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.side_down)
        ApplicationClass.instance!!.ReadSettings()
        // createDir sets vcfFile here, before onResume dereferences it with !!.
        createDir()
        tv_total_contact_Count!!.text = totalcontacts.toString()
        try {
            // The count is read off the main thread, and ContactCountUpdater receives it on the
            // main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val backedUpCount = readVCFFile()
                withContext(Dispatchers.Main) {
                    ContactCountUpdater(backedUpCount, this@DashBoardActivity).execute("")
                }
            }
        } catch (e: Exception) {
            e.message
        }

        findViewById<ImageView>(R.id.profile).setOnClickListener(
            ActivityClickListener(
                this@DashBoardActivity,
                1
            )
        )
        findViewById<ImageView>(R.id.nav_open_close).setOnClickListener(
            DashBoardDrawerOrDoneClickHandler(
                this@DashBoardActivity,
                0
            )
        )

        alert.setOnClickListener(
            MixedClickListener(
                1,
                this@DashBoardActivity
            )
        )

        btn_backup.setOnClickListener(
            ScreenClickListener(1, this)
        )
        restore!!.setOnClickListener(
            SwitchingClickListener(
                1,
                this@DashBoardActivity
            )
        )
        restore_disabled!!.setOnClickListener(
            RoutedClickListener(
                2,
                this@DashBoardActivity
            )
        )
        // Unregistered: the login group is shown, user_dp and the logout row are hidden, and the
        // alert icons blink. The header picture chosen in this branch is later replaced by the
        // generic person icon.
        if (AppState.userRegisterStatus == 0) {
            findViewById<Group>(R.id.loginPUGroup).visibility = View.VISIBLE
            user_dp!!.visibility = View.GONE
            logout_layout.visibility = View.GONE
            if (name.equals("0")) {
                name = "Profile Name"
            } else {
                username?.text = name
                username?.visibility = View.VISIBLE
            }
            if (imageUrl != "0") {
                // A value starting with "http" is a URL. Its "s96-c" part is replaced with
                // "s400-c" before loading at 200 by 200 pixels.
                if (imageUrl != null && imageUrl!!.startsWith("http")) {
                    Glide.with(this@DashBoardActivity).load(imageUrl!!.replace("s96-c", "s400-c")).centerCrop()
                        .override(200, 200).into(iv_profilePic)
                } else if (imageUrl.equals("", ignoreCase = true)) {
                    ColorGenerator.MATERIAL
                    val drawable = TextDrawable.builder().beginConfig()
                        .width(80)
                        .height(80)
                        .endConfig().buildRound(
                            name!!.substring(0, 1),
                            ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                        )
                    iv_profilePic.setImageDrawable(drawable)
                } else {
                    // Any other non-empty value is treated as Base64-encoded image bytes.
                    val decodedString = Base64.decode(imageUrl, Base64.DEFAULT)
                    val decodedByte = BitmapFactory.decodeByteArray(
                        decodedString, 0,
                        decodedString.size
                    )
                    iv_profilePic.setImageBitmap(decodedByte)
                }
            } else {
                ColorGenerator.MATERIAL.randomColor
                val drawable = TextDrawable.builder().beginConfig()
                    .width(80)
                    .height(80)
                    .endConfig().buildRound(
                        name!!.substring(0, 1),
                        ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                    )
                if (AppState.userRegisterStatus == 1) {
                    iv_profilePic.setImageDrawable(drawable)
                }
                iv_profilePic.visibility = View.VISIBLE
            }
            // Fades from 0 to 1 over 200 ms after a 200 ms offset, reversing on each repeat
            // without end, so the icons blink.
            val blinkAnimation = AlphaAnimation(0.0f, 1.0f)
            blinkAnimation.duration = 200
            blinkAnimation.startOffset = 200

            blinkAnimation.repeatMode = Animation.REVERSE
            blinkAnimation.repeatCount = Animation.INFINITE
            alert!!.startAnimation(blinkAnimation)
            findViewById<ImageView>(R.id.q_boundry_one).startAnimation(blinkAnimation)
        } else {
            findViewById<Group>(R.id.loginPUGroup).visibility = View.GONE
            user_dp!!.visibility = View.VISIBLE
            logout_layout.visibility = View.VISIBLE
            if (imageUrl != "0") {
                if (imageUrl != null && imageUrl!!.startsWith("http")) {
                    Glide.with(this@DashBoardActivity).load(imageUrl!!.replace("s96-c", "s400-c")).centerCrop()
                        .override(200, 200).into(user_dp!!)
                } else if (!imageUrl.equals("", ignoreCase = true)) {
                    val decodedString = Base64.decode(imageUrl, Base64.DEFAULT)
                    val decodedByte = BitmapFactory.decodeByteArray(
                        decodedString, 0,
                        decodedString.size
                    )
                    user_dp!!.setImageBitmap(decodedByte)
                } else {
                    ColorGenerator.MATERIAL
                    val drawable = TextDrawable.builder().beginConfig()
                        .width(80)
                        .height(80)
                        .endConfig().buildRound(
                            name!!.substring(0, 1),
                            ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                        )
                    user_dp!!.setImageDrawable(drawable)
                }
            } else {
                val drawable = TextDrawable.builder().beginConfig()
                    .width(80)
                    .height(80)
                    .endConfig().buildRound(
                        name!!.substring(0, 1),
                        ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                    )
                user_dp!!.setImageDrawable(drawable)
            }
        }

        // Runs for both states; "0" is the unset value for name and e-mail.
        if (name != "0") {
            username!!.text = name
        }
        if (email != "0") {
            useremail!!.text = email
        }
        // Sets the header picture again for both states, replacing what the branches above drew.
        if (imageUrl != "0") {
            if (imageUrl != null && imageUrl!!.startsWith("http")) {
                Glide.with(this@DashBoardActivity).load(imageUrl!!.replace("s96-c", "s400-c")).centerCrop()
                    .override(200, 200).into(iv_profilePic)
            } else if (!imageUrl.equals("", ignoreCase = true)) {
                val decodedString = Base64.decode(imageUrl, Base64.DEFAULT)
                val decodedByte = BitmapFactory.decodeByteArray(
                    decodedString, 0,
                    decodedString.size
                )
                iv_profilePic.setImageBitmap(decodedByte)
            } else {
                ColorGenerator.MATERIAL
                val drawable = TextDrawable.builder().beginConfig()
                    .width(80)
                    .height(80)
                    .endConfig().buildRound(
                        name!!.substring(0, 1),
                        ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                    )
                iv_profilePic.setImageDrawable(drawable)
            }
        } else {
            ColorGenerator.MATERIAL.randomColor
            val drawable = TextDrawable.builder().beginConfig()
                .width(80)
                .height(80)
                .endConfig().buildRound(
                    name!!.substring(0, 1),
                    ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                )
            iv_profilePic.setImageDrawable(drawable)
        }
        // Unregistered users end with the generic person icon, whatever image was loaded.
        if (AppState.userRegisterStatus == 0) {
            iv_profilePic.setImageDrawable(
                ContextCompat.getDrawable(
                    this@DashBoardActivity,
                    R.drawable.ic_person_vector
                )
            )
        }
        try {
            val cloudAnimation =
                AnimationUtils.loadAnimation(this@DashBoardActivity, R.anim.cloud)
            findViewById<ImageView>(R.id.ic_cloud_new).startAnimation(cloudAnimation)
        } catch (ignored: Exception) {
        }
        privacy_setting_layout_dynamic.setOnClickListener(
            ActionClickListener(
                2,
                this@DashBoardActivity
            )
        )
    }


    // false: back up all contacts to a VCF file, true: restore only the selected contact
    private var isBusy = false


    //progresbar
    private var progressbar: ProgressBar? = null


    // Marks every stored contact as backed up by writing a preference whose key and value are both
    // its number, the value onContactUploaded also writes. It runs on an IO coroutine of the
    // lifecycle scope.
    fun saveInsharedPref(){
        lifecycleScope.launch(Dispatchers.IO) {
        val list = BackupHelper.getDataBaseObject().phoneContactDao().allNew()
            for (i in list!!.indices){
                AppUtils.setPreference(this@DashBoardActivity,list[i]!!.phone_contact_number, list[i]!!.phone_contact_number)
            }
        }
    }

    // Creates a new ProgressBar, at 0 of 100 and determinate, on the main thread, and keeps it in
    // progressbar.
    suspend fun showProgress() {
        withContext(Dispatchers.Main){
            progressbar = ProgressBar(this@DashBoardActivity)
            progressbar!!.progress = 0
            progressbar!!.max = 100
            progressbar!!.isIndeterminate = false
            progressbar!!.visibility = View.VISIBLE
        }
    }

    // Two request codes. 30 (PERMISSION_REQUEST_CODE) needs the first two grants and then backs
    // up, or restores contact when isBusy is true. 31, from downloadFile, needs its second entry,
    // WRITE_CONTACTS, and then restores the downloaded file. Unregistered users get the login pop
    // in both cases.
    @SuppressLint("SetTextI18n")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // An interrupted request returns empty arrays, and then nothing happens.
                if (grantResults.isEmpty()){
                    return
                }
                // Both indexes are read, so the request must have asked for at least two
                // permissions, as every code-30 request in this activity does.
                if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

                    if (AppState.userRegisterStatus == 1) {
                        if (!isBusy){
                            createVcfFile()
                        }else{
                            // contact!! was set by sycContact before it asked for permission.
                            addContactToPhone(contact!!)
                        }
                    } else {
                        loginPop()
                    }
                }else{
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show()
                }
            }

            31 -> {
                if (grantResults.isEmpty()){
                    return
                }
                // In downloadFile's request, index 1 is WRITE_CONTACTS.
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (AppState.userRegisterStatus == 1) {
                        lifecycle.coroutineScope.launch(Dispatchers.IO) {
                            addContacts()
                        }
                    } else {
                        loginPop()
                    }
                } else {
                    Toast.makeText(this, "Allow write contact permission for contact restore in phone list!", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    // Each resume reapplies the language and registers a new connectivity receiver, which onPause
    // unregisters. It starts IronSource, shows the premium entry to registered users and queries
    // totalcontacts again. It may show the success dialog, and it recomputes the unsynced counter
    // from the backup file.
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        preferenceHelper = ContactPrefs()
        localeHelper = LocaleHelper
        val languageCode: String = preferenceHelper.getSharedPreferenceString(this, "selectedLanguage", "0").toString()
        localeHelper.setLanguage(languageCode, this)

        myReceiver = ContactReceiver()
        broadcastIntent()


        IronSourceAds.initIronSource(this)

        val inapp : LinearLayout = findViewById<LinearLayout>(R.id.inapp)

        if (AppState.userRegisterStatus==1){
            userPlan = AppUtils.getPreference(this,"userPlan")
            inapp.visibility = View.VISIBLE

        }else{
            inapp.visibility = View.GONE
        }


         lifecycleScope.launch(Dispatchers.IO) {
            totalcontacts = BackupHelper.getDataBaseObject().phoneContactDao().totalcontacts()!!
            withContext(Dispatchers.Main) { tv_total_contact_Count!!.text = totalcontacts.toString() }
        }


            // Shows the value from before the query; the coroutine above overwrites it when the
            // query returns.
            tv_total_contact_Count!!.text = totalcontacts.toString()


        try {

            // The success dialog depends on "stat" or "stat2" being "1" while "stat4" is "0".
            // onCreate resets both stat values to "0".
            if (AppUtils.getPreference(this,"stat")=="1" && AppUtils.getPreference(this,"stat4")=="0"){

                filldata()
                successfulDialog()

            }

        }catch (e : Exception){

        }

       if (AppUtils.getPreference(this,"stat2")=="1" &&  AppUtils.getPreference(this,"stat4")=="0"){
           successfulDialog()
        }

        // createDir must come first, because it sets vcfFile, which is dereferenced next.
        createDir()

        if (vcfFile!!.exists()) {
            lifecycleScope.launch(Dispatchers.IO) {
                countVcf = readVCFFile()
                withContext(Dispatchers.Main){
                    tv_total_contact_Count!!.text = totalcontacts.toString()
                // Example: totalcontacts 50 and countVcf 45 give "5". The counter then shows how
                // many stored contacts have no card with the same name and number, which can
                // exceed 5 when cards were edited. Equal counts take the else branch and show 0.
                if ((totalcontacts - countVcf).toString() != "0"){

                    unasafe_amount!!.text = if (totalcontacts > 0 && totalcontacts > countVcf) getUnsyncContact(getContactList()).count().toString() else "0"
                    findViewById<ImageView>(R.id.alert_unsync).visibility= View.VISIBLE
                    findViewById<ImageView>(R.id.alert_unsync).animation= animation
                    findViewById<ImageView>(R.id.alert_unsync).animation.start()
                }else{
                    unasafe_amount!!.text = if (totalcontacts > 0 && totalcontacts > countVcf) (totalcontacts - countVcf).toString() else "0"
                    findViewById<ImageView>(R.id.alert_unsync).visibility= View.GONE
                    findViewById<ImageView>(R.id.alert_unsync).animation= null
                }
                }
            }
        }

    }

    // Registered from start to stop, so onEvent receives SyncEvents only while the screen is
    // visible.
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    // Answers the "custom-event-name" broadcasts that addContacts registered for; it runs on the
    // main thread. A null or empty "message" is ignored. Otherwise the stored contacts are
    // reloaded into mlist, the total shows their count, and the unsynced counter is recomputed
    // when totalcontacts is above countVcf.
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val message = intent.getStringExtra("message")
            Log.d("receiver", "Got message: $message")
            if (message == null || message.isEmpty()) {
                return
            }
            mlist = BackupHelper.getDataBaseObject().phoneContactDao().getAll_new() as ArrayList<ContactModel>
            tv_total_contact_Count!!.text = mlist.size.toString()
            unasafe_amount!!.text =
                if (totalcontacts > 0 && totalcontacts > countVcf) getUnsyncContact(getContactList()).size.toString() else "0"
        }
    }

    // In-app review without the exit and store fallback of onRateAppTask. A failed request shows
    // nothing.
    fun showRateApp() {
        val manager = ReviewManagerFactory.create(this)
        val reviewInfoTask = manager.requestReviewFlow()
        reviewInfoTask.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                manager.launchReviewFlow(this, reviewInfo)
            }
        }
    }

    // Thank-you dialog after a written rating. The next button only closes it. The close icon
    // closes it and opens the store page, with the web page as fallback when no app handles market
    // links.
    private fun showThankYouDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.thank_you)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        dialog.setCancelable(false)
        val cancelbtn = dialog.findViewById<Button>(R.id.next_btn_thanks)
        val iv_close = dialog.findViewById<ImageView>(R.id.iv_close)
        cancelbtn.setOnClickListener { dialog.dismiss()


        }
        iv_close.setOnClickListener {
            dialog.dismiss()
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    )
                )
            }


        }


    }

    // Rating dialog with a five-star bar. It is not cancelable, so only the cross or submit closes
    // it. The change listener writes the rating back unchanged.
    private fun showRateUsDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.rateusdialog)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val crossbtn = dialog.findViewById<ImageView>(R.id.cancel_btn_dialog)
        val rbStar =
            dialog.findViewById<RatingBar>(R.id.ratingBar)
        val submitbtn = dialog.findViewById<Button>(R.id.submitBtn)
        rbStar.max = 5
        dialog.setCancelable(false)

        rbStar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                ratingBar.rating = rating


            }

        crossbtn.setOnClickListener { dialog.dismiss() }
        submitbtn.setOnClickListener(DashBoardDialogListener(dialog, this))
        dialog.show()
    }

    // Deletes an object from Amplify Storage. Success and failure are only logged, by the
    // companion helpers.
    private fun RemoveFile(keytoRemove: String) {
        Amplify.Storage.remove(keytoRemove, { result -> RemoveFile_success(result) }
        ) { error -> RemoveFile_failure(error) }
    }

    // Starts the token route for full-file transfers. With a Firebase user, its ID token is passed
    // to the Cognito client's federatedSignIn; the token is cached unless expired, since
    // forceRefresh is false. SendTokenCallback continues from there. No user, a failed token task
    // or a missing escape hatch ends the flow with nothing shown.
    private fun sendTokenForTransfer(upload: Boolean) {
        val user = firebaseUser
        if (user != null) {
            val tokenResultTask: Task<GetTokenResult>? = user?.getIdToken(false)
            if (tokenResultTask != null) {
                tokenResultTask.addOnCompleteListener(
                    object : OnCompleteListener<GetTokenResult> {
                        override fun onComplete(@NonNull task: Task<GetTokenResult>) {
                            if (task.isSuccessful()) {
                                val idToken: String? = task.result?.token
                                // The escape hatch of "awsCognitoAuthPlugin" is cast to
                                // AWSMobileClient. A null hatch makes the ?. call below skip
                                // sign-in.
                                val plugin: AuthPlugin<*> = Amplify.Auth
                                    .getPlugin("awsCognitoAuthPlugin")
                                val awsMobileClient: AWSMobileClient? =
                                    plugin.escapeHatch as AWSMobileClient?
                                // Once signed in, upload picks the transfer: true uploads, false
                                // downloads.
                                awsMobileClient?.federatedSignIn(
                                    "securetoken.google.com/YOUR_FIREBASE_PROJECT_ID",
                                    idToken,
                                    SendTokenCallback(upload, this@DashBoardActivity)
                                )
                            }
                        }
                    }
                )
            }
        }

    }


    // Token route for a single contact, reached when onContactSessionFetched finds no identity.
    // After federated sign-in returns a result with upload true, createVcfFileWithout rewrites the
    // file without the contact and uploads it. A sign-in error is shown as a toast on the main
    // thread.
    private fun sendTokenForContact(upload: Boolean, selected_contact: ContactModel) {
        val user = firebaseUser
        if (user != null) {
            val tokenResultTask: Task<GetTokenResult>? = user?.getIdToken(false)
            if (tokenResultTask != null) {
                tokenResultTask.addOnCompleteListener(
                    object : OnCompleteListener<GetTokenResult> {

                        override fun onComplete(@NonNull task: Task<GetTokenResult>) {
                            if (task.isSuccessful()) {
                                val idToken = task.result.token
                                val plugin =
                                    Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
                                val awsMobileClient = plugin.escapeHatch as AWSMobileClient
                                awsMobileClient.federatedSignIn(
                                    "securetoken.google.com/YOUR_FIREBASE_PROJECT_ID",
                                    idToken,
                                    object : Callback<UserStateDetails> {
                                        override fun onResult(result: UserStateDetails?) {
                                            // The file is rewritten only after federated sign-in
                                            // reports a result and upload is true. A sign-in error
                                            // leaves the backup untouched.
                                            if (upload) {
                                                createVcfFileWithout(selected_contact)

                                            }
                                        }

                                        override fun onError(error: Exception?) {
                                            runOnUiThread { ToastHelper.create(this@DashBoardActivity, error?.message).show() }
                                        }
                                    }
                                )
                            }
                        }
                    }
                )

            }
        }


    }


    // Rewrites the backup file without the cards that carry the contact's number, then uploads it
    private fun createVcfFileWithout(contact: ContactModel?) {
        // The backup directory is made if missing, so the file lookup below has a parent.
        val file: File = File(this.filesDir, "backup_contacts")

        if (!file.exists()) {
            file.mkdir()

        }

        val fileNamenew = ContactPrefs.getBackupFileName()
        vcfFile = File(file, fileNamenew)
        var writer: FileWriter? = null
        try {
            // Without a local backup nothing is removed and no upload starts; the return also
            // skips the session check at the end.
            if (vcfFile?.exists() == false) {
                return
            }

            try {
                // Ezvcard.parse reads every card at once, and the result replaces the shared
                // vcards.
                vcards = Ezvcard.parse(vcfFile!!.toPath()).all()


            } catch (e: FileNotFoundException) {
                val sResponse = "FileNotFoundException Occurred" + e.message
                println(sResponse)
            }
            // The writer opens after parsing, since it truncates the same file.
            writer = FileWriter(vcfFile)
            if (vcards != null) {
                // Example: cards A 111 and B 222 with the contact's number 222 leave only A.
                for (i in 0 until vcards!!.size) {
                    val strNumber = vcards!![i].telephoneNumbers[0].text
                    if (!strNumber.equals(contact!!.phone_contact_number)) {

                        writer.write("BEGIN:VCARD\r\n")
                        writer.write("VERSION:3.0\r\n")
                        writer.write("N:" + vcards!![i].formattedName.value + "\r\n")
                        writer.write("FN:" + vcards!![i].formattedName.value + "\r\n")
                        writer.write("TEL;TYPE=PHONE,VOICE:" + vcards!![i].telephoneNumbers[0].text + "\r\n")
                        writer.write("END:VCARD\r\n")

                    }
                }


            } else {

                // Reached only when vcards is still null after parsing; the contact itself is then
                // written.
                writer.write("BEGIN:VCARD\r\n")
                writer.write("VERSION:3.0\r\n")
                writer.write("N:" + contact?.phone_contact_name + "\r\n")
                writer.write("FN:" + contact?.phone_contact_name + "\r\n")
                writer.write("TEL;TYPE=PHONE,VOICE:" + contact?.phone_contact_number + "\r\n")
                writer.write("END:VCARD\r\n")
            }

        } catch (e: Exception) {

            e.message
        }
        writer?.close()
        // contact!! needs a non-null contact here. The rewritten file is uploaded through the
        // session check.
        fetchUserSessionForContact(true,contact!!)

    }

    // Uploads the whole backup file after a single-contact change. It recomputes the key and
    // vcfFile, shows a blank non-cancelable Dialog from a coroutine on Main, and dismisses it when
    // the upload succeeds. A failure is logged and shown as a toast.
    private fun uploadFile(contact: ContactModel?) {
        ApplicationClass.instance!!.ReadSettings()
        var uploadDialog: Dialog? = null
        fileKey = AppUtils.getPreference(this, resources.getString(R.string.userEmail))
            .replace(" ", "").replace("@gmail.com", "")
        fileKeyuser = fileKey + File.separator + fileKey
        val file = File(filesDir, "backup_contacts")
        if (!file.exists()) {
            file.mkdir()
        }
        vcfFile = File(file, ContactPrefs.getBackupFileName())
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                uploadDialog = Dialog(this@DashBoardActivity)
                uploadDialog?.setCancelable(false)
                uploadDialog?.show()
            }
        }
        Amplify.Storage.uploadFile(fileKeyuser + ".vcf", vcfFile!!, StorageUploadFileOptions.defaultInstance(),
            { result ->
                runOnUiThread {
                    Log.i("MyAmplifyApp", "Successfully uploaded: " + result.key)
                }
                runOnUiThread {
                    uploadDialog?.dismiss()
                }
            },
            { error ->
                Log.e("MyAmplifyApp", "Upload failed", error)
                runOnUiThread {
                    Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show()
                }
            })
    }


    // Number of operations addContacts applies per batch; getBatchSize sets it.
    private var batchSize = 300

    /**
     * Sign-in is attempted only when the token task succeeded; a failed task ends the flow
     * silently. upload true leads to an upload after sign-in, false to a download.
     */
    private fun onFirebaseIdToken(upload: Boolean, contact: ContactModel, task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            val result = task.result
            val googleIdToken = result?.token
            val escapeHatch =
                Amplify.Auth.getPlugin("awsCognitoAuthPlugin").escapeHatch as AWSMobileClient?
            escapeHatch?.federatedSignIn(
                "securetoken.google.com/your-firebase-project-id",
                googleIdToken,
                object : Callback<UserStateDetails> {
                    override fun onResult(result: UserStateDetails?) {
                        if (upload) {
                            uploadFile(contact)
                        } else {
                            downloadFile()
                        }
                    }

                    override fun onError(e: Exception?) {
                        e?.printStackTrace()
                    }
                })
        }
    }

    // Inserts one contact into the device: a raw contact with no account, a name row and a mobile
    // number row. They go in one batch, so both back references reach index 0. A failure is only
    // logged, and no toast appears.
    private fun addContactToPhone(contact: ContactModel) {
        val ops = ArrayList<ContentProviderOperation>()
        val rawContactInsertIndex = ops.size

        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )

        // Adding the contact name
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                    rawContactInsertIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    contact.phone_contact_name
                )
                .build()
        )

        // Adding the contact number
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                    rawContactInsertIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    contact.phone_contact_number
                )
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build()
        )

        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            ToastHelper.create(this,"${contact.phone_contact_name} Save to PhoneBook").show()

            Log.e("ops size",ops.size.toString())
            ops.clear() // Clearing the ArrayList
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
    }
    @SuppressLint("IntentReset")
    private fun backuplist(filename: String) {
        val vmPolicyBuilder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(vmPolicyBuilder.build())
        vmPolicyBuilder.detectFileUriExposure()
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(Uri.fromFile(File(filename)), "text/x-vcard")
        startActivity(intent)
    }


    // Picks how many operations addContacts applies at once, taking the first matching branch.
    // 1–50 gives 1, a flush after each contact; 51–99 gives 10; 100–200 gives 30; 201–300 gives
    // 50, since 300 hits 200..300 first; above 300 gives 300. With 0 cards no branch matches and
    // the previous value is returned. Example: 250 cards give 50, so a batch is applied after
    // every 17th contact, at 51 operations.
    private fun getBatchSize(): Int {
        val size = vcards!!.size
        // Determine batch size based on vCard count
        when {
            size in 1..50 -> batchSize = 1
            size in 100..200 -> batchSize = 30
            size in 200..300 -> batchSize = 50
            size in 51..99 -> batchSize = 10
            size >= 300 -> batchSize = 300
        }
        return batchSize
    }

    // Listens for CONNECTIVITY_ACTION with the receiver made in onResume. Each registration is
    // paired with the unregister in onPause.
    private fun broadcastIntent() {
        registerReceiver(myReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    // Both READ_CONTACTS and WRITE_CONTACTS must be granted.
    private fun hasContactsPermissions(): Boolean {
        val result =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
        val result1 =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
    }


    // Makes backup_contacts under filesDir if needed and points vcfFile at the backup file.
    // Methods that later use vcfFile!! depend on this or another setter having run.
    private  fun createDir() {
        val folder = File(filesDir, "backup_contacts")
        if (!folder.exists()) {
            folder.mkdir()
        }
        vcfFile = File(folder, ContactPrefs.getBackupFileName())
    }

    // Checks the Amplify session before a single-contact upload. The session goes to
    // onContactSessionFetched, and a fetch error is dropped. An exception thrown by the call
    // itself is logged.
    internal fun fetchUserSessionForContact(upload: Boolean, contact: ContactModel) {
        try {
            Amplify.Auth.fetchAuthSession(
                { session -> onContactSessionFetched(upload, this, contact, session) },
                { error -> error.message })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Full transfers skip the session check and go straight to the token route.
    private fun fetchUserSession(upload: Boolean) {
        try {
            sendTokenForTransfer(upload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // createDir must run before createVcfFileFromDialog, which writes to vcfFile without setting
    // it. The flag isn't passed on.
    private fun backupDialog(isUploadingData: Boolean = false) {
        createDir()
        createVcfFileFromDialog()
    }
    // Works out the adaptive banner size for the ads frame. It takes the frame width in pixels, or
    // the screen width when the frame isn't laid out yet (width 0), and divides by density to get
    // dp. Example: 1080 px at density 2.625 gives 411 dp.
    @SuppressLint("MissingInflatedId")

    @Suppress("DEPRECATION")
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density

        val pxWidth = findViewById<FrameLayout>(R.id.ads_layout).width.toFloat()
        val adWidthPixels = if (pxWidth == 0f) {
            outMetrics.widthPixels.toFloat()
        } else {
            pxWidth
        }
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

    }

    // Session check after a sync event or a new intent. The callbacks arrive off the main thread.
    private fun checkAuthSession() {
        Amplify.Auth.fetchAuthSession(
            { result -> checkAuthSessionHandled(result) },
            { error -> logAuthError(error) })
    }

    // Signed in: fileExists lists storage. Otherwise the token route runs again. The cast assumes
    // the Cognito plugin's session type.
    private fun checkAuthSessionHandled(result: AuthSession) {
        val session = result as AWSCognitoAuthSession
        if (session.isSignedIn) {
            Log.e("MyAmplifyApp", "Is user signed in: " + session.isSignedIn)
            fileExists()
        } else {
            Log.e("MyAmplifyApp", "Is user signed in: " + session.isSignedIn)
            // The session comes off the main thread, and sendTokenToAmplify shows a dialog.
            runOnUiThread { sendTokenToAmplify() }
        }
    }

    // Lighter reset used after the logout progress: only "Fcm_id" is cleared before settings are
    // saved.
    private fun clearDataNew() {
        AppUtils.setPreference(this, "Fcm_id", "")
        ApplicationClass.instance!!.SaveSettings()
    }

    // True when every named permission is granted. A null context, or no permissions at all, also
    // gives true.
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context != null && permissions != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    // Overload taking a StorageException. It only dismisses the progress dialog and logs; the card
    // reset of the no-argument onDownloadFailure doesn't happen.
    private fun onDownloadFailure(error: StorageException) {
        runOnUiThread {
            if (progress != null) {
                if (progress!!.isShowing) {
                    progress!!.dismiss()
                }
            }
        }
        Log.e("MyAmplifyApp", "Download Failure", error)
    }

    // Shows the shared progress dialog unless it is already showing, which avoids stacking.
    private fun showFileExistsProgress() {
        if (progress != null) {
            if (!progress!!.isShowing) {
                progress!!.show()
            }
        }
    }

    // Dismisses the shared progress dialog only when it is showing.
    private fun dismissFileExistsProgress() {
        if (progress != null) {
            if (progress!!.isShowing) {
                progress!!.dismiss()
            }
        }
    }

    // Listing failure variant that offers the oops dialog, and with it a fresh backup, instead of
    // the session-expired dialog.
    private fun onFileListFailureOops(error: StorageException) {
        runOnUiThread { oopsDialog() }
        runOnUiThread {
            if (progress != null) {
                if (progress!!.isShowing) {
                    progress!!.dismiss()
                }
            }
        }
        Log.e("MyAmplifyApp", "List failure:", error)
    }

    // The login pop's confirm leads to the permission dialog, and from there to a sign-in screen.
    private fun onLoginPopConfirm(dialog: Dialog) {
        showPermissionDialog()
        dialog.dismiss()
    }

    private fun onLogoutCancel(dialog: AlertDialog) {
        dialog.dismiss()
    }

    // Keeps the progress dialog on screen for one second before clearDataNew runs.
    private fun onLogoutConfirm(dialog: AlertDialog, logoutProgress: Dialog) {
        dialog.dismiss()
        logoutProgress.show()
        // Give the progress dialog a moment on screen before the logout finishes
        Handler(Looper.getMainLooper()).postDelayed({
            logoutProgress.dismiss()
            clearDataNew()
        }, 1000L)
    }

    private fun onLogoutClose(dialog: AlertDialog) {
        dialog.dismiss()
    }

    // Profile without row highlighting: the login pop for unregistered users, EditContact
    // otherwise.
    private fun onProfileClick() {
        if (AppState.userRegisterStatus == 0) {
            loginPop()
        } else {
            ContactPrefs.open_next_activity_new(this, EditContact::class.java, this)
        }
    }

    // The premium screen needs registration; otherwise the login pop appears.
    private fun onPremiumClick() {
        if (AppState.userRegisterStatus == 0) {
            loginPop()
        } else {
            ContactPrefs.open_next_activity_new(this, StartPremiumActivity::class.java, this)
        }
    }

    private fun openMainScreen() {
        ContactPrefs.open_next_activity_new(this, MainActivity::class.java, this)
    }

    private fun openProfile() {
        ContactPrefs.open_next_activity_new(this, EditContact::class.java, this)
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun onDrawerOpenClick() {
        drawerLayout!!.openDrawer(GravityCompat.START)
    }

    private fun onLoginClick() {
        loginPop()
    }

    private fun onRestoreClick() {
        try {
            if (AppState.userRegisterStatus == 1) {
                val emailKey = resources.getString(R.string.userEmail)
                // The stored e-mail without spaces and the gmail domain is the user's storage key
                fileKey = AppUtils.getPreference(this, emailKey)
                    .replace(" ", "")
                    .replace("@gmail.com", "")
                fileKeyuser = fileKey + File.separator + fileKey
                // The backup is downloaded from the cloud, so a device without the local file
                // (a new phone) can restore too.
                fetchUserSession(false)
            } else {
                loginPop()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    // Quick restore is offered only with a local backup; without one, the oops dialog offers a
    // backup instead. The restore itself downloads the cloud copy through fetchUserSession(false).
    // vcfFile!! depends on onCreate's createDir having run.
    private fun onQuickRestoreClick() {
        val bundle = Bundle()
        bundle.putString("quick_restore_button_clicks", "Quick Restore Button")
        firebaseAnalytics?.logEvent("quick_restore_button", bundle)
        try {
            if (AppState.userRegisterStatus == 1) {
                val emailKey = resources.getString(R.string.userEmail)
                fileKey = AppUtils.getPreference(this, emailKey)
                    .replace(" ", "")
                    .replace("@gmail.com", "")
                fileKeyuser = fileKey + File.separator + fileKey
                if (!vcfFile!!.exists()) {
                    oopsDialog()
                } else {
                    fetchUserSession(false)
                }
            } else {
                loginPop()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    // Closes the drawer before the privacy options form opens.
    private fun onDrawerMenuClick() {
        drawerLayout!!.closeDrawer(GravityCompat.START)
        showPrivacyOptionsForm()
    }


    /**
     * Both handlers post to the main looper. progressHandler carries the progress-loop updates, and
     * handler carries the delayed post-upload task.
     */
    private var handler = Handler(Looper.getMainLooper())
    private val progressHandler = Handler(Looper.getMainLooper())


    // The total list needs registration and a nonzero totalcontacts; otherwise the login pop or a
    // toast appears.
    private fun onTotalContactsClick(v: View) {
        val bundle = Bundle()
        bundle.putString("total_contacts_clicks", "Total Contacts")
        firebaseAnalytics?.logEvent("total_contacts", bundle)

        if (AppState.userRegisterStatus == 1) {
            if (totalcontacts > 0) {
                totalDialog()
            } else ToastHelper.create(this, "No contacts found")
                .show()
        } else {
            loginPop()
        }
    }

    // The synced list needs the backed-up counter text to be something other than "0".
    private fun onSyncContactsClick(v: View) {
        val bundle = Bundle()
        bundle.putString("sync_contacts_clicks", "Sync Contacts")
        firebaseAnalytics?.logEvent("sync_contacts", bundle)

        if (AppState.userRegisterStatus == 1) {
            if (tv_total_contact_backuped!!.text != "0") {
                syncDialog()
            } else ToastHelper.create(this, "No Sync contacts found")
                .show()

        } else {
            loginPop()
        }
    }

    // The unsynced list needs unasafe_amount to show something other than "0". Otherwise a toast
    // appears and the alert icon is hidden.
    private fun onUnsyncContactsClick(v: View) {
        val bundle = Bundle()
        bundle.putString("unsync_contacts_clicks", "Unsync Contacts")
        firebaseAnalytics?.logEvent("unsync_contacts", bundle)

        if (AppState.userRegisterStatus == 1) {
            if (unasafe_amount!!.text != "0") {
                unsyncDialog()
            } else {
                ToastHelper.create(this, "No Unsync contacts found")
                    .show()
                findViewById<ImageView>(R.id.alert_unsync).visibility = View.GONE
            }
        } else {
            loginPop()
        }
    }

    private fun dismissOopsDialog(
        dialog: AlertDialog, v: View
    ) {
        dialog.dismiss()
    }

    // Builds and uploads a backup from the oops dialog, then closes it.
    private fun backupFromOopsDialog(
        dialog: AlertDialog, v: View
    ) {
        backupDialog(false)
        dialog.dismiss()
    }


    // Storage permissions under code 30. A grant leads to createVcfFile, or to a contact restore
    // when isBusy is true.
    private fun requestStoragePermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ), PERMISSION_REQUEST_CODE
        )
    }

    // Requests under code 31, which onRequestPermissionsResult answers with addContacts when its
    // index-1 grant succeeds.
    private fun requestContactsWritePermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CONTACTS
            ), 31
        )
    }

    // Result of a settings screen. On API 30 and up, granted all-files access starts
    // createVcfFile; older releases ignore the result. Registering in a property initializer meets
    // registerForActivityResult's rule that registration happens before the activity starts.
    private var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                createVcfFile()
            } else Toast.makeText(
                this,
                "Allow permission for storage access!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Signs into Cognito again with the Firebase token. A new progress dialog replaces progress
    // and is shown, and UserStateCallback takes over after federated sign-in. It must be called on
    // the main thread because it shows a dialog.
    private fun sendTokenToAmplify() {
        progress = AppUtils.progressDialog(this)
        if (progress != null) {
            if (!progress!!.isShowing) {
                progress!!.show()
            }
        }
        firebaseUser?.getIdToken(false)?.addOnCompleteListener { result ->

            if (result.isSuccessful) {
                val token = result.result?.token

                val authPlugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")

                // Hands the Firebase ID token to the Cognito client for a federated sign-in
                (authPlugin.escapeHatch as AWSMobileClient?)?.federatedSignIn(
                    "securetoken.google.com/YOUR_FIREBASE_PROJECT_ID",
                    token, UserStateCallback(this)
                )
            }
        }
    }

    // Non-cancelable dialog for an expired session. Its button gets a
    // DialogAndActivityClickListener with mode 0. onSessionExpiredClick, reached through the
    // companion's onSessionExpiredDialog, sends the token again.
    private fun sessionExpired(context: Context) {
        val builder: android.app.AlertDialog.Builder
        var alertDialog: android.app.AlertDialog? = null

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.sessionexpire, null)
        builder =
            android.app.AlertDialog.Builder(context)
        builder.setView(dialogView)

        val backupbtn = dialogView.findViewById<LinearLayout>(R.id.btn_session)

        alertDialog = builder.create()
        alertDialog!!.setCancelable(false)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (alertDialog?.isShowing == false) {
            alertDialog?.show()
        }

        backupbtn.setOnClickListener(DialogAndActivityClickListener(alertDialog, this, 0))
    }

    // Closes the expired-session dialog and retries sign-in with a fresh federated token.
    private fun onSessionExpiredClick(dialog: android.app.AlertDialog, v: View) {
        dialog.cancel()
        dialog.dismiss()
        sendTokenToAmplify()

    }

    private fun dismissBackPressDialog(
        alertDialog: AlertDialog, v: View
    ) {
        alertDialog.dismiss()
    }

    // A SIM or network country of "us" opens Signin; every other value opens Signin_new.
    private fun onPermissionDialogClick(
        alertDialog: AlertDialog, v: View
    ) {
        if (getUserCountry(this).equals("us", ignoreCase = true)) startActivity(
            Intent(
                this,
                Signin::class.java
            )
        )
        else startActivity(Intent(this, Signin_new::class.java))

        alertDialog.dismiss()
    }

    // Opens the store listing of this package through a market link.
    private fun onRateAppResult(result: RateResult<Void>) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
    }

    // Attaches blink_animation_new to ic_star. onCreate calls it once, after ic_star is assigned.
    private fun starAnimation() {
        val aniFade = AnimationUtils.loadAnimation(this, R.anim.blink_animation_new)
        ic_star.setAnimation(aniFade)
    }

    private fun onSuccessBackupClick(
        successfulDialog: Dialog, v: View
    ) {
        successfulDialog.dismiss()
    }

    private fun dismissSwitchAccountDialog(
        alertDialog: AlertDialog, v: View
    ) {
        alertDialog.dismiss()
    }

    private fun dismissSwitchAccountDialogAlt(
        alertDialog: AlertDialog, v: View
    ) {
        alertDialog.dismiss()
    }

    private fun dismissSyncDialog(
        alertDialog: AlertDialog, v: View
    ) {
        alertDialog.dismiss()
    }

    // Dialog variant of quick restore. Unlike the no-argument one, it doesn't require a local
    // file: it resets vcfFile, downloads through fetchUserSession(false), then closes the dialog.
    private fun onQuickRestoreClick(
        alertDialog: AlertDialog, v: View
    ) {
        val bundle = Bundle()
        bundle.putString("quick_restore_button_clicks", "Quick Restore Button")
        firebaseAnalytics?.logEvent("quick_restore_button", bundle)
        try {
            if (AppState.userRegisterStatus == 1) {
                val userEmail = resources.getString(R.string.userEmail)

                fileKey =
                    AppUtils.getPreference(this, userEmail).replace(" ", "").replace("@gmail.com", "")
                fileKeyuser = fileKey + File.separator + fileKey

                val path = File(filesDir, "backup_contacts")
                if (!path.exists()) {
                    path.mkdir()
                }

                vcfFile = File(path, ContactPrefs.getBackupFileName())

                fetchUserSession(false)
            } else {
                loginPop()
            }

        } catch (e: Exception) {
            e.message
        }
        alertDialog.dismiss()
    }


    // Uses the shared dialog field, so totalDialog must have built it.
    private fun dismissTotalDialog(v: View) {
        dialog!!.dismiss()
    }

    // Starts a fresh full backup and closes the total contacts dialog.
    private fun backupFromTotalDialog(v: View) {
        backupDialog(false)
        dialog!!.dismiss()
    }

    private fun dismissUnsyncDialog(v: View) {
        dialog!!.dismiss()
    }

    // Starts a fresh full backup from the unsynced dialog and closes it.
    private fun backupFromUnsyncDialog(v: View) {
        backupDialog(true)
        dialog!!.dismiss()
    }

    // After a full upload: every stored number is marked backed up, the file's card count is read,
    // and the progress loop runs on its own thread. Two seconds later, MultiTaskRunnable with mode
    // 0 is posted on the main looper.
    private fun onUploadSuccess(taskDone: Ref.IntRef, result: StorageUploadFileResult) {
        runOnUiThread { Log.i("MyAmplifyApp", "Successfully uploaded: " + result.key) }
        saveInsharedPref()
        // The result shows how many contacts the uploaded file holds.
        readVcfCount(this)

        // A plain thread is used because runProgressLoop sleeps between steps.
        Thread { runProgressLoop(taskDone) }.start()
        handler.postDelayed(MultiTaskRunnable(0, result, this), 2000)
    }

    // Steps taskDone by 4 every 100 ms until it reaches 100, posting each step to the main thread.
    // Example: from 0 it takes 25 steps, about 2.5 s; from 100, as uploadFile passes it, the loop
    // does not run. A posted block reads element when it runs, so it may show a later value.
    private fun runProgressLoop(taskDone: Ref.IntRef) {
        while (taskDone.element < 100) {

            taskDone.element += 4
            progressHandler.post {
                progressbarpredict!!.setProgress(taskDone.element, true)
                if (taskDone.element < 100) {
                    tv_percent?.text = taskDone.element.toString() + "%"
                } else {
                    tv_percent?.text = "100%"
                    AnimatedProgress.setProgress100(progressbarpredict!!)
                }
            }
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()

            }
        }
    }


    // Hands the failure to DashBoardFailureOrDismissRunnable with mode 0 on the main thread.
    private fun onUploadFailure(error: StorageException) {
        Log.e("MyAmplifyApp", "Upload failed", error)
        runOnUiThread(DashBoardFailureOrDismissRunnable(this, 0))
    }

    // navIcon!! needs sycContact to have handed over a row first.
    private fun dismissProgressDialog() {
        if (AppUtils.progressDialog(this).isShowing) {
            AppUtils.progressDialog(this).dismiss()
        }

        navIcon!!.visibility = View.VISIBLE
        inner_progress_1?.visibility = View.GONE
        multiProgress_1?.visibility = View.GONE
    }

    // Hands the error to DashBoardTaskRunnable with mode 0 on the UI thread, then shows the error
    // text as a toast.
    private fun onUploadError(error: StorageException) {
        runOnUiThread(DashBoardTaskRunnable(this, 0))
        ToastHelper.create(this, error.localizedMessage)
            .show()
    }

    // Puts the row icon back and hides the row progress bars; navIcon must have been set by
    // sycContact.
    private fun hideUploadProgress() {
        navIcon!!.visibility = View.VISIBLE
        inner_progress_1?.visibility = View.GONE
        multiProgress_1?.visibility = View.GONE
        if (AppUtils.progressDialog(this).isShowing) {
            AppUtils.progressDialog(this).dismiss()
        }

    }

    // true shows the nodata layout in place of the list; false does the reverse.
    fun applyConstraints(value: Boolean) {
        if (value) {
            contactListView?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.nodata)?.visibility = View.VISIBLE
        } else {
            contactListView?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.nodata)?.visibility = View.GONE
        }
    }

    // Truncates the backup file to zero bytes: FileWriter without append empties it on open, and
    // nothing is written. readVCFFile then counts 0, and onDownloadFailure treats the file as
    // missing.
    fun clearCsv() {
        var path: File
        val rootFile: File
        path = File(this.filesDir, "backup_contacts")
        if (!path.exists()) {
            path.mkdir()
        }
        rootFile = path
        this.vcfFile = File(rootFile, ContactPrefs.getBackupFileName())
        val fileWriter = FileWriter(this.vcfFile, false)
        val printWriter = PrintWriter(fileWriter, false)
        printWriter.flush()
        printWriter.close()
        fileWriter.close()
    }

    fun deleteUser() {}


    var total = 0


    // Lists storage under "<key>/<key>" to decide whether restore is offered. The progress dialog
    // stays on screen until a callback dismisses it.
    fun fileExists() {
        runOnUiThread{showFileExistsProgress()}
        fileKey = AppUtils.getPreference(this, resources.getString(R.string.userEmail)).replace(" ", "").replace("@gmail.com","")
        fileKeyuser = fileKey + File.separator + fileKey
        try {
            // The success callback logs each item key, acts on the listing and dismisses the
            // progress dialog. A failure, through the callback or thrown straight away, is
            // handled on the UI thread.
            Amplify.Storage.list(fileKeyuser,
                { t ->
                    for (item in t.items) {
                        Log.d(
                            "MyAmplifyApp",
                            "Item: " + item.key
                        )

                    }
                    onFileExistsResult(t)
                    runOnUiThread { dismissFileExistsProgress() }
                },
                { error -> runOnUiThread{onFileListFailure(error)}
                })
        } catch (error: StorageException) {
            runOnUiThread{onFileListFailure(error)}
        }
    }

    override fun onClick(type: String?, selectedContact: ContactModel) {
        // No list on this screen reports row clicks through this callback.
    }


    // Returns a two-letter lowercase country code: the SIM ISO code first, then the network ISO
    // code for phones that aren't CDMA. Otherwise the SIM value is returned as read, which may be
    // empty or not two letters, and is null if the lookup threw. Example: SIM "US" gives "us".
    fun getUserCountry(context: Context): String? {
        var simCountry: String? = null
        try {
            val telephonyManager = context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            simCountry = telephonyManager.simCountryIso
            if (simCountry != null && simCountry.length == 2) { // SIM country code is available
                return simCountry.lowercase(Locale.US)
            } else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountry = telephonyManager.networkCountryIso
                if (networkCountry != null && networkCountry.length == 2) { // network country code is available
                    return networkCountry.lowercase(Locale.US)
                }
            }
        } catch (e: Exception) {
            Log.d("message",e.message.toString() )
        }
        return simCountry
    }

    override fun onClickMain(itemSize: String) {
        // Only MainActivity's own search sends this; nothing on the dashboard listens for it.
    }

    // Contacts parsed by getContactList, or reloaded from the database by mMessageReceiver.
    // selectContact and removeContact show its size as the denominator.
    var mlist: ArrayList<ContactModel> = ArrayList()


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The drawer's rows are header layouts with their own listeners, so a menu item only
        // closes the drawer.
        drawerLayout!!.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onClick(view: View?) {
        // Every view on the dashboard has its own listener; the activity itself is set on none.
    }

    // Unregistering a receiver that LocalBroadcastManager doesn't hold has no effect, so this runs
    // whether or not a restore registered it.
    override fun onDestroy() {

        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        }
        super.onDestroy()
    }

    // EventBus delivers on a background thread. checkAuthSession needs nothing more, since the UI
    // work it leads to is posted to the main thread.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(syncEvent: SyncEvent) {
        Log.i("event", syncEvent.toString())
        if (AppState.userRegisterStatus == 1) {
            checkAuthSession()
        }
    }

    // A new intent to this instance reruns the session check for registered users.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.i("MyTag", "onNewIntent: "+intent)

        if (AppState.userRegisterStatus == 1) {
            checkAuthSession()
        }
    }


    // myReceiver was registered in onResume, so this unregister matches it. The local receiver may
    // never have been registered, which LocalBroadcastManager ignores.
    override fun onPause() {
        super.onPause()
        // Unregister since the activity is not visible
        unregisterReceiver(myReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
    }

    fun post() {
        val body = JSONObject()
            .put("name", "Mow the lawn")
            .toString()
            .toByteArray()
        val options = RestOptions.builder()
            .addPath("/todo")
            .addBody(body)
            .build()
        Amplify.API.post(options,
            { Log.i("MyAmplifyApp", "POST succeeded: $it") },
            { Log.e("MyAmplifyApp", "POST failed", it) })
    }

    // Reads the stream to its end in 1024-byte chunks and returns all the bytes. The caller keeps
    // the stream and must close it.
    fun readBytes(inputStream: InputStream): ByteArray {
        val buffer = ByteArrayOutputStream()

        val data = ByteArray(1024)
        var nRead: Int
        while (inputStream.read(data).also { nRead = it } != -1) {
            buffer.write(data, 0, nRead)
        }

        return buffer.toByteArray()
    }

    // Deselects a contact and shows "selected/total", with mlist.size as the total. At 0 or below,
    // the count is held at 0, BackupAdapter selection is turned off, and the save button, counter
    // and check-all box are hidden.
    @SuppressLint("SetTextI18n")
    override fun removeContact(contactModel: ContactModel) {
        contactToSave.remove(contactModel)
        CloudFragment.countt--
        findViewById<TextView>(R.id.counter).text = CloudFragment.countt.toString() + "/" + mlist.size
        if (CloudFragment.countt <= 0) {
            CloudFragment.countt = 0

            BackupAdapter.allowSelectin = false
            findViewById<FloatingActionButton>(R.id.iv_save_new).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.counter).visibility = View.INVISIBLE
            findViewById<CheckBox>(R.id.checkAll).visibility = View.INVISIBLE
        }
    }

    // Selects a contact, shows the controls and counts up. Example: the third pick among 40 listed
    // shows "3/40".
    @SuppressLint("SetTextI18n")
    override fun selectContact(contactModel: ContactModel) {
        findViewById<CheckBox>(R.id.checkAll).visibility = View.VISIBLE

        contactToSave.add(contactModel)
        findViewById<FloatingActionButton>(R.id.iv_save_new).visibility = View.VISIBLE
        findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
        CloudFragment.countt++
        findViewById<TextView>(R.id.counter).text = CloudFragment.countt.toString() + "/" + mlist.size
    }

    // Sorts the given list in place by name, ignoring case, and returns that same list, so the
    // caller's list is reordered too.
    fun sortList(itemList: ArrayList<ContactModel>): ArrayList<ContactModel> {
        val comparator = String.CASE_INSENSITIVE_ORDER
        itemList.sortWith(compareBy(comparator) { it.phone_contact_name })
        return itemList
    }

    // Entry from the contact adapter for one row. It records the row's views and flags, then
    // branches. b false with isSyncContact false rewrites the backup with the contact added or
    // replaced; b false with isSyncContact true rewrites it without the contact. b true inserts
    // the contact into the phone, first asking for contacts permission with code 30 if needed.
    // Both rewrites go on to an upload.
    override fun sycContact(
        contact: ContactModel,
        navigatorIcon: ImageView,
        nav_icon: ImageView,
        innerProgress: ProgressBar,
        multiProgress: ProgressBar,
        b: Boolean,
        totalTrue: Boolean,
        isSyncContact: Boolean
    ) {
        navIcon = navigatorIcon
        inner_progress_1 = innerProgress
        multiProgress_1 = multiProgress
        this.restoreToPhone = b
        isTotalTrue = totalTrue
        navIconCloud = nav_icon
        this.isSyncContact = isSyncContact

        if (!b) {
            if (!isSyncContact) {
                createVcfFile_Sync(contact)
            } else {
                createVcfFileWithout(contact)
            }
        } else {
            this.contact = contact
            this.restoreToPhone = b
            val permission = hasContactsPermissions()
            if (permission) {
                addContactToPhone(contact)
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                    ), PERMISSION_REQUEST_CODE
                )
            }
        }
    }


    // Restores one contact to the phone and requests contacts permission with code 30 when it is
    // missing. vcfFile is pointed at the backup file first.
    override fun updateClick(contactModel: ContactModel?, b: Int, restore: Boolean, s: String) {
        val cacheDir = File(filesDir, "backup_contacts")
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }

        vcfFile = File(cacheDir, ContactPrefs.backupFileName)
        contactModel?.let {
            val permission = hasContactsPermissions()
            if (permission) {
                addContactToPhone(contactModel)
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                    ),
                    PERMISSION_REQUEST_CODE
                )
            }
        }
    }


    /**
     * The done button of a finished restore (DashBoardDrawerOrDoneClickHandler, mode 1) ends here.
     */
    object DialogActions {
        /**
         * Forwards to AddContactsFinishJob.onBackupClick with the activity and the clicked view.
         */
        @JvmStatic
        fun onRestoreDoneClick(activity: DashBoardActivity, v: View) {
            AddContactsFinishJob.onBackupClick(activity, v)
        }
    }

    /**
     * The handlers that the click routers, runnables and Amplify consumers (Java) call as statics.
     * Each hands the event to the screen's member that does the job.
     */
    companion object {
        // Meets request 30 in onRequestPermissionsResult, so a grant goes on with the backup.
        private const val PERMISSION_REQUEST_CODE = 30

        // Drawer rows and cards

        @JvmStatic
        fun onQuickBackupClick(activity: DashBoardActivity, v: View) {
            // Each companion entry takes the activity as a parameter, so listener classes outside
            // it can reach its private members.
            activity.onQuickBackupClick()
        }

        @JvmStatic
        fun onQuickRestoreClick(activity: DashBoardActivity, v: View) {
            activity.onQuickRestoreClick()
        }

        @JvmStatic
        fun onRestoreClick(activity: DashBoardActivity, v: View) {
            activity.onRestoreClick()
        }

        @JvmStatic
        fun onLoginClick(activity: DashBoardActivity, v: View) {
            activity.onLoginClick()
        }

        @JvmStatic
        fun onDrawerMenuClick(activity: DashBoardActivity, v: View) {
            activity.onDrawerMenuClick()
        }

        @JvmStatic
        fun onTotalContactsClick(activity: DashBoardActivity, v: View) {
            activity.onTotalContactsClick(v)
        }

        @JvmStatic
        fun onAdvanceContactsClick(activity: DashBoardActivity, v: View) {
            activity.onAdvanceContactsClick()
        }

        @JvmStatic
        fun onSyncContactsClick(activity: DashBoardActivity, v: View) {
            activity.onSyncContactsClick(v)
        }

        @JvmStatic
        fun onUnsyncContactsClick(activity: DashBoardActivity, v: View) {
            activity.onUnsyncContactsClick(v)
        }

        @JvmStatic
        fun openMainScreen(activity: DashBoardActivity, v: View) {
            activity.openMainScreen()
        }

        @JvmStatic
        fun startMainActivity(activity: DashBoardActivity, v: View) {
            activity.startMainActivity()
        }

        @JvmStatic
        fun onPremiumClick(activity: DashBoardActivity, v: View) {
            activity.onPremiumClick()
        }

        @JvmStatic
        fun onDrawerOpenClick(activity: DashBoardActivity, v: View) {
            activity.onDrawerOpenClick()
        }

        @JvmStatic
        fun onProfileClick(
            profileRow: ConstraintLayout, activity: DashBoardActivity, deletedContactsRow: ConstraintLayout,
            historyRow: ConstraintLayout, privacyPolicyRow: ConstraintLayout, settingsRow: ConstraintLayout,
            rateUsRow: ConstraintLayout, logoutRow: ConstraintLayout, v: View
        ) {
            activity.onProfileClick(profileRow, deletedContactsRow, historyRow, privacyPolicyRow, settingsRow, rateUsRow, logoutRow)
        }

        @JvmStatic
        fun onPrivacyPolicyClick(
            privacyPolicyRow: ConstraintLayout, activity: DashBoardActivity, profileRow: ConstraintLayout,
            deletedContactsRow: ConstraintLayout, historyRow: ConstraintLayout, rateUsRow: ConstraintLayout,
            logoutRow: ConstraintLayout, settingsRow: ConstraintLayout, v: View
        ) {
            activity.onPrivacyPolicyClick(privacyPolicyRow, profileRow, deletedContactsRow, historyRow, rateUsRow, logoutRow, settingsRow)
        }

        @JvmStatic
        fun onSettingsClick(
            settingsRow: ConstraintLayout, activity: DashBoardActivity, profileRow: ConstraintLayout,
            deletedContactsRow: ConstraintLayout, historyRow: ConstraintLayout, rateUsRow: ConstraintLayout,
            logoutRow: ConstraintLayout, v: View
        ) {
            activity.onSettingsClick(settingsRow, profileRow, deletedContactsRow, historyRow, rateUsRow, logoutRow)
        }

        @JvmStatic
        fun onCloseDrawerClick(
            profileRow: ConstraintLayout, activity: DashBoardActivity, deletedContactsRow: ConstraintLayout,
            historyRow: ConstraintLayout, privacyPolicyRow: ConstraintLayout, rateUsRow: ConstraintLayout,
            logoutRow: ConstraintLayout, v: View
        ) {
            activity.onCloseDrawerClick(profileRow, deletedContactsRow, historyRow, privacyPolicyRow, rateUsRow, logoutRow)
        }

        @JvmStatic
        fun onLogoutClick(
            logoutRow: ConstraintLayout, activity: DashBoardActivity, profileRow: ConstraintLayout,
            historyRow: ConstraintLayout, privacyPolicyRow: ConstraintLayout, rateUsRow: ConstraintLayout,
            deletedContactsRow: ConstraintLayout, v: View
        ) {
            activity.onLogoutClick(logoutRow, profileRow, historyRow, privacyPolicyRow, rateUsRow, deletedContactsRow)
        }

        @JvmStatic
        fun onRateUsClick(
            profileRow: ConstraintLayout, activity: DashBoardActivity, deletedContactsRow: ConstraintLayout,
            historyRow: ConstraintLayout, rateUsRow: ConstraintLayout, v: View
        ) {
            activity.onRateUsClick(profileRow, deletedContactsRow, historyRow, rateUsRow, v)
        }

        @JvmStatic
        fun onInitializeAdsClick(activity: DashBoardActivity, v: View) {
            // The banner is requested once per screen.
            if (activity.isMobileAdsInitializeCalled.getAndSet(true)) {
                return
            }
            // Uses the same frame and size calculation as onCreate's banner request.
            ApplicationClass.instance!!.adsManager.loadAd(
                activity.getAdSize(),
                activity.findViewById(R.id.ads_layout),
                activity
            )
        }

        // Dialogs

        @JvmStatic
        fun onLoginPopTap(dialog: Dialog, activity: DashBoardActivity, v: View) {
            // Hands the login pop's confirm to the activity, which shows the permission dialog and
            // closes the pop.
            activity.onLoginPopConfirm(dialog)
        }

        @JvmStatic
        fun onPermissionDialogTap(dialog: AlertDialog, activity: DashBoardActivity, v: View) {
            activity.onPermissionDialogClick(dialog, v)
        }

        @JvmStatic
        fun onSessionExpiredDialog(dialog: android.app.AlertDialog, activity: DashBoardActivity, v: View) {
            activity.onSessionExpiredClick(dialog, v)
        }

        @JvmStatic
        fun onQuickRestoreClick(dialog: AlertDialog, activity: DashBoardActivity, v: View) {
            activity.onQuickRestoreClick(dialog, v)
        }

        @JvmStatic
        fun onBackPressDialogConfirm(dialog: AlertDialog, activity: DashBoardActivity, v: View) {
            activity.onBackPressDialogConfirm(activity, dialog, v)
        }

        @JvmStatic
        fun dismissTotalDialog(activity: DashBoardActivity, v: View) {
            activity.dismissTotalDialog(v)
        }

        @JvmStatic
        fun backupFromTotalDialog(activity: DashBoardActivity, v: View) {
            activity.backupFromTotalDialog(v)
        }

        @JvmStatic
        fun dismissUnsyncDialog(activity: DashBoardActivity, v: View) {
            activity.dismissUnsyncDialog(v)
        }

        @JvmStatic
        fun backupFromUnsyncDialog(activity: DashBoardActivity, v: View) {
            activity.backupFromUnsyncDialog(v)
        }

        @JvmStatic
        fun requestContactsWritePermission(activity: DashBoardActivity, v: View) {
            activity.requestContactsWritePermission()
        }

        /**
         * Accepts the rating only when the writehere field has text; the thank-you dialog follows.
         * An empty field leaves the dialog open with a toast.
         */
        @JvmStatic
        fun onRateUsSubmitted(dialog: Dialog, activity: DashBoardActivity, v: View) {
            val writehere = dialog.findViewById<TextView>(R.id.writehere)
            if (writehere.text.toString() == "") {
                Toast.makeText(activity, "Please fill the Rating", Toast.LENGTH_SHORT).show()
            } else {
                dialog.dismiss()
                activity.showThankYouDialog()
            }
        }

        @JvmStatic
        fun onDialogPrimaryClick(dialog: AlertDialog, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogSecondaryClick(dialog: AlertDialog, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogCloseClick(dialog: AlertDialog, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onSyncDialogCloseClick(dialog: AlertDialog, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onSwitchAccountCloseClick(dialog: AlertDialog, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onBackPressDialogueClick(dialog: AlertDialog, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissLogoutDialog(dialog: AlertDialog, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissSuccessfulDialog(dialog: Dialog, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissThankYouDialog(dialog: Dialog, v: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onRateDialogCancel(dialog: Dialog, v: View) {
            dialog.dismiss()
        }

        // Posted tasks

        @JvmStatic
        fun showFileExistsProgress(activity: DashBoardActivity) {
            activity.showFileExistsProgress()
        }

        @JvmStatic
        fun dismissFileExistsProgress(activity: DashBoardActivity) {
            activity.dismissFileExistsProgress()
        }

        @JvmStatic
        fun onUploadFailed(activity: DashBoardActivity) {
            activity.showUploadFailure(activity)
        }

        @JvmStatic
        fun hideUploadProgress(activity: DashBoardActivity) {
            activity.hideUploadProgress()
        }

        @JvmStatic
        fun onUploadFinished(result: StorageUploadFileResult, activity: DashBoardActivity) {
            activity.applyUploadResult(result, activity)
        }

        // Amplify results

        // The session that fetchUserSessionForContact asks for: signed in, the transfer that
        // upload picks; else the token is sent first.
        @JvmStatic
        fun onContactSessionFetched(upload: Boolean, activity: DashBoardActivity, contact: ContactModel, session: AuthSession): Unit = with(activity) {
            // identityId's result type decides: SUCCESS means an identity exists, so the transfer
            // that upload picks starts at once.
            when ((session as AWSCognitoAuthSession).identityId.type) {
                AuthSessionResult.Type.SUCCESS -> {
                    if (upload) {
                        uploadFile(contact)
                    } else {
                        downloadFile()
                    }
                    Log.e("tag", "session.isSignedIn")
                }

                AuthSessionResult.Type.FAILURE -> {
                    // A missing identity sends the token with upload true, which goes on in
                    // createVcfFileWithout after sign-in.
                    sendTokenForContact(true, contact)
                    Log.e("tag", "FAILURE")
                }
            }
        }

        @JvmStatic
        fun onFileListFailureOops(activity: DashBoardActivity, error: StorageException) {
            activity.onFileListFailureOops(error)
        }

        @JvmStatic
        fun onDownloadProgress(activity: DashBoardActivity, progress: StorageTransferProgress) {
            activity.onDownloadProgress(progress)
        }

        @JvmStatic
        fun onRemoveFileResult(it: StorageRemoveResult) {
            RemoveFile_success(it)
        }

        @JvmStatic
        fun logRemoveFailure(it: StorageException) {
            RemoveFile_failure(it)
        }

        @JvmStatic
        fun onRestResponse(response: RestResponse) {
            onPostResponse(response)
        }

        @JvmStatic
        fun onPostFailure(error: ApiException) {
            logPostFailure(error)
        }

        @JvmStatic
        fun onSessionError(error: AuthException) {
            logAuthError(error)
        }

        @JvmStatic
        fun onAuthError(error: AuthException) {
            logAuthError(error)
        }

        // The screen's own result logs, which its calls and the statics above share.

        private fun RemoveFile_success(it: StorageRemoveResult) {
            // Logs the removed object's key.
            Log.i("MyAmplifyApp", "Successfully removed: " + it.key)
        }

        private fun RemoveFile_failure(it: StorageException) {
            Log.e("MyAmplifyApp", "Remove failure", it)
        }

        private fun logAuthError(error: AuthException) {
            Log.e("MyAmplifyApp", error.toString())
        }

        private fun onPostResponse(response: RestResponse) {
            // Codes outside the success range are only logged as a warning; nothing else reads the
            // response.
            if (!response.code.isSuccessful) {
                Log.w("TAG", "non-200 return code")
            }
        }

        private fun logPostFailure(error: ApiException) {
            Log.e("Demo", "No response from server", error)
        }
    }
}
