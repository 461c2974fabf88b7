// Stand-in for Play Core's AppUpdateInfo: this app's update state, with no update available.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    private static final int UPDATE_NOT_AVAILABLE = 1;
    /** InstallStatus.UNKNOWN. */
    private static final int INSTALL_STATUS_UNKNOWN = 0;

    AppUpdateInfo() {
    }

    public int updateAvailability() {
        return UPDATE_NOT_AVAILABLE;
    }

    public int installStatus() {
        return INSTALL_STATUS_UNKNOWN;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability() != UPDATE_NOT_AVAILABLE;
    }
}
