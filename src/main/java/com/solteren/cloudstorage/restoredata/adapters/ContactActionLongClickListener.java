/*
 * Forwards a long press to DeletedContactsAdapter.Companion.onRowLongClickSelect with the adapter,
 * the holder, the position from construction and the DeletedContact, and returns the handler's
 * result as the consumed flag.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.DeletedContact;

public final class ContactActionLongClickListener implements View.OnLongClickListener {
    public final DeletedContactsAdapter adapter;
    public final DeletedContactsAdapter.ContactViewHolder holder;
    public final int position;
    public final DeletedContact contact;

    public ContactActionLongClickListener(int position, DeletedContactsAdapter.ContactViewHolder holder, DeletedContactsAdapter adapter, DeletedContact contact) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.contact = contact;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The arguments go in the order adapter, position, holder, contact, view, which differs
        // from the constructor's order of position, holder, adapter, contact.
        return DeletedContactsAdapter.Companion.onRowLongClickSelect(this.adapter, this.position, this.holder, this.contact, view);
    }
}
