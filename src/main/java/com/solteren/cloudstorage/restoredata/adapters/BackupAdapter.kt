/*
 * Shows a contact list in a RecyclerView, marks each row as backed up or not from a per-number
 * preference in AppUtils, and drives sync, unsync and multi-select from taps on each row.
 * onBindViewHolder draws a row from phoneContacts and the preferences, then attaches click
 * handlers that read and change the shared selectedItem list and isSelectMode flag. Each change to
 * the selection reports the new count as a string to contactListener. Sync and unsync pass the
 * row's icon and progress views to syncContactListener, notify the optional UpdateClickCallback,
 * and write the preference that later binds read. getSections must run before the fast-scroll
 * position lookups, because it is what fills mSectionPositions.
 */
package com.solteren.cloudstorage.restoredata.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SectionIndexer
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.util.StringUtils
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.activities.ContactDetail
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment
import com.l4digital.fastscroll.FastScroller
import selection.SelectionListener
import listeners.ContactSyncListener
import listeners.OnContactListener
import models.ContactModel
import app.backup.AppUtils
import java.util.ArrayList
import java.util.Locale

/**
 * Adapter for the contact rows. A number counts as backed up when AppUtils holds a preference
 * under that number whose value is the number itself. A sync writes that value, and an unsync
 * writes "0" so the values no longer match. On top of this it keeps a multi-select mode, and it
 * implements both section-indexer interfaces for fast scrolling.
 */
