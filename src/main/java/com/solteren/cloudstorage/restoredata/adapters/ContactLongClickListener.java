/*
 * Forwards a long press to DeletedContactsAdapter.Companion.onTextAreaLongClick with the adapter,
 * the holder, the position from construction and the DeletedContact.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.DeletedContact;

public final class ContactLongClickListener implements View.OnLongClickListener {
    public final DeletedContactsAdapter adapter;
    public final int position;
    public final DeletedContactsAdapter.ContactViewHolder holder;
    public final DeletedContact contact;

    public ContactLongClickListener(int position, DeletedContactsAdapter.ContactViewHolder holder, DeletedContactsAdapter adapter, DeletedContact contact) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler's boolean is returned unchanged; true marks the long press consumed, so
        // Android does not also deliver a click for the same touch.
        return DeletedContactsAdapter.Companion.onTextAreaLongClick(this.adapter, this.position, this.holder, this.contact, view);
    }
}
