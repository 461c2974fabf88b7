/*
 * Dispatches a click to one of eight static handlers spread over several screens and a dialog,
 * chosen by an integer kind. onClick casts the stored target to the type that kind needs and
 * passes it along with the clicked view.
 */
package com.solteren.cloudstorage.restoredata;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solteren.cloudstorage.restoredata.activities.DeletedContactACtivity;
import com.solteren.cloudstorage.restoredata.activities.EditContact;
import com.solteren.cloudstorage.restoredata.activities.EditContactNew;
import com.solteren.cloudstorage.restoredata.activities.MainActivity;
import com.solteren.cloudstorage.restoredata.activities.Settings;
import com.solteren.cloudstorage.restoredata.activities.SplashScreen;
import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases;

public final class TypedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TypedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 through 6 each name one handler, and every other value, negative or larger,
        // reaches the in-app purchases handler. The target must match the kind, as kind 4 with a
        // MainActivity. A mismatch throws ClassCastException only on click, not when the listener
        // is built.
        switch (this.kind) {
            case 0:
                Plan.onCloseClick((Plan) target, view);
                break;
            case 1:
                DeletedContactACtivity.dismissDialog((AlertDialog) target, view);
                break;
            case 2:
                EditContact.onBirthdayClick((EditContact) target, view);
                break;
            case 3:
                EditContactNew.onBirthdayClick((EditContactNew) target, view);
                break;
            case 4:
                MainActivity.deleteSelectedContact((MainActivity) target, view);
                break;
            case 5:
                Settings.onLanguagesDialogTrigger((Settings) target, view);
                break;
            case 6:
                SplashScreen.onPrivacyPolicyClick((SplashScreen) target, view);
                break;
            default:
                InAppPurchases.onGoogleTermsClick((InAppPurchases) target, view);
                break;
        }
    }
}
