package app.backup;

import android.view.View;

import com.solteren.cloudstorage.restoredata.activities.MainActivity;

/**
 * kind 0 dismisses through AppUtils, and any other value through the MainActivity
 * delete-dialog cancel handler. Both receive the same dialog and the clicked view.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ClickHandler(androidx.appcompat.app.AlertDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        switch (i) {
            case 0:
                AppUtils.dismissIfShowing(dialog, view);
                return;
            default:
                MainActivity.dismissDeleteDialogCancel(dialog, view);
                return;
        }
    }
}
