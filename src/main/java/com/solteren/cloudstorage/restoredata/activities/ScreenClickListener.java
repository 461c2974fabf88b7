/*
 * Routes a click to one of seven handlers across contact, dashboard, sign-in, fragment and adapter
 * code. The handler is picked by id, and the target is cast to that handler's type.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.view.View;

import com.solteren.cloudstorage.restoredata.adapters.CourseAdapter;
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment;

public final class ScreenClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ScreenClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        if (id == 0) {
            ContactDetail.shareContactsClick((ContactDetail) this.target, view);
        } else if (id != 1) {
            if (id == 2) {
                EditContactNew.onPictureClick((EditContactNew) this.target, view);
            } else if (id != 3) {
                if (id == 4) {
                    // Id 4 alone takes a Dialog, and id 5 takes an adapter view holder instead of
                    // a screen.
                    Signin_new.onSuccessfulDialogClick((Dialog) this.target, view);
                } else if (id != 5) {
                    ContactsFragment.onAddContactClick((ContactsFragment) this.target, view);
                } else {
                    CourseAdapter.CourseViewHolder.toggleRadio((CourseAdapter.CourseViewHolder) this.target, view);
                }
            } else {
                EditContact.onBackPressClick((EditContact) this.target, view);
            }
        } else {
            DashBoardActivity.onQuickBackupClick((DashBoardActivity) this.target, view);
        }
    }
}
