/*
 * Shows AdMob banner and interstitial ads for the application and keeps track of the foreground
 * activity. When it is built, it reads the ad unit ids from string resources and registers itself
 * for activity lifecycle callbacks on the given ApplicationClass. Interstitials pass through one
 * shared field, mInterstitialAd: loadInterstitialAd fills it and tells the caller,
 * showInterstitial displays it and clears it once shown, and dismissing it can start the next
 * load. When a load or show fails, the work passes to IronSourceAds.loadInterstitialAd. Banners
 * load either into a new AdView added to a given layout or into an AdView the caller supplies.
 */
package com.solteren.cloudstorage.restoredata

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.solteren.cloudstorage.restoredata.ironsource.IronSourceAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class CustomAdsManager(var context: ApplicationClass) : Application.ActivityLifecycleCallbacks {

    /**
     * Holds at most one loaded interstitial. It becomes null once the ad shows or fails to show,
     * so each loaded ad can be shown once.
     */
    var mInterstitialAd: InterstitialAd? = null
    var interstitialUnitId: String? = null
    private var bannerUnitId: String? = null
    var appId: String? = null
    /**
     * Set on every activity start and resume, so it holds the most recently started or resumed
     * activity.
     */
    private var currentActivity: Activity? = null
    private var appOpenAd: AppOpenAd? = null
    private var loadTime: Long = 0

    init {
        interstitialUnitId = context.getResources().getString(R.string.intersatial_releaseId)
        bannerUnitId = context.getResources().getString(R.string.banner_release)
        appId = context.getResources().getString(R.string.App_Id)
        // After this call, the lifecycle overrides below run for every activity in the
        // application.
        context.registerActivityLifecycleCallbacks(this)
    }

    /**
     * True when the current time minus loadTime is under numHours hours; for example, numHours 4 gives a
     * window of 4 × 3,600,000 = 14,400,000 ms.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = System.currentTimeMillis() - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Builds a new request on every call, with nothing added to it.
     */
    private fun getAdRequest(): AdRequest? {
        return AdManagerAdRequest.Builder().build()
    }

    private val isAdAvailable: Boolean
        get() = appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)

    /**
     * Creates a banner AdView and adds it to adsLayout before the request is sent, so the view is
     * already in the layout while it loads. The listener only writes log lines and does not tell
     * the caller anything.
     */
    fun loadAd(adSize: AdSize, adsLayout: FrameLayout, activity: Activity) {
        val adView = AdView(activity)
        adView.setAdSize(adSize)
        adsLayout.addView(adView)
        // Reads the same banner_release resource that init stored in bannerUnitId.
        adView.setAdUnitId(context.getResources().getString(R.string.banner_release))
        val adRequest: AdRequest? = getAdRequest()
        if (adRequest != null) {
            adView.loadAd(adRequest)
        }
        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e("Ads", "iron source banner Ad loaded")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("Ads", "Banner Ad loaded")
            }
        })
    }

    /**
     * The caller must have set the size and ad unit id on adView already. This method only sends a
     * new request.
     */
    fun loadBannerAd(adView: AdView) {
        val adRequest: AdRequest? = getAdRequest()
        if (adRequest != null) {
            adView.loadAd(adRequest)
        }
    }

    /**
     * listener.openActivity is called only on a successful load. A failed load calls no method on
     * listener and instead asks IronSourceAds for an interstitial. If interstitialUnitId is null,
     * nothing is loaded and listener is never called.
     */
    fun loadInterstitialAd(listener: OnAdLoadResponse) {
        val adRequest: AdRequest? = getAdRequest()
        if (adRequest != null) {
            interstitialUnitId?.let {
                InterstitialAd.load(
                    context,
                    it,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            // The ad is stored before the listener runs, so the listener can call
                            // showInterstitial right away.
                            mInterstitialAd = interstitialAd
                            listener.openActivity()
                            Log.d("TAG", "Ad loaded.")
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            mInterstitialAd = null
                            Log.d("TAG", "Ad failed to load.")
                            IronSourceAds.loadInterstitialAd()
                        }
                    },
                )
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {

        // Any destroyed activity clears the reference, whichever activity it held.
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Does nothing when no interstitial is loaded. In that case listener is never called.
     */
    fun showInterstitial(activity: Activity, listener: OnAdResponse, showForAll: Boolean = true) {
        // The callback is attached before show so that it receives the dismiss, fail and show
        // events of this display.
        if (mInterstitialAd != null) {
            if (mInterstitialAd != null) {

                mInterstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    @SuppressLint("NewApi")
                    override fun onAdDismissedFullScreenContent() {
                        // With showForAll true, dismissal preloads the next interstitial with an
                        // empty listener and then calls listener.show().
                        if (showForAll) {
                            loadInterstitialAd(object : OnAdLoadResponse {
                                override fun openActivity() {

                                }
                            })
                            listener.show()
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.d("TAG", "Ad failed to show.")
                        mInterstitialAd = null
                        IronSourceAds.loadInterstitialAd()
                        // The caller goes on as after a dismissed ad.
                        if (showForAll) {
                            listener.show()
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d("TAG", "Ad showed fullscreen content.")
                        // Clearing the field here means another showInterstitial call does nothing
                        // until a new load succeeds.
                        mInterstitialAd = null
                    }
                })

            }
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(activity)
            }


        }
    }

}
