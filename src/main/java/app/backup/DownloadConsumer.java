package app.backup;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.solteren.cloudstorage.restoredata.activities.Signin;

/**
 * kind 0 handles a finished download, 1 logs a remove failure, and any other value handles a
 * remove success in Signin. value must match that branch's cast, or ClassCastException is thrown.
 */
public final class DownloadConsumer implements Consumer {

    public final int kind;

    public DownloadConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                AppUtils.onDownloadSuccess((StorageDownloadFileResult) value);
                return;
            case 1:
                DashBoardActivity.logRemoveFailure((StorageException) value);
                return;
            default:
                Signin.onRemoveFileSuccess((StorageRemoveResult) value);
                return;
        }
    }
}
