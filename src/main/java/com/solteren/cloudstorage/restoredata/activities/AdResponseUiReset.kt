/*
 * When an ad response arrives, puts the dashboard's backup panel back to its starting state. It
 * hides the done button, the ic_vaw image and the blue tick, and shows the main layout. It then
 * zeroes the prediction progress and restores the prompt and button text.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solteren.cloudstorage.restoredata.OnAdResponse
import com.solteren.cloudstorage.restoredata.R

class AdResponseUiReset(private val activity: DashBoardActivity) : OnAdResponse {
    override fun show() {
        activity.findViewById<LinearLayout>(R.id.done_btn)
            .visibility = View.GONE
        activity.findViewById<ImageView>(R.id.ic_vaw).visibility =
            View.GONE
        activity.findViewById<LinearLayout>(R.id.main_layout)
            .visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.done_btn)
            .visibility = View.GONE
        activity.findViewById<ImageView>(R.id.blue_tick)
            .visibility = View.GONE
        // tv_percent may be null, so it is cleared only when present.
        activity.tv_percent?.let {
            it.text = ""
        }
        // progressbarpredict must already be set, because a null value throws NullPointerException
        // here.
        activity.progressbarpredict!!.progress = 0
        // Resets the prompt to the contacts backup wording.
        activity.findViewById<TextView>(R.id.tv_tap).text = activity.getString(R.string.please_tap_to_backup_for_contacts)
        activity.findViewById<TextView>(R.id.tv_cbup).text = activity.getString(R.string.backup)
    }
}
