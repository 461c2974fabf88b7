package com.solteren.cloudstorage.restoredata.activities;

public final class DashBoardFailureOrDismissRunnable implements Runnable {
    public final int id;
    public final DashBoardActivity activity;

    public DashBoardFailureOrDismissRunnable(DashBoardActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Id 0 shows that the upload failed. Any other id dismisses the progress dialog instead.
        if (this.id != 0) {
            UserStateCallback.Companion.dismissProgressDialog(this.activity);
            return;
        }
        DashBoardActivity.onUploadFailed(this.activity);
    }
}
