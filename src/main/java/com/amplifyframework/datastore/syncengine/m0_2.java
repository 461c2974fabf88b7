/*
 * Holds no state and implements several single-method callbacks, each delegating on its own: a
 * boolean hook, a JSON reader parser, a Runnable calling Orchestrator.l and a Cursor mapper.
 */
package com.amplifyframework.datastore.syncengine;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;

/**
 * Stateless callback implementing several single-method interfaces.
 */
public final class m0_2 implements oe.a_2, com.facebook.internal.m_2.a_2, z6.r_2.a_2, TextInputLayout.f_2, fb.a_2.a_3 {

    @Override
    public void d(boolean enabled) {
        // A false flag returns at once, and only true schedules the task.
        if (enabled) {
            n5.f_2 instance = n5.f_2.a;
            // When w5.a_2.b reports true for the n5.f_2 class, the whole block is skipped.
            if (!w5.a_2.b(n5.f_2.class)) {
                try {
                    n5.c_2 task = new n5.c_2();
                    com.facebook.internal.k0_2 internalInstance = com.facebook.internal.k0_2.a;
                    try {
                        e5.z.c().execute(task);
                    } catch (Exception e) {
                        // Scheduling failures are ignored.
                    }
                } catch (Throwable e) {
                    // Any other throwable raised while building or submitting the task goes to
                    // w5.a_2.a with the class instead of propagating.
                    w5.a_2.a(n5.f_2.class, e);
                }
            }
        }
    }

    public static void b(Object value, int first, int second, int third) {
        throw null;
    }

    @Override
    public Object a(JsonReader reader) throws IOException {
        return fb.a_2.a(reader);
    }

    @Override
    public void run() {
        Orchestrator.l();
    }

    @Override
    public Object apply(Object value) {
        // Returns false once the cursor moves past its last row, so repeated calls can drive
        // iteration until the rows run out.
        return ((Cursor) value).moveToNext();
    }
}
