package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.core.model.ModelSchema;

import oe.d_2;

/**
 * Maps an integer value for a pending mutation of the given schema.
 */
public final class u_2 implements d_2 {

    public final MutationProcessor a;
    public final PendingMutation b;
    public final ModelSchema c;

    public u_2(MutationProcessor processor, PendingMutation mutation, ModelSchema schema) {
        this.a = processor;
        this.b = mutation;
        this.c = schema;
    }

    /**
     * Order is schema, processor, mutation, then the value, which must be an Integer or the cast
     * throws ClassCastException.
     */
    @Override
    public Object apply(Object value) {
        return MutationProcessor.i(c, a, b, (Integer) value);
    }
}
