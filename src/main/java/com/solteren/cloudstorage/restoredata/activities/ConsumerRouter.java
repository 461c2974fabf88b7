/*
 * Adapts an Amplify Consumer callback to one of two activity handlers chosen by the type fixed at
 * construction, casting both the stored activity and the received value to what that handler
 * takes.
 */
package com.solteren.cloudstorage.restoredata.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

public final class ConsumerRouter implements Consumer {
    public final int type;
    public final AppCompatActivity target;

    public ConsumerRouter(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Type 0 needs a DashBoardActivity target and a StorageException value; every other type
        // needs an EditContact and a GraphQLResponse, or the casts throw.
        switch(this.type) {
            case 0:
                DashBoardActivity.onFileListFailureOops((DashBoardActivity)this.target, (StorageException)obj);
                return;
            default:
                EditContact.onUserFetched((EditContact) target, (GraphQLResponse) obj);
                return;
        }
    }
}
