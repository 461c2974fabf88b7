/*
 * Sends a view click to one of two static DashBoardActivity handlers, chosen by a mode fixed at
 * construction, and passes the stored activity and the clicked view along unchanged.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

public final class DashBoardActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final DashBoardActivity activity;

    /**
     * Mode 0 goes to openMainScreen and any other value to onTotalContactsClick; both receive the
     * same activity.
     */
    public DashBoardActivityClickListener(DashBoardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every mode other than 0, negative ones included, takes the default branch, so no mode
        // value goes unhandled. Both fields are final, so one instance always makes the same
        // choice.
        switch (mode) {
            case 0:
                DashBoardActivity.openMainScreen(activity, view);
                return;
            default:
                DashBoardActivity.onTotalContactsClick(activity, view);
                return;
        }
    }
}
