package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the privacy policy row and the six other drawer rows, and passes all of them, with the
 * clicked view, to DashBoardActivity.onPrivacyPolicyClick.
 */
public final class DashBoardPrivacyPolicyRowClickListener implements View.OnClickListener {
    public final DashBoardActivity activity;
    public final ConstraintLayout privacyPolicyRow;
    public final ConstraintLayout profileRow;
    public final ConstraintLayout deletedContactsRow;
    public final ConstraintLayout historyRow;
    public final ConstraintLayout rateUsRow;
    public final ConstraintLayout logoutRow;
    public final ConstraintLayout settingsRow;

    /**
     * The activity is the last parameter here but the second argument in onClick, so check both
     * orders when changing either one.
     */
    public DashBoardPrivacyPolicyRowClickListener(ConstraintLayout privacyPolicyRow, ConstraintLayout profileRow, ConstraintLayout deletedContactsRow, ConstraintLayout historyRow, ConstraintLayout rateUsRow, ConstraintLayout logoutRow, ConstraintLayout settingsRow, DashBoardActivity activity) {
        this.activity = activity;
        this.privacyPolicyRow = privacyPolicyRow;
        this.profileRow = profileRow;
        this.deletedContactsRow = deletedContactsRow;
        this.historyRow = historyRow;
        this.rateUsRow = rateUsRow;
        this.logoutRow = logoutRow;
        this.settingsRow = settingsRow;
    }

    @Override
    public final void onClick(View view) {
        // The privacy policy row comes first, then the activity, then the other six rows. Keep
        // this order in step with onPrivacyPolicyClick.
        DashBoardActivity.onPrivacyPolicyClick(this.privacyPolicyRow, this.activity, this.profileRow, this.deletedContactsRow, this.historyRow, this.rateUsRow, this.logoutRow, this.settingsRow, view);
    }
}
