/*
 * Maps each ModelWithMetadata through one of two static functions picked by kind, and the two
 * captured objects supply the extra arguments. Kind 0 reads them as a subscription type and schema
 * for SubscriptionProcessor.g. Any other kind reads them as a SyncProcessor and metrics
 * accumulator for SyncProcessor.i. The function's result is returned unchanged.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.api.graphql.SubscriptionType;
import com.amplifyframework.core.model.ModelSchema;
import com.amplifyframework.datastore.appsync.ModelWithMetadata;

import oe.d_2;

/**
 * Mapper of model with metadata, chosen by index.
 */
public final class o1_2 implements d_2 {

    public final int a;
    public final Object b;
    public final Object c;

    public o1_2(int kind, Object target, Object context) {
        this.a = kind;
        this.b = target;
        this.c = context;
    }

    @Override
    public Object apply(Object value) {
        switch (a) {
            case 0:
                return SubscriptionProcessor.g((SubscriptionType) b, (ModelSchema) c, (ModelWithMetadata) value);
            default:
                return SyncProcessor.i((SyncProcessor) b, (ModelSyncMetricsAccumulator) c, (ModelWithMetadata) value);
        }
    }
}
