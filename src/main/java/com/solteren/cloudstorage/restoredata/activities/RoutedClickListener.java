package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.solteren.cloudstorage.restoredata.fragments.CloudFragment;
import com.facebook.internal.o0_2;

/**
 * Shared click router in which the id selects both the handler and the type obj is cast to. Ids 0
 * to 9 have their own branch, and any other id treats obj as v9.f_2.
 */
public final class RoutedClickListener implements View.OnClickListener {
    public final int id;
    public final Object obj;

    public RoutedClickListener(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        if (id == 0) {
            AddAppLock.onAppLockClick((AddAppLock) this.obj, view);
        } else if (id == 1) {
            ContactDetail.onContactActionClick((ContactDetail) this.obj, view);
        } else if (id == 2) {
            DashBoardActivity.onDashboardClick((DashBoardActivity) this.obj, view);
        } else if (id == 3) {
            DeletedContactACtivity.onHeaderClick((DeletedContactACtivity) this.obj, view);
        } else if (id == 4) {
            EditContact.onEditContactClick((EditContact) this.obj, view);
        } else if (id == 5) {
            ForgetPassword.onPasswordDialogClick((Dialog) this.obj, view);
        } else if (id == 6) {
            PrivacyPolicy.onPrivacyPolicyClick((PrivacyPolicy) this.obj, view);
        } else if (id == 7) {
            SplashScreen.onSplashClick((SplashScreen) this.obj, view);
        } else if (id == 8) {
            CloudFragment.onCloudClick((CloudFragment) this.obj, view);
        } else if (id == 9) {
            o0_2 dialog = (o0_2) this.obj;
            int ignored = o0_2.m;
            dialog.cancel();
        } else {
            // Clears the field's text and refreshes the end icon
            v9.f_2 delegate = (v9.f_2) this.obj;
            EditText editText = delegate.e;
            // Without an attached EditText nothing happens, not even the refresh.
            if (editText != null) {
                Editable text = editText.getText();
                // Only a non-null Editable is cleared. The refresh below still runs either way.
                if (text != null) {
                    text.clear();
                }
                delegate.q();
            }
        }
    }
}
