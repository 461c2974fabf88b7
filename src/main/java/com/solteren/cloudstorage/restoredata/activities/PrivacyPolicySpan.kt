/*
 * Clickable text span bound to the splash screen; its work lives in a JvmStatic companion method,
 * so Java code can also call it without a span instance.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

class PrivacyPolicySpan(private val screen: SplashScreen) : ClickableSpan() {

    // The click closes the dialog and opens the privacy policy
    override fun onClick(widget: View) {
        handleClick(screen, widget)
    }

    companion object {
        @JvmStatic
        fun handleClick(screen: SplashScreen, view: View?) {
            // A null or already hidden dialog skips dismiss; request code 1 below identifies the
            // returning result.
            if (screen.permissionDialog != null) {
                if (screen.permissionDialog!!.isShowing) {
                    screen.permissionDialog!!.dismiss()
                }
            }
            screen.startActivityForResult(
                Intent(
                    screen,
                    PrivacyPolicy::class.java
                ), 1
            )
        }
    }
}
