// Stand-in for Google's UMP SDK UserMessagingPlatform (not served here). Consent is not required
// on this device (see ConsentInformation), so each form is dismissed at once with no error; an
// info update made offline fails, as the SDK's does.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private static final ConsentInformation consentInformation = new NotRequired();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    /** The consent state of this device: consent is not required. */
    private static final class NotRequired implements ConsentInformation {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                                             ConsentInformation.OnConsentInfoUpdateFailureListener onFailure) {
            // Like the SDK, the update needs the network: offline it fails with INTERNET_ERROR (2).
            ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (network.getActiveNetwork() == null) {
                new Handler(Looper.getMainLooper()).post(() -> onFailure.onConsentInfoUpdateFailure(
                        new FormError(2, "No internet connection")));
                return;
            }
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public boolean canRequestAds() {
            return true;
        }

        @Override
        public ConsentInformation.PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
    }
}
