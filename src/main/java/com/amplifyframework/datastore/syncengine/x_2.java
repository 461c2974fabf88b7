/*
 * Two captured values drive three roles. As a mapper they turn a ModelWithMetadata into
 * MutationProcessor.l's result for a pending mutation. As an error consumer they report a
 * Throwable for a schema through SyncProcessor.h. As a single source they pass the model,
 * repository and subscriber to VersionRepository.b.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelSchema;
import com.amplifyframework.datastore.appsync.ModelWithMetadata;

import oe.d_2;

/**
 * Mapper, error consumer and single source sharing a pair of captured values.
 */
public final class x_2 implements d_2, oe.c_2, le.u_2 {

    public final Object a;
    public final Object b;

    public x_2(Object target, Object argument) {
        this.a = target;
        this.b = argument;
    }

    @Override
    public Object apply(Object value) {
        return MutationProcessor.l((MutationProcessor) a, (PendingMutation) b, (ModelWithMetadata) value);
    }

    @Override
    public void accept(Object value) {
        SyncProcessor.h((SyncProcessor) a, (ModelSchema) b, (Throwable) value);
    }

    @Override
    public void a(ye.a_2.a_3 subscriber) {
        VersionRepository repository = ((VersionRepository) a);
        // The static method takes the model before the repository, which is the reverse of the
        // capture order.
        VersionRepository.b((Model) b, repository, subscriber);
    }
}
