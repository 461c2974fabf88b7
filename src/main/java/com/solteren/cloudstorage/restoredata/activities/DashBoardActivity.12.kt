package com.solteren.cloudstorage.restoredata.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callback.SelectionListener
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.PhoneContactAdapter
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.solteren.cloudstorage.restoredata.fragments.CloudFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.l4digital.fastscroll.FastScrollView
import listener.ContactSyncListener
import app.util2.LocaleHelper
import model.ContactModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import receiver.ContactReceiver
import receiver.SyncEvent
import app.backup.AppState
import app.backup.ContactPrefs
import utils.PreferenceUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileWriter
import java.io.InputStream
import java.util.Locale

class DashBoardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener,
    SelectionListener,
    ItemClickCallback,
    ContactSyncListener,
    MainActivity.MainClickListener,
    UpdateClickCallback {


    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    var total = 0
    var fw: FileWriter? = null

    private lateinit var contactToSave: ArrayList<ContactModel>

    lateinit var tv_download_contacts: TextView
    lateinit var name: String

    lateinit var email: String

    var navIcon: ImageView? = null

    var dialog: Dialog? = null
    var animation: Animation? = null

    var contactListView: FastScrollView? = null

    private var navIconCloud: ImageView? = null
    var isSyncContact = false
    var b = false
    var contact: ContactModel? = null
    var isTotalTrue = false
    lateinit var ic_star: ImageView
    lateinit var imageUrl: String
    private val mMessageReceiver: BroadcastReceiver? = null
    lateinit var myReceiver: ContactReceiver
    var sync = false
    lateinit var LocaleHelper: LocaleHelper
    var handler: Handler = Handler(Looper.getMainLooper())


    lateinit var preferenceHelper: ContactPrefs


    fun fileExists() {
        runOnUiThread{progressDialog()}
        fileKey = PreferenceUtil.getPreference(this, resources.getString(R.string.userEmail)).replace(" ", "").replace("@gmail.com","")
        fileKeyuser = fileKey + File.separator + fileKey
        val key: String = fileKeyuser
        try {
            // The success callback only logs each item key. The progress dialog is updated on the
            // UI thread only when the listing fails, whether the failure comes through the
            // callback or is thrown straight away.
            Amplify.Storage.list(key,
                { t ->
                    for (item in t.items) {
                        Log.d(
                            "MyAmplifyApp",
                            "Item: " + item.key
                        )

                    }
                },
                { error -> runOnUiThread{progressDialog(error)}
                })
        } catch (error: StorageException) {
            runOnUiThread{progressDialog(error)}
        }
    }

    override fun onClick(type: String?, selectedContact: ContactModel) {
        TODO()
    }


    private var vcfFile: File? = null

    fun getUserCountry(context: Context): String? {
        var simCountry: String? = null
        try {
            val tm = context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            simCountry = tm.simCountryIso
            // Only a two-letter ISO code is accepted. Anything else falls through to the network
            // country check.
            if (simCountry != null && simCountry.length == 2) { // SIM country code is available
                return simCountry.lowercase(Locale.US)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountry = tm.networkCountryIso
                if (networkCountry != null && networkCountry.length == 2) { // network country code is available
                    return networkCountry.lowercase(Locale.US)
                }
            }
        } catch (e: Exception) {
            Log.d("message",e.message.toString() )
        }
        // This is reached when neither code qualifies or a lookup throws. It returns the raw SIM
        // value, which may be null, empty or not two letters long.
        return simCountry
    }

    override fun onClickMain(v: String?) {
        TODO()
    }

    var mlist: ArrayList<ContactModel> = ArrayList()


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        TODO()
    }

    override fun onClick(view: View?) {
        TODO()
    }

    override fun onDestroy() {

        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        }
        super.onDestroy()
    }

    /**
     * BACKGROUND delivery means a post from the main thread runs on a worker thread, so
     * checkAuthSession must be safe to call off the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(syncEvent: SyncEvent) {
        Log.i("event", syncEvent.toString())
        if (AppState.userRegisterStatus == 1) {
            checkAuthSession()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.i("MyTag", "onNewIntent: "+intent)

        if (AppState.userRegisterStatus == 1) {
            checkAuthSession()
        }
    }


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

    /**
     * This reads until end of stream and leaves the stream open, so the caller closes it. Only
     * nRead bytes are copied each pass: 2500 bytes arrive as chunks of 1024, 1024 and 452 or
     * smaller.
     */
    fun readBytes(inputStream: InputStream): ByteArray {
        val buffer = ByteArrayOutputStream()

        val data = ByteArray(1024)
        var nRead: Int
        while (inputStream.read(data).also { nRead = it } != -1) {
            buffer.write(data, 0, nRead)
        }

        return buffer.toByteArray()
    }

    @SuppressLint("SetTextI18n")
    override fun removeContact(contactModel: ContactModel) {
        contactToSave.remove(contactModel)
        // countt is shared through CloudFragment, so every screen using it sees this change. The
        // counter reads as "selected/total", for example "3/10".
        CloudFragment.countt--
        findViewById<TextView>(R.id.counter).text = CloudFragment.countt.toString() + "/" + mlist.size
        // A count that reaches or drops below zero is clamped to zero. Selection is then switched
        // off and the save, counter and select-all controls are hidden.
        if (CloudFragment.countt <= 0) {
            CloudFragment.countt = 0

            PhoneContactAdapter.allowSelectin = false
            findViewById<FloatingActionButton>(R.id.iv_save_new).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.counter).visibility = View.INVISIBLE
            findViewById<CheckBox>(R.id.checkAll).visibility = View.INVISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun selectContact(contactModel: ContactModel) {
        findViewById<CheckBox>(R.id.checkAll).visibility = View.VISIBLE

        // There is no duplicate check, so selecting the same contact twice adds it twice and
        // counts it twice.
        contactToSave.add(contactModel)
        findViewById<FloatingActionButton>(R.id.iv_save_new).visibility = View.VISIBLE
        findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
        CloudFragment.countt++
        findViewById<TextView>(R.id.counter).text = CloudFragment.countt.toString() + "/" + mlist.size
    }

    fun sortList(itemList: ArrayList<ContactModel>): ArrayList<ContactModel> {
        val comparator = String.CASE_INSENSITIVE_ORDER
        // This sorts the given list in place and returns that same instance. Ignoring case puts
        // "bob" before "Carl".
        itemList.sortWith(compareBy(comparator) { it.name })
        return itemList
    }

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
        // The widgets and flags are kept in fields so that later progress updates and a permission
        // result can still reach them after this call returns.
        navIcon = navigatorIcon
        inner_progress_1 = innerProgress
        multiProgress_1 = multiProgress
        this.b = b
        isTotalTrue = totalTrue
        navIconCloud = nav_icon
        this.isSyncContact = isSyncContact

        // When b is false, a vcf file is written, and isSyncContact picks which writer runs. When
        // b is true, the contact is added to the device, and contacts permission is asked for
        // first if it is missing.
        if (!b) {
            if (!isSyncContact) {
                createVcfFile_Sync(contact)
            } else {
                createvcffileNew(contact)
            }
        } else {
            this.contact = contact
            this.b = b
            val permission = checkPermissionNew()
            if (permission) {
                addSingleContact1(contact)
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                    ), 30
                )
            }
        }
    }
    var inner_progress_1: ProgressBar? = null
    var multiProgress_1: ProgressBar? = null
    private var fileKey: String = ""
    private var fileKeyuser: String = ""


    override fun updateClick(contactModel: ContactModel?, b: Int, restore: Boolean, s: String) {
        // mkdir creates only one level, which is enough because filesDir already exists.
        val cacheDir = File(filesDir, "backup_contacts")
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }

        // vcfFile is set even when contactModel is null.
        vcfFile = File(cacheDir, ContactPrefs.backupFileName)
        contactModel?.let {
            val permission = checkPermissionNew()
            if (permission) {
                addSingleContact1(contactModel)
            } else {
                // Request code 30 is also used by sycContact, so both flows share one permission
                // result.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                    ),
                    30
                )
            }
        }
    }




}
