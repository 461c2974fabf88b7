package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

/**
 * Long-click handler for a backup row. Position and holder are fixed when it is built.
 */
public final class BackupLongClickListener implements View.OnLongClickListener {
    public final PhoneContactAdapter adapter;
    public final PhoneContactAdapter.ContactViewHolder holder;
    public final int position;

    public BackupLongClickListener(int i, PhoneContactAdapter.ContactViewHolder contactViewHolder, PhoneContactAdapter phoneContactAdapter) {
        this.adapter = phoneContactAdapter;
        this.holder = contactViewHolder;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        PhoneContactAdapter.ContactViewHolder contactViewHolder = this.holder;
        int i = this.position;
        // The result of handleTextAreaLongClick tells Android whether the long click was consumed.
        return PhoneContactAdapter.handleTextAreaLongClick(this.adapter, i, contactViewHolder, view);
    }
}
