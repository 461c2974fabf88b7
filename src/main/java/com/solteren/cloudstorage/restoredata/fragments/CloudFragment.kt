/*
 * Reads a vCard backup file from app-private storage, shows its contacts in a sorted, selectable
 * list, and writes the chosen contacts into the device Contacts Provider. fetchData parses the
 * file into vcards and turns each card into a ContactModel in mlist. It sorts mlist and hands it
 * to a PhoneContactsAdapter, whose callbacks (onClick, selectContact, removeContact, updateClick)
 * drive the selection bar, counter and save button. The save button shows a progress dialog and
 * runs importSelectedContacts on the IO dispatcher. That method turns selectedlist into batched
 * insert operations, then returns to the main thread to report the count and reset the UI. The
 * view lookups assume onViewCreated has run and that the host activity is a MainActivity that also
 * implements ButtonVisibilityListener.
 */
package com.solteren.cloudstorage.restoredata.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.ButtonVisibilityListener
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.activities.MainActivity
import com.solteren.cloudstorage.restoredata.activities.Signin
import com.solteren.cloudstorage.restoredata.adapters.BackupAdapter
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.PhoneContactsAdapter
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.solteren.cloudstorage.restoredata.viewmodel.ContactViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.l4digital.fastscroll.FastScrollView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.io.text.VCardReader
import ezvcard.property.Email
import ezvcard.property.Photo
import toast.ToastHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import selection.SelectionListener
import models.ContactModel
import app.backup.AppState
import app.backup.AppUtils
import app.backup.ContactPrefs

/**
 * Acts as its own SwipeRefreshLayout listener and as the adapter's selection, item-click and
 * update callbacks; fetchData passes this fragment to the adapter constructor three times for
 * those roles.
 */
