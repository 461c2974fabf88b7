package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarActionListener implements View.OnClickListener {
    public final int id;
    public final Object obj;
    public final Object obj2;

    public SnackbarActionListener(int id, Object obj, Object obj2) {
        this.id = id;
        this.obj = obj;
        this.obj2 = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A non-zero id runs the wrapped action listener first and then calls b(1) on the
        // snackbar. Id 0 forwards the dialog and activity to the delete-confirm handler.
        if (this.id != 0) {
            BaseTransientBottomBar baseTransientBottomBar = (Snackbar) this.obj;
            View.OnClickListener listener = (View.OnClickListener) this.obj2;
            int[] unused = Snackbar.t;
            baseTransientBottomBar.getClass();
            listener.onClick(view);
            baseTransientBottomBar.b(1);
            return;
        }
        DeletedContactACtivity.onDialogConfirmClick((androidx.appcompat.app.d_2) this.obj, (DeletedContactACtivity) this.obj2, view);
    }
}
