package app.backup;

import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.core.Consumer;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;

/**
 * kind picks the handler: 0 takes a GraphQLResponse, 1 a session AuthException, any other value an
 * auth AuthException. A mismatched value fails its cast.
 */
public final class ResultConsumer implements Consumer {

    public final int kind;

    public ResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                AppUtils.onCopyTableResponse((GraphQLResponse) value);
                return;
            case 1:
                DashBoardActivity.onSessionError((AuthException) value);
                return;
            default:
                DashBoardActivity.onAuthError((AuthException) value);
                return;
        }
    }
}
