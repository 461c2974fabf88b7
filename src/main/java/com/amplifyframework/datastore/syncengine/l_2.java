/*
 * Kind 0 passes an AtomicReference target and the value to Merger.m, and any other kind passes an
 * outbox target to PersistentMutationOutbox.b. The mapping method ignores the kind and always
 * casts the target to SubscriptionProcessor, so it works only on instances built with one.
 */
package com.amplifyframework.datastore.syncengine;

import java.util.concurrent.atomic.AtomicReference;

import oe.d_2;

/**
 * Consumer chosen by index, also acting as a subscription event mapper.
 */
public final class l_2 implements oe.c_2, d_2 {

    public final int a;
    public final Object b;

    public l_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void accept(Object value) throws InterruptedException {
        switch (a) {
            case 0:
                Merger.m((AtomicReference) b, (me.b_2) value);
                break;
            default:
                PersistentMutationOutbox.b((PersistentMutationOutbox) b, (me.b_2) value);
                break;
        }
    }

    @Override
    public Object apply(Object value) {
        return SubscriptionProcessor.m((SubscriptionProcessor) b, (SubscriptionEvent) value);
    }
}
