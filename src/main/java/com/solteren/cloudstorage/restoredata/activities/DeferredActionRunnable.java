/*
 * Runs one of three deferred jobs chosen by id. Id 0 calls the dashboard's upload-file callback,
 * id 1 calls a() on the item, and any other id saves the item's entries to SharedPreferences as
 * one joined string under key queue.b.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.content.SharedPreferences;

public final class DeferredActionRunnable implements Runnable {
    public final int id;
    public final Object item;

    public DeferredActionRunnable(int id, Object obj) {
        this.id = id;
        this.item = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.id;
        if (id == 0) {
            DashBoardActivity.onUploadFileCallback((DashBoardActivity) this.item);
        } else if (id != 1) {
            com.google.firebase.messaging.d0_2 queue = (com.google.firebase.messaging.d0_2) this.item;
            // Locking queue.d stops other code that locks it from changing the entries while they
            // are joined.
            synchronized (queue.d) {
                SharedPreferences.Editor editor = queue.a.edit();
                String key = queue.b;
                // Joins the entries, each followed by the separator
                StringBuilder builder = new StringBuilder();
                for (String entry : queue.d) {
                    builder.append(entry);
                    builder.append(queue.c);
                }
                // commit() writes synchronously, and the last separator is kept, so entries x and
                // y with separator ';' are stored as "x;y;".
                editor.putString(key, builder.toString()).commit();
            }
        } else {
            com.facebook.internal.p.a_2 task = (com.facebook.internal.p.a_2) this.item;
            com.facebook.internal.p instance = com.facebook.internal.p.a;
            task.a();
        }
    }
}
