/*
 * Wraps the IronSource mediation SDK for interstitial and banner ads. initIronSource has to run
 * before any load or show: it validates the integration, uses the advertiser id as the user id,
 * initializes with the production key and turns on network tracking. Interstitials go through
 * static methods. showInterstitialAd shows a ready ad and reports completion through the first
 * AdCompletionListener when the ad closes or fails to show, or at once if no ad is ready. Banners
 * go through the getInstance singleton, which holds the current banner layout and replaces it on
 * each loadBanner call.
 */
package com.solteren.cloudstorage.restoredata.ironsource;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSourceAds {

    /**
     * The key that initIronSource passes to IronSource.init.
     */
    public static String productionAppKey = "YOUR_IRONSOURCE_APP_KEY";
    public static String debugAppKey = "YOUR_IRONSOURCE_DEBUG_APP_KEY";
    private static IronSourceAds instance = null;
    /**
     * Cleared after the not-ready branch requests its load, so later not-ready calls only report
     * completion without requesting another load.
     */
    private static Boolean shouldReloadInterstitial = true;
    private final static String TAG = "com.example.backupapp.ironsourc.IronSourceAds";
    /**
     * The banner currently held; loadBanner destroys it before creating the next one, so at most
     * one is held at a time.
     */
    private IronSourceBannerLayout mIronSourceBannerLayout = null;


    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static IronSourceAds getInstance() {

        if (instance == null) instance = new IronSourceAds();

        return instance;
    }

    public static void initIronSource(Activity activity) {
        IntegrationHelper.validateIntegration(activity);
        String advertisingId = IronSource.getAdvertiserId(activity);
        // Client-side callbacks are configured before IronSource.init runs.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(advertisingId);
        String mediationAppKey = productionAppKey;
        IronSource.init(activity, mediationAppKey);
        IronSource.shouldTrackNetworkState(activity, true);
    }

    /**
     * Only requests a load; whether an ad arrived is found later through isInterstitialReady.
     */
    public static void loadInterstitialAd() {
        IronSource.loadInterstitial();
    }

    /**
     * Returns true if an ad was shown, else false. Only listener[0] is notified; with no listeners
     * the callbacks just log. For example, showInterstitialAd(3, l) with no ad ready calls
     * l.onDoneWithAdd(3) at once and returns false.
     */
    public static boolean showInterstitialAd(int id, AdCompletionListener... listener) {

        if (IronSource.isInterstitialReady()) {
            // The SDK holds one interstitial listener, so each show replaces the listener, and its
            // captured id, from the previous call.
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {
                    Log.e(TAG, "IronSource Interstitial Ad Ready");
                }

                @Override
                public void onInterstitialAdLoadFailed(IronSourceError error) {
                    // A load after this show (the one onInterstitialAdClosed queues) failed; this
                    // show's listener was already called when the ad closed or failed to show.
                    Log.e(TAG, "IronSource Interstitial Ad load Failed");
                }

                @Override
                public void onInterstitialAdOpened() {
                    Log.e(TAG, "IronSource Interstitial Ad Opened");
                }

                @Override
                public void onInterstitialAdClosed() {
                    Log.e(TAG, "IronSource Interstitial Ad Closed");
                    // The next load is requested before the caller is notified, so a later show
                    // may find an ad ready.
                    loadInterstitialAd();
                    if (listener != null && listener.length != 0) listener[0].onDoneWithAdd(id);

                }

                @Override
                public void onInterstitialAdShowSucceeded() {
                    Log.e(TAG, "IronSource Interstitial Ad Show Succeeded");
                }

                @Override
                public void onInterstitialAdShowFailed(IronSourceError error) {
                    Log.e(TAG, "IronSource Interstitial Ad Show Failed : " + error.getErrorCode() + " - " + error.getErrorMessage());

                    // A failed show still completes the caller, so its flow goes on without the
                    // ad.
                    if (listener != null && listener.length != 0) listener[0].onDoneWithAdd(id);
                }

                @Override
                public void onInterstitialAdClicked() {
                    Log.e(TAG, "IronSource Interstitial Ad Clicked");
                }
            });
            IronSource.showInterstitial();
            return true;

        } else {
            // The caller continues right away, before any load finishes.
            if (listener != null && listener.length != 0) listener[0].onDoneWithAdd(id);
            if (shouldReloadInterstitial == true) {
                IronSource.loadInterstitial();
                shouldReloadInterstitial = false;
            }
            return false;
        }

    }

    public interface AdCompletionListener {
        void onDoneWithAdd(int id);
    }

    /**
     * Each call destroys the previous banner and puts a new one at index 0 of the container,
     * filling it; the container is made visible only when a load succeeds.
     */
    public void loadBanner(Activity activity, FrameLayout frameLayoutBanner) {

        if (mIronSourceBannerLayout != null) {
            IronSource.destroyBanner(mIronSourceBannerLayout);
        }
        mIronSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        frameLayoutBanner.addView(mIronSourceBannerLayout, 0, layoutParams);

        if (mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    // This is the only place the container is made visible; a failed load leaves
                    // its visibility unchanged.
                    frameLayoutBanner.setVisibility(View.VISIBLE);
                    Log.e("TESTTAG", "Ad Loaded");
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {

                    Log.e("TESTTAG", "onBannerAdLoadFailed " + error.getErrorMessage());
                }

                @Override
                public void onBannerAdClicked() {

                    Log.e("TESTTAG", "onBannerAdClicked");
                }

                @Override
                public void onBannerAdScreenPresented() {

                    Log.e("TESTTAG", "onBannerAdScreenPresented");
                }

                @Override
                public void onBannerAdScreenDismissed() {

                    Log.e("TESTTAG", "onBannerAdScreenDismissed");
                }

                @Override
                public void onBannerAdLeftApplication() {

                    Log.e("TESTTAG", "onBannerAdLeftApplication");
                }
            });

            // The listener is set before the load, so the load result reaches it.
            IronSource.loadBanner(mIronSourceBannerLayout);
        }
    }
}
