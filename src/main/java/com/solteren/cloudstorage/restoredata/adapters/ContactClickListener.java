package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.DeletedContact;

/**
 * Click handler for one deleted-contact row. Position, holder and contact are fixed when the
 * listener is built.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final DeletedContactsAdapter adapter;
    public final int position;
    public final DeletedContact contact;
    public final DeletedContactsAdapter.ContactViewHolder holder;

    public ContactClickListener(int i, DeletedContactsAdapter.ContactViewHolder contactViewHolder, DeletedContactsAdapter deletedContactsAdapter, DeletedContact deletedContact) {
        this.adapter = deletedContactsAdapter;
        this.position = i;
        this.contact = deletedContact;
        this.holder = contactViewHolder;
    }

    @Override
    public final void onClick(View view) {
        DeletedContact deletedContact = this.contact;
        DeletedContactsAdapter.ContactViewHolder contactViewHolder = this.holder;
        // Handles the tap through the adapter's onRowClick.
        DeletedContactsAdapter.Companion.onRowClick(this.adapter, this.position, contactViewHolder, deletedContact, view);
    }
}
