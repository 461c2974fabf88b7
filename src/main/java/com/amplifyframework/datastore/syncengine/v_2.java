package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelSchema;

import oe.d_2;

/**
 * Maps an integer value for a pending mutation of the given model and schema.
 */
public final class v_2 implements d_2 {

    public final MutationProcessor a;
    public final PendingMutation b;
    public final Model c;
    public final ModelSchema d;

    public v_2(MutationProcessor processor, PendingMutation mutation, Model model, ModelSchema schema) {
        this.a = processor;
        this.b = mutation;
        this.c = model;
        this.d = schema;
    }

    /**
     * MutationProcessor.f takes model and schema before processor and mutation; the value must be
     * an Integer or the cast throws ClassCastException.
     */
    @Override
    public Object apply(Object value) {
        return MutationProcessor.f(c, d, a, b, (Integer) value);
    }
}
