/*
 * Forwards a consent-dialog result to one of two handlers chosen by kind, passing target along.
 */
package app.backup;

import com.solteren.cloudstorage.restoredata.activities.SplashScreen;

import consent.ConsentDialog;
import consent.ConsentResult;

public final class ResultCallback implements ConsentDialog.ResultListener {

    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(ConsentResult result) {
        // kind 0 casts target to ConsentManager.Callback and any other value to SplashScreen; a
        // mismatched target fails with ClassCastException only when a result arrives, not at
        // construction.
        switch (this.kind) {
            case 0:
                ConsentManager.onFormResult((ConsentManager.Callback) this.target, result);
                return;
            default:
                SplashScreen.onConsentFormResult((SplashScreen) this.target, result);
                return;
        }
    }
}
