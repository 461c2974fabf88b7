/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * returns the first answer that is not the "unknown" marker. The two stream methods mark the
 * stream once and reset it after each parser, so every parser starts reading at the same byte. The
 * buffer method passes the same ByteBuffer to each parser in turn.
 */
package com.bumptech.glide.load;

import app.image.exif.e0_2;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import u3.b_2;

public final class a_2 {
    /**
     * Returns the first orientation other than -1. It returns -1 when the stream is null, the list
     * is empty or every parser answers -1.
     */
    public static int a(b_2 byteArrayPool, InputStream is, List parsers) throws IOException {
        if (is == null) {
            return -1;
        } else {
            if (!is.markSupported()) {
                is = new e0_2(is, byteArrayPool);
            }

            // The read limit is 5242880 bytes (5 × 1024 × 1024). By InputStream's contract, a
            // parser that reads past this may make the following reset fail.
            is.mark(5242880);
            int parsersSize = parsers.size();

            int ix;
            for (int i = 0; i < parsersSize; ++i) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);

                try {
                    ix = parser.getOrientation(is, byteArrayPool);
                } finally {
                    // The reset is in finally, so the stream is back at the mark even when a
                    // parser throws. The exception still propagates, and later parsers are not
                    // tried.
                    is.reset();
                }

                if (ix != -1) {
                    return ix;
                }
            }

            return -1;
        }
    }

    /**
     * Returns UNKNOWN for a null buffer or when every parser answers UNKNOWN. Otherwise the first
     * other answer wins, so list order sets priority.
     */
    public static ImageType b(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        } else {
            int parsersSize = parsers.size();

            for (int i = 0; i < parsersSize; ++i) {
                ImageType result = parsers.get(i).getType(byteBuffer);
                if (result != ImageType.UNKNOWN) {
                    return result;
                }
            }

            return ImageType.UNKNOWN;
        }
    }

    /**
     * Uses the same mark-and-reset loop as a, but asks each parser for the type and stops at the
     * first answer other than UNKNOWN.
     */
    public static ImageType c(b_2 byteArrayPool, InputStream is, List parsers) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        } else {
            if (!is.markSupported()) {
                is = new e0_2(is, byteArrayPool);
            }

            is.mark(5242880);
            int parsersSize = parsers.size();

            for (int i = 0; i < parsersSize; ++i) {
                ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);

                ImageType result;
                try {
                    result = parser.getType(is);
                } finally {
                    is.reset();
                }

                if (result != ImageType.UNKNOWN) {
                    return result;
                }
            }

            return ImageType.UNKNOWN;
        }
    }
}
