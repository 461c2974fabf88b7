package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solteren.cloudstorage.restoredata.adapters.BackupAdapter;

/**
 * Click router bound to a dialog rather than an activity. Mode 0 goes to DashBoardActivity and any
 * other mode to BackupAdapter.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogClickHandler(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DashBoardActivity.onSyncDialogCloseClick(this.dialog, view);
                return;
            default:
                BackupAdapter.setupDialog(this.dialog, view);
                return;
        }
    }
}
