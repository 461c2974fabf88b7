package com.solteren.cloudstorage.restoredata.activities

import androidx.lifecycle.lifecycleScope
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.ContactModel
import toast.ToastHelper

/**
 * The flag and contact are passed unchanged to fetchUserSessionForContact.
 */
class SendTokenNewCallback internal constructor(
    private val activity: DashBoardActivity,
    private val flag: Boolean,
    private val contact: ContactModel
) : Callback<UserStateDetails> {

    override fun onResult(userStateDetails: UserStateDetails) {
        val auth_coroutine_scope = activity.lifecycleScope
        // The activity's lifecycleScope cancels this with the activity; Main runs it on the UI
        // thread.
        auth_coroutine_scope.launch(Dispatchers.Main) {
            activity.fetchUserSessionForContact(flag, contact)
        }
    }

    override fun onError(e: Exception) {
        // Without a sign-in the contact's transfer doesn't run; the user is told why.
        activity.runOnUiThread { ToastHelper.toastError(activity, e.message).show() }
    }
}
