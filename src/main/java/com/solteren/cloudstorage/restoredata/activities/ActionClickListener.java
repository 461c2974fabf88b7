package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import com.solteren.cloudstorage.restoredata.fragments.CloudFragment;

/**
 * Click router keyed by id, where obj's cast must match the id. Id 2 goes to DashBoardActivity, 5
 * to SendOtp, and any id outside 0 to 5 to CloudFragment.onSaveClick.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int id;
    public final Object obj;

    public ActionClickListener(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (id == 0) {
            AddAppLock.openChangePasscode((AddAppLock) this.obj, view);
        } else if (id == 1) {
            ContactDetail.backClick((ContactDetail) this.obj, view);
        } else if (id != 2) {
            if (id == 3) {
                DeletedContactACtivity.onSearchIconClick((DeletedContactACtivity) this.obj, view);
            } else if (id == 4) {
                EditContact.showDateDialog((EditContact) this.obj, view);
            } else if (id != 5) {
                CloudFragment.onSaveClick((CloudFragment) this.obj, view);
            } else {
                SendOtp.onSendOtpClick((SendOtp) this.obj, view);
            }
        } else {
            DashBoardActivity.onDrawerMenuClick((DashBoardActivity) this.obj, view);
        }
    }
}
