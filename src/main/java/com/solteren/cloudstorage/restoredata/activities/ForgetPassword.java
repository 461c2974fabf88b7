/*
 * Shows the passcode recovery screen. The back and send buttons get listener objects built from an
 * index and this activity, and the dialog's Okay button gets one built from the dialog. The static
 * handlers take their owner as an explicit first argument: backClick goes back, sendEmailClick
 * opens the recovery dialog and onPasswordDialogClick dismisses it.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.solteren.cloudstorage.restoredata.R;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPassword extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        findViewById(R.id.forgetPasscode_back_btn).setOnClickListener((new ProfileClickListener(4, this)));
        findViewById(R.id.btn_SendEmail).setOnClickListener(new SwitchingClickListener(3, this));

    }
    public static void backClick(ForgetPassword forgetPassword, View view) {
        Intrinsics.checkNotNullParameter(forgetPassword, "this$0");
        forgetPassword.onBackPressed();
    }
    public static void sendEmailClick(ForgetPassword forgetPassword, View view) {
        Intrinsics.checkNotNullParameter(forgetPassword, "this$0");
        forgetPassword.sendEmailDialog();
    }
    public static void onPasswordDialogClick(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$sendEmail_dialog");
        dialog.dismiss();
    }

    /**
     * The dialog is created fresh on each call. The transparent window background lets the
     * layout's own shape show without a frame, and setCancelable(true) lets the back key dismiss
     * it.
     */
    private final void sendEmailDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.passcode_recovery_dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
        dialog.findViewById(R.id.btn_Okay).setOnClickListener((new RoutedClickListener(5,dialog)));


    }

}
