/*
 * One captured object backs two roles. Read as a ModelWithMetadata, it is passed with a thrown
 * error to Merger.i, whose boolean result decides whether the error passes the filter. Read as an
 * AppSync client, it opens a create subscription for the given schema and returns the Cancelable
 * from AppSync. Building the object with one type leaves the other method unusable.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;
import com.amplifyframework.core.model.ModelSchema;
import com.amplifyframework.datastore.appsync.AppSync;
import com.amplifyframework.datastore.appsync.ModelWithMetadata;

/**
 * Create subscription method and error predicate sharing one target.
 */
public final class q_2 implements oe.e, SubscriptionProcessor.SubscriptionMethod {

    public final Object a;

    public q_2(Object target) {
        this.a = target;
    }

    @Override
    public boolean test(Object value) {
        return Merger.i((ModelWithMetadata) a, (Throwable) value);
    }

    @Override
    public Cancelable subscribe(ModelSchema schema, Consumer onNext, Consumer onFailure, Consumer onSubscribe, Action onComplete) {
        return ((AppSync) a).onCreate(schema, onNext, onFailure, onSubscribe, onComplete);
    }
}
