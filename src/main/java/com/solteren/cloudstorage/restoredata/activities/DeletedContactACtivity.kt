/*
 * Shows the deleted contacts kept in a local database table and lets the user search them, restore
 * them to the device address book or delete them for good. onCreate loads every row, sorts it by
 * name and gives it to DeletedContactsAdapter, and the adapter reports the selection count back
 * through onClick(items). The restore and delete dialogs start restoreContacts or
 * deleteSelectedContacts on the IO dispatcher. Both walk selectedItems, then return to the main
 * thread to update preferenceList, leave selection mode and toggle the empty view. The progress
 * dialog, selectedItems and itemSize are shared by these paths, and progress must be created in
 * onCreate before any dialog is confirmed.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Contacts
import android.provider.ContactsContract
import android.provider.ContactsContract.PhoneLookup
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.BackupAdapter
import com.solteren.cloudstorage.restoredata.adapters.DeletedContactsAdapter
import com.solteren.cloudstorage.restoredata.dao.ContactRecordDao
import com.solteren.cloudstorage.restoredata.fragments.CloudFragment
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.backup.BackupHelper
import app.backup.AppUtils
import com.solteren.restoredata.db.Apps_database
import listeners.ContactItemListener
import listeners.RestoreContactListener
import models.ContactModel
import models.DeletedContact
import java.util.ArrayList
import java.util.Locale

/**
 * Serves as its own item, selection and restore listener: onCreate passes `this` to
 * DeletedContactsAdapter both as the context and for the other constructor slots.
 */
