package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Click router keyed by id. Ids 0 to 3 go to screen handlers; any other id does nothing (its
 * branch served only Material's password-toggle end icon, which has its own listener).
 */
public final class MixedClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public MixedClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        if (id == 0) {
            CancelSubscription.onBackButtonClick((CancelSubscription) this.target, view);
        } else if (id == 1) {
            DashBoardActivity.onLoginClick((DashBoardActivity) this.target, view);
        } else if (id != 2) {
            if (id == 3) {
                SplashScreen.onGetStartedClick((SplashScreen) this.target, view);
            }
        } else {
            EditContact.dismissDialogListener((AlertDialog) this.target, view);
        }
    }
}