class BackupAdapter(
    context: Context, contacts: ArrayList<ContactModel?>,
    flag: Boolean,
    onContactListener: OnContactListener,
    contactsFragment: ContactsFragment?, contactInterfaces: SelectionListener,
    contactListener: ContactSelectionListener,
    syncContactListener: ContactSyncListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FastScroller.SectionIndexer, SectionIndexer {

    /**
     * The companion holds the click and long-click handlers, which take the adapter, the position
     * and the holder as arguments, plus a flag and the diff callback.
     */
    companion object {
        /**
         * It lives in the companion, so one value is shared by every BackupAdapter instance.
         */
        var allowSelectin = false

        /** The unsync dialog's close icon (DashBoardDialogDismissListener). */
        @JvmStatic
        fun dismissDialogFromIcon(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }

        /** The unsync dialog's cancel button (DialogClickHandler). */
        @JvmStatic
        fun setupDialog(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }

        /** Long press on the row text (BackupLongClickListener): select mode, toggles a row not yet backed up. */
        @JvmStatic
        fun handleTextAreaLongClick(adapter: BackupAdapter, position: Int, holder: ContactViewHolder, view: View): Boolean = with(adapter) {
            // Select mode is switched on before the backed-up check, so even a press on a
            // backed-up row turns it on. The check at the end turns it off again when nothing is
            // selected. Example: with an empty selection, a long press on a backed-up row shows
            // the toast and leaves isSelectMode false.
            isSelectMode = true
            if (holder.img_restore_icon.visibility == View.VISIBLE) {
                Toast.makeText(
                    mContext,
                    "This Contact is Already BackUp",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Toggle: a selected row goes back to the plain look with its navigator icon
                // shown; an unselected row gets the selection colour and a checked box, and its
                // navigator icon is hidden.
                if (selectedItem.contains(phoneContacts[position])) {
                    holder._layout.setBackgroundColor(Color.TRANSPARENT)
                    selectedItem.remove(phoneContacts[position])
                    holder.select_checkbox.visibility = View.GONE
                    holder.select_checkbox.isChecked = false
                    holder.multiProgress.visibility = View.GONE
                    holder.inner_progress.visibility = View.GONE
                    holder.navigator_icon.visibility = View.VISIBLE
                    selectedItem.remove(phoneContacts[position])
                } else {
                    holder._layout.setBackgroundResource(R.color.selection_color)
                    // A null entry at this position is never added to the selection.
                    phoneContacts[position]?.let { selectedItem.add(it) }
                    holder.select_checkbox.visibility = View.VISIBLE
                    holder.select_checkbox.isChecked = true
                    holder.multiProgress.visibility = View.GONE
                    holder.inner_progress.visibility = View.GONE
                    holder.navigator_icon.visibility = View.GONE
                }
                // The listener gets the count as text, for example "3" after the third row is
                // picked.
                contactListener.onClick(selectedItem.size.toString())
                if (selectedItem.size == 0) {
                    isSelectMode = false
                }
            }
            if (selectedItem.size == 0) {
                isSelectMode = false
            }
            true
        }

        /** Tap on the row check box (BackupClickListener). */
        @JvmStatic
        fun handleCheckboxClick(adapter: BackupAdapter, position: Int, holder: ContactViewHolder, v: View) {
            with(adapter) {
                // This reverses the button's checked state. In select mode the branch below then
                // sets isChecked outright, so the reversal only lasts when select mode is off.
                val button = v as CompoundButton
                if (button.isChecked) {
                    button.isChecked = false
                } else {
                    button.isChecked = true
                }
                // Outside select mode a check-box tap leaves selectedItem and the row's look as
                // they were.
                if (isSelectMode) {
                    if (selectedItem.contains(phoneContacts[position])) {
                        holder._layout.setBackgroundColor(Color.TRANSPARENT)
                        holder.select_checkbox.visibility = View.GONE
                        holder.select_checkbox.isChecked = false
                        holder.multiProgress.visibility = View.GONE
                        holder.inner_progress.visibility = View.GONE
                        holder.navigator_icon.visibility = View.VISIBLE
                        selectedItem.remove(phoneContacts[position])
                    } else {
                        holder._layout.setBackgroundResource(R.color.selection_color)
                        phoneContacts[position]?.let { selectedItem.add(it) }
                        holder.select_checkbox.visibility = View.VISIBLE
                        holder.select_checkbox.isChecked = true
                        holder.navigator_icon.visibility = View.GONE
                        holder.multiProgress.visibility = View.GONE
                        holder.inner_progress.visibility = View.GONE
                        holder.navigator_icon.visibility = View.GONE
                    }
                    // Reports the new selection size, and select mode ends once it reaches zero.
                    contactListener.onClick(selectedItem.size.toString())
                    if (selectedItem.size == 0) {
                        isSelectMode = false
                    }
                }
            }
        }

        /** Long press on the row layout (BackupActionLongClickListener). */
        @JvmStatic
        fun handleLayoutLongClick(adapter: BackupAdapter, position: Int, holder: ContactViewHolder, view: View): Boolean = with(adapter) {
            // Same flow as the text-area long press, triggered from the middle layout instead.
            isSelectMode = true
            if (holder.img_restore_icon.visibility == View.VISIBLE) {
                Toast.makeText(
                    mContext,
                    "This Contact is Already BackUp",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // These writes show the checked box straight away. The toggle below then overrides
                // them, so an already-selected row still ends deselected.
                holder.select_checkbox.visibility = View.VISIBLE
                holder.select_checkbox.isChecked = true
                holder.multiProgress.visibility = View.GONE
                holder.inner_progress.visibility = View.GONE
                holder.navigator_icon.visibility = View.GONE
                if (selectedItem.contains(phoneContacts[position])) {
                    holder._layout.setBackgroundColor(Color.TRANSPARENT)
                    holder.select_checkbox.visibility = View.GONE
                    holder.select_checkbox.isChecked = false
                    holder.multiProgress.visibility = View.GONE
                    holder.inner_progress.visibility = View.GONE
                    holder.navigator_icon.visibility = View.VISIBLE
                    selectedItem.remove(phoneContacts[position])
                } else {
                    holder._layout.setBackgroundResource(R.color.selection_color)
                    phoneContacts[position]?.let { selectedItem.add(it) }
                    holder.select_checkbox.visibility = View.VISIBLE
                    holder.select_checkbox.isChecked = true
                    holder.multiProgress.visibility = View.GONE
                    holder.inner_progress.visibility = View.GONE
                    holder.navigator_icon.visibility = View.GONE
                }
                contactListener.onClick(selectedItem.size.toString())
            }
            if (selectedItem.size == 0) {
                isSelectMode = false
            }
            true
        }

        /**
         * Two contacts count as the same item, with the same contents, whenever their phone
         * numbers are equal. A change of name alone is therefore not treated as a change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactModel>() {
            override fun areItemsTheSame(
                oldProduct: ContactModel,  newProduct: ContactModel
            ): Boolean {
                return oldProduct.phone_contact_number == newProduct.phone_contact_number
            }

            override fun areContentsTheSame(
                oldProduct: ContactModel,  newProduct: ContactModel
            ): Boolean {
                return oldProduct.phone_contact_number == newProduct.phone_contact_number
            }
        }

    }


    /**
     * Each position gets its own view type. RecyclerView pools holders by type, so a holder is
     * only ever reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Ids follow the position, so a contact's id changes when the rows in front of it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    private var onContactListener: OnContactListener
    private var contactInterface: SelectionListener
    /**
     * This is the list the adapter binds from. It starts as the same object the caller passed in,
     * so AddContact's clear and refill also change the caller's list, until filter or
     * setPhoneContacts replace the reference.
     */
    private var phoneContacts: ArrayList<ContactModel?>
    private var mContext: Context
    /**
     * A separate copy of the contacts, taken at construction and refilled by AddContact. filter
     * and setPhoneContacts leave it as it is.
     */
    private val filterList: ArrayList<ContactModel?> = ArrayList<ContactModel?>()
    private var mSearchTerm: String? = null
    /**
     * Stays null until getSections runs. getPositionForSection and getSectionForPosition both
     * dereference it with !!, so they throw if called before it.
     */
    private var mSectionPositions: ArrayList<Int>? = null
    private val mInflater: LayoutInflater
    /**
     * Set by setSelectionTrue and cleared by setSelectionFalse. While it is true, every bind goes
     * through the selected-row branch of onBindViewHolder.
     */
    private var setselected = false
    private var listener: ContactSelectionListener? = null
    private val flag: Boolean
    private val contactListener: ContactSelectionListener
    private val syncContactListener: ContactSyncListener
    /**
     * Sized to the first contact list. Only setSelection replaces it.
     */
    private var selection: BooleanArray
    private var isDataFound = false
    private val contactsFragment: ContactsFragment?
    private var selectedItem: ArrayList<ContactModel?> = ArrayList()
    /**
     * Null until setcallbackListener is called. Sync and unsync only notify it when it is set.
     */
    private var callback: UpdateClickCallback? = null
    private val TAG = "DiffUtils"
    private var longchecked = true
    /**
     * True while taps toggle selection instead of opening details or syncing. Several handlers
     * reset it to false whenever selectedItem is empty.
     */
    private var isSelectMode = false

    init {
        this.onContactListener = onContactListener
        this.contactListener = contactListener
        this.syncContactListener = syncContactListener
        mInflater = LayoutInflater.from(context)
        phoneContacts = contacts
        mContext = context
        // filterList starts as a copy of the contacts, not as the same list object.
        filterList.addAll(phoneContacts)
        this.flag = flag
        this.contactsFragment = contactsFragment
        // One flag per contact in the first list, all false at first.
        selection = BooleanArray(phoneContacts.size)
        contactInterface = contactInterfaces
    }


    /**
     * Finds every child view once per inflated row. The click handlers change the holder's
     * visibility fields directly.
     */
    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var eachContactName: TextView
        var contact_number: TextView
        var _layout: LinearLayout
        var img_contact_item_image: ImageView
        var multiProgress: ProgressBar
        var line: View

        var select_checkbox: CheckBox

        var section_title: TextView
        var underview: View
        val iconLayout: ConstraintLayout
        val img_restore_icon: ImageView
        val navigator_icon: ImageView
        private val imageProfileLayout: ConstraintLayout
        var inner_progress: ProgressBar
        val text_area: RelativeLayout

        init {
            section_title = itemView.findViewById(R.id.section_title)
            eachContactName = itemView.findViewById<View>(R.id.eachContactName) as TextView
            contact_number = itemView.findViewById<View>(R.id.number) as TextView
            _layout = itemView.findViewById<View>(R.id.middle_area) as LinearLayout
            img_contact_item_image =
                itemView.findViewById<View>(R.id.img_contact_item_image) as ImageView
            multiProgress = itemView.findViewById(R.id.multiProgress)
            text_area = itemView.findViewById<View>(R.id.text_area) as RelativeLayout
            iconLayout=itemView.findViewById(R.id.iconLayout)
            img_restore_icon = itemView.findViewById(R.id.img_restore_icon)
            inner_progress = itemView.findViewById(R.id.inner_progress)
            select_checkbox = itemView.findViewById(R.id.select_checkbox)
            navigator_icon = itemView.findViewById<ImageView>(R.id.navigator_icon)
            underview = itemView.findViewById(R.id.underview)
            imageProfileLayout = itemView.findViewById(R.id.imageProfileLayout)
            line = itemView.findViewById(R.id.line)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val phoneContact = phoneContacts[position]

        val holder = viewHolder as ContactViewHolder

        val contactId = phoneContact?.id

        // A null entry at this position throws here, before anything is drawn.
        val displayName = phoneContact!!.phone_contact_name

        val phone = phoneContact.phone_contact_number

        val email = phoneContact.phone_contact_email

        val phonecontact_id = phoneContact.phone_contact_id


        val gender = phoneContact.gender

        val favourite = phoneContact.is_favourite


        // A new random colour is picked on every bind, so a contact's letter tile can change
        // colour when its row is rebound.
        val pickColor = ColorGenerator.MATERIAL.getRandomColor()

        // A backed-up contact has its own number stored as the preference value
        if (phone==AppUtils.getPreference(mContext,phonecontact_id)){
            holder.navigator_icon.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_restore
                )
            );
            holder.img_restore_icon.visibility=View.VISIBLE
        }

        // A favourite value other than null or "0" is used as an image URI. Otherwise the first
        // character of a non-empty name is drawn on a 100 by 100 pixel tile. When neither applies,
        // the image view keeps what it showed before.
        if (favourite != null && favourite != "0") {

            holder.img_contact_item_image.setImageURI(
                Uri.parse(favourite)
            )
        } else if (!displayName.isNullOrEmpty() && displayName != null) {
            val builder = TextDrawable.builder().beginConfig()
            builder.width(100)  // width in px
            builder.height(100) // height in px
            builder.bold()
            val d = builder.endConfig().buildRect(
                displayName.substring(0, 1),
                pickColor
            );
            holder.img_contact_item_image.setImageDrawable(d)
        }

        // The section title is hidden by default and only shown again inside the non-empty-name
        // block below.
        holder.section_title.visibility = View.GONE

        // A name made only of digits is not written to the row, so the text view keeps its
        // previous text.
        if (!displayName.isNullOrEmpty() && !TextUtils.isDigitsOnly(displayName)) {
            holder.eachContactName.setText(displayName)
        }

        // This check runs after the id-keyed one and sets both the icon and the badge in each
        // branch, so its result is the one the row finally shows.
        if (phone==AppUtils.getPreference(mContext,phone)){
            holder.navigator_icon.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_restore
                )
            )
            holder.img_restore_icon.visibility=View.VISIBLE
        }else{
            holder.navigator_icon.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_cloud_backup
                )
            ) ;
            holder.img_restore_icon.visibility=View.GONE
        }



        // The number, the section header and the divider line are only set for rows whose name is
        // not empty.
        if (!displayName.isNullOrEmpty()) {

            // The number is formatted using the device's default country; one it cannot format
            // (null) is shown as it is.
            val formatNumber = PhoneNumberUtils.formatNumber(
                phone, Locale.getDefault().country
            )
            holder.contact_number.setText(formatNumber ?: phone)


            var temp = getTitle(displayName)

            // A name that starts with a digit or '+' is filed under the "#" section.
            if (temp.startsWith("+", true) ||
                temp.startsWith("0", true) ||
                temp.startsWith("1", true) ||
                temp.startsWith("2", true) ||
                temp.startsWith("3", true) ||
                temp.startsWith("4", true) ||
                temp.startsWith("5", true) ||
                temp.startsWith("6", true) ||
                temp.startsWith("7", true) ||
                temp.startsWith("8", true) ||
                temp.startsWith("9", true) ||
                temp.startsWith("Name", true)

            ) {
                temp = "#"
            }
            // Defaults for a lettered row: title and line shown, underview hidden. The checks
            // below may hide them again.
            holder.section_title.visibility = View.VISIBLE
            holder.underview.visibility = View.GONE
            holder.line.visibility=View.VISIBLE
            holder.section_title.setText(temp)

            // Only the row at position 0 shows a "#" header; later "#" rows hide both title and
            // line. Example: in Bob, +1555, the second row shows no header at all.
            if (temp == "#") {
                if (position == 0) {
                    holder.section_title.visibility = View.VISIBLE
                    holder.line.visibility=View.VISIBLE
                } else {
                    holder.section_title.visibility = View.GONE
                    holder.line.visibility=View.GONE
                }
            } else {
                // For a lettered row after the first, the header appears only where its first
                // letter differs from the previous row's, compared case-insensitively. Row 0 keeps
                // the header set above.
                if (displayName.isNotEmpty() && position < phoneContacts.size && position > 0) {
                    if (Character.isDigit(Character.toUpperCase(phoneContacts[position]!!.phone_contact_name[0])) || Character.toUpperCase(
                            phoneContacts[position]!!.phone_contact_name[0]
                        ) == '+'
                    ) {
                        val substring = phoneContacts[position - 1]!!.phone_contact_name
                            .uppercase(Locale.ROOT).take(1)
                        if (substring.contains("+")) {
                            holder.section_title.visibility = View.VISIBLE
                        } else if (phoneContacts[position - 1]!!.phone_contact_name.firstOrNull()?.isDigit() == true) {
                            holder.section_title.visibility = View.VISIBLE
                        }
                    } else {
                        // Example: "amy" after "Adam" compares "A" with "A", which match, so amy's
                        // header and line are hidden. "Bob" after "amy" compares "A" with "B",
                        // which differ, so a "B" header is shown.
                        if (!phoneContacts[position - 1]!!.phone_contact_name
                                .uppercase(Locale.ROOT).take(1)
                                .startsWith(
                                phoneContacts[position]!!.phone_contact_name
                                    .uppercase(
                                        Locale.ROOT
                                    ).substring(0, 1), true
                            )
                        ) {
                            holder
                                .line.visibility = View.VISIBLE
                            holder.section_title.visibility = View.VISIBLE
                            // The header text keeps the name's own case, so "anna" after "Bob"
                            // shows "a".
                            holder.section_title.text = temp
                        } else {
                            holder.section_title.visibility = View.GONE
                            holder.line.visibility=View.GONE
                        }
                    }
                }
                // When flag is set and the next row starts with the same letter, the divider line
                // is forced on. An exception here, such as substring on an empty next name, is
                // caught and dropped, leaving the line as it was set above.
                try {
                    if (flag && phoneContacts.size > 1) {
                        if (position < phoneContacts.size - 1) {
                            val substring = phoneContacts[position]!!.phone_contact_name
                                .uppercase(Locale.ROOT).substring(0, 1)
                            val substring2 = phoneContacts[position + 1]!!.phone_contact_name
                                .uppercase(
                                    Locale.ROOT
                                ).substring(0, 1)
                            if (substring.startsWith(substring2, true)) {
                                holder.line.visibility = View.VISIBLE
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        }
        // Every row gets its listeners, whatever its name, so a row bound again never keeps the
        // ones of the contact it showed before.

            holder.text_area.setOnClickListener {

                // A tap first drops select mode if nothing is selected, so a stale mode flag
                // cannot block opening details.
                if (selectedItem.size == 0) {
                    isSelectMode = false
                }
                // For a backed-up row, a tap in select mode only shows a toast. Out of select mode
                // it opens ContactDetail with the extra "Visible" set to "1".
                if (holder.img_restore_icon.visibility == View.VISIBLE) {
                    if (isSelectMode) {
                        Toast.makeText(
                            mContext,
                            "This Contact is already Backup",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Extras use keys read from string resources, plus the literal key
                        // "contact_Id". A null favourite is sent as an empty image URL, and "0" is
                        // sent as it is.
                        val mIntent = Intent(mContext, ContactDetail::class.java)
                        mIntent.putExtra("contact_Id", phoneContact.phone_contact_id)
                        mIntent.putExtra(mContext.resources.getString(R.string.name), displayName)
                        mIntent.putExtra(mContext.resources.getString(R.string.number), phone)
                        mIntent.putExtra(mContext.resources.getString(R.string.email), email)
                        if (favourite != null) {
                            mIntent.putExtra(
                                mContext.resources.getString(R.string.imageurl),
                                favourite
                            )
                        } else {
                            mIntent.putExtra(
                                mContext.resources.getString(R.string.imageurl),
                                ""
                            )
                        }
                        if (holder.img_restore_icon.visibility == View.VISIBLE) {
                            mIntent.putExtra("Visible", "1")
                        }
                        mIntent.putExtra(mContext.resources.getString(R.string.gender), gender)
                        mContext.startActivity(mIntent)
                    }

                } else {

                    // For a row that is not backed up, a tap toggles its selection in select mode.
                    // Otherwise it opens ContactDetail without the "Visible" extra.
                    if (isSelectMode) {
                        if (selectedItem.contains(phoneContacts[position])) {
                            holder._layout.setBackgroundColor(Color.TRANSPARENT)
                            selectedItem.remove(phoneContacts[position])
                            holder.select_checkbox
                                .visibility = View.GONE
                            holder.select_checkbox
                                .isChecked = false
                            holder.multiProgress.visibility = View.GONE
                            holder.inner_progress.visibility = View.GONE
                            holder.navigator_icon.visibility = View.VISIBLE
                            selectedItem.remove(phoneContacts[position])
                        } else {
                            holder._layout.setBackgroundResource(R.color.selection_color)
                            phoneContacts[position]?.let { selectedItem.add(it) }
                            holder.select_checkbox
                                .visibility = View.VISIBLE
                            holder.select_checkbox
                                .isChecked = true
                            holder.multiProgress.visibility = View.GONE
                            holder.inner_progress.visibility = View.GONE
                            holder.navigator_icon.visibility = View.GONE
                        }
                        contactListener.onClick(selectedItem.size.toString())
                        if (selectedItem.size == 0) {
                            isSelectMode = false
                        }
                    } else {

                        val mIntent = Intent(mContext, ContactDetail::class.java)
                        mIntent.putExtra("contact_Id", phoneContact.phone_contact_id)
                        mIntent.putExtra(mContext.resources.getString(R.string.name), displayName)
                        mIntent.putExtra(mContext.resources.getString(R.string.number), phone)
                        mIntent.putExtra(mContext.resources.getString(R.string.email), email)
                        if (favourite != null) {
                            mIntent.putExtra(
                                mContext.resources.getString(R.string.imageurl),
                                favourite
                            )
                        } else {
                            mIntent.putExtra(
                                mContext.resources.getString(R.string.imageurl),
                                ""
                            )
                        }
                        mIntent.putExtra(mContext.resources.getString(R.string.gender), gender)
                        mContext.startActivity(mIntent)
                    }

                }
            }

            // The position is the one captured at bind time. It stays correct while the row is not
            // rebound after the list changes.
            holder.text_area.setOnLongClickListener { view ->
                handleTextAreaLongClick(this, position, holder, view)
            }

            // An icon tap in select mode toggles rows that are not backed up. Out of select mode
            // it opens the unsync dialog for a backed-up number and starts a sync for any other.
            holder.iconLayout.setOnClickListener {
                if (isSelectMode) {
                    if (holder.img_restore_icon.visibility == View.VISIBLE) {
                        Toast.makeText(
                            mContext,
                            "This Contact is Already BackUp",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (selectedItem.contains(phoneContacts[position])) {
                            holder._layout.setBackgroundColor(Color.TRANSPARENT)
                            holder.select_checkbox
                                .visibility = View.GONE
                            holder.select_checkbox
                                .isChecked = false
                            holder.multiProgress.visibility = View.GONE
                            holder.inner_progress.visibility = View.GONE
                            holder.navigator_icon.visibility = View.VISIBLE
                            selectedItem.remove(phoneContacts[position])
                        } else {
                            holder._layout.setBackgroundResource(R.color.selection_color)
                            phoneContacts[position]?.let { selectedItem.add(it) }
                            holder.select_checkbox
                                .visibility = View.VISIBLE
                            holder.select_checkbox
                                .isChecked = true
                            holder.navigator_icon.visibility = View.GONE
                            holder.multiProgress.visibility = View.GONE
                            holder.inner_progress.visibility = View.GONE
                            holder.navigator_icon.visibility = View.GONE
                        }
                        contactListener.onClick(selectedItem.size.toString())
                        if (selectedItem.size == 0) {
                            isSelectMode = false
                        }
                    }



                } else {
                    // Keyed by number, the same way the bind keys its final backed-up check.
                    if (AppUtils.getPreference(mContext,phoneContact.phone_contact_number)==phoneContact.phone_contact_number){
                        showUnsyncDialog(phoneContact,holder)
                    }else{

                        if (callback != null) {
                            if (selectedItem.size == 0) {
                                isSelectMode = false
                            }
                            // The callback hears of the sync before syncContactListener starts it,
                            // with the row's position and true.
                            callback!!.updateClick(
                                phoneContact,
                                position,
                                true,
                                "Contact Sync Successfully"
                            )
                        }
                        // The sync receives the row's icon and progress views, so it can update
                        // them itself when it finishes.
                        syncContactListener.sycContact(
                            phoneContact,
                            holder.navigator_icon,
                            holder.img_restore_icon,
                            holder.inner_progress, holder.multiProgress, true
                        )
                        // Progress is shown right away. The preference is written straight after,
                        // so a rebind from here on draws the row as backed up.
                        holder.multiProgress.visibility = View.VISIBLE
                        holder.inner_progress.visibility = View.VISIBLE
                        holder.navigator_icon.visibility = View.GONE
                        AppUtils.setPreference(mContext,phoneContact.phone_contact_number,phoneContact.phone_contact_number)
                    }



                }
            }
            // When setselected is on, or this contact is selected, the bind draws the row as selected
            // if its phone_contact_id matches a selected item, and re-sends the selection count.
            if (setselected || selectedItem.contains(phoneContact)) {
                // Re-sends the count on every bind of a selected row, so the listener may get the
                // same number several times in a row.
                contactListener.onClick(selectedItem.size.toString())
                var i = 0
                val length = selectedItem.size
                // Matching is by phone_contact_id, not by object, so an equal contact in
                // selectedItem also marks this row.
                while (i < length) {
                    val contact = selectedItem[i]!!
                    if (contact.phone_contact_id == phoneContact.phone_contact_id) {
                        holder._layout.setBackgroundResource(
                            R.color.selection_color
                        )
                        holder.select_checkbox.visibility = View.VISIBLE
                        holder.select_checkbox.isChecked = true
                        holder.multiProgress.visibility = View.GONE
                        holder.inner_progress.visibility = View.GONE
                        holder.navigator_icon.visibility = View.GONE
                    }
                    i++
                }
            } else {
                // Resets the row to the unselected look: clear background, no check box, no
                // progress, navigator icon shown.
                var i = 0
                val length = phoneContacts.size
                while (i < length) {
                    holder._layout.setBackgroundColor(Color.TRANSPARENT)
                    holder.select_checkbox.visibility = View.GONE
                    holder.select_checkbox.isChecked = false
                    holder.multiProgress.visibility = View.GONE
                    holder.inner_progress.visibility = View.GONE
                    holder.navigator_icon.visibility = View.VISIBLE
                    i++
                }
            }

            // The check box and the middle layout hand off to the companion handlers with the
            // position and holder of this bind.
            holder.select_checkbox.setOnClickListener { v ->
                handleCheckboxClick(this, position, holder, v)
            }


            holder._layout.setOnLongClickListener { view ->
                handleLayoutLongClick(this, position, holder, view)
            }
    }

    /**
     * Counts every entry, including null ones, which throw when bound.
     */
    override fun getItemCount(): Int {
        return phoneContacts.size
    }


    /**
     * Returns the first character, or "*" for a blank name. Example: "  " gives "*", "Eve" gives
     * "E".
     */
    fun getTitle(contName: String): String {
        return if (StringUtils.isBlank(contName)) "*" else contName.substring(0, 1)
    }


    /**
     * Receives the selection count as text after every selection change.
     */
    interface ContactSelectionListener {
        fun onClick(text: String?)
    }

    /**
     * Stores a listener in a field separate from contactListener; the click handlers report to
     * contactListener.
     */
    fun setListener(listener: ContactSelectionListener?) {
        this.listener = listener
    }

    /**
     * Returns the first position of the given section. An index outside what getSections built
     * throws.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        return mSectionPositions!![sectionIndex]
    }

    /**
     * Positions were added in ascending order, so this finds the last section that starts at or
     * before the given position. Example: positions [0, 3, 7] and position 5 give section 1. A
     * negative position gives -1.
     */
    override fun getSectionForPosition(position: Int): Int {
        return mSectionPositions!!.indexOfLast { it <= position }
    }


    /**
     * The bubble text is the first character of the name, or "" for an empty name. A null contact
     * throws.
     */
    override fun getSectionText(position: Int): CharSequence {
        return phoneContacts[position]?.phone_contact_name?.take(1)!!
    }

    /**
     * Sections are the distinct first characters in list order, case-sensitive, each paired with
     * the first position where it appears. Example: Ann, Bob, amy gives sections A, B, a at
     * positions 0, 1, 2. An empty name gives the section "".
     */
    override fun getSections(): Array<String> {
        val sections = ArrayList<String>(26)
        // Each call rebuilds the position list from scratch, so the two lookups reflect the list
        // as it was at the last getSections call.
        mSectionPositions = ArrayList(26)
        var i = 0
        val size = phoneContacts.size
        while (i < size) {
            val initial = phoneContacts[i]!!.phone_contact_name.take(1)
            // contains is a linear search, so this costs about n times the number of distinct
            // initials.
            if (!sections.contains(initial)) {
                sections.add(initial)
                mSectionPositions!!.add(i)
            }
            i++
        }
        return sections.toTypedArray<String>()
    }


    /**
     * Builds a dialog from a custom layout with a transparent window background, so only the
     * layout's own shape is visible. It is shown before its buttons get their handlers.
     */
    private fun showUnsyncDialog(model: ContactModel, holder: ContactViewHolder) {

        val inflater = LayoutInflater.from(mContext)
        val mView: View = inflater.inflate(R.layout.unsync_dialog, null)
        val dialogbox = AlertDialog.Builder(mContext)
        dialogbox.setView(mView)
        dialogbox.setCancelable(true)
        val unsync_cancel_btn = mView.findViewById<View>(R.id.unsync_cancel_btn) as ImageView
        val unsync_btn = mView.findViewById<View>(R.id.unsync_btn) as Button
        val unsync_cancel = mView.findViewById<View>(R.id.unsync_cancel) as Button
        val dialog = dialogbox.create()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()


        unsync_cancel_btn.setOnClickListener { view ->
            dismissDialogFromIcon(dialog, view)
        }

        // Confirming tells the callback with position 0 and false, then starts the unsync with the
        // row's views. It shows progress and hides the backed-up badge at once, then closes the
        // dialog.
        unsync_btn.setOnClickListener {
            if (callback != null) {
                callback!!.updateClick(
                    model,
                    0,
                    false,"Contact-UnSync successfully"
                )
                // Writing "0" makes the stored value differ from the number, so later binds and
                // icon taps treat the contact as not backed up.
                AppUtils.setPreference(mContext,model.phone_contact_number,"0")
            }



            syncContactListener.sycContact(model, holder.navigator_icon, holder.img_restore_icon, holder.inner_progress, holder.multiProgress,false)
            holder.multiProgress.visibility = View.VISIBLE
            holder.inner_progress.visibility = View.VISIBLE
            holder.navigator_icon.visibility = View.GONE
            holder.img_restore_icon.visibility = View.GONE

            dialog.dismiss()
        }

        unsync_cancel.setOnClickListener { view ->
            setupDialog(dialog, view)
        }

    }

    /**
     * Replaces the contents in place and rebinds every row. If newlist is the same object as
     * phoneContacts, clear empties it first, so both lists end up empty.
     */
    fun AddContact(newlist: ArrayList<ContactModel?>) {
        phoneContacts.clear()
        filterList.clear()
        phoneContacts.addAll(newlist)
        filterList.addAll(newlist)
        notifyDataSetChanged()
    }

    fun getOnContactListener(): OnContactListener {
        return onContactListener
    }

    fun setOnContactListener(onContactListener: OnContactListener) {
        this.onContactListener = onContactListener
    }

    fun setcallbackListener(listener: UpdateClickCallback) {
        callback = listener
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getPhoneContacts(): ArrayList<ContactModel?> {
        return phoneContacts
    }

    /**
     * Swaps the list reference without notifying the RecyclerView or resizing selection, so rows
     * keep their old look until the next notify.
     */
    fun setPhoneContacts(phoneContacts: ArrayList<ContactModel?>) {
        this.phoneContacts = phoneContacts
    }

    /**
     * A non-empty result becomes the bound list, and the fragment gets applyConstraints(false). An
     * empty result keeps the current rows and sends applyConstraints(true). Example: a search with
     * no match leaves the old list on screen.
     */
    fun filter(text: String, temp: ArrayList<ContactModel?>) {

        if (temp.isNotEmpty()) {
            phoneContacts = temp
            notifyDataSetChanged()
            contactsFragment?.applyConstraints(false)
        } else {
            contactsFragment?.applyConstraints(true)

        }
    }

    fun getListener(): ContactSelectionListener? {
        return listener
    }

    fun setLongchecked(longchecked: Boolean) {
        this.longchecked = longchecked
    }

    fun getLongchecked(): Boolean {
        return longchecked
    }

    /**
     * Selects every contact whose stored value differs from its number, meaning it is not backed
     * up, and sets setselected so each bind draws it as selected. Example: three contacts with one
     * backed up leave two in selectedItem. isSelectMode is left as it was.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionTrue() {
        selectedItem.clear()
        var i = 0
        val length: Int = phoneContacts.size
        while (i < length) {

            // A null entry throws here.
            if (phoneContacts[i]!!.phone_contact_number
                != AppUtils.getPreference(
                    mContext,
                    phoneContacts[i]!!.phone_contact_number
                )
            ) {
                phoneContacts[i]?.let { selectedItem.add(it) }
                Log.e("selected", phoneContacts[i].toString())
            }
            i++
        }
        setselected = true
        notifyDataSetChanged()
    }

    /**
     * Copies the flags into a new array of their own length, then rebinds every row.
     */
    fun setSelection(flags: BooleanArray) {
        selection = BooleanArray(flags.size)

        var i = 0
        val length = flags.size
        while (i < length) {
            selection[i] = flags[i]
            i++
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list itself, so later changes made by either side are seen by both.
     */
    fun setSelectedItem(selectedItem: ArrayList<ContactModel?>) {
        this.selectedItem = selectedItem
    }

    fun getSelectedItem(): ArrayList<ContactModel?> {
        return selectedItem
    }

    /**
     * Returns the selection list, the same object getSelectedItem returns.
     */
    fun getAllContacts(): ArrayList<ContactModel?> {
        return selectedItem
    }

    /**
     * Leaves select mode, empties the selection, clears setselected and rebinds, so every row goes
     * back to the unselected look.
     */
    fun setSelectionFalse() {
        isSelectMode = false
        selectedItem.clear()
        setselected = false
        notifyDataSetChanged()
    }

    fun isSelectMode(): Boolean {
        return isSelectMode
    }

    fun setSelectMode(selectMode: Boolean) {
        isSelectMode = selectMode
    }

    /**
     * viewType is ignored: every position inflates the same row layout. The holder is also stored
     * as the view's tag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val v = mInflater.inflate(R.layout.phone_contact_item, parent, false)
        val holder = ContactViewHolder(v)
        v.tag = holder
        return holder
    }

    fun getContactListener(): ContactSelectionListener {
        return contactListener
    }

    fun getSyncContactListener(): ContactSyncListener {
        return syncContactListener
    }

}
