// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing 4.0, SkuDetails
// era), which needs the Play Store app on the device. It is a store on this machine that answers
// unpaid: the connection succeeds, product details come back for the ids asked, no purchase is
// owned and a purchase flow ends without a purchase (USER_CANCELED). Only test code, in this
// package, can put a purchase into ownedPurchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The purchases the store holds for this user. No main code can reach it. */
    static final List<Purchase> ownedPurchases = new ArrayList<>();

    /** The store's list price for every product it is asked about: 2.99 USD. */
    private static final long LIST_PRICE_MICROS = 2_990_000L;
    private static final String CURRENCY = "USD";

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        handler.post(() -> {
            if (!ready) {
                responseListener.onSkuDetailsResponse(disconnected(), null);
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails(sku, params.getSkuType(), LIST_PRICE_MICROS, CURRENCY));
            }
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
        });
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        handler.post(() -> {
            if (!ready) {
                responseListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
                return;
            }
            List<Purchase> owned;
            synchronized (ownedPurchases) {
                owned = new ArrayList<>(ownedPurchases);
            }
            responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned);
        });
    }

    /** The flow opens and the user leaves it: the listener hears USER_CANCELED, nothing is bought. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        String sku = params.skuDetails == null ? null : params.skuDetails.getSku();
        handler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
                "The purchase flow for " + sku + " was closed without a purchase."), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        handler.post(() -> {
            if (!ready) {
                responseListener.onAcknowledgePurchaseResponse(disconnected());
                return;
            }
            synchronized (ownedPurchases) {
                for (Purchase purchase : ownedPurchases) {
                    if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                        purchase.acknowledge();
                        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
                        return;
                    }
                }
            }
            responseListener.onAcknowledgePurchaseResponse(
                    new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase holds this token."));
        });
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "The client is not connected.");
    }
}
