package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.view.View;

public final class DashboardDialogListener implements View.OnClickListener {
    public final int field;
    public final Dialog dialog;
    public final DashBoardActivity activity;

    /**
     * The overload sets field: a plain Dialog leads to the rate-us handler, an AlertDialog to the sync
     * handler.
     */
    public DashboardDialogListener(Dialog dialog, DashBoardActivity dashBoardActivity) {
        this.field = 0;
        this.dialog = dialog;
        this.activity = dashBoardActivity;
    }

    public DashboardDialogListener(androidx.appcompat.app.AlertDialog dialog, DashBoardActivity dashBoardActivity) {
        this.field = 1;
        this.activity = dashBoardActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (field) {
            case 0:
                DashBoardActivity.onRateUsSubmitted(dialog, activity, view);
                return;
            default:
                // The cast holds because only the AlertDialog constructor sets field to 1.
                DashBoardActivity.onSyncConfirm((androidx.appcompat.app.AlertDialog)dialog, activity, view);
                return;
        }
    }
}
