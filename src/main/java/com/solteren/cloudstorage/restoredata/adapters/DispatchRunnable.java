/*
 * Bundles one of several small tasks with up to two arguments so it can be passed around as a
 * single Runnable, and type picks the task when run is called. Type 0 resets the icons of a
 * phone-contacts row. Type 1 stores a key/value string pair in shared preferences. Type 2 calls a
 * success callback. Any other type runs a wrapped Runnable after setting a thread priority and an
 * optional StrictMode thread policy.
 */
package com.solteren.cloudstorage.restoredata.adapters;

import android.content.SharedPreferences;
import android.os.StrictMode;

import w5.a_2;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // first and second are cast differently in each case, so a type that does not match its
        // argument types fails with ClassCastException when run.
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        // The type selects which of the bundled tasks runs
        switch (i) {
            case 0: {
                PhoneContactsAdapter.resetHolderIcons((PhoneContactsAdapter.ContactViewHolder) obj2, (PhoneContactsAdapter) obj);
                return;
            }
            case 1: {
                String str = (String) obj2;
                String str2 = (String) obj;
                com.facebook.appevents.x_2 store = com.facebook.appevents.x_2.a;
                // When a_2.b returns true for x_2, nothing is written.
                if (a_2.b(com.facebook.appevents.x_2.class)) {
                    return;
                }
                try {
                    uf.h_2.f(str, "$key");
                    uf.h_2.f(str2, "$value");
                    // x_2.a.b is called only while the d flag is unset, and always before c is
                    // read.
                    if (!com.facebook.appevents.x_2.d.get()) {
                        com.facebook.appevents.x_2.a.b();
                    }
                    SharedPreferences sharedPreferences = com.facebook.appevents.x_2.c;
                    // A null c never reaches the write: the branch throws, and the catch below
                    // passes the throwable to a_2.a.
                    if (sharedPreferences == null) {
                        uf.h_2.l("sharedPreferences");
                        throw null;
                    } else {
                        // apply queues the write without blocking the calling thread, unlike
                        // commit.
                        sharedPreferences.edit().putString(str, str2).apply();
                        return;
                    }
                } catch (Throwable th) {
                    a_2.a(com.facebook.appevents.x_2.class, th);
                    return;
                }
            }
            case 2: {
                com.facebook.internal.s_2.b_2 callback = (com.facebook.internal.s_2.b_2) obj2;
                com.facebook.internal.s_2 manager = com.facebook.internal.s_2.a;
                callback.onSuccess();
                return;
            }
            default: {
                va.a_2 factory = (va.a_2) obj2;
                Runnable runnable = (Runnable) obj;
                // The priority and the policy are set on whichever thread calls run, so they cover
                // the wrapped runnable and stay in force on that thread afterwards.
                android.os.Process.setThreadPriority(factory.c);
                StrictMode.ThreadPolicy threadPolicy = factory.d;
                // A null policy leaves the thread's current StrictMode policy as it is.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
        }
    }
}
