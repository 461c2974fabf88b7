/*
 * Routes a click by a mode fixed at construction. Mode 0 asks DashBoardActivity for the contacts
 * write permission, and every other mode starts a backup from the unsynced dialog. Both handlers
 * receive the activity and the clicked view.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.view.View;

public final class DashBoardPermissionOrBackupClickHandler implements View.OnClickListener {
    public final int mode;
    public final DashBoardActivity activity;

    public DashBoardPermissionOrBackupClickHandler(DashBoardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DashBoardActivity.requestContactsWritePermission(activity, view);
                break;
            default:
                DashBoardActivity.backupFromUnsyncDialog(activity, view);
                break;
        }
    }
}
