/*
 * Glide Resource wrapping a File, passed to CryptoHelper.checkNotNull before it is stored and then
 * handed back unchanged by get.
 */
package app.resource;

import app.crypto.CryptoHelper;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        CryptoHelper.checkNotNull(file);
        this.file = file;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Object get() {
        return this.file;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final int getSize() {
        // Reports a size of 1 whatever the file's length, so Glide's size accounting counts each
        // file as one unit.
        return 1;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Class<File> getResourceClass() {
        // Returns the runtime class of the stored object, which may be a File subclass.
        return (Class<File>) this.file.getClass();
    }

    /**
     * Recycling leaves the file untouched.
     */
    @Override // com.bumptech.glide.load.engine.Resource
    public final void recycle() {
    }
}
