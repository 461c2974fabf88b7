/*
 * Gathers unrelated static helpers and two interface implementations. There are argument checks, a
 * lazily built shared client kept in ClientHolder.component, and a key fetch that waits a bounded
 * time. It also parses RSA public keys, checks SHA256withRSA signatures, reads one JSON element
 * with special handling for empty input, and tests single UTF-8 bytes. As k7_2 it parses a Tink
 * AesCmacKey into a key object, and as n1_2 it supplies a boxed int. Apart from the client lock,
 * the methods share no state: each takes its input as arguments.
 */
package app.crypto;

import android.content.Context;
import android.util.Base64;

import bg.Charsets;

import com.google.android.gms.internal.ads.vv0;
import com.google.android.gms.internal.firebase_auth_api.b8_2;
import com.google.android.gms.internal.firebase_auth_api.dd_2;
import com.google.android.gms.internal.firebase_auth_api.f8_2;
import com.google.android.gms.internal.firebase_auth_api.he_2;
import com.google.android.gms.internal.firebase_auth_api.k7_2;
import com.google.android.gms.internal.firebase_auth_api.n8_2;
import com.google.android.gms.internal.firebase_auth_api.o1_2;
import com.google.android.gms.internal.firebase_auth_api.q9_2;
import com.google.android.gms.internal.firebase_auth_api.r8_2;
import com.google.android.gms.internal.firebase_auth_api.s8_2;
import com.google.android.gms.internal.firebase_auth_api.t8;
import com.google.android.gms.internal.firebase_auth_api.u0_2;
import com.google.android.gms.internal.firebase_auth_api.u8_2;
import com.google.android.gms.internal.measurement.aa_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import app.crashreport.FacebookSdk;

import fa.LazyProvider;

import ic.TypeAdapters;

import java.io.EOFException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import mc.JsonReader;
import mc.MalformedJsonException;

import o8.n1_2;
import o8.q1_2;

import uf.Intrinsics;
import uf.ObjectRef;

import na.ObjectHolder;

import z9.ClientConfig;
import z9.ClientHolder;
import z9.ClientInstance;

public final class CryptoHelper implements k7_2, n1_2 {
    public static Thread thread;
    public static final ObjectHolder holder = new ObjectHolder();
    /**
     * These are two separate objects, so instance and helper are not the same reference.
     */
    public static final CryptoHelper instance = new CryptoHelper();
    public static final CryptoHelper helper = new CryptoHelper();

    public static void checkArgument(final String str, final boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    public static void checkPositive(int value, String name) {
        // Zero and negatives are rejected, for example value 0 with name "count" gives "count > 0
        // required but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    public static ClientInstance getSharedClient(Context context) {
        vv0 component;
        // Locking on ClientHolder.class makes concurrent first callers build only one component.
        // Later calls ignore their context argument.
        synchronized (ClientHolder.class) {
            if (ClientHolder.component == null) {
                // The application context is preferred so the long-lived static component does not
                // hold the caller's context; the passed context is used only when that returns
                // null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                ClientConfig clientConfig = new ClientConfig(0, context);
                ClientHolder.component = new vv0(clientConfig);
            }
            component = ClientHolder.component;
        }
        // The provider lookup runs after the lock is released, using the component captured inside
        // it.
        return (ClientInstance) ((LazyProvider) component.g).zza_3();
    }

    // Fetches the key for the given kid on a background executor and waits at most 5 seconds for it.
    public static final String fetchRawKey(String kid) throws InterruptedException, MalformedURLException {
        Intrinsics.f(kid, "kid");
        FacebookSdk sdk = FacebookSdk.INSTANCE;
        String host = Intrinsics.k("www.", FacebookSdk.r);
        URL url = new URL("https", host, "/.well-known/oauth/openid/keys/");
        ReentrantLock lock = new ReentrantLock();
        Condition condition = lock.newCondition();
        ObjectRef result = new ObjectRef<>();
        // The task gets the shared lock, condition and result holder, which it uses to store the
        // key and signal this waiting thread.
        FacebookSdk.c().execute(new KeyFetchTask(url, result, kid, lock, condition));
        lock.lock();
        try {
            // The wait ends when signalled or after 5000 ms, whichever comes first. The finally
            // block always releases the lock.
            condition.await(5000L, TimeUnit.MILLISECONDS);
        } finally {
            lock.unlock();
        }
        // After a timeout this returns whatever the holder contains at that moment, so callers
        // must handle an absent value.
        return (String) result.element;
    }

    public static final PublicKey parsePublicKey(String pemKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The output of the three nested B calls is decoded with flags 0 (Base64.DEFAULT). Invalid
        // Base64 makes decode throw IllegalArgumentException.
        byte[] decoded = Base64.decode(bg.i_2.B(bg.i_2.B(bg.i_2.B(pemKey, "\n", ""), "-----BEGIN PUBLIC KEY-----", ""),
                "-----END PUBLIC KEY-----", ""), 0);
        Intrinsics.e(decoded, "decode(pubKeyString, Base64.DEFAULT)");
        X509EncodedKeySpec spec = new X509EncodedKeySpec(decoded);
        // The bytes are read as an X.509 SubjectPublicKeyInfo for RSA; other encodings make
        // generatePublic throw InvalidKeySpecException.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
        Intrinsics.e(key, "kf.generatePublic(x509publicKey)");
        return key;
    }

    public static final boolean verifySignature(PublicKey key, String data, String signature) {
        Intrinsics.f(data, "data");
        Intrinsics.f(signature, "signature");
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            byte[] bytes = data.getBytes(Charsets.b);
            Intrinsics.e(bytes, "(this as java.lang.String).getBytes(charset)");
            verifier.update(bytes);
            // Flag 8 is Base64.URL_SAFE, so the signature uses the '-' and '_' alphabet, unlike
            // the DEFAULT decoding in parsePublicKey.
            byte[] decoded = Base64.decode(signature, 8);
            Intrinsics.e(decoded, "decode(signature, Base64.URL_SAFE)");
            return verifier.verify(decoded);
        } catch (Exception e) {
            return false;
        }
    }

