package com.solteren.cloudstorage.restoredata.fragments

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import models.ContactModel

class VcfFileCallback(
    private val fragment: ContactsFragment,
    private val isSync: Boolean,
    private val contact: ContactModel?
) : Callback<UserStateDetails> {
    
    override fun onResult(result: UserStateDetails) {
        ThreadUtils.runOnUiThread {
            // The directory is created first on the UI thread, whichever branch runs below.
            fragment.createDir()
            // isSync adds the contact to the backup (createVcfFile); otherwise createvcffileNew drops it.
            if (isSync) {
                fragment.createVcfFile(contact)
            } else {
                fragment.createvcffileNew(contact)
            }
        }
    }
    
    override fun onError(e: Exception) {
        // Sign-in failed: nothing is written or uploaded, and the save ends as a failed upload does.
        ThreadUtils.runOnUiThread {
            fragment.progressDilaog.dismiss()
            fragment.resetSelectionAfterFailure()
        }
    }
}
