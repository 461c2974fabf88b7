/*
 * Lets the signed-in user edit their profile and save it to an Amplify Users record. On each
 * resume, fetchUserDetails reads the stored email id, queries the record and fills the form. It
 * then draws the picture as a Glide URL, a Base64 bitmap or a letter avatar. Save checks the email
 * twice, writes the edited values to AppUtils preferences, then sends a full update mutation and
 * opens the dashboard when data comes back. A picture picked through ImagePicker returns in
 * onActivityResult, is kept as a URI in image_url and as Base64 in image_uri, and that string is
 * sent as inappsPurchase. The views bound in onCreate and the progressDialog made in
 * fetchUserDetails are forced with !! later, so that order of calls must hold.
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
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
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
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.generated.model.Users
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.solteren.cloudstorage.restoredata.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.backup.AppUtils
import de.hdodenhof.circleimageview.CircleImageView
import toast.ToastHelper
import models.ContactModel

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/** @noinspection ALL*/
@Suppress("DEPRECATION")
class EditContact : AppCompatActivity() {
    var personName: String? = null
    var personEmail: String? = null
    private var contact_name: String? = null
    private var contact_number: String? = null
    private var contact_ID: String? = null
    private var number: String? = null
    var tv_show: TextView? = null
    var btn_selected: Button? = null
    var calendar: Calendar? = null
    var btn_show: TextInputEditText? = null
    private var email: String? = null
    private var phone_number: String? = null
    private var name: String? = null
    /**
     * Picture string from the fetched record's inappsPurchase. loadProfileImage picks how to draw
     * it by its form: an "http" prefix, the value "1", an empty string, or anything else taken as
     * Base64.
     */
    private var profilePic: String? = null
    var dialog: Dialog? = null
    /**
     * When true, loadProfileImage returns before drawing a decoded Base64 picture.
     */
    private var isfromupload = false
    private var _userId: String = ""
    var alert: Dialog? = null
    var item: String? = null
    var adapterItems: ArrayAdapter<String>? = null
    private var Gender: String? = null
    /**
     * Written by onCalendarDateSet and read by updateLabel.
     */
    var myCalendar = Calendar.getInstance()
    /**
     * Choices for the editGender dropdown; fetchUserDetails builds the adapter from this array.
     */
    var items = arrayOf("Male", "Female")
    private var mContext: Context? = null
    var contact: ContactModel = ContactModel()
    private var backspace_icon: ImageView? = null

    // email id validation regex ..
    val emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"

    private var profilePicView: ImageView? = null
    private var personNameET: TextInputEditText? = null
    private var personAddressET: TextInputEditText? = null
    private var personContactET: TextInputEditText? = null
    private var personGenderET: TextInputEditText? = null
   var contactNumber: String? =
      null
    private var personEmailET: TextInputEditText? = null
    private var personBirthdayET: TextInputEditText? = null
    private var scrollView: ScrollView? = null
    private var capture_img_icon: ImageView? = null
    private var save_button: Button? = null
    private var cancel_btn: Button? = null
    var datePicker: DatePicker? = null

    var editGender: AutoCompleteTextView? = null
    /**
     * Base64 text of a picture picked here, or the fetched picture string when nothing was picked;
     * amplifyUserUpdate sends it as inappsPurchase.
     */
    private var image_uri: String? = null

    private val IMAGE_DIRECTORY = "/YourDirectName"
    private val GALLERY = 1
    private var CAMERA = 2
    var imm: InputMethodManager? = null
    private var ec_back: ImageView? = null
    private var bitmap: Bitmap? = null
    private var radioGroup: RadioGroup? = null
    private var male_radio_button: RadioButton? = null
    private var female_radio_button: RadioButton? = null

    /**
     * URI of a picture picked in onActivityResult. A non-null value tells onUserFetched and
     * saveDataInSP that a new picture was chosen on this screen.
     */
    var image_url: Uri? = null

    /**
     * Set by checkMyProfile to the picture string with "s96-c" swapped for "s400-c".
     */
    private var largeImageUrl = ""
    private var contact_imageUrl: String? = null
    private var gender: String? = null

    private var contact_email: String? = null

    private var contact_gender: String? = null

    private val pickImage = 2404

    /**
     * Raw column names of the contacts Data table.
     */
    val DATA_COLS = arrayOf("mimetype", "data1", "contact_id", "data2", "data3")