    public static JsonElement parseJson(JsonReader reader) {
        // This flips to false only after c0 returns normally, so only an EOFException thrown by c0
        // itself counts as an empty document.
        boolean isEmpty = true;
        try {
            reader.c0();
            isEmpty = false;
            return (JsonElement) TypeAdapters.B.read(reader);
        } catch (EOFException e) {
            // An empty document yields JsonNull; a truncated one is a syntax error.
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            return JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    // True unless the byte is a UTF-8 continuation byte (0x80-0xBF).
    public static boolean isNotUtf8Continuation(byte b) {
        // The byte is signed: 0xBF is -65 and 0x80 is -128. For example 0xA9 (-87) gives false,
        // while 0xC3 (-61) and ASCII 'A' (65) give true.
        return b > -65;
    }

    public static boolean isNotUtf8TrailByte(byte b) {
        // This is the same test as isNotUtf8Continuation: only bytes 0x80 to 0xBF give false.
        return b > -65;
    }

    @Override // com.google.android.gms.internal.firebase_auth_api.k7_2
    public final android.support.v4.media.a_2 b(f8_2 keyData) throws GeneralSecurityException {
        s8_2 variant;
        b8_2 serialization = u8_2.a;
        // A key of any other type URL skips parsing and reaches the IllegalArgumentException at
        // the end.
        if (keyData.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            try {
                q9_2 cmacKey = q9_2.u(keyData.c, u0_2.b);
                // When r() is not 0, the key is rejected with the version message below.
                if (cmacKey.r() == 0) {
                    r8_2 paramsBuilder = new r8_2();
                    paramsBuilder.a(cmacKey.w().d());
                    paramsBuilder.b(cmacKey.v().r());
                    dd_2 prefixType = keyData.e;
                    dd_2 unknownPrefix = dd_2.UNKNOWN_PREFIX;
                    // Ordinals map 1 to s8_2.b, 2 to s8_2.d, 3 to s8_2.e and 4 to s8_2.c. Every
                    // other ordinal throws.
                    int ordinal = prefixType.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.zza());
                                }
                                variant = s8_2.c;
                            } else {
                                variant = s8_2.e;
                            }
                        } else {
                            variant = s8_2.d;
                        }
                    } else {
                        variant = s8_2.b;
                    }
                    paramsBuilder.c = variant;
                    t8 parameters = paramsBuilder.c();
                    n8_2 keyBuilder = new n8_2();
                    keyBuilder.a = parameters;
                    // Key material comes from cmacKey.w().p(), and keyData.f is copied into the
                    // new key alongside it.
                    keyBuilder.b = new c8.SecretKeyBytes(he_2.a(cmacKey.w().p()));
                    keyBuilder.c = keyData.f;
                    return keyBuilder.a();
                }
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } catch (o1_2 | IllegalArgumentException unused) {
                throw new GeneralSecurityException("Parsing AesCmacKey failed");
            }
        }
        // This throw lies outside the try, so a wrong type URL escapes as
        // IllegalArgumentException, not GeneralSecurityException.
        throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
    }

    @Override // o8.n1_2
    public final Object zza_6() {
        List list = q1_2.a;
        // The int is autoboxed to an Integer to fit the Object return type.
        return (int) aa_2.b.zza().zzh();
    }
}
