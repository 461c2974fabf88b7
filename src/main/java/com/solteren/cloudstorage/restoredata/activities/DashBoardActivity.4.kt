package com.solteren.cloudstorage.restoredata.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.bumptech.glide.Glide
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ContactAdapter
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.solteren.cloudstorage.restoredata.model.PhoneContacts
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.Task
import java.io.File
import java.util.ArrayList
import java.util.Random
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.backup.AppState
import app.backup.BackupHelper
import app.backup.BackupHelper2
import app.util2.ClickDispatcher
import app.util2.ContactSyncListener
import listeners.SelectionListener

class DashBoardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, SelectionListener, ItemClickCallback, ContactSyncListener,
    MainActivity.MainClickListener,
    UpdateClickCallback {

    private var isBusy = false
    /**
     * This field is shared by totalDialog and unsyncDialog. Opening one replaces the reference to
     * the other, which is the one the click handlers built from this activity act on.
     */
    private var dialog: Dialog? = null
    var tv: TextView? = null
    var progressbarpredict: ProgressBar? = null
    var tv_total_contact_backuped: TextView? = null
    /**
     * This adapter is also shared by both list dialogs. Whichever dialog opened last owns it.
     */
    private var synUnsyncAdapter: ContactAdapter? = null
    /**
     * This is the upload key without its ".vcf" extension, in the form "key/key".
     */
    private var fileKeyuser = ""


    /**
     * This dialog cannot be cancelled, so the okay button is the only way out.
     */
    private fun showPermissionDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.emailpermissiondialog, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(false)

        val okayBtn = mDialogView.findViewById<Button>(R.id.okay_btn)
        val mAlertDialog = mBuilder.create()
        val window = mAlertDialog.window
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.show()
        okayBtn.setOnClickListener(DashboardDialogClickListener(mAlertDialog, this))
    }

    /**
     * finishAffinity closes every activity in this task before exitProcess(0) ends the process, so
     * nothing is left to resume.
     */
    private fun onBackPressDialogConfirm(activity: DashBoardActivity, dialogs: AlertDialog, v: View) {
        ActivityCompat.finishAffinity(activity)
        dialogs.dismiss()
        exitProcess(0)
    }

    /**
     * On success the in-app review flow is launched, and the process exits once that flow
     * completes. Play's completion listener fires whether or not a review was actually shown. If
     * the review info request fails, the store page is opened instead.
     */
    private fun onRateAppTask(
        activity: DashBoardActivity,
        manager: ReviewManager,
        task: Task<ReviewInfo?>
    ) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            // A successful task is expected to carry a ReviewInfo, and the !! throws if it does
            // not.
            val flow = manager.launchReviewFlow(activity, reviewInfo!!)
            flow.addOnCompleteListener {
                activity.toast(activity.getString(R.string.have_good_day))
                App.logEvent(activity, App.thanks_for_rating)
                exitProcess(0)
            }
        } else {
            this.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        }
    }

    /**
     * This dialog also cannot be cancelled. Only the next button, through ClickDispatcher, closes
     * it.
     */
    private fun successfulDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.thank_you)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()
        val next_btn_thanks: Button =
            dialog.findViewById<View>(R.id.next_btn_thanks) as Button
        val successful_gif_img = dialog.findViewById<View>(R.id.successful_gif_img) as ImageView
        val imageViewTarget = successful_gif_img
        // Glide is used because an ImageView does not animate a GIF on its own.
        Glide.with(this).load(R.drawable.successful_gif).into(imageViewTarget)

        next_btn_thanks.setOnClickListener(
            ClickDispatcher(
                1,
                dialog
            )
        )
    }

    private fun switchAccountDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.switch_dialog, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(true)
        val switch_cancel_btn: ImageView = mDialogView.findViewById<View>(R.id.switch_cancel_btn)
                as ImageView
        val btnContinue: Button = mDialogView.findViewById<View>(R.id.switch_account) as Button
        val btnCancel: Button = mDialogView.findViewById<View>(R.id.switch_cancel) as Button
        val mAlertDialog = mBuilder.create()
        val window = mAlertDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.show()
        switch_cancel_btn.setOnClickListener(ButtonVisibilityListener(2, mAlertDialog))
        btnContinue.setOnClickListener { onSwitchAccountClick(mAlertDialog, this, it) }
        btnCancel.setOnClickListener(DialogClickListener(mAlertDialog, 1))
    }

    /**
     * US users go straight to Signin. Everyone else is signed out of whichever provider the
     * "is_login_with_google" preference names, then sent to Signin_new.
     */
    private fun onSwitchAccountClick(
        mAlertDialog: AlertDialog,
        activity: DashBoardActivity,
        view: View?
    ) {
        mAlertDialog.dismiss()
        activity.clearData()
        val intent = if (activity.getUserCountry(activity).equals("us", ignoreCase = true)) {
            Intent(activity, Signin::class.java)
        } else {
            activity.clearData()
            // The value "1" means Google. Any other value, including a missing preference, is
            // treated as a Facebook login.
            if (BackupHelper2.getPreference(
                    activity,
                    "is_login_with_google"
                ) == "1"
            ) {
                val googleSignInOptions =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .build()
                val googleSignInClients = GoogleSignIn.getClient(activity, googleSignInOptions)
                // signOut returns a task and is not awaited, so Signin_new may start before
                // sign-out has finished.
                googleSignInClients.signOut()
            } else {
                LoginManager.getInstance().logOut()
            }
            Intent(activity, Signin_new::class.java)
        }
        activity.startActivity(intent)
    }

    private fun syncDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.custom_sync_dialog, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(true)
        val mAlertDialog = mBuilder.create()
        val iv_closedialog1 = mDialogView.findViewById<ImageView>(R.id.iv_closedialog1)
        val ll1 = LinearLayoutManager(this)
        val btn_proceed_dialog = mDialogView.findViewById<Button>(R.id.btn_quick_restore_dialog)
        val recyclerView = mDialogView.findViewById<RecyclerView>(R.id.list)
        recyclerView!!.layoutManager = ll1
        // The sync dialog keeps its adapter local, so it never replaces synUnsyncAdapter.
        val contactAdapter = ContactAdapter(this, sortList(getContactList()), this, true)
        mDialogView.findViewById<RecyclerView>(R.id.list).adapter = contactAdapter
        val window = mAlertDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAlertDialog.show()
        iv_closedialog1!!.setOnClickListener(DialogClickHandler(mAlertDialog, 0))
        btn_proceed_dialog.setOnClickListener(DashboardDialogListener(mAlertDialog, this))
    }
    private fun totalDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.custom_total_contacts_dialog, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(true)
        val iv_closedialog = mDialogView!!.findViewById<ImageView>(R.id.iv_closedialog2)
        val btn_quick_backup_dialog = mDialogView.findViewById<Button>(R.id.btn_quick_backup_dialog)
        dialog = mBuilder.create()
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val recyclerView = mDialogView.findViewById<RecyclerView>(R.id.rv_total_contact)
        val ll = LinearLayoutManager(this)
        // A database failure leaves this list empty, so the dialog still opens with no rows
        // instead of crashing.
        var list = ArrayList<PhoneContacts>()
        try {
            list =
                BackupHelper.getDataBaseObject().contactDao().getAll_new() as ArrayList<PhoneContacts>
        } catch (e: Exception) {
        }
        synUnsyncAdapter = ContactAdapter(this, sortList(list), this, false, true)
        recyclerView.layoutManager = ll
        recyclerView.adapter = synUnsyncAdapter
        dialog!!.show()
        iv_closedialog!!.setOnClickListener(DashBoardClickHandler(this, 1))
        btn_quick_backup_dialog.setOnClickListener(DashBoardMultiClickHandler(this, 2))
    }

    private fun unsyncDialog() {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.custom_unsync_dialog, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(true)
        val iv_closedialog = mDialogView!!.findViewById<ImageView>(R.id.iv_closedialog3)
        val btn_proceed_dialog1 =
            mDialogView.findViewById<Button>(R.id.btn_quick_backup_dialog)
        dialog = mBuilder.create()
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val recyclerView = mDialogView.findViewById<RecyclerView>(R.id.unsync_list)
        val ll = LinearLayoutManager(this)
        synUnsyncAdapter = ContactAdapter(
            this, getUnsyncContact(getContactList()), this
        )
        recyclerView.layoutManager = ll
        recyclerView.adapter = synUnsyncAdapter
        dialog!!.show()
        iv_closedialog!!.setOnClickListener(DashBoardPairClickHandler(this, 1))
        btn_proceed_dialog1.setOnClickListener(
            DashBoardTripleClickHandler(this, 1))

    }

    private var fileKey = ""
    private var vcfFile: File? = null

    // Shows a preparing state with a random starting progress, then uploads the VCF file.
    @SuppressLint("NewApi")
    private suspend fun uploadFile() {
        createDir()
        // nextInt(21) yields 0..20, so the fake starting progress is 30..50 percent. For example,
        // a draw of 7 shows 37% until the upload finishes.
        val rand = Random().nextInt(21) + 30
        // All view resets happen on the main thread because this suspend function may be resumed
        // elsewhere. The done button is disabled until the upload succeeds.
        withContext(Dispatchers.Main) {
            tv_total_contact_backuped!!.text = "0"
            findViewById<ImageView>(R.id.blue_tick).visibility = View.GONE
            findViewById<LinearLayout>(R.id.done_btn).setEnabled(false)
            findViewById<LinearLayout>(R.id.done_btn).background = ContextCompat.getDrawable(this@DashBoardActivity,R.drawable.restore_disable)
            findViewById<TextView>(R.id.next_tv).setTextColor(ContextCompat.getColor(this@DashBoardActivity, R.color.hintcolor))
            findViewById<TextView>(R.id.tv_tap).text = resources.getString(R.string.preparing)
            findViewById<TextView>(R.id.tv_cbup).text = resources.getString(R.string.backup_contacts)
            progressbarpredict!!.progress = rand
            progressbarpredict!!.progressDrawable =
                ContextCompat.getDrawable(this@DashBoardActivity,R.drawable.circular)
            if (tv != null) {
                tv!!.text = "$rand%"
            }
            findViewById<TextView>(R.id.tv_tap).text = resources.getString(R.string.quick_backup_contacts)
        }
        val applicationClass = ApplicationClass.getInstance()
        applicationClass!!.ReadSettings()
        // The storage key is only rebuilt for registered users. Otherwise fileKeyuser keeps
        // whatever value it already held in this activity.
        if (AppState.getUserRegisterStatus() == 1) {
            val email =
                BackupHelper2.getPreference(this, resources.getString(R.string.userEmail))
                    .replace(" ", "").replace("@gmail.com", "")
            fileKey = email
            fileKeyuser = fileKey + File.separator + fileKey
        }

            // vcfFile must be assigned before this runs, or the !! throws here. The callbacks
            // touch views, so their UI work goes through runOnUiThread.
            Amplify.Storage.uploadFile(
                "$fileKeyuser.vcf",
                vcfFile!!, StorageUploadFileOptions.defaultInstance(),
                { result ->
                    runOnUiThread {
                        Log.i("MyAmplifyApp", "Successfully uploaded: " + result.key)
                        findViewById<TextView>(R.id.tv_tap).text = resources.getString(R.string.preparing)
                        findViewById<TextView>(R.id.tv_tap).text = resources.getString(R.string.str)
                    }
                    runOnUiThread {
                        // Success jumps the progress straight to 100, whatever the starting value
                        // was.
                        progressbarpredict!!.progress = 100
                        progressbarpredict!!.progressDrawable =
                            ContextCompat.getDrawable(this@DashBoardActivity, R.drawable.drawable_done)
                        if (tv != null) {
                            tv!!.text = "100%"
                        }

                        findViewById<LinearLayout>(R.id.done_btn).setEnabled(true)
                        findViewById<LinearLayout>(R.id.done_btn).background = ContextCompat.getDrawable(this@DashBoardActivity,R.drawable.unsync)
                        findViewById<TextView>(R.id.next_tv).setTextColor(resources.getColor(R.color.black))
                        // If the sync-count query throws, the count falls back to the size of the
                        // full contact list. If that also throws, 0 is shown.
                        try {
                            // tv_total_contact_backuped is checked for null again because this
                            // callback can run after the views have changed.
                            if (tv_total_contact_backuped != null) {
                                tv_total_contact_backuped!!.text =
                                    BackupHelper.getDataBaseObject()
                                        .contactDao().getBackupSyncCounts("1")
                                        .toString()
                                findViewById<TextView>(R.id.backup_contacts_valss).text = BackupHelper.getDataBaseObject().contactDao().getCount().toString()
                            }
                        } catch (e2: Exception) {
                            var count = 0
                            try {
                                count =
                                    BackupHelper.getDataBaseObject().contactDao()
                                        .getAll_new().size
                            } catch (e: Exception) {
                            }
                            if (tv_total_contact_backuped != null) {
                                if (count == 0) {
                                    tv_total_contact_backuped!!.text = "0"
                                } else {
                                    tv_total_contact_backuped!!.text = count.toString()
                                }
                            }
                        }
                    }
                },
                { error ->
                    Log.e("MyAmplifyApp", "Upload failed", error)
                }
            )
    }

}
