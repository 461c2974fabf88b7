// Stands in for the AWS Amplify S3 storage plugin (com.amplifyframework:aws-storage-s3 1.x, not
// served here). The files are kept on this machine, in the folder named by the system property
// cloud.dir (default <app filesDir>/cloud), under public/<key> as S3 keeps guest files. Uploads,
// downloads, lists (by key prefix) and removes really happen there, on a worker thread, and are
// reported through Amplify's own result and progress types. It returns no operation handles (the
// app keeps none); URLs and stream uploads, which the app never asks for, are reported as errors.
package com.amplifyframework.storage.s3;

import android.content.Context;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.NoOpConsumer;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import standins.StandIns;

/**
 * Keeps stored files under the cloud folder's public directory, taking each key as a path below it
 * whatever access level the options ask for; transfers, lists and removes run on the worker and
 * report through the given callbacks. Each method returns null instead of an operation handle, and
 * the shorter overloads pass default options and a no-op progress consumer down to the full ones.
 */
public final class AWSS3StoragePlugin extends StoragePlugin<Void> {
    private final ExecutorService worker = StandIns.worker("AWSS3StoragePlugin");
    private Context context;

    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Void getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        return "1.35.1";
    }

    /** The folder that holds the stored files. */
    private File bucket() {
        return new File(StandIns.cloudDir(context), "public");
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local,
            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(key, local, StorageUploadFileOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
            Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(key, local, options, NoOpConsumer.create(), onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        worker.execute(() -> {
            try {
                // The local file's length becomes the total of every progress report; a missing
                // local file throws FileNotFoundException, an IOException, so it lands in onError.
                copy(new FileInputStream(local), local.length(), new File(bucket(), key), onProgress);
                onSuccess.accept(StorageUploadFileResult.fromKey(key));
            } catch (IOException error) {
                onError.accept(new StorageException("Upload of " + key + " failed.", error,
                        "Check that the local file exists and can be read."));
            }
        });
        return null;
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local,
            Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return downloadFile(key, local, StorageDownloadFileOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
            Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
        return downloadFile(key, local, options, NoOpConsumer.create(), onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
            Consumer<StorageTransferProgress> onProgress, Consumer<StorageDownloadFileResult> onSuccess,
            Consumer<StorageException> onError) {
        worker.execute(() -> {
            File stored = new File(bucket(), key);
            try {
                copy(new FileInputStream(stored), stored.length(), local, onProgress);
                onSuccess.accept(StorageDownloadFileResult.fromFile(local));
            } catch (IOException error) {
                onError.accept(new StorageException("Download of " + key + " failed.", error,
                        "Check that a file was uploaded under this key."));
            }
        });
        return null;
    }

    /** Copies in chunks and reports the bytes done after each one, as a transfer does. */
    private static void copy(InputStream in, long total, File target, Consumer<StorageTransferProgress> onProgress)
            throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (InputStream source = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int read;
            while ((read = source.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                onProgress.accept(new StorageTransferProgress(done, total));
            }
        }
    }

    @Override
    public StorageListOperation<?> list(String path, Consumer<StorageListResult> onSuccess,
            Consumer<StorageException> onError) {
        return list(path, StorageListOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageListOperation<?> list(String path, StorageListOptions options,
            Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        worker.execute(() -> {
            List<StorageItem> items = new ArrayList<>();
            collect(bucket(), "", path, items);
            // The options are ignored and all matches come back in one result, sorted by key.
            items.sort((a, b) -> a.getKey().compareTo(b.getKey()));
            onSuccess.accept(StorageListResult.fromItems(items));
        });
        return null;
    }

    /** Adds every stored file under folder whose key starts with prefix. */
    private static void collect(File folder, String keyPrefix, String prefix, List<StorageItem> items) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String key = keyPrefix + file.getName();
            if (file.isDirectory()) {
                collect(file, key + "/", prefix, items);
            } else if (key.startsWith(prefix)) {
                items.add(new StorageItem(key, file.length(), new Date(file.lastModified()), null, null));
            }
        }
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, Consumer<StorageRemoveResult> onSuccess,
            Consumer<StorageException> onError) {
        return remove(key, StorageRemoveOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, StorageRemoveOptions options,
            Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        worker.execute(() -> {
            File stored = new File(bucket(), key);
            // Like S3, removing a key that holds nothing succeeds.
            if (stored.isFile() && !stored.delete()) {
                onError.accept(new StorageException("Remove of " + key + " failed.", "Check the folder's permissions."));
            } else {
                onSuccess.accept(StorageRemoveResult.fromKey(key));
            }
        });
        return null;
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, Consumer<StorageGetUrlResult> onSuccess,
            Consumer<StorageException> onError) {
        return getUrl(key, StorageGetUrlOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, StorageGetUrlOptions options,
            Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        // Reported at once on the calling thread, not on the worker.
        onError.accept(unsupported("getUrl"));
        return null;
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        return uploadInputStream(key, local, StorageUploadInputStreamOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
            StorageUploadInputStreamOptions options, Consumer<StorageUploadInputStreamResult> onSuccess,
            Consumer<StorageException> onError) {
        return uploadInputStream(key, local, options, NoOpConsumer.create(), onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
            StorageUploadInputStreamOptions options, Consumer<StorageTransferProgress> onProgress,
            Consumer<StorageUploadInputStreamResult> onSuccess, Consumer<StorageException> onError) {
        onError.accept(unsupported("uploadInputStream"));
        return null;
    }

    private static StorageException unsupported(String call) {
        return new StorageException(call + " is not served by this stand-in.", "Use uploadFile and downloadFile.");
    }
}
