/*
 * Acts as a consent-update listener or a success listener; what first and second must hold depends
 * on which callback fires.
 */
package app.backup;

import android.app.Activity;
import android.content.IntentFilter;

import com.solteren.cloudstorage.restoredata.activities.VerifyOtp;
import com.google.android.gms.tasks.OnSuccessListener;

import consent.ConsentState;

public final class SuccessCallback implements ConsentState.UpdateListener, OnSuccessListener {

    public final Object first;
    public final Object second;

    public SuccessCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onUpdated() {
        // Here first must be an Activity and second a ConsentManager.Callback.
        ConsentManager.onInfoUpdated((Activity) this.first, (ConsentManager.Callback) this.second);
    }

    @Override
    public final void onSuccess(Object result) {
        // Here first must be an IntentFilter and second a VerifyOtp; result is cast to Void, so
        // only null passes the cast.
        VerifyOtp.onSmsRetrieverSuccess((IntentFilter) this.first, (VerifyOtp) this.second, (Void) result);
    }
}
