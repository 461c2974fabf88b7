package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

public final class DashboardViewClickListener implements View.OnClickListener {
    public final int field;
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * type 0 dismisses the dashboard's logout dialog; any other value goes to the main screen's
     * delete dialog.
     */
    public DashboardViewClickListener(androidx.appcompat.app.AlertDialog dialog, int type) {
        this.field = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (field) {
            case 0:
                DashBoardActivity.dismissLogoutDialog(dialog, view);
                return;
            default:
                MainActivity.dismissDeleteDialogOk(dialog, view);
                return;
        }
    }
}
