package com.solteren.cloudstorage.restoredata.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentProviderOperation
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.OperationApplicationException
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.StrictMode
import android.provider.ContactsContract
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.google.android.gms.ads.AdSize
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import app.backup.AppState
import app.backup.BackupHelper2
import app.backup.ContactPrefs
import listeners.ContactSyncListener
import models.ContactModel
import permissions.DrawableUtils
import selection.SelectionListener
import toast.ToastHelper
import tokens.TokenResult
import vcard.VCard
import java.io.File
import java.util.ArrayList

@SuppressLint("StaticFieldLeak")
class DashBoardActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener,
    SelectionListener,
    ItemClickCallback,
    ContactSyncListener, MainActivity.MainClickListener, UpdateClickCallback {

    private var drawerLayout: DrawerLayout? = null

    internal var progress: Dialog? = null

    internal var vcards: List<VCard>? = null

    private var firebaseAnalytics: FirebaseAnalytics? = null

    private var fileKey: String = ""

    private var fileKeyuser: String = ""

    private var vcfFile: File? = null

    /**
     * This is overwritten by getBatchSize() and keeps its last value between calls.
     */
    private var BATCH_SIZE = 300

    /**
     * Sign-in is attempted only when the token task succeeded; a failed task ends the flow
     * silently. z2 true leads to an upload after sign-in, false to a download.
     */
    private fun onFirebaseIdToken(z2: Boolean, contact: ContactModel, task: Task<TokenResult>) {
        if (task.isSuccessful) {
            val result = task.result
            val googleIdToken = result?.token
            // If the plugin's escape hatch is null, no sign-in is tried and neither transfer
            // starts.
            val escapeHatch =
                Amplify.Auth.getPlugin("awsCognitoAuthPlugin").escapeHatch as AWSMobileClient?
            escapeHatch?.federatedSignIn(
                "securetoken.google.com/your-firebase-project-id",
                googleIdToken,
                object : Callback<UserStateDetails> {
                    override fun onResult(result: UserStateDetails?) {
                        if (z2) {
                            uploadFile(contact)
                        } else {
                            downloadFile()
                        }
                    }

                    // A sign-in error is only printed, and neither upload nor download runs.
                    override fun onError(e: Exception?) {
                        e?.printStackTrace()
                    }
                })
        }
    }

    private fun addSingleContact1(contact: ContactModel) {
        val ops = ArrayList<ContentProviderOperation>()
        // This is captured before any insert is added, so it is 0. The two data rows use it as a
        // back reference to the raw contact id created by the first operation.
        val rawContactInsertIndex = ops.size

        // Null account type and name insert the raw contact without a sync account.
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )

        // Adding the contact name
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
                    contact.phone_contact_name
                )
                .build()
        )

        // Adding the contact number
        ops.add(
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                    ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                    rawContactInsertIndex
                )
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                .withValue(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    contact.phone_contact_number
                )
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build()
        )

        // On RemoteException or OperationApplicationException the trace is only printed. No toast
        // is shown, and the caller is not told of the failure.
        try {
            val contentResolver = contentResolver
            contentResolver!!.applyBatch(ContactsContract.AUTHORITY, ops)
            ToastHelper.makeText(this,"${contact.phone_contact_name} Save to PhoneBook").show()

            Log.e("ops size",ops.size.toString())
            ops.clear() // Clearing the ArrayList
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
    }
    @SuppressLint("IntentReset")
    private fun backuplist(filename: String) {
        val builder2 = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder2.build())
        builder2.detectFileUriExposure()
        val uri = filename
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(Uri.fromFile(File(uri)), "text/x-vcard")
        startActivity(intent)
    }


    private fun getBatchSize(): Int {
        val size = vcards!!.size
        // Determine batch size based on vCard count
        when {
            // The first matching branch wins, so 200 gets 30, not 50. An empty list matches no
            // branch and returns the value already held (300 at start). For example, 40 gives 1,
            // 75 gives 10, 250 gives 50 and 1000 gives 300.
            size in 1..50 -> BATCH_SIZE = 1
            size in 100..200 -> BATCH_SIZE = 30
            size in 200..300 -> BATCH_SIZE = 50
            size in 51..99 -> BATCH_SIZE = 10
            size >= 300 -> BATCH_SIZE = 300
        }
        return BATCH_SIZE
    }

    private fun broadcastIntent() {
        registerReceiver(getMyReceiver(),
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    /**
     * Both read and write contact permissions must be granted. Either one alone gives false.
     */
    private fun checkPermissionNew(): Boolean {
        val result =
            DrawableUtils.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
        val result1 =
            DrawableUtils.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
    }


    /**
     * mkdir creates only this one level under filesDir. vcfFile is assigned whether or not the
     * folder already existed.
     */
    private  fun createDir() {
        val folder = File(filesDir, "backup_contacts")
        if (!folder.exists()) {
            folder.mkdir()
        }
        vcfFile = File(folder, ContactPrefs.getBackupFileName())
    }

    internal fun fetchUserSession_single(z2: Boolean, contact: ContactModel) {
        try {
            Amplify.Auth.fetchAuthSession(
                { session ->
                    when ((session as AWSCognitoAuthSession).identityId.type) {
                        AuthSessionResult.Type.SUCCESS -> {
                            if (z2) {
                                uploadFile(contact)
                            } else {
                                downloadFile()
                            }
                            Log.e("tag", "session.isSignedIn")
                        }

                        AuthSessionResult.Type.FAILURE -> {
                            SendTokenToAmplifyNew(true, contact)
                            Log.e("tag", "FAILURE")
                        }
                    }
                },
                { error -> error.message })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchUserSession(z2: Boolean) {
        try {
            SendTokenToAmplify(z2)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun backupDialog(isUploadingData: Boolean = false) {
        createDir()
        createvcffileNew()
    }
    @SuppressLint("MissingInflatedId")

    @Suppress("DEPRECATION")
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density

        val pxWidth = findViewById<FrameLayout>(R.id.ads_layout).width.toFloat()
        // Before layout the container width is 0, so the full screen width is used instead. For
        // example, 1080 px at density 2.625 gives an ad width of 411 dp.
        val adWidthPixels = if (pxWidth == 0f) {
            outMetrics.widthPixels.toFloat()
        } else {
            pxWidth
        }
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

    }

    private fun checkAuthSession() {
        Amplify.Auth.fetchAuthSession(
            { result -> checkAuthSessionHandled(result) },
            { error -> logAuthError(error) })
    }

    private fun checkAuthSessionHandled(result: AuthSession) {
        val session = result as AWSCognitoAuthSession
        // A signed-in session goes straight to fileExists(). Otherwise a token is sent to Amplify
        // first.
        if (session.isSignedIn) {
            Log.e("MyAmplifyApp", "Is user signed in: " + session.isSignedIn)
            fileExists()
        } else {
            Log.e("MyAmplifyApp", "Is user signed in: " + session.isSignedIn)
            sendTokenToAmplify()
        }
    }

    private fun logAuthError(error: AuthException) {
        Log.e("MyAmplifyApp", error.toString())
    }

    /**
     * The stored "Fcm_id" is replaced with an empty string, and then the application settings are
     * saved.
     */
    private fun clearDataNew() {
        BackupHelper2.setPreference(this, "Fcm_id", "")
        ApplicationClass.getInstance()!!.SaveSettings()
    }

    /**
     * With a null context this returns true. Otherwise it returns false at the first permission
     * not granted, and true only when every listed one is granted.
     */
    private fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
        if (context != null && permissions != null) {
            for (permission in permissions) {
                if (DrawableUtils.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    private fun onDownloadFailure(error: StorageException) {
        // Storage callbacks may come off the main thread, so the dialog is only touched inside
        // runOnUiThread.
        runOnUiThread {
            if (progress != null) {
                if (progress!!.isShowing) {
                    progress!!.dismiss()
                }
            }
        }
        Log.e("MyAmplifyApp", "Download Failure", error)
    }

    private fun showFileExistsProgress() {
        if (progress != null) {
            if (!progress!!.isShowing) {
                progress!!.show()
            }
        }
    }

    private fun dismissFileExistsProgress() {
        if (progress != null) {
            if (progress!!.isShowing) {
                progress!!.dismiss()
            }
        }
    }

    private fun onFileListFailure(error: StorageException) {
        // The error dialog and the progress dismissal are posted as two separate UI tasks and run
        // in this order.
        runOnUiThread { oopsDialog() }
        runOnUiThread {
            if (progress != null) {
                if (progress!!.isShowing) {
                    progress!!.dismiss()
                }
            }
        }
        Log.e("MyAmplifyApp", "List failure:", error)
    }

    private fun onLoginPopConfirm(dialog: Dialog) {
        showPermissionDialog()
        dialog.dismiss()
    }

    private fun onLogoutCancel(dialog: androidx.appcompat.app.d_2) {
        dialog.dismiss()
    }

    private fun onLogoutConfirm(dialog: androidx.appcompat.app.d_2, logoutProgress: Dialog) {
        dialog.dismiss()
        logoutProgress.show()
        // Give the progress dialog a moment on screen before the logout finishes
        Handler(Looper.getMainLooper()).postDelayed({
            logoutProgress.dismiss()
            clearDataNew()
        }, 1000L)
    }

    private fun onLogoutClose(dialog: androidx.appcompat.app.d_2) {
        dialog.dismiss()
    }

    private fun onProfileClick() {
        // A registration status of 0 shows the login popup instead of opening the profile.
        if (AppState.getUserRegisterStatus() == 0) {
            loginPop()
        } else {
            ContactPrefs.open_next_activity_new(this, MyProfile::class.java, this)
        }
    }

    private fun onPremiumClick() {
        if (AppState.getUserRegisterStatus() == 0) {
            loginPop()
        } else {
            ContactPrefs.open_next_activity_new(this, StartPremiumActivity::class.java, this)
        }
    }

    private fun openMainScreen() {
        ContactPrefs.open_next_activity_new(this, MainActivity::class.java, this)
    }

    private fun openProfile() {
        ContactPrefs.open_next_activity_new(this, MyProfile::class.java, this)
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun onDrawerOpenClick() {
        drawerLayout!!.r()
    }

    private fun onLoginClick() {
        loginPop()
    }

    private fun onRestoreClick() {
        try {
            // Only status 1 may restore. Any other value shows the login popup.
            if (AppState.getUserRegisterStatus() == 1) {
                val emailKey = resources.getString(R.string.userEmail)
                // The stored e-mail without spaces and the gmail domain is the user's storage key
                fileKey = BackupHelper2.getPreference(this, emailKey)
                    .replace(" ", "")
                    .replace("@gmail.com", "")
                fileKeyuser = fileKey + File.separator + fileKey
                // vcfFile is only set by createDir. If that has not run, the null assertion
                // throws, and the catch below swallows it without showing anything.
                if (!vcfFile!!.exists()) {
                    oopsDialog()
                } else {
                    fetchUserSession(false)
                }
            } else {
                loginPop()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    private fun onQuickRestoreClick() {
        val bundle = Bundle()
        bundle.putString("quick_restore_button_clicks", "Quick Restore Button")
        firebaseAnalytics?.a(bundle, "quick_restore_button")
        try {
            if (AppState.getUserRegisterStatus() == 1) {
                val emailKey = resources.getString(R.string.userEmail)
                // The click is logged to analytics before the registration check, so clicks by
                // unregistered users are counted too.
                fileKey = BackupHelper2.getPreference(this, emailKey)
                    .replace(" ", "")
                    .replace("@gmail.com", "")
                fileKeyuser = fileKey + File.separator + fileKey
                if (!vcfFile!!.exists()) {
                    oopsDialog()
                } else {
                    fetchUserSession(false)
                }
            } else {
                loginPop()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    private fun onDrawerMenuClick() {
        drawerLayout!!.c()
        onOptionsItemSelected()
    }

}
