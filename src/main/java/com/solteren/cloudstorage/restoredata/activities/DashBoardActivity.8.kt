package com.solteren.cloudstorage.restoredata.activities

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.solteren.cloudstorage.restoredata.ironsource.IronSourceAds
import com.google.android.material.navigation.NavigationView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ContactSyncListener
import app.util2.LocaleHelper
import models.ContactModel
import org.greenrobot.eventbus.EventBus
import receivers.ContactReceiver
import selection.SelectionListener
import app.backup.AppState
import app.backup.BackupHelper
import app.backup.ContactPrefs
import utils.DatabaseHelper

@Suppress("DEPRECATION")
class DashBoardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, SelectionListener, ItemClickCallback, ContactSyncListener,
    MainActivity.MainClickListener, UpdateClickCallback {

    lateinit var name: String

    internal var tv_total_contact_Count: TextView? = null
    internal var unasafe_amount: TextView? = null

    private var userPlan = "0"
    private var countVcf = 0
    private var totalcontacts = 0

    // false: back up all contacts to a VCF file, true: restore only the selected contact
    private var isBusy = false

    private var contact : ContactModel?=null

    private var vcfFile: File? = null

    //progresbar
    private var progressbar: ProgressBar? = null


    fun saveInsharedPref(){
        lifecycleScope.launch(Dispatchers.IO) {
        val list = DatabaseHelper.getDataBaseObject().phoneContactDao().allNew()
            for (i in list!!.indices){
                // The phone number is stored as both key and value, so each saved number marks
                // itself as seen.
                BackupHelper.setPreference(this@DashBoardActivity,list[i]!!.phone_contact_number, list[i]!!.phone_contact_number)
            }
        }
    }

    /**
     * Views may only be touched on the main thread, so this switches there even when called from
     * an IO coroutine.
     */
    suspend fun showProgress() {
        withContext(Dispatchers.Main){
            progressbar = ProgressBar(this@DashBoardActivity)
            progressbar!!.progress = 0
            progressbar!!.max = 100
            progressbar!!.isIndeterminate = false
            progressbar!!.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            30 -> {
                if (grantResults.isEmpty()){
                    return
                }
                // Request 30 proceeds only when both of the first two results are granted;
                // anything else shows the storage toast.
                if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

                    // Only registered users (status 1) can back up or restore; others get the
                    // login popup.
                    if (AppState.userRegisterStatus == 1) {
                        // When isBusy is true, contact must already be set, or the !! throws here.
                        if (!isBusy){
                            createVcfFile()
                        }else{
                            addSingleContact1(contact!!)
                        }
                    } else {
                        loginPop()
                    }
                }else{
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show()
                }
            }

            31 -> {
                if (grantResults.isEmpty()){
                    return
                }
                // Request 31 looks only at the second result; the first is ignored.
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (AppState.userRegisterStatus == 1) {
                        lifecycle.coroutineScope.launch(Dispatchers.IO) {
                            addContacts()
                        }
                    } else {
                        loginPop()
                    }
                } else {
                    Toast.makeText(this, "Allow write contact permission for contact restore in phone list!", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        preferenceHelper = ContactPrefs()
        localeHelper = LocaleHelper
        // "0" is the default when no language has been saved; it is applied again on every resume.
        val languCode: String = preferenceHelper.getSharedPreferenceString(this, "selectedLanguage", "0").toString()
        localeHelper.setLanguage(languCode, this)

        myReceiver = ContactReceiver()
        broadcastIntent()


        IronSourceAds.initIronSource(this)

        val inapp : LinearLayout = findViewById<LinearLayout>(R.id.inapp)

        if (AppState.userRegisterStatus==1){
            userPlan = BackupHelper.getPreference(this,"userPlan")
            inapp.visibility = View.VISIBLE

        }else{
            inapp.visibility = View.GONE
        }


         lifecycleScope.launch(Dispatchers.IO) {
            totalcontacts = DatabaseHelper.getDataBaseObject().phoneContactDao().totalcontacts()
        }


            tv_total_contact_Count!!.text = totalcontacts.toString()


        try {

            // The dialog shows only when "stat" is "1" and "stat4" is "0"; any exception here is
            // dropped so the rest of onResume still runs.
            if (BackupHelper.getPreference(this,"stat")=="1" && BackupHelper.getPreference(this,"stat4")=="0"){

                filldata()
                successfulDialog()

            }

        }catch (e : Exception){

        }

       if (BackupHelper.getPreference(this,"stat2")=="1" &&  BackupHelper.getPreference(this,"stat4")=="0"){
           successfulDialog()
        }

        createDir()

        // vcfFile must be non-null by this point, or the !! throws.
        if (vcfFile!!.exists()) {
            lifecycleScope.launch(Dispatchers.IO) {
                countVcf = readVCFFile()
                withContext(Dispatchers.Main){
                    tv_total_contact_Count!!.text = totalcontacts.toString()
                }
                // This is the same as totalcontacts != countVcf. For example, 120 contacts and 100
                // in the VCF gives 20, so the alert is shown.
                if ((totalcontacts - countVcf).toString() != "0"){

                    // If the VCF holds more entries than the database (say 100 against 80), this
                    // shows "0" but the alert stays visible.
                    unasafe_amount!!.text = if (totalcontacts > 0 && totalcontacts > countVcf) getUnsyncContact(getContactList()).count().toString() else "0"
                    findViewById<ImageView>(R.id.alert_unsync).visibility= View.VISIBLE
                    findViewById<ImageView>(R.id.alert_unsync).animation= animation
                    findViewById<ImageView>(R.id.alert_unsync).animation.start()
                }else{
                    // In this branch the two counts are equal, so the text is always "0".
                    unasafe_amount!!.text = if (totalcontacts > 0 && totalcontacts > countVcf) (totalcontacts - countVcf).toString() else "0"
                    findViewById<ImageView>(R.id.alert_unsync).visibility= View.GONE
                    findViewById<ImageView>(R.id.alert_unsync).animation= null
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
