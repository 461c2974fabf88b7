package com.android.billingclient.api

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.solteren.cloudstorage.restoredata.AppTestSupport
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import com.solteren.cloudstorage.restoredata.activities.StartPremiumActivity
import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// In the billing stand-in's package: only here can a test give the user an owned plan.
@RunWith(RobolectricTestRunner::class)
class SubscriberTest {

    @After
    fun clearOwnedPlans() = synchronized(BillingClient.ownedPurchases) { BillingClient.ownedPurchases.clear() }

    @Test
    fun ownedPlanHidesTheBannerAndIsHighlightedAmongThePlans() {
        AppTestSupport.prepare()
        synchronized(BillingClient.ownedPurchases) {
            BillingClient.ownedPurchases.add(Purchase("""{"productId":"contactbackup_yearly","purchaseToken":"t1"}""", ""))
        }
        ApplicationClass.instance!!.bp.loadOwnedPurchases()
        AppTestSupport.idle()

        val dash = AppTestSupport.dashboard()
        val ads = dash.findViewById<FrameLayout>(R.id.ads_layout)
        assertEquals(View.GONE, ads.visibility)
        assertEquals(0, ads.childCount)

        dash.findViewById<View>(R.id.inapp).performClick()
        AppTestSupport.openNext(StartPremiumActivity::class.java).get().findViewById<View>(R.id.btn_startPlan).performClick()
        val plans = AppTestSupport.openNext(InAppPurchases::class.java).get()
        val card = { id: Int -> plans.findViewById<MaterialCardView>(id).cardBackgroundColor.defaultColor }
        assertEquals(ContextCompat.getColor(plans, R.color.main_blue_color), card(R.id.card_yearly))
        assertEquals(ContextCompat.getColor(plans, R.color.white), card(R.id.card_monthly))

        // What the billing helper reports once the store completes a purchase: the thank-you
        // dialog, whose Next leads to the dashboard.
        plans.onProductPurchased("contactbackup_yearly", null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.next_btn_thanks).performClick()
        AppTestSupport.openNext(DashBoardActivity::class.java)
    }
}
