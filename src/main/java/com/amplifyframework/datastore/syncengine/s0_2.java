/*
 * Passes each received DataStore error to the c method of the captured completable emitter, after
 * casting the emitter to its concrete type.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.datastore.DataStoreException;

/**
 * Forwards DataStore errors to a completable emitter.
 */
public final class s0_2 implements Consumer {

    public final le.b_2 a;

    public s0_2(le.b_2 target) {
        this.a = target;
    }

    @Override
    public void accept(Object value) {
        ((te.c_2.a_2) a).c((DataStoreException) value);
    }
}
