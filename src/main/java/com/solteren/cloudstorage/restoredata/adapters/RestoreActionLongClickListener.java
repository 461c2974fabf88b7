/*
 * Forwards a long press to PhoneContactsAdapter.onItemLongClickSelect with the adapter, the
 * holder, the position from construction and the ContactModel.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.ContactModel;

public final class RestoreActionLongClickListener implements View.OnLongClickListener {
    public final PhoneContactsAdapter adapter;
    public final PhoneContactsAdapter.ContactViewHolder holder;
    public final int position;
    public final ContactModel item;

    public RestoreActionLongClickListener(int position, PhoneContactsAdapter.ContactViewHolder holder, PhoneContactsAdapter adapter, ContactModel item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler's boolean is returned unchanged; true consumes the long press, so no click
        // follows for the same touch.
        return PhoneContactsAdapter.onItemLongClickSelect(this.adapter, this.position, this.holder, this.item, view);
    }
}
