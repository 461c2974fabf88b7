package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class DashBoardDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;
    public final AlertDialog dialog;

    /**
     * Each constructor fixes the mode, so the activity's type always matches the cast made in
     * onClick.
     */
    public DashBoardDialogClickListener(AlertDialog dialog, DashBoardActivity activity) {
        this.mode = 0;
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Mode 1 sends the click to the logout confirmation on the edit screen.
     */
    public DashBoardDialogClickListener(AlertDialog dialog, EditContact editContact) {
        this.mode = 1;
        this.dialog = dialog;
        this.activity = editContact;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DashBoardActivity.onPermissionDialogTap(dialog, (DashBoardActivity)activity, view);
                return;
            default:
                EditContact.onLogoutConfirm(dialog, (EditContact)activity, view);
                return;
        }
    }
}
