package com.solteren.cloudstorage.restoredata.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.backup.AppState
import app.backup.BackupHelper2
import app.backup.ContactPrefs
import com.agrawalsuneet.dotsloader.loaders.TashieLoader
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.result.StorageDownloadFileResult
import com.amplifyframework.storage.result.StorageListResult
import com.amplifyframework.storage.result.StorageTransferProgress
import com.bumptech.glide.Glide
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import selection.SelectionListener
import sync.ContactSyncListener
import toast.ToastHelper
import java.io.File
import java.util.Random

class DashBoardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, SelectionListener,
    ItemClickCallback,
    ContactSyncListener, MainActivity.MainClickListener,
    UpdateClickCallback {
    /**
     * This must be assigned before downloadFile runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dots_indicator: TashieLoader
    private var drawerLayout: DrawerLayout? = null
    var restore_disabled: LinearLayout? = null

    /**
     * The current user is read again on every access, so sign-in changes show up without caching.
     */
    private val firebaseUser: FirebaseUser? get() = FirebaseAuth.getInstance().currentUser

    private var animation: Animation? = null

    private var b = false
    var tv: TextView? = null

    var countVcf = 0

    var progress: Dialog? = null
    private var fileKey: String = ""
    private var fileKeyuser: String = ""
    private var vcfFile: File? = null
    var tv_total_contact_backuped: TextView? = null
    var progressbarpredict: ProgressBar? = null

    @SuppressLint("NewApi")
    fun downloadFile(){
        createDir()

        androidx.viewpager2.adapter.a_2.e(this, R.string.quick_restore_data, findViewById<TextView>(R.id.tv_tap))
        androidx.viewpager2.adapter.a_2.e(this, R.string.contact_restore, findViewById<TextView>(R.id.tv_cbup))

        findViewById<LinearLayout>(R.id.main_layout).visibility=View.GONE
        dots_indicator.visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ic_vaw).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.done_btn).visibility = View.VISIBLE
        Glide.with(this).load(R.raw.vaws).into(findViewById<ImageView>(R.id.ic_vaw))
        progressbarpredict!!.progressDrawable = ContextCompat.getDrawable(this, R.drawable.circular)
        findViewById<ImageView>(R.id.blue_tick).visibility=View.GONE
        // The done button stays disabled and greyed out while the download is running.
        findViewById<LinearLayout>(R.id.done_btn).isEnabled = false
        findViewById<LinearLayout>(R.id.done_btn).background = ContextCompat.getDrawable(this, R.drawable.restore_disable)
        findViewById<TextView>(R.id.next_tv).setTextColor(ContextCompat.getColor(this, R.color.hintcolor))

        val options = StorageDownloadFileOptions.defaultInstance()

        // Small random starting progress shown while the download begins
        val rnds = Random().nextInt(10) + 1

        androidx.appcompat.widget.e0_2.d(progressbarpredict!!, rnds)

        // The label uses the same value as the bar, so both show the same figure, for example
        // "7%".
        tv?.text = (rnds.toString() + "%")

        ApplicationClass.getInstance()!!.ReadSettings()

        fileKey= BackupHelper2.getPreference(this, resources.getString(R.string.userEmail)).replace(" ","").replace("@gmail.com","")
        fileKeyuser=fileKey+File.separator+fileKey
        // vcfFile must already be set here, because it is asserted non-null at this call.
        Amplify.Storage.downloadFile(fileKeyuser + ".vcf",
            vcfFile!!,
            options,
            { progress -> onDownloadProgress(progress) },
            { it: StorageDownloadFileResult ->
                try {
                    // The counter and sync alert show only for a positive count. At zero they keep
                    // their current state. The try also lets the permission and import step below
                    // run if these views fail.
                    if (countVcf > 0) {
                        tv_total_contact_backuped!!.text = countVcf.toString()
                        findViewById<ImageView>(R.id.alert_sync).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.alert_sync).animation = animation
                    }

                } catch (e: Exception) {
                    e.message
                }


                // Contacts are imported only when both contact permissions are granted. Otherwise
                // request code 31 marks this request in the permission result.
                if (checkPermissionNew()) {
                    tv_download_contacts.visibility = View.GONE
                    // The import runs on the IO dispatcher in the lifecycle scope, so it is
                    // cancelled when the activity is destroyed.
                    lifecycle.coroutineScope.launch(Dispatchers.IO) {
                        AddDownloadContacts()
                    }

                } else
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                        31
                    )
            }) { error ->
            Log.e("MyAmplifyApp", "Download Failure", error)
            // The failure handler changes views, so it is posted to the UI thread.
            runOnUiThread { onDownloadFailure() }
        }
    }

    private fun onDownloadProgress(progress: StorageTransferProgress) {
        // Each progress event only sets the status text. The transferred byte counts are not
        // shown.
        androidx.viewpager2.adapter.a_2.e(this, R.string.importing, findViewById<TextView>(R.id.tv_tap))
    }

    private fun onDownloadFailure() {

        tv?.text = "restore failed"
        findViewById<LinearLayout>(R.id.main_layout).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.ic_vaw).visibility = View.GONE
        findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE
        androidx.viewpager2.adapter.a_2.e(this, R.string.please_tap_to_backup_for_contacts, findViewById<TextView>(R.id.tv_tap))
        ProgressBarHelper.reset(progressbarpredict!!)
        findViewById<LinearLayout>(R.id.main_layout).visibility=View.VISIBLE
        val file = File(this.filesDir, "backup_contacts")
        if (!file.exists()) {
            file.mkdir()
        }
         vcfFile = File(file, ContactPrefs.backupFileName)
        // A local backup of at least one byte needs no further action. A missing or empty file
        // opens the backup dialog.
        if(vcfFile!!.exists() && vcfFile!!.length() >= 1) {

        } else {
            backupDialog(false)
        }

    }

    /**
     * A non-empty listing means a backup exists in storage, so contacts are loaded and b is set.
     * An empty listing disables the restore button.
     */
    private fun onFileExistsResult(it: StorageListResult) {

        if (it.items.size > 0) {
            lifecycleScope.launch(Dispatchers.Main) {

               AddContactsCoroutine()
            }
            runOnUiThread {

                    b = true

            }
            Log.e("MyAmplifyApp", "Successfully checked file: " + it.items.size)
        } else {
            Log.e("MyAmplifyApp", "Successfully checked file: " + it.items.size)

            runOnUiThread {
                disableRestoreButton()

            }

        }
    }
    /**
     * This disables the restore control and dismisses the progress dialog, but leaves the session
     * alone.
     */
    private fun disableRestoreButton() {
        restore_disabled!!.setBackgroundResource(R.drawable.restore_disable)
        findViewById<TextView>(R.id._restore).setTextColor(Color.GRAY)
        DrawableCompat.setTint(
            findViewById<ImageView>(R.id.image_restore).drawable,
            ContextCompat.getColor(this, R.color.header_color)
        )
        restore_disabled!!.isEnabled = false
        restore_disabled!!.isClickable=false

         // progress can be null if it was never created, so it is checked before dismissing.
         if(progress!=null && progress!!.isShowing) {
             progress!!.dismiss()
        }


    }
    /**
     * This variant expires the session instead of dismissing the progress dialog.
     */
    private fun disableRestoreAndExpire() {
        restore_disabled!!.setBackgroundResource(R.drawable.restore_disable)
        findViewById<TextView>(R.id._restore).setTextColor(Color.GRAY)
        DrawableCompat.setTint(
            findViewById<ImageView>(R.id.image_restore).drawable,
            ContextCompat.getColor(this, R.color.header_color)
        )
        restore_disabled!!.isEnabled = false
        restore_disabled!!.isClickable=false

        this.sessionExpired(this)
    }
    /**
     * A listing error disables restore, dismisses progress, logs the error and expires the
     * session.
     */
    private fun onFileListFailure(error: StorageException) {
        restore_disabled!!.setBackgroundResource(R.drawable.restore_disable)
        findViewById<TextView>(R.id._restore).setTextColor(Color.GRAY)
        DrawableCompat.setTint(
            findViewById<ImageView>(R.id.image_restore).drawable,
            ContextCompat.getColor(this, R.color.header_color)
        )
        restore_disabled!!.isEnabled = false
        restore_disabled!!.isClickable=false
         if(progress!=null && progress!!.isShowing) {
             progress!!.dismiss()
        }
        Log.e("MyAmplifyApp", "List failure", error)
        this.sessionExpired(this)

    }

    private fun loginPop() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.login_popup)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()
        val anim: ImageView = dialog.findViewById(R.id.lines_iv)
        val signIn: ImageView = dialog.findViewById(R.id.log_in_btn_img)
        val gif: ImageView = dialog.findViewById(R.id.gif_img_iv)
        signIn.setOnClickListener(
            DialogClickListener2(
                dialog,
                this
            )
        )
        val animation = AnimationUtils.loadAnimation(this, R.anim.shakeanimation)
        anim.animation = animation
        Glide.with(this).load(R.drawable.new_login_gif).into(gif)
    }

    private fun logoutDialog() {
        val alertDialog: Dialog = BackupHelper2.progressDialog(this)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.logout_dialog, null)
        val dialogBuilder =
            AlertDialog.Builder(this).setView(dialogView)
                .setCancelable(true)
        val logout_cancel_btn = dialogView.findViewById<View>(R.id.logout_cancel_btn) as ImageView
        val logout_btn = dialogView.findViewById<View>(R.id.logout_btn) as Button
        val logout_cancel = dialogView.findViewById<View>(R.id.logout_cancel) as Button
        val alertDialog1: AlertDialog = dialogBuilder.create()
        val window1 = alertDialog1.window
        window1!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        alertDialog1.show()
        logout_cancel_btn.setOnClickListener {
            alertDialog1.hide()
        }
        logout_btn.setOnClickListener {
            refreshTokenExpired = false
            alertDialog1.hide()
            alertDialog.show()
            runOnUiThread {
                alertDialog.dismiss()
                // The backup interval reset and the service stop run on IO without being awaited.
                // The rest of the logout continues at the same time.
                CoroutineScope(Dispatchers.IO).launch {
                    setConfigBackupingTime_mins(this@DashBoardActivity.applicationContext, 60)
                    this@DashBoardActivity.stopService(Intent(this@DashBoardActivity,
                    MyService::class.java))
                }
                // The key must be worked out here, while userRegisterStatus and the saved email
                // still hold their old values. Both are overwritten or cleared a few lines below.
                val userKey: String
                // A status of 1 uses the nested "key/key" form that downloadFile reads. Any other
                // status uses the bare key.
                if (AppState.userRegisterStatus == 1) {
                    fileKey= BackupHelper2.getPreference(this@DashBoardActivity, resources.getString(R.string.userEmail)).replace(" ","").replace("@gmail.com","")
                    userKey=fileKey+File.separator+fileKey
                } else {
                    userKey= BackupHelper2.getPreference(this@DashBoardActivity, resources.getString(R.string.userEmail)).replace(" ","").replace("@gmail.com","")
                }
                fileKeyuser=userKey
                // The remote backup is removed first, using the key built from the email that is
                // still stored. Local state is cleared only after this call.
                RemoveFile("$fileKeyuser.vcf")
                AppState.userProfileSynced=0
                AppState.userRegistered=0
                AppState.userRegisterStatus=0
                ContactPrefs.setPreference(this@DashBoardActivity, "islogin", "0")
                AppState.UserMobileNo = ""
                BackupHelper2.setPreference(this@DashBoardActivity, "Fcm_id", "")
                BackupHelper2.setPreference(this@DashBoardActivity, "User_phone", "0")
                BackupHelper2.setPreference(this@DashBoardActivity, "mobilenumber", "0")
                BackupHelper2.setPreference(this@DashBoardActivity, "User_Name", "Profile Name")
                BackupHelper2.setPreference(this@DashBoardActivity, "User_Gender", "Male")
                BackupHelper2.setPreference(this@DashBoardActivity, "userEmail", "0")
                BackupHelper2.setPreference(this@DashBoardActivity, "User_image", "0")
                BackupHelper2.setPreference(this@DashBoardActivity, "switch", "0")
                ApplicationClass.getInstance()!!.SaveSettings()
                BackupHelper2.ClearSharadResources(this@DashBoardActivity)

                    // Any exception from the Google sign-in client is caught and printed, so the
                    // app still reaches the splash screen.
                    try {
                        val googleSignInOptions =
                            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
                        GoogleSignIn.getClient(
                            this@DashBoardActivity,
                            googleSignInOptions
                        ).e()
                        // This flag is cleared only when the client call above did not throw.
                        BackupHelper2.setPreference(this@DashBoardActivity, "is_login_with_google", "0")

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                ContactPrefs.open_next_activity(this@DashBoardActivity, SplashScreen::class.java, this@DashBoardActivity)
                ToastHelper.makeText(this@DashBoardActivity,"Account deleted successfully!").show()


            }


        }
        logout_cancel.setOnClickListener {
            alertDialog1.hide()
        }
    }

    /**
     * The other three menu items lose their highlight and rate_us gets the layout background. Then
     * the rate prompt is shown.
     */
    private fun onLayoutsClick(
        logout: ConstraintLayout,
        about_us: ConstraintLayout,
        faq: ConstraintLayout,
        rate_us: ConstraintLayout,
        view: View
    ) {
        logout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        about_us.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        faq.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        rate_us.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        drawerLayout!!.c()
        showRateApp()

    }

}
