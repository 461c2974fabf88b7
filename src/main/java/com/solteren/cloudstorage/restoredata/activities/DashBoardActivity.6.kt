package com.solteren.cloudstorage.restoredata.activities

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.google.android.material.navigation.NavigationView
import de.hdodenhof.circleimageview.CircleImageView
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.io.text.VCardReader
import ezvcard.property.Email
import ezvcard.property.Telephone
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import model.ContactEntry
import model.ContactModel
import selection.SelectionListener
import sync.ContactSyncListener
import app.backup.AppState
import app.backup.BackupHelper
import app.backup.BackupHelper2
import app.backup.ContactPrefs

class DashBoardActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, SelectionListener, ItemClickCallback, ContactSyncListener,
    MainActivity.MainClickListener, UpdateClickCallback {
    /**
     * Shared by both alert icons; it is null until assigned, in which case start() on the icon's
     * animation throws.
     */
    private var animation: Animation? = null
    private var drawerLayout: DrawerLayout? = null
    private var sidenavigationview: NavigationView? = null
    private var useremail: TextView? = null
    private var username: TextView? = null
    private var phone: String? = null
    var imageUrl: String? = null
    private var user_dp: CircleImageView? = null
    lateinit var name: String
    var email: String? = null
    private var header: View? = null
    private var vcfFile: File? = null
    private var mlist: ArrayList<ContactModel> = ArrayList()

    var vcards: List<VCard>? = null

    fun filldata() {
        // Throws if the application instance has not been set yet.
        val instance = ApplicationClass.instance!!
        instance.ReadSettings()
        // Profile views change only for a registered user; otherwise the screen is left untouched.
        if (AppState.userRegisterStatus == 1) {
            imageUrl = BackupHelper2.getPreference(this, "User_image")
            name = BackupHelper2.getPreference(this, "User_Name")
            email = BackupHelper2.getPreference(this, "userEmail")
            phone = BackupHelper2.getPreference(this, "User_phone")
            val layout_profile = findViewById<Group>(R.id.loginPUGroup)
            layout_profile.visibility = View.GONE
            user_dp!!.visibility = View.VISIBLE
            val logout_layout = findViewById<ConstraintLayout>(R.id.logout_layout)
            logout_layout?.visibility = View.VISIBLE
            // A stored value of "0" means the preference is unset, and the username and email
            // views then keep their current text.
            if (name == "0") {
                name = "Profile Name"
            } else {
                username?.text = name
                username?.visibility = View.VISIBLE
                useremail?.text = email
            }
            // An image URL of "0" falls back to a round initial-letter drawable.
            if (imageUrl != "0") {
                Glide.with(this)
                    .load(imageUrl)
                    .centerCrop()
                    .override(100, 100)
                    .into(user_dp!!)
                // The drawer header is looked up once and cached for later calls.
                if (header == null) {
                    val navigationView = sidenavigationview!!
                    header = navigationView.getHeaderView(0)
                }
                Glide.with(this)
                    .load(imageUrl)
                    .centerCrop()
                    .override(100, 100)
                    .into(header!!.findViewById<CircleImageView>(R.id.iv_profilePic))
                (header!!.findViewById(R.id.iv_profilePic) as CircleImageView).visibility = View.VISIBLE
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
                    val navigationView = sidenavigationview!!
                    header = navigationView.getHeaderView(0)
                }
                if (AppState.userRegisterStatus == 1) {
                    (header!!.findViewById(R.id.iv_profilePic) as CircleImageView).setImageDrawable(
                        drawable
                    )
                }
                (header!!.findViewById(R.id.iv_profilePic) as CircleImageView).visibility = View.VISIBLE
            }
        }
    }

    val contactList: ArrayList<ContactModel>
        get() {
             // Every access of this property rereads the backup file and rebuilds mlist, and also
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
                    // Cards without a VERSION line are parsed as vCard 2.1, and caret encoding
                    // (^n, ^' and so on) in parameter values is decoded.
                    val reader = VCardReader(BufferedReader(FileReader(vcfFile!!)), VCardVersion.V2_1)
                    reader.isCaretDecodingEnabled = true
                    vcards = try {
                        val vCards_new = mutableListOf<VCard>()
                        var card: VCard?
                        while ((reader.readNext().also { card = it }) != null) {
                            vCards_new.add(card!!)
                        }
                        vCards_new
                    } finally {
                        reader.close()
                    }
                } catch (e: FileNotFoundException) {
                    println("FileNotFoundException Occurred" + e.message)
                } catch (e: IOException) {
                    println("IOException Occurred" + e.message)
                }
                // When no file has been read yet, vcards is null and this throws; the outer catch
                // absorbs it and an empty list is returned. If this read failed after an earlier
                // one succeeded, vcards still holds the earlier cards.
                for (i in vcards?.indices!!) {
                    var email: String? = null
                    var number: String? = null
                    try {
                        // A card with no email makes get(0) throw, which leaves email null; the
                        // contact is still added.
                        email = vcards?.get(i)?.getProperties(Email::class.java)?.get(0)?.let { (it as Email).value }
                    } catch (e: Exception) {
                        e.message
                    }
                    try {
                        // Only the first telephone number is kept; with none, number stays null.
                        number = vcards?.get(i)?.telephoneNumbers?.get(0)?.let { (it as Telephone).text }
                    } catch (e: Exception) {
                        e.message
                    }
                    try {
                        // A card without a formatted name throws here, and that card is skipped
                        // entirely.
                        val displayName = vcards!![i].formattedName.value
                        mlist.add(ContactModel(displayName, number, "", "None", "0", email, "1"))
                    } catch (e: Exception) {
                        e.message
                    }
                }
            } catch (e: Exception) {
                e.message
            }
            // The sync alert blinks only when the backup file yielded at least one contact.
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
    fun getUnsyncContact(mlist: java.util.ArrayList<ContactModel>):
            java.util.ArrayList<ContactModel> {

        var contactlist = java.util.ArrayList<ContactModel>()

        try {
            // If the query throws or the cast fails, contactlist stays empty and nothing is
            // reported as unsynced.
            contactlist = BackupHelper.dataBaseObject.contactsDao().all_new as java.util.ArrayList<ContactModel>
        } catch (e: java.lang.Exception) {
        }

        val udidlist = java.util.ArrayList<ContactModel>()
        // With an empty input list, every stored contact is returned without sorting, and the
        // unsync alert is left as it was.
        if (mlist.size == 0) {
            return contactlist
        } else {
            val mainlist = java.util.ArrayList<ContactEntry>()
            val sublist = java.util.ArrayList<ContactEntry>()
            for (contactModel in contactlist) {
                mainlist.add(ContactEntry(contactModel.phone_contact_name,contactModel.phone_contact_number))
            }
            for (contactModel in mlist) {
                sublist.add(ContactEntry(contactModel.phone_contact_name,contactModel.phone_contact_number))
            }
            // Contacts are matched on the name and number pair only, so for example stored [A/1,
            // B/2] against given [A/1] yields [B/2].
            val common: Collection<ContactEntry> = sublist.toHashSet()
            var result: java.util.ArrayList<ContactEntry> = java.util.ArrayList<ContactEntry>()
            if (common.isEmpty()) {
                result = java.util.ArrayList(mainlist)
            } else {
                for (string in mainlist) {
                    if (!common.contains(string)) {
                        result.add(string)
                    }
                }
            }
            for (contactModel in result) {
                udidlist.add(ContactModel("",contactModel.name,contactModel.phoneNumber,"","",""))
            }

            // The unsync alert blinks only when at least one stored contact is missing from the
            // given list.
            if (udidlist.size > 0) {
                findViewById<ImageView>(R.id.alert_unsync).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.alert_unsync).animation = animation
                findViewById<ImageView>(R.id.alert_unsync).animation.start()
            } else {
                findViewById<ImageView>(R.id.alert_unsync).visibility = View.GONE
                findViewById<ImageView>(R.id.alert_unsync).clearAnimation()

            }
            return sortList(udidlist)
        }
    }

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
                val vCards_new = mutableListOf<VCard>()
                var card: VCard?
                while (reader.readNext().also { card = it } != null) {
                    vCards_new.add(card!!)
                }
                vCards_new
            } finally {
                reader.close()
            }
        } catch (e: FileNotFoundException) {
            println("FileNotFoundException Occurred" + e.message)
        } catch (e: IOException) {
            println("IOException Occurred" + e.message)
        }
        // Returns 0 only while no read has ever succeeded; a failed read returns the count from
        // the last successful one.
        return vcards?.size ?: 0
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and clears every drawer row's highlight; only a press
        // with the drawer closed reaches the exit dialogue.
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

}
