/*
 * The kind selects the mapper. Kind 0 turns a Throwable for a pending mutation into
 * MutationProcessor.m's result, and any other kind turns a PaginatedResult for a schema into
 * SyncProcessor.l's result. The single-source method ignores the kind and always hands the request
 * and emitter to SyncProcessor.n, so it needs a SyncProcessor and a GraphQLRequest captured.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.PaginatedResult;
import com.amplifyframework.core.model.ModelSchema;

import oe.d_2;

/**
 * Mapper chosen by index, also acting as a single source for a paginated request.
 */
public final class z implements d_2, le.u_2 {

    public final int a;
    public final Object b;
    public final Object c;

    public z(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public void a(ye.a_2.a_3 emitter) {
        SyncProcessor.n((SyncProcessor) b, (GraphQLRequest) c, emitter);
    }

    @Override
    public Object apply(Object value) {
        switch (a) {
            case 0:
                return MutationProcessor.m((MutationProcessor) b, (PendingMutation) c, (Throwable) value);
            default:
                return SyncProcessor.l((SyncProcessor) b, (ModelSchema) c, (PaginatedResult) value);
        }
    }
}
