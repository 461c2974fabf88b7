/*
 * Robolectric tests for a user who owns the yearly plan. subscribe puts a purchase into
 * BillingClient's shared owned list, waits until the app's billing helper is ready, reloads
 * purchases, and waits until ApplicationClass reports the plan bought. The tests then check four
 * things: the dashboard drops its ad banner, the plans screen highlights the yearly card, the
 * purchase dialog leads back to the dashboard, and select-all on the cloud tab takes every
 * backed-up contact.
 */
package com.android.billingclient.api

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// In the billing stand-in's package: only here can a test give the user an owned plan.
@RunWith(RobolectricTestRunner::class)
class SubscriberTest {

    /**
     * Empties the shared owned list after each test, under the same lock subscribe uses, so a plan
     * added in one test is not owned in the next.
     */
    @After
    fun clearOwnedPlans() = synchronized(BillingClient.ownedPurchases) { BillingClient.ownedPurchases.clear() }

    /** The store owns the yearly plan, and the app's billing helper has loaded it. */
    private fun subscribe() {
        // Locks on the list itself, the same monitor the teardown uses.
        synchronized(BillingClient.ownedPurchases) {
            BillingClient.ownedPurchases.add(Purchase("""{"productId":"contactbackup_yearly","purchaseToken":"t1"}""", ""))
        }
        val billing = ApplicationClass.instance!!.bp
        // loadOwnedPurchases runs only once the helper is ready. The purchase is then polled
        // through isPurchased while the main looper idles, instead of being checked once.
        AppTestSupport.waitFor { billing.isReady }
        billing.loadOwnedPurchases()
        AppTestSupport.waitFor { ApplicationClass.isPurchased("contactbackup_yearly") }
    }

    @Test
    fun ownedPlanHidesTheBannerAndIsHighlightedAmongThePlans() {
        AppTestSupport.prepare()
        subscribe()

        val dash = AppTestSupport.dashboard()
        val ads = dash.findViewById<FrameLayout>(R.id.ads_layout)
        // A subscriber's banner frame is hidden.
        assertEquals(View.GONE, ads.visibility)
        // A child count of zero means no ad view was even added.
        assertEquals(0, ads.childCount)

        dash.findViewById<View>(R.id.inapp).performClick()
        AppTestSupport.openNext(StartPremiumActivity::class.java).get().findViewById<View>(R.id.btn_startPlan).performClick()
        val plans = AppTestSupport.openNext(InAppPurchases::class.java).get()
        // Reads a card's default background colour, the one shown in its normal state.
        val card = { id: Int -> plans.findViewById<MaterialCardView>(id).cardBackgroundColor.defaultColor }
        assertEquals(ContextCompat.getColor(plans, R.color.main_blue_color), card(R.id.card_yearly))
        assertEquals(ContextCompat.getColor(plans, R.color.white), card(R.id.card_monthly))

        // What the billing helper reports once the store completes a purchase: the thank-you
        // dialog, whose Next leads to the dashboard.
        plans.onProductPurchased("contactbackup_yearly", null)
        // getLatestDialog returns the dialog that onProductPurchased just showed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.next_btn_thanks).performClick()
        AppTestSupport.openNext(DashBoardActivity::class.java)
    }

    /** The cloud tab's select-all, which is for subscribers. */
    @Test
    fun aSubscriberSelectsEveryCloudContact() {
        // seed = null starts with an empty phone book, so the three contacts can only come from
        // the signed-in cloud backup.
        AppTestSupport.prepare(seed = null)
        subscribe()
        AppTestSupport.signIn("ann@gmail.com", AppTestSupport.vcard("Zed Cloud" to "+15550109999", "Yan Cloud" to "+15550109998", "Xia Cloud" to "+15550109997"))
        val main = AppTestSupport.openContacts(tab = 1)
        val tab = main.backup!!.requireView()

        // rows lays the list out first, so row 0 is bound and can take the long click before
        // checkAll.
        AppTestSupport.rows(tab.findViewById<View>(R.id.contactListView)).getChildAt(0).findViewById<View>(R.id.text_area).performLongClick()
        tab.findViewById<View>(R.id.checkAll).performClick()
        // For a subscriber select-all goes through without any dialog.
        assertNull(ShadowDialog.getLatestDialog())
        // All three cloud contacts are counted, and the fragment's selected list holds the same
        // three.
        assertEquals("3 Selected", tab.findViewById<TextView>(R.id.counter).text.toString())
        assertEquals(3, main.backup!!.getSelectedlist().size)
    }
}
