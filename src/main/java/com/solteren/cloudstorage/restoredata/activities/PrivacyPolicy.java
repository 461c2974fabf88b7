/*
 * Shows a full-screen page that loads a URL from string resources into a WebView, covering the
 * load with a progress dialog. onCreate creates and shows the dialog, and the WebViewClient
 * dismisses it once the page finishes. The dialog getter throws until the setter has run, so
 * onCreate assigns the dialog before anything reads it.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.backup.AppUtils;

import com.solteren.cloudstorage.restoredata.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicy extends AppCompatActivity {
    public Dialog progressDilaog;

    // Click handler of the back button
    public static void onPrivacyPolicyClick(PrivacyPolicy privacyPolicy, View view) {
        Intrinsics.checkNotNullParameter(privacyPolicy, "this$0");
        privacyPolicy.onBackPressed();
    }

    /**
     * Throws an uninitialized-property exception rather than returning null when no dialog has
     * been set, so the return null after it is never reached.
     */
    public final Dialog getProgressDilaog() {
        Dialog dialog = this.progressDilaog;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDilaog");
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // Must come before show() and before the WebView can report a finished page, since both go
        // through the throwing getter.
        setProgressDilaog(AppUtils.INSTANCE.progressDialog(this));
        getProgressDilaog().show();
        findViewById(R.id.btn_back_privacy).setOnClickListener(new RoutedClickListener(6, this));
        WebView webView = findViewById(R.id.pp_webView);
        // JavaScript is switched on so scripts on the loaded policy page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getResources().getString(R.string.privacy_url));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                // The check means a second page-finished event does nothing once the dialog is
                // already closed.
                if (PrivacyPolicy.this.getProgressDilaog().isShowing()) {
                    PrivacyPolicy.this.getProgressDilaog().dismiss();
                }
            }
        });
    }

    public final void setProgressDilaog(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<set-?>");
        this.progressDilaog = dialog;
    }
}
