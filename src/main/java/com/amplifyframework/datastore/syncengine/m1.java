/*
 * Keeps two untyped values and reads them with different types in each role: the consumer treats
 * them as a subscription type and schema for SubscriptionProcessor.e, and the action treats them
 * as a metrics accumulator and sync type. An instance works only in the role whose types match
 * what it was built with.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.api.graphql.SubscriptionType;
import com.amplifyframework.core.model.ModelSchema;

/**
 * Error consumer and action sharing a pair of captured values.
 */
public final class m1 implements oe.c_2, oe.a_2 {

    public final Object a;
    public final Object b;

    public m1(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public void accept(Object value) {
        SubscriptionProcessor.e((SubscriptionType) a, (ModelSchema) b, (Throwable) value);
    }

    @Override
    public void run() {
        SyncProcessor.p((ModelSyncMetricsAccumulator) a, (SyncType) b);
    }
}
