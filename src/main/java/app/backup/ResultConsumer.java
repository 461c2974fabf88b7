package app.backup;

import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.core.Consumer;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;

/**
 * kind picks the handler: 0 takes a GraphQLResponse, 1 a session AuthException, any other value an
 * auth AuthException. A mismatched obj fails its cast.
 */
public final class ResultConsumer implements Consumer {

    public final int kind;

    public ResultConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AppUtils.onCopyTableResponse((GraphQLResponse) obj);
                return;
            case 1:
                DashBoardActivity.onSessionError((AuthException) obj);
                return;
            default:
                DashBoardActivity.onAuthError((AuthException) obj);
                return;
        }
    }
}
