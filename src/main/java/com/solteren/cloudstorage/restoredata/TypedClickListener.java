package com.solteren.cloudstorage.restoredata;

import android.view.View;

import com.solteren.cloudstorage.restoredata.activities.DeletedContactACtivity;
import com.solteren.cloudstorage.restoredata.activities.EditContact;
import com.solteren.cloudstorage.restoredata.activities.EditContactNew;
import com.solteren.cloudstorage.restoredata.activities.MainActivity;
import com.solteren.cloudstorage.restoredata.activities.Settings;
import com.solteren.cloudstorage.restoredata.activities.SplashScreen;
import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases;

/**
 * Single listener class whose kind picks the handler. The target must be the type that kind casts
 * to, or the cast throws ClassCastException.
 */
public final class TypedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TypedClickListener(int i10, Object obj) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i10 = this.kind;
        Object obj = this.target;
        switch (i10) {
            case 0:
                Plan.onCloseClick((Plan) obj, view);
                break;
            case 1:
                DeletedContactACtivity.dismissDialog((androidx.appcompat.app.AlertDialog) obj, view);
                break;
            case 2:
                EditContact.onBirthdayClick((EditContact) obj, view);
                break;
            case 3:
                EditContactNew.onBirthdayClick((EditContactNew) obj, view);
                break;
            case 4:
                MainActivity.deleteSelectedContact((MainActivity) obj, view);
                break;
            case 5:
                Settings.onLanguagesDialogTrigger((Settings) obj, view);
                break;
            case 6:
                SplashScreen.onPrivacyPolicyClick((SplashScreen) obj, view);
                break;
            // Every kind other than 0 to 6 lands here, so the target must then be an
            // InAppPurchases.
            default:
                InAppPurchases.onGoogleTermsClick((InAppPurchases) obj, view);
                break;
        }
    }
}
