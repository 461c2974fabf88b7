package com.solteren.cloudstorage.restoredata;

import androidx.appcompat.app.AppCompatActivity;

import com.solteren.cloudstorage.restoredata.activities.SplashScreen;

/**
 * Deferred action chosen by kind, and the activity must match that case's cast.
 */
public final class ActivityRunnable implements Runnable {
    public final AppCompatActivity activity;
    public final int kind;

    public ActivityRunnable(AppCompatActivity activity, int i10) {
        this.kind = i10;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i10 = this.kind;
        AppCompatActivity eVar = this.activity;
        switch (i10) {
            // Slider.onSkipClick posts kind 0 after its 2000 ms delay.
            case 0:
                Slider.openDashboard((Slider) eVar);
                break;
            // Every kind other than 0 needs a SplashScreen.
            default:
                SplashScreen.showNoInternetDialog((SplashScreen) eVar);
                break;
        }
    }
}
