/*
 * Routes a click to a static handler chosen by an integer kind. onClick casts the stored activity
 * to the type that kind expects and passes it along with the clicked view.
 */
package com.solteren.cloudstorage.restoredata;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.solteren.cloudstorage.restoredata.activities.EditContactNew;
import com.solteren.cloudstorage.restoredata.activities.SplashScreen;

public final class ActivityClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final int kind;

    public ActivityClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0, 1 and 2 goes to the splash handler. Pairing a kind with the
        // wrong activity type throws ClassCastException when the view is clicked.
        switch (this.kind) {
            case 0:
                Plan.onPlanButtonClick((Plan) activity, view);
                break;
            case 1:
                DashBoardActivity.startMainActivity((DashBoardActivity) activity, view);
                break;
            case 2:
                EditContactNew.onSaveClick((EditContactNew) activity, view);
                break;
            default:
                SplashScreen.onStartClick((SplashScreen) activity, view);
                break;
        }
    }
}
