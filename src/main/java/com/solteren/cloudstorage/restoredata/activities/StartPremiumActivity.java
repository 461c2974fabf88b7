/*
 * Shows a pre-premium screen with its action bar hidden and wires two buttons. One passes the
 * activity to a helper together with InAppPurchases.class, and the other finishes the screen. The
 * click handlers are static and take the activity as a parameter, with the public handle methods
 * delegating to the on methods.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.backup.ContactPrefs;
import app.databinding.PrePremiumBinding;
import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases;

public final class StartPremiumActivity extends AppCompatActivity {
    private PrePremiumBinding binding;

    public StartPremiumActivity() {
        super();
    }

    public static void handleCancelClick(StartPremiumActivity activity, View view) {
        onCancelClick(activity, view);
    }

    public static void handleStartPlanClick(StartPremiumActivity activity, View view) {
        onStartPlanClick(activity, view);
    }

    public static void onCancelClick(StartPremiumActivity activity, View view) {
        // finish() closes this screen without setting a result.
        activity.finish();
    }

    private static final void onStartPlanClick(StartPremiumActivity activity, View view) {
        // The activity is passed twice, filling both parameters the helper takes, with
        // InAppPurchases.class between them.
        ContactPrefs.Companion.open_next_activity_new(activity, InAppPurchases.class, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be inflated before setContentView and before the button listeners
        // below, which read its views.
        this.binding = PrePremiumBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        ActionBar actionBar = this.getSupportActionBar();
        // getSupportActionBar() returns null when the theme supplies no action bar, so the hide
        // call is guarded.
        if(actionBar != null) {
            actionBar.hide();
        }
        // Dispatches to handleStartPlanClick
        this.binding.btnStartPlan.setOnClickListener(view -> handleStartPlanClick(this, view));
        // Dispatches to handleCancelClick
        this.binding.btnWithAds.setOnClickListener(new ActivityClickRouter(6, this));
    }
}
