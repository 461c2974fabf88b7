package com.solteren.cloudstorage.restoredata.activities;

public final class SplashScreenRunnable implements Runnable {
    public final int id;
    public final SplashScreen screen;

    /**
     * id 0 hides progress and shows the no-internet state; any other value shows the get-started
     * button.
     */
    public SplashScreenRunnable(SplashScreen splashScreen, int id) {
        this.id = id;
        this.screen = splashScreen;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                SplashScreen.hideProgressAndShowNoInternet(screen);
                return;
            default:
                ShowGetStartedTask.showGetStartedButton(screen);
                return;
        }
    }
}
