/*
 * Routes a click to one of three static handlers chosen by type. It passes along two untyped
 * objects whose expected classes differ per type, so whoever builds it must pair each type with
 * matching objects.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solteren.cloudstorage.restoredata.adapters.CourseAdapter;

public final class ContactClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The meaning of first and second depends on type: for 0 and 1 the first is the dialog and the
     * second the activity.
     */
    public ContactClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DeletedContactACtivity.onDialogConfirmClick((AlertDialog)first, (DeletedContactACtivity)second, view);
                return;
            case 1:
                SplashScreen.onExitConfirmClick((AlertDialog)first, (SplashScreen)second, view);
                return;
            // Any type other than 0 or 1 reads first as the CourseAdapter and second as its
            // CourseViewHolder, so a mismatched pair throws ClassCastException only at click time.
            default:
                CourseAdapter.CourseViewHolder.selectItem((CourseAdapter)first, (CourseAdapter.CourseViewHolder)second, view);
                return;
        }
    }
}
