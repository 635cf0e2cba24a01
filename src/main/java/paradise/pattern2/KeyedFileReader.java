/*
 * Reads a binary file through an 8192-byte window over a RandomAccessFile and decodes little- and
 * big-endian integers, floats, six-byte reals and Windows-1251 strings from it. Four fields work
 * together: bufferStart and bufferEnd hold the file offsets the window covers, bufferPos is the
 * next index inside it, and position is the logical stream offset. When key is set, every byte
 * taken through read or readDecrypted is XORed with the key byte at that byte's stream offset
 * modulo the key length, so single-byte and bulk reads decode alike. Checked I/O exceptions
 * surface as unchecked rethrows of the original exception.
 */
package paradise.pattern2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public final class KeyedFileReader implements Closeable {
    /**
     * File offset just past the last buffered byte; it equals bufferStart when the window is
     * empty, which is the state at construction.
     */
    public long bufferEnd;
    public final byte[] buffer;
    /**
     * Index of the next unread byte in buffer; it is valid only while it stays below bufferEnd
     * minus bufferStart.
     */
    public int bufferPos;
    public long bufferStart;
    public final int bufferSize;
    public final RandomAccessFile file;
    /**
     * XOR key, or null to leave bytes as stored; a zero-length key would make the modulus divide
     * by zero.
     */
    public byte[] key;
    /**
     * Logical offset of the next byte, advanced by read and readInto and set by seek; every key
     * index is taken from it.
     */
    public long position;

    /**
     * Starts with an empty window at offset zero, so the first read loads the buffer from the
     * start of the file; close closes this file.
     */
    public KeyedFileReader(RandomAccessFile file) {
        this.file = file;
        this.bufferSize = 8192;
        this.buffer = new byte[8192];
    }

    public KeyedFileReader(String filePath) throws FileNotFoundException {
        this(new RandomAccessFile(filePath, "r"));
    }

    public KeyedFileReader(File file) throws FileNotFoundException {
        this(new RandomAccessFile(file, "r"));
    }

    /**
     * Little-endian 32-bit value at offset, for example bytes 01 02 03 04 give 0x04030201;
     * offset+3 must lie inside bytes.
     */
    public static int intAt(int offset, byte[] bytes) {
        long high = bytes[offset + 3] & 255;
        return (int) ((((bytes[offset + 2] & 255) << 16) | ((high & 255) << 24) | ((bytes[offset + 1] & 255) << 8) | (bytes[offset] & 255)) & 4294967295L);
    }

    /**
     * Little-endian unsigned 16-bit value from 0 to 65535, for example bytes 34 12 give 0x1234.
     */
    public static int unsignedShortAt(int offset, byte[] bytes) {
        return (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8);
    }

    @Override
    public final void close() {
        // An IOException from closing propagates unchecked.
        try {
            this.file.close();
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Reads bytes and XORs them with the key, aligned to the stream position.
    public final void readDecrypted(byte[] bytes) {
        // The start offset is captured before readInto advances position, because each byte's key
        // index is start plus its array index; with a key of length 4 and start 6, the bytes use
        // key[2], key[3], key[0] and so on.
        long start = this.position;
        readInto(bytes.length, bytes);
        byte[] key = this.key;
        if (key != null) {
            int index = 0;
            for (byte value : bytes) {
                bytes[index] = (byte) (value ^ key[(int) ((index + start) % key.length)]);
                index++;
            }
        }
    }

    /**
     * Assembles the four decrypted bytes little-endian into IEEE 754 bits, so 00 00 80 3F gives
     * 1.0f.
     */
    public final float readFloat() {
        byte[] bytes = new byte[4];
        readDecrypted(bytes);
        return Float.intBitsToFloat((int) ((((bytes[3] & 255) << 24) & (-1)) | ((bytes[2] & 255) << 16) | ((bytes[1] & 255) << 8) | (bytes[0] & 255)));
    }

    /**
     * Big-endian, with the first byte most significant, so 00 00 01 02 gives 258; a -1 from any
     * read makes the OR negative and raises EOFException.
     */
    public final int readInt() throws EOFException {
        int b0 = read();
        int b1 = read();
        int b2 = read();
        int b3 = read();
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new EOFException();
        }
        return (b1 << 16) + (b0 << 24) + (b2 << 8) + b3;
    }

    // Reads a 3-byte big-endian RGB value as an opaque ARGB colour.
    public final int readInt24() {
        // Operands are evaluated left to right, so the first byte read is red; bytes 12 34 56 give
        // 0xFF123456.
        return (read() & 255) << 16 | 0xff000000 | (read() & 255) << 8 | read() & 255;
    }

    /**
     * Same byte order as readInt, but each read is masked instead of checked for end of file; 00
     * 00 01 02 gives 258.
     */
    public final int readIntBE() {
        long b0 = read() & 255;
        long b1 = read() & 255;
        long b2 = read() & 255;
        return (int) (read() & 255) | ((int) (b0 & 255) << 24) | ((int) (b1 << 16)) | ((int) (b2 << 8));
    }

    /**
     * Little-endian, so 02 01 00 00 gives 258; a -1 from any read raises EOFException.
     */
    public final int readIntLE() throws EOFException {
        long b0 = read();
        long b1 = read();
        long b2 = read();
        long b3 = read();
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new EOFException();
        }
        return (int) ((b3 << 24) + (b2 << 16) + (b1 << 8) + b0);
    }

    /**
     * The length is a four-byte little-endian count cast to int, and readFixedString rejects
     * counts over one million.
     */
    public final String readLengthPrefixedString() {
        return readFixedString((int) readUnsignedIntLE());
    }

    /**
     * Little-endian 64-bit value; the eighth byte supplies the sign bit.
     */
    public final long readLongLE() {
        long b0 = read() & 255;
        long b1 = read() & 255;
        long b2 = read() & 255;
        long b3 = read() & 255;
        long b4 = read() & 255;
        long b5 = read() & 255;
        long b6 = read() & 255;
        return (((long) (read() & 255)) << 56) + (b6 << 48) + (b5 << 40) + (b4 << 32) + (b3 << 24) + (b2 << 16) + (b1 << 8) + b0;
    }

    /**
     * The length is a two-byte little-endian count, so at most 65535 bytes.
     */
    public final String readPrefixedString() {
        return readFixedString(readUnsignedShortLE());
    }

    // Reads RGB bytes followed by an ignored fourth byte, as an opaque ARGB colour.
    public final int readRgbSkipAlpha() {
        int red = read() & 255;
        int green = read() & 255;
        int blue = read() & 255;
        read();
        return red << 16 | 0xff000000 | green << 8 | blue;
    }

    public final String readShortString() {
        int length = readUnsignedShortLE();
        return length == 0 ? "" : readFixedString(length);
    }

    public final int readUnsignedByte() {
        return read() & 255;
    }

    /**
     * Low byte first, giving a value from 0 to 65535.
     */
    public final int readUnsignedShortLE() {
        try {
            int low = read() & 255;
            int high = read() & 255;
            if ((low | high) < 0) {
                throw new EOFException();
            }
            return (high << 8) + low;
        } catch (EOFException e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Returned as a long so the full unsigned range survives; FF FF FF FF gives 4294967295.
     */
    public final long readUnsignedIntLE() {
        try {
            long b0 = read() & 255;
            long b1 = read() & 255;
            long b2 = read() & 255;
            long b3 = read() & 255;
            if ((b0 | b1 | b2 | b3) < 0) {
                throw new EOFException();
            }
            return (b3 << 24) + (b2 << 16) + (b1 << 8) + b0;
        } catch (EOFException e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Reuses the window when the target lies inside it: with bufferStart 8192 and bufferEnd 16384,
     * seek(9000) only sets bufferPos to 808, while seek(16384) or seek(100) reload from the file;
     * later key indexes follow the new position.
     */
    public final void seek(long position) {
        long start = this.bufferStart;
        if (position >= this.bufferEnd || start > position) {
            fillBuffer(position);
        } else {
            this.bufferPos = (int) (position - start);
        }
        this.position = position;
    }

    /**
     * Goes through readInto, so skipped bytes are not decrypted; a scratch array of count bytes is
     * allocated.
     */
    public final void skipBytes(int count) {
        readInto(count, new byte[count]);
    }

    // Decodes a 6-byte real: exponent in the first byte, sign bit and 39-bit mantissa in the rest.
    public final double readDouble() {
        byte[] bytes = new byte[6];
        readDecrypted(bytes);
        // Reversed so that parts[0] is the last byte, holding the sign and top mantissa bits, and
        // parts[5] is the first byte, the exponent.
        long[] parts = {bytes[5] & 255, bytes[4] & 255, bytes[3] & 255, bytes[2] & 255, bytes[1] & 255, bytes[0] & 255};
        long high = parts[0];
        long sign = (high & 0x80L) >> 7;
        long mantissa = ((high % 128L) << 32) + (parts[1] << 24) + (parts[2] << 16) + (parts[3] << 8) + parts[4];
        long exponent = parts[5];
        // A zero exponent byte yields 0.0 whatever the mantissa holds.
        if (exponent == 0L) {
            return 0.0d;
        }
        // Adding 894 (which is 1023 minus 129) moves the exponent into the double's range, and the
        // 39-bit mantissa shifted left by 13 fills the 52-bit fraction; exponent byte 0x81 with
        // zero sign and mantissa gives exponent field 1023, that is 1.0.
        double value = Double.longBitsToDouble((sign << 63) + ((exponent + 894L) << 52) + (mantissa << 13));
        // Truncates toward zero at eleven decimal places.
        return new BigDecimal(value).setScale(11, RoundingMode.DOWN).doubleValue();
    }

    // The string ends at the first zero byte.
    public final String readFixedString(int length) {
        try {
            if (length == 0) {
                return "";
            }
            // Lengths above one million throw before anything is allocated.
            if (length > 1000000) {
                throw new IOException("String is too big to load: " + length);
            }
            byte[] bytes = new byte[length];
            // All length bytes are consumed even when a zero byte ends the text early, so the next
            // field starts after the whole fixed-size slot.
            readDecrypted(bytes);
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                if (bytes[i] == 0) {
                    length = i;
                    break;
                }
                i++;
            }
            Charset charset = Charset.forName("Windows-1251");
            // After Windows-1251 decoding, trim removes leading and trailing characters up to and
            // including space.
            return new String(bytes, 0, length, charset).trim();
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Copies up to length raw, undecrypted bytes into b from index zero and reloads the window
     * from bufferEnd whenever it runs dry; it returns the number copied, which can fall short at
     * end of file, or -1 when nothing was copied.
     */
    public final int readInto(int length, byte[] b) {
        Intrinsics.checkNotNullParameter(b, "b");
        int remaining = length;
        int total = 0;
        while (true) {
            if (remaining <= 0) {
                break;
            }
            int pos = this.bufferPos;
            long end = this.bufferEnd;
            long start = this.bufferStart;
            if (pos >= ((int) (end - start))) {
                fillBuffer(end);
                if (this.bufferPos >= ((int) (this.bufferEnd - this.bufferStart))) {
                    return total > 0 ? total : -1;
                }
            }
            int count = Math.min(remaining, ((int) (this.bufferEnd - this.bufferStart)) - this.bufferPos);
            System.arraycopy(this.buffer, this.bufferPos, b, total, count);
            this.bufferPos += count;
            total += count;
            remaining -= count;
            this.position += count;
        }
        return total;
    }

    /**
     * Moves the window to position and reads up to bufferSize bytes; at end of file the window
     * becomes empty at position. The position field is left unchanged, so callers keep it in step.
     */
    public final void fillBuffer(long position) {
        try {
            this.file.seek(position);
            RandomAccessFile randomAccessFile = this.file;
            byte[] data = this.buffer;
            int size = this.bufferSize;
            int count = randomAccessFile.read(data, 0, size);
            if (count == -1) {
                this.bufferStart = position;
                this.bufferEnd = position;
                this.bufferPos = 0;
            } else {
                this.bufferStart = position;
                this.bufferEnd = position + count;
                this.bufferPos = 0;
            }
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Skips bytes one at a time through read, advancing position the same way a normal read does.
     */
    public final void skipByteCount(int times) {
        for (int i = 0; i < times; i++) {
            read();
        }
    }

    /**
     * Returns the next byte from 0 to 255, reloading the window when it is exhausted; at end of
     * file position does not advance.
     */
    public final int read() {
        int value;
        // The key index comes from position before the increment, which matches the
        // start-plus-index scheme in readDecrypted.
        long start = this.position;
        int pos = this.bufferPos;
        if (pos >= ((int) (this.bufferEnd - this.bufferStart))) {
            fillBuffer(this.bufferEnd);
            if (this.bufferPos >= ((int) (this.bufferEnd - this.bufferStart))) {
                value = -1;
            } else {
                this.position++;
                byte[] data = this.buffer;
                int next = this.bufferPos;
                this.bufferPos = next + 1;
                value = data[next] & 255;
            }
        } else {
            this.position++;
            byte[] data = this.buffer;
            this.bufferPos = pos + 1;
            value = data[pos] & 255;
        }
        byte[] key = this.key;
        if (key != null) {
            long keyIndex = start % key.length;
            return (value ^ key[(int) keyIndex]) & 255;
        }
        return value;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast lets the
        // original checked exception pass unchanged; the method never returns, and its return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
