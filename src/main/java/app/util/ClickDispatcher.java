/*
 * Routes a view click to one of ten static handlers spread across activities, a fragment, a helper
 * view and the purchase screen, chosen by an integer kind fixed at construction. The caller pairs
 * each kind with the matching target object, and onClick casts that target to the type its case
 * expects before passing it along with the clicked view.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solteren.cloudstorage.restoredata.Helpers.OtpEditText;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.solteren.cloudstorage.restoredata.activities.DeletedContactACtivity;
import com.solteren.cloudstorage.restoredata.activities.EditContact;
import com.solteren.cloudstorage.restoredata.activities.MainActivity;
import com.solteren.cloudstorage.restoredata.activities.Settings;
import com.solteren.cloudstorage.restoredata.activities.Signin_new;
import com.solteren.cloudstorage.restoredata.activities.SplashScreen;
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment;
import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the handler; values 0 through 9 each map to one case below.
     */
    public final int kind;
    public final Object target;

    /**
     * Target must match the kind, e.g. kind 4 needs an AlertDialog and kind 6 a Signin_new,
     * otherwise the cast in onClick throws ClassCastException on the first click.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                OtpEditText.forwardClick((OtpEditText) target, view);
                return;
            case 1:
                // Cases 1 and 4 receive a dialog rather than a screen as their target, so the
                // handler is given the dialog object itself.
                DashBoardActivity.dismissSuccessfulDialog((Dialog) target, view);
                return;
            case 2:
                DeletedContactACtivity.onCloseSearchClick((DeletedContactACtivity) target, view);
                return;
            case 3:
                EditContact.onDateConfirm((EditContact) target, view);
                return;
            case 4:
                MainActivity.dismissDeleteDialogClose((AlertDialog) target, view);
                return;
            case 5:
                Settings.onChooseLanguageClick((Settings) target, view);
                return;
            case 6:
                Signin_new.onGoogleLoginClick((Signin_new) target, view);
                return;
            case 7:
                SplashScreen.onNotificationSettingsClick((SplashScreen) target, view);
                return;
            case 8:
                ContactsFragment.onCheckAllClick((ContactsFragment) target, view);
                return;
            case 9:
                InAppPurchases.onSixMonthPlanClick((InAppPurchases) target, view);
                return;
            // The app builds no dispatcher of any other kind.
            default:
                return;
        }
    }
}
