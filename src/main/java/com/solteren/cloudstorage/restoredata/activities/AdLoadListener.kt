/*
 * Hides the splash screen's progress view and passes the screen's isLoaded flag to callIntent when
 * the ad-load response asks to open the activity.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.view.View
import com.solteren.cloudstorage.restoredata.OnAdLoadResponse
import timber.log.Timber

class AdLoadListener(private val screen: SplashScreen) : OnAdLoadResponse {


    override fun openActivity() {
        screen.progress.visibility = View.GONE

        screen.callIntent(screen.isLoaded)

        Timber.tag("smartListener")

        Timber.i("smartCallback called")
    }
}
