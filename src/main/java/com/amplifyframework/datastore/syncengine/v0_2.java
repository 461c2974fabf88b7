/*
 * Sends each value to one of two handlers picked by kind: kind 0 passes an outbox and the value to
 * PersistentMutationOutbox.i, and any other kind passes an Orchestrator and a Throwable to
 * Orchestrator.c.
 */
package com.amplifyframework.datastore.syncengine;

/**
 * Consumer chosen by index.
 */
public final class v0_2 implements oe.c_2 {

    public final int a;
    public final Object b;

    public v0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void accept(Object value) throws InterruptedException {
        switch (a) {
            case 0:
                PersistentMutationOutbox.i((PersistentMutationOutbox) b, (me.b_2) value);
                break;
            default:
                Orchestrator.c((Orchestrator) b, (Throwable) value);
                break;
        }
    }
}
