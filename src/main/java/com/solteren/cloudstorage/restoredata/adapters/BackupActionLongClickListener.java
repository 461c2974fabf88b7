/*
 * Forwards a long press to BackupAdapter.handleLayoutLongClick with the adapter, the holder and
 * the position captured when the listener was built.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

public final class BackupActionLongClickListener implements View.OnLongClickListener {
    public final BackupAdapter adapter;
    public final BackupAdapter.ContactViewHolder holder;
    public final int position;

    public BackupActionLongClickListener(int position, BackupAdapter.ContactViewHolder holder, BackupAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning the handler's result tells Android whether the long press was consumed.
        return BackupAdapter.handleLayoutLongClick(this.adapter, this.position, this.holder, view);
    }
}
