/*
 * Click listener that hands its AlertDialog and the clicked view to an EditContact handler for
 * type 0, and to a MainActivity handler for any other type.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class EditContactClickListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;

    public EditContactClickListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                EditContact.dismissDialog(dialog, view);
                return;
            default:
                MainActivity.dismissContactDialog(dialog, view);
                return;
        }
    }
}
