/*
 * Runs one of two activity actions chosen by an integer kind, so it can be posted to a Handler.
 * Kind 0 casts to Slider and opens the dashboard, and every other kind casts to SplashScreen.
 */
package com.solteren.cloudstorage.restoredata;

import androidx.appcompat.app.AppCompatActivity;

import com.solteren.cloudstorage.restoredata.activities.SplashScreen;

public final class ActivityRunnable implements Runnable {
    public final AppCompatActivity activity;
    public final int kind;

    public ActivityRunnable(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Slider.openDashboard((Slider) activity);
                break;
            default:
                SplashScreen.showNoInternetDialog((SplashScreen) activity);
                break;
        }
    }
}
