/*
 * Kind 0 forwards GraphQL responses with the captured target to SyncProcessor.d. Any other kind
 * pushes storage changes into a captured emitter using the same guards as the response forwarder:
 * a null becomes an emitter error, a true a() drops the value, and only after both checks is the
 * change delivered.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.datastore.storage.StorageItemChange;

import le.s_2;

import xe.d_2;

/**
 * Consumer chosen by index, forwarding responses or storage changes.
 */
public final class v1_2 implements Consumer {

    public final int a;

    public final Object b;

    public v1_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void accept(Object value) {
        switch (a) {
            case 0:
                SyncProcessor.d((s_2) b, (GraphQLResponse) value);
                break;
            default:
                // The target is stored as Object, so it is cast to the concrete emitter type to
                // reach its a() method and its a field.
                d_2.a_2 observer = (d_2.a_2) (le.m_2) b;
                StorageItemChange change = (StorageItemChange) value;

                if (change == null) {
                    observer.b(df.e.a("onNext called with a null value."));
                    return;
                }

                if (observer.a()) {
                    return;
                }

                observer.a.d(change);
                break;
        }
    }
}
