/*
 * Forwards a long press to PhoneContactsAdapter.onItemLongClickToggle with the adapter, the
 * holder, the position from construction and the ContactModel.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.ContactModel;

public final class RestoreItemLongClickListener implements View.OnLongClickListener {
    public final PhoneContactsAdapter adapter;
    public final int position;
    public final PhoneContactsAdapter.ContactViewHolder holder;
    public final ContactModel item;

    public RestoreItemLongClickListener(int position, PhoneContactsAdapter.ContactViewHolder holder, PhoneContactsAdapter adapter, ContactModel item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returns the handler's result as the consumed flag; a true value stops Android from also
        // sending a click for this press.
        return PhoneContactsAdapter.onItemLongClickToggle(this.adapter, this.position, this.holder, this.item, view);
    }
}
