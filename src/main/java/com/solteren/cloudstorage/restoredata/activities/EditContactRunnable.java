/*
 * Runnable that forwards to one of three static callbacks chosen by field. Type 0 expects an
 * EditContact target, type 1 a SplashScreen, and any other value a ContactsFragment, and target is
 * cast to match.
 */
package com.solteren.cloudstorage.restoredata.activities;

import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment;

public final class EditContactRunnable implements Runnable {
    public final int field;
    public final Object target;

    public EditContactRunnable(int type, Object obj) {
        this.field = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch(this.field) {
            case 0:
                EditContact.navigateToDashboard((EditContact)target);
                return;
            case 1:
                SplashScreen.StartupCoroutine.updateUi((SplashScreen)target);
                return;
            default:
                ContactsFragment.stopShimmerDelayed((ContactsFragment)this.target);
                return;
        }
    }
}
