package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the logout row and five other drawer rows so a single handler can act on all of them on
 * each click.
 */
public final class DashBoardLogoutRowClickListener implements View.OnClickListener {
    public final DashBoardActivity activity;
    public final ConstraintLayout logoutRow, profileRow, historyRow, privacyPolicyRow, rateUsRow, deletedContactsRow;

    /**
     * Arguments are positional: logout, profile, history, privacy policy, rate us, deleted
     * contacts. Swapping two passes the wrong layout to onLogoutClick.
     */
    public DashBoardLogoutRowClickListener(ConstraintLayout logoutRow, ConstraintLayout profileRow,
                                 ConstraintLayout historyRow, ConstraintLayout privacyPolicyRow, ConstraintLayout rateUsRow, ConstraintLayout deletedContactsRow,
                                 DashBoardActivity activity) {

        this.activity = activity;
        this.logoutRow = logoutRow;
        this.profileRow = profileRow;
        this.historyRow = historyRow;
        this.privacyPolicyRow = privacyPolicyRow;
        this.rateUsRow = rateUsRow;
        this.deletedContactsRow = deletedContactsRow;
    }

    @Override
    public final void onClick(View view) {
        DashBoardActivity.onLogoutClick(this.logoutRow, this.activity, this.profileRow, this.historyRow, this.privacyPolicyRow, this.rateUsRow, this.deletedContactsRow, view);
    }
}
