package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DashBoardDialogListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final DashBoardActivity activity;

    /**
     * The overload sets the mode: a plain Dialog leads to the rate-us handler, an AlertDialog to
     * the sync handler.
     */
    public DashBoardDialogListener(Dialog dialog, DashBoardActivity activity) {
        this.mode = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    public DashBoardDialogListener(AlertDialog dialog, DashBoardActivity activity) {
        this.mode = 1;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DashBoardActivity.onRateUsSubmitted(dialog, activity, view);
                return;
            default:
                // The cast holds because only the AlertDialog constructor sets the mode to 1.
                DashBoardActivity.onQuickRestoreClick((AlertDialog)dialog, activity, view);
                return;
        }
    }
}
