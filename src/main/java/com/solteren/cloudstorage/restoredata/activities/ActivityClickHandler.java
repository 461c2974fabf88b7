/*
 * Routes a click to one of three static activity handlers chosen by the mode fixed at
 * construction, casting the stored activity to the type that handler needs.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases;

public final class ActivityClickHandler implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;

    public ActivityClickHandler(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MainActivity.onDuplicatesSetupClick((MainActivity) this.activity, view);
                return;
            case 1:
                VerifyOtp.onResendClick((VerifyOtp) this.activity, view);
                return;
            // Any mode other than 0 or 1 lands here, so a caller must pass an InAppPurchases
            // instance or the cast fails at click time.
            default:
                InAppPurchases.onSetupViewsClick((InAppPurchases) this.activity, view);
                return;
        }
    }
}
