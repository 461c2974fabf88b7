/*
 * Forwards a long press to BackupAdapter.handleTextAreaLongClick with the adapter, the holder and
 * the position from construction, and returns that handler's boolean result.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.view.View;

public final class BackupLongClickListener implements View.OnLongClickListener {
    public final BackupAdapter adapter;
    public final BackupAdapter.ContactViewHolder holder;
    public final int position;

    public BackupLongClickListener(int position, BackupAdapter.ContactViewHolder holder, BackupAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A true result from the handler marks the long press as consumed, so Android does not
        // also fire a click for the same touch.
        return BackupAdapter.handleTextAreaLongClick(this.adapter, this.position, this.holder, view);
    }
}
