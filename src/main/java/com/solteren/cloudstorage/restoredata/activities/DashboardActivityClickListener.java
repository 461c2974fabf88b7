package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

public final class DashboardActivityClickListener implements View.OnClickListener {
    public final int field;
    public final DashBoardActivity activity;

    /**
     * type 0 goes to onMainTap and any other value to onCreateTapThree; both receive the same
     * activity.
     */
    public DashboardActivityClickListener(DashBoardActivity dashBoardActivity, int type) {
        this.field = type;
        this.activity = dashBoardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (field) {
            case 0:
                DashBoardActivity.onMainTap(activity, view);
                return;
            default:
                DashBoardActivity.onCreateTapThree(activity, view);
                return;
        }
    }
}
