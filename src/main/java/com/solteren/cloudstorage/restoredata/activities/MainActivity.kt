/*
 * Runs the main contacts screen: a two-page pager with phone contacts at position 0 and cloud
 * contacts at position 1, a toolbar that swaps with a search bar, a selection mode with a counter
 * and save button, delete dialogs, and a banner ad. Search text goes through searchInFragment to
 * the visible fragment's myFilter. The adapter's select and remove callbacks keep a running total
 * in the shared static ContactsFragment.countt. Deleting runs deleteSelectedContact, then
 * deleteContact's dialog, then confirmDeleteContact, which hands work to the contacts fragment on
 * an IO coroutine. Adding a contact returns through onActivityResult with request code 100, which
 * starts ContactsUpdateService and registers mMessageReceiver so the phone list reloads when that
 * broadcast arrives.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import callbacks.ButtonVisibilityListener
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.BackupAdapter
import com.solteren.cloudstorage.restoredata.dao.PhoneContactDao
import com.solteren.cloudstorage.restoredata.fragments.CloudFragment
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment
import com.solteren.cloudstorage.restoredata.ironsource.IronSourceAds
import com.solteren.cloudstorage.restoredata.services.ContactsUpdateService
import com.google.android.gms.ads.AdSize
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.ContactModel
import receivers.ContactReceiver
import selection.SelectionListener
import app.backup.BackupHelper
import app.backup.AppUtils
import java.util.ArrayList

/**
 * Receives callbacks from the adapter (selectContact, removeContact, onClick) and from fragments
 * (setVisibilityForButton), and turns them into toolbar, counter and button visibility changes.
 */
