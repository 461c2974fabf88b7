/*
 * Dispatches a click to one of six static handlers by type, casting the stored target and context
 * to the classes that handler takes. For types 0 to 4 the target is a dialog and the context is
 * the activity whose handler runs.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import receivers.ContactReceiver;

public final class DialogAndActivityClickListener implements View.OnClickListener {
    public final int type;
    public final Context context;
    public final Object target;

    public DialogAndActivityClickListener(Object target, Context context, int type) {
        this.type = type;
        this.target = target;
        this.context = context;
    }

    /**
     * Shortcut for the dashboard's login pop-up: it fixes type 1, so onClick casts target back to
     * a Dialog and context to a DashBoardActivity.
     */
    public DialogAndActivityClickListener(Dialog dialog, DashBoardActivity activity) {
        this.type = 1;
        this.context = activity;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Type 0 needs the platform android.app.AlertDialog, while types 2 and 3 need the
                // androidx AlertDialog; passing the other kind throws ClassCastException.
                DashBoardActivity.onSessionExpiredDialog((AlertDialog)target, (DashBoardActivity)context, view);
                return;
            case 1:
                DashBoardActivity.onLoginPopTap((Dialog)target, (DashBoardActivity)context, view);
                return;
            case 2:
                EditContact.onExitConfirm((androidx.appcompat.app.AlertDialog)target, (EditContact)context, view);
                return;
            case 3:
                MainActivity.confirmDeleteContact((androidx.appcompat.app.AlertDialog)target, (MainActivity)context, view);
                return;
            case 4:
                Signin.onSuccessfulDialogClick((Dialog)target, (Signin)context, view);
                return;
            // Every type above 4 ends here. target must be a receivers.ContactReceiver; context is
            // passed on uncast.
            default:
                ContactReceiver.handleClick((ContactReceiver)target, context, view);
                return;
        }
    }
}
