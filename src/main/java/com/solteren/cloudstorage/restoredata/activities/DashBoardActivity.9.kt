package com.solteren.cloudstorage.restoredata.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.result.StorageRemoveResult
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.GetTokenResult
import app.backup.BackupHelper
import app.backup.ContactPrefs
import app.backup.PreferenceHelper
import ezvcard.Ezvcard
import ezvcard.VCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ContactModel
import selection.SelectionListener
import sync.ContactSyncListener
import java.io.File
import java.io.FileNotFoundException
import java.io.FileWriter

class DashBoardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, SelectionListener, ItemClickCallback, ContactSyncListener, MainActivity.MainClickListener, UpdateClickCallback {

    /**
     * Registration happens during construction, which meets the rule that launchers are registered
     * before the activity is started.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("resultLauncher", "resultCode: " + result.resultCode)
        }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val message = intent.getStringExtra("message")
            Log.d("receiver", "Got message: $message")
            if (message == null || message.isEmpty()) {
                return
            }
            // The list and counters refresh only for a non-empty "message" extra. The unsynced
            // count is computed only when totalcontacts is positive and greater than countVcf, and
            // shows "0" otherwise.
            mlist = BackupHelper.dataBaseObject.contactDao().getAll_new() as java.util.ArrayList<ContactModel?>
            tv_total_contact_Count!!.text = mlist.size.toString()
            unasafe_amount!!.text =
                if (totalcontacts > 0 && totalcontacts > countVcf) getUnsyncContact(getContactList()).size.toString() else "0"
        }
    }

    var tv_total_contact_Count:TextView?=null
    var unasafe_amount:TextView?=null
    fun showRateApp() {
        val manager = ReviewManagerFactory.create(this)
        val reviewInfoTask = manager.requestReviewFlow()
        reviewInfoTask.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                // The review flow is launched only when the request succeeds. A failed request
                // shows nothing.
                manager.launchReviewFlow(this, reviewInfo)
            }
        }
    }

    private fun DialogThankyou() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.thank_you)
        val window = dialog.window
        // A transparent background lets the shape drawn in the layout show instead of the default
        // dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()
        dialog.setCancelable(false)
        val cancelbtn = dialog.findViewById<Button>(R.id.next_btn_thanks)
        val iv_close = dialog.findViewById<ImageView>(R.id.iv_close)
        cancelbtn.setOnClickListener { dialog.dismiss()


        }
        iv_close.setOnClickListener {
            dialog.dismiss()
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    )
                )
            }



        }


    }

    private fun OpenRateUsDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.rateusdialog)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(0))
        val crossbtn = dialog.findViewById<ImageView>(R.id.cancel_btn_dialog)
        val rbStar =
            dialog.findViewById<RatingBar>(R.id.ratingBar)
        val submitbtn = dialog.findViewById<Button>(R.id.submitBtn)
        rbStar.max = 5
        dialog.setCancelable(false)

        rbStar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                ratingBar.rating = rating


            }

        crossbtn.setOnClickListener { dialog.dismiss() }
        submitbtn.setOnClickListener {
            val writehere = dialog.findViewById<TextView>(R.id.writehere)
            // Submission is blocked only by empty text in writehere. The star value is not
            // checked.
            if (writehere.text.toString() == "") {
                Toast.makeText(this, "Please fill the Rating", Toast.LENGTH_SHORT).show()


            } else {
                dialog.dismiss()
                DialogThankyou()

            }

        }
        dialog.show()
    }

    private fun RemoveFile(keytoRemove: String?) {
        // The outcome is only logged, and a failed remove is not retried.
        Amplify.Storage.remove(keytoRemove, { result -> RemoveFile_success(result) }
        ) { error -> RemoveFile_failure(error) }
    }

    private fun RemoveFile_success(it: StorageRemoveResult) {
        Log.i("MyAmplifyApp", "Successfully removed: " + it.key)
    }

    private fun RemoveFile_failure(it: StorageException) {
        Log.e("MyAmplifyApp", "Remove failure", it)
    }

    private var fileKey: String = ""
    private var fileKeyuser: String = ""
    private fun SendTokenToAmplify(res: Boolean) {
        val secretKey = getFirebaseUser()
        if (secretKey != null) {
            // Passing false reuses the cached ID token unless it has expired.
            val tokenResultTask: Task<*>? = secretKey?.getIdToken(false)
            if (tokenResultTask != null) {
                (tokenResultTask as Task<GetTokenResult>).addOnCompleteListener(
                    object : OnCompleteListener<GetTokenResult> {
                        override fun onComplete(@NonNull task: Task<GetTokenResult>) {
                            if (task.isSuccessful()) {
                                val idToken: String? = task.result?.token
                                val plugin: AuthPlugin<*> = Amplify.Auth
                                    .getPlugin("awsCognitoAuthPlugin") as AuthPlugin<*>
                                val awsMobileClient: AWSMobileClient? =
                                    plugin.escapeHatch as AWSMobileClient?
                                awsMobileClient?.federatedSignIn(
                                    "securetoken.google.com/YOUR_FIREBASE_PROJECT_ID",
                                    idToken,
                                    object : Callback<UserStateDetails> {
                                        override fun onResult(result: UserStateDetails?) {}
                                        override fun onError(error: Exception?) {}
                                    }
                                )
                            }
                        }
                    }
                )
            }
        }

    }


    private fun SendTokenToAmplifyNew(res: Boolean, selected_contact: ContactModel) {
        val secretKey = getFirebaseUser()
        if (secretKey != null) {
            val tokenResultTask: Task<*>? = secretKey?.getIdToken(false)
            if (tokenResultTask != null) {
                (tokenResultTask as Task<GetTokenResult>).addOnCompleteListener(
                    object : OnCompleteListener<GetTokenResult> {

                        override fun onComplete(@NonNull task: Task<GetTokenResult>) {
                            if (task.isSuccessful()) {
                                val idToken = task.result.token
                                val plugin =
                                    Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as AuthPlugin<*>
                                val awsMobileClient = plugin.escapeHatch as AWSMobileClient
                                awsMobileClient.federatedSignIn(
                                    "securetoken.google.com/YOUR_FIREBASE_PROJECT_ID",
                                    idToken,
                                    object : Callback<UserStateDetails> {
                                        override fun onResult(result: UserStateDetails?) {
                                            // The file is rewritten only after federated sign-in
                                            // reports a result and res is true. A sign-in error
                                            // leaves the backup untouched.
                                            if (res == true) {
                                                createvcffileNew(selected_contact)

                                            }
                                        }

                                        override fun onError(error: Exception?) {
                                        }
                                    }
                                )
                            }
                        }
                    }
                )

            }
        }


    }

    var vcards: List<VCard>? = null
    private var vcfFile: File? = null

    // Rewrites the backup file without the cards that carry the contact's number, then uploads it
    private fun createvcffileNew(contact: ContactModel?) {
        val file: File = File(this.filesDir, "backup_contacts")

        if (!file.exists()) {
            file.mkdir()

        }

        val fileNamenew = ContactPrefs.getBackupFileName()
        vcfFile = File(file, fileNamenew)
        var fw: FileWriter? = null
        try {
            // With no backup file, this return also skips the close and the follow-up session call
            // below, so nothing else happens.
            if (vcfFile?.exists() == false) {
                return
            }

            try {
                vcards = Ezvcard.parse(vcfFile).all()


            } catch (e: FileNotFoundException) {
                val sResponse = "FileNotFoundException Occurred" + e.message
                println(sResponse)
            }
            // FileWriter truncates the file as it opens, so it must come after the parse above,
            // which reads the same file.
            fw = FileWriter(vcfFile)
            if (vcards != null) {
                for (i in 0 until vcards!!.size) {
                    val strNumber = vcards!![i].telephoneNumbers[0].text
                    // A card is kept only when the text of its first telephone number differs from
                    // the contact's number. The match is an exact string compare, so the same
                    // number written with other spacing or a prefix is kept.
                    if (!strNumber.equals(contact!!.phone_contact_number)) {

                        fw.write("BEGIN:VCARD\r\n")
                        // Each kept card is written again as vCard 3.0 with CRLF line ends. N and
                        // FN both take the formatted name, and only the first number is kept.
                        fw.write("VERSION:3.0\r\n")
                        fw.write("N:" + vcards!![i].formattedName.value + "\r\n")
                        fw.write("FN:" + vcards!![i].formattedName.value + "\r\n")
                        fw.write("TEL;TYPE=PHONE,VOICE:" + vcards!![i].telephoneNumbers[0].text + "\r\n")
                        fw.write("END:VCARD\r\n")

                    }
                }



            } else {

                // vcards is a field, so this branch runs only while no parse in this activity has
                // ever set it. It writes the given contact as the whole file.
                fw.write("BEGIN:VCARD\r\n")
                fw.write("VERSION:3.0\r\n")
                fw.write("N:" + contact?.phone_contact_name + "\r\n")
                fw.write("FN:" + contact?.phone_contact_name + "\r\n")
                fw.write("TEL;TYPE=PHONE,VOICE:" + contact?.phone_contact_number + "\r\n")
                fw.write("END:VCARD\r\n")
            }

        } catch (e: Exception) {

            e.message
        }
        // Closing flushes the rewritten cards before the next step runs, so the file on disk is
        // complete by then.
        fw?.close()
        fetchUserSession_single(true,contact!!)

    }

    private fun uploadFile(contact: ContactModel?) {
        ApplicationClass.instance!!.ReadSettings()
        var uploadDialog: Dialog? = null
        fileKey = PreferenceHelper.getPreference(this, resources.getString(R.string.userEmail))
            .replace(" ", "").replace("@gmail.com", "")
        // This makes "a.b/a.b", and the upload key becomes "a.b/a.b.vcf".
        fileKeyuser = fileKey + File.separator + fileKey
        val file = File(filesDir, "backup_contacts")
        if (!file.exists()) {
            file.mkdir()
        }
        vcfFile = File(file, ContactPrefs.getBackupFileName())
        // The dialog is posted to the main thread while the upload below starts at once, so the
        // upload does not wait for the dialog to appear.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                uploadDialog = Dialog(this@DashBoardActivity)
                uploadDialog?.setCancelable(false)
                uploadDialog?.show()
            }
        }
        // Amplify may deliver these callbacks off the main thread, which is why UI work goes
        // through runOnUiThread.
        Amplify.Storage.uploadFile(fileKeyuser + ".vcf", vcfFile!!, StorageUploadFileOptions.defaultInstance(),
            { result ->
                runOnUiThread {
                    Log.i("MyAmplifyApp", "Successfully uploaded: " + result.key)
                }
                runOnUiThread {
                    uploadDialog?.dismiss()
                }
            },
            { error ->
                Log.e("MyAmplifyApp", "Upload failed", error)
                runOnUiThread {
                    Toast.makeText(this, "Upload failed", Toast.LENGTH_SHORT).show()
                }
            })
    }

    var countVcf:Int=0
    var totalcontacts:Int=0




}
