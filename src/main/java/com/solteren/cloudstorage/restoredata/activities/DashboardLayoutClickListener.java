package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the six layouts so a single handler can act on all of them on each click.
 */
public final class DashboardLayoutClickListener implements View.OnClickListener {
    public final DashBoardActivity activity;
    public final ConstraintLayout homeLayout, profileLayout, settingsLayout, shareLayout, backupLayout, restoreLayout;

    /**
     * Arguments are positional: home, profile, settings, share, backup, restore. Swapping two
     * passes the wrong layout to onLayoutsClick12.
     */
    public DashboardLayoutClickListener(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
                                 ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6,
                                 DashBoardActivity dashBoardActivity) {

        this.activity = dashBoardActivity;
        this.homeLayout= constraintLayout;
        this.profileLayout = constraintLayout2;
        this.settingsLayout = constraintLayout3;
        this.shareLayout = constraintLayout4;
        this.backupLayout = constraintLayout5;
        this.restoreLayout = constraintLayout6;
    }

    @Override
    public final void onClick(View view) {
        DashBoardActivity.onLayoutsClick12(this.homeLayout, this.activity, this.profileLayout, this.settingsLayout, this.shareLayout, this.backupLayout, this.restoreLayout, view);
    }
}
