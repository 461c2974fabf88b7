/*
 * Refreshes the dashboard's backup counters from countVcf. A positive count shows that count, the
 * unsynced amount and an animated sync alert; otherwise the alert is hidden and its animation is
 * removed.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.view.View
import android.widget.ImageView
import com.solteren.cloudstorage.restoredata.R

fun refreshContactCounts(activity: DashBoardActivity) {
    activity.tv_total_contact_backuped!!.text = "0"

    if (activity.countVcf > 0) {
        activity.tv_total_contact_backuped!!.text = "${activity.countVcf}"
        // Unsynced contacts are listed only when the device total exceeds the backup count:
        // totalcontacts 120 with countVcf 100 counts them, while 100 and 100 shows 0.
        activity.unasafe_amount!!.text = if (activity.totalcontacts > 0 && activity.totalcontacts > activity.countVcf)
            activity.getUnsyncContact(activity.getContactList()).size.toString() else "0"
        activity.findViewById<ImageView>(R.id.alert_sync).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.alert_sync).animation = activity.animation
        activity.findViewById<ImageView>(R.id.alert_sync).animation.start()
    } else {
        activity.findViewById<ImageView>(R.id.alert_sync).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.alert_sync).animation = null
    }
}
