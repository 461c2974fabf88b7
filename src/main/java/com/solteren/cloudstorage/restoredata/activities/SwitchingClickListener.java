/*
 * Click listener that maps ids 0 to 5 onto handlers in ContactDetail, DashBoardActivity,
 * EditContact, ForgetPassword and SplashScreen, and any other id onto CloudFragment. It casts its
 * single stored target to that class. EditContact serves ids 2 and 4, so one EditContact instance
 * can back two listeners.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import com.solteren.cloudstorage.restoredata.fragments.CloudFragment;

// Routes a click to the handler selected by id.
public final class SwitchingClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public SwitchingClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                ContactDetail.dialPhoneClick((ContactDetail)target, view);
                return;
            case 1:
                // This onQuickRestoreClick takes only the activity and the view, unlike the
                // overload that DashBoardDialogListener calls with an AlertDialog first.
                DashBoardActivity.onQuickRestoreClick((DashBoardActivity)target, view);
                return;
            case 2:
                EditContact.onBackPressClick((EditContact)target, view);
                return;
            case 3:
                ForgetPassword.sendEmailClick((ForgetPassword)target, view);
                return;
            case 4:
                EditContact.onPictureClick((EditContact)target, view);
                return;
            case 5:
                SplashScreen.onRetryClick((SplashScreen)target, view);
                return;
            // Any id outside 0 to 5 lands here, so target must then be a CloudFragment.
            default:
                CloudFragment.onAddContactClick((CloudFragment) target, view);
                return;
        }
    }
}
