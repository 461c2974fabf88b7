/*
 * Carries the Firebase user and initiator into an Amplify Consumer callback, so Signin's static
 * handler receives them along with the GraphQL result.
 */
package com.solteren.cloudstorage.restoredata.activities;

import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.core.Consumer;
import com.google.firebase.auth.FirebaseUser;

/**
 * Forwards a GraphQL response to Signin.onCreateUserResponse along with the user and initiator
 * captured at construction.
 */
public final class SigninResponseConsumer implements Consumer {
    public final String initiator;
    public final Signin signin;
    public final FirebaseUser user;

    public SigninResponseConsumer(Signin signin, FirebaseUser user, String initiator) {
        this.initiator = initiator;
        this.signin = signin;
        this.user = user;
    }

    @Override // com.amplifyframework.core.Consumer
    public final void accept(Object o) {
        GraphQLResponse response = (GraphQLResponse) o;
        // The arguments run user, screen, initiator, which differs from the constructor's screen,
        // user, initiator order. A non-GraphQLResponse value fails at the cast above.
        Signin.onCreateUserResponse(this.user, this.signin, this.initiator, response);
    }
}
