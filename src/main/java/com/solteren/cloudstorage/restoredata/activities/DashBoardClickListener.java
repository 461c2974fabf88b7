package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solteren.cloudstorage.restoredata.adapters.BackupAdapter;

/**
 * Id 0 handles the dashboard back-press dialog. Any other id dismisses a BackupAdapter
 * dialog.
 */
public final class DashBoardClickListener implements View.OnClickListener {
    public final int id;
    public final AlertDialog dialog;

    public DashBoardClickListener(AlertDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.id == 0) {
            DashBoardActivity.onBackPressDialogueClick(this.dialog, view);
        } else {
            BackupAdapter.dismissDialogFromIcon(this.dialog, view);
        }
    }
}
