package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

/**
 * Long-click handler for a backup row's layout. Position and holder are fixed at construction.
 */
public final class BackupActionLongClickListener implements View.OnLongClickListener {
    public final BackupAdapter adapter;
    public final BackupAdapter.ContactViewHolder holder;
    public final int position;

    public BackupActionLongClickListener(int i, BackupAdapter.ContactViewHolder contactViewHolder, BackupAdapter phoneContactAdapter) {
        this.adapter = phoneContactAdapter;
        this.holder = contactViewHolder;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        BackupAdapter.ContactViewHolder contactViewHolder = this.holder;
        int i = this.position;
        // The result of handleLayoutLongClick tells Android whether the long click was consumed.
        return BackupAdapter.handleLayoutLongClick(this.adapter, i, contactViewHolder, view);
    }
}
