package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.view.View;

import com.solteren.cloudstorage.restoredata.fragments.CloudFragment;

/**
 * Shared click router in which the id selects both the handler and the type target is cast to. Ids 0
 * to 8 have their own branch; any other id does nothing (its branches served only Facebook's
 * WebDialog and Material's clear-text end icon, which have their own listeners).
 */
public final class RoutedClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public RoutedClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        if (id == 0) {
            AddAppLock.onAppLockClick((AddAppLock) this.target, view);
        } else if (id == 1) {
            ContactDetail.onEditContactClick((ContactDetail) this.target, view);
        } else if (id == 2) {
            DashBoardActivity.onRestoreClick((DashBoardActivity) this.target, view);
        } else if (id == 3) {
            DeletedContactACtivity.onBackIconClick((DeletedContactACtivity) this.target, view);
        } else if (id == 4) {
            EditContact.onPictureClick((EditContact) this.target, view);
        } else if (id == 5) {
            ForgetPassword.onPasswordDialogClick((Dialog) this.target, view);
        } else if (id == 6) {
            PrivacyPolicy.onPrivacyPolicyClick((PrivacyPolicy) this.target, view);
        } else if (id == 7) {
            SplashScreen.onSplashClick((SplashScreen) this.target, view);
        } else if (id == 8) {
            CloudFragment.onCheckAllClick((CloudFragment) this.target, view);
        }
    }
}
