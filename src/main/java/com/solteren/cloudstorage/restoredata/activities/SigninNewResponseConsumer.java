/*
 * Adapts an Amplify Consumer callback to a static handler on Signin_new. The response is delivered
 * together with the Firebase user and the initiator string held since construction.
 */
package com.solteren.cloudstorage.restoredata.activities;

import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.core.Consumer;
import com.google.firebase.auth.FirebaseUser;

/**
 * Forwards a GraphQL response to Signin_new.onCreateUserResponse with the user and initiator
 * captured at construction.
 */
public final class SigninNewResponseConsumer implements Consumer {
    public final FirebaseUser user;
    public final Signin_new signinNew;
    public final String initiator;

    public SigninNewResponseConsumer(Signin_new signinNew, FirebaseUser user, String initiator) {
        this.user = user;
        this.signinNew = signinNew;
        this.initiator = initiator;
    }

    @Override // com.amplifyframework.core.Consumer
    public final void accept(Object o) {
        GraphQLResponse response = (GraphQLResponse) o;
        // The handler takes the user before the screen, unlike the constructor. The raw Consumer
        // type means the cast above is checked only at run time.
        Signin_new.onCreateUserResponse(this.user, this.signinNew, this.initiator, response);
    }
}
