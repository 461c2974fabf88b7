package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.ContactModel;

/**
 * Long-click handler for a restore row's action view. Position, holder and item are fixed at
 * construction.
 */
public final class RestoreActionLongClickListener implements View.OnLongClickListener {
    public final PhoneContactsAdapter adapter;
    public final PhoneContactsAdapter.ContactViewHolder holder;
    public final int position;
    public final ContactModel item;

    public RestoreActionLongClickListener(int i, PhoneContactsAdapter.ContactViewHolder contactViewHolder, PhoneContactsAdapter phoneContactsAdapter, ContactModel contactModel) {
        this.adapter = phoneContactsAdapter;
        this.holder = contactViewHolder;
        this.position = i;
        this.item = contactModel;
    }

    @Override
    public final boolean onLongClick(View view) {
        PhoneContactsAdapter.ContactViewHolder contactViewHolder = this.holder;
        int i = this.position;
        ContactModel contactModel = this.item;
        // Handled by onItemLongClickSelect. Its result tells Android whether the long click was
        // consumed.
        return PhoneContactsAdapter.onItemLongClickSelect(this.adapter, i, contactViewHolder, contactModel, view);
    }
}
