/*
 * Routes clicks on a DashBoardActivity dialog to one of three handlers, each given the AlertDialog
 * captured at construction.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int id;

    public DialogClickListener(AlertDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (id == 0) {
            DashBoardActivity.onDialogPrimaryClick(this.dialog, view);
        } else if (id != 1) {
            DashBoardActivity.onDialogCloseClick(this.dialog, view);
        } else {
            DashBoardActivity.onDialogSecondaryClick(this.dialog, view);
        }
    }
}