class
DeletedContactACtivity : HiltBaseActivity(), ContactItemListener,
    BackupAdapter.ContactSelectionListener, RestoreContactListener
{
    private var TAG = "MainActivity"
    private var mInterstitialAd: InterstitialAd? = null
    // Written by showDeleteDialog, restoreContactNumber and setSelectionItem; onDeleteIconClick
    // passes it back into showDeleteDialog.
    var selectionitem: String? = null
    // The selection count as text, last set by onClick(items) or showRestoreDialog. "0" means
    // nothing is selected: the dialogs then show "this", and the select-all checkbox hides the
    // selection bar.
    private var itemSize: String? = null
    private var DeletedContasArrayDB: ArrayList<DeletedContact?>? = null
    var recycler: RecyclerView? = null
    var item1: TextView? = null
    var item2: TextView? = null
    var item3: TextView? = null
    var contactAdapter: DeletedContactsAdapter? = null
    var search_et_toolbar: EditText? = null
    interface ClickListener {
        fun onClickMain(selection: String)
    }
    // The full loaded list. onCreate sorts it in place and hands that same instance to the
    // adapter, search filters from it, and restore or delete remove entries from it.
    var preferenceList = ArrayList<DeletedContact?>()
    // Changed only by restoreContact, which adds a contact that is absent and removes one that is
    // present.
    var restoreList = ArrayList<DeletedContact?>()
    var restore: ImageView? = null
    var iv_delete: ImageView? = null
    var progress: Dialog? = null
    var checked: CheckBox? = null
    var contacts: ContactsFragment? = null
    var contactsnew: ContactsFragment? = null
    private var addflag = false
    private var setselected = false
    var backup: CloudFragment? = null
    var nodata : LinearLayout? = null
    var appBarLayout: AppBarLayout? = null
    // The entries that restoreContacts and deleteSelectedContacts walk through. It is replaced
    // with contactAdapter.getAllContacts() when the count changes or select-all is checked, and
    // replaced with an empty list when select-all is unchecked.
    var selectedItems = ArrayList<DeletedContact?>()
    var isSelectMode: Boolean = false
    private var newDeletedList: ArrayList<ContactModel>? = null
    var deletelist = ArrayList<DeletedContact?>()
    var myString: String? = null
    // The argument is only stored in selectionitem; the count text comes from itemSize. For
    // example, itemSize "3" shows "3" and itemSize "0" shows "this".
    fun showDeleteDialog(items: String?) {
        selectionitem = items
        val alertLayout: View =
            LayoutInflater.from(this).inflate(R.layout.deletecontactdialog, null)
        val alert: AlertDialog.Builder = AlertDialog.Builder(this)
        alert.setView(alertLayout)
        alert.setCancelable(false)
        val cancel = alertLayout.findViewById<Button>(R.id.btn_cancel)
        val okButton = alertLayout.findViewById<Button>(R.id.btn_ok)
        val number = alertLayout.findViewById<TextView>(R.id.numberCount)
        val alertDialog: AlertDialog = alert.create()
        // Makes the dialog window transparent so only the inflated layout's own background is
        // drawn.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var num: String = itemSize + ""
        if (itemSize.equals("0", ignoreCase = false)) {
            num = "this"
        }
        number.text = num
        alertDialog.show()
        // Cancel only closes the dialog. OK goes through onDialogConfirmClick, which shows
        // progress and starts deleteSelectedContacts.
        cancel.setOnClickListener { onDialogCancelClick(alertDialog, it) }
        okButton.setOnClickListener { onDialogConfirmClick(alertDialog, this, it) }
    }
    // Sets itemSize from the argument; onRestoreClick passes selectedItems.size, so two selected
    // contacts show "2".
    fun showRestoreDialog(items: String?) {
        itemSize = items
        val alertLayout: View = LayoutInflater.from(this).inflate(R.layout.restore_dialog, null)
        val alert: AlertDialog.Builder = AlertDialog.Builder(this)
        alert.setView(alertLayout)
        alert.setCancelable(false)
        val cancel = alertLayout.findViewById<Button>(R.id.btn_cancel)
        val okButton = alertLayout.findViewById<Button>(R.id.btn_ok)
        var number = alertLayout.findViewById<TextView>(R.id.numberCount)
        val alertDialog: AlertDialog = alert.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        var num: String? = itemSize + ""
        if (itemSize.equals("0", false)) {
            num = "this"
        }
        number.text = num

        cancel.setOnClickListener {
            onDialogCancel(alertDialog, it)
        }
        okButton.setOnClickListener {
            alertDialog.dismiss()
            // Shows the progress dialog only if it is not already up; restoreContacts dismisses it
            // on the main thread when it finishes or fails.
            if (!progress!!.isShowing) {
                progress!!.show()
            }
            // lifecycleScope cancels this work when the activity is destroyed; the IO dispatcher
            // keeps provider and database calls off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                restoreContacts()
            }
        }
    }

    // For each selected entry, removes the matching device contact (by number and name) and then
    // its table row by number. The row is deleted even when deleteNumbers finds no device contact
    // and returns false.
    suspend fun deleteSelectedContacts() {
        try {
            for (i in selectedItems.indices) {
                deleteNumbers(applicationContext, selectedItems[i]!!.phone_contact_number, selectedItems[i]!!.phone_contact_name)
                val dao: ContactRecordDao = BackupHelper.getDataBaseObject().deletedContactsDao()
                dao.contactDelete(selectedItems[i]!!.phone_contact_number)
            }

            withContext(Dispatchers.Main) {
                progress!!.dismiss()
                // Removes every list element equal to any selected one. With 5 loaded and 2
                // selected, 3 remain and the list stays visible; with 0 left,
                // Apply_constraints(true) shows the empty view.
                preferenceList.removeAll(selectedItems.toSet())
                makeSelectionFalse()
                Apply_constraints(preferenceList.isEmpty())
            }

        } catch (e: Exception) {
            // This runs on the IO dispatcher: the dialog and the toast need the main thread.
            withContext(Dispatchers.Main) {
                progress!!.dismiss()
                Toast.makeText(
                    this@DeletedContactACtivity,
                    "Exception$e",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Matches names case-insensitively by substring, after lowercasing both sides with
    // Locale.ROOT. An empty query matches every entry, and each call starts again from the full
    // preferenceList, so deleting characters widens the result.
    fun myFilter(searchContact: String) {
        val filterlist = ArrayList<DeletedContact?>()
        for (contact in preferenceList) {
            val lowerCaseName: String = contact!!.phone_contact_name.lowercase(Locale.ROOT)
            val lowerCaseFilter = searchContact.lowercase(Locale.ROOT)
            if (lowerCaseName.contains(lowerCaseFilter, false)) {
                filterlist.add(contact)
            }
        }
        // Only the adapter receives the filtered list; preferenceList keeps every loaded entry.
        contactAdapter?.filter("", filterlist)
        contactAdapter?.notifyDataSetChanged()
    }

    // Delete confirmation for a single row. Unlike deleteSelectedContacts, it runs on the main
    // thread and does not touch the progress dialog or the selection state.
    override fun onClick(position: Int, contact: DeletedContact) {
        val alertLayout: View = LayoutInflater.from(this).inflate(R.layout.deletecontactdialog, null)
        val alert: AlertDialog.Builder = AlertDialog.Builder(this)
        alert.setView(alertLayout)
        alert.setCancelable(false)
        val cancel = alertLayout.findViewById<Button>(R.id.btn_cancel)
        val okButton = alertLayout.findViewById<Button>(R.id.btn_ok)
        val alertDialog: AlertDialog = alert.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        cancel.setOnClickListener {
            dismissDialog(alertDialog, it)
        }
        okButton.setOnClickListener {
            val database: Apps_database = BackupHelper.getDataBaseObject()
            val dao: ContactRecordDao = database.deletedContactsDao()
            // Only the table row and the in-memory entry are removed here; no device contact is
            // touched.
            dao.contactDelete(contact.phone_contact_number)
            preferenceList.remove(contact)
            contactAdapter!!.arrayList.remove(contact)
            contactAdapter!!.notifyDataSetChanged()
            alertDialog.dismiss()
        }
    }
    // The views used by the click handlers must be found here before they run, because those
    // handlers dereference restore, checked, iv_delete and nodata with !!.
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before bindViews and the findViewById calls below.
        setContentView(R.layout.activity_delete_contact)
        bindViews()
        // Every dialog confirm path uses progress!!, so this must run before any dialog can be
        // confirmed.
        progress = AppUtils.progressDialog(this)
        preferenceList = ArrayList<DeletedContact?>()
        // A stored value of "1" selects night mode. setDefaultNightMode is process-wide, so it
        // affects every AppCompat activity, not only this one.
        var darkMode = AppUtils.getPreference(this, "isDarkModeOn")

        supportActionBar?.hide()
        if(darkMode == "1"){
            // Dark Mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        }else{
            // Light Mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        appBarLayout=findViewById(R.id.appBAR)
        recycler = findViewById<RecyclerView>(R.id.recycler)
        iv_delete = findViewById<ImageView>(R.id.iv_delete)
        restore = findViewById(R.id.restore)
        nodata = findViewById<LinearLayout>(R.id.nodata)
        checked = findViewById<CheckBox>(R.id.checked)
        contacts = ContactsFragment()
        backup = CloudFragment()
        contacts =  ContactsFragment()
        // Reads all rows synchronously on the main thread while the screen is created.
        val list = BackupHelper.getDataBaseObject().deletedContactsDao().getAll_new() as ArrayList<DeletedContact?>
        preferenceList.clear()
        preferenceList.addAll(list)
        recycler!!.layoutManager = LinearLayoutManager(this)
        // sortList sorts preferenceList in place and returns it, so the adapter starts with that
        // same sorted instance.
        contactAdapter = DeletedContactsAdapter(this, this, sortList(preferenceList), this, this, this, this)
        recycler!!.adapter = contactAdapter
        val imgAddContact: ImageView = findViewById<ImageView>(R.id.img_addContact)
        imgAddContact.setOnClickListener {
            onAddContactClick(this, it)
        }
        // An empty table shows the no-data layout and sets addflag to true.
        if (preferenceList.size > 0) {
            nodata!!.visibility = View.GONE
            addflag=false
            hideNoData()
        } else {
            nodata!!.visibility = View.VISIBLE
            addflag=true
        }
        val searchIcon: ImageView = findViewById<ImageView>(R.id.search_icon_toolbar)
        searchIcon.setOnClickListener {
            onSearchIconClick(this, it)
        }

        findViewById<ImageView>(R.id.search_bar_backspace_btn)
            .setOnClickListener { onCloseSearchClick(this, it) }
        findViewById<ImageView>(R.id.slider_activity_back_icon)
            .setOnClickListener { onBackIconClick(this, it) }
        // Refilters on every change, including the clear done by onCloseSearchClick, which
        // restores the full list.
        search_et_toolbar?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                myFilter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Checking with itemSize "0" hides the whole selection bar. Otherwise it selects
        // everything in the adapter and copies that list into selectedItems. Unchecking resets the
        // shared counters and empties selectedItems. itemSize is null until the first count
        // arrives, which takes the else branch.
        checked!!.setOnClickListener {
            if (checked!!.isChecked) {
                if (itemSize.equals("0", false)) {
                    findViewById<ConstraintLayout>(R.id.upperlayout).visibility=View.GONE
                    findViewById<FloatingActionButton>(R.id.iv_save).visibility = View.GONE
                    restore!!.visibility = View.GONE
                    checked!!.visibility = View.GONE
                    findViewById<TextView>(R.id.counter).visibility = View.GONE


                } else {
                    findViewById<ConstraintLayout>(R.id.upperlayout).visibility=View.VISIBLE
                    restore!!.visibility = View.GONE
                    findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
                    checked!!.visibility = View.VISIBLE
                    contactAdapter!!.setSelectionTrue()

                    selectedItems = contactAdapter!!.getAllContacts()
                    onNameAdded("SelectionEnabled")
                }
            } else {
                // Static flag shared with BackupAdapter, set here when select-all is cleared.
                BackupAdapter.allowSelectin = true
                restore!!.visibility = View.GONE
                findViewById<TextView>(R.id.counter).visibility = View.GONE
                // Static counter shared with ContactsFragment; resetting it here changes the value
                // that fragment sees.
                ContactsFragment.countt = 0
                findViewById<TextView>(R.id.counter).text =
                    ContactsFragment.countt.toString() + " Selected"
                checked!!.visibility = View.GONE
                iv_delete!!.visibility=View.GONE
                contactAdapter!!.setSelectionFalse()
                contactAdapter!!.notifyDataSetChanged()
                onNameAdded("SelectionEnabled")
                selectedItems=ArrayList()
            }
        }
        restore!!.setOnClickListener {
            onRestoreClick(this, it)
        }
        iv_delete!!.setOnClickListener { onDeleteIconClick(this, it) }

    }

    // Differs from showRestoreDialog: it shows itemSize without turning "0" into "this" and does
    // not show progress. restoreContacts still dismisses progress, and dismissing a dialog that is
    // not showing has no effect.
    fun restoreContactNumber(items: String?) {
        selectionitem = items
        val alertLayout: View = LayoutInflater.from(this).inflate(R.layout.restore_dialog, null)
        val alert: AlertDialog.Builder = AlertDialog.Builder(this)
        alert.setView(alertLayout)
        alert.setCancelable(false)
        val cancel = alertLayout.findViewById<Button>(R.id.btn_cancel)
        val okButton = alertLayout.findViewById<Button>(R.id.btn_ok)
        val number = alertLayout.findViewById<TextView>(R.id.numberCount)
        val alertDialog: AlertDialog = alert.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        number.text = "$itemSize"
        alertDialog.show()
        cancel.setOnClickListener { alertDialog.dismiss() }
        okButton.setOnClickListener {
            alertDialog.dismiss()
            lifecycleScope.launch(Dispatchers.IO) {
                restoreContacts()
            }
        }
    }

    // For each selected entry, inserts a device contact, saves a ContactModel copy of its id, name
    // and number through phoneContactDao, then deletes the row from the deleted-contacts table by
    // number.
    suspend fun restoreContacts() {
        try {
            for (i in selectedItems.indices) {
                val phoneNameString: String = selectedItems[i]!!.phone_contact_name
                val phoneNumberString: String = selectedItems[i]!!.phone_contact_number
                addContact(phoneNameString, phoneNumberString)
                var restoredContact = ContactModel()
                restoredContact.phone_contact_id = selectedItems[i]!!.phone_contact_id
                restoredContact.phone_contact_name = selectedItems[i]!!.phone_contact_name
                restoredContact.phone_contact_number = selectedItems[i]!!.phone_contact_number
                // Launched as a separate coroutine and not awaited, so the loop and the UI update
                // below do not wait for this write.
                lifecycle.coroutineScope.launch(Dispatchers.IO) {
                    BackupHelper.getDataBaseObject().phoneContactDao().singleRecord(restoredContact)
                }
                val database: Apps_database = BackupHelper.getDataBaseObject()
                val dao: ContactRecordDao = database.deletedContactsDao()
                dao.contactDelete(selectedItems[i]!!.phone_contact_number)

            }

            withContext(Dispatchers.Main) {
                progress!!.dismiss()
                // Same follow-up as deletion: the restored entries leave preferenceList, selection
                // mode ends, and the empty view is shown if nothing is left.
                preferenceList.removeAll(selectedItems.toSet())
                makeSelectionFalse()
                Apply_constraints(preferenceList.isEmpty())
            }

        } catch (e: Exception) {
            // This runs on the IO dispatcher: the dialog and the toast need the main thread.
            withContext(Dispatchers.Main) {
                progress!!.dismiss()
                Toast.makeText(
                    this@DeletedContactACtivity,
                    "Exception$e",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    // The adapter reports the selected count as text. "0" returns to the normal toolbar and
    // records "ItemSize" in selectionitem. Any other value shows the selection bar with the count,
    // e.g. "2" shows "2", and copies the adapter's selection into selectedItems.
    override fun onClick(items: String?) {
        itemSize = items

        if(itemSize.equals("0", false)){
            findViewById<ConstraintLayout>(R.id.upperlayout).visibility=View.GONE
            restore!!.visibility = View.VISIBLE
            checked!!.visibility = View.GONE
            findViewById<TextView>(R.id.counter).visibility = View.GONE
            // The earlier VISIBLE is overridden here, so with no selection the restore icon ends
            // up hidden.
            restore!!.visibility = View.GONE
            ContactsFragment.countt = 0
            onNameAdded("SelectionDisabled")
            setSelectionItem("ItemSize")
        }
        else{
            findViewById<ConstraintLayout>(R.id.upperlayout).visibility=View.VISIBLE
            restore!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
            checked!!.visibility = View.VISIBLE
            iv_delete!!.visibility=View.VISIBLE
            ContactsFragment.countt = 0
            findViewById<TextView>(R.id.counter).text = itemSize.toString() + ""
            selectedItems = contactAdapter!!.getAllContacts()
            onNameAdded("SelectionEnabled")
        }

    }


    // Toggles membership: tapping A gives [A], and tapping A again gives []. The empty-list branch
    // does the same as the add below.
    override fun restoreContact(contact: DeletedContact?, position: Int) {
        if (restoreList.isNotEmpty()) {
                if (restoreList.contains(contact)) {
                    restoreList.remove(contact)
                } else {
                    restoreList.add(contact)
                }
        } else{
            restoreList.add(contact)
        }

    }
    // Writes through the Contacts.People provider in two inserts: first a person row holding the
    // name, then a phone row under that row's "phones" sub-path.
    private fun addContact(name: String, number: String) {
        val values = ContentValues()
        values.put("number", number)
        values.put("type", 0)
        values.put("label", name)
        values.put("name", name)
        val uri: Uri? = this.getContentResolver().insert(Contacts.People.CONTENT_URI, values)
        val numberUri: Uri = Uri.withAppendedPath(uri, "phones")
        values.clear()
        values.put("type", 2)
        values.put("number", number)
        val phoneUri = contentResolver.insert(numberUri, values)
        Log.d("CONTACT", "" + phoneUri)
    }

    // true means there is nothing to show: the recycler is hidden and the no-data layout is shown.
    fun Apply_constraints(flagValue: Boolean) {
        if(flagValue){
            recycler?.visibility=View.GONE
            nodata?.visibility=View.VISIBLE
        }
        else{
            recycler?.visibility=View.VISIBLE
            nodata?.visibility=View.GONE
        }
    }
    // Must run after setContentView; onSearchIconClick and the text watcher use the field it sets.
    fun bindViews() {
        search_et_toolbar = findViewById(R.id.search_et_toolbar)
    }
    // Finds contacts that have this number through PhoneLookup and deletes, by lookup key, the
    // first one whose display name equals name ignoring case. It returns true after that delete;
    // it returns false if no row matches or an exception is caught. For example, number rows for
    // "Ann" and "Bob" with name "bob" delete only Bob.
    @SuppressLint("Range")
    fun deleteNumbers(ctx: Context, number: String?, name: String?): Boolean {
        // Uri.encode keeps characters such as '+' or spaces from breaking the filter path segment.
        val contactUri: Uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        val cursor: Cursor? = ctx.getContentResolver().query(
            contactUri, null, null, null,
            null
        )
        try {
            if (cursor!!.moveToFirst()) {
                do {
                    if (cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME)).equals(
                            name,
                            ignoreCase = true
                        )
                    ) {
                        val lookupKey = cursor.getString(cursor.getColumnIndex(PhoneLookup.LOOKUP_KEY))
                        val uri: Uri =
                            Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                        ctx.getContentResolver().delete(uri, null, null)
                        return true
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            println(e.stackTrace)
        }
        return false
    }
    fun hideNoData() {
        nodata!!.visibility = View.GONE
    }

    // Holds one PinpointManager, created on the first getPinpointManager call and reused
    // afterwards.
    companion object {
        var pinpointManager: PinpointManager? = null
        @JvmStatic
        fun getPinpointManager(applicationContext: Context): PinpointManager {
            if (pinpointManager == null) {

                val awsConfiguration = AWSConfiguration(applicationContext)

                AWSMobileClient.getInstance().initialize(
                    applicationContext, awsConfiguration,
                    object : Callback<UserStateDetails> {
                        override fun onResult(userStateDetails: UserStateDetails) {
                        }

                        override fun onError(e: Exception) {

                        }
                    }
                )
                val pinpointConfig =
                    PinpointConfiguration(
                        applicationContext,
                        AWSMobileClient.getInstance(), awsConfiguration
                    )

                pinpointManager = PinpointManager(pinpointConfig)

                // The token is registered with Pinpoint's notification client only if the fetch
                // succeeds; a failed fetch is ignored.
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(OnCompleteListener<String?> { task ->
                        if (task.isSuccessful) {
                            val token =
                                task.result!!
                            // Register the token with Pinpoint
                            pinpointManager!!
                                .notificationClient
                                .registerDeviceToken(token)
                        }
                    })
            }

            return pinpointManager!!
        }

        // The click handlers under the names the Java click routers call, static, taking the screen
        // or the dialog as the router passes it.
        @JvmStatic
        fun onAddContactClick(act: DeletedContactACtivity, view: View?) = with(act) {
            // Opens the system editor for a new contact. On API levels above ICE_CREAM_SANDWICH,
            // the extra asks the editor to return here after saving.
            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE
            if (Build.VERSION.SDK.toInt() > Build.VERSION_CODES.ICE_CREAM_SANDWICH) intent.putExtra(
                "finishActivityOnSaveCompleted",
                true
            )
            startActivity(intent)
        }

        /**
         * Swaps the normal toolbar for the search bar, focuses the field and asks for the soft
         * keyboard.
         */
        @JvmStatic
        fun onSearchIconClick(act: DeletedContactACtivity, view: View?): Unit = with(act) {
            //find the relative layout
            var searchLayout = findViewById<LinearLayout>(R.id.main_search_toolbar)
            searchLayout.visibility = View.GONE
            // make it visible
            searchLayout = findViewById(R.id.searchbar)
            searchLayout.visibility = View.VISIBLE

            //move cursor to the edit text
            search_et_toolbar?.requestFocus()

            //make keyboard appear
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(search_et_toolbar, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * Besides closing search, it leaves selection mode and hides restore. Clearing the text
         * fires the watcher, so the adapter gets the full list again.
         */
        @JvmStatic
        fun onCloseSearchClick(act: DeletedContactACtivity, view: View?): Unit = with(act) {
            //find the relative layout
            var searchLayout = findViewById<LinearLayout>(R.id.main_search_toolbar)
            searchLayout.visibility = View.VISIBLE
            // hide the search bar
            searchLayout = findViewById(R.id.searchbar)
            searchLayout.visibility = View.GONE
            makeSelectionFalse()
            restore!!.visibility=View.GONE
            //Hide keyboard
            (this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).let { imm->
                imm.takeIf { it.isAcceptingText }?.run {
                    // Runs only while the keyboard accepts text, so the toggle closes the keyboard
                    // rather than opening it.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                }
            }
            // clear edit text
            search_et_toolbar?.text?.clear()
        }

        /**
         * Clears adapter selection before finishing the activity.
         */
        @JvmStatic
        fun onBackIconClick(act: DeletedContactACtivity, view: View?) = with(act) {
            contactAdapter!!.setSelectionFalse()
            contactAdapter!!.notifyDataSetChanged()
            finish()
        }

        /**
         * Passes the current selection size as the dialog count, e.g. 0 shows "this".
         */
        @JvmStatic
        fun onRestoreClick(act: DeletedContactACtivity, view: View?) = with(act) {
            showRestoreDialog(selectedItems.size.toString())
        }

        /**
         * Passes selectionitem, which showDeleteDialog stores again; the number shown comes from
         * itemSize.
         */
        @JvmStatic
        fun onDeleteIconClick(act: DeletedContactACtivity, view: View?) = with(act) {
            showDeleteDialog(selectionitem)
        }

        /**
         * Dismisses the dialog, shows progress and starts deletion in the background. The search
         * bar is hidden right away, while the deletion may still be running.
         */
        @JvmStatic
        fun onDialogConfirmClick(alertDialog: AlertDialog, act: DeletedContactACtivity, view: View?) = with(act) {
            alertDialog.dismiss()
            if (!progress!!.isShowing) {
                progress!!.show()
            }

            lifecycleScope.launch(Dispatchers.IO) {
                deleteSelectedContacts()
            }
            var searchLayout = findViewById<LinearLayout>(R.id.main_search_toolbar)
            searchLayout.visibility = View.VISIBLE
            searchLayout = findViewById<LinearLayout>(R.id.searchbar)
            searchLayout.visibility = View.GONE
        }

        /**
         * All three dismiss helpers only close the dialog passed in; the view argument is not
         * used.
         */
        @JvmStatic
        fun onDialogCancelClick(alertDialog: AlertDialog, view: View?) {
            alertDialog.dismiss()
        }

        @JvmStatic
        fun onDialogCancel(alertDialog: AlertDialog, view: View?) {
            alertDialog.dismiss()
        }

        @JvmStatic
        fun dismissDialog(alertDialog: AlertDialog, view: View?) {
            alertDialog.dismiss()
        }
    }

    // Touches views, so the coroutines call it only inside withContext(Dispatchers.Main). It
    // resets the shared counter, unchecks select-all and clears adapter selection.
    fun makeSelectionFalse() {
        findViewById<TextView>(R.id.counter).visibility = View.GONE
        ContactsFragment.countt = 0
        findViewById<TextView>(R.id.counter).text =
            ContactsFragment.countt.toString() + " Selected"
        findViewById<ConstraintLayout>(R.id.upperlayout).visibility=View.GONE
        checked!!.visibility = View.GONE
        contactAdapter!!.setSelectionFalse()
        checked!!.isChecked = false
        contactAdapter!!.notifyDataSetChanged()
    }

    // Back always leaves selection mode first. If the search bar is open it closes it and stays on
    // this screen; otherwise it does the default back action.
    override fun onBackPressed() {
        makeSelectionFalse()
        restore!!.visibility=View.GONE
        // See if the layout is visible or not
        if(findViewById<LinearLayout>(R.id.searchbar).visibility == View.VISIBLE)
        {
            // Hide the Layout
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.GONE

            // Switching On the Visibility
            // of the search btn
            findViewById<LinearLayout>(R.id.main_search_toolbar).visibility = View.VISIBLE
        }
        else
        {
            super.onBackPressed()
        }
    }

    // Only the exact string "SelectionEnabled" shows the search bar; any other value, such as
    // "SelectionDisabled", shows the main toolbar.
    fun onNameAdded(name: String) {

        if (name == "SelectionEnabled") {
            var searchLayout = findViewById<LinearLayout>(R.id.main_search_toolbar)
            searchLayout.visibility = View.GONE
            // make it visible
            searchLayout = findViewById(R.id.searchbar)
            searchLayout.visibility = View.VISIBLE
        } else {
            //find the relative layout
            var searchLayout = findViewById<LinearLayout>(R.id.main_search_toolbar)
            searchLayout.visibility = View.VISIBLE
            // hide the search bar
            searchLayout = findViewById(R.id.searchbar)
            searchLayout.visibility = View.GONE
        }
    }

    // Stores the given label in selectionitem, which is later passed to showDeleteDialog.
    fun setSelectionItem(name: String) {
        selectionitem=name
    }

    // Sorts in place and returns the same list, comparing names case-insensitively, so "bob" comes
    // before "Carl" and "Carl" before "dave".
    fun sortList(list: ArrayList<DeletedContact?>): ArrayList<DeletedContact?> {
        list.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it!!.phone_contact_name })
        return list
    }
    // listener is lateinit, so reading it before this call throws
    // UninitializedPropertyAccessException.
    fun initOnClickInterface(listener: ClickListener) {
        this.listener = listener
    }
    lateinit var listener: ClickListener
}
