package app.backup;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solteren.cloudstorage.restoredata.activities.MainActivity;

/**
 * kind 0 dismisses through AppUtils, and any other value through the MainActivity
 * delete-dialog cancel handler. Both receive the same dialog and the clicked view.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final AlertDialog dialog;

    public ClickHandler(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppUtils.dismissIfShowing(this.dialog, view);
                return;
            default:
                MainActivity.dismissDeleteDialogCancel(this.dialog, view);
                return;
        }
    }
}
