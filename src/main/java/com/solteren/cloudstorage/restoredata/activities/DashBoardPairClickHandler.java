package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

/**
 * Sends mode 0 to the ads-initialising handler and any other mode to the handler that logs the
 * recycler view count.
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
