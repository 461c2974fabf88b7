package com.solteren.cloudstorage.restoredata.activities;

public final class SplashScreenRunnable implements Runnable {
    public final int field;
    public final SplashScreen screen;

    /**
     * type 0 hides progress and shows the no-internet state; any other value shows the get-started
     * button.
     */
    public SplashScreenRunnable(SplashScreen splashScreen, int type) {
        this.field = type;
        this.screen = splashScreen;
    }

    @Override
    public final void run() {
        switch (field) {
            case 0:
                SplashScreen.hideProgressAndShowNoInternet(screen);
                return;
            default:
                ShowGetStartedCoroutine.showGetStartedButton(screen);
                return;
        }
    }
}
