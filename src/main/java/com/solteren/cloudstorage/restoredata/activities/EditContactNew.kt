/*
 * Edits one phone contact in an activity. Details come from the launching intent and from
 * preferences, and the user can change the photo, name, number and birthday. On save, the name and
 * number are rewritten in the system contacts provider and in the app's database through
 * BackupHelper's DAO. Gender, address and birthday are then stored in preferences, and the user
 * goes back to DashBoardActivity. contact_number, read from the intent, ties the provider lookup,
 * the database update and the preference keys together. getContactId fills contactNumber, and
 * updateNameAndNumber reads it right after. The birthday dialog's views are kept in activity
 * fields so the confirm handler and dateFormat can reach them.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import com.solteren.cloudstorage.restoredata.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.backup.BackupHelper
import app.backup.AppUtils
import toast.ToastHelper
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.github.dhaval2404.imagepicker.ImagePicker
import models.ContactModel

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EditContactNew : AppCompatActivity() {
    /**
     * Custom birthday dialog built by onBirthdayClick; onDateConfirm dismisses it, so the confirm
     * button only works after that dialog has been created.
     */
    var alert: Dialog? = null
    var item: String? = null
    /**
     * DatePicker inside the custom dialog; dateFormat reads its day, month and year, so it must be
     * assigned before dateFormat runs.
     */
    var datePicker: DatePicker? = null
    var btn_selected: Button? = null
    /**
     * Bound to the ec_birthday field in setupDateDialog; onDateConfirm and showDate write the
     * chosen date into it.
     */
    var btn_show: TextInputEditText? = null
    var tv_show: TextView? = null
    /**
     * Phone number exactly as the contacts provider stores it, written by getContactId and used by
     * updateNameAndNumber to select the phone row to change.
     */
    var contactNumber: String? = null
    private lateinit var male_radio_button: RadioButton
    private lateinit var female_radio_button: RadioButton
    var imm: InputMethodManager? = null
    private lateinit var prefs: SharedPreferences
    var dialog: Dialog? = null
    private var gender: String? = null
    private var address: String? = null
    private var dob: String? = null
    private var profilePic: String? = null
    private lateinit var cancel_btn: Button
    /**
     * Uri returned by the image picker in onActivityResult; while non-null, saveDataInSP uses the
     * database update that also stores an image.
     */
    var image_url: Uri? = null
    private var image_uri: Uri? = null
    var personName: String? = null
    var personEmail: String? = null
    var calendar: Calendar? = null
    /**
     * Calendar written by the date listener in setupBirthdayPicker and formatted by updateLabel.
     */
    var myCalendar = Calendar.getInstance()
    private var progress: Dialog? = null
    private lateinit var radioGroup: RadioGroup
    var adapterItems: ArrayAdapter<String>? = null
    private var profilePicView: ImageView? = null
    private var personNameET: TextInputEditText? = null
    private var personContactET: TextInputEditText? = null
    private var personEmailET: TextInputEditText? = null
    private var personBirthdayET: TextInputEditText? = null
    private var personAddressET: TextInputEditText? = null
    private lateinit var personGenderET: TextInputEditText
    private var capture_img_icon: ImageView? = null
    private var save_button: Button? = null
    private var scrollView: ScrollView? = null
    private lateinit var backspace_icon: ImageView
    private var ec_back: ImageView? = null
    private var Gender: String? = null
    /**
     * Number received from the launching intent, before any edit. It is the old number for the
     * provider and database updates, and the prefix of every preference key this activity reads or
     * writes.
     */
    private var contact_number: String? = null
    private var contact_email: String? = null
    private var name: String? = null
    private var number: String? = null
    private var email: String? = null
    private var phone_number: String? = null
    private var mContext: Context? = null
    private var contact_imageUrl: String? = null
    private var contact_ID: String? = null
    private var imageUrl: String? = null

    private var contact_name: String? = null
    private var contact_gender: String? = null
    private var bitmap: Bitmap? = null
    /**
     * Choices offered by the gender drop-down adapter set up in onCreate.
     */
    var items = arrayOf("Male", "Female")
    var editGender: AutoCompleteTextView? = null
    val emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
    val MY_PREFS_NAME = "MyPrefsFile"
    private val IMAGE_DIRECTORY = "/YourDirectName"
    private val GALLERY = 1
    private var CAMERA = 2
    var contact = ContactModel()
    val imageName = contact.getPhone_contact_name()
    val generator = ColorGenerator.DEFAULT
    /**
     * Chosen once when the activity is constructed, so the letter tile keeps the same colour for
     * the life of this screen.
     */
    val colorImage = generator.randomColor
    /**
     * Column names used to build the update selections: index 0 is the MIME type, 1 the phone
     * number and 2 the contact id.
     */
    private val DATA_COLS = arrayOf(
        ContactsContract.Data.MIMETYPE,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.Data.CONTACT_ID
    )

    /**
     * Click handlers that take the activity as an argument; the activity's listeners call them
     * with this.
     */
    companion object {
        @JvmStatic
        fun onBackClick(act: EditContactNew, view: View?) {
            act.onBackPressed()
        }

        @JvmStatic
        fun onPictureClick(act: EditContactNew, view: View?) {
            // Opens the image picker with crop, compression to 1024 and a 1080x1080 size limit;
            // the chosen image comes back through onActivityResult.
            ImagePicker.with(act).crop().compress(1024).maxResultSize(1080, 1080).start()
        }

        @JvmStatic
        fun onBirthdayClick(act: EditContactNew, view: View?) {
            // custom date picker dialog
            val dialog = Dialog(act)
            act.alert = dialog
            // The background is made transparent so the inflated layout's own shape shows instead
            // of the default dialog frame.
            val window: Window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dialogView = act.layoutInflater.inflate(R.layout.dialogue, null)
            act.tv_show = dialogView.findViewById(R.id.selected)
            act.btn_selected = dialogView.findViewById(R.id.btn2)
            act.datePicker = dialogView.findViewById(R.id.date_picker)
            // maxDate is the current time, so no future birthday can be picked.
            act.datePicker!!.maxDate = Date().time
            // datePicker was assigned just above, so dateFormat can read the picker's initial
            // date, normally today.
            act.tv_show!!.setText(act.dateFormat())
            act.btn_selected!!.setOnClickListener { onDateConfirm(act, it) }
            act.alert!!.setContentView(dialogView)
            // Touching outside does not close the dialog; only the confirm button dismisses it.
            act.alert!!.setCanceledOnTouchOutside(false)
            act.alert!!.show()
        }

        @JvmStatic
        fun onSaveClick(act: EditContactNew, view: View?) {
            act.saveDataInSP()
        }

        @JvmStatic
        fun onSaveComplete(act: EditContactNew) {
            ToastHelper.create(act, "Contact has been updated").show()
            // progress is created in saveDataInSP before this is posted, so the non-null assertion
            // holds when called from there.
            if (act.progress!!.isShowing) {
                act.progress!!.dismiss()
            }
            val dashboardIntent = Intent(act.applicationContext, DashBoardActivity::class.java)
            // Keys combine the original number with a suffix, e.g. number "12345" gives
            // "12345+User_Gender"; fetchingData reads these same keys on the next visit.
            AppUtils.setPreference(
                act,
                act.contact_number + "+User_Gender",
                act.editGender?.getText().toString()
            )
            AppUtils.setPreference(
                act,
                act.contact_number + "+User_Address",
                act.personAddressET?.getText().toString()
            )
            AppUtils.setPreference(
                act,
                act.contact_number + "+User_Dob",
                act.findViewById<TextInputEditText>(R.id.ec_birthday)?.getText().toString()
            )
            act.startActivity(dashboardIntent)
            // finish removes this screen so Back from the dashboard does not return to the edit
            // form.
            act.finish()
        }

        @JvmStatic
        fun openDateDialog(act: EditContactNew, view: View?) {
            act.imm =
                act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // If the keyboard is taking input, toggling it hides it before the date dialog opens.
            if (act.imm!!.isAcceptingText) {
                val inputMethodManager =
                    act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val dialog = DatePickerDialog(
                act,
                R.style.MyDatePickerDialogTheme,
                { view, year, monthOfYear, dayOfMonth ->
                    act.personBirthdayET!!.setText(
                        String.format(
                            "%04d-%02d-%02d",
                            year,
                            monthOfYear + 1,
                            dayOfMonth
                        )
                    )
                },
                year, month, day
            )
            dialog.datePicker.maxDate = Date().time
            dialog.show()
            // Focus moves to the address field, and any earlier validation error on the birthday
            // field is cleared.
            act.personAddressET!!.requestFocus()
            act.personBirthdayET!!.setError(null)
        }

        @JvmStatic
        fun onDateConfirm(act: EditContactNew, view: View?) {
            // Writes the dialog's date in the "EEE,dd MMM,uuuu" form from dateFormat into the
            // birthday field, then closes the dialog.
            act.btn_show!!.setText(act.dateFormat())
            act.alert!!.dismiss()
        }
    }

    fun checkMyProfile() {
        // The birthday and address sections are made visible and the toolbar title is set to
        // edit_contact; saveDataInSP only saves when the title matches this string.
        phone_number = AppUtils.getPreference(this, "mobilenumber")
        findViewById<TextInputLayout>(R.id.ec_birthday_layout).setVisibility(View.VISIBLE)
        findViewById<TextInputLayout>(R.id.ec_address_layout).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.ec_title_toolbar).setText(getString(R.string.edit_contact))
        // Extra keys come from string resources, except contact_ID, which is a literal key.
        contact_imageUrl =
            intent.getStringExtra(this.resources.getString(R.string.imageurl))
        contact_name = intent.getStringExtra(this.resources.getString(R.string.name))
        contact_number = intent.getStringExtra(this.resources.getString(R.string.number))
        contact_email = intent.getStringExtra(this.resources.getString(R.string.email))
        contact_gender = intent.getStringExtra(this.resources.getString(R.string.gender))
        contact_ID = intent.getStringExtra("contact_ID")
        // A usable image URI must be non-null, non-empty and not "0"; otherwise a round letter
        // tile is drawn when a name is present.
        if (contact_imageUrl != null && contact_imageUrl !="" && contact_imageUrl !="0") {
            profilePicView!!.setImageURI(Uri.parse(contact_imageUrl))
        } else {
           if (contact_name != null  && contact_name!!.length != 0 &&  contact_name  != null) {
                val builderRoundEffect = TextDrawable
                        .builder()
                        .beginConfig()
                        .width(100)
                        .height(100)
                        .bold()
                        .endConfig()
                // The tile shows the first character of the name, e.g. "Anna" gives "A", in the
                // colour picked once at construction.
                val textLetter: String = contact_name !!.substring(0, 1)
                val letterTile: Drawable = builderRoundEffect.buildRound(textLetter, colorImage)
                profilePicView!!.setImageDrawable(letterTile)
            }
        }
        // Email is hidden on this screen but still filled, so createOrUpdateUserProfile can read
        // it.
        findViewById<TextInputLayout>(R.id.ec_email_layout)?.visibility = View.GONE
        personEmailET?.setText(contact_email)
        personNameET?.setText(contact_name)
        // Places the cursor after the last character of the name so typing continues at the end.
        personNameET?.setSelection(personNameET?.getText().toString().length)
        personNameET?.requestFocus()
        personContactET?.setText(contact_number)
        editGender?.setText(contact_gender)
        // A gender of "0" is shown as "None"; any other value, including null, is passed to
        // setText as it is.
        editGender!!.setText(if (contact_gender != "0") contact_gender else "None")
    }

    /**
     * Changes the given name and the phone number of the contact whose normalized number equals
     * oldCellNumber. Returns true only when the batch is applied without an exception.
     */
    fun updateNameAndNumber(
        context: Context?, oldCellNumber: String?,
        newNickName: String?, newCellNumber: String?
    ): Boolean {
        // A null context or null old number, or an old number that is blank after trimming,
        // returns false before any lookup.
        if (context == null || oldCellNumber == null) {
            return false
        }
        var oldLastNum = oldCellNumber.trim { it <= ' ' }
        if (oldLastNum.length == 0) {
            return false
        }
        // A new number made only of spaces or control characters counts as missing, e.g. "  "
        // becomes null and the method returns false.
        var newLastNum = newCellNumber
        if (newLastNum != null) {
            if (newLastNum.trim { it <= ' ' }.length == 0) {
                newLastNum = null
            }
        }
        if (newLastNum == null) {
            return false
        }
        // The lookup compares oldCellNumber (digits and '+', as stored in Room) with the phone's
        // normalized number, and keeps the number as the phone stores it in contactNumber.
        val contactId = getContactId(applicationContext, oldCellNumber) ?: return false

        // replace the old name
        var where = String.format(
            "%s = '%s' AND %s = ?",
            DATA_COLS[0], ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            DATA_COLS[2]
        )
        val params: Array<String?> = arrayOf(contactId)
        val ops = ArrayList<ContentProviderOperation>()
        // The new name goes into GIVEN_NAME and FAMILY_NAME is cleared, so the whole new name sits
        // in the given-name part.
        ops.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(where, params)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, newNickName)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, "")
                .build()
        )

        // change the old lastnum to the new lastnum
        where = String.format(
            "%s = '%s' AND %s = ?",
            DATA_COLS[0], ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            DATA_COLS[1]
        )
        // contactNumber was set by getContactId a few lines up; that call must come before this
        // one.
        params[0] = contactNumber
        ops.add(
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(where, params).withValue(DATA_COLS[1], newLastNum).build()
        )
        // Any exception from applyBatch is caught and printed, and the method falls through to
        // return false.
        try {
            val results = context.contentResolver
                .applyBatch(ContactsContract.AUTHORITY, ops)
            for (result in results) {
                Log.d("Update Result", result.toString())
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Looks up the form views once; every other method uses these fields, so this must run first
     * after setContentView.
     */
    private fun bindViews() {
        profilePicView = findViewById(R.id.ec_ProfilePicIV)
        personNameET = findViewById(R.id.ec_name)
        personContactET = findViewById(R.id.ec_contact)
        personEmailET = findViewById(R.id.ec_email)
        personBirthdayET = findViewById(R.id.ec_birthday)
        personAddressET = findViewById(R.id.ec_address)
        capture_img_icon = findViewById(R.id.capture_img_icon)
        save_button = findViewById(R.id.BtnSaveContact)
        scrollView = findViewById(R.id.scrollView)
        editGender = findViewById(R.id.editGender)
        ec_back = findViewById(R.id.ec_back)
    }

    // calender
    private fun setupBirthdayPicker() {
        val date =
            DatePickerDialog.OnDateSetListener { view, year, month, day ->
                myCalendar[Calendar.YEAR] = year
                myCalendar[Calendar.MONTH] = month
                myCalendar[Calendar.DATE] = day
                updateLabel()
            }
        personBirthdayET!!.setOnClickListener { openDateDialog(this, it) }
    }

    private fun setupDateDialog() {
        // ec_birthday is the same view as personBirthdayET; here its clicks open the custom dialog
        // through onBirthdayClick.
        btn_show = findViewById(R.id.ec_birthday)
        btn_show!!.setOnClickListener { onBirthdayClick(this, it) }
    }

    /**
     * DatePicker months are 0-based and LocalDate months are 1-based, hence the +1. Example: day
     * 5, month index 0, year 1990 gives "Fri,05 Jan,1990". datePicker must already be set by
     * onBirthdayClick.
     */
    private fun dateFormat(): String {
        val day = datePicker!!.getDayOfMonth()
        val month = datePicker!!.getMonth() + 1
        val year = datePicker!!.getYear()
        val date = LocalDate.of(year, month, day)
        val pattern = "EEE,dd MMM,uuuu"
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.US)
        return date.format(formatter)
    }

    private fun getPicture() {
        capture_img_icon!!.setOnClickListener { onPictureClick(this, it) }
    }

    @SuppressLint("Range")
    private fun getSpecificContact() {
        // Clears email and phone_number, then queries the contact whose _ID equals contact_ID from
        // the intent.
        phone_number = null
        email = phone_number
        val cursor = contentResolver
            .query(
                ContactsContract.Contacts.CONTENT_URI,
                null,
                ContactsContract.Contacts._ID + " = ?",
                arrayOf(contact_ID),
                null
            )
        if ((if (cursor == null) 0 else cursor.count) > 0) {
            // For each matching contact with at least one phone, every phone row is read, so
            // phone_number ends up holding the last number returned.
            while (cursor != null && cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    val phoneCursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf<String>(contactId),
                        null
                    )
                    while (phoneCursor!!.moveToNext()) {
                        phone_number =
                            phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA))
                    }
                }
            }
            cursor?.close()
        }
    }

    /**
     * Runs only when the toolbar title equals edit_contact, as checkMyProfile sets it; otherwise a
     * tap on save does nothing.
     */
    private fun saveDataInSP() {
        if (findViewById<TextView>(R.id.ec_title_toolbar).getText().toString() ==
            resources.getString(R.string.edit_contact)
        ) {
            // The name is checked before the number, so only the first blank field gets focus and
            // an error.
            if (personNameET?.getText().toString().trim().length == 0) {
                personNameET?.requestFocus()
                personNameET?.setError("Please Enter Name")
                return
            } else if (personContactET?.getText().toString().trim().length == 0) {
                personContactET?.requestFocus()
                personContactET?.setError("Please Enter Phone Number")
                return
            }
            // Both fields stop taking focus so they cannot be edited while the save is in
            // progress.
            personNameET?.setFocusable(false)
            personContactET?.setFocusable(false)
            // The provider update runs on the UI thread before the progress dialog is shown.
            updateNameAndNumber(this,contact_number,personNameET?.getText().toString(),personContactET?.getText().toString())
            val handler = Handler(Looper.getMainLooper())
            progress = AppUtils.progressDialog(this@EditContactNew)
            progress!!.show()
            // Spaces are removed from the numbers and the image URI before the database update,
            // e.g. "98 765 43" becomes "9876543". The name is passed unchanged.
            if (image_url != null) {
                BackupHelper.dataBaseObject.phoneContactDao()
                    .contactUpdatewithimage(
                        image_url.toString().replace(" ", ""),
                        contact_number.toString().replace(" ", ""),
                        personContactET!!.getText().toString().replace(" ", ""),
                        personNameET!!.getText().toString()
                    )
            } else {
                BackupHelper.dataBaseObject.phoneContactDao()
                    .contactUpdate(
                        contact_number.toString().replace(" ", ""),
                        personContactET!!.getText().toString().replace(" ", ""),
                        personNameET!!.getText().toString()
                    )
            }
            // onSaveComplete runs one second later on the main looper, where it dismisses the
            // progress dialog and leaves the screen.
            handler.postDelayed({ onSaveComplete(this) }, 1000)
        }
    }

    private fun showDate(year: Int, month: Int, day: Int) {
        // The date is wrapped in a newline and indentation, and trimIndent removes them again, so
        // only the MEDIUM US date, e.g. "Jan 5, 1990", is set. calendar must be non-null here.
        val date = "\n                " + DateFormat.getDateInstance(
            DateFormat.MEDIUM,
            Locale.US
        ).format(calendar!!.time) + "\n                "
        btn_show!!.setText(date.trimIndent())
    }

    private fun updateLabel() {
        // Two-digit year format, e.g. 5 January 1990 becomes "01/05/90".
        val myFormat = "MM/dd/yy"
        val sdf =
            SimpleDateFormat(myFormat, Locale.US)
        personBirthdayET!!.setText(sdf.format(myCalendar.time))
    }

    /**
     * Replaces the device owner's profile contact with one raw contact built from the form.
     * Returns the insert results, or null after a RemoteException or
     * OperationApplicationException; other exceptions are not caught.
     */
    fun createOrUpdateUserProfile(): Array<ContentProviderResult>? {
        val ops = ArrayList<ContentProviderOperation>()
        // Taken while the list is empty, so it is 0. After clear, the raw-contact insert is again
        // at index 0, and every data row back-references the new raw contact id through it.
        val rawContactInsertIndex = ops.size
        return try {
            ops.add(
                ContentProviderOperation.newDelete(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI)
                    .build()
            )
            // The delete is applied in its own batch, so the old profile is already removed even
            // if the insert batch below fails.
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            ops.clear()
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build()
            )
            // Name, phone and email rows are only added when their field text is non-empty. The
            // postal row below is always added, even with an empty street.
            if (personNameET!!.getText().toString() != "") {
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                            personNameET!!.getText().toString()
                        )
                        .build()
                )
            }
            if (personContactET!!.getText().toString() != "") {
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            personContactET!!.getText().toString()
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_HOME
                        )
                        .build()
                )
            }
            // A non-empty email is inserted twice with the same address, once as a home email here
            // and once as a work email below.
            if (personEmailET!!.getText().toString() != "") {
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.DATA,
                            personEmailET!!.getText().toString()
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_HOME
                        )
                        .build()
                )
            }
            if (personEmailET!!.getText().toString() != "") {
                ops.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                            rawContactInsertIndex
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.DATA,
                            personEmailET!!.getText().toString()
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_WORK
                        )
                        .build()
                )
            }
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,
                        rawContactInsertIndex
                    )
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                        personAddressET!!.getText().toString()
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME
                    )
                    .build()
            )
            // The insert batch's results become the method's return value.
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        } catch (e: RemoteException) {
            e.printStackTrace()
            null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads gender, birthday and address stored by onSaveComplete under keys built from
     * contact_number. If contact_number is null, the keys start with "null".
     */
    fun fetchingData() {
        gender = AppUtils.getPreference(this, contact_number + "+User_Gender")
        dob = AppUtils.getPreference(this, contact_number + "+User_Dob")
        address = AppUtils.getPreference(this, contact_number + "+User_Address")
        // A birthday or address that is null or "0" is shown as "None". Gender is read but not put
        // into any view here.
        if (dob != null && dob != "0") {
            personBirthdayET!!.setText(dob)
        } else {
            personBirthdayET!!.setText("None")
        }
        if (address != null && address != "0") {
            personAddressET!!.setText(address)
        } else {
            personAddressET!!.setText("None")
        }
    }

    @SuppressLint("Range")
    fun getContactId(context: Context?, number: String): String? {
        if (context == null) return null
        val resolver = context.contentResolver
        var contactId: String? = null
        val cursor = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + "=?",
            arrayOf(number),
            null
        )
        if (cursor != null && cursor.count != 0) {
            // Only the first matching row is used; with several contacts sharing the number, the
            // provider's row order decides which one is edited.
            cursor.moveToFirst()
            contactId =
                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
            contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
        }
        cursor?.close()
        return contactId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any successful result, whatever the request code, is taken as the picked image: its Uri
        // is kept for saving and shown at once.
        if (resultCode == RESULT_OK) {
            image_url = data!!.data
            profilePicView!!.setImageURI(image_url)
        }
    }

    /**
     * bindViews must run before checkMyProfile, which fills the views. checkMyProfile sets
     * contact_number before fetchingData builds its keys from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_contact)
        // The action bar is hidden because the layout has its own toolbar, with a title and back
        // icon.
        getSupportActionBar()!!.hide()
        bindViews()
        checkMyProfile()
        setupDateDialog()
        getPicture()

        //Gender Data Type
        adapterItems = ArrayAdapter<String>(
            this,
            R.layout.list_item,
            items
        )
        editGender!!.setAdapter(adapterItems)
        // When a drop-down item is selected, its text is written back into the field, replacing
        // the value loaded from the intent.
        editGender!!.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    editGender!!.setText(parent?.getItemAtPosition(position).toString())
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        // Save Button
        save_button!!.setOnClickListener { onSaveClick(this, it) }
        ec_back?.setOnClickListener { onBackClick(this, it) }
        // Runs last, so birthday and address from preferences replace whatever the views held
        // after checkMyProfile.
        fetchingData()
    }
}
