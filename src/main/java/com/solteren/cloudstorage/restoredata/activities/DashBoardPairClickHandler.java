package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

/**
 * Sends mode 0 to the handler that loads the banner ad and any other mode to the handler that
 * closes the unsynced-contacts dialog.
 */
public final class DashBoardPairClickHandler implements View.OnClickListener {
    public final int mode;
    public final DashBoardActivity activity;

    public DashBoardPairClickHandler(DashBoardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DashBoardActivity.onInitializeAdsClick(activity, view);
                break;
            default:
                DashBoardActivity.dismissUnsyncDialog(activity, view);
                break;
        }
    }
}
