/*
 * A click listener that holds one dialog and an id fixed at construction. On each click it hands
 * the dialog and the clicked view to one of two static handlers.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solteren.cloudstorage.restoredata.adapters.BackupAdapter;

/**
 * Dismisses a dialog: id 0 through the dashboard back-press dialog's handler, any other id through
 * BackupAdapter's.
 */
public final class DashBoardDialogDismissListener implements View.OnClickListener {
    public final int id;
    public final AlertDialog dialog;

    public DashBoardDialogDismissListener(AlertDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special. Every other value, including negative ones, goes to BackupAdapter.
        if (this.id == 0) {
            DashBoardActivity.onBackPressDialogueClick(this.dialog, view);
        } else {
            BackupAdapter.dismissDialogFromIcon(this.dialog, view);
        }
    }
}
