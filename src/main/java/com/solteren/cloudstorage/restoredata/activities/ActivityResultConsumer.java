/*
 * Adapts Amplify's single-argument callback to one of two activity handlers picked by mode: mode 0
 * passes transfer progress to the dashboard, and every other mode passes an API error to the
 * contact editor.
 */
package com.solteren.cloudstorage.restoredata.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.result.StorageTransferProgress;

public final class ActivityResultConsumer implements Consumer {
    public final int mode;
    public final AppCompatActivity activity;

    public ActivityResultConsumer(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // Both the activity and the callback value are cast without checks, so a mode that does
        // not match the activity's type throws ClassCastException.
        switch (this.mode) {
            case 0:
                DashBoardActivity.onDownloadProgress((DashBoardActivity) this.activity, (StorageTransferProgress) obj);
                return;
            default:
                EditContact.onFetchError((EditContact) this.activity, (ApiException) obj);
                return;
        }
    }
}
