package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.backup.AppUtils;
import app.backup.ContactPrefs;

import com.solteren.cloudstorage.restoredata.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SendOtp extends AppCompatActivity {
    private FirebaseAuth auth;
    private CountryCodePicker ccp;
    private EditText edtPhoneNumber;
    public Dialog progressDilaog;
    private ProgressBar progressbar;
    private String storedVerificationId;
    /**
     * These are the results of verifyPhoneNumber. Each one reads the progress dialog, so onCreate
     * must have set it before any request is sent.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            Intrinsics.checkNotNullParameter(phoneAuthCredential, "credential");
            Log.d("TAG", "onVerificationCompleted:" + phoneAuthCredential);
            // Only the dialog closes here. This path opens no next screen.
            if (SendOtp.this.getProgressDilaog().isShowing()) {
                SendOtp.this.getProgressDilaog().cancel();
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException firebaseException) {
            Intrinsics.checkNotNullParameter(firebaseException, "e");
            // Any failure closes the dialog, whatever its exception type.
            if (firebaseException instanceof FirebaseAuthInvalidCredentialsException) {
                if (SendOtp.this.getProgressDilaog().isShowing()) {
                    SendOtp.this.getProgressDilaog().cancel();
                }
            } else if ((firebaseException instanceof FirebaseTooManyRequestsException) && SendOtp.this.getProgressDilaog().isShowing()) {
                SendOtp.this.getProgressDilaog().cancel();
            } else if (SendOtp.this.getProgressDilaog().isShowing()) {
                SendOtp.this.getProgressDilaog().cancel();
            }
        }

        @Override
        public void onCodeSent(String str, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            Intrinsics.checkNotNullParameter(str, "verificationId");
            Intrinsics.checkNotNullParameter(forceResendingToken, "token");
            Log.d("TAG", "onCodeSent: " + str);
            // This is stored before navigating, because VerifyOtp receives this id to check the
            // entered code.
            SendOtp.this.storedVerificationId = str;
            if (SendOtp.this.getProgressDilaog().isShowing()) {
                SendOtp.this.getProgressDilaog().dismiss();
            }
            AppUtils backupHelper2 = AppUtils.INSTANCE;
            SendOtp sendOtp = SendOtp.this;
            CountryCodePicker countryCodePicker = sendOtp.ccp;
            Intrinsics.checkNotNull(countryCodePicker);
            String selectedCountryCode = countryCodePicker.getSelectedCountryCode();
            EditText editText = SendOtp.this.edtPhoneNumber;
            Intrinsics.checkNotNull(editText);
            // The saved number has no leading '+', unlike the one sent. Code "44" and digits
            // "7700" are stored as "447700".
            backupHelper2.setPreference(sendOtp, "mobilenumber", selectedCountryCode + ((Object) editText.getText()));
            ContactPrefs.AppHelper companion = ContactPrefs.Companion;
            SendOtp sendOtp2 = SendOtp.this;
            String str2 = sendOtp2.storedVerificationId;
            if (str2 != null) {
                companion.open_next_activitynew(sendOtp2, VerifyOtp.class, str2);
                // Finishing keeps this screen out of the back stack behind VerifyOtp.
                SendOtp.this.finish();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("storedVerificationId");
            throw null;
        }
    };

    // Click handler of the send button
    public static final void onSendOtpClick(SendOtp sendOtp, View view) {
        Intrinsics.checkNotNullParameter(sendOtp, "this$0");
        sendOtp.getProgressDilaog().show();
        EditText editText = sendOtp.edtPhoneNumber;
        Intrinsics.checkNotNull(editText);
        // An empty field returns early with an error on the field, so no request is sent.
        if (editText.getText().toString().length() == 0) {
            View view2 = sendOtp.edtPhoneNumber;
            Intrinsics.checkNotNull(view2);
            view2.requestFocus();
            TextView textView = sendOtp.edtPhoneNumber;
            Intrinsics.checkNotNull(textView);
            textView.setError(" Please enter mobile number");
            sendOtp.getProgressDilaog().dismiss();
            return;
        }
        CountryCodePicker countryCodePicker = sendOtp.ccp;
        Intrinsics.checkNotNull(countryCodePicker);
        String selectedCountryCode = countryCodePicker.getSelectedCountryCode();
        EditText editText2 = sendOtp.edtPhoneNumber;
        Intrinsics.checkNotNull(editText2);
        // The number is built as '+' + selected country code + field text. For example, code "44"
        // and "7700" give "+447700".
        sendOtp.sendPhoneNumber('+' + selectedCountryCode + ((Object) editText2.getText()));
    }

    private final void sendPhoneNumber(String str) {
        FirebaseAuth firebaseAuth = this.auth;
        if (firebaseAuth != null) {
            // The code request times out after 60 seconds. Its results arrive in the callbacks
            // above and are bound to this activity.
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber(StringsKt.replace(str, " ", "", false)).setTimeout(60L, TimeUnit.SECONDS).setActivity(this).setCallbacks(this.callbacks).build());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("auth");
        throw null;
    }

    public final Dialog getProgressDilaog() {
        Dialog dialog = this.progressDilaog;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDilaog");
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The superclass handling runs first, then Signin is opened.
        ContactPrefs.Companion.open_next_activity(this, Signin.class, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_send_otp);
        if (getSupportActionBar() != null) {
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.hide();
        }
        // The dialog and auth are assigned before the send button is wired, because its handler
        // and the callbacks both read them.
        setProgressDilaog(AppUtils.INSTANCE.progressDialog(this));
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseAuth, "getInstance()");
        this.auth = firebaseAuth;
        AppCompatButton appCompatButton = (AppCompatButton) findViewById(R.id.sendOtp);
        appCompatButton.setOnClickListener(new ActionClickListener(5, this));
        this.ccp = (CountryCodePicker) findViewById(R.id.countryCode_picker);
        EditText editText = (EditText) findViewById(R.id.ed_number);
        this.edtPhoneNumber = editText;
        CountryCodePicker countryCodePicker = this.ccp;
        Intrinsics.checkNotNull(countryCodePicker);
        // This links the field to the picker so the picker reads the carrier number typed there.
        countryCodePicker.registerCarrierNumberEditText(editText);
        TextView textView = this.edtPhoneNumber;
        Intrinsics.checkNotNull(textView);
        textView.addTextChangedListener(new TextWatcher() {
            // A leading zero is removed from the number and the user is warned
            @Override
            public void afterTextChanged(Editable editable) {
                EditText editText2 = SendOtp.this.edtPhoneNumber;
                Intrinsics.checkNotNull(editText2);
                if (editText2.getText().toString().length() != 0) {
                    EditText editText3 = SendOtp.this.edtPhoneNumber;
                    Intrinsics.checkNotNull(editText3);
                    if (StringsKt.startsWith(editText3.getText().toString(), "0", false)) {
                        TextView textView2 = SendOtp.this.edtPhoneNumber;
                        Intrinsics.checkNotNull(textView2);
                        EditText editText4 = SendOtp.this.edtPhoneNumber;
                        Intrinsics.checkNotNull(editText4);
                        String obj = editText4.getText().toString();
                        EditText editText5 = SendOtp.this.edtPhoneNumber;
                        Intrinsics.checkNotNull(editText5);
                        // This drops the first character. setText re-enters this watcher, so the
                        // check runs again on the shortened text and may remove more characters,
                        // each time with its own toast.
                        String substring = obj.substring(1, editText5.getText().length());
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        textView2.setText(substring);
                        EditText editText6 = SendOtp.this.edtPhoneNumber;
                        Intrinsics.checkNotNull(editText6);
                        // The cursor returns to the start of the shortened text.
                        editText6.setSelection(0);
                        View view = SendOtp.this.edtPhoneNumber;
                        Intrinsics.checkNotNull(view);
                        view.requestFocus();
                        TextView textView3 = SendOtp.this.edtPhoneNumber;
                        Intrinsics.checkNotNull(textView3);
                        textView3.setCursorVisible(true);
                        Toast.makeText(SendOtp.this, SendOtp.this.getResources().getString(R.string.you_are_not_allowed_to_enter_zero), 1).show();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    public final void setProgressDilaog(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<set-?>");
        this.progressDilaog = dialog;
    }
}
