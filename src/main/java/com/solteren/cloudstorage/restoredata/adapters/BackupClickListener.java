package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

/**
 * Click handler for a backup row. The position and holder are captured at construction.
 */
public final class BackupClickListener implements View.OnClickListener {
    public final BackupAdapter adapter;
    public final int position;
    public final BackupAdapter.ContactViewHolder holder;

    public BackupClickListener(int i, BackupAdapter.ContactViewHolder contactViewHolder, BackupAdapter phoneContactAdapter) {
        this.adapter = phoneContactAdapter;
        this.position = i;
        this.holder = contactViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        BackupAdapter.ContactViewHolder contactViewHolder = this.holder;
        // Handles the tap through handleCheckboxClick.
        BackupAdapter.handleCheckboxClick(this.adapter, i, contactViewHolder, view);
    }
}
