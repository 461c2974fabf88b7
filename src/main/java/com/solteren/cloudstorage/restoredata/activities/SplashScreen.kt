/*
 * Runs the app's launch screen, which gathers ad consent, the contacts permission and the phone's
 * contacts before handing off to the dashboard or the onboarding slider. onCreate starts the
 * consent request, ads, the update manager, the animations and the connectivity watch; onResume
 * then reloads contacts whenever WRITE_CONTACTS is granted. Contacts are read on the IO
 * dispatcher, sorted and de-duplicated in preparedListMoveOn, saved through the backup database,
 * and progress is cleared back on the main thread. Navigation always checks the
 * "onboarding_viewed" preference, and registered users without one of the three subscriptions may
 * see an interstitial first. The companion object holds static click and runnable handlers that
 * take the screen as a parameter.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.core.Amplify
import com.bumptech.glide.Glide
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.ConnectivityStatus
import com.solteren.cloudstorage.restoredata.OnAdLoadResponse
import com.solteren.cloudstorage.restoredata.OnAdResponse
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.Slider
import com.solteren.cloudstorage.restoredata.ironsource.IronSourceAds
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.FirebaseAuth
import app.backup.BackupHelper
import app.backup.AppState
import app.backup.AppUtils
import app.backup.ContactPrefs
import app.backup.GoogleMobileAdsConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.LocaleHelper
import models.ContactModel
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess
import timber.log.Timber

@Suppress("NAME_SHADOWING", "DEPRECATION")
@SuppressLint("CustomSplashScreen")
class SplashScreen : AppCompatActivity() {
    /**
     * Keyed contact map, created empty in onCreate; nothing in this class reads or writes it after
     * that.
     */
    lateinit var contactsMap: LinkedHashMap<String, ContactModel>
    /**
     * Raw contact list that getUniqueList de-duplicates; created empty in onCreate, so
     * getUniqueList must not run before onCreate.
     */
    lateinit var phoneContacts: ArrayList<ContactModel>
    /**
     * Sorted, de-duplicated contacts from preparedListMoveOn, which is the list handed to the
     * database insert.
     */
    private var contactsNew: ArrayList<ContactModel>? = null
    /**
     * The contacts explanation dialog; showUserConcernDialog replaces it on each call, and only
     * the latest instance is dismissed by the button or updateDisplay.
     */
    var permissionDialog: AlertDialog? = null
    private var preferenceHelper: ContactPrefs? = null
    private lateinit var localeHelper: LocaleHelper

    /**
     * Registered in onStart and removed in onDestroy; it reacts to each install status the update
     * manager reports during a flexible update.
     */
    var installStateUpdatedListener: InstallStateUpdatedListener = object : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            when (state.installStatus()) {
                // Status 11 offers the "Install" snackbar so the user can finish the downloaded
                // update.
                11 -> {
                    popupSnackbarForCompleteUpdate()
                }
                // Status 4 stops listening; the listener unregisters itself from the current
                // manager.
                4 -> {
                    if (mAppUpdateManager != null) {
                        mAppUpdateManager!!.unregisterListener(this)
                    }
                }
                else -> {
                    Timber.d(ContentValues.TAG, "InstallStateUpdatedListener: state: " + state.installStatus())
                }
            }
        }
    }

    /**
     * Shows the same install snackbar when the reported status equals 2; it is not registered with
     * the update manager in this class.
     */
    val listener =
        InstallStateUpdatedListener { state ->
            if ((state.installStatus() == 2)) {
                popupSnackbarForCompleteUpdate()
            }
        }
    /**
     * Built once in setDialogInstance and shown or dismissed by the connectivity observer, the
     * consent error path and the retry button.
     */
    private var noInternetDialog: AlertDialog? = null
    private var connectivity: ConnectivityStatus? = null
    lateinit var noInternetDialogBuilder: AlertDialog.Builder

    private var mAppUpdateManager: AppUpdateManager? = null
    /**
     * Request code passed to startUpdateFlowForResult and matched again in onActivityResult.
     */
    private val RC_APP_UPDATE = 11

    lateinit var progress: ProgressBar
    /**
     * Starts true; callIntent sets it false, and onGetStartedClick passes it to callIntent after
     * its five-second delay.
     */
    var isLoaded = true
    private lateinit var consentInformation: ConsentInformation
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    /**
     * Guard that lets MobileAds.initialize run once per screen even though
     * callGoogleConsentFunction may call initializeMobileAdsSdk twice.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    // Launcher for the notification permission request
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            Toast.makeText(this, "Notifications permission granted", Toast.LENGTH_SHORT).show()
        } else {
            // On denial, an indefinite snackbar explains the missing notification permission and
            // links to the app's notification settings.
            val mainLayout = findViewById<ConstraintLayout>(R.id.main) // layout
            val snackbar = Snackbar.make(
                mainLayout,
                String.format(
                    String.format(
                        getString(R.string.txt_error_post_notification),
                        getString(R.string.app_name)
                    )
                ),
                Snackbar.LENGTH_INDEFINITE
            )
            // The action routes through the companion handler, which opens the settings screen
            // only on API 33 and above.
            snackbar.setAction(
                getString(R.string.goto_settings),
                View.OnClickListener { onNotificationSettingsClick(this, it) })
            snackbar.show()
        }
    }

    /**
     * Called from onCreate only for registered users; below API 33 the permission is granted at
     * install, so nothing is asked.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Shows progress and asks the UMP SDK for a consent update; on success it loads the consent
     * form if one is needed, then checks the network and initializes ads, and shows the contacts
     * dialog if it was never accepted. On failure it hides progress and shows the no-internet
     * dialog. Independently of both callbacks it checks the network right away and may initialize
     * ads at once when consent from an earlier session still allows requests.
     */
    @SuppressLint("StringFormatInTimber")
    private fun callGoogleConsentFunction() {
        progress.visibility = View.VISIBLE
        //For Detecting User In Europe Region and enabling AdRequest
        ConsentDebugSettings.Builder(this).build()
        // Default request parameters; no debug geography or test device is attached.
        val params = ConsentRequestParameters.Builder().build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // Runs whether or not a form was shown; loadAndShowError is null when no error
                // occurred, so the log line may print "null: null".
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { loadAndShowError ->
                    Timber.tag("Test")
                    Timber.w(
                        String.format(
                            "%s: %s",
                            loadAndShowError?.errorCode,
                            loadAndShowError?.message
                        )
                    )
                    // The form flow is finished, so the spinner started at the top of this method
                    // is hidden here.
                    progress.visibility = View.GONE
                    // checking internet connection
                    val connectivityManager =
                        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Counts as online only when the active network reports Wi-Fi, cellular or
                    // Ethernet transport; no network or no capabilities means offline.
                    var hasInternet = false
                    val network = connectivityManager.activeNetwork
                    if (network != null) {
                        val nc = connectivityManager.getNetworkCapabilities(network)
                        if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                            ) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        ) {
                            hasInternet = true
                        }
                    }
                    // Ads start only when both a transport exists and the consent state permits
                    // requests; the AtomicBoolean in initializeMobileAdsSdk ignores a repeat call.
                    if (hasInternet && consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                    // "dialogShown" becomes "1" only once READ_CONTACTS is granted, so the
                    // explanation dialog returns after consent until then.
                    if (AppUtils.getPreference(this, "dialogShown") != "1")
                        showUserConcernDialog()
                }
            },
            { requestConsentError ->
                Timber.tag("test")
                Timber.w(
                    String.format(
                        "%s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message
                    )
                )
                // The error callback may arrive off the main thread, so the UI change is posted to
                // it.
                runOnUiThread { hideProgressAndShowNoInternet(this) }
            })
        // checking internet connection
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Same transport check as in the success callback, run right after the request is sent,
        // before any callback arrives.
        var hasInternet = false
        val network = connectivityManager.activeNetwork
        if (network != null) {
            val nc = connectivityManager.getNetworkCapabilities(network)
            if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            ) {
                hasInternet = true
            }
        }
        // canRequestAds here reflects consent stored from earlier sessions, which lets returning
        // users get ads without waiting for the update.
        if (hasInternet && consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }
    }

    /**
     * Observes connectivity with this activity as lifecycle owner: reconnecting dismisses the
     * no-internet dialog and losing the connection shows it. setDialogInstance must run first,
     * because isShowing!! throws when noInternetDialog is still null.
     */
    private fun checkInternetConnectivity() {
        connectivity = ConnectivityStatus(this)
        try {
            connectivity!!.observe(this) { isConnected ->
                if (isConnected) {
                    if (noInternetDialog?.isShowing!!) {
                        noInternetDialog?.dismiss()
                    }
                }
                if (!isConnected) {
                    this@SplashScreen.runOnUiThread { showNoInternetDialog(this@SplashScreen) }
                }
            }
        } catch (e: Exception) {
            // Any exception from setting up the observer also dismisses a visible dialog before
            // the message is printed.
            if (noInternetDialog?.isShowing!!) {
                noInternetDialog?.dismiss()
            }
            println("UploadConfirmationActivity.checkInternetConnectivity" + e.message)
        }
    }

    /**
     * Asks for READ_CONTACTS and WRITE_CONTACTS under request code 0 when READ_CONTACTS is
     * missing, and onRequestPermissionsResult handles the answer. When it is already granted, the
     * dialog is marked as accepted and contacts load straight away. The returned true does not
     * depend on either branch.
     */
    private fun checkPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this@SplashScreen, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this@SplashScreen,
                arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                0
            )
        } else {
            AppUtils.setPreference(this, "dialogShown", "1")
            loadGiphy()
            // An unscoped IO coroutine, so the contact load is not cancelled when the activity is
            // destroyed.
            CoroutineScope(Dispatchers.IO).launch {
                LoadContacts()
            }
        }
        return true
    }

    /**
     * Plays the loader GIF at 80x80 pixels in iv_loader while contacts are being read.
     */
    private fun loadGiphy() {
        Glide.with(this)
            .load(R.raw.giphy_).override(80, 80).into(findViewById<ImageView>(R.id.iv_loader))
    }

    // Builds the de-duplicated contact list on the IO dispatcher
    internal suspend fun getUniqueList(): List<ContactModel>? {
        // Runs getUniqueData over phoneContacts on the IO dispatcher and returns its result after
        // the switch back.
        var tempList: List<ContactModel>? = null
        withContext(Dispatchers.IO) {
            tempList = getUniqueData(phoneContacts)
        }
        return tempList
    }

    // Sorts the contacts by name, stores the unique ones and returns to the main thread
    internal suspend fun preparedListMoveOn(list: MutableList<ContactModel>) {
        // With an empty list it returns early, so progress stays visible and ShowGetStartedTask is
        // not started.
        if (list.size <= 0) {
            return
        }
        // Sorts in place by lower-cased name in the default locale, so "bob" and "Alice" come out
        // as "Alice", "bob".
        Collections.sort(list, Comparator.comparing { m: ContactModel ->
            m.phone_contact_name.lowercase(Locale.getDefault())
        })
        // De-duplication runs after the sort and keeps the first of any equal entries, so the
        // saved list stays in name order.
        contactsNew = getUniqueData(list)
        BackupHelper.getDataBaseObject().phoneContactDao().insertRecord(contactsNew!!)
        // View changes need the main thread, and this suspend function may be running on IO.
        withContext(Dispatchers.Main) {
            progress.visibility = View.GONE
            ShowGetStartedTask(this@SplashScreen).start()
        }
    }


    /**
     * Requests an interstitial only for users with register status 1 who own none of the three
     * subscription products.
     */
    private fun loadInterstitialAds() {
        // Interstitials are loaded only for registered users without a subscription
        if (AppState.getUserRegisterStatus() == 1 && !ApplicationClass.instance!!.isPurchased(
                "contactbackup_monthly02"
            ) && !ApplicationClass.instance!!.isPurchased("contactbackup_sixmonth") && !ApplicationClass.instance!!.isPurchased(
                "contactbackup_yearly"
            )
        ) {
            // The load callback hides the spinner once the ad manager answers.
            ApplicationClass.instance!!.adsManager.loadInterstitialAd(object : OnAdLoadResponse {
                override fun openActivity() {
                    progress.visibility = View.GONE
                    Timber.tag("smartListener")
                    Timber.i("smartCallback called")
                }
            })

            //For disabling the Progress bar after the 5s
            val myHandler = Handler(Looper.getMainLooper())
            // A fallback hides the spinner after five seconds even if the load callback never
            // fires; hiding it twice does no harm.
            myHandler.postDelayed({
                progress.visibility = View.GONE
                Timber.tag("smartListener")
                Timber.i("Looper called")
            }, 5000) //5000  milliseconds for 5sec
            Timber.d("interstitial ad Loaded")

        }
    }

    /**
     * An indefinite snackbar on the root layout whose "Install" action calls completeUpdate on the
     * current update manager.
     */
    private fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(
            findViewById(R.id.main),
            "New app is ready!",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
            "Install",
            View.OnClickListener { view: View? -> onInstallClick() })
        snackbar.setActionTextColor(resources.getColor(R.color.md_red_700))
        snackbar.show()
    }

    /**
     * Does nothing when the update manager has not been created yet.
     */
    private fun onInstallClick() {
        mAppUpdateManager?.completeUpdate()
    }

    /**
     * Called on an IO coroutine from onCreate for registered users. Without a Firebase user it
     * opens Signin; otherwise it fetches the user's ID token without forcing a refresh and passes
     * it to the AWSMobileClient behind Amplify's Cognito plugin for federated sign-in.
     */
    private fun sendTokenToAmplify() {

        val firebaseAuth = FirebaseAuth.getInstance()
        val user = firebaseAuth.currentUser
        if (user == null) {
            val intent = Intent(this, Signin::class.java)
            startActivity(intent)
        } else {
            // Only a successful token task continues; a failed one is dropped without a message.
            user.getIdToken(false).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val result = task.result
                    val idToken = result?.token

                    // The escape hatch is cast to a nullable type, so when it is absent the
                    // sign-in call is skipped by the safe call.
                    val escapeHatch = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
                        .escapeHatch as AWSMobileClient?
                    escapeHatch?.federatedSignIn(
                        "securetoken.google.com/YOUR_FIREBASE_PROJECT_ID",
                        idToken,
                        object : Callback<UserStateDetails> {
                            override fun onResult(userStateDetails: UserStateDetails?) {
                            }

                            override fun onError(e: Exception?) {
                            }
                        })
                }
            }
        }
    }

    /**
     * Builds the no-internet dialog once: it cannot be cancelled, has a transparent window
     * background and an animated GIF. Retry dismisses it and reruns the consent flow; the cancel
     * icon closes every activity in the task.
     */
    private fun setDialogInstance() {
        /**Not Internet Dialog*/
        noInternetDialogBuilder = AlertDialog.Builder(this)
        /**INFLATING INTERNET DIALOG*/
        val inflater = LayoutInflater.from(this)
        val internetLayout = inflater.inflate(R.layout.no_network_dialog, null)
        noInternetDialogBuilder.setView(internetLayout)
        // The dialog is created but not shown here; the connectivity observer and the consent
        // error path show it.
        noInternetDialog = noInternetDialogBuilder.create()
        noInternetDialog!!.setCancelable(false)
        noInternetDialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val noInternetView = internetLayout.findViewById<ImageView>(R.id.ic_alert_triangle)
        Glide.with(this)
            .asGif()
            .load(R.raw.no_internet_)
            .into(noInternetView)
        val retryBtn: LinearLayout = internetLayout.findViewById(R.id.btn_package)
        val cancelBtn = internetLayout.findViewById<ImageView>(R.id.ic_cancel)
        retryBtn.setOnClickListener(View.OnClickListener {
            onNoInternetRetry()

        })
        cancelBtn.setOnClickListener(View.OnClickListener {
            onNoInternetCancel()
        })
    }

    /**
     * Rerunning callGoogleConsentFunction repeats the consent request and the network check, which
     * decides again whether ads can start.
     */
    private fun onNoInternetRetry() {
        noInternetDialog?.dismiss()
        callGoogleConsentFunction()
    }

    private fun onNoInternetCancel() {
        finishAffinity()
    }


    // For Permission access
    private fun showUserConcernDialog() {
        // Inflates a fresh, non-cancellable explanation dialog on each call, shows it full width
        // on a transparent background, and makes "Privacy Policy" in its text a link without an
        // underline.
        val inflater = LayoutInflater.from(this)
        val permissionLayout = inflater.inflate(R.layout.permissionsdialog, null)

        val builder = AlertDialog.Builder(
            this,
            R.style.CustomAlertDialog
        )
        builder.setView(permissionLayout)
        val description: TextView = permissionLayout.findViewById(R.id.content)
        val permissionBtn =
            permissionLayout.findViewById<Button>(R.id.permission_btn)

        // Set the AlertDialog as not dismissible
        builder.setCancelable(false)

        //create the alert dialog
        permissionDialog = builder.create()
        // The window exists only after create(), so the background and width must be set between
        // create and show.
        permissionDialog!!.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        permissionDialog!!.getWindow()!!.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT

        // show the alert dialog
        permissionDialog!!.show()
        // The span offsets below are tied to this exact wording; changing the text means
        // recounting them.
        val concernText: SpannableString = SpannableString(
            "Contacts backup & restore requires " +
                    "permission to access your contacts list. Create backup of your contacts and it " +
                    "will be secured on our cloud storage in encrypted form. Please allow to " +
                    "continue. By joining, you agree to our Privacy Policy"
        )
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ContactPrefs.open_next_activity_new(this@SplashScreen, PrivacyPolicy::class.java, this@SplashScreen)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // The string is 239 characters long and "Privacy Policy" fills its last 14, indices 225 up
        // to 239 exclusive.
        concernText.setSpan(clickableSpan, 225, 239, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        description.setText(concernText)
        description.movementMethod = LinkMovementMethod.getInstance()
        description.highlightColor = Color.TRANSPARENT


        // The button is the only way out because the dialog is not cancellable: it closes the
        // dialog and asks for the permission.
        permissionBtn.setOnClickListener() {
            onPermissionButtonClick()
        }
    }

    /**
     * Dismisses the explanation dialog if it is open, then runs checkPermission, which either asks
     * for the contacts permission or loads contacts when it is already granted.
     */
    private fun onPermissionButtonClick() {
        if (null != permissionDialog) {
            if (permissionDialog!!.isShowing()) {
                permissionDialog!!.dismiss()
            }
        }
        checkPermission()
    }

    // Loads the contacts and sets up the Get Started button once the contacts permission is granted
    private fun updateDisplay(isPermissionGranted: Boolean) {
        // Called from each onResume with the WRITE_CONTACTS state, so every resume with that
        // permission closes the dialog and starts another contact load.
        if (isPermissionGranted) {
            if (null != permissionDialog && permissionDialog!!.isShowing()) {
                permissionDialog!!.dismiss()
            }
            loadGiphy()
            CoroutineScope(Dispatchers.IO).launch {
                LoadContacts()
            }
            // Replaces the callGetFunction listener set in onCreate, so once the permission is
            // held, Get Started goes through onGetStartedClick instead.
            val getStarted = findViewById<AppCompatButton>(R.id.get_started)

            getStarted.setOnClickListener { onGetStartedClick(this, it) }
        }
    }

    /**
     * Queries phone rows that have a number and keeps their count, then runs LoadContactsCoroutine
     * on the IO dispatcher with the same resolver, URI, projection and selection.
     */
    @SuppressLint("Range")
    suspend fun LoadContacts() {


        val CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val _ID = ContactsContract.CommonDataKinds.Phone._ID
        val DISPLAY_NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        val PHOTO_URI = ContactsContract.CommonDataKinds.Phone.PHOTO_URI
        val NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER
        val HAS_PHONE_NUMBER = ContactsContract.Contacts.HAS_PHONE_NUMBER

        var contactCount = 0
        val resolver = contentResolver
        // Phone number, display name, row ID, contact ID and photo URI for each phone row.
        val projection = arrayOf(NUMBER, DISPLAY_NAME, _ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, PHOTO_URI)
        withContext(Dispatchers.IO) {
            // The selection is the HAS_PHONE_NUMBER column name with no arguments; use closes the
            // cursor after the count is read.
            resolver.query(CONTENT_URI, projection, HAS_PHONE_NUMBER, null, null)?.use { cursor ->
                contactCount = cursor.count
            }
            LoadContactsCoroutine(resolver, CONTENT_URI, projection, HAS_PHONE_NUMBER, "", this@SplashScreen, Ref.IntRef()).run()
        }
    }

    /**
     * Handles the update flow result and the return from the app settings screen opened by
     * onRequestPermissionsResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than RESULT_OK from the update flow is only logged; nothing is retried.
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Timber.d(ContentValues.TAG, "onActivityResult: app download failed")
            }
        }
        if (requestCode == 1) {
            showUserConcernDialog()
        } else if (requestCode == 102) {
            // Back from settings under code 102: without WRITE_CONTACTS the explanation dialog
            // shows again, otherwise contacts load.
            if (!hasPermissions(
                    this@SplashScreen,
                    Manifest.permission.WRITE_CONTACTS
                )
            ) {
                showUserConcernDialog()
            } else CoroutineScope(Dispatchers.IO).launch {
                LoadContacts()
            }
        }

    }

    /**
     * Replaces the default back behaviour with a non-cancellable confirmation dialog; super is not
     * called, so back alone never closes the screen.
     */
    override fun onBackPressed() {
        val inflater = LayoutInflater.from(this)
        val exitLayout = inflater.inflate(R.layout.backpressdialog, null)

        val builder = AlertDialog.Builder(this)
        builder.setView(exitLayout)

        // Set the AlertDialog as not dismissible
        builder.setCancelable(false)

        val btnCancel: Button = exitLayout.findViewById<Button>(R.id.btn_cancel)
        val btnOk: Button = exitLayout.findViewById<Button>(R.id.btn_ok)

        //create the alert dialog
        val exitDialog = builder.create()
        // The transparent background lets the inflated layout's own shape show.
        exitDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // show the alert dialog
        exitDialog.show()

        // Cancel only closes the dialog and keeps the user on this screen.
        btnCancel.setOnClickListener() { onCancelExitClick(exitDialog, it) }
        // OK closes every activity in the task and then ends the process.
        btnOk.setOnClickListener() { onExitConfirmClick(exitDialog, this, it) }
    }

    /**
     * Sets up the screen in order: layout and spinner, the no-internet dialog before the consent
     * flow that may show it, ad settings and the IronSource SDK, interstitial and banner ads gated
     * on consent and subscriptions, Amplify sign-in and the notification prompt for registered
     * users, the update manager, the animations, empty contact collections, click listeners, and
     * finally the connectivity observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_screeen_new)
        if (null != supportActionBar) {
            supportActionBar!!.hide()
        }
        progress = findViewById(R.id.progressbar)


        // set custom dialog instance for when the internet connection is not there
        setDialogInstance()
        // call google consent function
        callGoogleConsentFunction()
        //googleMobileConsentManager code
        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(this)
        // set read ad settings
        ApplicationClass.instance!!.ReadSettings()

        IronSourceAds.initIronSource(this)
        // load interstitial ads
        if (googleMobileAdsConsentManager.canRequestAds) {
            // The consent manager reflects consent stored from earlier runs, which may still be
            // unanswered on a first launch.
            loadInterstitialAds()
        }
        // set banner ads
        if (ApplicationClass.instance!!.isPurchased("contactbackup_monthly02") || ApplicationClass.instance!!.isPurchased(
                "contactbackup_sixmonth"
            ) || ApplicationClass.instance!!.isPurchased("contactbackup_yearly")
        ) {
            // Subscribers to any of the three products never see the banner container.
            findViewById<FrameLayout>(R.id.ads_layout_new).visibility = View.GONE
            Timber.d("Ads", "InApp Purchases")
        } else {
            findViewById<FrameLayout>(R.id.ads_layout_new).visibility = View.VISIBLE
            if (googleMobileAdsConsentManager.canRequestAds) {
                // Adaptive banner sized from the container width via adSize, loaded into
                // ads_layout_new only when consent allows requests.
                ApplicationClass.instance!!.adsManager.loadAd(
                    this@SplashScreen.adSize,
                    findViewById(R.id.ads_layout_new),
                    this@SplashScreen
                )
            }
        }

        // Get the CoroutineScope
        val scope = lifecycleScope
        // Start the coroutine on the IO dispatcher
        scope.launch(Dispatchers.IO) {
        }
        // Sign in to AWS with the Firebase token
        if (AppState.getUserRegisterStatus() == 1) {
            // Lifecycle-scoped, so the token request is cancelled with the activity.
            lifecycleScope.launch(Dispatchers.IO) {
                sendTokenToAmplify()
            } // Start the coroutine on the IO dispatcher
            // Asked only for registered users and only on API 33 and above.
            askNotificationPermission()
        }
        // Create the app update manager
        mAppUpdateManager = AppUpdateManagerFactory.create(this)
        // Animate splash screen layout
        animate()
        // Created empty here; LoadContacts and preparedListMoveOn fill the contact data later.
        phoneContacts = ArrayList<ContactModel>()
        contactsNew = ArrayList<ContactModel>()
        contactsMap = LinkedHashMap<String, ContactModel>()

        val privacy_policy = findViewById<TextView>(R.id.tv_privacyPolicy)
        privacy_policy.setOnClickListener(View.OnClickListener { onPrivacyPolicyClick(this, it) })

        /**
         * Handling Get Started Layout
         */
        val getStarted = findViewById<AppCompatButton>(R.id.get_started)
        // Until updateDisplay runs with the contacts permission, Get Started goes straight to
        // callGetFunction.
        getStarted.setOnClickListener {
            callGetFunction()
        }
        // Must come after setDialogInstance, since the observer calls isShowing!! on the dialog.
        checkInternetConnectivity()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Request code 0 matches the request made in checkPermission; other codes (the
        // notification launcher's) are left to super. Only the first result, READ_CONTACTS,
        // decides the outcome. "dialogShown" is stored only on a grant, so the explanation dialog
        // keeps reappearing until the permission is granted.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppUtils.setPreference(this, "dialogShown", "1")
            loadGiphy()
            CoroutineScope(Dispatchers.IO).launch {
                LoadContacts()
            }

        } else if (requestCode == 0 && permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
            // With no rationale left to show, the user has chosen not to be asked again, so the
            // app's details page in Settings opens with code 102 and onActivityResult checks the
            // permission on return.
            val intent = Intent()
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setData(Uri.parse("package:" + getPackageName()))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page off the back stack and
            // recents list.
            startActivityForResult(intent, 102)
        } else if (requestCode == 0) {
            showUserConcernDialog()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Creates a new update manager on every start, registers installStateUpdatedListener on it and
     * asks for update info.
     */
    override fun onStart() {
        super.onStart()
        mAppUpdateManager = AppUpdateManagerFactory.create(this)
        mAppUpdateManager!!.registerListener(installStateUpdatedListener)
        // An availability of 2 with flexible updates allowed starts a flexible update under
        // RC_APP_UPDATE; an install status of 11 shows the install snackbar; anything else is only
        // logged.
        mAppUpdateManager!!.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // startUpdateFlowForResult can throw SendIntentException, which is printed and
                    // the screen carries on.
                    try {
                        mAppUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, RC_APP_UPDATE)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                } else if (appUpdateInfo.installStatus() == 11) {
                    popupSnackbarForCompleteUpdate()
                } else {
                    Timber.d(ContentValues.TAG, "checkForAppUpdateAvailability: something else")
                }
            }
    }

    /**
     * Applies the saved language, defaulting to "0", on each resume, then passes the
     * WRITE_CONTACTS grant state to updateDisplay.
     */
    override fun onResume() {
        super.onResume()
        preferenceHelper = ContactPrefs()
        localeHelper = LocaleHelper
        val selectedLanguage =
            preferenceHelper!!.getSharedPreferenceString(this, "selectedLanguage", "0").toString()
        localeHelper.setLanguage(selectedLanguage, this)
        updateDisplay(
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Unregisters the install listener from the manager created by the latest onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mAppUpdateManager != null) {
            mAppUpdateManager!!.unregisterListener(installStateUpdatedListener)
        }
    }

    /**
     * Loads the two cloud animations and the tick fade from their resources and sets them on the
     * views, where they start when the views are drawn.
     */
    private fun animate() {
        val cloud1 = findViewById<ImageView>(R.id.cloud1) //Initializing 1st cloud ImageView object
        val cloud2 = findViewById<ImageView>(R.id.cloud2) //Initializing 2nd cloud ImageView object
        val tick = findViewById<ImageView>(R.id.tick) //Initializing tick ImageView object

        // The below three objects will hold the animation effects applied on 1st, 2nd cloud views
        // and tick sign view. These objects are loaded using their respective animation files
        // and are set to the corresponding views.
        val cloud1Animation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.cloud1_anim
        ) //For 1st cloud
        cloud1.animation = cloud1Animation
        val cloud2Animation = AnimationUtils.loadAnimation(
            applicationContext,
            R.anim.cloude2_anim
        ) //For 2nd cloud
        cloud2.animation = cloud2Animation
        val tickAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_) //For tick sign
        tick.animation = tickAnimation
    }

    /**
     * Routes to the next screen: "onboarding_viewed" equal to "1" leads to DashBoardActivity, any
     * other value to Slider. Registered users with a loaded interstitial see the ad first, and the
     * move happens in its callback.
     */
    private fun callGetFunction() {

        Timber.d("callGetFunction", "callGetFunction")

        // Status 1 is the only value that can lead to an ad; every other status navigates at once.
        if (AppState.getUserRegisterStatus() == 1) {
            Timber.d("callGetFunction", AppState.getUserRegisterStatus().toString())

            // A null mInterstitialAd means no ad is loaded, so the user moves on without waiting.
            if (ApplicationClass.instance!!.adsManager.mInterstitialAd != null) {
                Timber.d(
                    "callGetFunction", ApplicationClass.instance!!.adsManager.mInterstitialAd.toString()
                )
                // Navigation is left to the ad's show callback, so the screen changes only after
                // the ad manager reports back.
                ApplicationClass.instance!!.adsManager.showInterstitial(
                    this@SplashScreen,
                    object : OnAdResponse {
                        override fun show() {

                            Timber.d("callGetFunction", "call onAdResponse")
                            if (AppUtils.getPreference(this@SplashScreen, "onboarding_viewed") == "1") {
                                ContactPrefs.open_next_activity(
                                    this@SplashScreen,
                                    DashBoardActivity::class.java,
                                    this@SplashScreen
                                )
                            } else {
                                ContactPrefs.open_next_activity(
                                    this@SplashScreen,
                                    Slider::class.java,
                                    this@SplashScreen
                                )
                            }
                        }
                    },
                    true
                )
            } else {
                // Registered user without a loaded ad: same routing as the ad callback, with no
                // delay.
                if (AppUtils.getPreference(this, "onboarding_viewed") == "1") {
                    ContactPrefs.open_next_activity(
                        this,
                        DashBoardActivity::class.java,
                        this
                    )
                } else {
                    ContactPrefs.open_next_activity(this, Slider::class.java, this)
                }
            }
        } else {
            if (AppUtils.getPreference(this, "onboarding_viewed") == "1") {
                ContactPrefs.open_next_activity(
                    this,
                    DashBoardActivity::class.java,
                    this
                )
            } else {
                ContactPrefs.open_next_activity(this, Slider::class.java, this)
            }
        }
    }

    /**
     * Does the ad-then-navigate routing of callGetFunction without the register status check, and
     * only when the flag is true. Setting isLoaded false makes later callIntent(isLoaded) calls
     * from onGetStartedClick do nothing, since nothing in this class sets it back to true.
     */
    internal fun callIntent(isAppInBackGround: Boolean) {
        if (isAppInBackGround) {
            isLoaded = false
            if (ApplicationClass.instance!!.adsManager.mInterstitialAd != null) {
                Timber.d(
                    "callGetFunction", ApplicationClass.instance!!.adsManager.mInterstitialAd.toString()
                )
                ApplicationClass.instance!!.adsManager.showInterstitial(this,
                    object : OnAdResponse {
                        override fun show() {

                            Timber.d("callGetFunction", "call onAdResponse")
                            if (AppUtils.getPreference(this@SplashScreen, "onboarding_viewed") == "1") {
                                ContactPrefs.open_next_activity(
                                    this@SplashScreen,
                                    DashBoardActivity::class.java,
                                    this@SplashScreen
                                )
                            } else {
                                ContactPrefs.open_next_activity(
                                    this@SplashScreen,
                                    Slider::class.java,
                                    this@SplashScreen
                                )
                            }
                        }
                    },
                    true
                )
            } else {
                if (AppUtils.getPreference(this, "onboarding_viewed") == "1") {
                    ContactPrefs.open_next_activity(
                        this,
                        DashBoardActivity::class.java,
                        this
                    )
                } else {
                    ContactPrefs.open_next_activity(this, Slider::class.java, this)
                }
            }
        }
    }


    /**
     * Adaptive banner size from the ad container's width in dp. For example, an unmeasured
     * container on a 1080-pixel screen at density 2.625 falls back to 1080 px, which becomes 411
     * dp.
     */
    private val adSize: AdSize
        get() {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // The width is 0 before layout, which is the case when onCreate asks for it.
            var adWidthPixels = findViewById<FrameLayout>(R.id.ads_layout_new).width.toFloat()

            //  If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            // The division converts pixels to dp, and toInt truncates the fraction.
            val adWidth = (adWidthPixels / density).toInt()



            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                adWidth
            )
        }

    /**
     * Keeps the first occurrence of each contact in input order, using ContactModel equality
     * through contains; every element scans the growing list, so n contacts cost up to n²
     * comparisons.
     */
    private fun getUniqueData(nameList: List<ContactModel>): ArrayList<ContactModel> {
        val uniqueList: ArrayList<ContactModel> = ArrayList()

        for (model in nameList) {
            if (!uniqueList.contains(model)) {
                uniqueList.add(model)
            }
        }
        return uniqueList
    }

    /**
     * Returns false at the first permission not granted; a null context or an empty list returns
     * true.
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

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first caller goes on to initialize the SDK.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this) { initializationStatus ->
            Log.d("admob", "initialized")
            // The first interstitial request waits for SDK initialization to finish.
            loadInterstitialAds()
        }
    }

    /**
     * Static handlers and runnables that receive the screen, or a dialog, as a parameter and run
     * on that instance.
     */
    companion object {
        // The handlers the shared click routers and runnables call, each with the screen they hold.

        @JvmStatic
        fun hideProgressAndShowNoInternet(screen: SplashScreen) {
            // Used by the consent error path: stop the spinner, then show the no-internet dialog.
            screen.progress.visibility = View.GONE
            showNoInternetDialog(screen)
        }

        /**
         * Shows the no-internet dialog only when it is not already showing, so repeated offline
         * events don't stack it.
         */
        @JvmStatic
        fun showNoInternetDialog(screen: SplashScreen): Unit = with(screen) {
            if (!noInternetDialog?.isShowing!!) {
                noInternetDialog?.show()
            }
        }

        /**
         * Opens this app's notification settings as a new task; below API 33 it does nothing.
         */
        @JvmStatic
        fun onNotificationSettingsClick(screen: SplashScreen, view: View?): Unit = with(screen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(intent)
            }
        }

        /**
         * Opens the privacy policy through ContactPrefs.open_next_activity_new with this screen as
         * both context and activity.
         */
        @JvmStatic
        fun onPrivacyPolicyClick(screen: SplashScreen, view: View?): Unit = with(screen) {
            ContactPrefs.open_next_activity_new(this, PrivacyPolicy::class.java, this)
        }

        /**
         * Dismisses the no-internet dialog and reruns the consent flow.
         */
        @JvmStatic
        fun onRetryClick(screen: SplashScreen, view: View?) = screen.onNoInternetRetry()

        /**
         * Runs the no-internet cancel action, which closes every activity in the task.
         */
        @JvmStatic
        fun onSplashClick(screen: SplashScreen, view: View?) = screen.onNoInternetCancel()

        /**
         * Closes the explanation dialog and goes through checkPermission.
         */
        @JvmStatic
        fun onPermissionButtonClick(screen: SplashScreen, view: View?) = screen.onPermissionButtonClick()

        /**
         * Finishes a downloaded update through the current update manager.
         */
        @JvmStatic
        fun onInstallClick(screen: SplashScreen, view: View?) = screen.onInstallClick()

        /**
         * Runs the same navigation as the Get Started button before the contacts permission is
         * held.
         */
        @JvmStatic
        fun onStartClick(screen: SplashScreen, view: View?) = screen.callGetFunction()

        /**
         * Get Started once the contacts permission is held. An unaccepted explanation dialog comes
         * first. Registered users without a subscription get an interstitial load with a spinner
         * and, after five seconds, callIntent(isLoaded). Everyone else goes straight to the
         * dashboard or the slider.
         */
        @JvmStatic
        fun onGetStartedClick(screen: SplashScreen, view: View?): Unit = with(screen) {
            if (AppUtils.getPreference(this, "dialogShown") != "1")
                showUserConcernDialog()
            else if (AppState.getUserRegisterStatus() == 1 && !ApplicationClass.instance!!.isPurchased(
                    "contactbackup_monthly02"
                ) && !ApplicationClass.instance!!.isPurchased(
                    "contactbackup_sixmonth"
                ) && !ApplicationClass.instance!!.isPurchased(
                    "contactbackup_yearly"
                )
            ) {
                // The spinner is cleared one second after the load callback, or at the five-second
                // mark, whichever comes first.
                progress.visibility = View.VISIBLE
                ApplicationClass.instance!!.adsManager.loadInterstitialAd(object :
                    OnAdLoadResponse {
                    override fun openActivity() {
                        Handler(Looper.getMainLooper()).postDelayed({
                            progress.visibility = View.GONE
                        }, 1000)
                    }
                })

                //For disabling the Progress bar after the 5s
                val myHandler = Handler(Looper.getMainLooper())
                // The five-second runnable both clears the spinner and decides navigation, whether
                // or not an ad has loaded by then.
                myHandler.postDelayed({
                    progress.visibility = View.GONE
                    // callIntent acts only while isLoaded is true, so only the first timer to fire
                    // navigates or shows an ad.
                    callIntent(isLoaded)
                    Timber.tag("smartListener")
                    Timber.i("Looper called")
                }, 5000) //5000  milliseconds for 5sec
                Timber.d("interstitial ad Loaded")
            } else {
                // Same onboarding routing as callGetFunction, without any ad.
                if (AppUtils.getPreference(this, "onboarding_viewed") == "1") {
                    ContactPrefs.open_next_activity(
                        this,
                        DashBoardActivity::class.java,
                        this
                    )
                } else {
                    ContactPrefs.open_next_activity(this, Slider::class.java, this)
                }
            }
        }

        /**
         * Cancel on the exit dialog just dismisses it.
         */
        @JvmStatic
        fun onCancelExitClick(dialog: AlertDialog, view: View?) {
            dialog.dismiss()
        }

        /**
         * Exit on the confirmation dialog: dismiss, close the task's activities, then stop the
         * process.
         */
        @JvmStatic
        fun onExitConfirmClick(dialog: AlertDialog, screen: SplashScreen, view: View?): Unit = with(screen) {
            dialog.dismiss()
            finishAffinity()
            // exitProcess(0) ends the process immediately, so nothing after it and no later
            // lifecycle callback runs.
            exitProcess(0)
        }
    }
}
