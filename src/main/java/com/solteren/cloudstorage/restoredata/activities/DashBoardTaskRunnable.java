/*
 * Runs one of two dashboard UI steps when posted: id 0 hides the upload progress, and any other id
 * shows restore completion through AddContactsFinishJob.
 */
package com.solteren.cloudstorage.restoredata.activities;

public final class DashBoardTaskRunnable implements Runnable {
    public final int id;
    public final DashBoardActivity activity;

    public DashBoardTaskRunnable(DashBoardActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.id != 0) {
            AddContactsFinishJob.Companion.showRestoreComplete(this.activity);
            return;
        }
        DashBoardActivity.hideUploadProgress(this.activity);
    }
}
