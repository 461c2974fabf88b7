package com.solteren.cloudstorage.restoredata

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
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
        assertTrue(ads.getChildAt(0) is AdView)

        // Advance contacts waits on an interstitial; none loads, so MainActivity opens at once.
        DashBoardActivity.onCreateTapFifteen(dash, ads)
        AppTestSupport.openNext(MainActivity::class.java)
    }
}
