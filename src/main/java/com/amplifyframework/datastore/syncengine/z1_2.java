/*
 * Kind 0 passes each storage change with the captured emitter to SyncTimeRegistry.e. Any other
 * kind casts the emitter to its concrete type and signals the DataStore error through its c
 * method.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.datastore.DataStoreException;
import com.amplifyframework.datastore.storage.StorageItemChange;

/**
 * Consumer chosen by index, forwarding storage changes or errors for a completable emitter.
 */
public final class z1_2 implements Consumer {

    public final int a;
    public final le.b_2 b;

    /**
     * Like m_2, this constructor takes the target before the kind.
     */
    public z1_2(le.b_2 fetcher, int kind) {
        a = kind;
        b = fetcher;
    }

    @Override
    public void accept(Object value) {
        switch (a) {
            case 0:
                SyncTimeRegistry.e(b, (StorageItemChange) value);
                break;
            default:
                ((te.c_2.a_2) b).c((DataStoreException) value);
                break;
        }
    }
}
