// Stand-in for the Google Mobile Ads SDK's AppOpenAd: the app only holds one in a field, and none
// ever loads.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
