/*
 * AWS mobile client callback for user state: a result is only logged, while an error's message
 * appears in a long toast posted through runOnUiThread.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.widget.Toast
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import timber.log.Timber

class TokenCallback(private val screen: SplashScreen) : Callback<UserStateDetails> {
    override fun onResult(result: UserStateDetails?) {
        Timber.d(
                "MyAmplifyApp",
                "send token to aws"
        )
    }

    override fun onError(e: Exception?) {
        Timber.d("MyAmplifyApp", "token sending  error")
        screen.runOnUiThread { Toast.makeText(screen, e!!.message, Toast.LENGTH_LONG).show() }
    }
}
