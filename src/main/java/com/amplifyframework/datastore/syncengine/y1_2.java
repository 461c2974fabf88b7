/*
 * Adds two boxed integers as a reduction step; for example, 3 and 4 give 7.
 */
package com.amplifyframework.datastore.syncengine;

import j$.util.function.BiFunction;
import j$.util.function.BiFunction$_CC;
import j$.util.function.BinaryOperator;
import j$.util.function.Function;

/**
 * Sums two integer values.
 */
public final class y1_2 implements BinaryOperator {

    @Override
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public Object apply(Object entry1, Object entry2) {
        // A null operand throws NullPointerException on unboxing, and sums past the int range wrap
        // around.
        return (Integer) entry1 + (Integer) entry2;
    }
}
