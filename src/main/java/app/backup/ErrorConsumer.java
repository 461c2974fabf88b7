package app.backup;

import com.amplifyframework.api.rest.RestResponse;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.solteren.cloudstorage.restoredata.activities.Signin;

/**
 * kind 0 handles a download failure, 1 a REST response, and any other value a remove-file error in
 * Signin. value must match the cast of the chosen branch.
 */
public final class ErrorConsumer implements Consumer {

    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                AppUtils.onDownloadFailure((StorageException) value);
                return;
            case 1:
                DashBoardActivity.onRestResponse((RestResponse) value);
                return;
            default:
                Signin.onRemoveFileError((StorageException) value);
                return;
        }
    }
}
