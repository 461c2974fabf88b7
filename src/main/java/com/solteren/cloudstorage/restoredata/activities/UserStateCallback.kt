/*
 * Handles the AWS Mobile client's user-state callback. On success the dashboard checks whether its
 * file exists. On error, DashBoardFailureOrDismissRunnable with argument 1 runs on the UI thread.
 * The companion dismisses the dashboard's progress dialog.
 */
package com.solteren.cloudstorage.restoredata.activities

import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails

class UserStateCallback(private val activity: DashBoardActivity) : Callback<UserStateDetails> {

    override fun onError(e: Exception?) {
        e!!.message
        // Hands off to DashBoardFailureOrDismissRunnable with argument 1 on the UI thread.
        activity.runOnUiThread(DashBoardFailureOrDismissRunnable(activity, 1))
    }

    override fun onResult(details: UserStateDetails?) {
        activity.fileExists()
    }

    companion object {
        fun dismissProgressDialog(activity: DashBoardActivity) {
            dismissProgressDialogOnUi(activity)
        }

        private fun dismissProgressDialogOnUi(activity: DashBoardActivity) {
            // The dialog is dismissed only if it exists and is still showing, so a missing or
            // already closed dialog is left alone.
            if (activity.progress != null && activity.progress!!.isShowing) {
                activity.progress!!.dismiss()
            }
        }
    }
}
