package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds six drawer rows so a single handler can clear all of them when the drawer's close icon
 * is clicked.
 */
public final class DashBoardCloseDrawerClickListener implements View.OnClickListener {
    public final DashBoardActivity activity;
    public final ConstraintLayout profileRow, deletedContactsRow, historyRow, privacyPolicyRow, rateUsRow, logoutRow;

    /**
     * Arguments are positional: profile, deleted contacts, history, privacy policy, rate us,
     * logout.
     */
    public DashBoardCloseDrawerClickListener(ConstraintLayout profileRow, ConstraintLayout deletedContactsRow,
                                     ConstraintLayout historyRow, ConstraintLayout privacyPolicyRow, ConstraintLayout rateUsRow, ConstraintLayout logoutRow,
                                     DashBoardActivity activity) {

        this.activity = activity;
        this.profileRow = profileRow;
        this.deletedContactsRow = deletedContactsRow;
        this.historyRow = historyRow;
        this.privacyPolicyRow = privacyPolicyRow;
        this.rateUsRow = rateUsRow;
        this.logoutRow = logoutRow;
    }

    @Override
    public final void onClick(View view) {
        DashBoardActivity.onCloseDrawerClick(this.profileRow, this.activity, this.deletedContactsRow, this.historyRow, this.privacyPolicyRow, this.rateUsRow, this.logoutRow, view);
    }
}
