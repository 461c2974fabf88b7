/*
 * Shows a list of ContactModel rows in a RecyclerView, with first-letter section headers, a
 * fast-scroll index and multi-selection. onBindViewHolder draws each row from phoneContacts, shows
 * or hides its header and divider by comparing its first letter with its neighbours', and wires
 * its views to the companion handlers. Selection state lives in selectedItem, isSelectMode and the
 * select-all flag setselected: the handlers toggle a row's membership, redraw its views and report
 * the new count to contactListener, while setSelectionTrue and setSelectionFalse change every row
 * and rebind. getSections must run before getPositionForSection or getSectionForPosition, since it
 * fills the positions they read.
 */
package com.solteren.cloudstorage.restoredata.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.util.StringUtils
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.activities.ContactDetail
import com.solteren.cloudstorage.restoredata.fragments.CloudFragment
import com.l4digital.fastscroll.FastScroller
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.amulyakhare.textdrawable.TextDrawable
import selection.SelectionListener
import callbacks.ButtonVisibilityListener
import models.ContactModel
import java.util.Locale

/**
 * contacts becomes phoneContacts itself, not a copy, so AddContact's clear and refill also change
 * the caller's list until filter swaps in another one. flag turns on the divider check against the
 * next row in onBindViewHolder. cloudFragment may be null, in which case filter only swaps the
 * list. contactListener gets every selection count change.
 */
