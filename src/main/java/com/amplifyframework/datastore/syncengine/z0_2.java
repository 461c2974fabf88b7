/*
 * Runs one of two actions picked by kind: kind 0 calls PersistentMutationOutbox.g on an outbox
 * target, and any other kind calls Orchestrator.d on an Orchestrator target.
 */
package com.amplifyframework.datastore.syncengine;

/**
 * Action chosen by index.
 */
public final class z0_2 implements oe.a_2 {

    public final int a;

    public final Object b;

    public z0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() {
        switch (a) {
            case 0:
                PersistentMutationOutbox.g((PersistentMutationOutbox) b);
                break;
            default:
                Orchestrator.d((Orchestrator) b);
                break;
        }
    }
}
