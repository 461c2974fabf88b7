package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.ContactModel;

/**
 * Click handler for one restore row. Position, holder and item stay as captured at construction,
 * even if the list later shifts.
 */
public final class RestoreItemClickListener implements View.OnClickListener {
    public final PhoneContactsAdapter adapter;
    public final int position;
    public final PhoneContactsAdapter.ContactViewHolder holder;
    public final ContactModel item;

    public RestoreItemClickListener(int i, PhoneContactsAdapter.ContactViewHolder contactViewHolder, PhoneContactsAdapter phoneContactsAdapter, ContactModel contactModel) {
        this.adapter = phoneContactsAdapter;
        this.position = i;
        this.holder = contactViewHolder;
        this.item = contactModel;
    }

    @Override
    public final void onClick(View view) {
        PhoneContactsAdapter.ContactViewHolder contactViewHolder = this.holder;
        ContactModel contactModel = this.item;
        // Handles the tap through the adapter's onUnsyncClick.
        PhoneContactsAdapter.onUnsyncClick(this.adapter, this.position, contactViewHolder, contactModel, view);
    }
}
