package com.solteren.cloudstorage.restoredata;

import android.view.View;

import com.solteren.cloudstorage.restoredata.activities.AppLocker;
import com.solteren.cloudstorage.restoredata.activities.DeletedContactACtivity;
import com.solteren.cloudstorage.restoredata.activities.EditContactNew;

/**
 * Kind picks the handler, and the target must match that case's cast.
 */
public final class ObjectClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ObjectClickListener(int i10, Object obj) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i10 = this.kind;
        Object obj = this.target;
        switch (i10) {
            // Slider.init registers kind 0 on its skip button.
            case 0:
                Slider.onSkipClick((Slider) obj, view);
                break;
            case 1:
                AppLocker.openForgetPassword((AppLocker) obj, view);
                break;
            case 2:
                DeletedContactACtivity.onDialogCancel((androidx.appcompat.app.AlertDialog) obj, view);
                break;
            // Any kind other than 0, 1 or 2 needs an EditContactNew.
            default:
                EditContactNew.onBackClick((EditContactNew) obj, view);
                break;
        }
    }
}
