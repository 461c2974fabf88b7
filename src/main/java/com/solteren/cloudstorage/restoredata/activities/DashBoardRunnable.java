/*
 * Wraps one of two static DashBoardActivity progress calls in a Runnable so it can run later
 * against the stored activity, with the call picked by a mode fixed at construction.
 */
package com.solteren.cloudstorage.restoredata.activities;

public final class DashBoardRunnable implements Runnable {
    public final int mode;
    public final DashBoardActivity activity;

    /**
     * Mode 0 shows the progress dialog; any other value dismisses the file-exists progress.
     */
    public DashBoardRunnable(DashBoardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any non-zero mode dismisses. Because both fields are final, each run() call repeats the
        // same action.
        switch (mode) {
            case 0:
                DashBoardActivity.showFileExistsProgress(activity);
                return;
            default:
                DashBoardActivity.dismissFileExistsProgress(activity);
                return;
        }
    }
}
