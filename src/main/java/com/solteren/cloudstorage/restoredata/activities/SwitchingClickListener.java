package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import com.solteren.cloudstorage.restoredata.fragments.CloudFragment;

// Routes a click to the handler selected by field.
public final class SwitchingClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick. target must have the type that case casts to, or the cast
     * throws ClassCastException.
     */
    public final int field;
    public final Object target;

    public SwitchingClickListener(int type, Object obj) {
        this.field = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (field) {
            case 0:
                ContactDetail.dialPhoneClick((ContactDetail)target, view);
                return;
            case 1:
                DashBoardActivity.onQuickRestoreClick((DashBoardActivity)target, view);
                return;
            case 2:
                EditContact.onBackPressClick((EditContact)target, view);
                return;
            case 3:
                ForgetPassword.sendEmailClick((ForgetPassword)target, view);
                return;
            case 4:
                EditContact.onEditContactClick((EditContact)target, view);
                return;
            case 5:
                SplashScreen.onRetryClick((SplashScreen)target, view);
                return;
            // Any field outside 0 to 5 lands here, so target must then be a CloudFragment.
            default:
                CloudFragment.onInviteClick((CloudFragment) target, view);
                return;
        }
    }
}
