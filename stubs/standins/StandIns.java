// Stands in for no SDK: what several stand-ins share, so that each rule is written once. The cloud
// folder (system property cloud.dir, default <app filesDir>/cloud) that the Amplify storage and
// API stand-ins keep their files and records in; the worker thread on which the AWS stand-ins
// answer; and the sign-in stand-ins' tokens, unsigned JWTs whose claims are the account, which the
// Google and Facebook stand-ins issue and Firebase Auth and the Graph API read.
package standins;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandIns {
    private static final int JWT_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private StandIns() {
    }

    /** The cloud folder; read on every call, so a test may move it. */
    public static File cloudDir(Context context) {
        String dir = System.getProperty("cloud.dir");
        return dir != null ? new File(dir) : new File(context.getFilesDir(), "cloud");
    }

    /** One daemon thread, named for its SDK, that runs the calls in order. */
    public static ExecutorService worker(String name) {
        return Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    /** The same numeric account id for the same email, as a provider keeps one per account. */
    public static String accountId(String email) {
        return Long.toUnsignedString(UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits());
    }

    /** An unsigned JWT ("alg": "none") that carries the claims. */
    public static String unsignedJwt(JSONObject claims) {
        String header = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
        return Base64.encodeToString(header.getBytes(StandardCharsets.UTF_8), JWT_FLAGS) + "."
                + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), JWT_FLAGS) + ".";
    }

    /** The claims of a JWT; a token that is not one throws. */
    public static JSONObject claimsOf(String token) throws JSONException {
        return new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE),
                StandardCharsets.UTF_8));
    }
}
