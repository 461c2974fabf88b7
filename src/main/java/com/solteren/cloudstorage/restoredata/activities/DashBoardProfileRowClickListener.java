package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the profile row and the six other drawer rows, and passes all of them, with the clicked
 * view, to DashBoardActivity.onProfileClick.
 */
public final class DashBoardProfileRowClickListener implements View.OnClickListener {
    public final DashBoardActivity activity;
    public final ConstraintLayout profileRow;
    public final ConstraintLayout deletedContactsRow;
    public final ConstraintLayout historyRow;
    public final ConstraintLayout privacyPolicyRow;
    public final ConstraintLayout settingsRow;
    public final ConstraintLayout rateUsRow;
    public final ConstraintLayout logoutRow;

    /**
     * The activity is the last parameter here but the second argument in onClick, so check both
     * orders when changing either one.
     */
    public DashBoardProfileRowClickListener(ConstraintLayout profileRow, ConstraintLayout deletedContactsRow, ConstraintLayout historyRow, ConstraintLayout privacyPolicyRow, ConstraintLayout settingsRow, ConstraintLayout rateUsRow, ConstraintLayout logoutRow, DashBoardActivity activity) {
        this.activity = activity;
        this.profileRow = profileRow;
        this.deletedContactsRow = deletedContactsRow;
        this.historyRow = historyRow;
        this.privacyPolicyRow = privacyPolicyRow;
        this.settingsRow = settingsRow;
        this.rateUsRow = rateUsRow;
        this.logoutRow = logoutRow;
    }

    @Override
    public final void onClick(View view) {
        // The profile row comes first, then the activity, then the other six rows. Keep this order
        // in step with onProfileClick.
        DashBoardActivity.onProfileClick(this.profileRow, this.activity, this.deletedContactsRow, this.historyRow, this.privacyPolicyRow, this.settingsRow, this.rateUsRow, this.logoutRow, view);
    }
}
