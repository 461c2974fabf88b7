package com.solteren.cloudstorage.restoredata.activities;

import com.amplifyframework.storage.result.StorageUploadFileResult;

/**
 * One Runnable serves several posted tasks. The id picks the task and fixes how obj and obj2 are
 * cast, so a mismatched pair throws ClassCastException. Id 0 (the dashboard's upload result) is the
 * app's own; the other ids were Facebook SDK and Firebase internals and are left out.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int id;
    public final Object obj;
    public final Object obj2;

    public MultiTaskRunnable(int id, Object obj, Object obj2) {
        this.id = id;
        this.obj = obj;
        this.obj2 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.id;
        if (id == 0) {
            DashBoardActivity.onUploadFinished((StorageUploadFileResult) this.obj, (DashBoardActivity) this.obj2);
        }
    }
}
