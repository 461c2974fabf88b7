package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

/**
 * Routes a click to one of two DashBoardActivity handlers, chosen by mode.
 */
public final class DashBoardClickHandler implements View.OnClickListener {
    public final int mode;
    public final DashBoardActivity activity;

    public DashBoardClickHandler(DashBoardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 opens the advance contacts screen. Any other value, including a negative one,
        // closes the total-contacts dialog.
        switch (this.mode) {
            case 0:
                DashBoardActivity.onAdvanceContactsClick(activity, view);
                break;
            default:
                DashBoardActivity.dismissTotalDialog(activity, view);
                break;
        }
    }
}
