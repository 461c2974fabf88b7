/*
 * Shows the contacts stored in the app's local database, lets the user select them, writes the
 * selection into a vCard backup file in app storage, and uploads that file through Amplify
 * Storage. A bulk save goes onSaveClick, then fetchUserSession, then createVcfFilecheckAll, then
 * uploadFile. A single-row sync goes updateClick, then createVcfFile or createvcffileNew, then
 * uploadFile. When no session exists, SendTokenToAmplify federates the Firebase ID token into
 * Cognito and hands the rest to callback objects. The steps share state through fields: vcfFile,
 * vcards, selectedItems, contactToSave and the companion counter countt. Pull-to-refresh starts
 * ContactsUpdateService and reloads the list when its local broadcast arrives.
 */
package com.solteren.cloudstorage.restoredata.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.AWSMobileClient
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.activities.MainActivity
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.solteren.cloudstorage.restoredata.adapters.BackupAdapter
import com.solteren.cloudstorage.restoredata.dao.PhoneContactDao
import com.solteren.cloudstorage.restoredata.services.ContactsUpdateService
import com.solteren.cloudstorage.restoredata.viewmodel.ContactViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.l4digital.fastscroll.FastScrollView

import app.backup.AppUtils
import app.backup.BackupHelper
import app.backup.ContactPrefs
import toast.ToastHelper

import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.io.text.VCardReader

import models.DeletedContact
import models.ContactModel
import selection.SelectionListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CountDownLatch

import callbacks.ButtonVisibilityListener
import listeners.OnContactListener
import listeners.ContactSyncListener

/**
 * The fragment also acts as the adapter's selection, sync and update callback, so BackupAdapter
 * and the host activity drive most of its methods. The class's own handlers are the check-all box,
 * the save button and the add-contact row.
 */
