/*
 * Shows a list of deleted contacts in a RecyclerView and lets the user open one or pick several of
 * them. onBindViewHolder fills each row with a name, a formatted number, a letter avatar and an
 * alphabetical section header, and attaches the click handlers. The companion methods hold the
 * selection logic that those handlers share. Selection state lives in isSelectMode, selectedItem
 * and setselected: a long press turns select mode on, later taps toggle rows, and the mode
 * switches off once the selection is empty. After most changes the selection count goes to
 * contactListener as a string and the contact goes to restoreListner; filter swaps the rows shown,
 * and setSelectionTrue and setSelectionFalse select or clear rows in bulk and then rebind.
 */
package com.solteren.cloudstorage.restoredata.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.util.StringUtils
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.activities.ContactDetail
import com.solteren.cloudstorage.restoredata.activities.DeletedContactACtivity
import com.mikhaellopez.circularimageview.CircularImageView

import app.backup.AppUtils
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import models.DeletedContact
import listeners.ContactItemListener
import listeners.RestoreContactListener

import java.util.Locale

/**
 * arrayList holds the rows on screen and can be replaced by filter. deletedContactsActivity may be
 * null, and filter then skips the layout callback. listener receives taps outside select mode;
 * contactListener receives the selection count as a decimal string, e.g. "3"; restoreListner
 * receives each contact whose selection changes.
 */
