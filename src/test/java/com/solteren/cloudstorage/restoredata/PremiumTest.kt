/*
 * Exercises the premium screens: the dashboard entry to the offer screen, the plan list with its
 * prices, card selection, an unpaid purchase attempt, the policy and cancel-subscription links,
 * and the separate Plan screen's check boxes. The first test carries one flow through several
 * activities, opening each with openNext. It keeps the earlier screens alive so it can click them
 * again later, as with the offer's ads button at the end.
 */
package com.solteren.cloudstorage.restoredata

import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.solteren.cloudstorage.restoredata.AppTestSupport.openNext
import com.solteren.cloudstorage.restoredata.activities.CancelSubscription
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity
import com.solteren.cloudstorage.restoredata.activities.PrivacyPolicy
import com.solteren.cloudstorage.restoredata.activities.StartPremiumActivity
import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    @Test
    fun premiumEntryShowsThePlansWithPricesAndTheStoreAnswersUnpaid() {
        AppTestSupport.prepare()
        val dash = AppTestSupport.dashboard()
        dash.findViewById<View>(R.id.inapp).performClick()
        val offer = openNext(StartPremiumActivity::class.java).get()
        offer.findViewById<View>(R.id.btn_startPlan).performClick()
        val plans = openNext(InAppPurchases::class.java).get()
        AppTestSupport.idle()
        // Counts texts across the whole window, so three plan cards each showing 2.99 USD pass,
        // while a fourth copy anywhere on screen would fail.
        assertEquals(3, AppTestSupport.texts(plans.window.decorView).count { it == "2.99 USD" })

        plans.findViewById<View>(R.id.card_yearly).performClick()
        // Selection is read from the card's background, compared as the resolved colour integer
        // rather than the resource id.
        assertEquals(ContextCompat.getColor(plans, R.color.main_blue_color),
            plans.findViewById<MaterialCardView>(R.id.card_yearly).cardBackgroundColor.defaultColor)
        plans.findViewById<View>(R.id.btn_startPlan).performClick()
        AppTestSupport.idle()
        // The store's purchase flow ends unpaid: no thank-you dialog, no plan owned.
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(ApplicationClass.isPurchased("contactbackup_yearly"))

        plans.findViewById<View>(R.id.tv_privacy_policy).performClick()
        openNext(PrivacyPolicy::class.java)
        plans.findViewById<View>(R.id.tv_cancel_sub).performClick()
        val cancel = openNext(CancelSubscription::class.java).get()
        // Only the prefix is checked, so anything after the subscriptions path may vary.
        assertTrue(cancel.intent.getStringExtra("Url")!!.startsWith("https://play.google.com/store/account/subscriptions"))
        assertEquals(listOf("Cancel subscription"), AppTestSupport.texts(cancel.window.decorView))

        // The offer screen is still open beneath the plan list, so its ads button can still be
        // clicked, and it should finish the screen.
        offer.findViewById<View>(R.id.btn_with_ads).performClick()
        assertTrue(offer.isFinishing)
    }

    @Test
    fun planCheckBoxesAreExclusiveAndCloseLeaves() {
        AppTestSupport.prepare()
        val plan = Robolectric.buildActivity(Plan::class.java).setup().get()
        val boxes = listOf(R.id.checkBox1, R.id.checkBox2, R.id.checkBox3).map { plan.findViewById<CheckBox>(it) }
        // Box one is clicked and then box three; only the third staying checked shows that a click
        // clears the others.
        boxes[0].performClick()
        boxes[2].performClick()
        assertEquals(listOf(false, false, true), boxes.map { it.isChecked })
        plan.findViewById<View>(R.id.ic_plan_cross).performClick()
        assertTrue(plan.isFinishing)
    }
}
