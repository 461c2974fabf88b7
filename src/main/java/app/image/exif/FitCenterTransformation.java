/*
 * Glide bitmap transformation that hands resizing to TransformationUtils.b. All instances count as
 * equal, share one hash, and write the same ID bytes into cache keys.
 */
package app.image.exif;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import r3.Key;

import u3.BitmapPool;

public final class FitCenterTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override // app.image.exif.BitmapTransformation
    public final Bitmap c(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        return TransformationUtils.b(bitmapPool, bitmap, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        // Every instance equals every other, so a fixed hash keeps hashCode consistent with
        // equals.
        return 1572326941;
    }

    @Override // r3.Key
    public final void a(MessageDigest messageDigest) {
        // Only the constant ID bytes are hashed, so all instances produce the same cache key,
        // matching equals.
        messageDigest.update(ID_BYTES);
    }
}
