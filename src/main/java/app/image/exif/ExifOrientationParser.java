/*
 * Implements Glide's ImageHeaderParser only for EXIF orientation, while both image-type queries
 * always answer UNKNOWN. The ByteBuffer entry point wraps its buffer in a stream so both
 * orientation entry points share c, which reads the Orientation tag through ExifInterface.
 */
package app.image.exif;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import n4.ByteBufferUtil;

import u3.ArrayPool;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final int b(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
        AtomicReference atomicReference = ByteBufferUtil.BUFFER_REF;
        // Wrapping the buffer as an InputStream lets buffer input share the stream parsing path in
        // c.
        return c(new ByteBufferUtil.ByteBufferStream(byteBuffer), arrayPool);
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final ImageHeaderParser.ImageType a(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final int c(InputStream inputStream, ArrayPool arrayPool) throws IOException {
        int orientation;
        b1.ExifInterface exifInterface = new b1.ExifInterface(inputStream);
        b1.ExifInterface.ExifAttribute exifAttribute = exifInterface.i("Orientation");
        if (exifAttribute == null) {
            // A missing Orientation tag is treated as 1, the EXIF value for an unrotated image.
            orientation = 1;
        } else {
            try {
                orientation = exifAttribute.h(exifInterface.g);
            } catch (NumberFormatException unused) {
                // A value that cannot be parsed as a number also falls back to 1 instead of
                // failing the decode.
                orientation = 1;
            }
        }
        // 0 is not a valid EXIF orientation and becomes -1, Glide's unknown-orientation value.
        // Values such as 6 pass through unchanged.
        return orientation == 0 ? -1 : orientation;
    }

    @Override // com.bumptech.glide.load.ImageHeaderParser
    public final ImageHeaderParser.ImageType d(InputStream inputStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