class CloudFragment : BaseCloudFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, SelectionListener, ItemClickCallback, MainActivity.MainClickListener,
    UpdateClickCallback {

    /**
     * Set by setUserVisibleHint: true only when the fragment already had a view at that call.
     */
    private var isViewShown: Boolean = false
    private var contentResolver: ContentResolver? = null
    /**
     * A threshold counted in provider operations, not contacts, and compared with ">". Each
     * contact adds three operations, so a batch is flushed after 101 contacts (303 operations).
     */
    private var BATCH_SIZE: Int = 300
    private var searchView: SearchView? = null
    private var isFromCalling: Boolean = false
    private var contactsAdapter: PhoneContactsAdapter? = null
    private var swipeLayout: SwipeRefreshLayout? = null
    private var mSearchTerm: String? = null
    private var contactObj: ContactModel? = null
    private var list: ArrayList<ContactModel>? = null
    private lateinit var iv_save: FloatingActionButton
    private var fileKey: String = ""
    private var fileKeyuser: String = ""
    private var android_id: String? = null
    lateinit var contactViewModel: ContactViewModel
    private var filterString: String? = null
    /**
     * Cards in file order. They are never re-sorted, so an index into vcards does not match the
     * same index in mlist once sortList has run.
     */
    private var vcards: List<VCard>? = null
    /**
     * Created and shown by saveSelectedClick, then dismissed on the main thread at the end of
     * importSelectedContacts.
     */
    private var progressDialog: Dialog? = null
    /**
     * The last selection size string the adapter passed to onClick. It stays null until the first
     * call. The value "0" makes onClick and checkAllClick hide the selection bar.
     */
    private var itemSize: String? = null
    private var tv_note: TextView? = null
    private var shimmerViewContainer: ShimmerFrameLayout? = null
    private var ic_contact: ImageView? = null
    private var contactListView: FastScrollView? = null
    private var enableservices: TextView? = null
    private var arrayList: ArrayList<ContactModel> = ArrayList()
    private var nodata: LinearLayout? = null
    private var CONTACT_SELECTION: String = ""
    private var addcontact1: LinearLayout? = null
    private var invite_layout: LinearLayout? = null
    /**
     * Contacts loaded from the backup file and sorted in place. fetchData rebuilds it on every
     * load, and its size is the denominator shown by selectContact and removeContact.
     */
    private var mlist: ArrayList<ContactModel> = ArrayList()
    /**
     * The list importSelectedContacts writes to the phone. checkAllClick and onClick fill it from
     * the adapter's getAllContacts; the unchecked branch of checkAllClick and makeSelectionFalse
     * clear it.
     */
    private var selectedlist: ArrayList<ContactModel> = ArrayList()
    private var select_checkbox: CheckBox? = null
    private var iv: ImageView? = null
    private var addflag: Boolean = false
    private var selection: BooleanArray? = null
    /**
     * Grows in selectContact and shrinks in removeContact. importSelectedContacts reads
     * selectedlist instead, so changes here do not alter what gets imported.
     */
    private lateinit var contactToSave: ArrayList<ContactModel>
    private val testing: ContactModel = ContactModel()
    private val DIRECTORY = "/contact_backup"
    private var txtProfileNumber: TextView? = null

    /**
     * The calling flag is read only when an arguments bundle exists, and defaults to false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        if (arguments == null)
            return

        isFromCalling = requireArguments().getBoolean(KEY_FROM_CALLING, false)


    }

    /**
     * Also creates contactToSave here, so selectContact and removeContact must not run before the
     * view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val rootView = inflater.inflate(R.layout.contacts_frament_new_2, container, false)

        contactViewModel = ViewModelProvider(this).get(ContactViewModel::class.java)
        contactToSave = ArrayList<ContactModel>()

        initializeWidgets(rootView)

        contactListView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        return rootView
    }

    /**
     * Binds only the list and the add-contact row. Every other view field stays null until
     * fetchData runs from onViewCreated.
     */
    private fun initializeWidgets(view: View) {
        contactListView = view.findViewById<View>(R.id.contactListView) as FastScrollView
        addcontact1 = view.findViewById<LinearLayout>(R.id.addcontact)

        // The click goes through the companion's static forwarder, which calls addContactClick on
        // this fragment.
        addcontact1!!.setOnClickListener { onAddContactClick(this, it) }
    }

    /** The add-contact button: the system editor for a new contact. */
    private fun addContactClick() {
        run {
            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE
            // Build.VERSION.SDK is the API level as a string, so it is parsed before comparing. On
            // newer levels the extra asks the system editor to finish after saving, which returns
            // the user here. The result arrives under request code 100.
            if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                intent.putExtra("finishActivityOnSaveCompleted", true)
            }
            startActivityForResult(intent, 100)
        }
    }

    /**
     * Returns true only if every listed permission is granted; an empty list also gives true. A
     * null context skips the loop entirely and also returns true.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {

        if (context != null) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Both READ_CONTACTS and WRITE_CONTACTS must be granted. When the fragment is detached,
     * getActivity() is null, both results are null, and the method returns false.
     */
    private fun checkPermission(): Boolean {
        val result = getActivity()?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.READ_CONTACTS) }
        val result1 = getActivity()?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_CONTACTS) }
        return (result != null && result == PackageManager.PERMISSION_GRANTED &&
                result1 != null && result1 == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * The host must be a MainActivity, or the cast throws ClassCastException. Because the request
     * goes through the activity, its result is delivered to the activity's permission callback,
     * not to this fragment.
     */
    private fun requestPermission() {
        val fragmentActivity = activity as MainActivity
        // The request is sent when either permission is missing, using request code 30.
        if (ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), 30)
        }
    }

    private fun createVcfFile(model: ContactModel) {
        val fragmentActivity = activity as MainActivity
        if (ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), 30)
        }
    }


    fun getContactListView(): FastScrollView? {
        return contactListView
    }

    fun setContactListView(contactListView: FastScrollView?) {
        this.contactListView = contactListView
    }

    /**
     * All loading happens in fetchData. onResume and setUserVisibleHint also call it, so the
     * backup file is parsed again each time those run.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility", "NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchData(view)
    }

    /**
     * Binds the remaining views, parses the backup file into mlist, builds a new adapter, and
     * picks the empty-state text. It ends by wiring the select-all and save buttons; the order
     * matters because later steps use the views bound at the top.
     */
    private fun fetchData(view: View) {
        shimmerViewContainer = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        try {
            startShimmer()
        } catch (e: Exception) {
            e.message
        }
        nodata = view.findViewById<LinearLayout>(R.id.nodata)
        ic_contact = view.findViewById<ImageView>(R.id.ic_contact)
        select_checkbox = view.findViewById<CheckBox>(R.id.select_checkbox)
        tv_note = view.findViewById<TextView>(R.id.tv_note)
        enableservices = view.findViewById(R.id.enableservices)
        swipeLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)

        iv_save = view.findViewById(R.id.iv_save_new)

        swipeLayout!!.setOnRefreshListener(this)

        // Makes sure the backup directory exists before the file path under it is built.
        createDir()


        contactListView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)



        try {
            mlist = ArrayList<ContactModel>()
            // The path is filesDir/backup_contacts/ followed by ContactPrefs.backupFileName.
            vcfFile = File(vcfDirectory, ContactPrefs.backupFileName)

            try {
                // Cards are read as vCard 2.1 unless they declare a version. Caret decoding makes
                // the reader unescape caret-encoded parameter values (RFC 6868).
                val reader = VCardReader(BufferedReader(FileReader(vcfFile)), VCardVersion.V2_1)
                reader.isCaretDecodingEnabled = true

                val cards = ArrayList<VCard>()

                try {

                    var card: VCard?

                    while (reader.readNext().also { card = it } != null) {
                        cards.add(card!!)
                    }
                } finally {
                    // The finally block closes the reader even when parsing throws part way
                    // through.
                    reader.close()
                }
                // vcards is assigned only after the whole file has been read. On
                // FileNotFoundException or IOException it keeps its previous value, which is null
                // on the first load. In that case the vcards!! below throws into the outer catch
                // and mlist stays empty.
                vcards = cards

            } catch (e: FileNotFoundException) {
                println("FileNotFoundException Occurred" + e.message)
            } catch (e: IOException) {
                println("IOException Occurred" + e.message)
            }


            // Every row built from the file gets the same id, "1".
            val id: String = "1"

            for (i in 0 until vcards!!.size) {

                var name: String? = null
                var number: String? = null
                var email: String? = null

                // Each property is read in its own try block. get(0) on an empty property list
                // throws, which leaves that local null, so a card without an email, phone or photo
                // still becomes a row.
                try {
                    if (vcards!!.get(i).getProperties(Email::class.java).get(0) != null) {
                        name =
                            vcards!!.get(i).getProperties(Email::class.java).get(0).value
                    }
                } catch (e: Exception) {
                    e.message
                }

                try {
                    if (vcards!!.get(i).telephoneNumbers.get(0) != null) {
                        number =
                            vcards!!.get(i).telephoneNumbers.get(0).text
                    }
                } catch (e: Exception) {
                    e.message
                }
                try {
                    // The URL of the first Photo property goes into the local email. For a photo
                    // embedded as binary data, ez-vcard's url is null.
                    if (vcards!!.get(i).getProperties(Photo::class.java).get(0) != null) {
                        email = vcards!!.get(i).getProperties(Photo::class.java).get(0).url;
                    }
                } catch (e: Exception) {
                    e.message
                }

                try {
                    // A card without a formatted name throws here and is skipped, so only cards
                    // with an FN property reach mlist.
                    val full_name = vcards!!.get(i).formattedName.value

                    val datamodel = ContactModel(
                        full_name, number, "", "None", email, name, id
                    )
                    mlist.add(datamodel)


                } catch (e: Exception) {
                    e.message
                }
            }

        } catch (e: Exception) {
            e.message
        }



        try {
            createDir()
        } catch (e: Exception) {
        }


        // sortList sorts mlist in place and returns the same instance, so the adapter receives
        // mlist in its sorted order. If the fragment is detached, the adapter is null and the next
        // line throws.
        contactsAdapter = activity?.let {
            PhoneContactsAdapter(
                it, sortList(mlist) as ArrayList<ContactModel?>, false, this, this, this
            )
        }

        contactsAdapter!!.notifyDataSetChanged()
        contactListView!!.setAdapter(contactsAdapter)

        contactsAdapter!!.setcallbackListener(this)
        // The host activity must implement ButtonVisibilityListener, or this cast throws.
        contactsAdapter!!.setButtonVisibilityListener(requireActivity() as ButtonVisibilityListener)

        // addflag records whether the load found nothing. On an empty list the message depends on
        // READ_CONTACTS: a permission notice if it is missing, the no-contacts text otherwise.
        if (mlist.size > 0) {
            nodata!!.visibility = View.GONE
            addflag = false
        } else {
            nodata!!.visibility = View.VISIBLE
            addflag = true

            // With READ_CONTACTS missing, the list and the add-contact row are hidden and only the
            // permission notice shows.
            if (!hasPermissions(this.context, Manifest.permission.READ_CONTACTS)) {
                addcontact1!!.visibility = View.GONE
                tv_note!!.text = requireActivity().resources.getString(R.string.permissionsrequired)
                contactListView!!.visibility = View.GONE
                addcontact1!!.visibility = View.GONE
                nodata!!.visibility = View.VISIBLE
                tv_note!!.text = requireActivity().resources.getString(R.string.permissionsrequired)

            } else {
                tv_note!!.text = requireActivity().resources.getString(R.string.nocontact)
                addcontact1!!.visibility = View.GONE
            }
        }
        // The shimmer stops once the adapter is set, whether or not any cards were parsed.
        stopShimmer()

        // The save button starts hidden on every load; selection callbacks show it again.
        this.view!!.findViewById<FloatingActionButton>(R.id.iv_save_new).visibility = View.GONE
        // now set onclick listener

        this.view!!.findViewById<CheckBox>(R.id.checkAll).setOnClickListener { onCheckAllClick(this, it) }
        this.view!!.findViewById<FloatingActionButton>(R.id.iv_save_new)
            .setOnClickListener { onSaveClick(this, it) }
    }

    /** Select all (subscribers only; else the upgrade dialog). */
    private fun checkAllClick() {
        run {
            if (!ApplicationClass.isPurchased("contactbackup_monthly02")
                && !ApplicationClass.isPurchased("contactbackup_sixmonth")
                && !ApplicationClass.isPurchased("contactbackup_yearly")
            ) {
                AppUtils.showDialogNew(requireActivity())
            } else if (this.view!!.findViewById<CheckBox>(R.id.checkAll).isChecked) {
                // When itemSize is still null, equals returns false, so the first select-all goes
                // to the selecting branch.
                if (itemSize.equals("0", ignoreCase = false)) {
                    this.view!!.findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.GONE
                    iv_save.visibility = View.GONE
                    this.view!!.findViewById<CheckBox>(R.id.checkAll).visibility = View.GONE
                    this.view!!.findViewById<TextView>(R.id.counter).visibility = View.GONE
                    (activity as MainActivity).onNameAdded("SelectionDisabled")
                } else {
                    this.view!!.findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.VISIBLE
                    iv_save.visibility = View.VISIBLE
                    this.view!!.findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
                    this.view!!.findViewById<CheckBox>(R.id.checkAll).visibility = View.VISIBLE
                    contactsAdapter!!.setSelectionTrue()
                    (activity as MainActivity).onNameAdded("SelectionEnabled")
                    selectedlist = ArrayList()
                    // The counter reads "N Selected" using the size of the adapter's list; for
                    // example 120 contacts show "120 Selected".
                    selectedlist = contactsAdapter?.getAllContacts()!!
                    this.view!!.findViewById<TextView>(R.id.counter).text = "${selectedlist.size} Selected"
                }
            } else {
                // The unchecked branch resets contactToSave, selectedlist and the shared countt
                // together, so the counter shows "0 Selected".
                BackupAdapter.allowSelectin = true
                contactToSave.clear()
                iv_save.visibility = View.GONE
                this.view!!.findViewById<TextView>(R.id.counter).visibility = View.GONE
                countt = 0
                selectedlist.clear()
                this.view!!.findViewById<TextView>(R.id.counter).text = "$countt Selected"
                this.view!!.findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.GONE
                this.view!!.findViewById<CheckBox>(R.id.checkAll).visibility = View.GONE
                contactsAdapter!!.setSelectionFalse()
                contactsAdapter!!.notifyDataSetChanged()
                (activity as MainActivity).onNameAdded("SelectionEnabled")
                Log.d("TAG", selectedlist.size.toString())
            }
        }
    }

    /** The save button: the selected cloud contacts written into the phone. */
    private fun saveSelectedClick() {
        // The dialog is shown and the save button hidden before the import starts, so the button
        // cannot be tapped again while the import runs.
        run {
                progressDialog = AppUtils.progressDialog(requireActivity())
                if (!progressDialog!!.isShowing) {
                    progressDialog!!.show()
                }
                this.view!!.findViewById<FloatingActionButton>(R.id.iv_save_new).visibility = View.GONE
                // The coroutine is tied to the fragment's lifecycle scope. importSelectedContacts
                // has no suspension points, so cancellation cannot stop it part way through its
                // loop.
                lifecycle.coroutineScope.launch(Dispatchers.IO) {
                    importSelectedContacts()
                }
            }

    }


    /**
     * The static click forwarders take the fragment as a parameter. countt, isFavorite and isAll
     * live here, so they are process-wide and shared by every instance of this fragment.
     */
    companion object {
        @JvmStatic
        fun onAddContactClick(fragment: CloudFragment, view: View) = fragment.addContactClick()

        @JvmStatic
        fun onCheckAllClick(fragment: CloudFragment, view: View) = fragment.checkAllClick()

        @JvmStatic
        fun onSaveClick(fragment: CloudFragment, view: View) = fragment.saveSelectedClick()

        const val KEY_FROM_CALLING = "fromC"
        /**
         * The running selection count. selectContact and removeContact change it, and several
         * reset paths set it back to 0.
         */
        var countt = 0
        var isFavorite = false
        var isAll = true
    }

    private fun startShimmer() {
        shimmerViewContainer!!.visibility = View.VISIBLE
        shimmerViewContainer!!.startShimmer()
    }

    private fun stopShimmer() {
        shimmerViewContainer!!.stopShimmer()
        shimmerViewContainer!!.visibility = View.GONE
    }

    /**
     * Case-insensitive substring match on the contact name, using Locale.ROOT so results do not
     * depend on the device language. It always scans the full mlist, so each search starts from
     * all loaded contacts. An empty term matches everyone, and "an" would match "Dana".
     */
    fun myFilter(searchContact: String) {

        val filtered = ArrayList<ContactModel?>()
        for (model in mlist) {

            if (model.phone_contact_name.lowercase(Locale.ROOT)
                    .contains(searchContact.lowercase(Locale.ROOT))
            ) {
                filtered.add(model)
            }
        }
        contactsAdapter?.filter("", filtered)
        contactsAdapter?.notifyDataSetChanged()
    }

    /**
     * Creates only the last directory level, since filesDir already exists. The result of mkdir is
     * not checked.
     */
    private fun createDir() {
        vcfDirectory = File(requireActivity().filesDir, "backup_contacts")
        if (!vcfDirectory!!.exists()) {
            vcfDirectory!!.mkdir()
        }
    }

    /**
     * The path is set in fetchData, updateClick and importSelectedContacts; only fetchData opens
     * it.
     */
    private var vcfFile: File? = null

    private var vcfDirectory: File? = null
    /**
     * The adapter reports the selection size as a string. "0" hides the selection bar and tells
     * MainActivity selection is disabled; any other value shows the bar. Both branches reset the
     * shared countt to 0.
     */
    @SuppressLint("ResourceType")
    override fun onClick(itemSize: String, item: ContactModel) {
        this.itemSize = itemSize

        if (itemSize.equals("0", ignoreCase = false)) {

            view!!.findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.GONE
            view!!.findViewById<FloatingActionButton>(R.id.iv_save_new).visibility = View.GONE
            view!!.findViewById<FloatingActionButton>(R.id.iv_save_new)
                .setImageResource(R.drawable.ic_restore_outline)
            view!!.findViewById<CheckBox>(R.id.checkAll).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.counter).visibility = View.GONE

            countt = 0
            (activity as MainActivity).onNameAdded("SelectionDisabled")
        } else {

            view!!.findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.VISIBLE
            view!!.findViewById<FloatingActionButton>(R.id.iv_save_new).visibility = View.VISIBLE
            view!!.findViewById<FloatingActionButton>(R.id.iv_save_new)
                .setImageResource(R.drawable.ic_restore_outline)
            view!!.findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
            view!!.findViewById<CheckBox>(R.id.checkAll).visibility = View.VISIBLE

            countt = 0

            // Both branches write the same "N Selected" text. Only the unchecked branch also
            // copies the adapter's full list into selectedlist.
            if (view!!.findViewById<CheckBox>(R.id.checkAll).isChecked) {
                view!!.findViewById<TextView>(R.id.counter).text = "$itemSize Selected"
            } else {
                view!!.findViewById<TextView>(R.id.counter).text = "$itemSize Selected"

                selectedlist = contactsAdapter!!.getAllContacts()
                activity as MainActivity
            }
        }

    }

    /**
     * View clicks do nothing here; buttons get their own lambdas in initializeWidgets and
     * fetchData.
     */
    override fun onClick(view: View) {
        view.id
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("onHiddenChanged", "" + hidden)
    }

    @SuppressLint("SetTextI18n")
    override fun selectContact(contactModel: ContactModel) {
        view!!.findViewById<CheckBox>(R.id.checkAll).visibility = View.VISIBLE
        contactToSave.add(contactModel)
        view!!.findViewById<FloatingActionButton>(R.id.iv_save_new).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
        countt++
        view!!.findViewById<TextView>(R.id.counter).text = "$countt" + "/" + mlist.size

    }

    @SuppressLint("SetTextI18n")
    override fun removeContact(contactModel: ContactModel) {
        contactToSave.remove(contactModel)
        countt--
        view!!.findViewById<TextView>(R.id.counter).text = "$countt" + "/" + mlist.size
        if (countt <= 0) {
            countt = 0
            BackupAdapter.allowSelectin = false
            view!!.findViewById<FloatingActionButton>(R.id.iv_save_new).visibility = View.INVISIBLE
            view!!.findViewById<TextView>(R.id.counter).visibility = View.INVISIBLE
            view!!.findViewById<CheckBox>(R.id.checkAll).visibility = View.INVISIBLE
        }
    }

    /**
     * Pulling to refresh only stops the spinner; it does not reload the file.
     */
    override fun onRefresh() {
        swipeLayout!!.isRefreshing = false

    }

    /**
     * Resets the selection UI, then reloads with fetchData. contactsAdapter!! relies on
     * onViewCreated having run, which the fragment lifecycle guarantees before the first onResume.
     */
    override fun onResume() {
        super.onResume()

        view!!.findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.GONE

        view!!.findViewById<CheckBox>(R.id.checkAll).isChecked = false

        view!!.findViewById<CheckBox>(R.id.checkAll).visibility = View.GONE

        contactsAdapter!!.setSelectionFalse()



        fetchData(requireView())

        // When READ_CONTACTS is granted, the list shows if the reload found contacts and the
        // no-contacts panel shows if it did not.
        if (hasPermissions(requireActivity(), Manifest.permission.READ_CONTACTS)) {
            enableservices!!.visibility = View.GONE

            if (mlist.size > 0) {
                contactListView!!.visibility = View.VISIBLE
                enableservices!!.visibility = View.GONE
                addcontact1!!.visibility = View.GONE
                tv_note!!.text = requireActivity().resources.getString(R.string.nocontact)
                nodata!!.visibility = View.GONE
            } else {
                contactListView!!.visibility = View.GONE
                addcontact1!!.visibility = View.GONE
                nodata!!.visibility = View.VISIBLE
                enableservices!!.visibility = View.GONE
                tv_note!!.text = requireActivity().resources.getString(R.string.nocontact)
            }
        } else {
            checkPermission()
        }
        hideKeyboard(requireActivity())
    }

    /**
     * Saves one contact into the phone right away, on the thread that called this method, once
     * both contact permissions are granted.
     */
    override fun updateClick(
         model: ContactModel?, position: Int, isSync: Boolean, message: String
    ) {
        // The directory is ensured before vcfFile is set, the same way as in createDir.
        val directory = File(requireActivity().filesDir, "backup_contacts")
        if (!directory.exists()) {
            directory.mkdir()
        }
        vcfFile = File(directory, ContactPrefs.backupFileName)

        // A null model does nothing.
        if (model != null) {
            if (checkPermission()) {
                addSingleContact(

                    model = model
                )
            } else {
                ActivityCompat.requestPermissions(requireActivity(), arrayOf<String>(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), 30)
            }


        }

    }

    override fun onClickMain(s: String) {
        TODO()
    }

    /**
     * index is a position in vcards, which is file order, not the sorted order of mlist.
     */
    private fun addSingleContact(
        ops: ArrayList<ContentProviderOperation>, index: Int, dialog: Dialog
    ) {
        // This is the same back-reference pattern as addInsertOperations, but it reads the first
        // phone of the card, so a card with no phone throws here.
        val rawContactIndex = ops.size
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(
                    ContactsContract.RawContacts.ACCOUNT_TYPE, null
                )
                .withValue(
                    ContactsContract.RawContacts.ACCOUNT_NAME, null
                )
                .build()
        )

        // display name
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.Data.RAW_CONTACT_ID, rawContactIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    vcards!![index].formattedName.value
                )
                .build()
        )

        // number
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.Data.RAW_CONTACT_ID, rawContactIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.NUMBER, vcards!![index].telephoneNumbers[0].text
                )
                .build()
        )
        Log.e("contact name", vcards!![index].formattedName.value)
        Log.e("contact number", vcards!![index].telephoneNumbers[0].text)
        Log.e("contact count", index.toString())
    }

    /**
     * Uses a fresh operations list, so the raw contact sits at index 0 and both data rows refer
     * back to it. A toast appears only after the batch succeeds; provider failures are only
     * printed.
     */
    private fun addSingleContact(
         model: ContactModel
    ) {
        val ops: ArrayList<ContentProviderOperation> =
            ArrayList<ContentProviderOperation>()


        addInsertOperations(
            model,
            0,
            ops
        )
        try {
            requireActivity().contentResolver.applyBatch(
                ContactsContract.AUTHORITY, ops
            )
            ToastHelper.create(requireActivity(), model.phone_contact_name + " Save to PhoneBook")
                .show()
            Log.e("ops size", ops.size.toString())

            ops.clear()
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }


    }

    /**
     * Reloads only when the view already exists; before onCreateView, only isViewShown is updated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null) {
            isViewShown = true

            fetchData(requireView())
        } else {
            isViewShown = false
        }
    }

    /**
     * Requires both contact permissions. A registered user (status 1) gets file keys derived from
     * the stored email; any other status opens Signin.
     */
    fun creatAndUploadFile() {
        if (checkPermission()) {

            try {
                if (AppState.userRegisterStatus == 1) {
                    val fragmentActivity = activity
                    val userEmail = if (fragmentActivity != null) {
                        AppUtils
                            .getPreference(fragmentActivity, resources.getString(R.string.userEmail))
                            .replace(" ", "").replace("@gmail.com", "")
                    } else {
                        null
                    }

                    // When the activity is null, userEmail is null and toString gives the text
                    // "null".
                    fileKey = userEmail.toString()
                    if (android_id != null) {
                        // With the "ab" key this gives "ab/ab" on platforms whose separator is
                        // "/".
                        fileKeyuser = fileKey + File.separator + fileKey
                    }

                } else {
                    ContactPrefs.open_next_activity(requireActivity(), (Signin::class.java), requireActivity())

                }


            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else {
            requestPermission()
        }
    }

    /**
     * Sorts the given list in place and returns that same instance, ignoring case. For example,
     * ["bob", "Alice", "carl"] becomes Alice, bob, carl.
     */
    fun sortList(list: ArrayList<ContactModel>): ArrayList<ContactModel> {
        // Case-insensitive ordering by contact name
        list.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.phone_contact_name })

        return list;
    }


    /**
     * Appends exactly three operations: a raw contact with null account type and name, which the
     * provider keeps on the device with no account, then a display-name row and a mobile-number
     * row. Both rows point back to that raw contact.
     */
    private fun addInsertOperations(
         model: ContactModel, contactIndex: Int, ops: ArrayList<ContentProviderOperation>
    ) {
        // The raw contact's index is the list size before it is added. If ops already holds 6
        // entries, the raw contact lands at 6 and both data rows refer back to 6.
        val rawContactIndex = ops.size
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(
                    ContactsContract.RawContacts.ACCOUNT_TYPE, null
                )
                .withValue(
                    ContactsContract.RawContacts.ACCOUNT_NAME, null
                )
                .build()
        )

        // display name
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.Data.RAW_CONTACT_ID, rawContactIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    model.phone_contact_name
                )
                .build()
        )

        // number
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.Data.RAW_CONTACT_ID, rawContactIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.NUMBER, model.phone_contact_number
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                )
                .build()
        )
    }


    /**
     * Runs on the IO dispatcher from saveSelectedClick. It writes selectedlist in batches and then
     * switches to the main thread for the toast and the UI reset.
     */
    fun importSelectedContacts() {

        /**
         * vcf file
         *
         */

        vcfDirectory = File(requireActivity().filesDir, "backup_contacts")
        if (!vcfDirectory!!.exists()) {
            vcfDirectory!!.mkdir()
        }
        vcfFile = File(vcfDirectory, ContactPrefs.backupFileName)
        // The resolver is taken once, while the fragment is attached, so the import goes on if the
        // user leaves the screen.
        contentResolver = requireActivity().contentResolver
        val ops: ArrayList<ContentProviderOperation> =
            ArrayList<ContentProviderOperation>()
        // Contacts the provider accepted, three operations each.
        var imported = 0


        // An empty selectedlist skips the loop, so no batch is applied and the toast reports 0.
        for (contactIndex in 0 until selectedlist.size
        ) {
            val  model=selectedlist[contactIndex]

            // Each addInsertOperations call adds exactly three operations, and the flush check below runs
            // only after a whole contact has been added. A contact's rows therefore never span two
            // batches, and its back reference always points inside the batch being applied.
            addInsertOperations(
                model,
                contactIndex,
                ops
            )


            // Check if the batch size is reached or if it's the last contact
            if (ops.size > BATCH_SIZE || contactIndex == selectedlist.size - 1) {
                // Insert the current batch of contacts into the Contacts Provider
                try {
                    contentResolver?.applyBatch(
                        ContactsContract.AUTHORITY,
                        ops
                    )
                    Log.e("ops size", ops.size.toString())
                    imported += ops.size / 3

                    // Clear the operations for the next batch
                    ops.clear()
                } catch (e: RemoteException) {
                    // A failed batch is not cleared, so its operations go into the next flush
                    // along with the new ones. Their stored indices still match because nothing is
                    // removed from ops.
                    e.printStackTrace()
                } catch (e: OperationApplicationException) {
                    e.printStackTrace()
                }
            }

        }

        // Views can only be touched on the main thread. requireActivity() and view!! throw if the
        // fragment has lost its activity or view by the time this runs.
        lifecycleScope.launch(
            Dispatchers.Main
        ) {

            // The number shown is the count of contacts the provider accepted, so a rejected batch
            // is not reported as imported.
            ToastHelper.create(
                requireActivity(), "$imported:Phone contacts imported"
            ).show()
            view!!.findViewById<CheckBox>(R.id.checkAll).isChecked = false

            view!!.findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.GONE

            // The adapter's selection is reset only while the dialog is still showing.
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()


                getContactsAdapter()!!.setSelectionFalse()

                try {
                    view!!.findViewById<CheckBox>(R.id.checkAll).isChecked = false
                } catch (e: Exception) {
                    e.message
                }

            }

        }


    }

    /**
     * nodata is set visible and then hidden, so the final state has the list, nodata, the enable
     * text and the add-contact row all hidden.
     */
    fun hide() {
        contactListView!!.visibility = View.GONE
        nodata!!.visibility = View.VISIBLE
        enableservices!!.visibility = View.GONE
        addcontact1!!.visibility = View.GONE
        tv_note!!.text = requireActivity().resources.getString(R.string.nocontact)

        nodata!!.visibility = View.GONE
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * true shows the empty-state panel in place of the list; false does the reverse. The safe
     * calls make this a no-op before the views are bound.
     */
    fun applyConstraints(show: Boolean) {
        if (show) {
            contactListView?.visibility = View.GONE
            nodata?.visibility = View.VISIBLE
        } else {
            contactListView?.visibility = View.VISIBLE
            nodata?.visibility = View.GONE
        }
    }

    /**
     * Clears selectedlist, countt, the counter and the select-all box, and tells the adapter to
     * drop its selection. Unlike the unchecked branch of checkAllClick, it leaves contactToSave
     * and BackupAdapter.allowSelectin unchanged.
     */
    fun makeSelectionFalse() {
        view!!.findViewById<TextView>(R.id.counter).visibility = View.GONE
        countt = 0
        selectedlist.clear()
        view!!.findViewById<TextView>(R.id.counter).text = "$countt Selected"
        view!!.findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.GONE

        view!!.findViewById<CheckBox>(R.id.checkAll).visibility = View.GONE
        view!!.findViewById<CheckBox>(R.id.checkAll).isChecked = false

        contactsAdapter!!.setSelectionFalse()

        contactsAdapter!!.notifyDataSetChanged()
    }

    /**
     * Only hides the empty-state panel; the list's visibility is unchanged.
     */
    fun noDataFound() {
        nodata!!.visibility = View.GONE
    }

    fun notifyDataSetChanged() {
        contactsAdapter?.notifyDataSetChanged()
    }


    fun getIv(): ImageView? {
        return iv
    }

    fun setIv(iv: ImageView?) {
        this.iv = iv
    }

    fun getSelection(): BooleanArray? {
        return selection
    }

    fun setSelection(selection: BooleanArray?) {
        this.selection = selection
    }

    fun getAdapter(): PhoneContactsAdapter? {
        return contactsAdapter

    }

    fun getTesting(): ContactModel {
        return this.testing

    }

    /**
     * Stops the refresh spinner if the layout is bound; before binding this does nothing.
     */
    fun contactNotFound() {
        if (swipeLayout != null) {
            swipeLayout!!.isRefreshing = false
        }

    }


    fun getCONTACT_SELECTION(): String {
        return CONTACT_SELECTION
    }

    fun setCONTACT_SELECTION(CONTACT_SELECTION: String) {
        this.CONTACT_SELECTION = CONTACT_SELECTION
    }

    /**
     * Returns the list itself, not a copy. fetchData replaces it with a new list on each reload.
     */
    fun getMlist(): ArrayList<ContactModel> {
        return mlist
    }

    fun setMlist(mlist: ArrayList<ContactModel>) {
        this.mlist = mlist
    }

    fun getSearchView(): SearchView? {
        return searchView
    }

    fun setSearchView(searchView: SearchView?) {
        this.searchView = searchView
    }

    fun getContactObj(): ContactModel? {
        return contactObj
    }

    fun setContactObj(contactObj: ContactModel?) {
        this.contactObj = contactObj
    }


    fun getContactsAdapter(): PhoneContactsAdapter? {
        return contactsAdapter
    }

    fun setContactsAdapter(contactsAdapter: PhoneContactsAdapter?) {
        this.contactsAdapter = contactsAdapter
    }

    fun getArrayList(): ArrayList<ContactModel> {
        return arrayList
    }

    fun setArrayList(arrayList: ArrayList<ContactModel>) {
        this.arrayList = arrayList
    }

    fun getSelectedlist(): ArrayList<ContactModel> {
        return selectedlist
    }

    /**
     * Replaces the list that the next importSelectedContacts call will write.
     */
    fun setSelectedlist(selectedlist: ArrayList<ContactModel>) {
        this.selectedlist = selectedlist
    }
}
