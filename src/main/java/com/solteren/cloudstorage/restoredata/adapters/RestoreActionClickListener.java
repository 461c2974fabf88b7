/*
 * Forwards a click to PhoneContactsAdapter.onCheckboxToggled with the adapter, the holder, the
 * position captured at construction and that row's ContactModel.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.ContactModel;

public final class RestoreActionClickListener implements View.OnClickListener {
    public final PhoneContactsAdapter adapter;
    public final int position;
    public final PhoneContactsAdapter.ContactViewHolder holder;
    public final ContactModel item;

    public RestoreActionClickListener(int position, PhoneContactsAdapter.ContactViewHolder holder, PhoneContactsAdapter adapter, ContactModel item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The item is fixed when the listener is built, so a rebound holder needs a new listener
        // to pass its new contact.
        PhoneContactsAdapter.onCheckboxToggled(this.adapter, this.position, this.holder, this.item, view);
    }
}
