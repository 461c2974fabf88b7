/*
 * Runs the app-lock settings screen, whose switch mirrors the "islogin" preference kept through
 * ContactPrefs, where "1" means the lock is on. Toggling the switch usually opens AppLocker; the
 * one exception is ending unchecked while the lock is off, which just stores "0". Changing the
 * passcode also goes to AppLocker, but only while the lock is on. onResume reads the preference
 * again so the switch shows the stored state whenever the screen returns. The system back action
 * leads to the dashboard, while the on-screen back button leads to Settings.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solteren.cloudstorage.restoredata.R;

import app.backup.ContactPrefs;

public final class AddAppLock extends AppCompatActivity {

    /**
     * Initializes activity components and sets up UI interaction listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_app_lock);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        Switch lockSwitch = findViewById(R.id.sw_applock);
        ImageView backButton = findViewById(R.id.applock_back_btn);

        // Only the exact string "1" counts as on, so any other stored value leaves the switch in
        // its inflated, unchecked state.
        boolean lockOn = ContactPrefs.Companion.getPreference(this, "islogin").equals("1");
        if (lockOn) {
            lockSwitch.setChecked(true);
        }

        // The listener is attached after the initial setChecked, so loading the stored state does
        // not fire it and open AppLocker.
        lockSwitch.setOnCheckedChangeListener((button, isChecked) -> onLockSwitchChanged(this, button, isChecked));

        backButton.setOnClickListener(view -> openSettings(this, view));

        ConstraintLayout changePwLayout = findViewById(R.id.tv_changepw);
        changePwLayout.setOnClickListener(view -> openChangePasscode(this, view));

        ConstraintLayout forgetPwLayout = findViewById(R.id.tv_forgetPasscode);

        forgetPwLayout.setOnClickListener(view -> openForgetPassword(this, view));
    }

    private static void onLockSwitchChanged(AddAppLock activity, CompoundButton button, boolean isChecked) {
        if (ContactPrefs.Companion.getPreference(activity, "islogin").equals("1")) {
            // The lock is on and the switch ended checked, so AppLocker opens without any
            // preference being written.
            if (button.isChecked()) {
                button.setChecked(true);
                ContactPrefs.Companion.open_next_activity_new(activity, AppLocker.class, activity);
                return;
            }
            // Turning the switch off while the lock is on records disableapplock and opens
            // AppLocker, which turns the lock off once the passcode is entered.
            ContactPrefs.Companion.setPreference(activity, "disableapplock", "1");
            ContactPrefs.Companion.open_next_activity_new(activity, AppLocker.class, activity);
            return;
        } else if (button.isChecked()) {
            button.setChecked(true);
            ContactPrefs.Companion.open_next_activity_new(activity, AppLocker.class, activity);
            return;
        }
        // With the lock off, a switch that ends unchecked lands here and leaves islogin at "0".
        button.setChecked(false);
        ContactPrefs.Companion.setPreference(activity, "islogin", "0");
    }

    public static void openForgetPassword(AddAppLock activity, View view) {
        Intent intent = new Intent(activity, ForgetPassword.class);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Opens the dashboard first, then lets the default handling finish this screen.
        ContactPrefs.Companion.open_next_activity(this, DashBoardActivity.class, this);
        super.onBackPressed();
    }

    // The back button's click, as the shared click routers name it.
    public static void onAppLockClick(AddAppLock activity, View view) {
        openSettings(activity, view);
    }

    private static void openSettings(AddAppLock activity, View view) {
        ContactPrefs.Companion.open_next_activity(activity, Settings.class, activity);

        // Uses the plain back handling rather than onBackPressed, which would also open the
        // dashboard on top of Settings.
        activity.superOnBackPressed();
    }

    // Plain back navigation, skipping the redirect to the dashboard
    private void superOnBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();

        // If the stored value differs from the switch, setChecked fires the switch listener just
        // as a user toggle would.
        boolean lockOn = "1".equals(ContactPrefs.Companion.getPreference(this, "islogin"));
        ((Switch) findViewById(R.id.sw_applock)).setChecked(lockOn);
    }


    public static void openChangePasscode(AddAppLock activity, View view) {
        // A passcode change needs the lock to be on; otherwise only a toast is shown and nothing
        // opens.
        if (ContactPrefs.Companion.getPreference(activity, "islogin").equals("1")) {
            Intent intent = new Intent(activity.getApplicationContext(), AppLocker.class);

            intent.putExtra("change", "1");
            activity.startActivity(intent);
        } else
            ContactPrefs.Companion.makeToast(activity, "Please enable Applock first to Change Passcode");


    }
}
