package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.view.View;

import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases;

public final class ActivityClickRouter implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * type selects one of eight screens. target must be the matching type, such as a Dialog for 0 or
     * a Signin for 4.
     */
    public ActivityClickRouter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DashBoardActivity.onRateDialogCancel((Dialog)target, view);
                return;
            case 1:
                DeletedContactACtivity.onAddContactClick((DeletedContactACtivity)target, view);
                return;
            case 2:
                EditContactNew.openDateDialog((EditContactNew)target, view);
                return;
            case 3:
                MainActivity.openSearchBarFromIcon((MainActivity)target, view);
                return;
            case 4:
                Signin.onGoogleSignInClick((Signin)target, view);
                return;
            case 5:
                SplashScreen.onPermissionButtonClick((SplashScreen)target, view);
                return;
            case 6:
                StartPremiumActivity.onCancelClick((StartPremiumActivity)target, view);
                return;
            // Every type above 6 lands here, so target must then be an InAppPurchases.
            default:
                InAppPurchases.onPurchaseClick((InAppPurchases)target, view);
                return;
        }
    }
}
