/*
 * Runnable that forwards by field. 0 goes to a DeletedContactACtivity UI update, 1 to the b method
 * of an h5.d_2, and any other value to com.facebook.internal.l_2.f, with target cast to the class
 * each branch needs.
 */
package com.solteren.cloudstorage.restoredata.activities;

import w5.a_2;

public final class RunnableRouter implements Runnable {
    public final int field;
    public final Object target;

    @Override
    public final void run() {
        switch(this.field) {
            case 0:
                DeletedContactACtivity.LoadCoroutine.updateUi((DeletedContactACtivity)this.target);
                return;
            case 1:
                {
                    h5.d_2 instance = (h5.d_2)this.target;
                    h5.d_2.a_2 companion = h5.d_2.f;
                    // Skips the call when the class is marked as crashing.
                    if (!a_2.b(h5.d_2.class)) {
                        // A Throwable from b is caught and passed to a_2.a with the class, so it
                        // never escapes run.
                        try {
                            instance.b();
                        } catch (Throwable e) {
                            a_2.a(h5.d_2.class, e);
                        }
                    }
                    return;
                }
            default:
                com.facebook.internal.l_2.f((com.facebook.internal.l_2)this.target);
                return;
        }
    }

    public RunnableRouter(int type, Object obj) {
        this.field = type;
        this.target = obj;
    }
}
