package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

/**
 * Three-way click router over DashBoardActivity handlers.
 */
public final class DashBoardMultiClickHandler implements View.OnClickListener {
    public final int mode;
    public final DashBoardActivity activity;

    public DashBoardMultiClickHandler(DashBoardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 open the synced and unsynced contacts dialogs. Every other value backs up
        // from the total-contacts dialog.
        switch (this.mode) {
            case 0:
                DashBoardActivity.onSyncContactsClick(activity, view);
                break;
            case 1:
                DashBoardActivity.onUnsyncContactsClick(activity, view);
                break;
            default:
                DashBoardActivity.backupFromTotalDialog(activity, view);
                break;
        }
    }
}
