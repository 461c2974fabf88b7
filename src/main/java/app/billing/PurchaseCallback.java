/*
 * Turns the store's answer to a product-details query into a launched purchase flow. On success it
 * takes the first listed product, builds BillingFlowParams from it, and launches the flow on the
 * held activity through the helper's billingClient. A failed query, a null or empty list, or a
 * failed launch goes to billingHelper.reportBillingError with the response code and the debug
 * message.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Receives the details of the plan the user chose and opens the store's purchase flow for it on
 * the activity. The purchase itself comes back through the helper's listener.
 */
public class PurchaseCallback implements SkuDetailsResponseListener {

    private final BillingHelper billingHelper;
    private final Activity activity;

    public PurchaseCallback(BillingHelper billingHelper, Activity activity) {
        this.billingHelper = billingHelper;
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<com.android.billingclient.api.SkuDetails> skuDetailsList) {
        // A null or empty list counts as a failure even when the code is OK, and in that case the
        // reported code is OK itself.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                || skuDetailsList == null || skuDetailsList.isEmpty()) {
            billingHelper.reportBillingError(billingResult.getResponseCode(), new Throwable(billingResult.getDebugMessage()));
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsList.get(0))
                .build();
        BillingResult launch = billingHelper.billingClient.launchBillingFlow(activity, params);
        if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            billingHelper.reportBillingError(launch.getResponseCode(), new Throwable(launch.getDebugMessage()));
        }
    }
}
