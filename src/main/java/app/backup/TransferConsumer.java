package app.backup;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;

/**
 * kind 0 forwards download progress, and any other value forwards a remove-file result. value must
 * be the type that the chosen branch casts to.
 */
public final class TransferConsumer implements Consumer {

    public final int kind;

    public TransferConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                AppUtils.onDownloadProgress((StorageTransferProgress) value);
                return;
            default:
                DashBoardActivity.onRemoveFileResult((StorageRemoveResult) value);
                return;
        }
    }
}
