/*
 * Posts a main-looper callback that, three seconds later, hides the loader image and turns the get
 * started button on, labelled from string resources.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import com.solteren.cloudstorage.restoredata.R

class ShowGetStartedTask(private val screen: SplashScreen) {

    // Enables the get started button after a short delay
    fun start(): Boolean = Handler(Looper.getMainLooper()).postDelayed(
        { showGetStartedButton(screen) }, 3000
    )

    companion object {
        @JvmStatic
        fun showGetStartedButton(screen: SplashScreen) {
            // Touches views, so it must run on the main thread; start ensures this by posting to
            // the main looper.
            screen.findViewById<ImageView>(R.id.iv_loader).visibility = View.GONE
            screen.findViewById<AppCompatButton>(R.id.get_started).isEnabled = true
            screen.findViewById<AppCompatButton>(R.id.get_started).isClickable = true

            screen.findViewById<AppCompatButton>(R.id.get_started).text =
                screen.resources.getString(R.string.get_started)
        }
    }
}
