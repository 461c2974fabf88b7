package com.amplifyframework.datastore.syncengine;

/**
 * Runs an outbox operation for a pending mutation with the given id.
 */
public final class x0 {

    public final PersistentMutationOutbox a;
    public final PendingMutation b;
    public final TimeBasedUuid c;

    public x0(PersistentMutationOutbox outbox, PendingMutation mutation, TimeBasedUuid uuid) {
        this.a = outbox;
        this.b = mutation;
        this.c = uuid;
    }

    /**
     * Every call forwards the same captured outbox, mutation and id together with the emitter.
     */
    public void a(ve.a_2.a_3 emitter) {
        PersistentMutationOutbox.d(a, b, c, emitter);
    }
}
