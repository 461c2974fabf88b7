package com.solteren.cloudstorage.restoredata.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import callbacks.DashboardCallback
import colors.ColorGenerator
import com.agrawalsuneet.dotsloader.loaders.TashieLoader
import com.bumptech.glide.Glide
import com.solteren.cloudstorage.restoredata.ActivityClickListener
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ContactSyncListener
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentInformation
import com.google.firebase.analytics.FirebaseAnalytics
import consent.GoogleMobileAdsConsentManager
import de.hdodenhof.circleimageview.CircleImageView
import app.backup.AppState
import app.backup.BackupHelper
import app.backup.BackupHelper2
import app.backup.ContactPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.SelectionListener
import app.util2.LocaleHelper
import models.ContactModel
import textdrawable.TextDrawableBuilder

// Dashboard screen: onCreate covers view lookup, the drawer and header setup,
// click listeners, the profile image and name display, and the contact count.
class DashBoardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, SelectionListener, ContactSyncListener, DashboardCallback,
    MainActivity.MainClickListener, UpdateClickCallback {
    private var drawerLayout: DrawerLayout? = null
    private var header: View? = null
    private var totalcontacts = 0
    private var marquee: Animation? = null
    lateinit var progress: Dialog
    private var phone: String? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var sidenavigationview: NavigationView? = null
    private var isBusy = false
    private var contact: ContactModel? = null
    private var restore: LinearLayout? = null
    private var user_dp: CircleImageView? = null
    private lateinit var unasafe_amount: TextView
    private lateinit var dots_indicator: TashieLoader
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    private lateinit var tv: TextView
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    private lateinit var animation: Animation
    private lateinit var contactToSave: ArrayList<ContactModel>
    private lateinit var progressbarpredict: ProgressBar
    var tv_total_contact_backuped: TextView? = null
    private var useremail: TextView? = null
    private var username: TextView? = null
    private var tv_total_contact_Count: TextView? = null
    lateinit var tv_download_contacts: TextView
    private lateinit var restore_disabled: LinearLayout
    lateinit var ic_star: ImageView

    @SuppressLint("CutPasteId", "UseSwitchCompatOrMaterialCode")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_backup_new)
        // The consent manager is created here because both the ad request and the privacy row
        // check read it later in onCreate.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)

        preferenceHelper = ContactPrefs()
        localeHelper = LocaleHelper
        setContentView(R.layout.activity_contact_backup_new)

        // "0" is the fallback when no language has been stored. toString turns a null result into
        // the text "null".
        val languageSelected: String = preferenceHelper.getSharedPreferenceString(
            this@DashBoardActivity, "selectedLanguage", "0"
        ).toString()
        localeHelper.setLanguage(languageSelected, this@DashBoardActivity)


        // The DAO query runs on the IO dispatcher and writes totalcontacts whenever it finishes.
        // onCreate does not wait for it, so later lines read whatever value the field holds at
        // that moment.
        lifecycleScope.launch(Dispatchers.IO) {
            totalcontacts = BackupHelper.getDataBaseObject()!!.contactDao().totalcontacts()!!
        }
        supportActionBar!!.hide()
        ApplicationClass.getInstance()!!.ReadSettings()
        progress = BackupHelper2.progressDialog(this@DashBoardActivity)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this@DashBoardActivity)
        animation = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_)
        contactToSave = ArrayList()
        ic_star = findViewById<View>(R.id.ic_star) as ImageView
        starAnimation()
        // Both "stat" and "stat2" are reset to "0" every time the dashboard is created.
        BackupHelper2.setPreference(this@DashBoardActivity, "stat", "0")
        BackupHelper2.setPreference(this@DashBoardActivity, "stat2", "0")
        // Each of these preferences is compared against "0" further down, which is how a missing
        // value is detected.
        imageUrl = BackupHelper2.getPreference(this@DashBoardActivity, "User_image")
        name = BackupHelper2.getPreference(this@DashBoardActivity, "User_Name")
        email = BackupHelper2.getPreference(this@DashBoardActivity, "userEmail")
        phone = BackupHelper2.getPreference(this@DashBoardActivity, "User_phone")
        if (intent != null) {
            // getStringExtra returns null when "stat3" is absent. A null receiver of equals
            // compared with "1" gives false, so the success dialog appears only when the extra is
            // exactly "1".
            if (intent.getStringExtra("stat3").equals("1", ignoreCase = false)) successfulDialog()
        }
        dots_indicator = findViewById<View>(R.id.dotsindicator) as TashieLoader
        tv_download_contacts = findViewById<View>(R.id.tv_download_contacts) as TextView
        // If bp reports any of the three subscription product ids, the ad container is hidden.
        // Otherwise it is shown.
        if (ApplicationClass.getInstance()!!.bp.j("contactbackup_monthly02") || ApplicationClass.getInstance()!!.bp.b("contactbackup_sixmonth") || ApplicationClass.getInstance()!!.bp.b(
                "contactbackup_yearly"
            )) {
            (findViewById<View>(R.id.ads_layout) as FrameLayout).visibility = View.GONE
            Log.e("Ads", "InApp Purchases")
        } else {
            (findViewById<View>(R.id.ads_layout) as FrameLayout).visibility = View.VISIBLE
            // The container is made visible whether or not an ad is requested. When consent does
            // not allow requests, it stays visible with no ad loaded.
            if (googleMobileAdsConsentManager.canRequestAds) {

                ApplicationClass.getInstance()!!.adsManager.loadAd(
                    getAdSize(),
                    findViewById(R.id.ads_layout),
                    this@DashBoardActivity
                )
            }

        }
        val btn_backup = findViewById<LinearLayout>(R.id.backup)
        progressbarpredict = findViewById(R.id.circle_center)
        tv_total_contact_backuped = findViewById(R.id.tv_total_contact_backuped)
        tv_total_contact_Count = findViewById(R.id.tv_total_contact_Count)
        unasafe_amount = findViewById(R.id.unasafe_amount)
        tv = findViewById(R.id.tv_percent)
        restore = findViewById(R.id.restore_enabled)
        restore_disabled = findViewById(R.id.restore_disabled)
        user_dp = findViewById(R.id.user_dp)
        val alert = findViewById<ImageView>(R.id.alert)
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        sidenavigationview = findViewById<View>(R.id.side_navigation) as NavigationView
        sidenavigationview!!.setNavigationItemSelectedListener(this)
        drawerLayout = findViewById<View>(R.id.drawerlayout) as DrawerLayout
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this@DashBoardActivity,
            drawerLayout,
            R.string.app_name,
            R.string.app_name
        )
        // The toggle is registered as a drawer listener first, and then syncState aligns its
        // indicator with the drawer's current open or closed state.
        drawerLayout!!.addDrawerListener(actionBarDrawerToggle!!)
        actionBarDrawerToggle!!.syncState()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Index 0 is the first header view of the navigation view. Every header lookup below
        // depends on that header containing these ids.
        header = sidenavigationview!!.getHeaderView(0)
        val iv_close = header!!.findViewById<View>(R.id.iv_close)
        val iv_profilePic = header!!.findViewById<ImageView>(R.id.iv_profilePic)
        val tv_name = header!!.findViewById<TextView>(R.id.tv_name)
        val privacy_setting_layout = header!!.findViewById<ConstraintLayout>(R.id.privacy_setting_layout)
        // The privacy settings row becomes visible only when the consent status is REQUIRED. In
        // every other case it keeps the visibility set in the layout.
        if (googleMobileAdsConsentManager.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            privacy_setting_layout.visibility = View.VISIBLE
        }

        iv_profilePic.setOnClickListener {
            startActivity(
                Intent(
                    this@DashBoardActivity,
                    SettingActivity::class.java
                )
            )
        }
        findViewById<LinearLayout>(R.id.inapp).setOnClickListener {
            startActivity(
                Intent(
                    this@DashBoardActivity,
                    InApp_Products::class.java
                )
            )
        }

        val layout_profile = header!!.findViewById<ConstraintLayout>(R.id.layout_profile)
        val layout_settings = header!!.findViewById<ConstraintLayout>(R.id.layout_settings)
         val layout_darkmode = header!!.findViewById<ConstraintLayout>(R.id.layout_darkmode)
        val privacy_policy = header!!.findViewById<ConstraintLayout>(R.id.privacy_policy)
        val layout_rate_us = header!!.findViewById<ConstraintLayout>(R.id.layout_rate_us)
        val logout_layout = header!!.findViewById<ConstraintLayout>(R.id.logout_layout)
        val privacy_setting_layout_dynamic =
            header!!.findViewById<ConstraintLayout>(R.id.privacy_setting_layout)
        val layout_history = header!!.findViewById<ConstraintLayout>(R.id.layout_history)
        val layoutdeleted = header!!.findViewById<ConstraintLayout>(R.id.layoutdeleted)
        marquee = AnimationUtils.loadAnimation(this@DashBoardActivity, R.anim.marquee)
        username = header!!.findViewById(R.id.tv_name)
        useremail = header!!.findViewById(R.id.tv_email)
        layout_profile.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layout_history.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layout_rate_us.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layout_profile.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layoutdeleted.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layout_history.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        layout_rate_us.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        logout_layout.setBackgroundColor(ContextCompat.getColor(this@DashBoardActivity, android.R.color.transparent))
        privacy_setting_layout_dynamic.setBackgroundColor(
            ContextCompat.getColor(
                this@DashBoardActivity,
                android.R.color.transparent
            )
        )

        layout_history.setOnClickListener(
            AltLayoutsClickListener(
                layout_history, layoutdeleted, layout_profile,
                privacy_policy, layout_settings, layout_rate_us, logout_layout, this@DashBoardActivity
            )
        )

        val cl_total_contacts = findViewById<ConstraintLayout>(R.id.cl_total_contacts)
        cl_total_contacts.setOnClickListener {
            startActivity(
                Intent(this@DashBoardActivity, ContactListActivity::class.java)
            )
        }
        val cl_sync_contacts = findViewById<ConstraintLayout>(R.id.cl_sync_contacts)
        cl_sync_contacts.setOnClickListener {
            // The filter section is set through a static setter before the activity starts. This
            // card uses 1 and the unsynced card uses 3.
            BackupDetailsActivity.setFiltersection(1)
            startActivity(
                Intent(this@DashBoardActivity, BackupDetailsActivity::class.java)
            )
        }
        val cl_unsync_contacts = findViewById<ConstraintLayout>(R.id.cl_unsync_contacts)
        cl_unsync_contacts.setOnClickListener {
            BackupDetailsActivity.setFiltersection(3)
            startActivity(
                Intent(this@DashBoardActivity, BackupDetailsActivity::class.java)
            )
        }
        val b = DashBoardTileClickListener(
            layout_profile,
            layoutdeleted, layout_history,
            privacy_policy, layout_settings, layout_rate_us, logout_layout, this@DashBoardActivity
        )
        layout_profile!!.setOnClickListener(b)
       // login area
        if (ContactPrefs.getPreference(this@DashBoardActivity, "islogin") == "1") {
            startActivity(
                Intent(this@DashBoardActivity, AppLocker::class.java)
            )
        }
        layout_darkmode.setOnClickListener(
            DarkModeClickListener(
                this@DashBoardActivity,
                layout_darkmode,
                layout_profile,
                layoutdeleted,
                layout_history,
                layout_rate_us,
                logout_layout,
                privacy_policy,
                layout_settings
            )
        )

        privacy_policy.setOnClickListener(
            DashBoardTileClickHandler(
                privacy_policy,
                layout_profile,
                layoutdeleted,
                layout_history,
                layout_rate_us,
                logout_layout,
                layout_settings, this@DashBoardActivity
            )
        )
        layout_settings.setOnClickListener(
            DashBoardLayoutClickListener(
                layout_settings,
                layout_profile,
                layoutdeleted,
                layout_history,
                layout_rate_us,
                logout_layout, this@DashBoardActivity
            )
        )

        layout_rate_us.setOnClickListener(View.OnClickListener { v: View ->
            onRateUsClick(
                layout_profile,
                this@DashBoardActivity,
                layoutdeleted,
                layout_history,
                layout_rate_us,
                v
            )
        })


        layoutdeleted.setOnClickListener(
            DeletedLayoutClickListener(
                layoutdeleted,
                layout_profile,
                layout_history,
                layout_rate_us,
                privacy_policy,
                layout_settings, this@DashBoardActivity
            )
        )
        logout_layout.setOnClickListener(
            LogoutLayoutClickListener(
                logout_layout,
                layout_profile,
                layout_history,
                privacy_policy,
                layout_rate_us,
                layoutdeleted, this@DashBoardActivity
            )
        )

        iv_close.setOnClickListener(
            DashboardTransitionClickListener(
                layout_profile,
                layoutdeleted,
                layout_history,
                privacy_policy,
                layout_rate_us,
                logout_layout, this@DashBoardActivity
            )
        )
        findViewById<LinearLayout>(R.id.playout).setOnClickListener {
            Toast.makeText(
                this@DashBoardActivity,
                "Click Btn",
                Toast.LENGTH_SHORT
            ).show()
        }
        user_dp?.setOnClickListener {
            startActivity(
                Intent(this@DashBoardActivity, ContactGroupsActivity::class.java)
            )
        }
        val slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.side_down)
        ApplicationClass.getInstance()!!.ReadSettings()
        createDir()
        // This shows the current value of totalcontacts, which starts at 0 and is only changed by
        // the IO coroutine launched near the top of onCreate.
        tv_total_contact_Count!!.text = totalcontacts.toString() + ""
        // The try only covers the synchronous call to launch. An exception thrown inside the
        // coroutine body is not caught here and goes to the coroutine's own exception handling.
        try {
            lifecycleScope.launch(Dispatchers.IO) {
                val progress = readVCFFile()
                // The VCF result is read on IO, then handed back to the main thread before
                // ContactCountUpdater is created and executed.
                withContext(Dispatchers.Main) {
                    ContactCountUpdater(progress, this@DashBoardActivity).execute("")
                }
            }
        } catch (e: java.lang.Exception) {
            val sss = e.message
        }

        findViewById<ImageView>(R.id.profile).setOnClickListener(
            ActivityClickListener(
                this@DashBoardActivity,
                SettingActivity::class.java
            )
        )
        findViewById<ImageView>(R.id.nav_open_close).setOnClickListener(
            DashBoardDeleteClickHandler(
                this@DashBoardActivity
            )
        )

        alert.setOnClickListener(
            MixedClickListener(
                this@DashBoardActivity
            )
        )

        btn_backup.setOnClickListener(
            ScreenClickListener(this)
        )
        restore!!.setOnClickListener(
            SwitchingClickListener(
                this@DashBoardActivity
            )
        )
        restore_disabled.setOnClickListener(
            RoutedClickListener(
                this@DashBoardActivity
            )
        )
        // A registration status of 0 shows the login prompt group and hides the toolbar picture
        // and the logout row. Any other status does the opposite.
        if (AppState.getUserRegisterStatus() == 0) {
            findViewById<Group>(R.id.loginPUGroup).visibility = View.VISIBLE
            user_dp!!.visibility = View.GONE
            logout_layout.visibility = View.GONE
            if (name.equals("0")) {
                name = "Profile Name"
            } else {
                username?.text = name
                username?.visibility = View.VISIBLE
            }
            // imageUrl is read in three ways. A value starting with "http" is loaded by URL. An
            // empty string falls back to a round initial drawable. Any other value is treated as
            // Base64-encoded image bytes.
            if (imageUrl != "0") {
                if (imageUrl != null && imageUrl!!.startsWith("http")) {
                    // The "s96-c" segment of the URL is rewritten to "s400-c" before loading, and
                    // Glide then resizes the result to 200 by 200 pixels.
                    Glide.with(this@DashBoardActivity).load(imageUrl!!.replace("s96-c", "s400-c")).i()
                        .override(200, 200).into(iv_profilePic)
                } else if (imageUrl.equals("", ignoreCase = true)) {
                    ColorGenerator.MATERIAL
                    val drawable = TextDrawableBuilder()
                        .setWidth(80)
                        .setHeight(80)
                        .isRound.buildRound(
                            name!!.substring(0, 1),
                            ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                        )
                    iv_profilePic.setImageDrawable(drawable)
                } else {
                    // Base64.decode throws IllegalArgumentException on malformed input.
                    // decodeByteArray returns null when the bytes are not a decodable image, and
                    // setImageBitmap(null) leaves the view without a bitmap.
                    val decodedString = Base64.decode(imageUrl, Base64.DEFAULT)
                    val decodedByte = BitmapFactory.decodeByteArray(
                        decodedString, 0,
                        decodedString.size
                    )
                    iv_profilePic.setImageBitmap(decodedByte)
                }
            } else {
                ColorGenerator.MATERIAL.randomColor
                val drawable = TextDrawableBuilder()
                    .setWidth(80)
                    .setHeight(80)
                    .isRound.buildRound(
                        name!!.substring(0, 1),
                        ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                    )
                if (AppState.getUserRegisterStatus() == 1) {
                    iv_profilePic.setImageDrawable(drawable)
                }
                iv_profilePic.visibility = View.VISIBLE
            }
            // The alpha goes from 0 to 1 over 200 ms after a 200 ms delay, then reverses forever,
            // so the view keeps fading in and out. The same Animation instance drives both alert
            // and q_boundry_one, so they blink together.
            val startAnimation_ = AlphaAnimation(0.0f, 1.0f)
            startAnimation_.duration = 200
            startAnimation_.startOffset = 200

            startAnimation_.repeatMode = Animation.REVERSE
            startAnimation_.repeatCount = Animation.INFINITE
            alert!!.startAnimation(startAnimation_)
            findViewById<ImageView>(R.id.q_boundry_one).startAnimation(startAnimation_)
        } else {
            findViewById<Group>(R.id.loginPUGroup).visibility = View.GONE
            user_dp!!.visibility = View.VISIBLE
            logout_layout.visibility = View.VISIBLE
            // For registered users, the same three-way reading of imageUrl is used for user_dp,
            // and "0" falls back to the initial drawable.
            if (imageUrl != "0") {
                if (imageUrl != null && imageUrl!!.startsWith("http")) {
                    Glide.with(this@DashBoardActivity).load(imageUrl!!.replace("s96-c", "s400-c")).i()
                        .override(200, 200).into(user_dp!!)
                } else if (!imageUrl.equals("", ignoreCase = true)) {
                    val decodedString = Base64.decode(imageUrl, Base64.DEFAULT)
                    val decodedByte = BitmapFactory.decodeByteArray(
                        decodedString, 0,
                        decodedString.size
                    )
                    user_dp!!.setImageBitmap(decodedByte)
                } else {
                    ColorGenerator.MATERIAL
                    val drawable = TextDrawableBuilder()
                        .setWidth(80)
                        .setHeight(80)
                        .isRound.buildRound(
                            name!!.substring(0, 1),
                            ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                        )
                    user_dp!!.setImageDrawable(drawable)
                }
            } else {
                val drawable = TextDrawableBuilder()
                    .setWidth(80)
                    .setHeight(80)
                    .isRound.buildRound(
                        name!!.substring(0, 1),
                        ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                    )
                user_dp!!.setImageDrawable(drawable)
            }
        }

        if (name != "0") {
            username!!.text = name
        }
        if (email != "0") {
            useremail!!.text = email
        }
        if (imageUrl != "0") {
            if (imageUrl != null && imageUrl!!.startsWith("http")) {
                Glide.with(this@DashBoardActivity).load(imageUrl!!.replace("s96-c", "s400-c")).i()
                    .override(200, 200).into(iv_profilePic)
            } else if (!imageUrl.equals("", ignoreCase = true)) {
                val decodedString = Base64.decode(imageUrl, Base64.DEFAULT)
                val decodedByte = BitmapFactory.decodeByteArray(
                    decodedString, 0,
                    decodedString.size
                )
                iv_profilePic.setImageBitmap(decodedByte)
            } else {
                ColorGenerator.MATERIAL
                val drawable = TextDrawableBuilder()
                    .setWidth(80)
                    .setHeight(80)
                    .isRound.buildRound(
                        name!!.substring(0, 1),
                        ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                    )
                iv_profilePic.setImageDrawable(drawable)
            }
        } else {
            ColorGenerator.MATERIAL.randomColor
            val drawable = TextDrawableBuilder()
                .setWidth(80)
                .setHeight(80)
                .isRound.buildRound(
                    name!!.substring(0, 1),
                    ContextCompat.getColor(this@DashBoardActivity, R.color.white_new)
                )
            iv_profilePic.setImageDrawable(drawable)
        }
        // For unregistered users, the header picture always ends as the generic person icon,
        // replacing whatever the branches above loaded into iv_profilePic.
        if (AppState.getUserRegisterStatus() == 0) {
            iv_profilePic.setImageDrawable(
                ContextCompat.getDrawable(
                    this@DashBoardActivity,
                    R.drawable.ic_person_vector
                )
            )
        }
        // A failure to load or start the cloud animation is ignored, and the image simply stays
        // still.
        try {
            val slideUp_cloud =
                AnimationUtils.loadAnimation(this@DashBoardActivity, R.anim.cloud) as Animation
            findViewById<ImageView>(R.id.ic_cloud_new).startAnimation(slideUp_cloud)
        } catch (ignored: Exception) {
        }
        privacy_setting_layout_dynamic.setOnClickListener(
            ActionClickListener(
                this@DashBoardActivity
            )
        )
    }
}
