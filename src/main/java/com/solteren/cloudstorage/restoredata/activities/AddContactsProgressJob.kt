package com.solteren.cloudstorage.restoredata.activities

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.e0_2
import androidx.viewpager2.adapter.a_2
import com.solteren.cloudstorage.restoredata.R

class AddContactsProgressJob internal constructor(
    private val index: Int,
    private val activity: DashBoardActivity
) {

    fun run() {
        // Whole percent of vcards processed, truncated: index 3 of 8 gives 3/8*100 = 37.5, shown
        // as 37.
        val progressLevel = ((index.toDouble() / activity.vcards!!.size) * 100).toInt()
        e0_2.d(activity.progressbarpredict!!, progressLevel)
        if (activity.tv != null) {
            activity.tv!!.text = "$progressLevel%"
        }
        // Values up to 20, and exactly 50 and 80, match no band, so the status text is left as it
        // was.
        if (progressLevel in 21..49) {
            a_2.e(
                activity,
                R.string.inprogress,
                activity.findViewById<TextView?>(R.id.tv_tap)
            )
        }
        if (progressLevel in 51..79) {
            a_2.e(
                activity,
                R.string.managing,
                activity.findViewById<TextView?>(R.id.tv_tap)
            )
        }
        if (progressLevel in 81..99) {
            a_2.e(
                activity,
                R.string.sorting,
                activity.findViewById<TextView?>(R.id.tv_tap)
            )
        }
        if (progressLevel > 99) {
            a_2.e(
                activity,
                R.string.restore_success,
                activity.findViewById<TextView?>(R.id.tv_cbup)
            )
            activity.findViewById<TextView>(R.id.tv_tap).text =
                "${activity.countVcf} Contacts imported successfully"
            activity.dots_indicator.visibility = View.GONE
        }
        activity.total = index
        // The counter reads index + 1, so index 0 of 8 shows "1/8"; total keeps the raw index.
        activity.tv_download_contacts.text = (index + 1).toString() + "/" + activity.vcards!!.size
    }
}
