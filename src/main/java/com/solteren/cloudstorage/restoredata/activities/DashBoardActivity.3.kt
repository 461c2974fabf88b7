package com.solteren.cloudstorage.restoredata.activities

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.solteren.cloudstorage.restoredata.ironsource.IronSourceAds
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import ads.GoogleMobileAdsConsentManager
import app.backup.AppState
import app.backup.ContactPrefs
import app.backup.SharedPrefs
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.io.text.VCardReader
import selection.SelectionListener
import sync.ContactSyncListener
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException

class DashBoardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, SelectionListener, ItemClickCallback, ContactSyncListener,
    MainActivity.MainClickListener, UpdateClickCallback {
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var isBusy = false
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    var totalcontacts = 0
    var vcards: List<VCard>? = null
    var name: String? = null

    private var vcfFile: File? = null
    private var drawerLayout: DrawerLayout? = null

    /**
     * Recomputed on every quick backup, so a changed stored email takes effect on the next tap.
     */
    private var fileKey = ""
    private var fileKeyuser = ""

    /**
     * Highlights the first layout and clears the other five before leaving. Unlike profile, this
     * entry has no login check.
     */
    private fun onDeletedContactsClick(
        layout: ConstraintLayout, layout1: ConstraintLayout, layout2: ConstraintLayout,
        layout3: ConstraintLayout, layout4: ConstraintLayout, layout5: ConstraintLayout
    ) {
        layout.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        layout1.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout2.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout3.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout4.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout5.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        drawerLayout!!.c()
        startActivity(Intent(this, DeletedContactACtivity::class.java))
    }

    /**
     * The dialog opens before the highlights change, so the logout itself runs only from the
     * dialog's button.
     */
    private fun onLogoutClick(
        layout: ConstraintLayout, layout1: ConstraintLayout, layout2: ConstraintLayout,
        layout3: ConstraintLayout, layout4: ConstraintLayout, layout5: ConstraintLayout
    ) {
        logoutDialog()
        layout.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        layout1.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout2.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout3.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout4.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout5.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.c()
    }

    /**
     * Every passed layout is cleared and none is highlighted, so no drawer entry stays selected.
     */
    private fun onCloseDrawerClick(
        layout: ConstraintLayout, layout1: ConstraintLayout, layout2: ConstraintLayout,
        layout3: ConstraintLayout, layout4: ConstraintLayout, layout5: ConstraintLayout
    ) {
        drawerLayout!!.c()
        layout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout1.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout2.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout3.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout4.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout5.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.c()
    }

    /**
     * Only users with userRegisterStatus 1 get past this point; everyone else gets the login
     * popup.
     */
    private fun onAdvanceContactsClick() {
        if (AppState.userRegisterStatus == 1) {
            val bundle = Bundle()
            bundle.putString("advance_contacts_button_clicks", "Advance Contact Button")
            firebaseAnalytics?.a(bundle, "advance_contacts_button")
            val companion = ApplicationClass.Companion
            // Only when all three product checks fail is an ad shown; on that path this method
            // does not open MainActivity itself.
            if (!com.amazonaws.services.pinpoint.model.transform.a_2.b(companion, "contactbackup_monthly02")
                && !com.amazonaws.services.pinpoint.model.transform.a_2.b(companion, "contactbackup_sixmonth")
                && !com.amazonaws.services.pinpoint.model.transform.a_2.b(companion, "contactbackup_yearly")
            ) {
                // No active subscription: show an interstitial before continuing
                val message: String
                // The AdMob interstitial is preferred when one is loaded; IronSource is the
                // fallback.
                if (ApplicationClass.instance!!.adsManager.mInterstitialAd != null) {
                    ApplicationClass.instance!!.adsManager.showInterstitial(this, InterstitialCallback(this), true)
                    message = "interstitial ad Loaded"
                } else {
                    IronSourceAds.showInterstitialAd(1, com.amplifyframework.api.aws.auth.a_2(this))
                    message = "IronSourceAds interstitial Ad is showing"
                }
                Log.e("Ads", message)
            } else {
                ContactPrefs.open_next_activity_new(this, MainActivity::class.java, this)
            }
        } else {
            loginPop()
        }
    }

    /**
     * The first layout ends highlighted and layout1 to layout6 end transparent.
     */
    private fun onHistoryClick(
        layout: ConstraintLayout, layout1: ConstraintLayout, layout2: ConstraintLayout,
        layout3: ConstraintLayout, layout4: ConstraintLayout, layout5: ConstraintLayout,
        layout6: ConstraintLayout
    ) {
        layout.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        layout1.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout2.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout3.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout4.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout5.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        layout1.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout2.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout3.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout4.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout5.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout6.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.c()
        ContactPrefs.open_next_activity(this, History::class.java, this)
    }

    private fun onQuickBackupClick() {
        // The analytics event is logged before any check, so it counts every tap, including ones
        // refused for missing permission or login.
        val bundle = Bundle()
        bundle.putString("quick_backup_button_clicks", "Quick Backup Button")
        firebaseAnalytics?.a(bundle, "quick_backup_button")
        if (checkPermissionNew()) {
            try {
                if (AppState.userRegisterStatus == 1) {
                    val string = resources.getString(R.string.userEmail)
                    fileKey = SharedPrefs.getPreference(this, string).replace(" ", "").replace("@gmail.com", "")
                    fileKeyuser = fileKey + File.separator + fileKey
                    // A zero count shows a message instead of building a file, so an empty backup
                    // is never offered.
                    if (totalcontacts > 0) {
                        createVcfFile()
                    } else {
                        be.a_2.d(this, "No contacts found for backup").show()
                    }
                } else {
                    loginPop()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            requestPermission()
        }
    }

    private fun onProfileClick(
        layout: ConstraintLayout, layout1: ConstraintLayout, layout2: ConstraintLayout,
        layout3: ConstraintLayout, layout4: ConstraintLayout, layout5: ConstraintLayout,
        layout6: ConstraintLayout
    ) {
        // Unregistered users get the login popup, and the drawer highlights stay as they were.
        if (AppState.userRegisterStatus == 0) {
            loginPop()
        } else {
            layout.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
            layout1.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            layout2.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            layout3.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            layout4.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            layout5.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            drawerLayout!!.c()
            ContactPrefs.open_next_activity_new(this, MyProfile::class.java, this)
            layout.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
            layout6.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        }
    }

    /**
     * The dialog is shown first, and the drawer entries are reset behind it.
     */
    private fun onSwitchAccountClick(
        layout: ConstraintLayout, layout1: ConstraintLayout, layout2: ConstraintLayout,
        layout3: ConstraintLayout, layout4: ConstraintLayout, layout5: ConstraintLayout,
        layout6: ConstraintLayout, layout7: ConstraintLayout
    ) {
        switchAccountDialog()
        layout.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        layout1.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout2.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout3.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout4.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout5.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout6.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout7.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.c()
    }

    private fun onPrivacyPolicyClick(
        layout: ConstraintLayout, layout1: ConstraintLayout, layout2: ConstraintLayout,
        layout3: ConstraintLayout, layout4: ConstraintLayout, layout5: ConstraintLayout,
        layout6: ConstraintLayout
    ) {
        ContactPrefs.open_next_activity_new(this, PrivacyPolicy::class.java, this)
        layout.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        layout1.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout2.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout3.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout4.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout5.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout6.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.c()
    }

    private fun onSettingsClick(
        layout: ConstraintLayout, layout1: ConstraintLayout, layout2: ConstraintLayout,
        layout3: ConstraintLayout, layout4: ConstraintLayout, layout5: ConstraintLayout
    ) {
        ContactPrefs.open_next_activity_new(this, Settings::class.java, this)
        layout.background = ContextCompat.getDrawable(this, R.drawable.layout_bg)
        layout1.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout2.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout3.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout4.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        layout5.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        drawerLayout!!.c()
    }

    /**
     * Reads every vCard from filesDir/backup_contacts/<backup file name> as vCard 2.1, stores them
     * in vcards and returns their count. After a read failure, the count reflects whatever vcards
     * held from an earlier successful read.
     */
    fun readVCFFile(): Int {
        val fileDir = filesDir
        // mkdir creates one level only, which is enough because filesDir itself always exists.
        var fileout = File(fileDir, "backup_contacts")
        if (!fileout.exists()) {
            fileout.mkdir()
        }

        var str_outFileName= ""
        val backupFileName = ContactPrefs.getBackupFileName()

        str_outFileName = backupFileName

        fileout = File(fileout, str_outFileName)
        vcfFile = fileout
        try {
            val version = VCardVersion.V2_1
            val vcfilePath = vcfFile!!.path
            val reader = VCardReader(
                BufferedReader(
                    FileReader(
                        vcfilePath
                    )
                ), version
            )
            // Caret decoding follows RFC 6868 for parameter values: "^n" becomes a newline, "^'" a
            // double quote and "^^" a single caret.
            reader.setCaretDecodingEnabled(true)
            reader.use { vcardReader ->
                val voCardList = generateSequence { vcardReader.readNext() }.toList()

                vcards = voCardList


                voCardList
            }
        } catch (e: FileNotFoundException) {
            println("FileNotFoundException Occurred" + e.message)
        } catch (e: IOException) {
            println("IOException Occurred" + e.message)
        }
        return vcards!!.size
    }

    /**
     * The backup popup appears only when a file comes back; a null result, or a null application
     * instance, shows nothing.
     */
    private fun createVcfFile() {
        val file = ApplicationClass.instance?.createVCFFromVCard(readVCFFile())

        if (file != null) {
            showBackPopUp(file)
        }

    }

    /**
     * logout_btn in this layout triggers opening the backup file. rating_btn does nothing beyond
     * the base DialogClickListener behaviour.
     */
    private fun showBackPopUp(file: File) {
        var view = LayoutInflater.from(this).inflate(R.layout.backup_popup, null)
        var builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        var logout_btn = view.findViewById<Button>(R.id.logout_btn)
        var rating_btn : Button= view.findViewById<Button>(R.id.rating_btn)
        var dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        logout_btn.setOnClickListener(object :DialogClickListener(dialog){
            override fun onClick(v: View){
                super.onClick(v)
                openBackup(file)
            }
        })
        rating_btn.setOnClickListener(object :DialogClickListener(dialog){
            override fun onClick(v: View){
                super.onClick(v)
            }
        })

    }

    /**
     * Opens the backup with ACTION_VIEW, typed by the MIME type MimeTypeMap gives for "vcf". Any
     * exception while resolving or starting is swallowed, so a failed open gives the user no
     * feedback.
     */
    private fun openBackup(file: File){
        try {
            val ext: String = "vcf"
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.fromFile(file)
            intent.setDataAndType(uri, type)

            // A failure while querying handlers is caught here, so startActivity below still runs
            // with the unpinned intent.
            try {
                val pm = packageManager
                if (pm != null) {
                    val resolveInfos = pm.queryIntentActivities(intent, 0)
                    var info: ResolveInfo
                    var activity: ActivityInfo?
                    var packageName: String?
                    var className: String?
                    val it: Iterator<ResolveInfo> = resolveInfos.iterator()
                    while (it.hasNext()) {
                        info = it.next()
                        activity = info.activityInfo
                        // Handlers without activityInfo carry no package or class to match, so
                        // they are skipped.
                        if (activity == null) continue
                        packageName = activity.packageName
                        className = activity.name
                        // Only an activity in the com.android.contacts package whose class name
                        // contains "ImportVCardActivity" pins the intent to that package; other
                        // activities there are skipped, and if none matches, the intent is left
                        // unpinned and the system picks the handler.
                        if (packageName != null && packageName == "com.android.contacts") {
                            if (className == null || !className.contains("ImportVCardActivity")) {
                                continue
                            }
                            intent.setPackage(packageName)
                            break
                        }
                    }
                }
            } catch (e: Exception) {
            }
            startActivity(intent)
        } catch (e: Exception) {

        }
    }

    /**
     * On Android 12 (API 31) and above, both contacts permissions must be granted; below that,
     * both external storage permissions. One grant out of a pair counts as not granted.
     */
    private fun checkPermissionNew(): Boolean {

        return if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_CONTACTS
            ) === PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_CONTACTS
            ) === PackageManager.PERMISSION_GRANTED)
        } else {
            (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) === PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) === PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * On API 31 and above, the result arrives in onRequestPermissionsResult under
     * PERMISSION_REQUEST_CODE. Below that, Dexter handles the request.
     */
    private fun requestPermission() {

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS),
                PERMISSION_REQUEST_CODE
            )
        } else {
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    // The result is not acted on, so after granting, the user has to tap the
                    // action again.
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        // The request continues without showing any rationale to the user.
                        token.continuePermissionRequest()
                    }
                })
                .onSameThread()
                .check()
        }
    }

    /**
     * The ViewModel is obtained before the dialog is shown so the delayed callback can use it.
     * contactRepository must be non-null or the !! throws while the dialog is being built.
     */
    private fun logoutDialog() {
        var view = LayoutInflater.from(this).inflate(R.layout.logout_dialog, null)
        var builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        var logout_btn = view.findViewById<Button>(R.id.logout_btn)
        var cancel_btn = view.findViewById<Button>(R.id.cancel_btn)
        val mainViewModel = ViewModelProvider(this, MainActivityViewModelFactory(ApplicationClass.instance?.contactRepository!!)).get(MainViewModel::class.java)
        var dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        logout_btn.setOnClickListener(object :DialogClickListener(dialog){
            override fun onClick(v: View){
                super.onClick(v)
                AppState.showLoader(this@DashBoardActivity)
                ApplicationClass.instance?.logoutAmplify()

                // Three seconds after the sign-out call, local records and cacheDir are wiped. One
                // second after that, the landing page opens and the loader is dismissed, about 4 s
                // in total.
                Handler(Looper.getMainLooper()).postDelayed({
                    mainViewModel.deleteAllRecords()
                    this@DashBoardActivity.cacheDir.deleteRecursively()
                    orderSuccess(this@DashBoardActivity)
                    Handler(Looper.getMainLooper()).postDelayed({
                        startActivity(Intent(this@DashBoardActivity, LandingPageActivity::class.java))
                        AppState.dismissLoader()
                    },1000)
                },3000)

            }
        })
        cancel_btn.setOnClickListener(object : DialogClickListener(dialog){
            override fun onClick(v: View?) {
                super.onClick(v)
            }
        })

    }

    /**
     * Mirrors logoutDialog but skips orderSuccess and uses a single 3000 ms delay. It also flags
     * the landing page with "from_switch_account" = true so it can tell a switch from a logout.
     */
    private fun switchAccountDialog() {
        var view = LayoutInflater.from(this).inflate(R.layout.switch_account_dialog, null)
        var builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        var logout_btn = view.findViewById<Button>(R.id.logout_btn)
        var cancel_btn = view.findViewById<Button>(R.id.cancel_btn)
        var dialog = builder.create()
        val mainViewModel = ViewModelProvider(this, MainActivityViewModelFactory(ApplicationClass.instance?.contactRepository!!)).get(MainViewModel::class.java)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        logout_btn.setOnClickListener(object :DialogClickListener(dialog){
            override fun onClick(v: View?){
                super.onClick(v)
                AppState.showLoader(this@DashBoardActivity)
                ApplicationClass.instance?.logoutAmplify()

                Handler(Looper.getMainLooper()).postDelayed({
                    mainViewModel.deleteAllRecords()
                    this@DashBoardActivity.cacheDir.deleteRecursively()
                    startActivity(Intent(this@DashBoardActivity, LandingPageActivity::class.java).apply {
                        putExtra("from_switch_account", true)
                    })
                    AppState.dismissLoader()
                },3000)


            }
        })
        cancel_btn.setOnClickListener(object : DialogClickListener(dialog){
            override fun onClick(v: View?) {
                super.onClick(v)
            }
        })

    }

    /**
     * A form error is toasted, but the requirement status is still re-checked. The menu is
     * invalidated only while privacy options are REQUIRED.
     */
    private fun onOptionsItemSelected() {
        // Show the privacy options form and refresh the menu if privacy options are required
        UserMessagingPlatform.showPrivacyOptionsForm(this) { formError ->
            if (formError != null) {
                Toast.makeText(this, formError.message, Toast.LENGTH_SHORT).show()
            }
            if (googleMobileAdsConsentManager.consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                invalidateOptionsMenu()
            }
        }
    }

    private fun oopsDialog() {
        var view = LayoutInflater.from(this).inflate(R.layout.oops_dialog, null)
        var builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        val oopscancelbtn = view.findViewById<ImageView>(R.id.oops_cancel_btn)
        val backup = view.findViewById<Button>(R.id.oops_backup)
        var dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        oopscancelbtn.setOnClickListener { dialog.dismiss() }

        backup.setOnClickListener(o1.b_2(1,this@DashBoardActivity,dialog))

    }

    /**
     * Not cancelable, so back press and outside taps are ignored and only the two buttons close
     * it; OK also finishes this activity.
     */
    private fun showBackPressDialogue() {
        var exitDialog = LayoutInflater.from(this).inflate(R.layout.backpressdialog, null)
        var builder = AlertDialog.Builder(this)
        builder.setView(exitDialog)
        builder.setCancelable(false)
        val btnCancel = exitDialog.findViewById<Button>(R.id.btn_cancel)
        val btnOk = exitDialog.findViewById<Button>(R.id.btn_ok)
        var dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnOk.setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }

}
