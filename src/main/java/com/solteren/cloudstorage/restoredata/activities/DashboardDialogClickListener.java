package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class DashboardDialogClickListener implements View.OnClickListener {
    public final int field;
    public final AppCompatActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * Each constructor fixes field, so the activity's type always matches the cast made in
     * onClick.
     */
    public DashboardDialogClickListener(androidx.appcompat.app.AlertDialog dialog, DashBoardActivity dashBoardActivity) {
        this.field = 0;
        this.activity = dashBoardActivity;
        this.dialog = dialog;
    }

    /**
     * Field 1 sends the click to the logout confirmation on the edit screen.
     */
    public DashboardDialogClickListener(androidx.appcompat.app.AlertDialog dialog, EditContact editContact) {
        this.field = 1;
        this.dialog = dialog;
        this.activity = editContact;
    }

    @Override
    public final void onClick(View view) {
        switch (field) {
            case 0:
                DashBoardActivity.onPermissionDialogTap(dialog, (DashBoardActivity)activity, view);
                return;
            default:
                EditContact.onLogoutConfirm(dialog, (EditContact)activity, view);
                return;
        }
    }
}
