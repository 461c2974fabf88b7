package com.solteren.cloudstorage.restoredata.activities;

import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.core.Consumer;
import com.google.firebase.auth.FirebaseUser;

/**
 * Forwards a GraphQL response to Signin.onCreateUserResponse along with the callback and label
 * captured at construction.
 */
public final class SigninResponseConsumer implements Consumer {
    public final String label;
    public final Signin signin;
    public final FirebaseUser callback;

    public SigninResponseConsumer(Signin signin, FirebaseUser callback, String label) {
        this.label = label;
        this.signin = signin;
        this.callback = callback;
    }

    @Override // com.amplifyframework.core.Consumer
    public final void accept(Object o) {
        // Any argument that is not a GraphQLResponse throws ClassCastException.
        GraphQLResponse response = (GraphQLResponse) o;
        Signin.onCreateUserResponse(this.callback, this.signin, this.label, response);
    }
}