    @DelicateCoroutinesApi
    @SuppressLint("LongLogTag")
    private fun amplifyUserUpdate(
        sNewName: String,
        userEmail: String,
        userContact: String,
        sImage: String?
    ) {
        var sImage = sImage
        try {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetwork
            val capabilities: NetworkCapabilities? = networkInfo?.let {
                connectivityManager.getNetworkCapabilities(it)
            }
            // noNetwork is true when there is no usable network. `&&` binds tighter than
            // `||`, so it is true when there is no active network, no capabilities, or none of
            // cellular, Wi-Fi or ethernet. The update runs only when it is false.
            val noNetwork =
                (networkInfo == null || capabilities == null || !capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) && !capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) && !capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ))
            if (!noNetwork) {
                // A null "userEmail" preference makes the !! throw, and the catch below shows the
                // exception toast.
                _userId =
                    AppUtils.getPreference(this, "userEmail")!!
                        .replace("@gmail.com", "")
                if (_userId.isEmpty()) {
                    // With no email id, the stored phone value becomes both the record id and its
                    // email field.
                    _userId = AppUtils.getPreference(this, "User_phone")
                }
                // A picture picked in this session has already set image_uri in onActivityResult;
                // otherwise the caller's picture string is used.
                if (image_uri == null) {
                    image_uri = sImage
                }
                // The record is rebuilt in full on each save. Counters are fixed to "0" or "1",
                // both token fields get the same stored "token", and email and id both take
                // _userId, so the userEmail argument does not reach the record.
                val user = Users.builder()
                    .name(sNewName)
                    .email(_userId)
                    .phonenumber(userContact)
                    .tokenAndroid(AppUtils.getPreference(this, "token"))
                    .tokenIos(AppUtils.getPreference(this, "token"))
                    .activeUsers("0")
                    .inactiveUsers("0")
                    .inappsPurchase(image_uri.toString())
                    .loginCount("1")
                    .logoutCount("1")
                    .id(_userId)
                    .build()
               println("EditProfileActivity.amplifyUserUpdate$sImage")


                // Amplify answers through callbacks, so view work is posted with runOnUiThread.
                // When data comes back, preferences are updated and the dashboard opens. The
                // dialog dismiss and the toast below run whether or not data came back.
                Amplify.API.query(ModelMutation.update(user), { response ->
                    if (response.hasData()) {

                        // The name goes to both "name" and "User_Name", and the number to both
                        // "number" and "User_phone", so readers of either key see the update.
                        AppUtils.setPreference(this, "name", response.data.name)

                        AppUtils.setPreference(this, "User_Name", response.data.name)

                        AppUtils.setPreference(this, "email", response.data.email)

                        AppUtils.setPreference(this, "number", response.data.phonenumber)

                        AppUtils.setPreference(this, "User_phone", response.data.phonenumber)

                        // Stores the local image_uri, not a field of the response.
                        AppUtils.setPreference(this, "User_image", image_uri.toString())
                        runOnUiThread { navigateToDashboard() }

                    }
                    progressDialog?.dismiss()
                    println("EditProfileActivity.amplifyUserUpdate::" + response.errors)
                    // showContactNameToast shows nothing while contact_name is null.
                    runOnUiThread { showContactNameToast() }
                }, { error ->
                    onUpdateError(error)
                }
                )
            } else {
                 progressDialog?.dismiss()
                 Toast.makeText(this, "Internet Error", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            // Any exception from the network check, the preference reads or the query call ends
            // here.
            println("EditProfileActivity.amplifyUserUpdate$e")
            runOnUiThread { showExceptionToast() }
        }
    }

    /**
     * Opens imageUri through the content resolver, decodes it to a bitmap, recompresses it as JPEG
     * at quality 30 and returns the bytes as Base64. With DEFAULT flags the text includes line
     * breaks. A stream that does not decode makes the !! throw.
     */
    private fun encode(imageUri: Uri): String {
        val imageStream = contentResolver.openInputStream(imageUri)
        val selectedImage = BitmapFactory.decodeStream(imageStream, null, null)
        val baos = ByteArrayOutputStream()
        selectedImage!!.compress(Bitmap.CompressFormat.JPEG, 30, baos)
        val bit = baos.toByteArray()
        val imageString = Base64.encodeToString(bit, Base64.DEFAULT)
        println("EditProfileActivity.encode$imageString")
        return imageString
    }

    /**
     * Back-icon handler: shows the same confirm layout as onBackPressed. Ok runs onLogoutConfirm
     * and Cancel only closes the dialog.
     */
    private fun onBackPressClick(view: View) {
        val inflater = LayoutInflater.from(this)
        val subView = inflater.inflate(R.layout.backpressdialog_new, null)

        val builder = AlertDialog.Builder(this)
        builder.setView(subView)
        // Not cancelable, so only the two buttons close it.
        builder.setCancelable(false)
        val btnCancel = subView.findViewById<Button>(R.id.btn_cancel)
        val btnOk = subView.findViewById<Button>(R.id.btn_ok)

        val dialog = builder.create()
        // A transparent window lets the layout's own background shape show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        btnCancel.setOnClickListener { dismissDialogListener(dialog, it) }
        btnOk.setOnClickListener { onLogoutConfirm(dialog, it) }
    }

    fun checkMyProfile(
        sNewName: String?, pic: String?, userEmail: String?,
        userContact: String?
    ) {
        try {
            findViewById<TextInputLayout>(R.id.ec_birthday_layout).visibility = View.GONE

            findViewById<TextInputLayout>(R.id.ec_address_layout).visibility = View.GONE

            val toolbarTitle = findViewById<TextView>(R.id.ec_title_toolbar)
            toolbarTitle.text = getString(R.string.editProfile)

            // A Gmail id is kept without its domain, which is put back here; an address with
            // another domain is shown as it is.
            email = if (!userEmail!!.contains("@")) {
                "$userEmail@gmail.com"
            } else {
                userEmail
            }
            name = sNewName
            phone_number = userContact

            // A pic of "1" or null falls back to the stored "User_image". Example:
            // ".../s96-c/p.jpg" becomes ".../s400-c/p.jpg".
            largeImageUrl = if (!pic.equals("1") && pic != null) {
                pic.replace("s96-c", "s400-c")
            } else {
                AppUtils.getPreference(this, "User_image")!!
                    .replace("s96-c", "s400-c")
            }

            // A missing "User_Gender" makes this !! throw, so the name, contact and email fields
            // below stay unfilled.
            gender = AppUtils.getPreference(this, "User_Gender")!!

            // "0" stands for no name, and the field is then cleared.
            if (name != "0") {
                personNameET?.setText(name)
                // Puts the cursor after the last character.
                personNameET!!.setSelection(name!!.length)
            } else {
                personNameET?.setText("")
            }
            // The number is shown only if it is all digits once its plus and spaces are left out,
            // so "+1 555" is shown; a sign-in id that stands in for the number is not.
            if (phone_number != "0" && phone_number!!.isNotEmpty()) {
                if (phone_number != null && TextUtils.isDigitsOnly(phone_number!!.replace("+", "").replace(" ", ""))) {
                    personContactET?.setText(phone_number)
                }
            }

            if (email != "0" && email.isNullOrEmpty() && email!!.startsWith("1")) {
                personEmailET?.setText(email)
            } else {
                personEmailET?.isEnabled = email == "0" || email == "None"
                personEmailET?.setText(email)
            }

            // "0" stands for no stored gender, and "Male" is shown instead.
            if (gender != "0") {
                editGender?.setText(gender)
            } else {
                editGender?.setText("Male")
            }

            progressDialog?.apply {
                if (isShowing) dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Back asks for confirmation instead of closing. Ok runs onExitConfirm, which sets the same
     * two flags as onLogoutConfirm, and finishes.
     */
    override fun onBackPressed() {
        val view = LayoutInflater.from(this).inflate(R.layout.backpressdialog_new, null)
        val builder = AlertDialog.Builder(this).apply {
            setView(view)
            setCancelable(false)
        }

        val dialog = builder.create().apply {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()

        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener { dismissDialog(dialog, it) }
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener { onExitConfirm(dialog, it) }
    }

    /**
     * Looks up the views that later code forces with !!. It must run after setContentView in
     * onCreate and before fetchUserDetails in onResume.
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

    /**
     * Routes birthday taps to onBirthdayClick. setupDateDialog also sets a listener on the same
     * view, and a view keeps only the last one set.
     */
    private fun setupBirthdayPicker() {
        personBirthdayET!!.setOnClickListener { onBirthdayClick(it) }
    }

    /**
     * monthOfYear is 0-based, as Calendar.MONTH is, so it is stored unchanged. updateLabel then
     * writes it as MM/dd/yy.
     */
    private fun onCalendarDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            updateLabel()
        }

    /**
     * Hides the keyboard if it is open, then opens the system date dialog at today with later
     * dates blocked. The pick is written as yyyy-MM-dd. Example: year 1990, monthOfYear 4, day 7
     * gives "1990-05-07".
     */
    private fun onBirthdayClick(view: View) {

        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (imm!!.isAcceptingText) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
        }

        val currentDate: Calendar = Calendar.getInstance()
        var year = currentDate.get(Calendar.YEAR)
        var month = currentDate.get(Calendar.MONTH)
        var day = currentDate.get(Calendar.DAY_OF_MONTH)
        // The lambda's year shadows the local year. monthOfYear is 0-based, hence the +1 in the
        // format.
        val mOnDateSetListener =
            DatePickerDialog.OnDateSetListener { picker, year, monthOfYear, dayOfMonth ->
                val date =
                    String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth)
                personBirthdayET!!.setText(date)

            }
        val dialog =
            DatePickerDialog(this, R.style.MyDatePickerDialogTheme, mOnDateSetListener, year, month, day)
        // Blocks choosing a date after now.
        dialog.datePicker.maxDate = Date().time
        dialog.show()
        // Moves focus to the address field and clears any error on the birthday field.
        personAddressET!!.requestFocus()
        personBirthdayET!!.error = null
    }

    private fun setupDateDialog() {
        btn_show = findViewById(R.id.ec_birthday)

        btn_show!!.setOnClickListener{ showDateDialog(it) }
    }

    /**
     * Opens a custom dialog holding a DatePicker. The label shows the picker's starting date
     * through dateFormat, and the button copies the picked date into the birthday field.
     */
    private fun showDateDialog(button: View) {

        alert = Dialog(this)
        alert!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view: View = layoutInflater.inflate(R.layout.dialogue, null)

        tv_show = view.findViewById<TextView>(R.id.selected)
        btn_selected = view.findViewById<Button>(R.id.btn2)
        datePicker = view.findViewById<DatePicker>(R.id.date_picker)
        // Blocks choosing a date after now.
        datePicker!!.maxDate = Date().time
        tv_show!!.text = dateFormat()
        btn_selected!!.setOnClickListener { onDateConfirm(it) }
        alert!!.setContentView(view)
        // Touches outside do not close it, so only the button does.
        alert!!.setCanceledOnTouchOutside(false)
        alert!!.show()
    }

    /**
     * Reads the picker again, so the field gets the date shown at tap time. tv_show is set only
     * when the dialog opens.
     */
    private fun onDateConfirm(view: View) {
        btn_show!!.setText(dateFormat())
        alert!!.dismiss()
    }

    /**
     * Amplify result handler for fetchUserFromQuery. With data, it copies name, picture, email and
     * phone, and each !! throws if that field is null. Without data, the previous values stay in
     * place.
     */
    @DelicateCoroutinesApi
    private fun onUserFetched(response: GraphQLResponse<Users>) {
        dialog?.dismiss()
        if (response.hasData()) {
            name = response.data?.name!!
            profilePic = response.data?.inappsPurchase!!
            // "1" marks no custom picture. In that case the stored "User_image" is left unchanged.
            // A picture picked on this screen (image_url) is kept for the save.
            if (!profilePic.equals("1")) {
                // When a picture was picked before this fetch, image_url is set and image_uri
                // keeps the picked Base64.
                if (image_url == null) image_uri = profilePic
                AppUtils.setPreference(this, "User_image", profilePic!!)
            }
            email = response.data?.email!!
            phone_number = response.data?.phonenumber!!
        }
        // The profile views are updated on the main thread
        GlobalScope.launch(Dispatchers.Main) { loadProfileImage() }
    }

    /**
     * Fills the form through checkMyProfile, passing image_uri as the picture, then draws
     * profilePic. An "http" value goes to Glide with the size swap. An empty or null value gives a
     * letter avatar. "1" loads the stored "User_image". Any other value is decoded as Base64 image
     * data.
     */
    private fun loadProfileImage() {
        checkMyProfile(name, image_uri, email, phone_number)
        when {
            profilePic == null || !profilePic!!.startsWith("http") -> {
                when {
                    // ignoreCase has no effect when comparing with an empty string, so this branch
                    // matches only "".
                    profilePic != null && profilePic.equals("", ignoreCase = true) -> {
                        showLetterAvatar()
                    }

                    profilePic != null && profilePic.equals("1") -> {
                        profilePic = AppUtils.getPreference(this, "User_image")
                        val newPath = profilePic!!.replace("s96-c", "s400-c")
                        Glide.with(this)
                            .load(newPath)
                            .centerCrop()
                            .into(findViewById<CircleImageView>(R.id.ec_ProfilePicIV))
                    }

                    profilePic == null -> {
                        showLetterAvatar()
                    }

                    else -> {
                        // BitmapFactory returns null for bytes that do not form an image.
                        // Base64.decode throws on text that is not valid Base64.
                        val decodedByte =
                            Base64.decode(profilePic, Base64.DEFAULT)
                        val fullImage = BitmapFactory.decodeByteArray(
                            decodedByte,
                            0,
                            decodedByte.size
                        )
                        // isfromupload skips the draw, leaving the current picture in place.
                        if (isfromupload) return
                        findViewById<CircleImageView>(R.id.ec_ProfilePicIV)
                            .setImageBitmap(fullImage)
                    }
                }
            }

            else -> {
                val newPath = profilePic!!.replace("s96-c", "s400-c")
                Glide.with(this)
                    .load(newPath)
                    .centerCrop()
                    .into(findViewById<CircleImageView>(R.id.ec_ProfilePicIV))
            }
        }
    }

    /**
     * Builds an 80 by 80 bold round drawable showing the first character of name, with white_new
     * as its colour. A null or empty name makes this throw.
     */
    private fun showLetterAvatar() {
        val drawableBuilder = TextDrawable.builder().beginConfig()
        drawableBuilder.height(80)
        drawableBuilder.width(80)
        drawableBuilder.bold()
        val firstLetter = name!!.substring(0, 1)
        val color = ContextCompat.getColor(this, R.color.white_new)
        val letterAvatar = drawableBuilder.endConfig().buildRound(firstLetter, color)
        findViewById<CircleImageView>(R.id.ec_ProfilePicIV)!!
            .setImageDrawable(letterAvatar)
    }

    /**
     * Reads the DatePicker from showDateDialog. Example: day 7, month index 4, year 1990 gives
     * "Mon,07 May,1990".
     */
    private fun dateFormat(): String {
        val day = datePicker!!.dayOfMonth
        val month = datePicker!!.month + 1
        val year = datePicker!!.year
        // LocalDate.of expects months 1–12, matching the +1 above. The pattern gives weekday,
        // day, month abbreviation and year in English.
        val buildDate = LocalDate.of(year, month, day)
            .format(DateTimeFormatter.ofPattern("EEE,dd MMM,uuuu", Locale.US))
        return buildDate
    }

    /**
     * The same Base64 steps as encode, starting from an in-memory bitmap.
     */
    private fun encodeBitmap(imageBitmap: Bitmap): String? {
        val baos = ByteArrayOutputStream()
        // Quality 100 produces a much larger string than the quality-30 encoder above.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageBytes = baos.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }

    @DelicateCoroutinesApi
    private fun handleEmailSave(view: View) {
        if (Patterns.EMAIL_ADDRESS.matcher(personEmailET!!.text.toString()).matches()) {
            // "stat" is set to "0" on save; the exit paths set it to "1".
            AppUtils.setPreference(this, "stat", "0")
            saveDataInSP()
        } else (personEmailET!!.setError("Invalid Email Address"))
    }

    /**
     * Sets "stat2" and "stat" to "1", then finishes without saving.
     */
    private fun onLogoutConfirm(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        AppUtils.setPreference(this, "stat2", "1")
        AppUtils.setPreference(this, "stat", "1")
        finish()
    }

   /**
    * On the first onResume, dialog is still null here because fetchUserDetails creates it only
    * after this call. On later resumes the Dialog made the time before is shown.
    */
   @DelicateCoroutinesApi
   private fun fetchUserFromQuery(userId: String?) {
        dialog?.show()
        try {
            // A null userId makes the !! throw, and the catch below only prints it.
            Amplify.API.query(ModelQuery.get(Users::class.java, userId!!), { response: GraphQLResponse<Users> ->
                    onUserFetched(response)
                },
                { error: ApiException ->
                    onFetchError(error)
                }
            )
        } catch (e: Exception) {
             println("EditProfileActivity.fetchUserFromQuery$e")
        }
          // The query answers through its callbacks, so this line can run before onUserFetched
          // sets profilePic.
          println("EditProfileActivity.fetchUserFromQuery::$profilePic")
    }

    /**
     * Dismisses only the plain dialog and prints the error; the form is left unfilled.
     */
    private fun onFetchError(error: ApiException) {

        dialog?.dismiss()
             println("EditProfileActivity.fetchUserFromQuery$error")
    }

    private fun getPicture() {
        capture_img_icon!!.setOnClickListener { onPictureClick(it) }
    }

    /**
     * Opens ImagePicker with cropping, a 1024 KB size limit and at most 1080 by 1080 pixels. The
     * result comes back through onActivityResult.
     */
    private fun onPictureClick(view: View) {
        val picker = ImagePicker.with(this@EditContact)
        picker.crop()
        picker.compress(1024)
        picker.maxResultSize(1080, 1080)
        picker.start()
    }

    private  fun getUrlFromUri(url: String): Uri? {
        return Uri.parse(url)
    }


    /**
     * progressDialog!! requires fetchUserDetails to have run. The "stat3" extra is "0" when
     * "second_come" is "1" and "1" otherwise. finish takes this screen off the back stack.
     */
    private fun navigateToDashboard() {
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        val intent = Intent(this, DashBoardActivity::class.java)
        if (AppUtils.getPreference(this, "second_come") == "1") {
            intent.putExtra("stat3", "0")
        } else {
            intent.putExtra("stat3", "1")
        }
        startActivity(intent)
        finish()
    }

    /**
     * Formats the calendar field, not its arguments, as a US medium date such as "May 7, 1990".
     * calendar must be set first, or the !! throws.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        val simpleDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US)
        val cal: Calendar = calendar!!
        val formattedDate = simpleDateFormat.format(cal.time)
        btn_show!!.setText("""
    $formattedDate
    """.trimIndent())
    }

    /**
     * Marks exit in "stat" and "stat2", then finishes.
     */
    private fun onExitConfirm(dialog: AlertDialog, view: View) {
        dialog.cancel()
        dialog.dismiss()
        AppUtils.setPreference(this, "stat", "1")
        AppUtils.setPreference(this, "stat2", "1")
        finish()
    }

    /**
     * Amplify error handler for the update mutation. It dismisses progress and shows the "error"
     * toast on the main thread.
     */
    private fun onUpdateError(error: ApiException) {

        progressDialog?.dismiss()
       println("EditProfileActivity.amplifyUserUpdate:error$error")
        runOnUiThread { showErrorToast() }
    }

    private fun showErrorToast() {
           ToastHelper.create(this, "error").show()
    }

    private fun showExceptionToast() {
        ToastHelper.create(this, "excep").show()
    }

    private fun showContactNameToast() {
        contact_name?.let { ToastHelper.create(this, it).show() }
    }

    /**
     * Example: myCalendar at 7 May 1990 writes "05/07/90".
     */
    @SuppressLint("SimpleDateFormat")
    private fun updateLabel() {
        val myFormat = "MM/dd/yy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        personBirthdayET!!.setText(sdf.format(myCalendar.time))
    }

    @DelicateCoroutinesApi
    private fun updateUser() {
        val name = personNameET!!.text.toString().trim()
        val userEmail = personEmailET!!.text.toString().trim()
        val userContact = personContactET!!.text.toString().trim()

        if (userEmail.isNotEmpty()) {
            //validating the email
            val pattern = Pattern.compile(emailPattern)
            val matcher: Matcher = pattern.matcher(userEmail)

            if (!matcher.matches()) {
                findViewById<TextInputEditText>(R.id.ec_email).setError(getString(R.string.email_validate))
                findViewById<TextInputEditText>(R.id.ec_email).requestFocus()
                return
            }
        }

        amplifyUserUpdate(name, userEmail, userContact, profilePic)

    }
    /**
     * An empty trimmed name stops the save with an error. Otherwise contact, email, name and
     * gender go to preferences before the server call, so they hold the edited values even when
     * the update fails.
     */
    @DelicateCoroutinesApi
    private fun saveDataInSP() {
        val nameLength = personNameET?.text.toString().trim().length

        if (nameLength == 0) {
            personNameET?.requestFocus()
            personNameET?.setError("Please enter user name")
        } else {

            progressDialog!!.show()
            // A blank contact is stored as ""; any other value is stored untrimmed.
            val userContact =
                if (personContactET?.text.toString().trim().isEmpty()) "" else personContactET?.text.toString()
            AppUtils.setPreference(this, "User_phone", userContact)
            AppUtils.setPreference(this, "userEmail", personEmailET?.text.toString())
            AppUtils.setPreference(
                this,
                "User_Name",
                personNameET?.text.toString()
            )
            AppUtils.setPreference(this, "User_Gender", editGender?.text.toString())

            // A picked picture's URI text replaces "User_image"; otherwise the stored value stays
            // as it is.
            if (image_url == null) {
                val imagePath = AppUtils.getPreference(this, "User_image")
            } else {
                AppUtils.setPreference(this, "User_image", image_url.toString())
            }
            updateUser()

        }
    }


    //------- Functions to Create/Update profile -------//
    @SuppressLint("Recycle")
    fun createOrUpdateUserProfile(): Array<ContentProviderResult>? {
        // Replaces the device's own profile contact. One batch deletes the raw contacts under the
        // Profile URI. A second batch inserts a new raw contact with no account, plus rows for
        // name, phone, email (home and work) and street address. It returns the second batch's
        // results, or null if either batch throws.
        var contentProviderResult: Array<ContentProviderResult>? = null
        var ops = ArrayList<ContentProviderOperation>()
        // Read while ops is empty, so it is 0. After ops.clear() the raw-contact insert is again
        // at index 0, and every back-reference below resolves to that new row's id.
        var rawOpsSize = ops.size
        try {
            // To delete all User
            ops.add(
                ContentProviderOperation
                    .newDelete(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI)
                    .build()
            )
            // The delete is applied on its own, before the inserts are built.
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
            ops.clear()
            // To Insert New User
            ops.add(
                ContentProviderOperation
                    .newInsert(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build()
            )

            // To insert Contact Name in the phonebook
            if (personNameET!!.text.toString() != "") {
                // A name row is added only when the field is non-empty; the same holds for phone
                // and email below.
                ops.add(
                    ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                            rawOpsSize
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                            personNameET!!.text.toString()
                        ).build()
                )
            }

            // To Insert Contact-Number in the phonebook
            if (personContactET!!.text.toString() != "") {
                ops.add(
                    ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                            rawOpsSize
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            personContactET!!.text.toString()
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_HOME
                        )
                        .build()
                )
            }

            // To Insert Email Address in the phonebook
            if (personEmailET!!.text.toString() != "") {
                // The same address is added twice, once as TYPE_HOME here and once as TYPE_WORK
                // below.
                ops.add(
                    ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                            rawOpsSize
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.ADDRESS,
                            personEmailET!!.text.toString()
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_HOME
                        )
                        .build()
                )
            }

            // To Insert Email Address in the phonebook
            if (personEmailET!!.text.toString() != "") {
                ops.add(
                    ContentProviderOperation
                        .newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                            ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                            rawOpsSize
                        )
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.ADDRESS,
                            personEmailET!!.text.toString()
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_WORK
                        )
                        .build()
                )
            }

            // To Insert Address in the phonebook
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,
                        rawOpsSize
                    )
                    .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                        personAddressET!!.text.toString()
                    )
                    .withValue(
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                        ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME
                    )
                    .build()
            )
            // The address row is always included, even when the address field is empty.
            contentProviderResult =
                contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        } catch (e: RemoteException) {
            // On either exception the stack trace is printed and null is returned.
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return contentProviderResult
    }

    /**
     * Created in fetchUserDetails. saveDataInSP and navigateToDashboard force it with !!, so they
     * need fetchUserDetails to have run.
     */
    private var progressDialog: Dialog? = null
    @DelicateCoroutinesApi
    fun fetchUserDetails() {
        // Each onResume creates and shows a new dialog.
        progressDialog = AppUtils.progressDialog(this)
        progressDialog!!.show()
        // Builds the record id the same way as amplifyUserUpdate; a null "userEmail" makes the !!
        // throw here.
        _userId = AppUtils.getPreference(this, "userEmail")!!.replace("@gmail.com","")
        fetchUserFromQuery(_userId)
        setupDateDialog()
        getPicture()

        adapterItems = ArrayAdapter(this, R.layout.list_item, items)
        editGender!!.setAdapter(adapterItems)

        editGender!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Copies the chosen adapter item into the field's text.
                editGender!!.setText(parent?.getItemAtPosition(position).toString())
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Made after fetchUserFromQuery has already read this field.
        this.dialog = Dialog(this)
        // Save and back are wired again on each resume, and each new listener replaces the earlier
        // one.
        save_button!!.setOnClickListener(View.OnClickListener { handleEmailSave(it) })
        ec_back?.setOnClickListener(View.OnClickListener { onBackPressClick(it) })
    }

    /**
     * Appends "/picture?type=large" to the given URL, opens it and decodes the stream into a
     * bitmap. The network read blocks, and Android rejects network access on the main thread.
     */
    @SuppressLint("LongLogTag")
    @Throws(IOException::class)
    fun getFacebookProfilePicture(imageurl: String): Bitmap? {
        val url = URL("$imageurl/picture?type=large")
        val connection = url.openConnection()
        val `in` = connection.getInputStream()
        return BitmapFactory.decodeStream(`in`)
    }
    /**
     * Any successful result is handled, whatever the requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            // A successful result must carry an Intent, or the !! throws. The URI is kept for the
            // preview and encoded to Base64 for the upload.
            val uri = data!!.data
            image_url = uri
            image_uri = if (image_url == null) {
                null
            } else {
                encode(image_url!!)
            }
            // The preview shows the URI directly, while image_uri holds the encoded copy.
            profilePicView!!.setImageURI(image_url)
        }
    }

    /**
     * Sets the layout, hides the action bar and binds the views; onResume later relies on these
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_contact)
        // Throws if the theme provides no action bar.
        supportActionBar!!.hide()
        bindViews()
    }

    @DelicateCoroutinesApi
    override fun onResume() {
        super.onResume()
        // Android calls onActivityResult before onResume, so after a pick image_url is already set
        // when this fetch runs. onUserFetched then keeps the picked image_uri.
        fetchUserDetails()

    }

    companion object {
        // Click handlers and Amplify answers that the routers call by name.
        @JvmStatic
        fun dismissDialogListener(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Same behaviour as dismissDialogListener; the view argument is not read.
         */
        @JvmStatic
        fun dismissDialog(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Each forwarder below calls the instance method of the same name on act.
         */
        @JvmStatic
        fun onBackPressClick(act: EditContact, view: View) = act.onBackPressClick(view)

        @JvmStatic
        fun onLogoutConfirm(dialog: AlertDialog, act: EditContact, view: View) = act.onLogoutConfirm(dialog, view)

        @JvmStatic
        fun onExitConfirm(dialog: AlertDialog, act: EditContact, view: View) = act.onExitConfirm(dialog, view)

        @JvmStatic
        fun onBirthdayClick(act: EditContact, view: View) = act.onBirthdayClick(view)

        @JvmStatic
        fun showDateDialog(act: EditContact, view: View) = act.showDateDialog(view)

        @JvmStatic
        fun onDateConfirm(act: EditContact, view: View) = act.onDateConfirm(view)

        // The picture icon (capture_img_icon).
        @JvmStatic
        fun onPictureClick(act: EditContact, view: View) = act.onPictureClick(view)

        @JvmStatic
        fun handleEmailSave(act: EditContact, view: View) = act.handleEmailSave(view)

        /**
         * The success callback of the Users query in fetchUserFromQuery.
         */
        @JvmStatic
        fun onUserFetched(act: EditContact, response: GraphQLResponse<Users>) = act.onUserFetched(response)

        // The failure of the Users query in fetchUserFromQuery.
        @JvmStatic
        fun onFetchError(act: EditContact, error: ApiException) = act.onFetchError(error)

        @JvmStatic
        fun navigateToDashboard(act: EditContact) = act.navigateToDashboard()
    }
}