class PhoneContactsAdapter(
    context: Context,
    contacts: ArrayList<ContactModel?>,
    private val flag: Boolean,
    private val cloudFragment: CloudFragment?,
    contactInterfaces: SelectionListener,
    val contactListener: CloudFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FastScroller.SectionIndexer,
    SectionIndexer {


    /**
     * Must be set through setButtonVisibilityListener() before any long press, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonVisibilityListener: ButtonVisibilityListener

    /**
     * Contacts currently selected, in the order they were added. Membership is tested with
     * contains and remove, so it follows ContactModel's equality. getAllContacts hands out this
     * same list.
     */
    var selectedItem = ArrayList<ContactModel>()

    var longchecked = true
    private val TAG = "DiffUtils"

    private val mInflater: LayoutInflater
    /**
     * Rows shown by the adapter. AddContact refills this list in place, while filter points it at
     * the list it is given.
     */
    var phoneContacts: ArrayList<ContactModel?> = contacts
    private val mContext: Context
    /**
     * Set by either long press, and cleared when a toggle empties selectedItem or by
     * setSelectionFalse. While it is true, taps toggle selection; otherwise a text tap opens
     * ContactDetail and an icon tap calls callback.
     */
    private var isSelectMode = false

    /**
     * Filled from contacts at construction and refilled by AddContact; filter leaves it as it is.
     */
    private val filterList = ArrayList<ContactModel?>()

    private val mDataArray = ArrayList<String>()
    /**
     * Null until getSections runs. After that, entry k is the first list position whose name
     * starts with section k, and the entries rise with k.
     */
    private var mSectionPositions: ArrayList<Int>? = null

    private var mSearchTerm: String? = null

    /**
     * Sized to phoneContacts at construction and replaced by a copy in setSelection.
     */
    private var selection: BooleanArray
    private var isDataFound = false

    /**
     * Optional; onIconClick calls it with ?. and skips the call while it is null.
     */
    private var callback: UpdateClickCallback? = null

    var listener: ItemClickCallback? = null


    /**
     * The same layout is inflated whatever viewType is. The holder is also stored as the view's
     * tag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.phone_contact_item, parent, false)
        val holder = ContactViewHolder(view)
        view.tag = holder
        return holder
    }

    /**
     * Binding sets the image, name, number and section header, then attaches listeners and draws
     * the selected or unselected look. Everything in it reads phoneContacts at this position,
     * which must hold a non-null entry.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val item = this.phoneContacts[position]
        val holder = viewHolder as ContactViewHolder

        val name = item!!.phone_contact_name
        val phone = item.phone_contact_number
        val email = item.phone_contact_email
        val gender = item.gender
        // The is_favourite field is used as the image URI string; null or "0" means the row has no
        // picture.
        val currentUri =
            item.is_favourite

        // A new random colour is picked on every bind, so a letter tile's colour can change when
        // its row is bound again.
        val color = ColorGenerator.MATERIAL.getRandomColor()

        // With no image and an empty name, the image view is left as the holder last had it.
        if (currentUri != null && currentUri != "0") {
            holder.img_contact_item_image.setImageURI(Uri.parse(currentUri))
        } else if (!name.isNullOrEmpty() && name != null) {
            val builder: TextDrawable.IConfigBuilder =
                TextDrawable.builder().beginConfig().width(100).height(100).bold()

            // A 100 by 100 bold tile showing the name's first character, for example "M" for
            // "Maria".
            val drawable: TextDrawable = builder.endConfig().buildRect(
                name.substring(
                    0, 1
                ),
                color
            )
            holder.img_contact_item_image.setImageDrawable(drawable)
        }

        holder.navigator_icon.setImageDrawable(
            mContext.let {
                ContextCompat.getDrawable(
                    it,R.drawable.ic_quick_restore)
            }
        )

        // Hidden first, so a row with an empty name never shows a header; later steps show it
        // again only for non-empty names.
        holder.section_title.visibility = View.GONE

        // A name made only of digits is not written, so the name view keeps whatever it last held.
        if (!name.isNullOrEmpty() && !TextUtils.isDigitsOnly(name)) {
            holder.eachContactName.text = name
        }

        // The number and the header logic run only for non-empty names.
        if (!name.isNullOrEmpty()) {

            // Formatted for the country of the device's default locale; a number it cannot format
            // (null) is shown as it is.
            val phoneNumber = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country)
            holder.contact_number.text = phoneNumber ?: phone

            // The first character, or "*" when the whole name is blank. A leading space gives " ",
            // not "*".
            var title = getTitle(name)

            // Names starting with a digit or '+' are grouped under "#"
            if (title.startsWith("+", true) ||
                title.startsWith("0", true) ||
                title.startsWith("1", true) ||
                title.startsWith("2", true) ||
                title.startsWith("3", true) ||
                title.startsWith("4", true) ||
                title.startsWith("5", true) ||
                title.startsWith("6", true) ||
                title.startsWith("7", true) ||
                title.startsWith("8", true) ||
                title.startsWith("9", true)
            ) {
                title = "#"
            }

            // Default look before the checks below: header shown with the title, divider line
            // shown, underview hidden.
            holder.section_title.visibility = View.VISIBLE
            holder.underview.visibility = View.GONE
            holder.line.visibility = View.VISIBLE
            holder.section_title.text = title

            // Every name starting with '+' or an ASCII digit shares the single "#" header, shown
            // only when such a row is at position 0. For example, "+44 Office" at position 3 gets
            // neither header nor line.
            if (title == "#") {
                if (position == 0) {
                    holder.section_title.visibility = View.VISIBLE
                    holder.line.visibility = View.VISIBLE

                } else {
                    holder.section_title.visibility = View.GONE
                    holder.line.visibility = View.GONE

                }
            } else {
                // A letter header is shown only when this row's first letter differs from the
                // previous row's. Both letters are upper-cased with Locale.ROOT, so "alice" after
                // "Adam" gets no header of its own; after an empty name it always gets one.
                if (name.isNotEmpty() && position < phoneContacts.size && position > 0) {
                    // Character.isDigit accepts every Unicode digit, not just '0' to '9', so this
                    // test is wider than the one that produced "#".
                    if (!Character.toUpperCase(phoneContacts[position]!!.phone_contact_name[0]).isDigit() &&
                            Character.toUpperCase(phoneContacts[position]!!.phone_contact_name[0]) != '+'
                    ) {
                        // take(1) tolerates an empty previous name, while substring(0, 1) on the
                        // current name is covered by the isNotEmpty check above, since name is
                        // this same entry's name.
                        if (phoneContacts[position - 1]!!.phone_contact_name.uppercase(Locale.ROOT)
                                .take(1) == phoneContacts[position]!!.phone_contact_name.uppercase(
                                Locale.ROOT
                            )
                                .substring(
                                    0, 1
                                )
                        ) {
                            holder.section_title.visibility = View.GONE
                            holder.line.visibility = View.GONE
                        } else {
                            holder.line.visibility = View.VISIBLE
                            holder.section_title.visibility = View.VISIBLE
                            holder.section_title.text = title
                        }
                    }else{
                        // The current name starts with '+' or a digit here; the header is made
                        // visible again when the previous name also starts with '+' or a digit.
                        if (phoneContacts[position - 1]!!.phone_contact_name.uppercase(Locale.ROOT)
                                .take(1)
                                .startsWith("+")
                        ) {
                            holder.section_title.visibility = View.VISIBLE
                        }else{
                            if (phoneContacts[position - 1]!!.phone_contact_name.firstOrNull()?.isDigit() == true) {
                                holder.section_title.visibility = View.VISIBLE
                            }

                        }

                    }

                }
                // Any exception in the divider check is caught and dropped, and the line then
                // keeps the visibility set above.
                try {
                    if (flag) {

                        // Skips the last row, which has no next row. With flag set, the line is
                        // shown when the next name starts with the same upper-cased letter. An
                        // empty next name makes substring throw, and the catch below takes that
                        // case.
                        if (phoneContacts.size > 1 && position < phoneContacts.size - 1) {
                            if (phoneContacts[position]!!.phone_contact_name.uppercase(Locale.ROOT)
                                    .substring(
                                        0, 1
                                    ) == phoneContacts[position + 1]!!.phone_contact_name.uppercase(
                                    Locale.ROOT
                                )
                                    .substring(
                                        0, 1
                                    )
                            ) {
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
                // position and item are captured when the row is bound, so a tap acts on the
                // contact the row was bound to at that point.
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
                        holder.multiProgress.visibility = View.GONE
                        holder.inner_progress.visibility = View.GONE
                        holder.navigator_icon.visibility = View.GONE
                    }

                    // The count is passed as a string, for example "3" after a third row is added.
                    contactListener.onClick(selectedItem.size.toString(), item)
                    if (selectedItem.size == 0) {
                        isSelectMode = false
                    }
                } else {

                    // Outside select mode the tap opens ContactDetail, with extras keyed by string
                    // resources and the contact id under "contact_Id".
                    val intent = Intent(mContext, ContactDetail::class.java)


                    intent.putExtra("contact_Id",item.phone_contact_id)
                    intent.putExtra(mContext.resources.getString(R.string.name), name)
                    intent.putExtra(mContext.resources.getString(R.string.number), phone)
                    intent.putExtra(mContext.resources.getString(R.string.email), email)
                    intent.putExtra(mContext.resources.getString(R.string.imageurl), currentUri)
                    val img = mContext.resources.getString(R.string.imageurl)


                    // This second put under the same key replaces the one above, so a null URI
                    // reaches ContactDetail as an empty string.
                    if (currentUri != null)
                        intent.putExtra(img, currentUri)
                    else
                        intent.putExtra(img, "")
                    // Only navigator_icon is changed before the activity starts; selection state
                    // is untouched.
                    intent.putExtra(mContext.resources.getString(R.string.gender), gender)

                    mContext.startActivity(intent)

                }

            }

            // Returning the handler's result lets a long press that returns true stop a click from
            // following it.
            holder.text_area.setOnLongClickListener { view ->
                onItemLongClickToggle(this, position, holder, item, view)
            }


            holder.iconLayout.setOnClickListener { view ->
                onIconClick(this, position, holder, item, view)
            }


            // A row is drawn selected while select-all (setSelectionTrue, until setSelectionFalse)
            // is on or its contact is in selectedItem, else unselected; a selected row's bind also
            // reports the count to contactListener.
            if (setselected || selectedItem.contains(item)) {
                // Each bind of a selected row reports the count again, so scrolling selected rows
                // into view repeats the call.
                contactListener.onClick(selectedItem.size.toString(), item)
                for (i in phoneContacts.indices) {
                    // Selected look: highlight colour, visible ticked check box, progress bars and
                    // navigator icon hidden.
                    holder._layout.setBackgroundResource(R.color.selection_color)
                    holder.select_checkbox.visibility = View.VISIBLE
                    holder.select_checkbox.isChecked = true
                    holder.multiProgress.visibility = View.GONE
                    holder.inner_progress.visibility = View.GONE
                    holder.navigator_icon.visibility = View.GONE
                }
            } else {
                for (i in phoneContacts.indices) {
                    // Unselected look: transparent background, hidden unticked check box,
                    // navigator icon shown.
                    holder._layout.setBackgroundColor(Color.TRANSPARENT)
                    holder.select_checkbox.visibility = View.GONE
                    holder.select_checkbox.isChecked = false
                    holder.multiProgress.visibility = View.GONE
                    holder.inner_progress.visibility = View.GONE
                    holder.navigator_icon.visibility = View.VISIBLE
                }
            }

            // Handled by onCheckboxToggled, which sees the check box after the click has already
            // flipped it.
            holder.select_checkbox.setOnClickListener { view ->
                onCheckboxToggled(this, position, holder, item, view)
            }


            // A long press on the row layout goes to onItemLongClickSelect, apart from the one on
            // text_area.
            holder._layout.setOnLongClickListener { view ->
                onItemLongClickSelect(this, position, holder, item, view)
            }


    }


    /**
     * Both lists are cleared and refilled in place, and every row is rebound. newlist must be a
     * different list object from phoneContacts, since clearing first would also empty newlist.
     * selectedItem and setselected stay as they were.
     */
    fun AddContact(newlist: ArrayList<ContactModel>) {
        this.phoneContacts.clear()
        this.filterList.clear()
        this.phoneContacts.addAll(newlist)
        this.filterList.addAll(newlist)
        notifyDataSetChanged()
    }


    fun setButtonVisibilityListener(listener: ButtonVisibilityListener) {
        this.buttonVisibilityListener = listener

    }

    /**
     * A non-empty temp becomes phoneContacts itself, so a later AddContact clears the caller's
     * list. An empty temp keeps the current rows and only passes true to applyConstraints.
     * selectedItem is never changed here.
     */
    fun filter(text: String, temp: ArrayList<ContactModel?>) {

        if (!temp.isEmpty()) {
            phoneContacts = temp
            notifyDataSetChanged()
            if (cloudFragment != null) {
                cloudFragment.applyConstraints(false)
            }

        } else {
            if (cloudFragment != null) {
                cloudFragment.applyConstraints(true)
            }
        }
    }


    /**
     * Returns the live selection list, so later toggles show up in what the caller holds.
     */
    fun getAllContacts(): ArrayList<ContactModel> {
        return this.selectedItem
    }

    override fun getItemCount(): Int {
        return phoneContacts.size
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position and
     * onCreateViewHolder runs at least once per position shown.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Maps a section index from getSections to the first row of that section; an index past the
     * end throws.
     */
    override fun getPositionForSection(position: Int): Int {
        return mSectionPositions!![position]
    }

    /**
     * Finds the last section starting at or before the row. With positions [0, 1, 4], row 3 gives
     * section 1 and row 4 gives section 2. An empty list gives -1.
     */
    override fun getSectionForPosition(position: Int): Int {
        return mSectionPositions!!.indexOfLast { it <= position }
    }

    /**
     * Builds one section per distinct first character, in list order, and records where each
     * section first appears. For "Ann", "Bob", "Bea" this gives sections ["A", "B"] and positions
     * [0, 1]. Case matters, so "a" and "A" become separate sections. Every entry must be non-null;
     * an empty name gives the section "".
     */
    override fun getSections(): Array<String> {
        val sections = ArrayList<String>(26)
        mSectionPositions = ArrayList(26)

        var i = 0
        val size = phoneContacts.size

        while (i < size) {
            // take(1) keeps case and gives "" for an empty name, so "ann" and "Ann" fall into
            // different sections.
            val section = phoneContacts[i]!!.phone_contact_name.take(1)
            if (!sections.contains(section)) {
                sections.add(section)
                mSectionPositions!!.add(i)
            }
            i++
        }
        return sections.toTypedArray()
    }

    /**
     * Blank means null, empty or only whitespace, which gives the "*" placeholder. Otherwise the
     * result is the first character as it stands, case kept.
     */
    fun getTitle(contName: String): String {
        return if (StringUtils.isBlank(contName))
            "*"
        else
            contName.substring(0, 1)
    }


    fun initOnClickInterface(listener: ItemClickCallback) {
        this.listener = listener

    }

    fun setcallbackListener(listener: UpdateClickCallback) {
        this.callback = listener

    }

    /**
     * Passes the flag straight to RecyclerView.Adapter.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
    }

    /**
     * Copies the array, so later changes to flags do not affect the adapter. A null argument throws.
     */
    fun setSelection(flags: BooleanArray?) {
        // The new array takes the length of flags, not the number of rows.
        selection = BooleanArray(flags!!.size)

        for (i in flags.indices) {
            selection[i] = flags[i]
        }
        // Rebinds every row, though onBindViewHolder never reads selection.
        notifyDataSetChanged()
    }

    /**
     * Leaves select mode, empties the selection and clears select-all, then rebinds so every row
     * draws unselected.
     */
    fun setSelectionFalse() {
        isSelectMode = false
        selectedItem.clear()
        setselected = false
        notifyDataSetChanged()
    }

    /**
     * Selects every non-null row and sets select-all, so every row draws selected until
     * setSelectionFalse. isSelectMode is not changed here.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionTrue() {
        selectedItem.clear()
        for (i in phoneContacts.indices) {
            // add at index i needs every earlier entry to be non-null; a null before i leaves the
            // list shorter than i and the call throws.
            phoneContacts[i]?.let { selectedItem.add(i, it) }
        }
        setselected = true
        notifyDataSetChanged()

    }


    private var contactInterface: SelectionListener

    /**
     * Runs after the property initializers above it, so phoneContacts is already set when
     * selection is sized and filterList is filled from it.
     */
    init {
        this.mInflater = LayoutInflater.from(context)
        this.mContext = context
        selection = BooleanArray(phoneContacts.size)
        filterList.addAll(phoneContacts)
        contactInterface = contactInterfaces


    }

    /**
     * Shown in the fast-scroll bubble: the name's first character, none for an empty name. A null
     * entry throws here.
     */
    override fun getSectionText(position: Int): CharSequence {
        // take(1) gives "" for an empty name, and the !! throws for a null entry.
        return this.phoneContacts[position]?.phone_contact_name?.take(1)!!
    }

    /**
     * Select-all flag, set by setSelectionTrue and cleared by setSelectionFalse. While it is true,
     * every row draws selected, in selectedItem or not.
     */
    private var setselected = false

    /**
     * Looks up each child view of phone_contact_item once, when the holder is created.
     */
    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var eachContactName: TextView
        var section_title: TextView
        var img_contact_item_image: ImageView
        var contact_number: TextView
        var _layout: LinearLayout
        val text_area: RelativeLayout

        val iconLayout: ConstraintLayout

        val img_restore_icon: ImageView
        private val imageProfileLayout :ConstraintLayout


        var multiProgress: ProgressBar
        var inner_progress: ProgressBar
        var select_checkbox: CheckBox
        val navigator_icon: ImageView


        var underview: View
        var line: View

        init {
            eachContactName = itemView.findViewById(R.id.eachContactName)
            section_title = itemView.findViewById(R.id.section_title)
            img_contact_item_image = itemView.findViewById(R.id.img_contact_item_image)
            contact_number = itemView.findViewById(R.id.number)
            _layout = itemView.findViewById(R.id.middle_area)
            text_area = itemView.findViewById(R.id.text_area)
            iconLayout = itemView.findViewById(R.id.iconLayout)
            img_restore_icon = itemView.findViewById(R.id.img_restore_icon)
            multiProgress = itemView.findViewById(R.id.multiProgress)
            inner_progress = itemView.findViewById(R.id.inner_progress)
            select_checkbox = itemView.findViewById(R.id.select_checkbox)
            navigator_icon = itemView.findViewById(R.id.navigator_icon)
            underview = itemView.findViewById(R.id.underview)
            imageProfileLayout = itemView.findViewById(R.id.imageProfileLayout)
            line = itemView.findViewById(R.id.line)

        }
    }

    companion object {

        var allowSelectin = false

        /** Long press on the row text (RestoreItemLongClickListener): enters select mode and toggles the row. */
        @JvmStatic
        fun onItemLongClickToggle(adapter: PhoneContactsAdapter, position: Int, holder: ContactViewHolder, item: ContactModel, view: View): Boolean = with(adapter) {
            buttonVisibilityListener.setVisibilityForButton(true)
            isSelectMode = true
            if (selectedItem.contains(phoneContacts[position])) {

                holder._layout.setBackgroundColor(Color.TRANSPARENT)
                selectedItem.remove(phoneContacts[position])
                holder.select_checkbox.visibility = View.GONE
                holder.select_checkbox.isChecked = false
                holder.multiProgress.visibility = View.GONE
                holder.inner_progress.visibility = View.GONE
                holder.navigator_icon.visibility = View.VISIBLE

                // A second remove drops one more equal entry if the list holds the contact twice.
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
            contactListener.onClick(selectedItem.size.toString(), item)

            // Removing the last selected row leaves select mode, so the next tap opens the contact
            // again.
            if (selectedItem.size == 0) {
                isSelectMode = false
            }

            // true consumes the long press, so no click follows it.
            true
        }

        /** Tap on the row icon (RestoreItemClickListener): toggles the row in select mode, else restores it. */
        @JvmStatic
        fun onIconClick(adapter: PhoneContactsAdapter, position: Int, holder: ContactViewHolder, item: ContactModel, view: View) {
            with(adapter) {
                // In select mode an icon tap toggles the row in the same way as a tap on the row
                // text.
                if (isSelectMode) {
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
                        phoneContacts[position]?.let { selectedItem.add(it) }
                        holder.select_checkbox.visibility = View.VISIBLE
                        holder.select_checkbox.isChecked = true
                        holder.navigator_icon.visibility = View.GONE
                        holder.multiProgress.visibility = View.GONE
                        holder.inner_progress.visibility = View.GONE
                        holder.navigator_icon.visibility = View.GONE
                    }

                    contactListener.onClick(selectedItem.size.toString(), item)

                    if (selectedItem.size == 0) {
                        isSelectMode = false
                    }
                } else {

                    // Outside select mode, callback gets the item, its bound position, false and a
                    // message. The row shows its progress bars at once, and a second later shows a
                    // disabled quick-restore icon.
                    callback?.updateClick(item, position, false, "Contact-Unsync successfully")
                    val handler = Handler(Looper.getMainLooper())
                    // After a second, hide the progress indicators and show the restore icon again
                    handler.postDelayed({
                        holder.multiProgress.visibility = View.INVISIBLE
                        holder.inner_progress.visibility = View.INVISIBLE
                        holder.navigator_icon.visibility = View.INVISIBLE
                        holder.img_restore_icon.visibility = View.INVISIBLE
                        holder.navigator_icon.setImageDrawable(
                            mContext.let {
                                ContextCompat.getDrawable(
                                    it,R.drawable.ic_quick_restore)
                            }
                        )
                        holder.navigator_icon.isEnabled = false
                        holder.navigator_icon.isClickable = false
                        holder.navigator_icon.visibility = View.VISIBLE
                    }, 1000)
                    // These run straight away; the posted block above runs about 1000 ms later on
                    // the main thread.
                    holder.navigator_icon.visibility = View.GONE
                    holder.multiProgress.visibility = View.VISIBLE
                    holder.inner_progress.visibility = View.VISIBLE
                }

            }
        }

        /** Tap on the row check box (RestoreActionClickListener). */
        @JvmStatic
        fun onCheckboxToggled(adapter: PhoneContactsAdapter, position: Int, holder: ContactViewHolder, item: ContactModel, view: View) {
            with(adapter) {

                // The click has already flipped isChecked, so both branches first flip it back,
                // undoing the tap. Outside select mode nothing else happens; inside it, the row is
                // toggled by selectedItem membership and the box is set to match.
                if ((view as CompoundButton).isChecked) {
                    view.isChecked = false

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

                        contactListener.onClick(selectedItem.size.toString(), item)
                        if (selectedItem.size == 0) {
                            isSelectMode = false
                        }
                    }

                } else {
                    view.isChecked = true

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

                        contactListener.onClick(selectedItem.size.toString(), item)

                        if (selectedItem.size == 0) {
                            isSelectMode = false
                        }
                    }


                }

            }
        }

        /** Long press on the row layout (RestoreActionLongClickListener): selects, then toggles the row. */
        @JvmStatic
        fun onItemLongClickSelect(adapter: PhoneContactsAdapter, position: Int, holder: ContactViewHolder, item: ContactModel, view: View): Boolean = with(adapter) {
            // The row is drawn selected first, and the toggle below then settles its look.
            // isSelectMode is set before the listener call, so it is already true if that call
            // throws.
            isSelectMode = true
            buttonVisibilityListener.setVisibilityForButton(true)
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

            contactListener.onClick(selectedItem.size.toString(), item)

            if (selectedItem.size == 0) {
                isSelectMode = false

            }

            true
        }

        /**
         * Both checks compare only phone_contact_number, so two contacts with the same number
         * count as one item, and a change of name alone does not count as a change of content.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactModel>() {
            override fun areItemsTheSame(oldProduct: ContactModel, newProduct: ContactModel): Boolean {
                return oldProduct.phone_contact_number == newProduct.phone_contact_number
            }

            override fun areContentsTheSame(oldProduct: ContactModel, newProduct: ContactModel): Boolean {
                return oldProduct.phone_contact_number == newProduct.phone_contact_number
            }
        }
    }



}
