/*
 * Shows three subscription plans (monthly, six-month, yearly) as selectable cards and starts a
 * subscription purchase through the BillingHelper held on the application object. onCreate
 * installs a new BillingHelper with this activity as its listener, highlights an already purchased
 * plan and wires the click handlers. Once billing reports it is initialized, the three products'
 * prices are fetched into the cards, and a subscribed product's details are kept in mProducts for
 * the cancel-subscription link. Tapping a card stores its product id in subscribedPlan, which the
 * start button later queries and hands to PurchaseCallback. A completed purchase repaints the
 * cards and shows a success dialog that leads to the dashboard, and onDestroy ends the billing
 * connection.
 */
package com.solteren.cloudstorage.restoredata.inapp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.SkuDetailsParams;
import com.bumptech.glide.Glide;
import com.solteren.cloudstorage.restoredata.ApplicationClass;
import com.solteren.cloudstorage.restoredata.R;
import com.solteren.cloudstorage.restoredata.activities.CancelSubscription;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.solteren.cloudstorage.restoredata.activities.PrivacyPolicy;

import app.backup.ContactPrefs;
import app.billing.BillingHelper;
import app.billing.PurchaseCallback;
import app.billing.SkuDetails;
import app.billing.TransactionDetails;
import app.databinding.PremiumBinding;
import toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InAppPurchases extends AppCompatActivity implements BillingHelper.BillingListener {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Main-thread handler exposed through getHandler so code holding this activity can post work
     * back to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PremiumBinding packagePlanBinding;

    /**
     * Product id of the card last tapped. It stays empty until a card is tapped, because
     * createPlan only paints cards and never sets it, and with an empty id the start button starts
     * no purchase.
     */
    private String subscribedPlan = "";
    private String mplansize = "0";
    private String mAmount;

    private Animation topAnimation;

    private Animation bottomAnimation;

    /**
     * Details list of a product the user is subscribed to, set by the price callbacks. It starts
     * empty, and the cancel-subscription link reads its first element.
     */
    private List<? extends SkuDetails> mProducts = new ArrayList<>();

    /**
     * Loads the two animations into their fields without starting them, then plays the purchase
     * GIF in the animatedGif view of the binding, so the binding must already be inflated.
     */
    private void startBtnAnimation(){
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        Glide.with(this).asGif().load(R.raw.buy_gif).into(packagePlanBinding.animatedGif);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be inflated and set before createPlan and startBtnAnimation run,
        // since both write to its views.
        packagePlanBinding = PremiumBinding.inflate(getLayoutInflater());
        setContentView(packagePlanBinding.getRoot());


        Objects.requireNonNull(getSupportActionBar()).hide();

        // Replaces the app-wide BillingHelper with one bound to this activity as context and
        // listener, so billing callbacks such as onProductPurchased and onBillingInitialized reach
        // this screen; every later getBp() call in this class reads this instance.
        Objects.requireNonNull(ApplicationClass.Companion.getInstance()).setBp(new BillingHelper(this, this));

        // Paints the card of any owned plan before the click handlers exist, so the first frame
        // already shows the current subscription.
        createPlan();

        startBtnAnimation();

        if (!BillingHelper.isBillingServiceAvailable(this)) {
            ApplicationClass.Companion.getInstance().getBp().isAvailable();
        }

        // When the helper is already connected, owned purchases are loaded at once.
        if (ApplicationClass.Companion.getInstance().getBp().isReady()) {
            ApplicationClass.Companion.getInstance().getBp().loadOwnedPurchases();
        }

        // Each lambda forwards to a static handler that receives the activity explicitly, and the
        // click routers reuse these handlers.
        packagePlanBinding.cardMonthly.setOnClickListener(view -> onMonthlyPlanClick(this, view));


        packagePlanBinding.cardSixMonthly.setOnClickListener(view -> onSixMonthPlanClick(this, view));

        packagePlanBinding.cardYearly.setOnClickListener(view -> onYearlyPlanClick(this, view));

        packagePlanBinding.ivBack.setOnClickListener(view -> onBackClick(this, view));


        packagePlanBinding.btnStartPlan.setOnClickListener(view -> onStartPlanClick(this, view));

        packagePlanBinding.tvPrivacyPolicy.setOnClickListener(view -> onPrivacyPolicyClick(this, view));


        packagePlanBinding.tvCancelSub.setOnClickListener(view -> onCancelSubscriptionClick(this, view));

        packagePlanBinding.tvGoogleTerm.setOnClickListener(view -> onGoogleTermsClick(this, view));
    }

    public static void onPrivacyPolicyClick(InAppPurchases inAppPurchases, View view) {
        // Opens the privacy policy screen through the ContactPrefs navigation helper, passing the
        // activity as both the starting context and the third argument.
        ContactPrefs.Companion.open_next_activity_new(inAppPurchases, PrivacyPolicy.class, inAppPurchases);
    }

    public static void onGoogleTermsClick(InAppPurchases inAppPurchases, View view) {
        // Reuses the CancelSubscription screen for the payment terms: the address goes in the Url
        // extra and the screen title in the headerTitle extra.
        Intent intent = new Intent(inAppPurchases, CancelSubscription.class);
        intent.putExtra("Url", "https://payments.google.com/payments/apis-secure/u/0/get_legal_document?ldo=0&ldt=googlepaytos&ldl=und#:~:text=You%20agree%20not%20to%20directly,%2C%20or%20third%2Dparty%20accounts");
        intent.putExtra("headerTitle", inAppPurchases.getResources().getString(R.string.google_terms));
        inAppPurchases.startActivity(intent);
    }

    public static void onCancelSubscriptionClick(InAppPurchases inAppPurchases, View view) {
        // Builds the subscription-management address from the first product in mProducts and the
        // app package. When mProducts is empty, Java string concatenation puts the text null in
        // the sku parameter.
        try {
            List<? extends SkuDetails> products = Objects.requireNonNull(inAppPurchases.mProducts);
            String url = "https://play.google.com/store/account/subscriptions?sku=" +
                    (products.isEmpty() ? null : products.get(0).productId) +"&package=" + Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getPackageName();
            Intent intent = new Intent(inAppPurchases, CancelSubscription.class);
            intent.putExtra("Url", url);
            intent.putExtra("headerTitle", inAppPurchases.getResources().getString(R.string.cancel_subscription));
            inAppPurchases.startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static void onBackClick(InAppPurchases inAppPurchases, View view) {
        inAppPurchases.finish();
    }

    public static void onStartPlanClick(InAppPurchases inAppPurchases, View view) {
        // The purchase path needs three things: an available helper, a billing client, and a plan
        // chosen by tapping a card.
        if (Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp().isAvailable()) {
            if (Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp().billingClient != null) {
                BillingHelper bp = Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp();
                String sku = inAppPurchases.subscribedPlan;
                if (bp.isAvailable() && !TextUtils.isEmpty(sku) && !TextUtils.isEmpty("subs")) {
                    if (TextUtils.isEmpty(sku)) {
                        bp.reportBillingError(106, null);
                    } else {
                        try {
                            // The payload is saved before the asynchronous query starts, so the
                            // purchase flow that follows can find it. After a monthly tap, for
                            // example, it is subs:contactbackup_monthly02.
                            bp.savePurchasePayload("subs:" + sku);
                            // Queries details for just the chosen subscription id.
                            // PurchaseCallback receives the helper and this activity and carries
                            // the purchase on from the query result.
                            ArrayList<String> skuList = new ArrayList<>();
                            skuList.add(sku);
                            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                            params.setSkusList(skuList);
                            params.setType("subs");
                            SkuDetailsParams skuDetailsParams = params.build();
                            bp.billingClient.querySkuDetailsAsync(skuDetailsParams, new PurchaseCallback(bp, inAppPurchases));
                        } catch (Exception e) {
                            // A failure while setting up the query is logged and passed to the
                            // helper's error reporting with code 110.
                            Log.e("iabv3", "Error in purchase", e);
                            bp.reportBillingError(110, e);
                        }
                    }
                } else if (!bp.isAvailable()) {
                    bp.connect();
                }
            }
        }
    }
    // The purchase click, as the shared click routers name it: Start.
    public static void onPurchaseClick(InAppPurchases inAppPurchases, View view) {
        onStartPlanClick(inAppPurchases, view);
    }

    // For monthly
    public static void onMonthlyPlanClick(InAppPurchases inAppPurchases, View view) {
        // Every card handler follows the same pattern: store the product id, paint its own card as
        // selected and reset the other two, so exactly one card looks chosen. No purchase starts
        // until the start button is pressed.
        inAppPurchases.subscribedPlan = "contactbackup_monthly02";
        inAppPurchases.freeSelected();
        inAppPurchases.disableSixMonth();
        inAppPurchases.disableYearly();
    }
    // For sixMOnth
    public static void onSixMonthPlanClick(InAppPurchases inAppPurchases, View view) {
        inAppPurchases.subscribedPlan = "contactbackup_sixmonth";
        inAppPurchases.premiumSelected();
        inAppPurchases.disableFreeSelection();
        inAppPurchases.disableYearly();
    }

    // For Yearly
    public static void onYearlyPlanClick(InAppPurchases inAppPurchases, View view) {
        inAppPurchases.subscribedPlan = "contactbackup_yearly";
        inAppPurchases.yearlySelected();
        inAppPurchases.disableSixMonth();
        inAppPurchases.disableFreeSelection();
    }

    public static void onSuccessDialogNextClick(Dialog dialog, InAppPurchases inAppPurchases, View view) {
        // Dismisses the dialog before leaving. Finishing after starting the dashboard removes this
        // screen, so pressing back does not return to the plans.
        dialog.dismiss();
        inAppPurchases.startActivity(new Intent(inAppPurchases, DashBoardActivity.class));
        inAppPurchases.finish();
    }

    /**
     * Checks ownership in the order monthly, six-month, yearly and paints only the first owned
     * plan, resetting the other two cards. When no plan is owned, nothing is repainted and the
     * layout's own colors remain.
     */
    private void createPlan() {
       if (ApplicationClass.isPurchased("contactbackup_monthly02")) {
            freeSelected();
            disableSixMonth();
            disableYearly();
        }else if (ApplicationClass.isPurchased("contactbackup_sixmonth")) {
            premiumSelected();
            disableFreeSelection();
            disableYearly();
        } else if (ApplicationClass.isPurchased("contactbackup_yearly")) {
            yearlySelected();
            disableSixMonth();
            disableFreeSelection();
        }
    }

    /**
     * The reset state for a card is a white background, a black stroke and black title text, with
     * the trial line in blue and the charge line in gray. Each card's *Selected method paints the
     * same views, and because both states keep stroke width 1, only the colors change.
     */
    private void disableYearly() {
        packagePlanBinding.cardYearly.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.cardYearly.setStrokeColor(ContextCompat.getColor(this, R.color.black));
        packagePlanBinding.cardYearly.setStrokeWidth(1);
        packagePlanBinding.yearly.setTextColor(ContextCompat.getColor(this, R.color.black));
        packagePlanBinding.textYearly.setTextColor(ContextCompat.getColor(this, R.color.black));
        packagePlanBinding.trail3.setTextColor(ContextCompat.getColor(this, R.color.main_blue_color));
        packagePlanBinding.charge3.setTextColor(ContextCompat.getColor(this, R.color.app_gary));

    }

    private void disableFreeSelection() {

        packagePlanBinding.cardMonthly.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.cardMonthly.setStrokeColor(ContextCompat.getColor(this, R.color.black));
        packagePlanBinding.cardMonthly.setStrokeWidth(1);
        packagePlanBinding.textMonth.setTextColor(ContextCompat.getColor(this, R.color.black));
        packagePlanBinding.monthly.setTextColor(ContextCompat.getColor(this, R.color.black));
        packagePlanBinding.trail.setTextColor(ContextCompat.getColor(this, R.color.main_blue_color));
        packagePlanBinding.charge1.setTextColor(ContextCompat.getColor(this, R.color.app_gary));

    }

    private void disableSixMonth() {

        packagePlanBinding.cardSixMonthly.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.cardSixMonthly.setStrokeColor(ContextCompat.getColor(this, R.color.black));
        packagePlanBinding.cardSixMonthly.setStrokeWidth(1);
        packagePlanBinding.sixmonth.setTextColor(ContextCompat.getColor(this, R.color.black));
        packagePlanBinding.charge2.setTextColor(ContextCompat.getColor(this, R.color.app_gary));
        packagePlanBinding.trail1.setTextColor(ContextCompat.getColor(this, R.color.main_blue_color));
        packagePlanBinding.textSixmonth.setTextColor(ContextCompat.getColor(this, R.color.black));

    }

    /**
     * Selected colors differ per plan: yearly uses main_blue_color, monthly main_color and
     * six-month orange_plan, each with white text.
     */
    private void yearlySelected() {

        packagePlanBinding.cardYearly.setCardBackgroundColor(ContextCompat.getColor(this, R.color.main_blue_color));
        packagePlanBinding.cardYearly.setStrokeColor(ContextCompat.getColor(this, R.color.main_blue_color));
        packagePlanBinding.cardYearly.setStrokeWidth(1);
        packagePlanBinding.yearly.setTextColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.textYearly.setTextColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.trail3.setTextColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.charge3.setTextColor(ContextCompat.getColor(this, R.color.white));
    }


    private void freeSelected() {

        packagePlanBinding.cardMonthly.setCardBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
        packagePlanBinding.cardMonthly.setStrokeColor(ContextCompat.getColor(this, R.color.main_color));
        packagePlanBinding.cardMonthly.setStrokeWidth(1);
        packagePlanBinding.monthly.setTextColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.textMonth.setTextColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.trail.setTextColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.charge1.setTextColor(ContextCompat.getColor(this, R.color.white));

    }

    private void premiumSelected() {

        packagePlanBinding.cardSixMonthly.setCardBackgroundColor(ContextCompat.getColor(this, R.color.orange_plan));
        packagePlanBinding.cardSixMonthly.setStrokeColor(ContextCompat.getColor(this, R.color.orange_plan));
        packagePlanBinding.cardSixMonthly.setStrokeWidth(1);
        packagePlanBinding.sixmonth.setTextColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.textSixmonth.setTextColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.trail1.setTextColor(ContextCompat.getColor(this, R.color.white));
        packagePlanBinding.charge2.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onBillingInitialized() {
       // Delegates to onBillingInitiation, so prices are only requested after the helper reports a
       // working connection.
       onBillingInitiation();
    }

    @SuppressLint("SetTextI18n")
    private void onBillingInitiation() {

        // Starts three independent subscription detail fetches, one per product id. Each callback
        // fills only its own card's price text.
        Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp().fetchSubscriptionDetails(new BillingHelper.SkuDetailsListener() {
            @Override
            public void onSkuDetailsResponse(List<? extends SkuDetails> productDetails) {

                // A null or empty result leaves the price text as laid out and shows a toast, and
                // an error callback shows the same toast.
                if (productDetails == null || productDetails.isEmpty()) {
                    showToast("Failed to load plan details");
                    return;
                }

                // Only the first returned entry is used, shown as price, a space and currency, for
                // example 4.99 USD.
                packagePlanBinding.monthly.setText(productDetails.get(0).price + " " + productDetails.get(0).currency);
                // Each callback whose product is subscribed overwrites mProducts, so if several
                // are subscribed, the field holds the list from whichever of these callbacks ran
                // last.
                if (Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp().isSubscribed(productDetails.get(0).productId)) {
                    mProducts = productDetails;
                }

            }

            @Override
            public void onSkuDetailsError(String error) {
                showToast("Failed to load plan details");
            }
        }, "contactbackup_monthly02");


        Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp().fetchSubscriptionDetails(new BillingHelper.SkuDetailsListener() {
            @Override
            public void onSkuDetailsResponse(List<? extends SkuDetails> productDetails) {

                if (productDetails == null || productDetails.isEmpty()) {
                    showToast("Failed to load plan details");
                    return;
                }

                packagePlanBinding.sixmonth.setText(productDetails.get(0).price + " " + productDetails.get(0).currency);
                if (Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp().isSubscribed(productDetails.get(0).productId)) {
                    mProducts = productDetails;
                }
            }

            @Override
            public void onSkuDetailsError(String error) {
                showToast("Failed to load plan details");
            }
        }, "contactbackup_sixmonth");


        Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp().fetchSubscriptionDetails(new BillingHelper.SkuDetailsListener() {
            @Override
            public void onSkuDetailsResponse(List<? extends SkuDetails> productDetails) {

                if (productDetails == null || productDetails.isEmpty()) {

                    showToast("Failed to load plan details");
                    return;
                }
                packagePlanBinding.yearly.setText(productDetails.get(0).price + " " + productDetails.get(0).currency);
                if (Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp().isSubscribed(productDetails.get(0).productId)) {
                    mProducts = productDetails;
                }

            }

            @Override
            public void onSkuDetailsError(String error) {
                showToast("Failed to load plan details");
            }
        }, "contactbackup_yearly");

    }

    private void showToast(String message) {
        // Shows a short message through ToastHelper bound to this activity.
        ToastHelper.create(InAppPurchases.this, message).show();
    }
    private void successfulDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.transaction);
        // The transparent window background lets the layout's own shape show. Making the dialog
        // non-cancelable means only its button closes it, and that button moves on to the
        // dashboard.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
        Button donebutton = dialog.findViewById(R.id.next_btn_thanks);
        ImageView successImage = dialog.findViewById(R.id.successful_gif_img);
        // Loads the success animation into the dialog's image view after show(), once findViewById
        // can return the dialog's views.
        Glide.with(this).load(R.drawable.successful_gif).into(successImage);

        donebutton.setOnClickListener(view -> onSuccessDialogNextClick(dialog, this, view));
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        // Ignores the product id and details it receives. createPlan re-reads purchase state to
        // highlight the now-owned plan, and then the success dialog opens.
        createPlan();
        successfulDialog();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like a back press, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        // Closes the billing client's connection while the helper is available, before the
        // activity is torn down. Because onCreate installs a fresh helper, each visit gets a new
        // one.
        if (Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp() != null) {
            BillingHelper bp = Objects.requireNonNull(ApplicationClass.Companion.getInstance()).getBp();
            if (bp.isAvailable()) {
                Log.d("iabv3", "BillingClient can only be used once -- closing connection");
                bp.billingClient.endConnection();
            }
        }
        super.onDestroy();
    }

    public final Handler getHandler() {
        return handler;
    }

    @SuppressWarnings("unchecked")
    public final List<SkuDetails> getMProducts() {
        return (List<SkuDetails>) mProducts;
    }

    public final void setMProducts(List<? extends SkuDetails> mProducts) {
        // Replaces the list reference rather than copying elements, so later reads see the
        // caller's list.
        this.mProducts = mProducts;
    }


}
