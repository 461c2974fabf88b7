/*
 * Wraps a Play Billing client for subscriptions and turns its callbacks into BillingListener
 * calls. A successful setup leads to a query of owned subscriptions. The purchased items from that
 * query rebuild ownedSubscriptions, which is then written as a string set to the billing_cache
 * preferences. Purchase-flow results take a separate path through onPurchasesUpdated and
 * handlePurchase into the same set and file. Non-OK results of setup, the owned-purchase query,
 * the purchase flow and acknowledgement go to onBillingError through reportBillingError, while
 * product detail lookups report to their own SkuDetailsListener.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's billing helper over Play Billing, for the subscription plans. It connects as soon as
 * it is built; once connected it loads the subscriptions the user owns and then reports
 * onBillingInitialized. isSubscribed answers from those owned purchases and from purchases made
 * through it, kept in a cache that every helper shares (as the Play billing libraries keep their
 * purchase cache), so a new helper answers at once, before its own connection has loaded them.
 */
public class BillingHelper {

    /**
     * onPurchaseHistoryRestored fires after each successful owned-purchase query and before
     * onBillingInitialized; onProductPurchased fires once per SKU of a purchase.
     */
    public interface BillingListener {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /**
     * Each detail query result leads to exactly one of these two calls.
     */
    public interface SkuDetailsListener {
        void onSkuDetailsResponse(List<? extends SkuDetails> productDetails);

        void onSkuDetailsError(String error);
    }

    private static final String LOG_TAG = "iabv3";
    private static final String CACHE_FILE = "billing_cache";
    /**
     * Key of the string set in billing_cache that isSubscribed reads; only saveOwnedSubscriptions
     * writes it.
     */
    private static final String OWNED_SKUS = "owned_subscriptions";

    public BillingClient billingClient;
    private final BillingListener listener;
    /**
     * Both writers lock on this set and save the whole set after each change, so the stored set
     * follows it.
     */
    private final Set<String> ownedSubscriptions = new HashSet<>();
    private final SharedPreferences cache;
    /**
     * Set by savePurchasePayload and cleared by the next purchase update, where it only appears in
     * the log line.
     */
    private String purchasePayload;
    /**
     * Keeps connect from starting a second connection while one is pending; both setup outcomes
     * and a disconnect clear it.
     */
    private boolean connecting;
    /**
     * Nothing sets this back to false, so a later disconnect leaves it true.
     */
    private boolean initialized;

    public BillingHelper(Context context, BillingListener listener) {
        this.listener = listener;
        // Opened by file name on the application context, so every helper in the process reads and
        // writes the same stored set.
        cache = context.getApplicationContext().getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE);
        // Pending purchases must be enabled before build, and the listener routes every
        // purchase-flow result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases()
                .setListener(this::onPurchasesUpdated)
                .build();
        // Construction alone starts the owned-purchase load, so listener callbacks can arrive once
        // the constructor has returned.
        connect();
    }

