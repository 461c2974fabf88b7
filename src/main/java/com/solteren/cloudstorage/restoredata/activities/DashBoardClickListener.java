package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import com.solteren.cloudstorage.restoredata.adapters.BackupAdapter;

/**
 * Id 0 handles the dashboard back-press dialog. Any other id dismisses a BackupAdapter
 * dialog.
 */
public final class DashBoardClickListener implements View.OnClickListener {
    public final int id;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DashBoardClickListener(androidx.appcompat.app.AlertDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        if (id == 0) {
            DashBoardActivity.onBackPressDialogueClick(this.dialog, view);
        } else {
            BackupAdapter.dismissDialogFromIcon(this.dialog, view);
        }
    }
}
