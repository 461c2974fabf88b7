/*
 * Forwards a click to BackupAdapter.handleCheckboxClick with the adapter, the holder and the
 * position fixed at construction.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

public final class BackupClickListener implements View.OnClickListener {
    public final BackupAdapter adapter;
    public final int position;
    public final BackupAdapter.ContactViewHolder holder;

    public BackupClickListener(int position, BackupAdapter.ContactViewHolder holder, BackupAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position passed is the one stored by the constructor; it is not read again from the
        // holder at click time.
        BackupAdapter.handleCheckboxClick(this.adapter, this.position, this.holder, view);
    }
}
