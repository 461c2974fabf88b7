/*
 * Three captured objects serve two roles with different readings. As a mapper they are a
 * SyncProcessor, schema and metrics accumulator, combined with an incoming SyncTime by
 * SyncProcessor.o, which may throw DataStoreException. As a completable source they are a Merger,
 * model and consumer passed with the subscriber to Merger.h. The constructor parameter names fit
 * only the mapper role.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelSchema;
import com.amplifyframework.datastore.DataStoreException;

import le.d_2;

/**
 * Sync time mapper and completable source sharing three captured values.
 */
public final class t_2 implements d_2, oe.d_2 {

    public final Object a;
    public final Object b;
    public final Object c;

    public t_2(Object target, Object schema, Object accumulator) {
        this.a = target;
        this.b = schema;
        this.c = accumulator;
    }

    @Override
    public Object apply(Object value) throws DataStoreException {
        return SyncProcessor.o((SyncProcessor) a, (ModelSchema) b, (ModelSyncMetricsAccumulator) c, (SyncTime) value);
    }

    @Override
    public void c(te.c_2.a_2 subscriber) {
        Merger.h((Merger) a, (Model) b, (Consumer) c, subscriber);
    }
}
