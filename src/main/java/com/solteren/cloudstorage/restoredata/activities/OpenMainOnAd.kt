/*
 * When an ad response arrives, asks ContactPrefs to open MainActivity, passing the dashboard
 * activity as two of the arguments.
 */
package com.solteren.cloudstorage.restoredata.activities

import app.backup.ContactPrefs
import com.solteren.cloudstorage.restoredata.OnAdResponse

class OpenMainOnAd(private val activity: DashBoardActivity) : OnAdResponse {
    override fun show() {
        ContactPrefs.open_next_activity_new(activity, MainActivity::class.java, activity)
    }
}