@Suppress(
    "RedundantOverride",
    "IMPLICIT_CAST_TO_ANY"
)
class ContactsFragment : BaseContactsFragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, SelectionListener, BackupAdapter.ContactSelectionListener,
    MainActivity.MainClickListener,
    ContactSyncListener,
    OnContactListener,
    UpdateClickCallback {

    lateinit var contactViewModel: ContactViewModel

    lateinit var mainActivity: MainActivity

    /**
     * The save button. Selection handlers show and hide it, and onSaveClick runs when it is
     * clicked.
     */
    lateinit var iv_save: FloatingActionButton
    var nodata: LinearLayout? = null
    var image_uri: String = ""
    /**
     * Taken from BackupHelper.dataBaseObject in onViewCreated. It is the same source that other
     * methods query directly.
     */
    var phoneContactDao: PhoneContactDao? = null
    var contactsAdapter: BackupAdapter? = null
    /**
     * Set in initializeWidgets during onCreateView. Both view callbacks dereference it with !!, so
     * it must be found in the inflated layout.
     */
    var contactListView: FastScrollView? = null
    private var addcontact1: LinearLayout? = null
    /**
     * True when the list was empty at view creation, false otherwise.
     */
    private var addflag: Boolean = false

    /**
     * Created in onViewCreated and shown by onSaveClick. It is dismissed by the upload callbacks
     * or by the bulk writer's catch block.
     */
    internal lateinit var progressDilaog: Dialog


    /**
     * The host activity cast to this interface in initializeWidgets. An activity that does not
     * implement it makes that cast throw.
     */
    private lateinit var buttonVisibilityListener: ButtonVisibilityListener
    /**
     * navIcon and the two row progress bars below are handed over by sycContact. uploadFile's
     * success path updates them, and it skips any that are still null.
     */
    var navIcon: ImageView? = null
    var rowInnerProgress: ProgressBar? = null
    var rowMultiProgress: ProgressBar? = null
    /**
     * Picks the icon uploadFile sets on success: ic_restore when true, ic_quick_restore when
     * false.
     */
    var isSync: Boolean = false
    /**
     * Decides which writer onRequestPermissionsResult calls for the pending contactObj.
     */
    var isSynNew: Boolean = false
    private var isFromCalling: Boolean = false
    var selection: BooleanArray? = null

    /**
     * The contact whose single-row sync is pending. It is kept so that the permission result can
     * still write it.
     */
    var contactObj: ContactModel? = null

    private var swipeLayout: SwipeRefreshLayout? = null
    var mainContext: MainActivity? = null
    /**
     * Cards last read from the backup file. As a field it outlives each call, so when a read is
     * skipped or fails, the value from an earlier call is the one used.
     */
    private var vcards: List<VCard>? = null
    /**
     * createDir points this at the backup directory and every writer repoints it at the backup
     * file. uploadFile uploads whatever it points to, so a writer must run between createDir and
     * uploadFile.
     */
    private var vcfFile: File? = null

    private var shimmerViewContainer: ShimmerFrameLayout? = null
    private var fileKey: String? = ""
    /**
     * Toast text for the single-contact writers. updateClick replaces it with the response message
     * it receives.
     */
    private var message: String = "Contact Sync successfully"
    /**
     * lateinit, filled in onCreateView. selectContact adds picks one at a time, removeContact
     * takes them out, and unchecking check-all clears it.
     */
    private lateinit var contactToSave: ArrayList<ContactModel?>
    /**
     * The list the bulk save uploads and onClickDelete deletes. Check-all and onClick(itemSize)
     * fill it with every contact in the adapter.
     */
    var selectedItems = ArrayList<ContactModel?>()
    /**
     * Replaces or adds one contact in the backup. Every stored card whose first number differs
     * from the contact's is written back, then the contact is appended, so a changed name replaces
     * the old card. Example: file A 111, B 222 and contact B2 222 give A 111, B2 222. Cards are
     * read as vCard 2.1 and written as 3.0 with only N, FN and TEL.
     */
    internal fun createVcfFile(contact: ContactModel?) {
        var writer: FileWriter? = null

        val contextPath = requireActivity().filesDir
        val dir = File(contextPath, "backup_contacts")
        if (!dir.exists()) {
            dir.mkdir()
        }
        val backupFileName = ContactPrefs.backupFileName
        vcfFile = File(dir, backupFileName)
        try {
            // Reads only if a backup already exists. A first save writes the contact alone through
            // the else branch below.
            if (vcfFile!!.exists()) {
                try {
                    val reader =
                        VCardReader(BufferedReader(FileReader(vcfFile)), VCardVersion.V2_1)
                    // Lets the reader undo ^-escaped characters in parameter values.
                    reader.isCaretDecodingEnabled = true
                    try {
                        val cards = ArrayList<VCard>()
                        var vCard: VCard? = null
                        // readNext returns null after the last card, which ends the loop.
                        while (reader.readNext().also { vCard = it } != null) {
                            cards.add(vCard!!)
                        }
                        vcards = cards
                    } finally {
                        reader.close()
                    }
                } catch (exception: FileNotFoundException) {
                    // Only a missing file is handled here. Any other read error falls to the outer
                    // catch and ends the save as a failure.
                    println("FileNotFoundException Occurred" + exception.message)
                }
            }
            // Opened only after the read has finished. FileWriter truncates the file, so opening
            // it earlier would leave nothing to read.
            writer = FileWriter(vcfFile)

            // Stored cards with the contact's number are skipped.

            if (vcards != null) {
                for (i in 0..<vcards!!.size) {
                    // Only the first number of each card is compared. A card with no number throws
                    // here, which the outer catch turns into a failed save.
                    val number =
                        vcards!![i].telephoneNumbers[0].text
                    if (number != contact!!.phone_contact_number) {
                        writer.write("BEGIN:VCARD\r\n")
                        writer.write("VERSION:3.0\r\n")
                        writer.write("N:" + vcards!![i].formattedName.value + "\r\n")
                        writer.write("FN:" + vcards!![i].formattedName.value + "\r\n")
                        writer.write("TEL;TYPE=PHONE,VOICE:" + vcards!![i].telephoneNumbers[0].text + "\r\n")
                        writer.write("END:VCARD\r\n")
                    }
                }


                // The contact goes last, after every stored card that was kept.
                writer.write("BEGIN:VCARD\r\n")
                writer.write("VERSION:3.0\r\n")
                writer.write("N:" + contact!!.phone_contact_name + "\r\n")
                writer.write("FN:" + contact.phone_contact_name + "\r\n")
                writer.write("TEL;TYPE=PHONE,VOICE:" + contact.phone_contact_number + "\r\n")
                writer.write("END:VCARD\r\n")
            } else {
                writer = FileWriter(vcfFile)
                writer.write("BEGIN:VCARD\r\n")
                writer.write("VERSION:3.0\r\n")
                writer.write("N:" + contact!!.phone_contact_name + "\r\n")
                writer.write("FN:" + contact.phone_contact_name + "\r\n")
                writer.write("TEL;TYPE=PHONE,VOICE:" + contact.phone_contact_number + "\r\n")
                writer.write("END:VCARD\r\n")
            }
        } catch (ex: Exception) {
            ex.message
            // A backup not written whole is not uploaded: the save ends as a failed upload does.
            writer?.close()
            resetSelectionAfterFailure()
            return
        }
        // Closed after the catch, so everything written is flushed before the upload.
        writer?.close()
        uploadFile(message)
    }

    /**
     * Writes the bulk backup. It writes every stored card back, then every contact in list. Stored
     * cards are not compared with the list, so a number found in both appears twice. Example:
     * stored A 111 and list A 111, C 333 give A, A, C. Each written number is also stored as a
     * preference whose key and value are both that number.
     */
    internal fun createVcfFilecheckAll(list: ArrayList<ContactModel?>) {
        try {
            try {
                val contextPath = requireActivity().filesDir
                val dir = File(contextPath, "backup_contacts")
                if (!dir.exists()) {
                    dir.mkdir()
                }
                val backupFileName = ContactPrefs.backupFileName
                vcfFile = File(dir, backupFileName)
            } catch (exception: FileNotFoundException) {
                println("FileNotFoundException Occurred" + exception.message)
            }
            try {
                // There is no exists check here. A missing file throws FileNotFoundException,
                // which is logged, and vcards keeps what an earlier call left.
                val reader =
                    VCardReader(BufferedReader(FileReader(vcfFile)), VCardVersion.V2_1)
                reader.isCaretDecodingEnabled = true
                try {
                    val cards = ArrayList<VCard>()
                    var vCard: VCard? = null
                    while (reader.readNext().also { vCard = it } != null) {
                        cards.add(vCard!!)
                    }
                    vcards = cards
                } finally {
                    reader.close()
                }
            } catch (exception: FileNotFoundException) {
                println("FileNotFoundException Occurred" + exception.message)
            }
            // Stored cards are written first and the list after them. When nothing was read, the
            // else branch writes the list alone.
            if (vcards != null && vcards!!.size > 0) {
                val writer = FileWriter(vcfFile)
                for (i in vcards!!.indices) {
                    writer.write("BEGIN:VCARD\r\n")
                    writer.write("VERSION:3.0\r\n")
                    writer.write("N:" + vcards!![i].formattedName.value + "\r\n")
                    writer.write("FN:" + vcards!![i].formattedName.value + "\r\n")
                    writer.write("TEL;TYPE=PHONE,VOICE:" + vcards!![i].telephoneNumbers[0].text + "\r\n")
                    writer.write("END:VCARD\r\n")

                    // Records the number as backed up, using the number itself as both key and
                    // value.
                    AppUtils.setPreference(
                        requireActivity(),
                        vcards!![i].telephoneNumbers[0].text,
                        vcards!![i].telephoneNumbers[0].text
                    )
                }

                for (i in list.indices) {
                    writer.write("BEGIN:VCARD\r\n")
                    writer.write("VERSION:3.0\r\n")
                    writer.write("N:" + list[i]!!.phone_contact_name + "\r\n")
                    writer.write("FN:" + list[i]!!.phone_contact_name + "\r\n")
                    writer.write("TEL;TYPE=PHONE,VOICE:" + list[i]!!.phone_contact_number + "\r\n")
                    writer.write("END:VCARD\r\n")

                    AppUtils.setPreference(
                        requireActivity(),
                        list[i]!!.phone_contact_number,
                        list[i]!!.phone_contact_number
                    )
                }
                writer.close()
            } else {
                // No stored cards were read, so the file is rewritten with just the list.
                val writer = FileWriter(vcfFile)
                for (i in list.indices) {
                    writer.write("BEGIN:VCARD\r\n")
                    writer.write("VERSION:3.0\r\n")
                    writer.write("N:" + list[i]!!.phone_contact_name + "\r\n")
                    writer.write("FN:" + list[i]!!.phone_contact_name + "\r\n")
                    writer.write("TEL;TYPE=PHONE,VOICE:" + list[i]!!.phone_contact_number + "\r\n")
                    writer.write("END:VCARD\r\n")

                    AppUtils.setPreference(
                        requireActivity(),
                        list[i]!!.phone_contact_number,
                        list[i]!!.phone_contact_number
                    )
                }
                writer.close()
            }
        } catch (ex: Exception) {
            ex.message
            // A backup not written whole is not uploaded: the save ends as a failed upload does.
            progressDilaog.dismiss()
            resetSelectionAfterFailure()
            return
        }


        // Runs once the backup is written: the save button is hidden and the file uploaded.
        iv_save.visibility = View.GONE
        buttonVisibilityListener.setVisibilityForButton(true)
        // Uses fixed text rather than the message field, which updateClick sets for single-row
        // syncs.
        uploadFile("Contact Sync successfully")
    }

    /**
     * Removes one contact from the backup. It writes back every stored card whose first number
     * differs from the contact's and does not add the contact again. Example: A 111, B 222 and
     * contact 222 leave A 111. With no backup file it returns before writing or uploading
     * anything.
     */
    internal fun createvcffileNew(contact: ContactModel?) {
        val contextPath = requireActivity().filesDir
        val dir = File(contextPath, "backup_contacts")
        if (!dir.exists()) {
            dir.mkdir()
        }
        val backupFileName = ContactPrefs.backupFileName
        vcfFile = File(dir, backupFileName)
        var writer: FileWriter? = null
        try {
            if (vcfFile!!.exists()) {
                try {
                    val reader =
                        VCardReader(BufferedReader(FileReader(vcfFile)), VCardVersion.V2_1)
                    reader.isCaretDecodingEnabled = true
                    try {
                        val cards = ArrayList<VCard>()
                        var vCard: VCard? = null
                        while (reader.readNext().also { vCard = it } != null) {
                            cards.add(vCard!!)
                        }
                        vcards = cards
                    } finally {
                        reader.close()
                    }
                } catch (exception: FileNotFoundException) {
                    println("FileNotFoundException Occurred" + exception.message)
                }
            } else {
                // There is nothing to remove from, so no upload is made either.
                return
            }
            writer = FileWriter(vcfFile)

            // Stored cards with the contact's number are skipped.

            if (vcards != null) {
                for (i in 0..<vcards!!.size) {
                    val number =
                        vcards!![i].telephoneNumbers[0].text
                    if (number != contact!!.phone_contact_number) {
                        writer.write("BEGIN:VCARD\r\n")
                        writer.write("VERSION:3.0\r\n")
                        writer.write("N:" + vcards!![i].formattedName.value + "\r\n")
                        writer.write("FN:" + vcards!![i].formattedName.value + "\r\n")
                        writer.write("TEL;TYPE=PHONE,VOICE:" + vcards!![i].telephoneNumbers[0].text + "\r\n")
                        writer.write("END:VCARD\r\n")
                    }
                }
            } else {
                // Reached only when the read threw FileNotFoundException and no earlier call set
                // vcards; the contact is then written alone.
                writer.write("BEGIN:VCARD\r\n")
                writer.write("VERSION:3.0\r\n")
                writer.write("N:" + contact?.phone_contact_name + "\r\n")
                writer.write("FN:" + contact?.phone_contact_name + "\r\n")
                writer.write("TEL;TYPE=PHONE,VOICE:" + contact?.phone_contact_number + "\r\n")
                writer.write("END:VCARD\r\n")
            }
        } catch (ex: Exception) {
            ex.message
            // A backup not written whole is not uploaded: the save ends as a failed upload does.
            writer?.close()
            resetSelectionAfterFailure()
            return
        }
        writer?.close()
        uploadFile(message)
    }

    /**
     * Read on every access, so it always reflects the current Firebase sign-in and is null when
     * the user is signed out.
     */
    private val firebaseUser: FirebaseUser?
        get() = FirebaseAuth.getInstance().currentUser


    /**
     * Runs for the check-all box. It branches on the box's new state and on itemSize, the last
     * count onClick(itemSize) received. Before any such call itemSize is null, and
     * null.equals("0") is false, so the select-all branch runs.
     */
    private fun onCheckAllClick(view: View) {
        if (requireView().findViewById<CheckBox>(R.id.checkAll).isChecked) {
            // A checked box with nothing to select hides all selection controls and reports size 0
            // to the activity.
            if (itemSize.equals("0")) {
                requireView().findViewById<ConstraintLayout>(R.id.upperlayout).visibility =
                    View.GONE
                iv_save.visibility = View.GONE
                requireView().findViewById<CheckBox>(R.id.checkAll).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.counter).visibility = View.GONE
                val mainActivity: MainActivity = activity as MainActivity

                mainActivity.onNameAdded("SelectionDisabled")
                mainActivity.onitemSize("0")
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.upperlayout).visibility =
                    View.VISIBLE
                iv_save.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.counter).visibility = View.VISIBLE

                requireView().findViewById<CheckBox>(R.id.checkAll).visibility = View.VISIBLE
                // Selects every row in the adapter, and selectedItems is then taken from the
                // adapter, so both hold the same rows.
                contactsAdapter!!.setSelectionTrue()

                val mainActivity: MainActivity = activity as MainActivity

                // selectedItems is what onSaveClick uploads and onClickDelete removes.
                selectedItems = contactsAdapter!!.getAllContacts()

                mainActivity.onNameAdded("SelectionEnabled")
            }
        } else {
            BackupAdapter.allowSelectin = true
            // Unchecking drops every individual pick too, and countt and the counter text restart
            // from 0.
            contactToSave.clear()
            iv_save.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.counter).visibility = View.GONE

            // countt lives in the companion, so this resets the count for every instance of the
            // fragment.
            countt = 0
            requireView().findViewById<TextView>(R.id.counter).text =
                countt.toString() + " Selected"

            requireView().findViewById<ConstraintLayout>(R.id.upperlayout).visibility =
                View.GONE
            requireView().findViewById<CheckBox>(R.id.checkAll).visibility = View.GONE

            contactsAdapter!!.setSelectionFalse()
            contactsAdapter!!.notifyDataSetChanged()
            val mainActivity: MainActivity = activity as MainActivity

            mainActivity.onSelectionCleared("SelectionDisable")
            selectedItems = ArrayList()
        }
    }


    /**
     * shimmerViewContainer must already be set. onViewCreated assigns it just before this call.
     */
    private fun startShimmer() {
        shimmerViewContainer!!.visibility = View.VISIBLE
        shimmerViewContainer!!.startShimmer()
    }

    private fun stopShimmer() {
        shimmerViewContainer!!.stopShimmer()
        shimmerViewContainer!!.visibility = View.GONE
    }

    /**
     * Hides any soft keyboard left open each time the fragment returns to the foreground.
     */
    public override fun onResume() {
        super.onResume()


        hideKeyboard(requireActivity())
    }

    @SuppressLint("ResourceType")
    override fun onClick(itemSize: String?) {
        this.itemSize = itemSize
        var mainActivity: MainActivity

        if (itemSize.equals("0")) {
            requireView().findViewById<ConstraintLayout>(R.id.upperlayout).visibility =
                View.GONE
            iv_save.visibility = View.VISIBLE
            iv_save.setImageResource(R.drawable.ic_backup_outline)
            requireView().findViewById<CheckBox>(R.id.checkAll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.counter).visibility = View.GONE

            countt = 0
            // This second assignment wins, so the button ends hidden even though it was made
            // visible above.
            iv_save.visibility = View.GONE

            mainActivity = activity as MainActivity

            mainActivity.onNameAdded("SelectionDisabled")
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.upperlayout).visibility =
                View.VISIBLE
            iv_save.visibility = View.VISIBLE
            iv_save.setImageResource(R.drawable.ic_backup_outline)


            requireView().findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
            requireView().findViewById<CheckBox>(R.id.checkAll).visibility = View.VISIBLE

            countt = 0

            requireView().findViewById<TextView>(R.id.counter).text = "$itemSize Selected"

            mainActivity = activity as MainActivity
            selectedItems = contactsAdapter!!.getAllContacts()
            mainActivity.onNameAdded("SelectionEnabled")
        }

        // mainActivity is set in both branches before this line. A null itemSize reaches the
        // activity as the text "null".
        mainActivity.onitemSize(itemSize.toString())
    }

    /**
     * Registered by onRefresh and removed in onPause. LocalBroadcastManager delivers on the main
     * thread, so the database read and the adapter update below run there.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Get extra data included in the Intent
            val message = intent.getStringExtra("message")
            Log.d("receiver", "Got message: $message")

            // Stops the pull-to-refresh spinner whatever the message holds.
            swipeLayout!!.isRefreshing = false

            // Only a non-empty message reloads mlist from the database and pushes it to the
            // adapter. A missing or empty one just ends the refresh.
            if (message != null && message.isNotEmpty()) {
                mlist = BackupHelper.dataBaseObject.phoneContactDao().getAll_new() as ArrayList<ContactModel?>
                if (message != null && message.isNotEmpty()) {
                    contactsAdapter?.setPhoneContacts(mlist)
                    contactsAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility", "NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shimmerViewContainer = view.findViewById(R.id.shimmer_view_container)
        // Failures while starting the shimmer are swallowed so that the rest of the setup still
        // runs.
        try {
            startShimmer()
        } catch (e: Exception) {
            e.message
        }
        mainActivity = MainActivity()
        progressDilaog = AppUtils.progressDialog(requireActivity())
        phoneContactDao = BackupHelper.dataBaseObject.phoneContactDao()
        nodata = view.findViewById(R.id.nodata)
        ic_contact = view.findViewById(R.id.ic_contact)
        select_checkbox = view.findViewById(R.id.select_checkbox)
        tv_note = view.findViewById(R.id.tv_note)
        enableservices = view.findViewById(R.id.enableservices)
        swipeLayout = view.findViewById(R.id.swipe_layout)

        iv_save = view.findViewById(R.id.iv_save)

        swipeLayout!!.setOnRefreshListener(this)

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // contactListView comes from initializeWidgets. If onCreateView inflated nothing, this !!
        // throws.
        contactListView!!.layoutManager = layoutManager

        try {
            // mlist is cleared first so that a database error leaves an empty list rather than the
            // previous one.
            mlist = ArrayList()
            mlist = BackupHelper.dataBaseObject.phoneContactDao().getAll_new() as ArrayList<ContactModel?>
        } catch (e: Exception) {
            e.message
        }
        createDir()
        // The activity is attached during onViewCreated, so let runs and the !! below has an
        // adapter.
        contactsAdapter = activity?.let {
            BackupAdapter(
                it,
                mlist,
                false,
                this,
                this, this, this, this
            )
        }

        contactListView!!.adapter = contactsAdapter
        contactsAdapter!!.setcallbackListener(this)

        // An empty list shows the no-data view and sets addflag. Otherwise the view is hidden.
        if (mlist.size > 0) {
            nodata!!.visibility = View.GONE
            addflag = false
            hide()
        } else {
            nodata!!.visibility = View.VISIBLE
            addflag = true
        }

        val handler = Handler(Looper.getMainLooper())
        // The list above loads synchronously, so the shimmer only runs for this fixed second
        // before being stopped.
        handler.postDelayed({ stopShimmer() }, 1000)
        requireView().findViewById<CheckBox>(R.id.checkAll).setOnClickListener { view ->
            onCheckAllClick(

                view
            )
        }

        iv_save.setOnClickListener { view ->
            onSaveClick(
                view
            )
        }
    }

    /**
     * Makes sure the backup directory exists and points vcfFile at the directory. Every save path
     * calls this before a writer resets vcfFile to the file itself.
     */
    internal fun createDir() {
        vcfFile = File(requireActivity().filesDir, "backup_contacts")
        if (!vcfFile!!.exists()) {
            vcfFile!!.mkdir()
        }
    }

    /**
     * Waits for the session's answer, which comes on Amplify's thread, and returns what the success
     * callback stored in isSuccess. The error callback and a thrown exception both leave it false.
     */
    private fun fetchUserSession(): Boolean {
        // A BooleanRef lets the callbacks write a result that this method reads after await. Its
        // default is false.
        val isSuccess = Ref.BooleanRef()
        // Counted down by both callbacks, so await returns whichever one Amplify calls.
        val answered = CountDownLatch(1)
        try {
            Amplify.Auth.fetchAuthSession(
                { result -> onFetchSessionResult(isSuccess, result); answered.countDown() }
            ) {
                answered.countDown()
            }
            // Blocks the calling thread, with no timeout, until one callback runs. onSaveClick and
            // updateClick call this from their click paths.
            answered.await()
        } catch (exception: Exception) {
            exception.printStackTrace()
            isSuccess.element = false
        }
        return isSuccess.element
    }

    /**
     * Only the identity ID's result type is checked. SUCCESS sets true, FAILURE sets false, and
     * any other type leaves the value unchanged, which stays false unless set earlier.
     */
    private fun onFetchSessionResult(isSuccess: Ref.BooleanRef, result: AuthSession) {
        when ((result as AWSCognitoAuthSession).identityId.type) {
            AuthSessionResult.Type.SUCCESS -> isSuccess.element = true
            AuthSessionResult.Type.FAILURE -> {
                println("FAILURE::>")
                isSuccess.element = false
            }

            else -> {}
        }
    }

    private fun uploadFile(toastText: String) {
        ApplicationClass.instance!!.ReadSettings()
        //upload file to cloud service from here

        fileKey = AppUtils.getPreference(
            requireActivity(),
            resources.getString(R.string.userEmail)
        ).replace(" ", "")
            .replace("@gmail.com", "")
        fileKeyuser = fileKey + File.separator + fileKey
        // Uses the default upload options. Both result callbacks arrive on Amplify's thread.
        Amplify.Storage.uploadFile("$fileKeyuser.vcf", vcfFile!!, StorageUploadFileOptions.defaultInstance(), { result: StorageUploadFileResult ->
            Log.i("MyAmplifyApp", "Successfully uploaded: " + result.key)
            // Storage answers on its own thread; the row, the toast and the selection are UI work.
            ThreadUtils.runOnUiThread {
            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }
            // Both branches hide the selection bar and the row's progress bars and differ only in
            // the icon. isSync comes from the last sycContact call.
            if (isSync) {
                requireView().findViewById<ConstraintLayout>(R.id.upperlayout).visibility =
                    View.GONE

                if (navIcon != null) {
                    navIcon!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_restore
                        )
                    )
                }

                if (rowInnerProgress != null) {
                    rowInnerProgress!!.visibility = View.GONE
                }

                if (rowMultiProgress != null) {
                    rowMultiProgress!!.visibility = View.GONE
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.upperlayout).visibility =
                    View.GONE

                if (navIcon != null) {
                    navIcon!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_quick_restore
                        )
                    )
                }

                if (rowInnerProgress != null) {
                    rowInnerProgress!!.visibility = View.GONE
                }
                if (rowMultiProgress != null) {
                    rowMultiProgress!!.visibility = View.GONE
                }
            }


            ToastHelper.create(requireActivity(), toastText).show()


            // Clears the selection and reports size 0 to the activity once the toast has been
            // queued.
            ThreadUtils.runOnUiThread { resetSelectionAfterUpload() }

            }
        }, { storageFailure: StorageException ->

            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }
            // A failed upload shows no toast. It clears the selection the same way the writers'
            // failure paths do.
            ThreadUtils.runOnUiThread { resetSelectionAfterFailure() }
        })
    }

    private var tv_note: TextView? = null

    private var enableservices: TextView? = null
    private var itemSize: String? = null
    private var select_checkbox: CheckBox? = null
    private var list: ArrayList<ContactModel?>? = null
    /**
     * Clicks are handled by the listeners set in onViewCreated, so this interface method does
     * nothing.
     */
    override fun onClick(view: View) {
    }

    override fun onClick(contact: ContactModel?) {
    }


    /**
     * Matches by case-insensitive substring of the name, using the root locale on both sides. For
     * example, "AN" matches "Joan". The adapter is given the filtered list with an empty query, so
     * it does no matching of its own. A null entry in mlist throws on !!.
     */
    fun myFilter(searchContact: String) {
        val query = searchContact.lowercase(Locale.ROOT)
        val filterList = ArrayList<ContactModel?>()
        for (contact in mlist) {
            if (contact!!.phone_contact_name.lowercase(Locale.ROOT).contains(query)
            ) {
                filterList.add(contact)
            }
        }

        contactsAdapter?.filter("", filterList)

        contactsAdapter?.notifyDataSetChanged()
    }

    /**
     * Unlike myFilter, this passes the raw query and the full list, so the adapter does the
     * matching.
     */
    fun filter(query: String) {
        contactsAdapter!!.filter(query, mlist)
        contactsAdapter!!.notifyDataSetChanged()
    }

    fun hide() {
        nodata!!.visibility = View.GONE
    }

    /**
     * It does not suspend, but it touches a view, so callers must be on the main thread.
     */
    suspend fun hideFloatingActionButton() {
        iv_save.visibility = View.GONE
    }

    /**
     * hideSoftInputFromWindow needs a view's window token, so a new View stands in when nothing
     * has focus.
     */
    fun hideKeyboard(activity: Activity) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        if (view == null) {
            view = View(activity)
        }
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onClickMain(query: String) {
        TODO()
    }

    /**
     * The options menu is enabled. isFromCalling stays false when the fragment has no arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        if (arguments == null) {
            return
        }
        isFromCalling = requireArguments().getBoolean(KEY_FROM_CALLING, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the system screen for adding a contact. The extra asks the contacts app to come back
     * here after the save instead of staying on the new contact.
     */
    private fun onAddContactClick(view: View) {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        if (Build.VERSION.SDK.toInt() > Build.VERSION_CODES.ICE_CREAM_SANDWICH) intent.putExtra(
            "finishActivityOnSaveCompleted",
            true
        )
        startActivityForResult(intent, 100)
    }

    /**
     * Undoes one pick. The counter shows picks over the whole list, for example "2/10". When the
     * count reaches 0 the controls become INVISIBLE, which keeps their space, unlike the GONE used
     * elsewhere.
     */
    @SuppressLint("SetTextI18n")
    override fun removeContact(contactModel: ContactModel) {
        contactToSave.remove(contactModel)
        countt--

        requireView().findViewById<TextView>((R.id.counter)).text =
            "$countt/${mlist.size}"
        if (countt <= 0) {
            countt = 0
            BackupAdapter.allowSelectin = false
            iv_save.visibility = View.INVISIBLE
            requireView().findViewById<TextView>((R.id.counter)).visibility = View.INVISIBLE
            requireView().findViewById<CheckBox>(R.id.checkAll).visibility = View.INVISIBLE
        }
    }

    /**
     * Adds one pick and shows the controls. Picking a third of ten contacts makes the counter read
     * "3/10". Picks made here go to contactToSave, which onSaveClick does not read.
     */
    @SuppressLint("SetTextI18n")
    override fun selectContact(contactModel: ContactModel) {
        requireView().findViewById<CheckBox>(R.id.checkAll).visibility = View.VISIBLE
        contactToSave.add(contactModel)
        iv_save.visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.counter).visibility = View.VISIBLE


        countt++
        requireView().findViewById<TextView>(R.id.counter).text = "$countt/${mlist.size}"
    }


    /**
     * Called from onCreateView before the view is attached, so it searches the passed view instead
     * of requireView.
     */
    private fun initializeWidgets(view: View) {
        buttonVisibilityListener = requireActivity() as ButtonVisibilityListener


        contactListView = view.findViewById<View>(R.id.contactListView) as FastScrollView
        addcontact1 = view.findViewById(R.id.addcontact)
        addcontact1!!.setOnClickListener {
            onAddContactClick(
                it
            )
        }
    }

    private var deletedContacts: ArrayList<DeletedContact>? =
        null

    /**
     * Deletes every contact in selectedItems from the phone's contacts and the local database,
     * records them in the deleted-contacts table in one call, and reloads the list. An exception
     * stops the loop: items already deleted stay deleted and the catch only shows a toast. A null
     * action takes the else branch, because null.equals is false.
     */
    suspend fun onClickDelete(action: String?, progressDilaog: Dialog?) {
        if (action.equals("DeleteEnabled")) {
            try {
                deletedContacts = ArrayList()

                for (i in selectedItems.indices) {
                    deleteNumbers(
                        requireActivity().applicationContext,
                        selectedItems[i]!!.phone_contact_number, selectedItems[i]!!.phone_contact_name
                    )
                    phoneContactDao?.contactDelete(selectedItems[i]!!.phone_contact_number)

                    // The last three arguments are fixed values given to every deleted record.
                    deletedContacts!!.add(
                        DeletedContact(
                            selectedItems[i]!!.phone_contact_name,
                            selectedItems[i]!!.phone_contact_number,
                            selectedItems[i]!!.phone_contact_id,
                            selectedItems[i]!!.phone_contact_status,
                            "male", "None", "0"
                        )
                    )

                    BackupHelper.dataBaseObject.phoneContactDao()
                        .contactDelete(
                            selectedItems[i]!!.phone_contact_number
                        )
                }

                // All records are written in one call, after the loop, so nothing is recorded if
                // the loop throws.
                BackupHelper.dataBaseObject.deletedContactsDao()
                    .singleRecord(deletedContacts!!)


                val list = BackupHelper.dataBaseObject.phoneContactDao().getAll_new() as ArrayList<ContactModel?>

                // The list is read here and only assigned on the main thread, where the adapter
                // and the dialog are touched.
                withContext(Dispatchers.Main)
                {
                    mlist = list
                    contactsAdapter?.setPhoneContacts(mlist)
                    contactsAdapter?.notifyDataSetChanged()
                    progressDilaog?.dismiss()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                Toast.makeText(mainContext, "Exception$e", Toast.LENGTH_SHORT)
                    .show()
                }
            }

            // Runs after both success and failure, so the selection bar and counter are always
            // cleared on the delete path; on the main thread, as the caller runs this on IO.
            withContext(Dispatchers.Main) {
            requireView().findViewById<ConstraintLayout>(R.id.upperlayout).visibility =
                View.GONE

            selectedItems.clear()

            requireView().findViewById<TextView>((R.id.counter)).visibility = View.GONE

            countt = 0
            requireView().findViewById<TextView>((R.id.counter)).text =
                countt.toString() + " Selected"
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.upperlayout).visibility =
                View.VISIBLE
            Toast.makeText(mainContext, "Not Deletion Selected", Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("Range")
    fun deleteContact(ctx: Context, number: String?, name: String?): Boolean {
        val lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        val cur = ctx.contentResolver.query(lookupUri, null, null, null, null)
        try {
            if (cur!!.moveToFirst()) {
                do {
                    if (cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)).equals(name)) {
                        val lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
                        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                        ctx.contentResolver.delete(uri, null, null)
                        return true
                    }
                } while (cur.moveToNext())
            }
        } catch (e: Exception) {
            println(e.stackTrace)
        } finally {
            cur!!.close()
        }
        return false
    }

    @SuppressLint("Range")
    fun deleteNumbers(ctx: Context, number: String?, name: String?): Boolean {
        val lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        val cur = ctx.contentResolver.query(lookupUri, null, null, null, null)
        try {
            if (cur!!.moveToFirst()) {
                do {
                    if (cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)).equals(name, ignoreCase = true)) {
                        val lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
                        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                        ctx.contentResolver.delete(uri, null, null)
                        return true
                    }
                } while (cur.moveToNext())
            }
        } catch (e: Exception) {
            println(e.stackTrace)
        } finally {
            cur?.close()
        }
        return false
    }

    /**
     * Sorts in place by name, ignoring case, and returns the same list. Example: beta, Alpha,
     * gamma becomes Alpha, beta, gamma. A null entry throws on !!.
     */
    private fun sortList(list: ArrayList<ContactModel?>): ArrayList<ContactModel?> {
        list.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it!!.phone_contact_name })
        return list
    }

    private var ic_contact: ImageView? = null
    /**
     * The full contact list. Both filters read it, and the broadcast receiver and onClickDelete
     * replace it with fresh database reads.
     */
    var mlist: ArrayList<ContactModel?> = ArrayList()
    var arrayList = ArrayList<ContactModel?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.contacts_frament_new, container, false)

        contactViewModel =
            ViewModelProvider(this)[ContactViewModel::class.java]
        contactToSave = ArrayList()

        if (rootView != null) {
            initializeWidgets(rootView)
        }
        val layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        contactListView!!.layoutManager = layoutManager
        try {
            // Starts from an empty list so that a database error leaves mlist empty instead of
            // unset.
            mlist = ArrayList()
            mlist = BackupHelper.dataBaseObject.phoneContactDao().getAll_new() as ArrayList<ContactModel?>
        } catch (e: Exception) {
            e.message
        }
        try {
            createDir() // Creates the backup directory
        } catch (e: Exception) {
            e.message
        }
        contactsAdapter = activity?.let {
            BackupAdapter(
                it,
                sortList(mlist),
                false,
                this,
                this, this, this, this
            )
        }

        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("onHiddenChanged", "" + hidden);
    }

    /**
     * Shows the list or the no-data view, never both. Either view may still be null, which the
     * safe calls allow.
     */
    fun applyConstraints(showNoData: Boolean) {
        if (showNoData){
            contactListView?.visibility = View.GONE
            nodata?.visibility = View.VISIBLE
        }

        else{
            contactListView?.visibility = View.VISIBLE
            nodata?.visibility = View.GONE
        }


    }

    companion object {
        /**
         * Shared by every instance and kept when the view is recreated. The selection handlers
         * reset it to 0.
         */
        var countt = 0
        /**
         * The argument key onCreate reads into isFromCalling.
         */
        const val KEY_FROM_CALLING: String = "fromC"

        // The Java routers (ScreenClickListener, MenuClickListener, ClickDispatcher) call the
        // fragment's handlers as statics taking the fragment.
        @JvmStatic fun onAddContactClick(fragment: ContactsFragment, view: View) = fragment.onAddContactClick(view)
        @JvmStatic fun onSaveClick(fragment: ContactsFragment, view: View) = fragment.onSaveClick(view)
        @JvmStatic fun onCheckAllClick(fragment: ContactsFragment, view: View) = fragment.onCheckAllClick(view)
    }

    /**
     * Signs into Cognito with the current Firebase ID token, without forcing a refresh, through
     * the Amplify plugin's AWSMobileClient escape hatch. VcfExportCallback receives the result.
     * With no user, a failed token task or no client, nothing further happens in this method.
     */
    fun SendTokenToAmplify() {


        val user = firebaseUser
        if (user != null) {
            val task = user.getIdToken(false)
            if (task != null) {
                task.addOnCompleteListener { tokenTask ->

                    if (tokenTask.isSuccessful())
                    {
                        val token = tokenTask.getResult()?.token
                        val actualPlugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
                        val awsMobileClient = actualPlugin.escapeHatch as AWSMobileClient?

                        awsMobileClient?.federatedSignIn(
                            "securetoken.google.com/YOUR_FIREBASE_PROJECT_ID",
                            token,
                            VcfExportCallback(this)
                        )
                    }
                }
            }
        }
    }


    /**
     * The same sign-in as the overload above. It passes fromNew and the contact to
     * VcfFileCallback, so the single-row save can go on after sign-in.
     */
    fun SendTokenToAmplify (fromNew: Boolean, contactModel: ContactModel?) {


        val user = firebaseUser
        if (user != null) {
            val task = user.getIdToken(false)
            if (task != null) {
                task.addOnCompleteListener { tokenTask ->

                    if (tokenTask.isSuccessful()) {
                        val token = tokenTask.getResult()?.token
                        val actualPlugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
                        val awsMobileClient = actualPlugin.escapeHatch as AWSMobileClient?

                        awsMobileClient?.federatedSignIn(
                            "securetoken.google.com/YOUR_FIREBASE_PROJECT_ID",
                            token,
                            VcfFileCallback(this, fromNew, contactModel)
                        )
                    }
                }
            }
        }
    }




    /**
     * Only request 30 is handled. The second grant result decides, and the pending contactObj then
     * goes to createVcfFile when isSynNew is true, or createvcffileNew when it is false.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 30) {
            if (grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (isSynNew)
                    createVcfFile(contactObj)
                else
                    createvcffileNew(contactObj)
            } else {
                Log.d("TAG", "Call Permission Not Granted")
            }
        }
    }


    /**
     * Only stores the row's views and the isSync flag for uploadFile's success callback. It starts
     * no work itself.
     */
    override fun sycContact(
        contactModel: ContactModel,
        navigatorIcon: ImageView,
        img_restore_icon: ImageView,
        innerProgress: ProgressBar,
        multiProgress: ProgressBar,
        isSync: Boolean,
        isBackup: Boolean,
        isRestore: Boolean
    ) {
        navIcon = navigatorIcon
        rowInnerProgress = innerProgress
        rowMultiProgress = multiProgress
        this.isSync = isSync
    }


    /**
     * The adapter is reset outside the try. The view work sits inside it because requireView
     * throws once the view is gone, which can happen before an upload callback arrives.
     */
    internal fun resetSelectionAfterFailure() {
        contactsAdapter!!.setSelectionFalse()
        try {
            requireView().findViewById<CheckBox>(R.id.checkAll).setChecked(false)
            requireView().findViewById<LinearLayout>(R.id.search_main).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.searchbar).visibility = View.GONE
            iv_save.visibility = View.GONE
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Does the same as the failure reset and also reports size 0 to the activity. A detached
     * fragment makes the cast throw, which the catch absorbs.
     */
    private fun resetSelectionAfterUpload() {
        contactsAdapter!!.setSelectionFalse()
        try {
            requireView().findViewById<CheckBox>(R.id.checkAll).setChecked(false)
            requireView().findViewById<LinearLayout>(R.id.search_main).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.searchbar).visibility = View.GONE
            iv_save.visibility = View.GONE
            val mainActivity: MainActivity? =
                activity as MainActivity

            mainActivity?.onitemSize("0")
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * The upload key's base, with no extension. uploadFile builds it and appends ".vcf".
     */
    private var fileKeyuser: String? = ""


    /**
     * Clears the counter, the selection bar, the check-all box and the adapter's selection.
     * contactToSave and selectedItems are left as they are.
     */
    fun makeSelectionFalse() {
        requireView().findViewById<TextView>((R.id.counter)).visibility = View.GONE

        countt = 0
        requireView().findViewById<TextView>((R.id.counter)).text = countt.toString() + " Selected"
        requireView().findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.GONE
        requireView().findViewById<CheckBox>(R.id.checkAll).visibility = View.GONE

        contactsAdapter!!.setSelectionFalse()
        requireView().findViewById<CheckBox>(R.id.checkAll).setChecked(false)
        contactsAdapter!!.notifyDataSetChanged()
    }


    /**
     * Starts the update service and registers mMessageReceiver for its "custom-event-name"
     * broadcast, which ends the refresh and reloads the list.
     */
    override fun onRefresh() {
        requireActivity().startService(
            Intent(
                requireActivity(),
                ContactsUpdateService::class.java
            )
        )

        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            mMessageReceiver,
            IntentFilter("custom-event-name")
        )
    }


    override fun onPause() {
        // Unregisters before the fragment leaves the foreground, so no broadcast reaches a paused
        // fragment.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mMessageReceiver)
        super.onPause()
    }

    fun notifyDataSetChanged() {
        contactsAdapter?.notifyDataSetChanged()
    }

    // Called when the save button is clicked
    @SuppressLint("SetTextI18n")
    private fun onSaveClick(view: View) {

        // The dialog stays up until an upload callback or the bulk writer's failure path dismisses
        // it. Making it cancelable lets the user close it sooner.
        progressDilaog.show()


        progressDilaog.setCancelable(true)

        createDir()  // Creates the backup directory

        // Blocks until Amplify reports the session. A signed-in session writes and uploads
        // selectedItems at once.
        if (fetchUserSession()) {

            createVcfFilecheckAll(selectedItems)
        } else {

            // With no session, Firebase federation runs instead, and VcfExportCallback takes over
            // from there.
            SendTokenToAmplify()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateClick(
        contactObj: ContactModel?,
        position: Int,
        isSynNew: Boolean,
        responseMessage: String
    ) {

        createDir() // Creates the backup directory

        // Kept so that the writers show the response text once the upload succeeds.
        message = responseMessage


        // Stored for onRequestPermissionsResult, which writes this same contact.
        this.contactObj = contactObj

        this.isSynNew = isSynNew
        val isSuccess = fetchUserSession()
        var fromNew: Boolean = false


        if (isSynNew) {

            if (isSuccess) {


                createVcfFile(this.contactObj)
                return
            } else {

                fromNew = true
            }
        } else {

            if (isSuccess) {
                createvcffileNew(this.contactObj)
                return
            } else {


                fromNew = false
            }
        }


        SendTokenToAmplify(fromNew, contactObj)
    }

}
