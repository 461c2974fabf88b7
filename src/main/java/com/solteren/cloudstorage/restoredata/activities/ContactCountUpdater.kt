package com.solteren.cloudstorage.restoredata.activities

import android.view.View
import android.widget.ImageView
import com.solteren.cloudstorage.restoredata.R

fun updateContactCount(countVcf: Int, activity: DashBoardActivity) {
    // A zero or negative count leaves the label and alert icon untouched; a positive count shows
    // and animates the alert.
    if (countVcf > 0) {
        activity.tv_total_contact_backuped!!.text = "$countVcf"
        activity.findViewById<ImageView>(R.id.alert_sync).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.alert_sync).animation = activity.animation
        activity.findViewById<ImageView>(R.id.alert_sync).animation.start()
    }
}

/**
 * The dashboard's way to run updateContactCount: built with the count, run by execute on the
 * caller's thread.
 */
class ContactCountUpdater(private val countVcf: Int, private val activity: DashBoardActivity) {
    fun execute(vararg params: String) {
        updateContactCount(countVcf, activity)
    }
}
