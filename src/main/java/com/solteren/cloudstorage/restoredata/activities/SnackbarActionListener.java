package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarActionListener implements View.OnClickListener {
    public final int id;
    public final Object obj;
    public final Object obj2;

    public SnackbarActionListener(int id, Object obj, Object obj2) {
        this.id = id;
        this.obj = obj;
        this.obj2 = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 forwards the dialog and activity to the delete-confirm handler. A non-zero id served
        // only Material's own Snackbar action (Snackbar wires that itself), so it does nothing here.
        if (this.id != 0) {
            return;
        }
        DeletedContactACtivity.onDialogConfirmClick((AlertDialog) this.obj, (DeletedContactACtivity) this.obj2, view);
    }
}
