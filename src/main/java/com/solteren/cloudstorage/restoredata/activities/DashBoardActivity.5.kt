package com.solteren.cloudstorage.restoredata.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import be.ToastHelper
import com.agrawalsuneet.dotsloader.loaders.TashieLoader
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.adapters.ContactAdapter
import com.solteren.cloudstorage.restoredata.adapters.ItemClickCallback
import com.solteren.cloudstorage.restoredata.adapters.UpdateClickCallback
import com.solteren.cloudstorage.restoredata.ironsource.IronSourceAds
import com.google.android.material.navigation.NavigationView
import hd.SelectionListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.backup.BackupHelper2
import w4.ContactSyncListener
import x4.ContactModel

class DashBoardActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, SelectionListener, ItemClickCallback, ContactSyncListener,
    MainActivity.MainClickListener, UpdateClickCallback {
    var animation: Animation? = null
    private var b = false

    @JvmField
    var countVcf = 0
    var unasafe_amount: TextView? = null
    var tv: TextView? = null
    var tv_total_contact_backuped: TextView? = null
    var restore_disabled: LinearLayout? = null
    private var vcfFile: File? = null
    private var dialog: Dialog? = null
    private var navIcon: ImageView? = null
    private var synUnsyncAdapter: ContactAdapter? = null
    private var isTotalTrue = false
    private var isSyncContact = false
    private var message = "Contact Sync Successfully"
    private var message1 = "Contact Unsync Successfully"
    lateinit var dots_indicator: TashieLoader

    var progressbarpredict: ProgressBar? = null
    var totalcontacts = 0

    @SuppressLint("SetTextI18n")
    private fun applyUploadResult(result: StorageUploadFileResult, activity: DashBoardActivity) {
        Log.i("MyAmplifyApp", "Successfully downloaded: ${result.key}")
        activity.findViewById<ImageView>(R.id.blue_tick).visibility = View.VISIBLE

        activity.dots_indicator.visibility = View.GONE

        activity.findViewById<TextView>(R.id.tv_tap).text =
            activity.resources.getString(R.string.please_tap_to_backup_for_contacts)
        // The restore button is styled and enabled only when the local VCF file exists; otherwise
        // it is greyed out and the backup dialog is reopened. A null vcfFile throws here.
        if (activity.vcfFile!!.exists()) {
            // The database write runs on the IO dispatcher inside lifecycleScope, so it does not
            // block the UI thread and is cancelled if the activity is destroyed. The old flag is
            // deleted before the new backup record is inserted.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val s: String = Include.BACKUP_CONTACT
                val autoBackupDbHandler = AutoBackupDbHandler(activity)
                try {
                    autoBackupDbHandler.deleteAyncFlag()
                    autoBackupDbHandler.insertVCF(s)
                } catch (e: Exception) {
                    e.printStackTrace()
                    autoBackupDbHandler.close()
                }
            }
            activity.restore_disabled!!.setBackgroundResource(R.drawable.round_corner_new_restore)
            activity.findViewById<TextView>(R.id._restore)
                .setTextColor(ContextCompat.getColor(activity, R.color.main_color))
            DrawableCompat.setTint(
                activity.findViewById<ImageView>(R.id.image_restore).drawable,
                ContextCompat.getColor(activity, R.color.main_color)
            )
            activity.restore_disabled!!.isEnabled = true
            activity.restore_disabled!!.isClickable = true
        } else {
            activity.restore_disabled!!.setBackgroundResource(R.drawable.restore_disable)
            activity.findViewById<TextView>(R.id._restore).setTextColor(Color.GRAY)
            DrawableCompat.setTint(
                activity.findViewById<ImageView>(R.id.image_restore).drawable,
                ContextCompat.getColor(activity, R.color.header_color)
            )
           activity.backupDialog(false)

        }

        // The blue tick was made visible at the start of this method, so this block runs unless
        // something in between hides it again.
        if (activity.findViewById<ImageView>(R.id.blue_tick).visibility == View.VISIBLE) {
            activity.progressbarpredict!!.progressDrawable = ContextCompat.getDrawable(activity, R.drawable.circular_new)
            val drawable: Drawable = activity.progressbarpredict!!.progressDrawable
            // API 21 and above tints the progress through progressTintList. Older versions apply a
            // color filter to the drawable and set it back on the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.progressbarpredict!!.progressTintList = ColorStateList.valueOf(
                    Color.WHITE)
            } else {
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                activity.progressbarpredict!!.progressDrawable = drawable
            }
            activity.progressbarpredict!!.progress = 98
            activity.progressbarpredict!!.progress = 100
            activity.findViewById<ImageView>(R.id.ic_vaw).visibility = View.INVISIBLE

            activity.getUnsyncContact(activity.getContactList()).clear()
            activity.dots_indicator.visibility = View.GONE


            activity.findViewById<TextView>(R.id.tv_tap).text =
                activity.countVcf.toString() + " " + activity.resources.getString(R.string.syncstr)
            activity.findViewById<TextView>(R.id.tv_cbup)
                .setText(R.string.backup_success)

            activity.findViewById<LinearLayout>(R.id.done_btn).background = ContextCompat.getDrawable(activity, R.drawable.round_corner_new)
            activity.findViewById<TextView>(R.id.next_tv).setTextColor(
                ContextCompat.getColor(activity, R.color.white))


            try {
                if (activity.countVcf > 0) {
                    activity.tv_total_contact_backuped!!.text = activity.countVcf.toString()
                    activity.findViewById<ImageView>(R.id.alert_sync).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.alert_sync).animation = activity.animation
                } else {
                    activity.findViewById<ImageView>(R.id.alert_sync).visibility = View.GONE
                }
                val totalcontacts = activity.totalcontacts
                // Example: 120 total and 100 backed up shows "20" and starts the unsynced alert.
                // If the backed-up count is larger, for example 80 total and 100 backed up, the
                // difference is still non-zero. The alert then shows, but the inner check writes
                // "0" rather than a negative number.
                if (totalcontacts > 0 && (totalcontacts - activity.countVcf).toString() != "0") {
                    if (activity.totalcontacts > 0 && activity.totalcontacts > activity.countVcf) {
                        activity.unasafe_amount!!.text = (activity.totalcontacts - activity.countVcf).toString()
                    } else {
                        activity.unasafe_amount!!.text = "0"
                    }
                    activity.findViewById<ImageView>(R.id.alert_unsync).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.alert_unsync).animation =
                        activity.animation
                } else {
                    if (activity.totalcontacts > 0 && activity.totalcontacts > activity.countVcf) {
                        activity.unasafe_amount!!.text = (activity.totalcontacts - activity.countVcf).toString()
                    } else {
                        activity.unasafe_amount!!.text = "0"
                    }
                    activity.findViewById<ImageView>(R.id.alert_unsync).visibility = View.GONE
                    activity.findViewById<ImageView>(R.id.alert_unsync).animation = null
                }
            } catch (e: java.lang.Exception) {

                e.message

            }
            // The done button becomes clickable only after a successful upload has shown the blue
            // tick.
            activity.findViewById<LinearLayout>(R.id.done_btn).isEnabled = true
            activity.findViewById<LinearLayout>(R.id.done_btn).setOnClickListener { onDoneClick(activity) }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun onDoneClick(activity: DashBoardActivity) {
        val companion = ApplicationClass.Companion
        // If any of the three plan identifiers passes this check, the views reset at once with no
        // interstitial.
        if (com.amazonaws.services.pinpoint.model.transform.a_2.b(companion, "contactbackup_monthly02") ||
            com.amazonaws.services.pinpoint.model.transform.a_2.b(companion, "contactbackup_sixmonth") ||
            com.amazonaws.services.pinpoint.model.transform.a_2.b(companion, "contactbackup_yearly")
        ) {
            activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE

            activity.findViewById<ImageView>(R.id.ic_vaw).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.main_layout).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE

            activity.findViewById<ImageView>(R.id.blue_tick).visibility = View.GONE

            activity.tv?.text = ""


            androidx.appcompat.widget.d0_2.f(activity.progressbarpredict!!)
            activity.findViewById<TextView>(R.id.tv_tap).text =
                activity.resources.getString(R.string.please_tap_to_backup_for_contacts)
            activity.findViewById<TextView>(R.id.tv_cbup).text =
                activity.resources.getString(R.string.backup)


        } else {

            // A loaded interstitial from the ads manager is preferred. Otherwise IronSource is
            // asked for one, and the reset runs in its callback.
            if (companion.instance!!.adsManager.mInterstitialAd != null) {
                companion.instance!!.adsManager.showInterstitial(
                    activity,
                    AdResponseUiReset(activity),
                    true
                )
            } else {
                IronSourceAds.showInterstitialAd(1) { code -> resetUploadViews(activity, code) }
                Log.e("Ads", "interstitial is showing")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetUploadViews(activity: DashBoardActivity, code: Int) {
        activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE

        activity.findViewById<ImageView>(R.id.ic_vaw).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.main_layout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE

        activity.findViewById<ImageView>(R.id.blue_tick).visibility = View.GONE
        activity.tv?.text = ""

        androidx.appcompat.widget.d0_2.f(activity.progressbarpredict!!)
        activity.findViewById<TextView>(R.id.tv_tap).text =
            activity.resources.getString(R.string.please_tap_to_backup_for_contacts)

        activity.findViewById<TextView>(R.id.tv_cbup).text =
            activity.resources.getString(R.string.backup)
    }

    @SuppressLint("SetTextI18n")
    private fun showUploadFailure(it: DashBoardActivity) {
        it.findViewById<TextView>(R.id.tv_tap).text =
            it.resources.getString(R.string.please_tap_to_backup_for_contacts)

        it.progressbarpredict!!.progress = 0
        it.tv?.text = "Contacts Uploading Failed"

        it.findViewById<TextView>(R.id.tv_cbup).text = "Time out error"

        it.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE

        it.findViewById<ImageView>(R.id.ic_vaw).visibility = View.GONE
        it.findViewById<LinearLayout>(R.id.main_layout).visibility = View.VISIBLE


    }

    @SuppressLint("SetTextI18n")
    private fun onContactUploaded(
        it: DashBoardActivity,
        contact: ContactModel,
        vcards: Int,
        result: StorageUploadFileResult
    ) {
        Log.i("MyAmplifyApp", "Successfully uploaded: ${result.key}")
        // The first toast is posted through runOnUiThread so it appears even when this callback
        // arrives off the main thread.
        it.runOnUiThread(object : Runnable {
            override fun run() {
                ToastHelper.makeToast(it, it.resources.getString(R.string.synbacmsg)).show()
            }
        })
        var itemCount: Int? = null
        // There are three modes. When isTotalTrue is false, the uploaded contact leaves the
        // unsynced list and the adapter. When isSyncContact is set, the contact is marked back as
        // unsynced. Otherwise it is marked as synced.
        if (!it.isTotalTrue) {
            var contactMessage: String? = null
            it.getUnsyncContact(it.getContactList()).remove(contact)
            if (it.synUnsyncAdapter != null) {
                it.synUnsyncAdapter?.removeContact(contact)
            }
            if (it.synUnsyncAdapter != null) {
                itemCount = it.synUnsyncAdapter?.itemCount
            }
            // The unsynced counter shows the adapter's remaining item count in this mode, not the
            // list size.
            it.unasafe_amount?.text = itemCount.toString()
            it.tv_total_contact_backuped!!.text = vcards.toString()
            if (itemCount != null) {
                // Once the last unsynced contact is gone, the open dialog closes and the unsynced
                // alert stops animating.
                if (itemCount == 0 && it.dialog!!.isShowing) {
                    it.dialog!!.dismiss()
                    it.findViewById<ImageView>(R.id.alert_unsync).visibility =
                        View.GONE
                    it.findViewById<ImageView>(R.id.alert_unsync).clearAnimation()
                }
            }
            contactMessage = it.message
            ToastHelper.makeToast(it, contactMessage).show()
        } else if (it.isSyncContact) {
            var contactMessage: String? = null

            // This branch stores "0" for the number and adds the contact back to the unsynced
            // list. The last branch stores the number itself instead.
            BackupHelper2.setPreference(it, contact.phone_contact_number, "0")
            it.getUnsyncContact(it.getContactList()).add(contact)
            it.unasafe_amount?.text = it.getUnsyncContact(it.getContactList()).size.toString()
            it.tv_total_contact_backuped!!.text = vcards.toString()
            it.navIcon?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_cloud_backup))
            contactMessage = it.message1
            ToastHelper.makeToast(it, contactMessage).show()
        } else {
            var contactMessage: String? = null

            // The stored value is the contact's own number. The unsynced list is left as it is,
            // and only the counters and nav icon change.
            BackupHelper2.setPreference(
                it,
                contact.phone_contact_number,
                contact.phone_contact_number
            )
            it.unasafe_amount?.text = it.getUnsyncContact(it.getContactList()).size.toString()
            it.tv_total_contact_backuped!!.text = vcards.toString()
            ToastHelper.makeToast(it, it.message).show()
            it.navIcon?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_restore))
            contactMessage = it.message
            ToastHelper.makeToast(it, contactMessage).show()
        }
    }
}