    /**
     * True when the Play Store's billing service is installed on this device.
     */
    public static boolean isBillingServiceAvailable(Context context) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        return services != null && !services.isEmpty();
    }

    /**
     * Connects unless the client is already connected or connecting.
     */
    public void initialize() {
        if (!isAvailable()) {
            connect();
        }
    }

    public void connect() {
        // This checks only the pending flag, not whether the client is already connected.
        if (connecting) {
            return;
        }
        connecting = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                connecting = false;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Each successful setup, reconnects included, reloads the owned purchases and
                    // calls onBillingInitialized again.
                    loadOwnedPurchases(() -> {
                        initialized = true;
                        listener.onBillingInitialized();
                    });
                } else {
                    reportBillingError(billingResult.getResponseCode(), new Throwable(billingResult.getDebugMessage()));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect only clears the flag, and nothing reconnects here, so a later
                // initialize or connect call restarts the connection.
                connecting = false;
            }
        });
    }

    /**
     * True while the client is connected.
     */
    public boolean isAvailable() {
        return billingClient.isReady();
    }

    /**
     * True once the first connection has loaded the owned purchases.
     */
    public boolean isInitialized() {
        return initialized;
    }

    public boolean isReady() {
        // Both checks are needed because initialized stays true after a disconnect, and the client
        // can be ready before the owned purchases have loaded.
        return initialized && billingClient.isReady();
    }

    public void loadOwnedPurchases() {
        loadOwnedPurchases(null);
    }

    private void loadOwnedPurchases(Runnable then) {
        // Only subscriptions are queried, so one-time products never enter the set.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                synchronized (ownedSubscriptions) {
                    // Clearing first makes the query result replace the set, so a subscription the
                    // store no longer returns drops out of the stored set too.
                    ownedSubscriptions.clear();
                    for (Purchase purchase : purchases) {
                        // Pending purchases are skipped and do not count as owned until they are
                        // reported as PURCHASED.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            ownedSubscriptions.addAll(purchase.getSkus());
                        }
                    }
                    saveOwnedSubscriptions();
                }
                listener.onPurchaseHistoryRestored();
            } else {
                reportBillingError(billingResult.getResponseCode(), new Throwable(billingResult.getDebugMessage()));
            }
            // This runs whatever the query result, so initialized becomes true and
            // onBillingInitialized fires even after a failed query.
            if (then != null) {
                then.run();
            }
        });
    }

    public boolean isSubscribed(String sku) {
        // Reads the stored set, not ownedSubscriptions; an unknown SKU or an empty cache gives
        // false.
        return cache.getStringSet(OWNED_SKUS, Collections.emptySet()).contains(sku);
    }

    private void saveOwnedSubscriptions() {
        // apply updates the in-memory preferences at once, so isSubscribed sees the change
        // immediately, and writes the file in the background.
        cache.edit().putStringSet(OWNED_SKUS, new HashSet<>(ownedSubscriptions)).apply();
    }

    /**
     * Remembers which plan the next purchase flow is for, for example "subs:contactbackup_yearly".
     */
    public void savePurchasePayload(String payload) {
        purchasePayload = payload;
    }

    public void reportBillingError(int errorCode, Throwable error) {
        listener.onBillingError(errorCode, error);
    }

    public void fetchSubscriptionDetails(SkuDetailsListener detailsListener, String sku) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                // On an error the caller gets only the debug message, not the response code.
                detailsListener.onSkuDetailsError(billingResult.getDebugMessage());
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            // A null list on OK becomes an empty list, so onSkuDetailsResponse never receives
            // null.
            if (skuDetailsList != null) {
                for (com.android.billingclient.api.SkuDetails product : skuDetailsList) {
                    details.add(new SkuDetails(product));
                }
            }
            detailsListener.onSkuDetailsResponse(details);
        });
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        Log.d(LOG_TAG, "Purchase flow for " + purchasePayload + " ended with " + responseCode);
        purchasePayload = null;
        // An OK result with a null purchase list goes to the else branch and is reported as an
        // error with the OK code; a user cancel is also reported, with its own code.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            reportBillingError(responseCode, new Throwable(billingResult.getDebugMessage()));
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Pending purchases are not recorded here; only a later loadOwnedPurchases can add them
        // once the store reports them as purchased.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // A subscription that is not acknowledged within three days is refunded by the store.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // Ownership is recorded below without waiting for this result, so a failed
            // acknowledgement only reports the error and the SKU stays marked owned.
            billingClient.acknowledgePurchase(params, billingResult -> {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    reportBillingError(billingResult.getResponseCode(), new Throwable(billingResult.getDebugMessage()));
                }
            });
        }
        // A purchase can carry several SKUs, and each one is saved and reported separately.
        for (String sku : purchase.getSkus()) {
            synchronized (ownedSubscriptions) {
                ownedSubscriptions.add(sku);
                saveOwnedSubscriptions();
            }
            listener.onProductPurchased(sku, new TransactionDetails(sku, purchase));
        }
    }
}
