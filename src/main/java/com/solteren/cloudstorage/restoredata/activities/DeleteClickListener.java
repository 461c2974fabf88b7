/*
 * Sends a dialog button click to one of two cancel handlers, passing along the AlertDialog held
 * since construction. Id 0 goes to DeletedContactACtivity, and any other id goes to SplashScreen's
 * exit-cancel handler.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int id;

    public DeleteClickListener(AlertDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.id != 0) {
            SplashScreen.onCancelExitClick(this.dialog, view);
        } else {
            DeletedContactACtivity.onDialogCancelClick(this.dialog, view);
        }
    }
}
