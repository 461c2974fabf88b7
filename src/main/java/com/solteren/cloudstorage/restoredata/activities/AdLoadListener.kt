package com.solteren.cloudstorage.restoredata.activities

import android.view.View
import com.solteren.cloudstorage.restoredata.OnAdLoadResponse
import eh.a_2

class AdLoadListener(private val screen: SplashScreen) : OnAdLoadResponse {


    /**
     * Hides progress before handing off to callIntent with the current isLoaded value.
     */
    override fun openActivity() {
        screen.progress.visibility = View.GONE

        screen.callIntent(screen.isLoaded)

        a_2.a.g("smartListener")

        a_2.a.a("smartCallback called")
    }
}