class DeletedContactsAdapter(var context: Context, var activity: Activity, var arrayList: ArrayList<DeletedContact?>, private val listener: ContactItemListener, val contactListener:BackupAdapter.ContactSelectionListener,val restoreListner: RestoreContactListener, private val deletedContactsActivity: DeletedContactACtivity? ):
    RecyclerView.Adapter<DeletedContactsAdapter.ContactViewHolder>() {

    /**
     * True while taps toggle selection instead of acting on a contact. The long-press handlers set
     * it; it is cleared when selectedItem becomes empty or by setSelectionFalse.
     */
    private var isSelectMode = false
    /**
     * Currently selected contacts. The list is public and is also returned by getAllContacts, so
     * outside code sees and can change this same list. contains and remove rely on DeletedContact
     * equality, while the bind-time highlight matches by phone_contact_id.
     */
    var selectedItem = ArrayList<DeletedContact?>()
    private var filterList = ArrayList<DeletedContact?>()
    private var flag = false
    /**
     * Collects the section letter of each bound row. Each new ViewHolder replaces it with an empty
     * list, so it only holds letters bound since the most recent holder was created.
     */
    private lateinit var mDataArray: MutableList<String>
    init {
        filterList.addAll(arrayList)
    }

    var listener_check: BackupAdapter.ContactSelectionListener? = null

    /**
     * Looks up every view of the delete_contact_item row once, so binding never searches the view
     * tree again. Each id must exist in that layout, or construction fails when findViewById
     * returns null into a non-null property.
     */
    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var section_title: TextView = itemView.findViewById(R.id.section_title)
        /**
         * tvName and eachContactName look up the same id, so both refer to one TextView.
         */
        var tvName: TextView = itemView.findViewById(R.id.eachContactName)
        var tvNumber: TextView = itemView.findViewById(R.id.number)
        val text_area: RelativeLayout = itemView.findViewById(R.id.text_area)
        var _layout: LinearLayout = itemView.findViewById(R.id.middle_area)
        var multiProgress: ProgressBar = itemView.findViewById(R.id.multiProgress)
        var select_checkbox: CheckBox = itemView.findViewById(R.id.select_checkbox)
        var inner_progress: ProgressBar = itemView.findViewById(R.id.inner_progress)
        var img_contact_item_image: CircularImageView = itemView.findViewById(R.id.img_contact_item_image_new)
        var navigator_icon: ImageView = itemView.findViewById(R.id.navigator_icon)
        val img_restore_icon:ImageView = itemView.findViewById(R.id.img_restore_icon)
        var eachContactName: TextView = itemView.findViewById(R.id.eachContactName)
        var underview: View = itemView.findViewById(R.id.underview)
        var line: View = itemView.findViewById(R.id.line)
        val iconLayout: ConstraintLayout = itemView.findViewById(R.id.iconLayout)
        val generator: ColorGenerator = ColorGenerator.MATERIAL
        val color: Int = generator.randomColor

        init {
            mDataArray = ArrayList()
        }
    }

    /**
     * Returns the first character as the section letter, or "*" for a blank name. Example: "Anna"
     * gives "A", and "+441..." gives "+", which onBindViewHolder later turns into "#".
     */
    fun getTitle(contName: String): String {
        return if (StringUtils.isBlank(contName)) {
            "*"
        } else {
            contName.substring(0, 1)
        }
    }

    /**
     * Rebinds the whole row, including fresh listeners that capture this position and contact,
     * because a recycled holder still carries the previous row's views and state. A null entry in
     * arrayList throws at the !!.
     */
    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = arrayList[position]
        holder.tvName.text = contact!!.phone_contact_name
        holder.tvNumber.text = contact.phone_contact_number
        var color: Int = ColorGenerator.MATERIAL.randomColor
        // Outside select mode the tap goes to listener. Inside it, the tap only ever selects,
        // never deselects, and it reports the new count.
        holder.iconLayout.setOnClickListener(View.OnClickListener { view ->
            if (!isSelectMode) {
                listener.onClick(position, contact)
            } else {

                holder._layout.setBackgroundResource(R.color.selection_color)
                // The contact is added only when absent, so repeated taps do not put it into the
                // selection twice.
                arrayList[position]?.let { if (!selectedItem.contains(it)) selectedItem.add(it) }
                holder.select_checkbox.visibility = View.VISIBLE
                holder.select_checkbox.isChecked = true
                holder.navigator_icon.visibility = View.GONE
                holder.multiProgress.visibility = View.GONE
                holder.inner_progress.visibility = View.GONE
                holder.navigator_icon.visibility = View.GONE
                restoreListner.restoreContact(contact,position)
                contactListener.onClick(selectedItem.size.toString())
            }
        })

        // Gives the whole row a click handler that does nothing; the real actions sit on
        // iconLayout, text_area, the checkbox and _layout.
        holder.itemView.setOnClickListener { view -> onNoOpClick(view) }
        var name=contact.phone_contact_name
        var number=contact.phone_contact_number
        var email=contact.phone_contact_email
        var gender=contact.gender
        var imgsource=contact.imageUri

        // Draws a 100×100 square with the name's first character in upper case. The color comes
        // from the Material palette and is drawn afresh on every bind, so a row's color can change
        // when it scrolls back into view. Example: "maria" gives an "M" tile.
        val builder = TextDrawable.builder().beginConfig().width(100).height(100).toUpperCase().endConfig()
        if (!name.isNullOrEmpty()) {
            val drawable = builder.buildRect(name.substring(0, 1), color)
            holder.img_contact_item_image.setImageDrawable(drawable)
        }
        holder.section_title.visibility = View.GONE
        if (name.isNullOrEmpty() || TextUtils.isDigitsOnly(name)) {

        } else {
            holder.eachContactName.setText(name)

        }

        // The number formatting, section header and header-hiding steps run only for rows with a
        // name; rows without one keep the raw number and a hidden header.
        if (!name.isNullOrEmpty()) {


            // PhoneNumberUtils.formatNumber formats for the device's default country and returns
            // null when it cannot format the number, which leaves the raw number shown.
            val formattedNumber = PhoneNumberUtils.formatNumber(number , Locale.getDefault().country )
            holder.tvNumber.text = formattedNumber ?: number
            var title: String = getTitle(name)
            // Names starting with a digit or '+' are grouped under "#"
            if (title.startsWith("+", ignoreCase = true) == true ||
                title.startsWith("0", ignoreCase = true) == true ||
                title.startsWith("1", ignoreCase = true) == true ||
                title.startsWith("2", ignoreCase = true) == true ||
                title.startsWith("3", ignoreCase = true) == true ||
                title.startsWith("4", ignoreCase = true) == true ||
                title.startsWith("5", ignoreCase = true) == true ||
                title.startsWith("6", ignoreCase = true) == true ||
                title.startsWith("7", ignoreCase = true) == true ||
                title.startsWith("8", ignoreCase = true) == true ||
                title.startsWith("9", ignoreCase = true) == true
            ) {
                title = "#"
            }
            // Records the letter this row showed, in bind order rather than list order.
            mDataArray.add(title)

            holder.section_title.visibility = View.VISIBLE
            holder.underview.visibility = View.GONE
            holder.line.visibility = View.VISIBLE
            holder.section_title.text = title
            // Hide the section header when the previous contact starts with the same letter (an
            // empty previous name starts with none)
            if (name != null) {
                if (name.isNotEmpty()) {
                    if (position < arrayList.size) {
                        if (position > 0) {
                            // A name starting with a letter is compared with the previous row's
                            // first character, both upper-cased with Locale.ROOT. So "ben"
                            // followed by "Bob" share one "B" header: at "Bob" both the header and
                            // the divider line are hidden.
                            if (!arrayList[position]!!.phone_contact_name[0].uppercaseChar()
                                    .isDigit() && arrayList[position]!!.phone_contact_name[0].uppercaseChar() != '+'
                            ) {
                                if (arrayList[position - 1]!!.phone_contact_name.uppercase(Locale.ROOT)
                                        .take(1) == arrayList[position]!!.phone_contact_name.uppercase(
                                        Locale.ROOT
                                    ).substring(
                                        0,
                                        1
                                    )
                                ) {
                                    holder.section_title.visibility = View.GONE
                                    holder.line.visibility = View.GONE

                                } else {
                                    holder.line.visibility = View.VISIBLE
                                    holder.section_title.visibility = View.VISIBLE
                                    holder.section_title.text = title
                                }
                            } else {
                                // For a name starting with a digit or "+", both checks below only
                                // set the header visible, which it already is. Each such row
                                // therefore shows its own "#" header.
                                if (arrayList[position - 1]!!.phone_contact_name.uppercase(Locale.ROOT)
                                        .take(1).startsWith("+")
                                ) {
                                    holder.section_title.visibility = View.VISIBLE

                                } else if (arrayList[position - 1]!!.phone_contact_name.firstOrNull()
                                        ?.isDigit() == true
                                ) {
                                    holder.section_title.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
            try {
                if (flag) {
                    if (arrayList.size > 1) {
                        if (position < arrayList.size - 1) {
                            if (arrayList[position]!!.phone_contact_name.uppercase(Locale.ROOT)
                                    .substring(
                                        0,
                                        1
                                    ) == arrayList[position + 1]!!.phone_contact_name.uppercase(
                                    Locale.ROOT
                                ).substring(
                                    0,
                                    1
                                )
                            ) {
                                holder.line.visibility = View.VISIBLE

                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.message
            }
        }
            // Tapping the text area opens the contact unless a selection is in progress.
            holder.text_area.setOnClickListener { view ->
                var intent: Intent? = null
                // With nothing selected, a tap always opens the detail screen.
                if (selectedItem.size == 0) {
                    intent = Intent(context, ContactDetail::class.java)
                } else {
                    // In select mode the tap toggles this row and returns before any Intent is
                    // built, so no detail screen opens.
                    if (isSelectMode) {
                        if (selectedItem.contains(arrayList[position])) {
                            holder._layout.setBackgroundColor(Color.TRANSPARENT);
                            selectedItem.remove(arrayList[position])
                            holder.select_checkbox.visibility = View.GONE
                            holder.select_checkbox.isChecked = false
                            holder.multiProgress.visibility = View.GONE
                            holder.inner_progress.visibility = View.GONE
                            holder.navigator_icon.visibility = View.VISIBLE
                            selectedItem.remove(arrayList[position])
                            restoreListner.restoreContact(contact,position)
                            contactListener.onClick(selectedItem.size.toString())

                        } else {
                            holder._layout.setBackgroundResource(R.color.selection_color)

                            arrayList[position]?.let { selectedItem.add(it) }
                            holder.select_checkbox.visibility = View.VISIBLE
                            holder.select_checkbox.isChecked = true
                            holder.multiProgress.visibility = View.GONE
                            holder.inner_progress.visibility = View.GONE
                            holder.navigator_icon.visibility = View.GONE
                            contactListener.onClick(selectedItem.size.toString())
                            restoreListner.restoreContact(contact,position)
                        }
                        // Removing the last selected row ends select mode, so the next tap opens a
                        // contact again.
                        if (selectedItem.size == 0) {
                            isSelectMode = false
                        }
                        return@setOnClickListener
                    }
                    // A selection without select mode, for example after setSelectionTrue, which
                    // never sets isSelectMode, still opens the detail screen.
                    intent = Intent(context, ContactDetail::class.java)
                }
                // Apart from "contact_Id", the extra keys come from string resources, so
                // ContactDetail has to read them with the same resources. The values were captured
                // when the row was bound.
                intent!!.putExtra("contact_Id", contact.phone_contact_id)
                intent!!.putExtra(context.resources.getString(R.string.name), name)
                intent!!.putExtra(context.resources.getString(R.string.number), number)
                intent!!.putExtra(context.resources.getString(R.string.email), email)
                intent!!.putExtra(context.resources.getString(R.string.imageurl), imgsource)
                intent!!.putExtra(context.resources.getString(R.string.gender), gender)
                context.startActivity(intent)
            }

            // The long-press handler returns true, which consumes the press so no click follows
            // it.
            holder.text_area.setOnLongClickListener { view ->
                onTextAreaLongClick(this, position, holder, contact, view)
            }
        // setselected is true after setSelectionTrue. Each bind then reports the count and
        // highlights this row if its phone_contact_id matches a selected contact; otherwise the
        // row gets the plain look.
        if (setselected) {
            contactListener.onClick(selectedItem.size.toString())
            // restoreContact runs for every bound row while setselected is true, selected or not,
            // and runs again each time the row is rebound.
            restoreListner.restoreContact(contact,position)
            for (i in 0 until selectedItem.size) {
                var selected = selectedItem[i]!!
                if (selected.phone_contact_id == contact.phone_contact_id) {
                    holder._layout.setBackgroundResource(R.color.selection_color)
                    holder.select_checkbox.visibility = View.VISIBLE
                    holder.select_checkbox.isChecked = true
                    holder.multiProgress.visibility = View.GONE
                    holder.inner_progress.visibility = View.GONE
                    holder.navigator_icon.visibility = View.GONE
                }
            }
        } else {
            for (i in 0 until arrayList.size) {
                holder._layout.setBackgroundColor(Color.TRANSPARENT);
                holder.select_checkbox.visibility = View.GONE
                holder.select_checkbox.isChecked = false
                holder.multiProgress.visibility = View.GONE
                holder.inner_progress.visibility = View.GONE
                holder.navigator_icon.visibility = View.VISIBLE
            }
        }


            // Every row gets these listeners, whatever its name, so a recycled row never keeps
            // the ones of the contact it showed before.
            holder.select_checkbox.setOnClickListener { view ->
                onCheckBoxClick(this, position, holder, contact, view)
            }

            holder._layout.setOnLongClickListener { view ->
                onRowLongClickSelect(this, position, holder, contact, view)
            }

        // A contact still in the selection keeps its look when its row is bound again, after a
        // search for example.
        if (setselected || selectedItem.contains(contact)){
            // This pass runs after the one above, so it decides the final look. A selected contact
            // is highlighted by matching phone_contact_id, and any other row is reset to the
            // unselected state.
            contactListener.onClick(selectedItem.size.toString())
            for (i in 0 until selectedItem.size) {
                var selected = selectedItem[i]!!
                if (selected.phone_contact_id == contact.phone_contact_id) {
                    holder._layout.setBackgroundResource(R.color.selection_color)
                    holder.select_checkbox.visibility = View.VISIBLE
                    holder.select_checkbox.isChecked = true
                    holder.multiProgress.visibility = View.GONE
                    holder.inner_progress.visibility = View.GONE
                    holder.navigator_icon.visibility = View.GONE
                }
            }
        }else{
            for (i in 0 until arrayList.size) {
                holder._layout.setBackgroundColor(Color.TRANSPARENT);
                holder.select_checkbox.visibility = View.GONE
                holder.select_checkbox.isChecked = false
                holder.multiProgress.visibility = View.GONE
                holder.inner_progress.visibility = View.GONE
                holder.navigator_icon.visibility = View.VISIBLE
            }
        }
    }


    /**
     * A non-empty temp replaces arrayList, which the adapter then shows, and the activity is told
     * the result is not empty. An empty temp keeps the current rows and only tells the activity
     * the result is empty. selectedItem is kept, so rows still in it stay highlighted when they
     * are rebound.
     */
    fun filter(text: String, temp: ArrayList<DeletedContact?>) {
        if (temp.isNotEmpty()) {
            arrayList = temp
            notifyDataSetChanged()
            if (deletedContactsActivity != null) {
                deletedContactsActivity.Apply_constraints(false)
            }
        } else {
            if (deletedContactsActivity != null) {
                deletedContactsActivity.Apply_constraints(true)
            }
        }
    }

    /**
     * Returns the live selection list, not the full contact list and not a copy.
     */
    fun getAllContacts(): ArrayList<DeletedContact?>{
        return selectedItem
    }
    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Inflates the row without attaching it, since RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContactViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.delete_contact_item, parent, false)
        return ContactViewHolder(view)
    }

    companion object {
        /**
         * A CheckBox toggles itself before its click listener runs, so isChecked here is already
         * the new state. Each branch first flips it back, so the selection logic below decides the
         * box's final state. Outside select mode the tap is undone and nothing else happens.
         * Example: an unchecked box on an unselected row gets checked by the tap, is reset to
         * false here, and is then checked again when the contact is added.
         */
        @JvmStatic
        fun onCheckBoxClick(
            adapter: DeletedContactsAdapter,
            position: Int,
            holder: ContactViewHolder,
            contact: DeletedContact,
            view: View,
        ) = with (view as CompoundButton) {
            if (isChecked) {
                isChecked = false

                if (!adapter.isSelectMode) return@with

                if (adapter.selectedItem.contains(adapter.arrayList[position])) {
                    holder._layout.setBackgroundColor(Color.TRANSPARENT);
                    holder.select_checkbox.visibility = View.GONE;
                    holder.select_checkbox.isChecked = false;
                    holder.multiProgress.visibility = View.GONE;
                    holder.inner_progress.visibility = View.GONE;
                    holder.navigator_icon.visibility = View.VISIBLE;
                    adapter.selectedItem.remove(adapter.arrayList[position]);
                } else {
                    holder._layout.setBackgroundResource(R.color.selection_color);
                    adapter.arrayList[position]?.let { adapter.selectedItem.add(it) }
                    holder.select_checkbox.visibility = View.VISIBLE;
                    holder.select_checkbox.isChecked = true;
                    holder.navigator_icon.visibility = View.GONE;
                    holder.multiProgress.visibility = View.GONE;
                    holder.inner_progress.visibility = View.GONE;
                    holder.navigator_icon.visibility = View.GONE;
                }
                adapter.contactListener.onClick(adapter.selectedItem.size.toString());
                // Only this branch calls restoreContact; the other branch reports only the count.
                adapter.restoreListner.restoreContact(contact,position);
                if (adapter.selectedItem.size != 0) return@with;
            } else {
                isChecked = true;

                if (!adapter.isSelectMode) return@with;
                if (adapter.selectedItem.contains(adapter.arrayList[position])) {
                    holder._layout.setBackgroundColor(Color.TRANSPARENT);
                    holder.select_checkbox.visibility = View.GONE;
                    holder.select_checkbox.isChecked = false;
                    holder.multiProgress.visibility = View.GONE;
                    holder.inner_progress.visibility = View.GONE;
                    holder.navigator_icon.visibility = View.VISIBLE;
                    adapter.selectedItem.remove(adapter.arrayList[position]);
                } else {
                    holder._layout.setBackgroundResource(R.color.selection_color);
                    adapter.arrayList[position]?.let { adapter.selectedItem.add(it) };
                    holder.select_checkbox.visibility = View.VISIBLE;
                    holder.select_checkbox.isChecked = true;
                    holder.navigator_icon.visibility = View.GONE;
                    holder.multiProgress.visibility = View.GONE;
                    holder.inner_progress.visibility = View.GONE;
                    holder.navigator_icon.visibility = View.GONE;
                }
                adapter.contactListener.onClick(adapter.selectedItem.size.toString());
                if (adapter.selectedItem.size != 0) return@with;
            }
            // Reached only in select mode with an empty selection, and it ends select mode.
            adapter.isSelectMode = false;
        }

        /**
         * Backs the long press on _layout. It turns select mode on, then toggles this row.
         * Example: long-pressing the only selected row removes it, the count becomes 0, and select
         * mode switches off again. Returns true so the press is consumed.
         */
        @JvmStatic
        fun onRowLongClickSelect(
            adapter: DeletedContactsAdapter,
            position: Int,
            holder: ContactViewHolder,
            contact: DeletedContact,
            view: View,
        ): Boolean {
            adapter.isSelectMode = true;
            holder.select_checkbox.visibility = View.VISIBLE;
            holder.select_checkbox.isChecked = true;
            holder.multiProgress.visibility = View.GONE;
            holder.inner_progress.visibility = View.GONE;
            holder.navigator_icon.visibility = View.GONE;

            // The checkbox was already shown above. The branch taken here overrides that when the
            // row was selected, and the row goes back to the plain look.
            if (adapter.selectedItem.contains(adapter.arrayList[position])) {
                holder._layout.setBackgroundColor(Color.TRANSPARENT);
                holder.select_checkbox.visibility = View.GONE;
                holder.select_checkbox.isChecked = false;
                holder.multiProgress.visibility = View.GONE;
                holder.inner_progress.visibility = View.GONE;
                holder.navigator_icon.visibility = View.VISIBLE;
                adapter.selectedItem.remove(adapter.arrayList[position]);
            } else {
                holder._layout.setBackgroundResource(R.color.selection_color);
                adapter.arrayList[position]?.let { adapter.selectedItem.add(it) };
                holder.select_checkbox.visibility = View.VISIBLE;
                holder.select_checkbox.isChecked = true;
                holder.multiProgress.visibility = View.GONE;
                holder.inner_progress.visibility = View.GONE;
                holder.navigator_icon.visibility = View.GONE;
            }
            adapter.contactListener.onClick(adapter.selectedItem.size.toString());
            adapter.restoreListner.restoreContact(contact,position);
            if (adapter.selectedItem.size == 0) {
                adapter.isSelectMode = false
            }
            return true;
        }

        /**
         * Body of the itemView click listener; it changes nothing.
         */
        fun onNoOpClick(
            view: View,
        ) = Unit

        /**
         * Same behaviour as the iconLayout listener in onBindViewHolder: outside select mode it
         * hands the tap to listener, inside it marks the row as selected (once, if it already is).
         */
        @JvmStatic
        fun onRowClick(
            adapter: DeletedContactsAdapter,
            position: Int,
            holder: ContactViewHolder,
            contact: DeletedContact,
            view: View,
        ) {
            if (!adapter.isSelectMode) {
                adapter.listener.onClick(position, contact);
            } else {
                holder._layout.setBackgroundResource(R.color.selection_color);
                adapter.arrayList[position]?.let { if (!adapter.selectedItem.contains(it)) adapter.selectedItem.add(it) };
                holder.select_checkbox.visibility = View.VISIBLE;
                holder.select_checkbox.isChecked = true;
                holder.navigator_icon.visibility = View.GONE;
                holder.multiProgress.visibility = View.GONE;
                holder.inner_progress.visibility = View.GONE;
                holder.navigator_icon.visibility = View.GONE;
                adapter.restoreListner.restoreContact(contact,position);
                adapter.contactListener.onClick(adapter.selectedItem.size.toString());
            }
        }

        /**
         * Same toggle as onRowLongClickSelect, used for the text area, but without first showing
         * the checkbox. Entering select mode here is what makes later text_area taps toggle rows
         * instead of opening the contact.
         */
        @JvmStatic
        fun onTextAreaLongClick(
            adapter: DeletedContactsAdapter,
            position: Int,
            holder: ContactViewHolder,
            contact: DeletedContact,
            view: View,
        ): Boolean {
            adapter.isSelectMode = true;
            if (adapter.selectedItem.contains(adapter.arrayList[position])) {
                holder._layout.setBackgroundColor(Color.TRANSPARENT);
                adapter.selectedItem.remove(adapter.arrayList[position]);
                holder.select_checkbox.visibility = View.GONE
                holder.select_checkbox.isChecked = false
                holder.multiProgress.visibility = View.GONE
                holder.inner_progress.visibility = View.GONE
                holder.navigator_icon.visibility = View.VISIBLE
                adapter.selectedItem.remove(adapter.arrayList[position]);
            } else {
                holder._layout.setBackgroundResource(R.color.selection_color);
                adapter.arrayList[position]?.let { adapter.selectedItem.add(it) }
                holder.select_checkbox.visibility = View.VISIBLE
                holder.select_checkbox.isChecked = true
                holder.multiProgress.visibility = View.GONE
                holder.inner_progress.visibility = View.GONE
                holder.navigator_icon.visibility = View.GONE

            }
            adapter.contactListener.onClick(adapter.selectedItem.size.toString());
            adapter.restoreListner.restoreContact(contact,position);
            if (adapter.selectedItem.size == 0) {
                adapter.isSelectMode = false
            }
            if (adapter.selectedItem.size == 0) {
                adapter.isSelectMode = false
            }
            return true;
        }
    }

    /**
     * Selects every contact whose number differs from the preference AppUtils stores under
     * that number; contacts whose number equals the stored value are left out. A null entry throws
     * at the !!. Rows are rebound so the highlighting follows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionTrue() {
        // Starts from an empty selection so that repeated calls do not add contacts twice.
        selectedItem.clear()
        for (i in 0 until arrayList.size) {
            if (arrayList[i]!!.phone_contact_number!= AppUtils.getPreference(context,arrayList[i]!!.phone_contact_number)){
                arrayList[i]?.let { selectedItem.add(it) }
                Log.e("selected",arrayList[i].toString())
            }
        }
        // From here on every bind highlights the matching rows and calls both listeners, until
        // setSelectionFalse resets the flag.
        setselected = true;
        notifyDataSetChanged()
    }
    /**
     * Bulk-selection flag read by onBindViewHolder; only setSelectionTrue and setSelectionFalse
     * change it.
     */
    private var setselected:Boolean = false
    /**
     * Ends select mode, empties the selection and rebinds every row, which gives each row the
     * unselected look.
     */
    fun setSelectionFalse(){
        isSelectMode = false
        selectedItem.clear()
        setselected = false;
        notifyDataSetChanged()
    }
}
