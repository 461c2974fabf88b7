/*
 * Routes a click to one of six handlers by id, casting the target to the type its branch needs. Id
 * 1 expects a plain Dialog, and every other branch expects a screen or purchase object.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.view.View;

import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DialogActionClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (id == 0) {
            AddAppLock.openForgetPassword((AddAppLock) this.target, view);
        } else if (id == 1) {
            DashBoardActivity.dismissThankYouDialog((Dialog) this.target, view);
        } else if (id == 2) {
            DeletedContactACtivity.onRestoreClick((DeletedContactACtivity) this.target, view);
        } else if (id == 3) {
            Settings.openDashboard((Settings) this.target, view);
        } else if (id != 4) {
            InAppPurchases.onMonthlyPlanClick((InAppPurchases) this.target, view);
        } else {
            SplashScreen.onInstallClick((SplashScreen) this.target, view);
        }
    }
}
