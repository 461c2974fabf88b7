/*
 * Collects a country code and phone number, starts Firebase phone-number verification for them,
 * and when a code is sent opens the code-entry screen with the verification id. The send click
 * checks the field and builds a '+'-prefixed number, sendPhoneNumber passes it to
 * PhoneAuthProvider, and the shared callbacks object receives the outcome. The progress dialog is
 * shared state: the click shows it and whichever callback fires closes it. Every access goes
 * through a getter that throws until onCreate has set it, and onCreate also sets auth, ccp and the
 * phone field, so it must run before any click or callback.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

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

public final class SendOtp extends AppCompatActivity {
    private FirebaseAuth auth;
    private CountryCodePicker ccp;
    private EditText edtPhoneNumber;
    public Dialog progressDilaog;
    private ProgressBar progressbar;
    /**
     * Null until onCodeSent stores the id that Firebase returns for this request.
     */
    private String storedVerificationId;
    /**
     * Passed with every verification request. Each of its three paths closes the progress dialog
     * if it is showing, and only onCodeSent moves to another screen.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            Intrinsics.checkNotNullParameter(phoneAuthCredential, "credential");
            // On this path the credential is only logged and the dialog closed, and the user stays
            // on this screen.
            Log.d("TAG", "onVerificationCompleted:" + phoneAuthCredential);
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
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            Intrinsics.checkNotNullParameter(verificationId, "verificationId");
            Intrinsics.checkNotNullParameter(token, "token");
            Log.d("TAG", "onCodeSent: " + verificationId);
            // Kept in the field and then read back below, where it is handed to the next screen.
            SendOtp.this.storedVerificationId = verificationId;
            if (SendOtp.this.getProgressDilaog().isShowing()) {
                SendOtp.this.getProgressDilaog().dismiss();
            }
            CountryCodePicker countryCodePicker = SendOtp.this.ccp;
            Intrinsics.checkNotNull(countryCodePicker);
            String selectedCountryCode = countryCodePicker.getSelectedCountryCode();
            EditText editText = SendOtp.this.edtPhoneNumber;
            Intrinsics.checkNotNull(editText);
            // Saved without the '+' that was sent to Firebase: code "44" and field "7700" store
            // "447700".
            AppUtils.INSTANCE.setPreference(SendOtp.this, "mobilenumber", selectedCountryCode + editText.getText());
            String storedId = SendOtp.this.storedVerificationId;
            if (storedId != null) {
                // The verification id goes along with the VerifyOtp class, and finish() removes
                // this screen so back navigation does not return to it.
                ContactPrefs.Companion.open_next_activitynew(SendOtp.this, VerifyOtp.class, storedId);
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
        // The dialog is shown before validation, so the empty-field branch below must dismiss it
        // itself. Otherwise it stays up until a verification callback closes it.
        sendOtp.getProgressDilaog().show();
        EditText editText = sendOtp.edtPhoneNumber;
        Intrinsics.checkNotNull(editText);
        // Only an empty field is rejected here, and any non-empty text is sent as typed.
        if (editText.getText().toString().length() == 0) {
            editText.requestFocus();
            editText.setError(" Please enter mobile number");
            sendOtp.getProgressDilaog().dismiss();
            return;
        }
        CountryCodePicker countryCodePicker = sendOtp.ccp;
        Intrinsics.checkNotNull(countryCodePicker);
        String selectedCountryCode = countryCodePicker.getSelectedCountryCode();
        // The number is built as '+' + selected country code + field text. For example, code "44"
        // and "7700" give "+447700".
        sendOtp.sendPhoneNumber('+' + selectedCountryCode + editText.getText());
    }

    private final void sendPhoneNumber(String phoneNumber) {
        FirebaseAuth firebaseAuth = this.auth;
        if (firebaseAuth != null) {
            // Spaces are stripped before the request, so "+44 7700" becomes "+447700". Firebase
            // gets a 60-second timeout, this activity and the shared callbacks, and it reports the
            // result through those callbacks rather than returning it here.
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber(phoneNumber.replace(" ", "")).setTimeout(60L, TimeUnit.SECONDS).setActivity(this).setCallbacks(this.callbacks).build());
            return;
        }
        // Reached only if onCreate has not yet assigned auth.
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
        // The default back handling runs first, and Signin is then opened through ContactPrefs
        // with this activity.
        ContactPrefs.Companion.open_next_activity(this, Signin.class, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_send_otp);
        if (getSupportActionBar() != null) {
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.hide();
        }
        // Set before the click listener is attached, so the click handler and the callbacks can
        // read it through the throwing getter.
        setProgressDilaog(AppUtils.INSTANCE.progressDialog(this));
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseAuth, "getInstance()");
        this.auth = firebaseAuth;
        // ccp and the phone field are assigned after this listener is attached, but no click can
        // be handled before onCreate returns.
        findViewById(R.id.sendOtp).setOnClickListener(new ActionClickListener(5, this));
        this.ccp = findViewById(R.id.countryCode_picker);
        EditText editText = findViewById(R.id.ed_number);
        this.edtPhoneNumber = editText;
        CountryCodePicker countryCodePicker = this.ccp;
        Intrinsics.checkNotNull(countryCodePicker);
        // Links the number field to the country picker from the CountryCodePicker library.
        countryCodePicker.registerCarrierNumberEditText(editText);
        editText.addTextChangedListener(new TextWatcher() {
            // A leading zero is removed from the number and the user is warned
            @Override
            public void afterTextChanged(Editable editable) {
                EditText phoneNumber = SendOtp.this.edtPhoneNumber;
                Intrinsics.checkNotNull(phoneNumber);
                if (phoneNumber.getText().toString().length() != 0) {
                    if (phoneNumber.getText().toString().startsWith("0")) {
                        String text = phoneNumber.getText().toString();
                        // Drops only the first character, but setText fires this watcher again, so
                        // each leading zero is removed in turn: "007" becomes "07" and then "7",
                        // with one toast for each removal.
                        phoneNumber.setText(text.substring(1, phoneNumber.getText().length()));
                        // Puts the cursor at the start of the shortened number and keeps it
                        // visible.
                        phoneNumber.setSelection(0);
                        phoneNumber.requestFocus();
                        phoneNumber.setCursorVisible(true);
                        Toast.makeText(SendOtp.this, SendOtp.this.getResources().getString(R.string.you_are_not_allowed_to_enter_zero), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public final void setProgressDilaog(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<set-?>");
        this.progressDilaog = dialog;
    }
}
