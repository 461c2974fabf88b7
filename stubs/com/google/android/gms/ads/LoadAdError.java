// Stand-in for the Google Mobile Ads SDK's LoadAdError. This machine has no ad server, so every
// load ends with "no fill" (code 3).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