class MainActivity : HiltBaseMainActivity(), SelectionListener,
    BackupAdapter.ContactSelectionListener,
    ButtonVisibilityListener {
    /**
     * Created in onCreate. confirmDeleteContact shows it and passes it to the contacts fragment's
     * onClickDelete.
     */
    var progress: Dialog? = null
    /**
     * A new instance is made in each onResume and unregistered in the following onPause, so
     * registrations stay paired one for one.
     */
    lateinit var myReceiver: ContactReceiver
    lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Grows in selectContact and shrinks in removeContact; remove drops only the first equal
     * element.
     */
    private var contactToSave = ArrayList<ContactModel>()
    /**
     * Assigned only through initOnClickInterface; reading it before then throws because it is
     * lateinit.
     */
    lateinit var listener: MainClickListener
    private val TAG = "MainActivity"
    var viewPager: ViewPager? = null
    var tablayout: TabLayout? = null
    var search_et_toolbar: EditText? = null
    var iv_delete: ImageView? = null
    var appBarLayout: AppBarLayout? = null
    var tv_search_contacts: TextView? = null
    /**
     * Taken from BackupHelper.dataBaseObject when the activity is constructed, before onCreate
     * runs.
     */
    var phoneContactDao: PhoneContactDao = BackupHelper.dataBaseObject.phoneContactDao()
    var messageChatAdapter: BackupAdapter? = null
    /**
     * Its size is the denominator in the "count/total" counter text, so the counter shows "n/0"
     * until the list is filled.
     */
    var mlist: ArrayList<ContactModel> = ArrayList<ContactModel>()
    private var selectedItems: ArrayList<ContactModel?> = ArrayList<ContactModel?>()
    var contacts: ContactsFragment? = null
    var backup: CloudFragment? = null
    var contactFragment: ContactsFragment? = null
    private var itemSize: String? = null
    /**
     * Set by onitemSize. When the delete icon is tapped it is passed to deleteContact and shown as
     * the count in the dialog.
     */
    var itemcounter: String? = null
    /**
     * Registered through LocalBroadcastManager only after an add-contact round trip (request 100).
     * A non-empty "message" reloads every phone contact from the DAO into the contacts fragment
     * and its adapter.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Get extra data included in the Intent
            val message = intent.getStringExtra("message")
            Log.d("receiver", "Got message: $message")
            // A null or empty message ends here, so the list is not reloaded.
            if (message == null || message.isEmpty())
                return
            contacts!!.mlist = BackupHelper.dataBaseObject.phoneContactDao().getAll_new() as ArrayList<ContactModel?>
            contacts!!.contactsAdapter?.setPhoneContacts(contacts!!.mlist)
            contacts!!.contactsAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_main)

        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
        progress = AppUtils.progressDialog(this)

        tablayout = findViewById(R.id.tabs_layout_new)
        appBarLayout = findViewById(R.id.appBAR)
        val ads_main = findViewById<FrameLayout>(R.id.ads_layout_new)


        // The banner is hidden when any of the three product ids is purchased. Otherwise
        // it is shown and an IronSource banner is loaded into the frame.
        if (ApplicationClass.isPurchased("contactbackup_monthly02")
            || ApplicationClass.isPurchased("contactbackup_sixmonth")
            || ApplicationClass.isPurchased("contactbackup_yearly")
        ) {
            ads_main.visibility = View.GONE
        } else {
            ads_main.visibility = View.VISIBLE
            IronSourceAds.getInstance().loadBanner(this, ads_main)
        }

        tv_search_contacts = findViewById(R.id.tv_search_contacts)
        search_et_toolbar = findViewById(R.id.search_et_toolbar)
        viewPager = findViewById(R.id._pager)
        iv_delete = findViewById(R.id.iv_delete)

        // After a recreation the pager shows the fragments the manager restored (tagged by the
        // pager's id and position), so those are the ones kept here.
        contacts = supportFragmentManager.findFragmentByTag("android:switcher:${R.id._pager}:0") as ContactsFragment? ?: ContactsFragment()
        // This instance is never added to the pager. The pager uses only contacts and backup.
        contactFragment = ContactsFragment()
        backup = supportFragmentManager.findFragmentByTag("android:switcher:${R.id._pager}:1") as CloudFragment? ?: CloudFragment()

        // The tabs are built from the adapter once it is assigned further down. Until then there
        // are no tabs to give icons.
        tablayout!!.setupWithViewPager(viewPager)
        viewPagerAdapter = ViewPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT
        )
        // The order of addTab fixes the positions: contacts is 0 and backup is 1. The restore tags
        // above and every currentItem check depend on this order.
        viewPagerAdapter.addTab(
            contacts!!,
            "Phone Contacts",
            resources.getDrawable(R.drawable.ic_tab_cloud)
        )
        viewPagerAdapter.addTab(
            backup!!,
            "Cloud Contacts",
            resources.getDrawable(R.drawable.ic_tab_cloud)
        )

        viewPager?.offscreenPageLimit = 0
        // Goes to the static addContact, which starts the system insert screen with request code
        // 100.
        findViewById<ImageView>(R.id.img_addContact).setOnClickListener {
            addContact(this, it)
        }
        viewPager!!.adapter = viewPagerAdapter
        findViewById<ImageView>(R.id.search_icon_toolbar).setOnClickListener {
            openSearchBarFromIcon(this, it)
        }
        tv_search_contacts!!.setOnClickListener {
            openSearchBarFromIcon(this, it)
        }
        // Closes the search bar. It clears selection in the visible fragment, restores the main
        // toolbar and hides the save button. Clearing non-empty text fires onTextChanged with "",
        // which resets the filter.
        findViewById<ImageView>(R.id.search_bar_backspace_btn)
            .setOnClickListener {
                if (viewPager!!.currentItem == 0) {
                    contacts!!.makeSelectionFalse()
                } else if (1 == viewPager!!.currentItem) {
                    backup!!.makeSelectionFalse()
                }
                findViewById<LinearLayout>(R.id.main_search_toolbar).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.searchbar).visibility = View.GONE
                contacts?.makeSelectionFalse()
                findViewById<FloatingActionButton>(R.id.iv_save).visibility = View.GONE
                search_et_toolbar?.text?.clear()
            }
        findViewById<ImageView>(R.id.slider_activity_back_icon).setOnClickListener {
            finish()
        }

        // Every edit filters the current page at once, with no delay.
        search_et_toolbar?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchInFragment(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        iv_delete?.setOnClickListener {
            deleteSelectedContact(this, it)
        }


        // Runs only after the adapter is set, so getTabAt returns the two tabs. Tab 0 is tinted
        // white because it starts selected, and the other tab is tinted grey only once it has been
        // unselected.
        tablayout!!.getTabAt(0)!!.icon = ContextCompat.getDrawable(this, R.drawable.ic_device)
        tablayout!!.getTabAt(1)!!.icon = ContextCompat.getDrawable(this, R.drawable.ic_tab_cloud)
        tablayout!!.getTabAt(0)!!.icon!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        // Selecting a tab tints it white. If the search bar was open, it is collapsed and
        // selection in the contacts fragment is reset.
        tablayout!!.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.icon!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                if (findViewById<LinearLayout>(R.id.searchbar).visibility == View.VISIBLE) {
                    findViewById<LinearLayout>(R.id.searchbar).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.main_search_toolbar).visibility =
                        View.VISIBLE
                    contacts!!.makeSelectionFalse()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // An unselected tab gets a grey tint.
                tab.icon!!.setColorFilter(Color.parseColor("#A7A7A7"), PorterDuff.Mode.SRC_IN)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        viewPager!!.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {

                // Acts only when the framework action bar exists.
                if (actionBar != null) actionBar!!.setSelectedNavigationItem(position)
            }

            // The keyboard is hidden only once a swipe has settled, so it does not flicker during
            // the drag.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(viewPager!!.windowToken, 0)
                }
            }
        })


    }


    private fun broadcastIntent() {
        // Registers the contact receiver for connectivity-change broadcasts. It is called from
        // onResume.
        registerReceiver(myReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration made in onResume.
        unregisterReceiver(myReceiver)
    }

    override fun onResume() {
        myReceiver = ContactReceiver()
        // The receiver is created and registered before super.onResume.
        broadcastIntent()
        super.onResume()
    }

    override fun onDestroy() {
        // Unregister since the activity is about to be closed.

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)


        super.onDestroy()
    }

    /**
     * Finds the width for an adaptive banner in dp. Before layout the frame's width is 0, so the
     * full screen width is used instead. For example, 1080 px at density 2.75 gives 392.7, which
     * truncates to 392 dp.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics: DisplayMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density: Float = outMetrics.density
        var adWidthPixels: Float =
            findViewById<FrameLayout>(R.id.ads_layout_new).getWidth().toFloat()



        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        // We can now get the adaptive ad size based on the orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Saves the count and shows a dialog that cannot be dismissed by tapping outside, labelled
     * with that count. OK runs confirmDeleteContact and Cancel only dismisses.
     */
    fun deleteContact(itemSize: String?) {
        this.itemSize = itemSize
        val dialogView = LayoutInflater.from(this).inflate(R.layout.deletecontactdialog, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        builder.setCancelable(false)
        val btn_cancel = dialogView.findViewById<Button>(R.id.btn_cancel)
        val btn_ok = dialogView.findViewById<Button>(R.id.btn_ok)
        val numbercountTv = dialogView.findViewById<TextView>(R.id.numberCount)
        // A null itemSize shows as the text "null".
        numbercountTv.text = itemSize.toString()
        val alertDialog = builder.create()
        // The transparent window lets the inflated layout's own background shape show.
        alertDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        btn_cancel.setOnClickListener { dismissContactDialog(alertDialog, it) }
        btn_ok.setOnClickListener {
            confirmDeleteContact(alertDialog, this, it)
        }
    }

    @SuppressLint("Range")
    private fun deleteDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.delete_dialog, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val closeBtn = dialogView.findViewById<ImageView>(R.id.delete_cancel_btn)
        val deleteBtn = dialogView.findViewById<Button>(R.id.delete_btn)
        val cancelBtn = dialogView.findViewById<Button>(R.id.delete_cancel)
        val alertDialog = builder.create()
        alertDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        closeBtn.setOnClickListener { dismissDeleteDialogClose(alertDialog, it) }
        deleteBtn.setOnClickListener { dismissDeleteDialogOk(alertDialog, it) }
        cancelBtn.setOnClickListener { dismissDeleteDialogCancel(alertDialog, it) }
    }

    /**
     * A count string whose first character is '0' (such as "0") leaves selection mode: the delete
     * icon is hidden, the save button stays visible and the toolbar returns. Any other count, such
     * as "3", shows the search bar and the text "3 Selected". A null count throws.
     */
    override fun onClick(itemSize: String?) {
        this.itemSize = itemSize
        if (itemSize!!.startsWith("0")) {
            findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.GONE
            iv_delete!!.visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.iv_save).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.iv_save)
                .setImageResource(R.drawable.ic_backup_outline)
            findViewById<CheckBox>(R.id.checkAll).visibility = View.GONE
            findViewById<TextView>(R.id.counter).visibility = View.GONE
            ContactsFragment.countt = 0
            onNameAdded("SelectionDisabled")
        } else {
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.upperlayout).visibility = View.VISIBLE
            // The delete icon is hidden on the cloud page (position 1) and shown on the phone
            // page.
            if (1 == viewPager!!.getCurrentItem()) {
                iv_delete!!.visibility = View.GONE
            } else {
                iv_delete!!.visibility = View.VISIBLE
            }
            findViewById<FloatingActionButton>(R.id.iv_save).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.iv_save)
                .setImageResource(R.drawable.ic_backup_outline)
            findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.checkAll).visibility = View.VISIBLE
            ContactsFragment.countt = 0
            findViewById<TextView>(R.id.counter).setText(itemSize + " Selected")
            // Requires messageChatAdapter to be set before a non-zero count arrives.
            selectedItems = messageChatAdapter!!.getAllContacts()
            onNameAdded("SelectionEnabled")

        }
    }

    /**
     * True shows the main toolbar and false shows the search bar.
     */
    override fun setVisibilityForButton(selectionMode: Boolean) {

        if (selectionMode) {
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.main_search_toolbar)?.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.main_search_toolbar)?.visibility = View.GONE
        }
    }

    /**
     * Sends the query to the fragment on the current page. Positions other than 0 and 1 are
     * ignored.
     */
    fun searchInFragment(query: String) {
        if (viewPager!!.getCurrentItem() == 0) {
            contacts!!.myFilter(query)
        } else if (1 == viewPager!!.getCurrentItem()) {
            backup!!.myFilter(query)
        }
    }

    /**
     * Only "SelectionEnabled" on page 0 shows the search bar and the delete icon. Any other name,
     * or page 1, restores the main toolbar.
     */
    fun onNameAdded(name: String) {
        if ("SelectionEnabled" == name && viewPager!!.getCurrentItem() == 0) {
            findViewById<LinearLayout>(R.id.main_search_toolbar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.VISIBLE
            iv_delete!!.visibility = View.VISIBLE

        } else {
            findViewById<LinearLayout>(R.id.main_search_toolbar).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.GONE
        }
    }

    /**
     * Only the exact text "SelectionDisable" on page 0 restores the main toolbar. Every other case
     * shows the search bar.
     */
    fun onSelectionCleared(name: String) {
        if ("SelectionDisable" == name && viewPager!!.getCurrentItem() == 0) {
            findViewById<LinearLayout>(R.id.main_search_toolbar).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.main_search_toolbar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {

        // Selection in the contacts fragment is always cleared, even when back then closes the
        // screen.
        contacts!!.makeSelectionFalse()

        // If the search bar is open, back only collapses it. Otherwise the default back action
        // runs.
        if (findViewById<LinearLayout>(R.id.searchbar).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.main_search_toolbar).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.iv_save).visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    interface MainClickListener {
        fun onClickMain(itemSize: String)
    }

    fun initOnClickInterface(listener: MainClickListener) {
        this.listener = listener
    }

    /**
     * Request code 100 comes from addContact. The result code is not checked, so even a cancelled
     * insert starts the update service and registers the local receiver.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Check which request we're responding to
        if (requestCode == 100) {
            startService(Intent(this@MainActivity, ContactsUpdateService::class.java))

            LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver, IntentFilter("custom-event-name")
            )
        }
    }

    fun onitemSize(name: String) {
        itemcounter = name
    }

    /**
     * Decrements the shared counter and updates the text. For example, a count of 1 with 50
     * contacts shows "0/50", then clamps to 0, turns off adapter selection and hides the save
     * button, counter and select-all box.
     */
    override fun removeContact(contactModel: ContactModel) {

        contactToSave.remove(contactModel)
        ContactsFragment.countt = ContactsFragment.countt - 1
        findViewById<TextView>(R.id.counter).setText(ContactsFragment.countt.toString() + "/" + mlist.size)
        if (ContactsFragment.countt <= 0) {
            ContactsFragment.countt = 0
            BackupAdapter.allowSelectin = false
            findViewById<FloatingActionButton>(R.id.iv_save).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.counter).visibility = View.INVISIBLE
            findViewById<CheckBox>(R.id.checkAll).visibility = View.INVISIBLE
        }

    }

    /**
     * Adds the contact and increments the shared counter. For example, a count of 2 with 50
     * contacts becomes "3/50", and the selection controls are made visible.
     */
    override fun selectContact(contactModel: ContactModel) {
        findViewById<CheckBox>(R.id.checkAll).visibility = View.VISIBLE
        contactToSave.add(contactModel)
        findViewById<FloatingActionButton>(R.id.iv_save).visibility = View.VISIBLE
        findViewById<TextView>(R.id.counter).visibility = View.VISIBLE
        ContactsFragment.countt = ContactsFragment.countt + 1
        findViewById<TextView>(R.id.counter).setText(ContactsFragment.countt.toString() + "/" + mlist.size)
    }


    // The click handlers, static for the Java click routers that take the screen or the dialog.
    companion object {
        @JvmStatic
        fun addContact(act: MainActivity, view: View?) = with(act) {
            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = "vnd.android.cursor.dir/contact"
            if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                intent.putExtra("finishActivityOnSaveCompleted", true)
            }
            // Code 100 is the value onActivityResult checks.
            startActivityForResult(intent, 100)
        }

        @JvmStatic
        fun openSearchBarFromIcon(act: MainActivity, view: View?): Unit = with(act) {
            iv_delete!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.main_search_toolbar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.VISIBLE
            search_et_toolbar?.requestFocus()
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(search_et_toolbar, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic
        fun deleteSelectedContact(act: MainActivity, view: View?) = with(act) {
            deleteContact(itemcounter)
        }

        @JvmStatic
        fun dismissContactDialog(alertDialog: AlertDialog, view: View?) {
            alertDialog.dismiss()
        }

        @JvmStatic
        fun confirmDeleteContact(alertDialog: AlertDialog, act: MainActivity, view: View?) = with(act) {
            alertDialog.dismiss()
            if (!progress!!.isShowing) {
                progress!!.show()
            }
            lifecycleScope.launch(Dispatchers.IO) {
                contacts?.onClickDelete("DeleteEnabled", progress!!)
            }
            findViewById<LinearLayout>(R.id.searchbar).visibility = View.GONE
            findViewById<LinearLayout>(R.id.main_search_toolbar).visibility = View.VISIBLE
        }

        @JvmStatic
        fun dismissDeleteDialogClose(alertDialog: AlertDialog, view: View?) {
            alertDialog.dismiss()
        }

        @JvmStatic
        fun dismissDeleteDialogOk(alertDialog: AlertDialog, view: View?) {
            alertDialog.dismiss()
        }

        @JvmStatic
        fun dismissDeleteDialogCancel(alertDialog: AlertDialog, view: View?) {
            alertDialog.dismiss()
        }
    }

    /**
     * The superclass is given resume-only-current behavior, so only the visible page's fragment
     * reaches the resumed state.
     */
    class ViewPagerAdapter(manager: FragmentManager, behavior: Int) :
        FragmentPagerAdapter(
            manager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
        /**
         * fragments, titles and icons are parallel lists indexed by page position. addTab appends
         * to all three, which keeps them aligned.
         */
        var fragments: MutableList<Fragment> = ArrayList()
        var titles: MutableList<String> = ArrayList()
        var icons: MutableList<Drawable> = ArrayList()
        /**
         * Read by passDataToFragment and set only through setFragmentPosition, which returns the
         * value it stored.
         */
        var fragmentPosition = 0

        /**
         * Returns the stored instance and never creates one. FragmentPagerAdapter calls it only
         * when no fragment with the page's tag exists, which is why onCreate reuses fragments
         * found by tag.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        fun addTab(fragment: Fragment, title: String, icon: Drawable) {
            fragments.add(fragment)
            titles.add(title)
            icons.add(icon)
        }

        fun setFragmentPosition(position: Int): Int {
            fragmentPosition = position
            return fragmentPosition
        }

        /**
         * Acts only when fragmentPosition is 0. The query goes to myFilter on a ContactsFragment
         * created here.
         */
        fun passDataToFragment(query: String) {
            if (fragmentPosition == 0) {
                val fragment = ContactsFragment()
                fragment.myFilter(query)
            }
        }
    }

}
