// Stand-in for the IronSource mediation SDK's IntegrationHelper: it logs the integration check,
// which finds no ad network adapter on this machine.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {

    private IntegrationHelper() {
    }

    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "Verifying integration for " + activity.getPackageName()
                + ": no ad network adapters are integrated.");
    }
}
