// Stand-in for the IronSource SDK's SupersonicConfig: the one setting the app makes, which has
// nothing to act on, since no ad ever shows here (see mediationsdk/IronSource).
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig configObj = new SupersonicConfig();

    private SupersonicConfig() {
    }

    public static SupersonicConfig getConfigObj() {
        return configObj;
    }

    public void setClientSideCallbacks(boolean status) {
    }
}
