package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.DeletedContact;

/**
 * Long-click handler for a deleted-contact row's action view. Position, holder and contact are
 * fixed at construction.
 */
public final class ContactActionLongClickListener implements View.OnLongClickListener {
    public final DeletedContactsAdapter adapter;
    public final DeletedContactsAdapter.ContactViewHolder holder;
    public final int position;
    public final DeletedContact contact;

    public ContactActionLongClickListener(int i, DeletedContactsAdapter.ContactViewHolder contactViewHolder, DeletedContactsAdapter deletedContactsAdapter, DeletedContact deletedContact) {
        this.adapter = deletedContactsAdapter;
        this.holder = contactViewHolder;
        this.position = i;
        this.contact = deletedContact;
    }

    @Override
    public final boolean onLongClick(View view) {
        DeletedContactsAdapter.ContactViewHolder contactViewHolder = this.holder;
        int i = this.position;
        DeletedContact deletedContact = this.contact;
        // Handled by onRowLongClickSelect. Its result tells Android whether the long click was
        // consumed.
        return DeletedContactsAdapter.Companion.onRowLongClickSelect(this.adapter, i, contactViewHolder, deletedContact, view);
    }
}
