/*
 * Hands each consumed value to one of three handlers picked by kind. Kind 0 pairs a captured model
 * with an error for Merger.f. Kind 1 pairs an outbox with the value for
 * PersistentMutationOutbox.m. Any other kind delivers a subscription event through the target's d
 * method.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.datastore.appsync.ModelWithMetadata;

/**
 * Consumer chosen by index.
 */
public final class r_2 implements oe.c_2 {

    public final int a;
    public final Object b;

    public r_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void accept(Object value) throws InterruptedException {
        switch (a) {
            case 0:
                Merger.f((ModelWithMetadata) b, (Throwable) value);
                break;
            case 1:
                PersistentMutationOutbox.m((PersistentMutationOutbox) b, (me.b_2) value);
                break;
            default:
                ((if_.b_2) b).d((SubscriptionEvent) value);
                break;
        }
    }
}
