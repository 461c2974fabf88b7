/*
 * Click listener for a phone contact row. It captures the row position, holder, adapter and
 * ContactModel once at construction and passes them, with the tapped view, to a static adapter
 * handler.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.ContactModel;

public final class RestoreItemClickListener implements View.OnClickListener {
    public final PhoneContactsAdapter adapter;
    public final int position;
    public final PhoneContactsAdapter.ContactViewHolder holder;
    public final ContactModel item;

    /**
     * The constructor takes position, holder, adapter, item in that order, while the handler takes
     * the adapter first.
     */
    public RestoreItemClickListener(int position, PhoneContactsAdapter.ContactViewHolder holder, PhoneContactsAdapter adapter, ContactModel item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Handles the tap through the adapter's onIconClick.
        PhoneContactsAdapter.onIconClick(this.adapter, this.position, this.holder, this.item, view);
    }
}
