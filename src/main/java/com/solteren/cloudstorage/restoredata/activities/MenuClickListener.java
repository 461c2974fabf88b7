package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment;
import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases;

/**
 * Click router keyed by id, where target must be the type its branch casts to. Ids 0 to 4 have their
 * own targets, 5 refreshes ContactsFragment, and any other id opens the yearly plan.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public MenuClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        if (id == 0) {
            DeletedContactACtivity.onDeleteIconClick((DeletedContactACtivity) this.target, view);
        } else if (id == 1) {
            MainActivity.addContact((MainActivity) this.target, view);
        } else if (id != 2) {
            if (id == 3) {
                Signin_new.onFacebookLoginClick((Signin_new) this.target, view);
            } else if (id != 4) {
                if (id != 5) {
                    InAppPurchases.onYearlyPlanClick((InAppPurchases) this.target, view);
                } else {
                    ContactsFragment.onSaveClick((ContactsFragment) this.target, view);
                }
            } else {
                PrivacyPolicySpan.handleClick((SplashScreen) this.target, view);
            }
        } else {
            Settings.openAppLock((Settings) this.target, view);
        }
    }
}
