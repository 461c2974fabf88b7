/*
 * Confirms one of two dialogs by passing the held activity and AlertDialog to the matching
 * handler. Id 0 goes to the dashboard's back-press handler, and any other id goes to the settings
 * language handler.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final int id;
    public final AlertDialog dialog;

    public SettingsClickListener(AppCompatActivity activity, AlertDialog dialog, int id) {
        this.id = id;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        // The activity field has the broad AppCompatActivity type, so the cast to Settings or
        // DashBoardActivity happens only on click and must match the id.
        if (id != 0) {
            Settings.onLanguageConfirmClick((Settings) this.activity, this.dialog, view);
        } else {
            DashBoardActivity.onBackPressDialogConfirm(this.dialog, (DashBoardActivity) this.activity, view);
        }
    }
}
