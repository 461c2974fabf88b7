package com.solteren.cloudstorage.restoredata.activities;

public final class DashboardRunnable implements Runnable {
    public final int field;
    public final DashBoardActivity activity;

    /**
     * type 0 shows the progress dialog; any other value dismisses the file-exists progress.
     */
    public DashboardRunnable(DashBoardActivity dashBoardActivity, int type) {
        this.field = type;
        this.activity = dashBoardActivity;
    }

    @Override
    public final void run() {
        switch (field) {
            case 0:
                DashBoardActivity.showProgressDialog(activity);
                return;
            default:
                DashBoardActivity.dismissFileExistsProgress(activity);
                return;
        }
    }
}
