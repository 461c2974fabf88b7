package com.solteren.cloudstorage.restoredata.activities

import android.widget.Toast
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import eh.a_2

class TokenCallback(private val screen: SplashScreen) : Callback<UserStateDetails> {
    override fun onResult(result: UserStateDetails?) {
        a_2.a.b(
                "MyAmplifyApp",
                "send token to aws"
        )
    }

    override fun onError(e: Exception?) {
        a_2.a.b("MyAmplifyApp", "token sending  error")
        // The toast is posted through runOnUiThread; e must be non-null.
        screen.runOnUiThread { Toast.makeText(screen, e!!.message, Toast.LENGTH_LONG).show() }
    }
}
