/*
 * A four-digit passcode lock screen. Digit taps reach onClick, which appends a digit to
 * enteredCode and calls add. add fills the matching box, and on the fourth digit it picks a path
 * from disable, pasword_change_state and the "islogin" preference. Saved state lives in the
 * ContactPrefs keys "islogin", "entered_password", "passcodeChange" and "disableapplock". The
 * count and password fields carry the first entry over to the confirmation step. Every mismatch
 * shows a toast, clears enteredCode and posts a 30 ms runnable that empties the boxes.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.solteren.cloudstorage.restoredata.ObjectClickListener;
import com.solteren.cloudstorage.restoredata.R;

import app.backup.ContactPrefs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Four-digit passcode screen with three modes. It can set a new passcode (entered, then
 * confirmed), check the stored one, or, when "disableapplock" is "1", check it before turning the
 * lock off. Digits collect in enteredCode, and each one fills the next of the four boxes.
 */
public final class AppLocker extends AppCompatActivity implements View.OnClickListener {
    /**
     * Number of first entries stored in set-new mode: 0 means the next full entry is kept as the
     * first one, and any other value means it is the confirmation. Only the first-entry path
     * raises it.
     */
    private int count;
    /**
     * Set by the first back press while a passcode is saved, and reset by a runnable posted 2000
     * ms later, so the second press must come within that window.
     */
    private boolean doubleBackToExitPressedOnce;
    private String enteredCode = "";
    /**
     * Holds the first entry while setting a passcode. On the check paths it is overwritten with
     * the entry being tested.
     */
    private String password = "";
    /**
     * Taken from the "change" intent extra in onCreate. Any value other than "0" sends add to the
     * verify-old-passcode path.
     */
    private String pasword_change_state = "0";
    /**
     * Copy of the "disableapplock" preference, read once in onCreate, so later changes to that
     * preference don't affect an open screen.
     */
    private String disable = "0";

