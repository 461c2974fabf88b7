package com.solteren.cloudstorage.restoredata.fragments

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import toast.ToastHelper
import models.ContactModel

class ContactDeleteCoroutine(
    private val fragment: ContactsFragment,
    private val contacts: ArrayList<ContactModel>,
    private val progress: Dialog
) {
    /**
     * Replaces the fragment's list with contacts, refreshes the adapter and clears selection, then
     * returns whether the delayed toast was queued.
     */
    fun showRemainingContacts(): Boolean {
        fragment.mlist.clear()
        fragment.mlist.addAll(contacts)
        fragment.contactsAdapter!!.notifyDataSetChanged()
        fragment.contactsAdapter!!.setSelectionFalse()
        // An empty list hides the save button and shows the no-data view.
        if (fragment.mlist.isEmpty()) {
            fragment.iv_save.visibility = View.GONE
            fragment.nodata?.visibility = View.VISIBLE
        }
        if (progress.isShowing) {
            progress.dismiss()
        }
        // The confirmation toast is shown one second after the list has been refreshed
        return Handler(Looper.getMainLooper()).postDelayed(
            { showDeletedToast(fragment) }, 1000
        )
    }

    companion object {
        @JvmStatic
        fun showDeletedToast(fragment: ContactsFragment) {
            // The toast comes a second late; a user who has left the screen by then gets none.
            val activity = fragment.activity ?: return
            ToastHelper.create(activity, "Contact has been deleted").show()
        }
    }
}
