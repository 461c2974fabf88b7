package com.amplifyframework.datastore.syncengine;

/**
 * Supplier based on a captured sync time.
 */
public final class u1_2 implements oe.f_2 {

    public final SyncTime a;

    public u1_2(SyncTime syncTime) {
        this.a = syncTime;
    }

    /**
     * Each call passes the same captured SyncTime to SyncProcessor.k.
     */
    @Override
    public Object get() {
        return SyncProcessor.k(a);
    }
}
