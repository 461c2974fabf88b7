package com.solteren.cloudstorage.restoredata.activities

import android.content.Context
import android.view.View
import android.widget.TextView
import com.solteren.cloudstorage.restoredata.R

class AddContactsProgressJob internal constructor(
    private val index: Int,
    private val activity: DashBoardActivity
) {

    fun run() {
        // Whole percent of vcards processed, truncated: index 3 of 8 is the fourth contact, 4/8*100
        // = 50; the last one gives 100.
        val progressLevel = (((index + 1).toDouble() / activity.vcards!!.size) * 100).toInt()
        activity.progressbarpredict!!.setProgress(progressLevel, true)
        if (activity.tv_percent != null) {
            activity.tv_percent!!.text = "$progressLevel%"
        }
        // Values up to 20, and exactly 50 and 80, match no band, so the status text is left as it
        // was.
        if (progressLevel in 21..49) {
            setTextRes(
                activity,
                R.string.inprogress,
                activity.findViewById<TextView?>(R.id.tv_tap)
            )
        }
        if (progressLevel in 51..79) {
            setTextRes(
                activity,
                R.string.managing,
                activity.findViewById<TextView?>(R.id.tv_tap)
            )
        }
        if (progressLevel in 81..99) {
            setTextRes(
                activity,
                R.string.sorting,
                activity.findViewById<TextView?>(R.id.tv_tap)
            )
        }
        if (progressLevel > 99) {
            setTextRes(
                activity,
                R.string.restore_success,
                activity.findViewById<TextView?>(R.id.tv_cbup)
            )
            activity.findViewById<TextView>(R.id.tv_tap).text =
                "${activity.countVcf} Contacts imported successfully"
            activity.dots_indicator.visibility = View.GONE
        }
        activity.total = index + 1
        // The counter reads index + 1, so index 0 of 8 shows "1/8"; total is the contacts added.
        activity.tv_download_contacts.text = (index + 1).toString() + "/" + activity.vcards!!.size
    }
}

/**
 * Shows the string resId in view; a missing view is skipped.
 */
internal fun setTextRes(context: Context, resId: Int, view: TextView?) {
    view?.text = context.getString(resId)
}
