/*
 * Exposes three callbacks over one captured target, and only the action reads the kind. In the
 * action, kind 2 runs Orchestrator.k, while every other kind calls a() on the target as an
 * if_.b_2, so kinds 0 and 1 behave alike. The mapper and the completable source ignore the kind
 * entirely.
 */
package com.amplifyframework.datastore.syncengine;

import le.d_2;

/**
 * Completable source, sync time mapper and action chosen by index.
 */
public final class u0_2 implements d_2, oe.d_2, oe.a_2 {

    public final int a;
    public final Object b;

    public u0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public Object apply(Object value) {
        return SyncProcessor.f((SyncProcessor) b, (SyncTime) value);
    }

    @Override
    public void c(te.c_2.a_2 subscriber) {
        PersistentMutationOutbox.f((PersistentMutationOutbox) b, subscriber);
    }

    @Override
    public void run() {
        switch (a) {
            case 2:
                Orchestrator.k((Orchestrator) b);
                break;
            default:
                ((if_.b_2) b).a();
                break;
        }
    }
}
