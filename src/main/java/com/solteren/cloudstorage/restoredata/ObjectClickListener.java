/*
 * Dispatches a click to a static handler chosen by kind. It casts the stored target, which may be
 * an activity or a dialog, to the type that kind expects.
 */
package com.solteren.cloudstorage.restoredata;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solteren.cloudstorage.restoredata.activities.AppLocker;
import com.solteren.cloudstorage.restoredata.activities.DeletedContactACtivity;
import com.solteren.cloudstorage.restoredata.activities.EditContactNew;

public final class ObjectClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ObjectClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Slider registers kind 0 on its skip button. Any kind above 2 or below 0 goes to
        // EditContactNew, and a mismatched target throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                Slider.onSkipClick((Slider) target, view);
                break;
            case 1:
                AppLocker.openForgetPassword((AppLocker) target, view);
                break;
            case 2:
                DeletedContactACtivity.onDialogCancel((AlertDialog) target, view);
                break;
            default:
                EditContactNew.onBackClick((EditContactNew) target, view);
                break;
        }
    }
}
