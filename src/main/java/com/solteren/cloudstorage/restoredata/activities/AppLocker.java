package com.solteren.cloudstorage.restoredata.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.solteren.cloudstorage.restoredata.ObjectClickListener;
import com.solteren.cloudstorage.restoredata.R;

import app.backup.ContactPrefs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Four-digit passcode screen with three modes. It can set a new passcode (entered, then
 * confirmed), check the stored one, or, when "disableapplock" is "1", check it before turning the
 * lock off. Digits collect in phoneNo, and each one fills the next of the four boxes.
 */
public final class AppLocker extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    private int count;
    private boolean doubleBackToExitPressedOnce;
    private String phoneNo = "";
    private String password = "";
    private String pasword_change_state = "0";
    private String disable = "0";

    /**
     * Empties all four boxes and leaves phoneNo as it is, so callers clear it themselves. The six
     * methods below do exactly the same.
     */
    private static final void add$lambda_1(AppLocker this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ImageView) this$0.findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_box_empty);
    }

    private static final void add$lambda_2(AppLocker this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ImageView) this$0.findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_box_empty);
    }

    private static final void add$lambda_3(AppLocker this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ImageView) this$0.findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_box_empty);
    }

    private static final void add$lambda_4(AppLocker this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ImageView) this$0.findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_box_empty);
    }

    private static final void add$lambda_5(AppLocker this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ImageView) this$0.findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_box_empty);
    }

    private static final void add$lambda_6(AppLocker this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ImageView) this$0.findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_box_empty);
    }

    private static final void add$lambda_7(AppLocker this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ImageView) this$0.findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_box_empty);
        ((ImageView) this$0.findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_box_empty);
    }

    // Entry points used by the delayed runnables and click listeners below.
    public static void clearBoxesAfterOldPasscodeMismatch(AppLocker locker) {
        add$lambda_5(locker);
    }

    public static void clearBoxesAfterConfirmMismatch(AppLocker locker) {
        add$lambda_4(locker);
    }

    public static void clearBoxesWhenNotLoggedIn(AppLocker locker) {
        add$lambda_6(locker);
    }

    public static void clearBoxesAfterFirstEntry(AppLocker locker) {
        add$lambda_3(locker);
    }

    /**
     * Clears the double-back flag, so a later single back press warns again instead of closing the
     * app.
     */
    private static final void onBackPressed$lambda_8(AppLocker this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.doubleBackToExitPressedOnce = false;
    }

    private static final void onCreate$lambda_0(AppLocker this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0, ForgetPassword.class));
    }

    public static void clearBoxesAfterLoginMismatch(AppLocker locker) {
        add$lambda_2(locker);
    }

    public static void openForgetPassword(AppLocker locker, View view) {
        onCreate$lambda_0(locker, view);
    }

    public static void clearBoxesOnInvalidLength(AppLocker locker) {
        add$lambda_7(locker);
    }

    public static void clearBoxesAfterDisableMismatch(AppLocker locker) {
        add$lambda_1(locker);
    }

    public static void resetDoubleBackFlag(AppLocker locker) {
        onBackPressed$lambda_8(locker);
    }

    /**
     * Runs after every digit. Lengths 1 to 3 only fill a box. Length 4 fills the last box and then
     * settles the entry by mode: disable check, normal entry, or change of passcode.
     */
    public final void add() {
        if (this.phoneNo.length() == 1) {
            ((ImageView) findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_fill_box);
            return;
        }
        if (this.phoneNo.length() == 2) {
            ((ImageView) findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_fill_box);
            return;
        }
        if (this.phoneNo.length() == 3) {
            ((ImageView) findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_fill_box);
            return;
        }
        // Reached only for lengths other than 1 to 4. It posts a 30 ms delayed runnable and
        // switches the prompt to confirm; phoneNo is kept.
        if (this.phoneNo.length() != 4) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesOnInvalidLength(this), 30L);
            ((TextView) findViewById(R.id.tv_enter_passcode)).setText(getString(R.string.confir_password));
            return;
        }
        // The fourth box is filled before any check, so it shows as filled even when the entry is
        // rejected.
        int ivPassFour = R.id.iv_pass_four;
        ((ImageView) findViewById(ivPassFour)).setImageResource(R.drawable.ic_fill_box);
        // Any "disable" value other than "1" goes on to the normal or change-passcode checks.
        if (!Intrinsics.areEqual(this.disable, "1")) {
            // Any value other than "0" takes the change-passcode branch, including "null" from
            // onCreate.
            if (this.pasword_change_state.equals("0")) {
                ContactPrefs.AppHelper appHelper = ContactPrefs.Companion;
                // When "islogin" is "1" a passcode is already stored, so this entry is only
                // compared with "entered_password".
                if (Intrinsics.areEqual(appHelper.getPreference(this, "islogin"), "1")) {
                    this.password = this.phoneNo;
                    if (appHelper.getPreference(this, "entered_password").equals(this.password)) {
                        finish();
                        return;
                    }
                    appHelper.makeToast(this, "Password don't match, Set Again");
                    new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesAfterLoginMismatch(this), 30L);
                    this.phoneNo = "";
                    return;
                }
                // The first full entry in set-up mode is kept as the candidate; count 0 goes to 1
                // and the user is asked to confirm.
                int currentCount = this.count;
                if (currentCount == 0) {
                    ((ImageView) findViewById(ivPassFour)).setImageResource(R.drawable.ic_fill_box);
                    this.password = this.phoneNo;
                    this.phoneNo = "";
                    new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesAfterFirstEntry(this), 30L);
                    ((TextView) findViewById(R.id.tv_enter_passcode)).setText(getString(R.string.confir_password));
                    appHelper.setPreference(this, "passcodeChange", "0");
                    this.count = currentCount + 1;
                    return;
                }

                // Second entry: the passcode is saved, with "islogin" set to "1", only when both
                // entries are equal.
                if (this.password.equals(this.phoneNo)) {
                    ((ImageView) findViewById(ivPassFour)).setImageResource(R.drawable.ic_fill_box);
                    appHelper.makeToast(this, "Password successfully added");
                    appHelper.setPreference(this, "islogin", "1");
                    appHelper.setPreference(this, "entered_password", this.password);
                    finish();
                    return;
                }
                // On mismatch only phoneNo is cleared. password and count stay, so the next entry
                // is compared with the first one again.
                this.phoneNo = "";
                appHelper.makeToast(this, "Password don't match, Set Again");
                new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesAfterConfirmMismatch(this), 30L);
                return;
            }
            // Change mode: the old passcode must match before a new one can be set.
            ContactPrefs.AppHelper appHelper2 = ContactPrefs.Companion;
            if (Intrinsics.areEqual(appHelper2.getPreference(this, "islogin"), "1")) {
                this.password = this.phoneNo;
                if (appHelper2.getPreference(this, "entered_password").equals(this.password)) {
                    // finish() only schedules closing, so the preference writes and the new screen
                    // below still happen.
                    finish();
                    appHelper2.setPreference(this, "islogin", "0");
                    appHelper2.setPreference(this, "passcodeChange", "1");
                    // "islogin" is now "0", so the new screen takes the set-up path.
                    // "passcodeChange" "1" makes its onCreate ask for the new passcode and hide
                    // the forgot link.
                    appHelper2.open_next_activity(this, AppLocker.class, this);
                    return;
                }
                appHelper2.makeToast(this, "Password don't match, Set Again");
                new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesAfterOldPasscodeMismatch(this), 30L);
                this.phoneNo = "";
                return;
            }
            // In change mode with no stored passcode, every entry is rejected.
            appHelper2.makeToast(this, "Password don't match, Set Again");
            new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesWhenNotLoggedIn(this), 30L);
            this.phoneNo = "";
            return;
        }
        // Disable mode: the entry must match the stored passcode before "disableapplock" is set
        // back to "0".
        this.password = this.phoneNo;
        ContactPrefs.AppHelper appHelper3 = ContactPrefs.Companion;
        if (appHelper3.getPreference(this, "entered_password").equals(this.password)) {
            finish();
            appHelper3.setPreference(this, "disableapplock", "0");
            appHelper3.setPreference(this, "islogin", "0");
            return;
        }
        appHelper3.makeToast(this, "Password don't match, Set Again");
        new Handler(Looper.getMainLooper()).postDelayed(() -> clearBoxesAfterDisableMismatch(this), 30L);
        this.phoneNo = "";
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

    public final String getPhoneNo() {
        return this.phoneNo;
    }

    @Override
    public void onBackPressed() {
        // With a passcode set, two back presses are needed. The second one calls finishAffinity(),
        // which closes the whole task rather than revealing the screen underneath.
        if (Intrinsics.areEqual(ContactPrefs.Companion.getPreference(this, "islogin"), "1")) {
            if (this.doubleBackToExitPressedOnce) {
                finishAffinity();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press again to Exit", 0).show();
            // The posted runnable comes 2000 ms after the first press; a second press only counts
            // while the flag is still set.
            new Handler(Looper.getMainLooper()).postDelayed(() -> resetDoubleBackFlag(this), 2000L);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(android.view.View view) {
        Integer viewId;
        String handlingName;
        Resources resources;
        int digitRes;
        // A null view gives a null id, which matches no button and returns at the clear check.
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        } else {
            viewId = null;
        }
        if (viewId != null && viewId.intValue() == R.id.btn_Zero) {
            handlingName = this.phoneNo;
            resources = getResources();
            digitRes = R.string._0;
        } else if (viewId != null && viewId.intValue() == R.id.btn_One) {
            handlingName = this.phoneNo;
            resources = getResources();
            digitRes = R.string._1;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Two) {
            handlingName = this.phoneNo;
            resources = getResources();
            digitRes = R.string._2;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Three) {
            handlingName = this.phoneNo;
            resources = getResources();
            digitRes = R.string._3;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Four) {
            handlingName = this.phoneNo;
            resources = getResources();
            digitRes = R.string._4;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Five) {
            handlingName = this.phoneNo;
            resources = getResources();
            digitRes = R.string._5;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Six) {
            handlingName = this.phoneNo;
            resources = getResources();
            digitRes = R.string._6;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Seven) {
            handlingName = this.phoneNo;
            resources = getResources();
            digitRes = R.string._7;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Eight) {
            handlingName = this.phoneNo;
            resources = getResources();
            digitRes = R.string._8;
        } else if (viewId != null && viewId.intValue() == R.id.btn_Nine) {
            handlingName = this.phoneNo;
            resources = getResources();
            digitRes = R.string._9;
        } else {
            // Clear empties the boxes and phoneNo but keeps password and count, so during
            // confirmation it restarts only the current entry.
            if (viewId == null || viewId.intValue() != R.id.btn_Clear) {
                return;
            }
            ((ImageView) findViewById(R.id.iv_pass_one)).setImageResource(R.drawable.ic_box_empty);
            ((ImageView) findViewById(R.id.iv_pass_two)).setImageResource(R.drawable.ic_box_empty);
            ((ImageView) findViewById(R.id.iv_pass_three)).setImageResource(R.drawable.ic_box_empty);
            ((ImageView) findViewById(R.id.iv_pass_four)).setImageResource(R.drawable.ic_box_empty);
            this.phoneNo = "";
            return;
        }
        // Digits come from string resources and are appended before add() reads the new length.
        this.phoneNo = handlingName + resources.getString(digitRes);
        add();
    }

    @Override
    public void onCreate(Bundle bundle) {
        String stringExtra;
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_locker);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        int listenerIndex = 1;
        ((TextView) findViewById(R.id.tv_forgetPasscode)).setOnClickListener(new ObjectClickListener(listenerIndex, this));
        // 1 is portrait; the lock is skipped only on API 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        // Read once per creation, so a later change to "disableapplock" takes effect only when the
        // screen is opened again.
        this.disable = ContactPrefs.Companion.getPreference(this, "disableapplock");
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                stringExtra = "0";
            } else {
                // A bundle without "change" gives the string "null" here, not "0".
                stringExtra = String.valueOf(extras.getString("change"));
            }
            this.pasword_change_state = stringExtra;
        } catch (Exception unused) {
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
        if (Intrinsics.areEqual(this.pasword_change_state, "1")) {
            ((TextView) findViewById(R.id.tv_enter_passcode)).setText(getString(R.string.enter_previous_passcode));
        }
        // This runs after the previous-passcode prompt is set, so when both apply the new-passcode
        // prompt wins. 8 is View.GONE.
        if (Intrinsics.areEqual(ContactPrefs.Companion.getPreference(this, "passcodeChange"), "1")) {
            ((TextView) findViewById(R.id.tv_enter_passcode)).setText(getString(R.string.enter_new_passcode));
            ((TextView) findViewById(R.id.tv_forgetPasscode)).setVisibility(8);
        }
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setDisable(String disable) {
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

    public final void setPhoneNo(String phoneNo) {
        Intrinsics.checkNotNullParameter(phoneNo, "<set-?>");
        this.phoneNo = phoneNo;
    }
}
