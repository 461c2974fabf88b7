package app.backup;

import com.solteren.cloudstorage.restoredata.activities.SplashScreen;

import consent.ConsentDialog;
import consent.ConsentResult;

/**
 * kind selects the handler: 0 sends the result to ConsentManager, any other value sends it to
 * SplashScreen. target must be the type that branch casts to.
 */
public final class ResultCallback implements ConsentDialog.ResultListener {

    public final int kind;
    public final Object target;

    public ResultCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onResult(ConsentResult result) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ConsentManager.onFormResult((ConsentManager.Callback) obj, result);
                return;
            default:
                SplashScreen.onConsentFormResult((SplashScreen) obj, result);
                return;
        }
    }
}
