package com.solteren.cloudstorage.restoredata.activities;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

/**
 * Click router keyed by id. Ids 0 to 3 go to screen handlers, and any other id toggles password
 * visibility on a v9.u_2.
 */
public final class MixedClickListener implements View.OnClickListener {
    public final int id;
    public final Object obj;

    public MixedClickListener(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        if (id == 0) {
            CancelSubscription.onBackButtonClick((CancelSubscription) this.obj, view);
        } else if (id == 1) {
            DashBoardActivity.onLoginClick((DashBoardActivity) this.obj, view);
        } else if (id != 2) {
            if (id != 3) {
                // Toggles password visibility and keeps the cursor position
                v9.u_2 delegate = (v9.u_2) this.obj;
                TextView textView = delegate.f;
                if (textView != null) {
                    // The selection end is read before the transformation is swapped so the cursor
                    // can be put back afterwards. A value of -1 means no selection, so nothing is
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = delegate.f;
                    boolean isPasswordHidden = true;
                    // A missing TextView or any non-password transformation counts as visible, so
                    // this click hides the text.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        isPasswordHidden = false;
                    }
                    if (isPasswordHidden) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                }
            } else {
                SplashScreen.onGetStartedClick((SplashScreen) this.obj, view);
            }
        } else {
            EditContact.dismissDialogListener((androidx.appcompat.app.AlertDialog) this.obj, view);
        }
    }
}
