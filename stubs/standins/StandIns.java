// Stands in for no SDK: what several stand-ins share, so that each rule is written once. The cloud
// folder (system property cloud.dir, default <app filesDir>/cloud) that the Amplify storage and
// API stand-ins keep their files and records in, and the worker thread on which the AWS stand-ins
// answer.
package standins;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandIns {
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
}
