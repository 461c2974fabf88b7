/*
 * Routes a click to one of six handlers by id, casting the target to the type its branch needs. Id
 * 2 expects an AlertDialog, and the other ids expect screen instances.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ProfileClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ProfileClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        if (id == 0) {
            ContactDetail.sendSmsClick((ContactDetail) this.target, view);
        } else if (id == 1) {
            DashBoardActivity.onPremiumClick((DashBoardActivity) this.target, view);
        } else if (id == 2) {
            DashBoardActivity.onSwitchAccountCloseClick((AlertDialog) this.target, view);
        } else if (id == 3) {
            EditContact.handleEmailSave((EditContact) this.target, view);
        } else if (id != 4) {
            EditContact.onPictureClick((EditContact) this.target, view);
        } else {
            ForgetPassword.backClick((ForgetPassword) this.target, view);
        }
    }
}
