package app.billing;

import com.android.billingclient.api.Purchase;

/**
 * One owned plan and the store's purchase record for it.
 */
public class TransactionDetails {

    public final String productId;
    public final Purchase purchase;

    public TransactionDetails(String productId, Purchase purchase) {
        this.productId = productId;
        this.purchase = purchase;
    }
}
