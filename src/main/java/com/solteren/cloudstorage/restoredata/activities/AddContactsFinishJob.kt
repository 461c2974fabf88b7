/*
 * Handles the dashboard's contact screen at the end of a restore and on the way back to backup.
 * run shows the final contact count and, two seconds later on the main thread, hands control to
 * DashBoardTaskRunnable with code 1. The companion functions rewrite views and fields of
 * DashBoardActivity. showBackupPrompt returns the screen to its zero-progress backup state,
 * showRestoreComplete fills the progress and wires done_btn, and onBackupClick chooses between
 * resetting at once and resetting after an interstitial ad. Because they touch the activity's
 * views, these calls belong on the main thread once its layout is inflated.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.OnAdResponse
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.ironsource.IronSourceAds

/**
 * Holds only the activity; every call reads or writes that activity's views and its total field.
 */
class AddContactsFinishJob internal constructor(
 private val activity: DashBoardActivity
) {
    /**
     * Returns the result of postDelayed, which is true when the runnable was queued on the main
     * looper and false if that looper is exiting.
     */
    fun run(): Boolean {
        // The string concatenation turns the count into text and the 0 + changes nothing, so a
        // total of 8 shows "8". The !! throws if the count view is null.
        activity.tv_total_contact_Count!!.text = "" + (0 + activity.total)
        // A main-looper Handler makes the delayed DashBoardTaskRunnable run on the UI thread,
        // whatever thread run is called from.
        val handler = Handler(Looper.getMainLooper())
        return handler.postDelayed(DashBoardTaskRunnable(activity, 1), 2000)
    }

    companion object {
        /**
         * The code argument comes from the IronSource completion listener in onBackupClick.
         */
        fun showBackupPrompt(activity: DashBoardActivity, code: Int) {
            activity.findViewById<ImageView>(R.id.ic_vaw).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.main_layout).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.blue_tick).visibility = View.GONE
            activity.tv_percent?.text = ""
            activity.tv_download_contacts.visibility = View.GONE
            // The !! throws if progressbarpredict is null. setTextRes below skips a missing tv_tap
            // or tv_cbup, but the findViewById visibility calls above need their views to exist.
            AnimatedProgress.setProgress0(activity.progressbarpredict!!)
            setTextRes(
                activity,
                R.string.please_tap_to_backup_for_contacts,
                activity.findViewById<TextView?>(R.id.tv_tap)
            )
            setTextRes(
                activity,
                R.string.backup,
                activity.findViewById<TextView?>(R.id.tv_cbup)
            )
        }

        /**
         * Switches the dashboard to restore-complete and turns done_btn into an enabled button
         * wired to DashBoardDrawerOrDoneClickHandler with code 1.
         */
        fun showRestoreComplete(activity: DashBoardActivity) {
            setTextRes(
                activity,
                R.string.restore_success,
                activity.findViewById<TextView?>(R.id.tv_cbup)
            )
            // Built from countVcf rather than a string resource, so 8 reads "8 Contacts imported
            // successfully".
            activity.findViewById<TextView>(R.id.tv_tap).text =
                "${activity.countVcf} Contacts imported successfully"
            activity.dots_indicator.visibility = View.GONE
            // The drawable is swapped before setProgress100, so the full ring is drawn with
            // circular_new.
            activity.progressbarpredict!!.progressDrawable =
                ContextCompat.getDrawable(activity, R.drawable.circular_new)
            AnimatedProgress.setProgress100(activity.progressbarpredict!!)
            activity.findViewById<ImageView>(R.id.ic_vaw).visibility = View.INVISIBLE
            activity.findViewById<ImageView>(R.id.blue_tick).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.done_btn).background =
                ContextCompat.getDrawable(activity, R.drawable.round_corner_new)
            activity.findViewById<TextView>(R.id.next_tv).setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.white
                )
            )
            // Enabling done_btn and setting its listener together make a tap lead to
            // DashBoardDrawerOrDoneClickHandler with code 1.
            activity.findViewById<LinearLayout>(R.id.done_btn).isEnabled = true
            activity.tv_download_contacts.visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.done_btn).setOnClickListener(
                DashBoardDrawerOrDoneClickHandler(activity, 1)
            )
        }

        /**
         * Each branch leads to the same reset as showBackupPrompt. Subscribers get it at once;
         * other users get it from an ad callback.
         */
        fun onBackupClick(activity: DashBoardActivity, v: View) {
            // Subscribers go straight back to the backup screen without an interstitial ad
            if (ApplicationClass.isPurchased(
                    "contactbackup_monthly02"
                ) || ApplicationClass.isPurchased(
                    "contactbackup_sixmonth"
                ) || ApplicationClass.isPurchased(
                    "contactbackup_yearly"
                )
            ) {
                // These are the same steps as showBackupPrompt, written out inline.
                activity.findViewById<ImageView>(R.id.ic_vaw).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.main_layout).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.done_btn).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.blue_tick).visibility = View.GONE
                activity.tv_percent?.text = ""
                activity.tv_download_contacts.visibility = View.GONE
                AnimatedProgress.setProgress0(activity.progressbarpredict!!)
                setTextRes(
                    activity,
                    R.string.please_tap_to_backup_for_contacts,
                    activity.findViewById<TextView?>(R.id.tv_tap)
                )
                setTextRes(
                    activity,
                    R.string.backup,
                    activity.findViewById<TextView?>(R.id.tv_cbup)
                )
            } else {
                // A non-null mInterstitialAd is the only check before adsManager shows its ad.
                // Otherwise the IronSource interstitial is requested instead.
                if (ApplicationClass.instance!!.adsManager.mInterstitialAd != null) {
                    ApplicationClass.instance!!
                        .adsManager
                        .showInterstitial(activity, object : OnAdResponse {
                            // The reset sits inside show(), so the screen changes only when
                            // adsManager calls back.
                            override fun show() {
                                activity.findViewById<ImageView>(R.id.ic_vaw)
                                    .visibility = View.GONE
                                activity.findViewById<LinearLayout>(R.id.main_layout)
                                    .visibility = View.VISIBLE
                                activity.findViewById<LinearLayout>(R.id.done_btn)
                                    .visibility = View.GONE
                                activity.findViewById<ImageView>(R.id.blue_tick)
                                    .visibility = View.GONE
                                activity.tv_percent?.text = ""
                                activity.tv_download_contacts.visibility = View.GONE
                                AnimatedProgress.setProgress0(activity.progressbarpredict!!)
                                setTextRes(
                                    activity,
                                    R.string.please_tap_to_backup_for_contacts,
                                    activity.findViewById<TextView?>(R.id.tv_tap)
                                )
                                setTextRes(
                                    activity,
                                    R.string.backup,
                                    activity.findViewById<TextView?>(R.id.tv_cbup)
                                )
                            }
                        }, true)
                } else {
                    // The code the completion listener receives is passed on to showBackupPrompt,
                    // which performs the reset.
                    IronSourceAds.showInterstitialAd(
                        1,
                        IronSourceAds.AdCompletionListener { code -> showBackupPrompt(activity, code) }
                    )
                    // This is logged right after the request is made, without waiting for the
                    // listener.
                    Log.e("Ads", "IronSourceAds interstitial Ad is showing")
                }
            }
        }
    }
}
