package app.backup;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;

/**
 * kind 0 forwards download progress, and any other value forwards a remove-file result. obj must
 * be the type that the chosen branch casts to.
 */
public final class TransferConsumer implements Consumer {

    public final int kind;

    public TransferConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AppUtils.onDownloadProgress((StorageTransferProgress) obj);
                return;
            default:
                DashBoardActivity.onRemoveFileResult((StorageRemoveResult) obj);
                return;
        }
    }
}
