package com.amplifyframework.datastore.syncengine;

/**
 * Predicate on an integer value against a captured index.
 */
public final class n_2 implements oe.e {

    public final int a;

    public n_2(int index) {
        a = index;
    }

    /**
     * Passes the captured index first and the tested value second.
     */
    @Override
    public boolean test(Object value) {
        return Merger.d(a, (Integer) value);
    }
}
