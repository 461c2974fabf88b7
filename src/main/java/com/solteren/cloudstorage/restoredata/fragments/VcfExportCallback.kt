package com.solteren.cloudstorage.restoredata.fragments

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails

class VcfExportCallback(
    private val fragment: ContactsFragment
) : Callback<UserStateDetails> {
    
    override fun onResult(result: UserStateDetails) {
        // The work is posted to the UI thread, and the directory is created before the VCF file.
        ThreadUtils.runOnUiThread {
            fragment.createDir()
            fragment.createVcfFilecheckAll(fragment.selectedItems)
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
