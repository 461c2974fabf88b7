package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

/**
 * Click handler for a backup row. The position and holder are captured at construction.
 */
public final class BackupClickListener implements View.OnClickListener {
    public final PhoneContactAdapter adapter;
    public final int position;
    public final PhoneContactAdapter.ContactViewHolder holder;

    public BackupClickListener(int i, PhoneContactAdapter.ContactViewHolder contactViewHolder, PhoneContactAdapter phoneContactAdapter) {
        this.adapter = phoneContactAdapter;
        this.position = i;
        this.holder = contactViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        PhoneContactAdapter.ContactViewHolder contactViewHolder = this.holder;
        // Handles the tap through handleCheckboxClick.
        PhoneContactAdapter.handleCheckboxClick(this.adapter, i, contactViewHolder, view);
    }
}
