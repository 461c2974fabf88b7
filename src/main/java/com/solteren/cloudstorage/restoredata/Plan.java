/*
 * Sells one in-app product through the Play Billing library and records ownership as a boolean in
 * private shared preferences. onCreate makes three checkboxes mutually exclusive, makes the close
 * icon finish the screen, and wires a plan button that builds the billing client and shows or
 * hides itself from the stored flag. Billing results reach onPurchasesUpdated, which passes
 * successful lists to handlePurchases. That method checks each signature, acknowledges new
 * purchases through ackPurchase, and on success saves the flag and recreates the activity. The
 * billingClient field is shared by these steps and stays null until the plan button is pressed.
 */
package com.solteren.cloudstorage.restoredata;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.solteren.cloudstorage.restoredata.activities.PurchaseSignatureVerifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Plan extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Used for acknowledging, launching a purchase and disconnecting; it is null until
     * onPlanButton runs, so acknowledging in handlePurchases and initiatePurchase both need a
     * plan-button press first.
     */
    private BillingClient billingClient;


    /**
     * Name of the preference file that holds the owned flag under PURCHASE_KEY; PRODUCT_ID is the
     * SKU that purchases are matched against and that is queried for sale.
     */
    private   final  String PREF_FILE = "MyPref";

    private   final  String PURCHASE_KEY = "purchase";

    private  final String PRODUCT_ID  = "purchase";


   /**
    * Runs when an acknowledgement finishes. Only an OK response stores the flag as true, tells the
    * user and recreates the activity; any other response code changes nothing.
    */
   private AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {

        @Override
        public void onAcknowledgePurchaseResponse(@NonNull  BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                savePurchaseValueToPref(true);
                Toast.makeText(getApplicationContext(),"Item Purchased",Toast.LENGTH_SHORT).show();


                recreate();

            }
        }
    };


    /**
     * Handles only purchases whose first SKU equals PRODUCT_ID, branching on PURCHASED, PENDING or
     * UNSPECIFIED_STATE; all other purchases are skipped. A failed signature check returns from
     * the whole method, so later purchases in the same list are not looked at.
     */
    public final void handlePurchases(@NonNull List<? extends Purchase> purchases) {

        for (Purchase purchase: purchases) {
            if(PRODUCT_ID.equals(purchase.getSkus().get(0)) && purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED)
            {

                if(!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature() )){
                    // Invalid purchase
                    // show error to user
                    Toast.makeText(getApplicationContext(),"Error : Invalid Purchase",Toast.LENGTH_SHORT).show();
                        return;

                }


                // New purchases are acknowledged asynchronously; the flag is saved later in
                // ackPurchase, and only after the library reports OK.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                    builder.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
                }
                else{
                    // The flag is saved and the activity recreated only while the flag is still
                    // false, so a purchase that was already recorded and is seen again does not
                    // rebuild the activity a second time.
                    if (!getPurchaseValueFromPref() ){
                        savePurchaseValueToPref(true);
                        Toast.makeText(getApplicationContext(),"Item Purchased",Toast.LENGTH_SHORT).show();



                       recreate();

                    }
                }



            }
            else if (PRODUCT_ID.equals(purchase.getSkus().get(0)) && purchase.getPurchaseState()== Purchase.PurchaseState.PENDING){

                Toast.makeText(getApplicationContext(),"Purchase is Pending. Please complete Transaction",Toast.LENGTH_SHORT).show();
            }
            else if(PRODUCT_ID.equals(purchase.getSkus().get(0)) && purchase.getPurchaseState()== Purchase.PurchaseState.UNSPECIFIED_STATE){
                // An unknown state clears the flag and shows the plan button again, so the product
                // can be bought anew.
                savePurchaseValueToPref(false);

                AppCompatButton bnt_plan  = findViewById(R.id.bnt_plan) ;
                bnt_plan.setVisibility(View.VISIBLE);
              
                Toast.makeText(getApplicationContext(),"Purchase Status Unknown",Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * By response code: OK with a list goes to handlePurchases; USER_CANCELED shows a cancel
     * message; ITEM_ALREADY_OWNED shows nothing; any other code shows an error toast with the
     * library's debug message. OK with a null list falls through to that error toast.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            handlePurchases(purchases);

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            Toast.makeText(getApplicationContext(),"Purchase Canceled",Toast.LENGTH_SHORT).show();


        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Handle any other error codes.
            Toast.makeText(getApplicationContext(),"Error "+billingResult.getDebugMessage(),Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // Checking any box unchecks the other two. The unchecked callbacks this causes are ignored
        // by the isChecked test, so they do not bounce back. Unchecking a box never checks
        // another, so all three can end up clear.
        AppCompatCheckBox checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                AppCompatCheckBox checkBox2 = findViewById(R.id.checkBox2);
                checkBox2.setChecked(false);
        AppCompatCheckBox checkBox3 = findViewById(R.id.checkBox3);
        checkBox3.setChecked(false);
    }
});
        AppCompatCheckBox checkBox2 = findViewById(R.id.checkBox2);
        checkBox2.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                checkBox1.setChecked(false);
        AppCompatCheckBox checkBox3 = findViewById(R.id.checkBox3);
        checkBox3.setChecked(false);
    }
});


        AppCompatCheckBox checkBox3 = findViewById(R.id.checkBox3);
        checkBox3.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                checkBox1.setChecked(false);
        checkBox2.setChecked(false);  }     });


        // Both click listeners go through the static handlers below, passing this activity
        // explicitly.
        ImageView img = findViewById(R.id.ic_plan_cross);
        img.setOnClickListener(view -> onCloseClick(this, view));




        AppCompatButton bnt_plan = (AppCompatButton) findViewById(R.id.bnt_plan);
        bnt_plan.setOnClickListener(view -> onPlanButtonClick(this, view));

    }

    // The close and plan-button clicks, as the shared click routers name them.
    public static void onCloseClick(Plan plan, View view) {
            plan.finish();
    }

    public static void onPlanButtonClick(Plan plan, View view) {
        plan.onPlanButton();
    }

    /**
     * Each press builds a new client with this activity as its purchase listener, so results
     * arrive in onPurchasesUpdated. Pending purchases are enabled so that PENDING states can reach
     * handlePurchases.
     */
    private void onPlanButton() {

            BillingClient.Builder builder = BillingClient.newBuilder(Plan.this);
            builder.enablePendingPurchases();
            builder.setListener(this);
            billingClient = builder.build();

            // Connecting is asynchronous and both callbacks are empty, so the visibility check
            // below runs without waiting for billing to be ready.
            billingClient.startConnection( new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                }
                @Override
                public void onBillingServiceDisconnected() {
                }
            });


            // Hides the button when ownership is already recorded and shows it otherwise.
            if ( getPurchaseValueFromPref()  ){
                AppCompatButton bnt_plan1  = (AppCompatButton) findViewById(R.id.bnt_plan) ;
                bnt_plan1.setVisibility(View.GONE);

            }
            else{
                AppCompatButton bnt_plan1  = (AppCompatButton) findViewById(R.id.bnt_plan) ;
                bnt_plan1.setVisibility(View.VISIBLE);

            }

    }




    /**
     * Queries details for PRODUCT_ID as an in-app item and launches the purchase sheet with the
     * first result; it needs the client built in onPlanButton. The sheet's outcome comes back
     * through onPurchasesUpdated. A failed query or an empty list only shows a toast.
     */
    private void initiatePurchase() {
        List<String> skuList = new ArrayList<> ();
        skuList.add(PRODUCT_ID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(new ArrayList<>(skuList));
        params.setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
                    ArrayList<SkuDetails> details = new ArrayList<>();
                    details.add(skuDetailsList.get(0));
                    flowParams.setSkuDetails(details.get(0));
                    billingClient.launchBillingFlow(Plan.this, flowParams.build());
                } else {
                    Toast.makeText(getApplicationContext(),"Purchase Item not Found",Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext()," Error "+billingResult.getDebugMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }






    private SharedPreferences.Editor getPreferenceEditObject(){

        // Mode 0 is Context.MODE_PRIVATE. This helper and the one below open the same file through
        // the application context.
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE,0);
        SharedPreferences.Editor editor = pref.edit();
        return  editor;
    }

    private SharedPreferences getPreferenceObject(){

        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref;
    }


    private boolean getPurchaseValueFromPref(){

        // Returns false when the key has never been written, so a fresh install counts as not
        // owned.
        return getPreferenceObject().getBoolean(PURCHASE_KEY,false);
    }



    private void savePurchaseValueToPref(boolean value){
        // commit writes synchronously, so the flag is stored before the recreate that follows each
        // true save; its boolean result is not checked.
        getPreferenceEditObject().putBoolean(PURCHASE_KEY,value).commit();



    }
    /**
     * Passes the purchase JSON and signature to PurchaseSignatureVerifier. An IOException counts
     * as an invalid signature, which makes handlePurchases stop.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {


            return PurchaseSignatureVerifier.verifyPurchase("Add Your Key Here", signedData, signature);
        } catch (IOException e) {


            return false;
        }
    }

    /**
     * These accessors return the acknowledgement listener and the three constant strings without
     * changing any state.
     */
    public final AcknowledgePurchaseResponseListener getAckPurchase() {
        return ackPurchase;
    }

    public final String getPREF_FILE() {
        return PREF_FILE;
    }

    public final String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public final String getPURCHASE_KEY() {
        return PURCHASE_KEY;
    }

    /**
     * Ends the connection only if onPlanButton created a client during this activity's life.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient != null){
            billingClient.endConnection();
        }
    }

    /**
     * Replaces the listener passed to later acknowledgePurchase calls in handlePurchases.
     */
    public final void setAckPurchase(@NonNull AcknowledgePurchaseResponseListener ackPurchase) {
        this.ackPurchase = ackPurchase;
    }
}
