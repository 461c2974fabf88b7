/*
 * Holds four untyped fields whose meaning depends on which constructor filled them. The lp2
 * constructor keeps the owner and a flags array and allocates two boolean arrays sized by owner.a.
 * The q00, b00 and fb0 constructor prepares zza, which registers a handler under a random id and
 * sends a JSON call to the object it receives. The four-Object constructor prepares
 * createSuppliedPair, which builds a Result from four LazyProviders. Calling a method on an
 * instance built for a different role fails with ClassCastException.
 */
package app.keyframes;

import app.inject.LazyProvider;
import app.inject.SupplierUtil;
import app.model.Request;
import app.model.Response;
import app.model.Result;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.b00;
import com.google.android.gms.internal.ads.fb0;
import com.google.android.gms.internal.ads.g00;
import com.google.android.gms.internal.ads.ib0;
import com.google.android.gms.internal.ads.lp2;
import com.google.android.gms.internal.ads.m00;
import com.google.android.gms.internal.ads.p00;
import com.google.android.gms.internal.ads.q00;
import com.google.android.gms.internal.ads.ra0;
import com.google.android.gms.internal.ads.xw;

import java.util.UUID;

import org.json.JSONObject;

public final class SuppliedPairAnimation implements ib0, LazyProvider {
    public final Object callback;
    public final Object data;
    public final Object listener;
    public final Object session;

    public SuppliedPairAnimation(lp2 owner, boolean[] flags) {
        this.session = owner;
        this.data = flags;
        // Both new arrays take this length; a negative owner.a throws NegativeArraySizeException.
        int count = owner.a;
        this.callback = new boolean[count];
        this.listener = new boolean[count];
    }

    public SuppliedPairAnimation(q00 listener, b00 session, Object data, fb0 callback) {
        this.listener = listener;
        this.session = session;
        this.data = data;
        this.callback = callback;
    }

    public SuppliedPairAnimation(Object session, Object data, Object callback, Object listener) {
        this.session = session;
        this.data = data;
        this.callback = callback;
        this.listener = listener;
    }

    @Override // com.google.android.gms.internal.ads.ib0
    public final void zza(Object obj) {
        q00 listener = (q00) this.listener;
        b00 session = (b00) this.session;
        Object data = this.data;
        fb0 callback = (fb0) this.callback;
        try {
            zzt.zzp();
            // The fresh random UUID is both the key under which session, listener and callback are
            // registered and the "id" sent in the JSON.
            String uuid = UUID.randomUUID().toString();
            xw.j.b(uuid, new p00(session, listener, callback));
            JSONObject json = new JSONObject();
            json.put("id", uuid);
            // The arguments come from listener.c converting data.
            json.put("args", ((m00) listener.c).zzb(data));
            ((g00) obj).s0((String) listener.e, json);
        } catch (Exception e) {
            try {
                // Any failure goes to the callback and is logged; the finally block makes
                // session.h() run even if either of those throws, and it runs only on this failure
                // path.
                callback.zze(e);
                ra0.zzh("Unable to invokeJavascript", e);
            } finally {
                session.h();
            }
        }
    }

    @Override // app.inject.LazyProvider
    public final Object createSuppliedPair() {
        // Session and callback are resolved here and cast to Response and Request, while data and
        // listener are only wrapped by SupplierUtil.toSupplier rather than invoked.
        return new Result((Response) ((LazyProvider) this.session).createSuppliedPair(), SupplierUtil.toSupplier((LazyProvider) this.data), (Request) ((LazyProvider) this.callback).createSuppliedPair(), SupplierUtil.toSupplier((LazyProvider) this.listener));
    }
}
