package app.billing;

/**
 * A plan as the store lists it: its id, its price (for example 2.99) and the price's currency
 * code (for example "USD").
 */
public class SkuDetails {

    public final String productId;
    public final double price;
    public final String currency;

    public SkuDetails(com.android.billingclient.api.SkuDetails details) {
        productId = details.getSku();
        price = details.getPriceAmountMicros() / 1_000_000d;
        currency = details.getPriceCurrencyCode();
    }
}
