/*
 * Robolectric test for a user without a plan. It checks that the dashboard shows its ad frame
 * holding an AdView. It then checks that the advance contacts action still reaches MainActivity in
 * two cases: when no interstitial has loaded, and when a loaded one fails to show.
 */
package com.solteren.cloudstorage.restoredata

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import com.solteren.cloudstorage.restoredata.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Test
    fun nonSubscriberGetsABannerRequestAndGoesOnWhenNoInterstitialShows() {
        AppTestSupport.prepare()
        val dash = AppTestSupport.dashboard()
        val ads = dash.findViewById<FrameLayout>(R.id.ads_layout)
        assertEquals(View.VISIBLE, ads.visibility)
        // The AdView is the first child of the frame.
        assertTrue(ads.getChildAt(0) is AdView)

        // Advance contacts waits on an interstitial; none loads, so MainActivity opens at once.
        DashBoardActivity.onAdvanceContactsClick(dash, ads)
        AppTestSupport.openNext(MainActivity::class.java)

        // A loaded interstitial that fails to show lets it go on the same way.
        ApplicationClass.instance!!.adsManager.mInterstitialAd = object : InterstitialAd() {
            // Keeps the callback the app sets before calling show, so show can answer through it.
            var callback: FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(fullScreenContentCallback: FullScreenContentCallback) { callback = fullScreenContentCallback }
            // Reports a show failure at once. The error's code and text are only passed along; the
            // test checks nothing but the screen that opens next.
            override fun show(activity: Activity) { callback!!.onAdFailedToShowFullScreenContent(AdError(0, "The ad can not be shown when app is not in foreground.", "com.google.android.gms.ads")) }
        }
        // The same action again, now with the failing interstitial in place; it is expected to
        // open MainActivity just as with no ad.
        DashBoardActivity.onAdvanceContactsClick(dash, ads)
        AppTestSupport.openNext(MainActivity::class.java)
    }
}