    /**
     * Empties all four boxes and leaves enteredCode as it is, so callers clear it themselves.
     */
    private static void clearBoxes(AppLocker locker) {
        ((ImageView) locker.findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) locker.findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) locker.findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) locker.findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_box_empty);
    }

    // Entry points used by the delayed runnables and click listeners below.
    public static void clearBoxesAfterOldPasscodeMismatch(AppLocker locker) {
        clearBoxes(locker);
    }

    public static void clearBoxesAfterConfirmMismatch(AppLocker locker) {
        clearBoxes(locker);
    }

    public static void clearBoxesWhenLockOff(AppLocker locker) {
        clearBoxes(locker);
    }

    public static void clearBoxesAfterFirstEntry(AppLocker locker) {
        clearBoxes(locker);
    }

    public static void clearBoxesAfterUnlockMismatch(AppLocker locker) {
        clearBoxes(locker);
    }

    /**
     * The view argument is ignored, and a ForgetPassword screen is started on top of this one.
     */
    public static void openForgetPassword(AppLocker locker, View view) {
        locker.startActivity(new Intent(locker, ForgetPassword.class));
    }

    public static void clearBoxesOnInvalidLength(AppLocker locker) {
        clearBoxes(locker);
    }

    public static void clearBoxesAfterDisableMismatch(AppLocker locker) {
        clearBoxes(locker);
    }

    /**
     * Run by the delayed runnable from onBackPressed. It re-arms the two-press exit.
     */
    public static void resetDoubleBackFlag(AppLocker locker) {
        locker.doubleBackToExitPressedOnce = false;
    }

    /**
     * Runs after each digit is appended. Lengths 1 to 3 only fill a box, so the checks below run
     * only once the code reaches four digits. For example, after taps of 1 and 2, length 2 fills
     * the second box and returns.
     */
    public final void add() {
        if (this.enteredCode.length() == 1) {
            ((ImageView) findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_fill_box);
            return;
        }
        if (this.enteredCode.length() == 2) {
            ((ImageView) findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_fill_box);
            return;
        }
        if (this.enteredCode.length() == 3) {
            ((ImageView) findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_fill_box);
            return;
        }
        // Reached only for lengths other than 1 to 4. It posts a 30 ms delayed runnable and
        // switches the prompt to confirm; enteredCode is kept.
        if (this.enteredCode.length() != 4) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesOnInvalidLength(this), 30L);
            ((TextView) findViewById(R.id.tv_enter_passcode)).setText(getString(R.string.confir_password));
            return;
        }
        ((ImageView) findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_fill_box);
        if (!Intrinsics.areEqual(this.disable, "1")) {
            // "0" means a plain unlock or first-time setup rather than a passcode change.
            if (this.pasword_change_state.equals("0")) {
                ContactPrefs.AppHelper prefs = ContactPrefs.Companion;
                // "islogin" set to "1" means a passcode is already saved, so the entry is checked
                // against it instead of being set.
                if (Intrinsics.areEqual(prefs.getPreference(this, "islogin"), "1")) {
                    this.password = this.enteredCode;
                    if (prefs.getPreference(this, "entered_password").equals(this.password)) {
                        // A match just closes the lock screen and shows whatever is beneath it. No
                        // preference changes.
                        finish();
                        return;
                    }
                    prefs.makeToast(this, "Password don't match, Set Again");
                    new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesAfterUnlockMismatch(this), 30L);
                    this.enteredCode = "";
                    return;
                }
                // No passcode is saved, so this entry is part of setting one. Example: typing 1234
                // with count 0 stores "1234" in password and sets count to 1. Typing 1234 again
                // then matches and saves it, while 1235 gives the mismatch toast and waits for
                // another try.
                int currentCount = this.count;
                if (currentCount == 0) {
                    ((ImageView) findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_fill_box);
                    this.password = this.enteredCode;
                    this.enteredCode = "";
                    new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesAfterFirstEntry(this), 30L);
                    ((TextView) findViewById(R.id.tv_enter_passcode)).setText(getString(R.string.confir_password));
                    // Clearing "passcodeChange" means a later onCreate no longer swaps in the
                    // new-passcode prompt.
                    prefs.setPreference(this, "passcodeChange", "0");
                    this.count = currentCount + 1;
                    return;
                }

                if (this.password.equals(this.enteredCode)) {
                    ((ImageView) findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_fill_box);
                    prefs.makeToast(this, "Password successfully added");
                    // These two keys are what the unlock and disable paths read, so both must be
                    // written for the lock to take effect.
                    prefs.setPreference(this, "islogin", "1");
                    prefs.setPreference(this, "entered_password", this.password);
                    finish();
                    return;
                }
                // On mismatch only enteredCode is cleared. password and count stay, so the next
                // entry is compared with the first one again.
                this.enteredCode = "";
                prefs.makeToast(this, "Password don't match, Set Again");
                new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesAfterConfirmMismatch(this), 30L);
                return;
            }
            // A change was requested, so the current passcode has to be verified before a new one
            // can be set.
            ContactPrefs.AppHelper prefs = ContactPrefs.Companion;
            if (Intrinsics.areEqual(prefs.getPreference(this, "islogin"), "1")) {
                this.password = this.enteredCode;
                if (prefs.getPreference(this, "entered_password").equals(this.password)) {
                    finish();
                    // With "islogin" cleared, the next AppLocker run takes the set-new path. With
                    // "passcodeChange" at "1", its onCreate shows the new-passcode prompt and
                    // hides the forget link.
                    prefs.setPreference(this, "islogin", "0");
                    prefs.setPreference(this, "passcodeChange", "1");
                    prefs.open_next_activity(this, AppLocker.class, this);
                    return;
                }
                prefs.makeToast(this, "Password don't match, Set Again");
                new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesAfterOldPasscodeMismatch(this), 30L);
                this.enteredCode = "";
                return;
            }
            // A change was requested but no passcode is saved, so any entry is rejected here.
            prefs.makeToast(this, "Password don't match, Set Again");
            new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesWhenLockOff(this), 30L);
            this.enteredCode = "";
            return;
        }
        // Disable mode: the entry must equal the saved passcode. On a match, both "disableapplock"
        // and "islogin" return to "0", which turns the lock off and stops the next run from
        // staying in disable mode.
        this.password = this.enteredCode;
        ContactPrefs.AppHelper prefs = ContactPrefs.Companion;
        if (prefs.getPreference(this, "entered_password").equals(this.password)) {
            finish();
            prefs.setPreference(this, "disableapplock", "0");
            prefs.setPreference(this, "islogin", "0");
            return;
        }
        prefs.makeToast(this, "Password don't match, Set Again");
        new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesAfterDisableMismatch(this), 30L);
        this.enteredCode = "";
    }

    public final int getCount() {
        return this.count;
    }

    public final String getDisable() {
        return this.disable;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPasword_change_state() {
        return this.pasword_change_state;
    }

    public final String getEnteredCode() {
        return this.enteredCode;
    }

    /**
     * While a passcode is saved, the first press only shows a toast. A second press within 2000 ms
     * calls finishAffinity, which closes this task's activities rather than revealing the screen
     * below. With no passcode saved, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (Intrinsics.areEqual(ContactPrefs.Companion.getPreference(this, "islogin"), "1")) {
            if (this.doubleBackToExitPressedOnce) {
                finishAffinity();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press again to Exit", Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> resetDoubleBackFlag(this), 2000L);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        String entered;
        Resources resources;
        int digitRes;
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        } else {
            viewId = null;
        }
        if (viewId != null && viewId.intValue() == R.id.btn_Zero) {
            entered = this.enteredCode;
            resources = getResources();
            digitRes = R.string._0;
        } else if (viewId != null && viewId.intValue() == R.id.btn_One) {
            entered = this.enteredCode;
            resources = getResources();
            digitRes = R.string._1;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Two) {
            entered = this.enteredCode;
            resources = getResources();
            digitRes = R.string._2;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Three) {
            entered = this.enteredCode;
            resources = getResources();
            digitRes = R.string._3;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Four) {
            entered = this.enteredCode;
            resources = getResources();
            digitRes = R.string._4;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Five) {
            entered = this.enteredCode;
            resources = getResources();
            digitRes = R.string._5;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Six) {
            entered = this.enteredCode;
            resources = getResources();
            digitRes = R.string._6;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Seven) {
            entered = this.enteredCode;
            resources = getResources();
            digitRes = R.string._7;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Eight) {
            entered = this.enteredCode;
            resources = getResources();
            digitRes = R.string._8;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Nine) {
            entered = this.enteredCode;
            resources = getResources();
            digitRes = R.string._9;
        } else {
            // Clear empties the boxes and enteredCode but keeps password and count, so during
            // confirmation it restarts only the current entry.
            if (viewId == null || viewId.intValue() != R.id.btn_Clear) {
                return;
            }
            ((ImageView) findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_box_empty);
            ((ImageView) findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_box_empty);
            ((ImageView) findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_box_empty);
            ((ImageView) findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_box_empty);
            this.enteredCode = "";
            return;
        }
        // No length limit is applied here; add decides what the new length means.
        this.enteredCode = entered + resources.getString(digitRes);
        add();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String changeExtra;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_locker);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ((TextView) findViewById(R.id.tv_forgetPasscode)).setOnClickListener(new ObjectClickListener(1, this));
        // The portrait lock is skipped only on API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.disable = ContactPrefs.Companion.getPreference(this, "disableapplock");
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                changeExtra = "0";
            } else {
                // If the Bundle has no "change" key, String.valueOf turns the null into the text
                // "null". That isn't "0", so add treats the run as a change request.
                changeExtra = String.valueOf(extras.getString("change"));
            }
            this.pasword_change_state = changeExtra;
        } catch (Exception unused) {
            // Any exception while reading the extras falls back to the plain unlock or setup mode.
            this.pasword_change_state = "0";
        }
        ((TextView) findViewById(R.id.btn_Clear)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_One)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_Two)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_Three)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_Four)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_Five)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_Six)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_Seven)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_Eight)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_Nine)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_Zero)).setOnClickListener(this);
        // "1" means the caller asked to change the passcode, so the prompt asks for the current
        // one first.
        if (Intrinsics.areEqual(this.pasword_change_state, "1")) {
            ((TextView) findViewById(R.id.tv_enter_passcode)).setText(getString(R.string.enter_previous_passcode));
        }
        // This runs after the previous-passcode prompt is set, so when both apply the new-passcode
        // prompt wins.
        if (Intrinsics.areEqual(ContactPrefs.Companion.getPreference(this, "passcodeChange"), "1")) {
            ((TextView) findViewById(R.id.tv_enter_passcode)).setText(getString(R.string.enter_new_passcode));
            ((TextView) findViewById(R.id.tv_forgetPasscode)).setVisibility(View.GONE);
        }
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setDisable(String disable) {
        // Each setter throws on a null argument, keeping the string fields non-null for the equals
        // calls in add.
        Intrinsics.checkNotNullParameter(disable, "<set-?>");
        this.disable = disable;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setPasword_change_state(String pasword_change_state) {
        Intrinsics.checkNotNullParameter(pasword_change_state, "<set-?>");
        this.pasword_change_state = pasword_change_state;
    }

    public final void setEnteredCode(String enteredCode) {
        Intrinsics.checkNotNullParameter(enteredCode, "<set-?>");
        this.enteredCode = enteredCode;
    }
}
