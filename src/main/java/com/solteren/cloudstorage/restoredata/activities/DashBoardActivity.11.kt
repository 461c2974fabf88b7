package com.solteren.cloudstorage.restoredata.activities

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.amazonaws.mobile.client.AWSMobileClient
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestResponse
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.l4digital.fastscroll.FastScrollView
import app.backup.AppState
import app.backup.BackupHelper2
import app.backup.ContactPrefs
import be.ToastHelper
import c0.PermissionHelper
import d1.ProgressUpdateRunnable
import d1.UploadResultRunnable
import hd.SelectionListener
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import ka.RateResult
import kotlin.jvm.internal.Ref
import w4.ContactSyncListener
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog

class DashBoardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, SelectionListener, ItemClickCallback,
    ContactSyncListener, MainActivity.MainClickListener, UpdateClickCallback {

    private var b = false
    private var contactListView: FastScrollView? = null
    private var dialog: Dialog? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var inner_progress_1: ProgressBar? = null
    private var multiProgress_1: ProgressBar? = null
    private var navIcon: ImageView? = null
    internal var progress: Dialog? = null
    internal var progressbarpredict: ProgressBar? = null
    internal var totalcontacts = 0
    internal var tv: TextView? = null
    internal var tv_total_contact_backuped: TextView? = null
    internal var unasafe_amount: TextView? = null

    /**
     * Both handlers post to the main looper. hdlr carries the progress-loop updates, and handler
     * carries the delayed post-upload task.
     */
    private var handler = Handler(Looper.getMainLooper())
    private val hdlr = Handler(Looper.getMainLooper())
    private var vcfFile: File? = null
    private var fileKey = ""
    private var fileKeyuser = ""


    private fun onTotalContactsClick(v: View) {
        val bundle = Bundle()
        bundle.putString("total_contacts_clicks", "Total Contacts")
        firebaseAnalytics?.a(bundle, "total_contacts")

        // Only status 1 counts as logged in. Any other value opens the login prompt.
        if (AppState.userRegisterStatus == 1) {
            if (totalcontacts > 0) {
                totalDialog()
            } else ToastHelper.toast(this, "No contacts found")
                .show()
        } else {
            loginPop()
        }
    }

    private fun onSyncContactsClick(v: View) {
        val bundle = Bundle()
        bundle.putString("sync_contacts_clicks", "Sync Contacts")
        firebaseAnalytics?.a(bundle, "sync_contacts")

        if (AppState.userRegisterStatus == 1) {
            // The shown count text decides the outcome. Exactly "0" gives a toast instead of the
            // dialog.
            if (tv_total_contact_backuped!!.text != "0") {
                syncDialog()
            } else ToastHelper.toast(this, "No Sync contacts found")
                .show()

        } else {
            loginPop()
        }
    }

    private fun onUnsyncContactsClick(v: View) {
        val bundle = Bundle()
        bundle.putString("unsync_contacts_clicks", "Unsync Contacts")
        firebaseAnalytics?.a(bundle, "unsync_contacts")

        if (AppState.userRegisterStatus == 1) {
            if (unasafe_amount!!.text != "0") {
                unsyncDialog()
            } else {
                ToastHelper.toast(this, "No Unsync contacts found")
                    .show()
                // The unsync alert icon is hidden once there is nothing left to sync.
                findViewById<ImageView>(R.id.alert_unsync).visibility = View.GONE
            }
        } else {
            loginPop()
        }
    }

    private fun dismissOopsDialog(
        dialog: AppCompatAlertDialog, v: View
    ) {
        dialog.dismiss()
    }

    private fun backupFromOopsDialog(
        dialog: androidx.appcompat.app.  AlertDialog, v: View
    ) {
        backupDialog(false)
        dialog.dismiss()
    }


    private fun onPostResponse(response: RestResponse) {
        // A non-success code is only logged. The caller gets no error.
        if (!response.code.isSuccessful) {
            Log.w("TAG", "non-200 return code")
        }
    }

    private fun logPostFailure(error: ApiException) {
        Log.e("Demo", "No response from server", error)
    }

    private fun requestPermission() {
        // Request code 30 tells this result apart from 31 in the permission callback.
        PermissionHelper.requestPermissions(
            this, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ), 30
        )
    }

    private fun requestPermission_new() {
        // Code 31 also asks for WRITE_CONTACTS, for flows that write restored contacts.
        PermissionHelper.requestPermissions(
            this, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CONTACTS
            ), 31
        )
    }

    /**
     * This is registered as a property initializer so registration happens before the activity
     * starts. Below API 30 (R) the result is ignored.
     */
    private var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // All-files access is checked again on return, because the user may come back from
        // settings without granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                createVcfFile()
            } else Toast.makeText(
                this,
                "Allow permission for storage access!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun sendTokenToAmplify() {
        progress = BackupHelper2.progressDialog(this)
        if (progress != null) {
            if (!progress!!.isShowing) {
                progress!!.show()
            }
        }
        // false asks for the cached Firebase ID token and refreshes it only when it has expired.
        // When firebaseUser is null, no sign-in is attempted.
        firebaseUser?.getIdToken(false)?.addOnCompleteListener { result ->

            if (result.isSuccessful) {
                val token = result.result?.token

                // "awsCognitoAuthPlugin" is the key under which the Cognito auth plugin is
                // registered with Amplify.
                val authPlugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")

                // Hands the Firebase ID token to the Cognito client for a federated sign-in
                (authPlugin.escapeHatch as AWSMobileClient?)?.federatedSignIn(
                    "securetoken.google.com/YOUR_FIREBASE_PROJECT_ID",
                    token, UserStateCallback(this)
                )
            }
        }
    }

    private fun sessionExpired(context: Context) {
        val builder: AlertDialog.Builder
        var alertDialog: AlertDialog? = null

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.sessionexpire, null)
        builder =
            AlertDialog.Builder(context)
        builder.setView(dialogView)

        val backupbtn = dialogView.findViewById<View>(R.id.btn_session) as LinearLayout

        alertDialog = builder.create()
        // The dialog cannot be cancelled, so the session button is the only way to close it.
        alertDialog!!.setCancelable(false)
        // A transparent window lets the inflated layout's own background shape show.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (alertDialog?.isShowing == false) {
            alertDialog?.show()
        }

        backupbtn.setOnClickListener(DialogClickListener2(alertDialog, this, 0))
    }

    private fun onSessionExpiredClick(do_not_btn: AlertDialog, v: View) {
        do_not_btn.cancel()
        do_not_btn.dismiss()
        sendTokenToAmplify()

    }

    private fun dismissBackPressDialog(
        alertDialog: androidx.appcompat.app.  AlertDialog, v: View
    ) {
        alertDialog.dismiss()
    }

    private fun onPermissionDialogClick(
        alertDialog: androidx.appcompat.app.  AlertDialog, v: View
    ) {
        // The country code is compared case-insensitively. "us" opens Signin, and every other
        // value, including an empty one, opens Signin_new.
        if (getUserCountry(this).equals("us", ignoreCase = true)) startActivity(
            Intent(
                this,
                Signin::class.java
            )
        )
        else startActivity(Intent(this, Signin_new::class.java))

        alertDialog.dismiss()
    }

    private fun onRateAppResult(result: RateResult) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
    }

    private fun starAnimation() {
        val aniFade = AnimationUtils.loadAnimation(this, R.anim.blink_animation_new)
        ic_star.setAnimation(aniFade)
    }

    private fun onSuccessBackupClick(
        successfulDialog: Dialog, v: View
    ) {
        successfulDialog.dismiss()
    }

    private fun dismissSwitchAccountDialog(
        alertDialog: androidx.appcompat.app.AlertDialog, v: View
    ) {
        alertDialog.dismiss()
    }

    private fun dismissSwitchAccountDialogAlt(
        alertDialog: androidx.appcompat.app.AlertDialog, v: View
    ) {
        alertDialog.dismiss()
    }

    private fun dismissSyncDialog(
        alertDialog: androidx.appcompat.app.AlertDialog, v: View
    ) {
        alertDialog.dismiss()
    }

    private fun onQuickRestoreClick(
        alertDialog: androidx.appcompat.app.AlertDialog, v: View
    ) {
        val bundle = Bundle()
        bundle.putString("quick_restore_button_clicks", "Quick Restore Button")
        firebaseAnalytics?.a(bundle, "quick_restore_button")
        try {
            if (AppState.userRegisterStatus == 1) {
                val userEmail = resources.getString(R.string.userEmail)

                fileKey =
                    BackupHelper2.getPreference(this, userEmail).replace(" ", "").replace("@gmail.com", "")
                fileKeyuser = fileKey + File.separator + fileKey

                val path = File(filesDir, "backup_contacts")
                // filesDir always exists, so a single mkdir is enough for this one-level folder.
                if (!path.exists()) {
                    path.mkdir()
                }

                vcfFile = File(path, ContactPrefs.getBackupFileName())

                fetchUserSession(false)
            } else {
                loginPop()
            }

        } catch (e: Exception) {
            e.message
        }
        // This runs whether or not the block above threw, because any exception there is caught
        // and dropped.
        alertDialog.dismiss()
    }


    private fun dismissTotalDialog(v: View) {
        dialog!!.dismiss()
    }

    private fun backupFromTotalDialog(v: View) {
        backupDialog(false)
        dialog!!.dismiss()
    }

    private fun dismissUnsyncDialog(v: View) {
        dialog!!.dismiss()
    }

    private fun backupFromUnsyncDialog(v: View) {
        backupDialog(true)
        dialog!!.dismiss()
    }

    /**
     * The order here is to show the result on the UI thread, save prefs, start the progress
     * thread, and then run MultiTaskRunnable 2000 ms later on the main looper.
     */
    private fun onUploadSuccess(taskDone: Ref.IntRef, result: StorageUploadFileResult) {
        runOnUiThread(UploadResultRunnable(result, this))
        saveInsharedPref()

        Thread(ProgressUpdateRunnable(2, taskDone, this)).start()
        handler.postDelayed(MultiTaskRunnable(0, result, this), 2000)
    }

    /**
     * Call this only off the main thread, since it sleeps between steps. It raises taskDone by 4
     * every 100 ms, so from 0 it posts 4, 8, …, 100 over 25 steps, about 2.5 s in all.
     */
    private fun runProgressLoop(taskDone: Ref.IntRef) {
        while (taskDone.element < 100) {

            taskDone.element += 4
            hdlr.post {
                // The posted block reads taskDone.element when it runs, not when it was posted, so
                // a late block can show a higher value than the step that posted it.
                androidx.appcompat.widget.e0_2.d(progressbarpredict!!, taskDone.element)
                if (taskDone.element < 100) {
                    tv?.text = taskDone.element.toString() + "%"
                } else {
                    tv?.text = 100.toString() + "%"
                    setProgress100(progressbarpredict!!)
                }
            }
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()

            }
        }
    }


    private fun onUploadFailure(error: StorageException) {
        Log.e("MyAmplifyApp", "Upload failed", error)
        runOnUiThread(DashBoardDelayedRunnable(this, 0))
    }

    private fun dismissProgressDialog() {
        if (BackupHelper2.progressDialog(this).isShowing) {
            BackupHelper2.progressDialog(this).dismiss()
        }

        navIcon!!.visibility = View.VISIBLE
        inner_progress_1?.visibility = View.GONE
        multiProgress_1?.visibility = View.GONE
    }

    private fun onUploadError(error: StorageException) {
        runOnUiThread(DashBoardTaskRunnable(this, 0))
        ToastHelper.toastError(this, error.localizedMessage)
            .show()
    }

    private fun hideUploadProgress() {
        navIcon!!.visibility = View.VISIBLE
        inner_progress_1?.visibility = View.GONE
        multiProgress_1?.visibility = View.GONE
        if (BackupHelper2.progressDialog(this).isShowing) {
            BackupHelper2.progressDialog(this).dismiss()
        }

    }

    /**
     * true shows the "nodata" view in place of the contact list, and false does the reverse.
     */
    fun applyConstraints(value: Boolean) {
        if (value) {
            contactListView?.visibility = View.GONE
            val findViewById = findViewById<LinearLayout>(R.id.nodata)
            findViewById?.visibility = View.VISIBLE
        } else {
            contactListView?.visibility = View.VISIBLE
            val findViewById = findViewById<LinearLayout>(R.id.nodata)
            findViewById?.visibility = View.GONE
        }
    }

    /**
     * Leaves the backup file in filesDir/backup_contacts empty, creating the folder and file when
     * missing.
     */
    fun clearCsv() {
        var path: File
        val rootFile: File
        path = File(this.filesDir, "backup_contacts")
        if (!path.exists()) {
            path.mkdir()
        }
        rootFile = path
        this.vcfFile = File(rootFile, ContactPrefs.getBackupFileName())
        // append=false creates the file or truncates it to zero length. An IOException from
        // opening it propagates to the caller.
        val fileWriter = FileWriter(this.vcfFile, false)
        val printWriter = PrintWriter(fileWriter, false)
        // Nothing was written, so the flush leaves the file empty. Closing printWriter also closes
        // fileWriter, so the second close has no further effect.
        printWriter.flush()
        printWriter.close()
        fileWriter.close()
    }

    fun deleteUser() {}

}
