/*
 * Forwards a click to DeletedContactsAdapter.Companion.onRowClick with the adapter, the holder,
 * the position captured at construction and that row's DeletedContact.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

import models.DeletedContact;

public final class ContactClickListener implements View.OnClickListener {
    public final DeletedContactsAdapter adapter;
    public final int position;
    public final DeletedContact contact;
    public final DeletedContactsAdapter.ContactViewHolder holder;

    public ContactClickListener(int position, DeletedContactsAdapter.ContactViewHolder holder, DeletedContactsAdapter adapter, DeletedContact contact) {
        this.adapter = adapter;
        this.position = position;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // All five values pass straight through; the listener keeps no state beyond the fields the
        // constructor sets once.
        DeletedContactsAdapter.Companion.onRowClick(this.adapter, this.position, this.holder, this.contact, view);
    }
}
