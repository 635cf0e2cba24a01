/*
 * Reads big-endian unsigned 16-bit and 32-bit values one byte at a time from the wrapped stream,
 * throwing EOFException as soon as a byte is missing.
 */
package paradise.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Big-endian reader over a chunked file: readInt reads a 16-bit field (version, key type, block
 * version) and readSize a 32-bit length.
 */
public final class SourceStream {
    public final InputStream input;
    public final int sizeBytes;

    public SourceStream(InputStream input, int sizeBytes) {
        this.input = input;
        this.sizeBytes = sizeBytes;
    }

    private int next() throws IOException {
        int b = input.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public final int readInt() throws IOException {
        // Operands run left to right, so the first byte read is the high byte; bytes 0x01 0x02
        // give 258.
        return (next() << 8) | next();
    }

    public final int readSize() throws IOException {
        // A first byte of 0x80 or more lands in the sign bit and makes the result negative.
        return (next() << 24) | (next() << 16) | (next() << 8) | next();
    }
}
