package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the settings row and five other drawer rows so one listener can pass all of them, plus
 * the clicked view, to DashBoardActivity.onSettingsClick.
 */
public final class DashBoardSettingsRowClickListener implements View.OnClickListener {
    public final DashBoardActivity activity;
    public final ConstraintLayout settingsRow;
    public final ConstraintLayout profileRow;
    public final ConstraintLayout deletedContactsRow;
    public final ConstraintLayout historyRow;
    public final ConstraintLayout rateUsRow;
    public final ConstraintLayout logoutRow;

    public DashBoardSettingsRowClickListener(ConstraintLayout settingsRow, ConstraintLayout profileRow, ConstraintLayout deletedContactsRow, ConstraintLayout historyRow, ConstraintLayout rateUsRow, ConstraintLayout logoutRow, DashBoardActivity activity) {
        this.activity = activity;
        this.settingsRow = settingsRow;
        this.profileRow = profileRow;
        this.deletedContactsRow = deletedContactsRow;
        this.historyRow = historyRow;
        this.rateUsRow = rateUsRow;
        this.logoutRow = logoutRow;
    }

    @Override
    public final void onClick(View view) {
        // The argument order differs from the constructor: the settings row comes before the
        // activity.
        DashBoardActivity.onSettingsClick(this.settingsRow, this.activity, this.profileRow, this.deletedContactsRow, this.historyRow, this.rateUsRow, this.logoutRow, view);
    }
}
