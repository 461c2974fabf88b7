/*
 * Serves two unrelated callbacks on one pair of objects, so first and second must be a z6.r_2 and
 * an s6.s_2 for apply, but a Signin_new and an e5.a_2 for a. In apply, events come from store.B
 * for the given context, and further B calls with each other priority add more until config.c() is
 * reached. One query on event_metadata then collects name and value rows for all their ids, and
 * each event that has rows is rebuilt with them attached. The method a only forwards the JSON and
 * response to Signin_new.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.database.sqlite.SQLiteDatabase;

import com.amplifyframework.api.aws.auth.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import org.json.JSONObject;

public final class EventMetadataLoader implements e5.d0_2.d_2, z6.r_2.a_2 {
    public final Object first;
    public final Object second;

    @Override
    public final Object apply(Object obj) {
        z6.r_2 store = (z6.r_2) first;
        s6.s_2 eventContext = (s6.s_2) second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        z6.e config = store.d;
        ArrayList events = store.B(database, eventContext, config.c());
        p6.d_2[] priorities = p6.d_2.values();
        int i = 0;

        // Fills the remaining capacity with events of the other priorities.
        for (p6.d_2 priority : priorities) {
            if (priority != eventContext.d()) {
                // This is the room left under config.c(). For example, with c() = 50 and 42 events
                // gathered, 8 is passed for this priority; at 0 or below the loop stops.
                int remaining = config.c() - events.size();
                if (remaining <= 0) {
                    break;
                }

                s6.j_2.a_2 builder = s6.s_2.a();
                builder.b(eventContext.b());
                builder.c(priority);
                builder.b = eventContext.c();
                events.addAll(store.B(database, builder.a(), remaining));
            }
        }

        HashMap metadata = new HashMap<>();
        StringBuilder selection = new StringBuilder("event_id IN (");

        // Joins the event ids with commas, so ids 3, 7 and 9 give event_id IN (3,7,9).
        for (; i < events.size(); i++) {
            selection.append(((z6.j_2) events.get(i)).b());
            if (i < events.size() - 1) {
                selection.append(',');
            }
        }

        StringBuilder closedSelection = selection.append(')');
        z6.r_2.F(database.query("event_metadata", new String[]{"event_id", "name", "value"}, closedSelection.toString(), null,
                null, null, null), new a_2(metadata));
        ListIterator iterator = events.listIterator();

        while (iterator.hasNext()) {
            z6.j_2 event = (z6.j_2) iterator.next();
            // Events without metadata rows are left as they are, and the others are replaced in
            // place through the iterator, so the list keeps its order.
            if (!metadata.containsKey(event.b())) {
                continue;
            }

            s6.h_2.a_2 eventBuilder = event.a().i();
            for (z6.r_2.b_2 entry : (Set<z6.r_2.b_2>) metadata.get(event.b())) {
                eventBuilder.a(entry.a, entry.b);
            }

            long eventId = event.b();
            s6.s_2 context = event.c();
            s6.h_2 built = eventBuilder.b();
            iterator.set(new z6.b_2(eventId, context, built));
        }

        return events;
    }

    public EventMetadataLoader(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void a(JSONObject jSONObject, e5.j0_2 response) {
        Signin_new.onGraphResponse((Signin_new) first, (e5.a_2) second, jSONObject, response);
    }
}
