package com.solteren.cloudstorage.restoredata.activities;

import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.core.Consumer;
import com.google.firebase.auth.FirebaseUser;

/**
 * Forwards a GraphQL response to Signin_new.onCreateUserResponse with the callback and label
 * captured at construction.
 */
public final class SigninNewResponseConsumer implements Consumer {
    public final FirebaseUser callback;
    public final Signin_new signinNew;
    public final String label;

    public SigninNewResponseConsumer(Signin_new signinNew, FirebaseUser callback, String label) {
        this.callback = callback;
        this.signinNew = signinNew;
        this.label = label;
    }

    @Override // com.amplifyframework.core.Consumer
    public final void accept(Object o) {
        GraphQLResponse response = (GraphQLResponse) o;
        Signin_new.onCreateUserResponse(this.callback, this.signinNew, this.label, response);
    }
}
