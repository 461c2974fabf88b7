package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.ContactModel;

/**
 * Click handler for a restore row's action view. The captured position, holder and item are not
 * refreshed after construction.
 */
public final class RestoreActionClickListener implements View.OnClickListener {
    public final PhoneContactsAdapter adapter;
    public final int position;
    public final PhoneContactsAdapter.ContactViewHolder holder;
    public final ContactModel item;

    public RestoreActionClickListener(int i, PhoneContactsAdapter.ContactViewHolder contactViewHolder, PhoneContactsAdapter phoneContactsAdapter, ContactModel contactModel) {
        this.adapter = phoneContactsAdapter;
        this.position = i;
        this.holder = contactViewHolder;
        this.item = contactModel;
    }

    @Override
    public final void onClick(View view) {
        PhoneContactsAdapter.ContactViewHolder contactViewHolder = this.holder;
        ContactModel contactModel = this.item;
        // Handles the tap through the adapter's onCheckboxToggled.
        PhoneContactsAdapter.onCheckboxToggled(this.adapter, this.position, contactViewHolder, contactModel, view);
    }
}
