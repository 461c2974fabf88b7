/*
 * Fills a RecyclerView of phone contacts, one row per ContactModel, in one of three modes chosen
 * by the constructor flags: sync dialog, total, or default. Each bind shows the name, a formatted
 * number and a coloured letter avatar. It then works out an alphabetical section header by
 * comparing the row's first letter with the previous row's, so rows must arrive grouped by first
 * letter. Tapping a row's icon area shows both progress bars and passes the row's views to
 * ContactSyncListener.sycContact, with different trailing flags per mode. The default mode also
 * stores the number through AppUtils.setPreference, and the other two modes read that entry back
 * to show a row as already restored.
 */
package com.solteren.cloudstorage.restoredata.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.util.StringUtils
import com.solteren.cloudstorage.restoredata.R
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import listeners.ContactSyncListener
import models.ContactModel
import app.backup.AppUtils
import java.util.Locale

/**
 * The list is held by reference rather than copied, so removeContact also changes the caller's
 * list. fromSyncDialog is checked before fromTotal, so if both are true the sync-dialog mode runs;
 * if neither is true, the default mode runs.
 */
class ContactAdapter constructor(
    val context: Context,
    val phoneContact: ArrayList<ContactModel>,
    val listener: ContactSyncListener,
    val fromSyncDialog: Boolean = false,
    val fromTotal: Boolean = false
) :
    RecyclerView.Adapter<ContactAdapter.ContactViewHolder>() {
    private var flag = false
    override fun getItemCount(): Int {
        return phoneContact.size
    }

    /**
     * The position doubles as the item id, so after removeContact every later row gets a different
     * id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView only rebinds a holder at the position it
     * was created for, never at another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * All three branches run the same steps in the same order: bind, restored-state check, avatar,
     * click handler, name, number, then section header. They differ only in the restored-state
     * display and in what the click handler does.
     */
    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val data = phoneContact[position]
        if (fromSyncDialog) {
            holder.bind(data)
            // A row counts as restored when the preference stored under its number equals the
            // number itself. That is exactly the pair the default mode's click handler writes.
            if (data.phone_contact_number == AppUtils.getPreference(
                    context,
                    data.phone_contact_number
                )
            ) {
                // In this mode a restored row hides the restore icon and shows the quick-restore
                // drawable instead.
                holder.img_restore_icon.visibility = View.GONE
                holder.navigator_icon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_quick_restore)
                )
            }
            val generator = ColorGenerator.MATERIAL
            // A colour is drawn anew on every bind, so an avatar can change colour each time its
            // row is rebound.
            val color = generator.randomColor
            // Rows with a null or empty name get no avatar here, and the ImageView keeps whatever
            // drawable it already had.
            if (!data.phone_contact_name.isNullOrEmpty() && data.phone_contact_name != null) {
                // letter avatar built from the first character of the name
                val builder = TextDrawable.builder().beginConfig().width(100).height(100).bold().endConfig()
                val drawable = builder.buildRect(
                    data.phone_contact_name.substring(0, 1),
                    color
                )
                holder.profileIv.setImageDrawable(drawable)
            }
            // Shows both progress bars and hides both icons before handing the row's own views to
            // the listener, which receives them so it can update them itself.
            holder.iconLayout.setOnClickListener {
                holder.innerProgressBar.visibility = View.VISIBLE
                holder.outerProgressBar.visibility = View.VISIBLE
                holder.img_restore_icon.visibility = View.GONE
                holder.navigator_icon.visibility = View.GONE
                // Only this mode calls sycContact with six arguments ending in true.
                listener.sycContact(
                    data, holder.navigator_icon,
                    holder.img_restore_icon,
                    holder.innerProgressBar,
                    holder.outerProgressBar,
                    true
                )
                // After 1000 ms on the main thread the row is put into its finished look, whether
                // or not the listener has finished. Progress bars and the restore icon are hidden,
                // and navigator_icon shows the quick-restore drawable, disabled and not clickable.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        holder.innerProgressBar.visibility = View.INVISIBLE
                        holder.outerProgressBar.visibility = View.INVISIBLE
                        holder.navigator_icon.visibility = View.INVISIBLE
                        holder.img_restore_icon.visibility = View.INVISIBLE
                        holder.navigator_icon.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_quick_restore)
                        )
                        holder.navigator_icon.isEnabled = false
                        holder.navigator_icon.isClickable = false
                        // navigator_icon was set invisible above and is made visible again only
                        // after its drawable has been swapped.
                        holder.navigator_icon.visibility = View.VISIBLE
                    }, 1000
                )
            }
            // The header starts hidden, so the early returns below leave rows without a name
            // headerless.
            holder.section_title.visibility = View.GONE
            // Digit-only names are skipped here, but bind already wrote the raw name into the same
            // TextView, because eachContactName and nameTv resolve the same id.
            if (data.phone_contact_name != null && !data.phone_contact_name
                    .isNullOrEmpty() && !TextUtils.isDigitsOnly(
                    data.phone_contact_name
                )
            ) {
                holder.eachContactName.text = data.phone_contact_name
            }
            // A null or empty name stops binding here: the number keeps bind's unformatted text
            // and no header is shown.
            if (data.phone_contact_name == null) return
            if (data.phone_contact_name
                    .isNullOrEmpty()
            ) {
                return
            }
            // formatNumber returns null when it cannot format the number, and the raw number is
            // shown then.
            val phNumber = PhoneNumberUtils.formatNumber(
                data.phone_contact_number,
                Locale.getDefault().country
            )
            holder.numberTv.text = phNumber ?: data.phone_contact_number
            // getTitle yields the first character, and a '+' or ASCII digit maps to the shared '#'
            // section. For example, "+44 office" gives "#" and "anna" gives "a".
            var title = getTitle(data.phone_contact_name)
            if (title.startsWith("+", true)
                || title.startsWith("0", true)
                || title.startsWith("1", true)
                || title.startsWith("2", true)
                || title.startsWith("3", true)
                || title.startsWith("4", true)
                || title.startsWith("5", true)
                || title.startsWith("6", true)
                || title.startsWith("7", true)
                || title.startsWith("8", true)
                || title.startsWith("9", true)
            ) {
                title = "#"
            }
            // Default state: header and divider visible with the title. The branches below hide
            // them for rows that continue a section.
            holder.section_title.visibility = View.VISIBLE
            holder.underview.visibility = View.GONE
            holder.line.visibility = View.VISIBLE
            holder.section_title.text = title
            // A '#' row shows its header only at position 0, so names starting with digits or '+'
            // sit under one header only if the list puts them first. A '#' row further down shows
            // neither header nor line.
            if (title == "#") {
                if (position == 0) {
                    holder.section_title.visibility = View.VISIBLE
                    holder.line.visibility = View.VISIBLE
                } else {
                    holder.section_title.visibility = View.GONE
                    holder.line.visibility = View.GONE
                }
            } else if (!data.phone_contact_name
                    .isNullOrEmpty()
            ) {
                if (position < phoneContact.size) {
                    // Position 0 has no previous row and keeps the visible header from the default
                    // state.
                    if (position > 0) {
                        // Both first letters are compared upper-cased, so "Bob" after "Ben" or
                        // "ben" hides the header. An empty previous name has no letter, so the
                        // header shows.
                        if ((!phoneContact[position].phone_contact_name[0].uppercaseChar().isDigit())
                            && (phoneContact[position].phone_contact_name[0].uppercaseChar() != '+')
                        ) {
                            if (phoneContact[position - 1].phone_contact_name.uppercase()
                                    .take(1) == phoneContact[position].phone_contact_name.uppercase()
                                    .substring(0, 1)
                            ) {
                                holder.section_title.visibility = View.GONE
                                holder.line.visibility = View.GONE
                            } else {
                                holder.line.visibility = View.VISIBLE
                                holder.section_title.visibility = View.VISIBLE
                                // The header text keeps the name's own case, so a section started
                                // by "ben" reads "b", not "B".
                                holder.section_title.text = title
                            }
                        } else {
                            // Shows the digit section for the previous item
                            if (!phoneContact[position - 1].phone_contact_name.uppercase()
                                    .take(1).startsWith("+")
                            ) {
                                // This branch is reached only when the first character passes
                                // isDigit but is not '+' or an ASCII digit, for example an
                                // Arabic-Indic digit, since those other cases were turned into '#'
                                // above. The header is already visible from the default state.
                                if (phoneContact[position - 1].phone_contact_name.firstOrNull()
                                        ?.isDigit() == true
                                ) {
                                    holder.section_title.visibility = View.VISIBLE
                                }
                            } else {
                                holder.section_title.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            if (flag) {
                try {
                    if (phoneContact.size > 1 && position < phoneContact.size - 1 && phoneContact[position].phone_contact_name.uppercase(
                            Locale.ROOT
                        ).substring(0, 1) == phoneContact[position + 1].phone_contact_name
                            .uppercase(Locale.ROOT).substring(0, 1)
                    ) {
                        holder.line.visibility = View.VISIBLE
                    }
                } catch (ex: Exception) {
                    ex.message
                }
            }
        } else if (fromTotal) {
            holder.bind(data)
            if (data.phone_contact_number == AppUtils.getPreference(
                    context,
                    data.phone_contact_number
                )
            ) {
                // In total mode a restored row shows the restore drawable with the restore icon
                // visible, the reverse of the sync dialog's handling.
                holder.navigator_icon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_restore)
                )
                holder.img_restore_icon.visibility = View.VISIBLE
            }
            val generator = ColorGenerator.MATERIAL
            val color = generator.randomColor
            if (!data.phone_contact_name.isNullOrEmpty() && data.phone_contact_name != null) {
                // letter avatar built from the first character of the name
                val builder = TextDrawable.builder().beginConfig().width(100).height(100).bold().endConfig()
                val drawable = builder.buildRect(
                    data.phone_contact_name.substring(0, 1),
                    color
                )
                holder.profileIv.setImageDrawable(drawable)
            }
            // Unlike the sync dialog, no timer resets this row; the progress bars stay until the
            // listener changes the views it was given.
            holder.iconLayout.setOnClickListener {
                holder.innerProgressBar.visibility = View.VISIBLE
                holder.outerProgressBar.visibility = View.VISIBLE
                holder.img_restore_icon.visibility = View.GONE
                holder.navigator_icon.visibility = View.GONE
                // The preference is read again at tap time, not reused from the bind-time check.
                // The eighth argument tells the listener whether the number was already stored,
                // and both calls pass false and true before it.
                if (AppUtils.getPreference(
                        context,
                        data.phone_contact_number
                    ) == data.phone_contact_number
                ) {
                    listener.sycContact(
                        data, holder.navigator_icon,
                        holder.img_restore_icon,
                        holder.innerProgressBar,
                        holder.outerProgressBar,
                        false,
                        true,
                        true
                    )
                } else
                    listener.sycContact(
                        data, holder.navigator_icon,
                        holder.img_restore_icon,
                        holder.innerProgressBar,
                        holder.outerProgressBar,
                        false,
                        true,
                        false
                    )
              }
            // From here on the name, number and header steps are the same as in the sync-dialog
            // branch, including the '#' and previous-letter rules.
            holder.section_title.visibility = View.GONE
            if (data.phone_contact_name != null && !data.phone_contact_name
                    .isNullOrEmpty() && !TextUtils.isDigitsOnly(
                    data.phone_contact_name
                )
            ) {
                holder.eachContactName.text = data.phone_contact_name
            }
            if (data.phone_contact_name == null) return
            if (data.phone_contact_name
                    .isNullOrEmpty()
            ) {
                return
            }
            val phNumber = PhoneNumberUtils.formatNumber(
                data.phone_contact_number,
                Locale.getDefault().country
            )
            holder.numberTv.text = phNumber ?: data.phone_contact_number
            var title = getTitle(data.phone_contact_name)
            if (title.startsWith("+", true)
                || title.startsWith("0", true)
                || title.startsWith("1", true)
                || title.startsWith("2", true)
                || title.startsWith("3", true)
                || title.startsWith("4", true)
                || title.startsWith("5", true)
                || title.startsWith("6", true)
                || title.startsWith("7", true)
                || title.startsWith("8", true)
                || title.startsWith("9", true)
            ) {
                title = "#"
            }
            holder.section_title.visibility = View.VISIBLE
            holder.underview.visibility = View.GONE
            holder.line.visibility = View.VISIBLE
            holder.section_title.text = title
            if (title == "#") {
                if (position == 0) {
                    holder.section_title.visibility = View.VISIBLE
                    holder.line.visibility = View.VISIBLE
                } else {
                    holder.section_title.visibility = View.GONE
                    holder.line.visibility = View.GONE
                }
            } else if (!data.phone_contact_name
                    .isNullOrEmpty()
            ) {
                if (position < phoneContact.size) {
                    if (position > 0) {
                        if ((!phoneContact[position].phone_contact_name[0].uppercaseChar().isDigit())
                            && (phoneContact[position].phone_contact_name[0].uppercaseChar() != '+')
                        ) {
                            if (phoneContact[position - 1].phone_contact_name.uppercase()
                                    .take(1) == phoneContact[position].phone_contact_name.uppercase()
                                    .substring(0, 1)
                            ) {
                                holder.section_title.visibility = View.GONE
                                holder.line.visibility = View.GONE
                            } else {
                                holder.line.visibility = View.VISIBLE
                                holder.section_title.visibility = View.VISIBLE
                                holder.section_title.text = title
                            }
                        } else {
                            // Shows the digit section for the previous item
                            if (!phoneContact[position - 1].phone_contact_name.uppercase()
                                    .take(1).startsWith("+")
                            ) {
                                if (phoneContact[position - 1].phone_contact_name.firstOrNull()
                                        ?.isDigit() == true
                                ) {
                                    holder.section_title.visibility = View.VISIBLE
                                }
                            } else {
                                holder.section_title.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            if (flag) {
                try {
                    if (phoneContact.size > 1 && position < phoneContact.size - 1 && phoneContact[position].phone_contact_name.uppercase(
                            Locale.ROOT
                        ).substring(0, 1) == phoneContact[position + 1].phone_contact_name
                            .uppercase(Locale.ROOT).substring(0, 1)
                    ) {
                        holder.line.visibility = View.VISIBLE
                    }
                } catch (ex: Exception) {
                    ex.message
                }
            }
        } else {
            // The default mode does no restored-state check at bind time, so its icons keep the
            // layout's look.
            holder.bind(data)
            val generator = ColorGenerator.MATERIAL
            val color = generator.randomColor
            if (!data.phone_contact_name.isNullOrEmpty() && data.phone_contact_name != null) {
                // letter avatar built from the first character of the name
                val builder = TextDrawable.builder().beginConfig().width(100).height(100).bold().endConfig()
                val drawable = builder.buildRect(
                    data.phone_contact_name.substring(0, 1),
                    color
                )
                holder.profileIv.setImageDrawable(drawable)
            }
            holder.iconLayout.setOnClickListener {
                holder.innerProgressBar.visibility = View.VISIBLE
                holder.outerProgressBar.visibility = View.VISIBLE
                holder.img_restore_icon.visibility = View.GONE
                holder.navigator_icon.visibility = View.GONE
                // Stores the number under itself before syncing, which is what the other two modes
                // compare against to treat the row as restored. A repeated tap writes the same
                // pair again.
                AppUtils.setPreference(
                    context,
                    data.phone_contact_number,
                    data.phone_contact_number
                )
                // Six arguments ending in false, against the sync dialog's true and the total
                // mode's eight arguments.
                listener.sycContact(
                    data, holder.navigator_icon,
                    holder.img_restore_icon,
                    holder.innerProgressBar,
                    holder.outerProgressBar,
                    false
                )
            }
            // The name, number and header steps match the other two branches.
            holder.section_title.visibility = View.GONE
            if (data.phone_contact_name != null && !data.phone_contact_name
                    .isNullOrEmpty() && !TextUtils.isDigitsOnly(
                    data.phone_contact_name
                )
            ) {
                holder.eachContactName.text = data.phone_contact_name
            }
            if (data.phone_contact_name == null) return
            if (data.phone_contact_name
                    .isNullOrEmpty()
            ) {
                return
            }
            val phNumber = PhoneNumberUtils.formatNumber(
                data.phone_contact_number,
                Locale.getDefault().country
            )
            holder.numberTv.text = phNumber ?: data.phone_contact_number
            var title = getTitle(data.phone_contact_name)
            if (title.startsWith("+", true)
                || title.startsWith("0", true)
                || title.startsWith("1", true)
                || title.startsWith("2", true)
                || title.startsWith("3", true)
                || title.startsWith("4", true)
                || title.startsWith("5", true)
                || title.startsWith("6", true)
                || title.startsWith("7", true)
                || title.startsWith("8", true)
                || title.startsWith("9", true)
            ) {
                title = "#"
            }
            holder.section_title.visibility = View.VISIBLE
            holder.underview.visibility = View.GONE
            holder.line.visibility = View.VISIBLE
            holder.section_title.text = title
            if (title == "#") {
                if (position == 0) {
                    holder.section_title.visibility = View.VISIBLE
                    holder.line.visibility = View.VISIBLE
                } else {
                    holder.section_title.visibility = View.GONE
                    holder.line.visibility = View.GONE
                }
            } else if (!data.phone_contact_name
                    .isNullOrEmpty()
            ) {
                if (position < phoneContact.size) {
                    if (position > 0) {
                        if ((!phoneContact[position].phone_contact_name[0].uppercaseChar().isDigit())
                            && (phoneContact[position].phone_contact_name[0].uppercaseChar() != '+')
                        ) {
                            if (phoneContact[position - 1].phone_contact_name.uppercase()
                                    .take(1) == phoneContact[position].phone_contact_name.uppercase()
                                    .substring(0, 1)
                            ) {
                                holder.section_title.visibility = View.GONE
                                holder.line.visibility = View.GONE
                            } else {
                                holder.line.visibility = View.VISIBLE
                                holder.section_title.visibility = View.VISIBLE
                                holder.section_title.text = title
                            }
                        } else {
                            // Shows the digit section for the previous item
                            if (!phoneContact[position - 1].phone_contact_name.uppercase()
                                    .take(1).startsWith("+")
                            ) {
                                if (phoneContact[position - 1].phone_contact_name.firstOrNull()
                                        ?.isDigit() == true
                                ) {
                                    holder.section_title.visibility = View.VISIBLE
                                }
                            } else {
                                holder.section_title.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            if (flag) {
                try {
                    if (phoneContact.size > 1 && position < phoneContact.size - 1 && phoneContact[position].phone_contact_name.uppercase(
                            Locale.ROOT
                        ).substring(0, 1) == phoneContact[position + 1].phone_contact_name
                            .uppercase(Locale.ROOT).substring(0, 1)
                    ) {
                        holder.line.visibility = View.VISIBLE
                    }
                } catch (ex: Exception) {
                    ex.message
                }
            }
        }
    }

    /**
     * A blank name gets "*"; any other name gives its first UTF-16 character unchanged, so "zoe"
     * gives "z". onBindViewHolder returns early on empty names, so they never reach here from
     * there.
     */
    fun getTitle(contName: String): String {
        return if (StringUtils.isBlank(contName)) "*" else contName.substring(0, 1)
    }

    /**
     * viewType is ignored: every position, though it has its own type, inflates the same
     * phone_contact_item layout. Passing parent with attachToRoot false applies the XML layout
     * params and leaves attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.phone_contact_item, parent, false)
        return ContactViewHolder(layoutView)
    }

    /**
     * Looks up every view once when the holder is created. nameTv and eachContactName both come
     * from R.id.eachContactName, so they are the same TextView.
     */
    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var eachContactName: TextView
        var profileIv: ImageView
        var nameTv: TextView
        var numberTv: TextView
        var outerProgressBar: ProgressBar
        var innerProgressBar: ProgressBar
        var iconLayout: ConstraintLayout
        var navigator_icon: ImageView
        val img_restore_icon: ImageView
        var section_title: TextView
        var underview: View
        var line: View

        init {
            eachContactName = itemView.findViewById(R.id.eachContactName)
            profileIv = itemView.findViewById(R.id.img_contact_item_image)
            nameTv = itemView.findViewById(R.id.eachContactName)
            numberTv = itemView.findViewById(R.id.number)
            outerProgressBar = itemView.findViewById(R.id.multiProgress)
            innerProgressBar = itemView.findViewById(R.id.inner_progress)
            iconLayout = itemView.findViewById(R.id.iconLayout)
            navigator_icon = itemView.findViewById(R.id.navigator_icon)
            img_restore_icon = itemView.findViewById(R.id.img_restore_icon)
            section_title = itemView.findViewById(R.id.section_title)
            underview = itemView.findViewById(R.id.underview)
            line = itemView.findViewById(R.id.line)
        }

        /**
         * Writes the raw name and number. onBindViewHolder later replaces the number with its
         * formatted form for rows that have a name.
         */
        fun bind(data: ContactModel) {
            nameTv.text = data.phone_contact_name
            numberTv.text = data.phone_contact_number
        }
    }


    /**
     * ArrayList.remove drops the first element equal to contact, and nothing is removed if none
     * matches, yet the list is still redrawn. A full refresh is used because each header depends
     * on the previous row, and because ids and view types are positions, all of which shift after
     * a removal.
     */
    fun removeContact(contact: ContactModel) {
        phoneContact.remove(contact)
        notifyDataSetChanged()
    }
}
