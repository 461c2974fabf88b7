/*
 * Routes a view click to one of six static screen handlers. The handler is chosen by the id fixed
 * at construction, and each instance carries a target object whose type must match that handler.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import com.solteren.cloudstorage.restoredata.fragments.CloudFragment;

/**
 * Click router keyed by id, where target's cast must match the id. Id 2 goes to DashBoardActivity, 5
 * to SendOtp, and any id outside 0 to 5 to CloudFragment.onSaveClick.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ActionClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch casts the target only when the click arrives, so a target of the wrong type
        // for its id fails with ClassCastException on click rather than at construction. For
        // example, id 4 with a ContactDetail target fails when clicked.
        if (id == 0) {
            AddAppLock.openChangePasscode((AddAppLock) this.target, view);
        } else if (id == 1) {
            ContactDetail.backClick((ContactDetail) this.target, view);
        } else if (id != 2) {
            if (id == 3) {
                DeletedContactACtivity.onSearchIconClick((DeletedContactACtivity) this.target, view);
            } else if (id == 4) {
                EditContact.showDateDialog((EditContact) this.target, view);
            } else if (id != 5) {
                CloudFragment.onSaveClick((CloudFragment) this.target, view);
            } else {
                SendOtp.onSendOtpClick((SendOtp) this.target, view);
            }
        } else {
            DashBoardActivity.onDrawerMenuClick((DashBoardActivity) this.target, view);
        }
    }
}
