package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import com.solteren.cloudstorage.restoredata.adapters.CourseAdapter;

public final class ContactClickListener implements View.OnClickListener {
    public final int field;
    public final Object first;
    public final Object second;

    /**
     * The meaning of obj and obj2 depends on type: for 0 and 1 the first is the dialog and the
     * second the activity.
     */
    public ContactClickListener(int type, Object obj, Object obj2) {
        this.field = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int type = this.field;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                DeletedContactACtivity.onDialogConfirmClick((androidx.appcompat.app.AlertDialog)first, (DeletedContactACtivity)second, view);
                return;
            case 1:
                SplashScreen.onExitConfirmClick((androidx.appcompat.app.AlertDialog)first, (SplashScreen)second, view);
                return;
            // Any type other than 0 or 1 treats first as the adapter and second as its view
            // holder.
            default:
                CourseAdapter.CourseViewHolder.selectItem((CourseAdapter)first, (CourseAdapter.CourseViewHolder)second, view);
                return;
        }
    }
}
