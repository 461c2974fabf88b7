package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.DeletedContact;

/**
 * Click handler for a deleted-contact row's action view. Position, holder and contact stay as
 * captured at construction.
 */
public final class ContactActionClickListener implements View.OnClickListener {
    public final DeletedContactsAdapter adapter;
    public final int position;
    public final DeletedContactsAdapter.ContactViewHolder holder;
    public final DeletedContact contact;

    public ContactActionClickListener(int i, DeletedContactsAdapter.ContactViewHolder contactViewHolder, DeletedContactsAdapter deletedContactsAdapter, DeletedContact deletedContact) {
        this.adapter = deletedContactsAdapter;
        this.position = i;
        this.holder = contactViewHolder;
        this.contact = deletedContact;
    }

    @Override
    public final void onClick(View view) {
        DeletedContactsAdapter.ContactViewHolder contactViewHolder = this.holder;
        DeletedContact deletedContact = this.contact;
        // Handles the tap through the adapter's onCheckBoxClick.
        DeletedContactsAdapter.Companion.onCheckBoxClick(this.adapter, this.position, contactViewHolder, deletedContact, view);
    }
}
