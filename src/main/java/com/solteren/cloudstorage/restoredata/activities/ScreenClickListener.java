package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.view.View;

import com.solteren.cloudstorage.restoredata.adapters.CourseAdapter;
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment;

/**
 * Click router keyed by id: 0 shares, 1 taps the dashboard card, 2 picks a picture, 3 is profile
 * back, 4 is the success dialog, 5 toggles a radio, and any other id adds a contact.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int id;
    public final Object obj;

    public ScreenClickListener(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        if (id == 0) {
            ContactDetail.shareContactsClick((ContactDetail) this.obj, view);
        } else if (id != 1) {
            if (id == 2) {
                EditContactNew.onPictureClick((EditContactNew) this.obj, view);
            } else if (id != 3) {
                if (id == 4) {
                    Signin_new.onSuccessfulDialogClick((Dialog) this.obj, view);
                } else if (id != 5) {
                    ContactsFragment.onAddContactClick((ContactsFragment) this.obj, view);
                } else {
                    CourseAdapter.CourseViewHolder.toggleRadio((CourseAdapter.CourseViewHolder) this.obj, view);
                }
            } else {
                EditContact.onBackPressClick((EditContact) this.obj, view);
            }
        } else {
            DashBoardActivity.onQuickBackupClick((DashBoardActivity) this.obj, view);
        }
    }
}
