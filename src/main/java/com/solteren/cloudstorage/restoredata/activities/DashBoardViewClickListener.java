package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DashBoardViewClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    /**
     * Mode 0 dismisses the dashboard's logout dialog; any other value goes to the main screen's
     * delete dialog.
     */
    public DashBoardViewClickListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DashBoardActivity.dismissLogoutDialog(dialog, view);
                return;
            default:
                MainActivity.dismissDeleteDialogOk(dialog, view);
                return;
        }
    }
}
