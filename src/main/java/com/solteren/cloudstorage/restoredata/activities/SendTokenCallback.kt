package com.solteren.cloudstorage.restoredata.activities

import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastHelper

/**
 * upload picks the transfer once the user state arrives: true uploads, false downloads.
 */
class SendTokenCallback internal constructor(
    private val upload: Boolean,
    private val activity: DashBoardActivity
) : Callback<UserStateDetails> {

    override fun onResult(userStateDetails: UserStateDetails) {
        // A new scope on the IO dispatcher keeps the transfer off the main thread. downloadFile
        // sets up the views before its transfer starts, so it is called on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            if (upload) {
                activity.uploadFile()
            } else {
                withContext(Dispatchers.Main) { activity.downloadFile() }
            }
        }
    }

    override fun onError(e: Exception) {
        val message = e.message
        // Without a sign-in neither transfer runs: the backup shows its failure, the restore says
        // why.
        if (upload) {
            activity.runOnUiThread(DashBoardFailureOrDismissRunnable(activity, 0))
        } else {
            activity.runOnUiThread { ToastHelper.create(activity, message).show() }
        }
    }
}
