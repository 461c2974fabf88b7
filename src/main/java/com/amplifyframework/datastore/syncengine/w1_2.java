/*
 * Hands each value to one of three handlers picked by kind. Kind 0 calls increment on the metrics
 * accumulator with the change type. Kind 1 passes a storage change and an emitter to
 * SyncTimeRegistry.a. Any other kind signals a DataStore error through the emitter's a method.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.datastore.DataStoreException;
import com.amplifyframework.datastore.storage.StorageItemChange;

/**
 * Consumer chosen by index.
 */
public final class w1_2 implements Consumer {

    public final int a;
    public final Object b;

    public w1_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void accept(Object value) {
        switch (a) {
            case 0:
                ((ModelSyncMetricsAccumulator) b).increment((StorageItemChange.Type) value);
                break;
            case 1:
                SyncTimeRegistry.a((le.b_2) b, (StorageItemChange) value);
                break;
            default:
                ((ve.a_2.a_3) (le.i_2) b).a((DataStoreException) value);
                break;
        }
    }
}
