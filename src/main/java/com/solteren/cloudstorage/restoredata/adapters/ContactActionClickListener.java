/*
 * Forwards a click to DeletedContactsAdapter.Companion.onCheckBoxClick with the adapter, the
 * holder, the position from construction and the DeletedContact the listener was built for.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.DeletedContact;

public final class ContactActionClickListener implements View.OnClickListener {
    public final DeletedContactsAdapter adapter;
    public final int position;
    public final DeletedContactsAdapter.ContactViewHolder holder;
    public final DeletedContact contact;

    public ContactActionClickListener(int position, DeletedContactsAdapter.ContactViewHolder holder, DeletedContactsAdapter adapter, DeletedContact contact) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        // The contact is the one passed at construction, so a holder rebound to another row needs
        // a new listener to pass the right contact.
        DeletedContactsAdapter.Companion.onCheckBoxClick(this.adapter, this.position, this.holder, this.contact, view);
    }
}
