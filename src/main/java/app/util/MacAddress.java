/*
 * Represents a 48-bit Ethernet address packed into the low bits of a long, with equality, ordering
 * and hashing based on that value. Addresses come from a long, a 6-byte array, or random bytes.
 * toString formats the six bytes as colon-separated lowercase hex and caches the text in a
 * volatile field, so concurrent callers may build it more than once but all get equal strings.
 */
package app.util;

import java.io.Serializable;
import java.security.SecureRandom;

public final class MacAddress implements Serializable, Cloneable, Comparable {
    private static final long serialVersionUID = 1;
    public static final char[] HEX_DIGITS = "0123456789abcdefABCDEF".toCharArray();
    public static SecureRandom random = null;

    public volatile String cachedString;
    public final long value;

    @Override
    public final int compareTo(Object obj) {
        MacAddress other = (MacAddress) obj;
        // The sign of the difference decides the order, e.g. 5 - 9 = -4 gives -1.
        long diff = this.value - other.value;
        return diff < 0L ? -1 : diff == 0L ? 0 : 1;
    }

    public MacAddress(long j) {
        this.value = j;
    }

    public MacAddress(byte[] bArr) {
        if (bArr.length != 6) {
            throw new NumberFormatException("Ethernet address has to consist of 6 bytes");
        }
        // Big-endian packing: bytes 01 02 03 04 05 06 give 0x010203040506, with the first byte in
        // the highest bits.
        long j = bArr[0] & 255;
        for (int i = 1; i < 6; i++) {
            j = (j << 8) | (bArr[i] & 255);
        }
        this.value = j;
    }

    @Override
    public final Object clone() {
        return new MacAddress(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != MacAddress.class) {
            return false;
        }
        return ((MacAddress) obj).value == this.value;
    }

    @Override
    public final int hashCode() {
        // Folds the high and low 32-bit halves together so every bit of the value affects the
        // hash.
        return ((int) this.value) ^ ((int) (this.value >>> 32));
    }

    @Override
    public final String toString() {
        String str = this.cachedString;
        if (str != null) {
            return str;
        }
        StringBuilder sb = new StringBuilder(17);
        long j = this.value;
        // i holds bits 32 to 63 and i2 bits 0 to 31; for 0x010203040506, i is 0x0102 and i2 is
        // 0x03040506, giving "01:02:03:04:05:06".
        int i = (int) (j >> 32);
        int i2 = (int) j;
        appendHexByte(i >> 8, sb);
        sb.append(':');
        appendHexByte(i, sb);
        sb.append(':');
        appendHexByte(i2 >> 24, sb);
        sb.append(':');
        appendHexByte(i2 >> 16, sb);
        sb.append(':');
        appendHexByte(i2 >> 8, sb);
        sb.append(':');
        appendHexByte(i2, sb);
        String string = sb.toString();
        this.cachedString = string;
        return string;
    }

    /**
     * Uses only the low 8 bits of i, high nibble first, and indexes just the first 16 digits, so
     * output is always lowercase.
     */
    public static void appendHexByte(int i, StringBuilder sb) {
        char[] cArr = HEX_DIGITS;
        sb.append(cArr[(i >> 4) & 15]);
        sb.append(cArr[i & 15]);
    }

    // Random address with the multicast bit set in the first byte.
    public static MacAddress createRandom(SecureRandom secureRandom) {
        byte[] bytes = new byte[6];
        // The supplied generator is locked while it fills the array.
        synchronized (secureRandom) {
            secureRandom.nextBytes(bytes);
        }
        bytes[0] |= 1;
        return new MacAddress(bytes);
    }
}
