/*
 * Two captured values feed one of two roles. In the merge action they are a Merger and a model
 * passed to Merger.a. In the completable source they are a registry and last-sync metadata passed
 * with the subscriber to SyncTimeRegistry.d. Which role works depends on the captured types.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.datastore.appsync.ModelWithMetadata;

import le.d_2;

/**
 * Merge action and completable source sharing a pair of captured values.
 */
public final class p implements oe.a_2, d_2 {

    public final Object a;
    public final Object b;

    public p(Object target, Object argument) {
        this.a = target;
        this.b = argument;
    }

    @Override
    public void run() {
        Merger.a((Merger) a, (ModelWithMetadata) b);
    }

    @Override
    public void c(te.c_2.a_2 subscriber) {
        SyncTimeRegistry.d((SyncTimeRegistry) a, (LastSyncMetadata) b, subscriber);
    }
}
