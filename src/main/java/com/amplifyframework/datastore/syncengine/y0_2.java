/*
 * Only apply reads the kind. Kind 0 maps an outbox event through PersistentMutationOutbox.l, and
 * any other kind enqueues a pending mutation on a MutationOutbox and returns what enqueue returns.
 * The action always runs Orchestrator.g, which may throw DataStoreException, and the consumer
 * always passes a page with a gf.a_2 target to SyncProcessor.m.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.api.graphql.PaginatedResult;
import com.amplifyframework.datastore.DataStoreException;

import oe.d_2;

/**
 * Mapper chosen by index, also acting as a page consumer and action.
 */
public final class y0_2 implements d_2, oe.c_2, oe.a_2 {

    public final int a;
    public final Object b;

    public y0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() throws DataStoreException {
        Orchestrator.g((Orchestrator) b);
    }

    @Override
    public void accept(Object value) {
        SyncProcessor.m((gf.a_2) b, (PaginatedResult) value);
    }

    @Override
    public Object apply(Object value) {
        switch (a) {
            case 0:
                return PersistentMutationOutbox.l((PersistentMutationOutbox) b, (MutationOutbox.OutboxEvent) value);
            default:
                return ((MutationOutbox) b).enqueue((PendingMutation) value);
        }
    }
}
