package com.solteren.cloudstorage.restoredata.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solteren.cloudstorage.restoredata.R;

import app.backup.ContactPrefs;

public final class AddAppLock extends androidx.appcompat.app.AppCompatActivity {

    public AddAppLock() {
        super();
    }

    /**
     * Initializes activity components and sets up UI interaction listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_app_lock);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        Switch lockSwitch = findViewById(com.solteren.cloudstorage.restoredata.contact.R.id.sw_applock);
        ImageView backButton = findViewById(R.id.applock_back_btn);

        // "islogin" equal to "1" marks the app lock as on, and the switch starts from it.
        boolean isLoggedIn = ContactPrefs.Companion.getPreference(this, "islogin").equals("1");
        if (isLoggedIn) {
            lockSwitch.setChecked(true);
        }

        AddAppLock activity = this;

        lockSwitch.setOnCheckedChangeListener((button, isChecked) -> onLockSwitchChanged(activity, button, isChecked));

        backButton.setOnClickListener(view -> openSettings(activity, view));

        ConstraintLayout changePwLayout = findViewById(R.id.tv_changepw);
        changePwLayout.setOnClickListener(view -> openChangePasscode(activity, view));

        ConstraintLayout forgetPwLayout = findViewById(R.id.tv_forgetPasscode);

        forgetPwLayout.setOnClickListener(view -> openForgetPassword(activity, view));
    }

    /**
     * Runs on every change of the switch, including those caused by setChecked in onResume.
     */
    private static void onLockSwitchChanged(AddAppLock this$0, CompoundButton button, boolean isChecked) {
        if (ContactPrefs.Companion.getPreference(this$0, "islogin").equals("1")) {
            if (button.isChecked()) {
                // setChecked with the current state fires no further change, so this cannot
                // recurse.
                button.setChecked(true);
                ContactPrefs.Companion.open_next_activity_new(this$0, AppLocker.class, this$0);
                return;
            }
            // Turning the switch off while the lock is on records disableapplock and opens
            // AppLocker, which turns the lock off once the passcode is entered.
            ContactPrefs.Companion.setPreference(this$0, "disableapplock", "1");
            ContactPrefs.Companion.open_next_activity_new(this$0, AppLocker.class, this$0);
            return;
        } else if (button.isChecked()) {
            button.setChecked(true);
            ContactPrefs.Companion.open_next_activity_new(this$0, AppLocker.class, this$0);
            return;
        }
        // With the lock off, a switch that ends unchecked lands here and leaves islogin at "0".
        button.setChecked(false);
        ContactPrefs.Companion.setPreference(this$0, "islogin", "0");
    }

    public static void openForgetPassword(AddAppLock this$0, View it) {
        Intent intent = new Intent(this$0, ForgetPassword.class);
        this$0.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Opens the dashboard, then finishes this screen.
        ContactPrefs.Companion.open_next_activity(AddAppLock.this, DashBoardActivity.class, AddAppLock.this);
        super.onBackPressed();
    }

    // The back button's click, as the shared click routers name it.
    public static void onAppLockClick(AddAppLock this$0, View it) {
        openSettings(this$0, it);
    }

    private static void openSettings(AddAppLock this$0, View it) {
        ContactPrefs.Companion.open_next_activity(this$0, Settings.class, this$0);

        // Calling onBackPressed here would also open DashBoardActivity; going to super only
        // finishes this screen after Settings opens.
        this$0.superOnBackPressed();
    }

    // Plain back navigation, skipping the redirect to the dashboard
    private void superOnBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Resyncs the switch each time the screen returns, e.g. after AppLocker; "1".equals also
        // accepts a null preference.
        boolean loggedIn = "1".equals(ContactPrefs.Companion.getPreference(this, "islogin"));
        ((Switch) findViewById(R.id.sw_applock)).setChecked(loggedIn);
    }


    public static void openChangePasscode(AddAppLock this$0, View it) {
        if (ContactPrefs.Companion.getPreference(this$0, "islogin").equals("1")) {
            // Opens AppLocker with the "change" extra set to "1"; while the lock is off only a
            // toast is shown.
            Intent intent = new Intent(this$0.getApplicationContext(), AppLocker.class);

            // Add the data
            intent.putExtra("change", "1");
            this$0.startActivity(intent);
        } else
            ContactPrefs.Companion.makeToast(this$0, "Please enable Applock first to Change Passcode");


    }
}
