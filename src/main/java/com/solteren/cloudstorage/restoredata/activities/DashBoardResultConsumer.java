/*
 * Dispatches an Amplify callback by kind without holding any activity. Kind 0 reports an API
 * failure to the dashboard, and any other kind sends the fetched auth session to the sign-in
 * skeleton loader.
 */
package com.solteren.cloudstorage.restoredata.activities;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.core.Consumer;

public final class DashBoardResultConsumer implements Consumer {
    public final int kind;

    public DashBoardResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                DashBoardActivity.onPostFailure((ApiException) obj);
                break;
            default:
                Signin_new.ShowSkeletonLoading((AuthSession) obj);
                break;
        }
    }
}
