/*
 * Runs one of two actions picked by kind: kind 0 passes the AtomicReference target to Merger.j,
 * and any other kind releases one permit on a Semaphore target, which wakes a thread blocked in
 * acquire if one is waiting.
 */
package com.amplifyframework.datastore.syncengine;

import java.io.Serializable;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Action chosen by index.
 */
public final class m_2 implements oe.a_2 {

    public final int a;
    public final Serializable b;

    /**
     * The target comes first and the kind second, which is the reverse of the order used by the
     * other index-chosen classes.
     */
    public m_2(Serializable target, int kind) {
        a = kind;
        this.b = target;
    }

    @Override
    public void run() {
        switch (a) {
            case 0:
                Merger.j(((AtomicReference) b));
                break;
            default:
                ((Semaphore) b).release();
                break;
        }
    }
}
