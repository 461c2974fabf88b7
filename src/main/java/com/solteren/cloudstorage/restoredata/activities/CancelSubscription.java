/*
 * Shows a web page inside this screen. The page URL comes from the "Url" intent extra and the
 * header text from "headerTitle". onCreate inflates the binding, creates and shows a progress
 * dialog, wires the back button and enables JavaScript on the WebView. It then starts loading the
 * URL and installs a WebViewClient whose onPageFinished dismisses the dialog. The dialog is shared
 * through the progressDilaog field, so setProgressDilaog must run before any getProgressDilaog
 * call.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.backup.AppUtils;
import app.databinding.CancelSubBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CancelSubscription extends AppCompatActivity {
    private CancelSubBinding binding;
    /**
     * Stays null until onCreate sets it; getProgressDilaog throws if it is read before then.
     */
    public Dialog progressDilaog;

    /**
     * The view is ignored, and the normal back behaviour runs.
     */
    public static void onBackButtonClick(CancelSubscription activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when the dialog has
     * not been set yet.
     */
    public final Dialog getProgressDilaog() {
        Dialog dialog = this.progressDilaog;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDilaog");
        throw null;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CancelSubBinding inflate = CancelSubBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        setContentView(inflate.getRoot());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // The dialog is shown before any load starts. Only onPageFinished hides it, so if the
        // "Url" extra is missing and nothing loads, it stays up.
        setProgressDilaog(AppUtils.INSTANCE.progressDialog(this));
        getProgressDilaog().show();
        CancelSubBinding cancelSubBinding = this.binding;
        if (cancelSubBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        cancelSubBinding.btnBackPrivacy.setOnClickListener(new MixedClickListener(0, this));
        CancelSubBinding cancelSubBinding2 = this.binding;
        if (cancelSubBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // JavaScript is enabled for the loaded page, which is why the SetJavaScriptEnabled lint
        // warning is suppressed on this method.
        cancelSubBinding2.mwebView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("Url");
        CancelSubBinding cancelSubBinding3 = this.binding;
        if (cancelSubBinding3 != null) {
            cancelSubBinding3.headerTitle.setText(getIntent().getStringExtra("headerTitle"));
            if (url != null) {
                CancelSubBinding cancelSubBinding4 = this.binding;
                if (cancelSubBinding4 != null) {
                    cancelSubBinding4.mwebView.loadUrl(url);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            CancelSubBinding cancelSubBinding5 = this.binding;
            if (cancelSubBinding5 != null) {
                cancelSubBinding5.mwebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(url, "url");
                        // onPageFinished can fire more than once, for example on later
                        // navigations. The isShowing check makes only the first one dismiss the
                        // dialog.
                        if (CancelSubscription.this.getProgressDilaog().isShowing()) {
                            CancelSubscription.this.getProgressDilaog().dismiss();
                        }
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Rejects null, so the getter's null check can only fail before the first call.
     */
    public final void setProgressDilaog(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<set-?>");
        this.progressDilaog = dialog;
    }
}
