// Stand-in for the Google Mobile Ads SDK's AdRequest: the app sets nothing on its requests.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }
}
