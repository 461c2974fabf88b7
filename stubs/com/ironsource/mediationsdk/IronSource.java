// Stand-in for the IronSource mediation SDK's IronSource (com.ironsource.sdk:mediationsdk 7.x, not
// served here). It keeps the user id and listeners it is given, but no ad network is reachable
// from this machine: an interstitial is never ready and every load fails, so the app's no-ad path
// runs, and there is no network state to track.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public abstract class IronSource {

    private static final String TAG = "IronSource";
    /** IronSource's code for a load that found no ad. */
    private static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    private static String userId;
    private static InterstitialListener interstitialListener;

    /** No advertising id is available on this machine. */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Activity activity, String key) {
        Log.d(TAG, "init with app key " + key + " for user " + userId);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        InterstitialListener listener = interstitialListener;
        if (listener != null) {
            post(() -> listener.onInterstitialAdLoadFailed(noAds("Interstitial")));
        }
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        InterstitialListener listener = interstitialListener;
        if (listener != null) {
            post(() -> listener.onInterstitialAdShowFailed(noAds("Interstitial")));
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (!banner.isDestroyed() && banner.getBannerListener() != null) {
                banner.getBannerListener().onBannerAdLoadFailed(noAds("Banner"));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroy();
    }

    private static IronSourceError noAds(String adUnit) {
        return new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, adUnit + ": no ads to show");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
