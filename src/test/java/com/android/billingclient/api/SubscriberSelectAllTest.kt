package com.android.billingclient.api

import android.view.View
import android.widget.TextView
import com.solteren.cloudstorage.restoredata.AppTestSupport
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 10's select-all for a subscriber: the one place a test may own a plan. */
@RunWith(RobolectricTestRunner::class)
class SubscriberSelectAllTest {
    @After
    fun unsubscribe() = synchronized(BillingClient.ownedPurchases) { BillingClient.ownedPurchases.clear() }

    @Test
    fun aSubscriberSelectsEveryCloudContact() {
        AppTestSupport.prepare(seed = null)
        BillingClient.ownedPurchases.add(Purchase("""{"productId":"contactbackup_yearly","purchaseToken":"t1"}""", ""))
        val billing = ApplicationClass.instance!!.bp
        AppTestSupport.waitFor { billing.isReady }
        billing.loadOwnedPurchases()
        AppTestSupport.waitFor { ApplicationClass.isPurchased("contactbackup_yearly") }
        AppTestSupport.signIn("ann@gmail.com", AppTestSupport.vcard("Zed Cloud" to "+15550109999", "Yan Cloud" to "+15550109998", "Xia Cloud" to "+15550109997"))
        val main = AppTestSupport.openContacts()
        main.viewPager!!.currentItem = 1
        AppTestSupport.idle()
        val tab = main.backup!!.requireView()

        AppTestSupport.rows(tab.findViewById<View>(R.id.contactListView)).getChildAt(0).findViewById<View>(R.id.text_area).performLongClick()
        tab.findViewById<View>(R.id.checkAll).performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("3 Selected", tab.findViewById<TextView>(R.id.counter).text.toString())
        assertEquals(3, main.backup!!.getSelectedlist().size)
    }
}
