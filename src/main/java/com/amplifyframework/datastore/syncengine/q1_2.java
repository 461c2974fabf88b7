/*
 * Pushes each GraphQL response into a captured emitter after two guards, a null check and the
 * emitter's a() check.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.core.Consumer;

import xe.d_2;

/**
 * Forwards GraphQL responses to an observable emitter.
 */
public final class q1_2 implements Consumer {

    public final le.m_2 a;

    public q1_2(le.m_2 target) {
        this.a = target;
    }

    @Override
    public void accept(Object value) {
        GraphQLResponse response = (GraphQLResponse) value;
        d_2.a_2 observer = (d_2.a_2) a;

        // A null response becomes an error on the emitter instead of being delivered, and the
        // method stops there.
        if (response == null) {
            observer.b(df.e.a("onNext called with a null value."));
            return;
        }

        // When a() returns true, the response is dropped without any signal.
        if (observer.a()) {
            return;
        }

        observer.a.d(response);
    }
}
