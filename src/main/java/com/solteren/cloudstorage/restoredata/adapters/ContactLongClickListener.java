package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.DeletedContact;

/**
 * Long-click handler for a deleted-contact row. The captured position, holder and contact are not
 * refreshed after construction.
 */
public final class ContactLongClickListener implements View.OnLongClickListener {
    public final DeletedContactsAdapter adapter;
    public final int position;
    public final DeletedContactsAdapter.ContactViewHolder holder;
    public final DeletedContact contact;

    public ContactLongClickListener(int i, DeletedContactsAdapter.ContactViewHolder contactViewHolder, DeletedContactsAdapter deletedContactsAdapter, DeletedContact deletedContact) {
        this.adapter = deletedContactsAdapter;
        this.position = i;
        this.holder = contactViewHolder;
        this.contact = deletedContact;
    }

    @Override
    public final boolean onLongClick(View view) {
        DeletedContactsAdapter.ContactViewHolder contactViewHolder = this.holder;
        DeletedContact deletedContact = this.contact;
        // Handled by onTextAreaLongClick. Its result tells Android whether the long click was
        // consumed.
        return DeletedContactsAdapter.Companion.onTextAreaLongClick(this.adapter, this.position, contactViewHolder, deletedContact, view);
    }
}
