package app.backup;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.solteren.cloudstorage.restoredata.activities.Signin;

/**
 * kind 0 handles a finished download, 1 logs a remove failure, and any other value handles a
 * remove success in Signin. obj must match that branch's cast, or ClassCastException is thrown.
 */
public final class DownloadConsumer implements Consumer {

    public final int kind;

    public DownloadConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AppUtils.onDownloadSuccess((StorageDownloadFileResult) obj);
                return;
            case 1:
                DashBoardActivity.logRemoveFailure((StorageException) obj);
                return;
            default:
                Signin.onRemoveFileSuccess((StorageRemoveResult) obj);
                return;
        }
    }
}
