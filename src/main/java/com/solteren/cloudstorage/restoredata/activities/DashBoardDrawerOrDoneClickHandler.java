package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

/**
 * Sends mode 0 to the handler that opens the drawer and every other mode to the done button of a
 * finished restore.
 */
public final class DashBoardDrawerOrDoneClickHandler implements View.OnClickListener {
    public final int mode;
    public final DashBoardActivity activity;

    public DashBoardDrawerOrDoneClickHandler(DashBoardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DashBoardActivity.onDrawerOpenClick(activity, view);
                break;
            default:
                DashBoardActivity.DialogActions.onRestoreDoneClick(activity, view);
                break;
        }
    }
}
