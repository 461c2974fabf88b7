/*
 * Two captured values fill three roles. As an observable source they start StorageObserver.b with
 * an Action. As a publication strategy they ask MutationProcessor.n to publish an item for a
 * schema with success and failure callbacks. As a filter they let SubscriptionProcessor.k decide
 * whether a ModelWithMetadata passes. The second value is an Action in the first role and a
 * ModelSchema in the other two.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelSchema;
import com.amplifyframework.datastore.appsync.ModelWithMetadata;

import xe.d_2;

/**
 * Publication strategy, observable source and predicate sharing a pair of captured values.
 */
public final class w_2 implements MutationProcessor.PublicationStrategy, le.n_2, oe.e {

    public final Object a;
    public final Object b;

    public w_2(Object target, Object argument) {
        this.a = target;
        this.b = argument;
    }

    @Override
    public void a(d_2.a_2 subscriber) {
        StorageObserver.b((StorageObserver) a, (Action) b, subscriber);
    }

    @Override
    public void publish(Model item, Consumer success, Consumer failure) {
        MutationProcessor.n((MutationProcessor) a, (ModelSchema) b, item, success, failure);
    }

    @Override
    public boolean test(Object value) {
        return SubscriptionProcessor.k((SubscriptionProcessor) a, (ModelSchema) b, (ModelWithMetadata) value);
    }
}
