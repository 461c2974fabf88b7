package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

public final class EditContactClickListener implements View.OnClickListener {
    public final int field;
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * type 0 dismisses the edit screen's dialog; any other value dismisses the main screen's
     * contact dialog.
     */
    public EditContactClickListener(androidx.appcompat.app.AlertDialog dialog, int type) {
        this.field = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (field) {
            case 0:
                EditContact.dismissDialog(dialog, view);
                return;
            default:
                MainActivity.dismissContactDialog(dialog, view);
                return;
        }
    }
}
