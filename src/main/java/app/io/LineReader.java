package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines ending in \n (optionally \r\n) from a stream, decoding with the one charset the
 * constructor accepts. readLine and close both lock on in, so they never run at once.
 */
public final class LineReader implements Closeable {

    public final InputStream in;

    public final Charset charset;

    /**
     * 8192-byte buffer that becomes null once closed; readLine checks for null to detect a closed
     * reader.
     */
    public byte[] buf;

    /**
     * Bytes buf[pos, end) have been read but not yet returned; pos == end means the buffer is used
     * up.
     */
    public int pos;

    public int end;

    public final String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Also true on the first call, since pos and end both start at 0.
            if (pos >= end) {
                // Try to fill the buffer
                int n = in.read(buf, 0 /* offset */, buf.length);

                // A return of -1 from read() means the end of the stream and nothing is left in the
                // buffer.
                if (n == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = n;
            }

            // Search for an \n line terminator in the buffer.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // Line terminator found, take the previous characters forming the String.
                    // Exclude the \n terminator and a potential \r before it.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());

                    // Skip the line terminator in the input.
                    pos = i + 1;
                    return res;
                }
            }

            // No line terminator: collect the line in a growable buffer with 80 bytes of spare room.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // A \r that ended one chunk while its \n started the next only shows up here,
                    // so the trailing \r is dropped from the joined bytes.
                    int length = count > 0 && buf[count - 1] == '\r' ? count - 1 : count;
                    try {
                        return new String(buf, 0 /* offset */, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        // The name comes from an existing Charset, so the lookup is expected to
                        // succeed.
                        throw new AssertionError(e);
                    }
                }
            };

            // Copy the existing contents first (the reload always rewrites the buffer from its
            // beginning). No line terminator was found after pos in the previous loop.
            out.write(buf, pos, end - pos);

            // Reload the buffer as long as there's no line terminator.
            while (true) {
                // Mark the buffer as invalid before reading, in case the read throws.
                end = -1;
                int n = in.read(buf, 0 /* offset */, buf.length);
                if (n == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = n;

                // Search for an \n line terminator in the buffer.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // Line terminator found, take the previous characters forming the String.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        // Skip the line terminator in the input.
                        pos = i + 1;
                        return out.toString();
                    }
                }

                // No line terminator in newly read buffer, output the data read from in.
                out.write(buf, pos, end - pos);
            }
        }
    }

    /**
     * @throws IllegalArgumentException if {@code charset} is not the supported charset.
     */
    public LineReader(FileInputStream in, Charset charset) {
        // A null charset throws NullPointerException, since 'throw null' raises one.
        if (charset == null) throw null;
        // Only IoUtils.CHARSET is accepted, so decoding always uses that charset.
        if (!charset.equals(IoUtils.CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        buf = new byte[8192];
    }

    /**
     * A second close does nothing because buf is already null, so the stream is closed only once.
     */
    @Override public final void close() throws IOException {
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }
}
