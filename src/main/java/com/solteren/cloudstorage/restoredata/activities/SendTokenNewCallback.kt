package com.solteren.cloudstorage.restoredata.activities

import androidx.lifecycle.lifecycleScope
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.ContactModel
import toast.ToastHelper

/**
 * The upload flag and contact are passed unchanged to fetchUserSessionForContact.
 */
class SendTokenNewCallback internal constructor(
    private val activity: DashBoardActivity,
    private val upload: Boolean,
    private val contact: ContactModel
) : Callback<UserStateDetails> {

    override fun onResult(userStateDetails: UserStateDetails) {
        // The activity's lifecycleScope cancels this with the activity; Main runs it on the UI
        // thread.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.fetchUserSessionForContact(upload, contact)
        }
    }

    override fun onError(e: Exception) {
        // Without a sign-in the contact's transfer doesn't run; the user is told why.
        activity.runOnUiThread { ToastHelper.create(activity, e.message).show() }
    }
}
