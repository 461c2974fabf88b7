package app.backup;

import com.amplifyframework.api.rest.RestResponse;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.solteren.cloudstorage.restoredata.activities.Signin;

/**
 * kind 0 handles a download failure, 1 a REST response, and any other value a remove-file error in
 * Signin. obj must match the cast of the chosen branch.
 */
public final class ErrorConsumer implements Consumer {

    public final int kind;

    public ErrorConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AppUtils.onDownloadFailure((StorageException) obj);
                return;
            case 1:
                DashBoardActivity.onRestResponse((RestResponse) obj);
                return;
            default:
                Signin.onRemoveFileError((StorageException) obj);
                return;
        }
    }
}
