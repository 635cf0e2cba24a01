/*
 * Accumulates written bytes in a growing buffer and, when asked, turns them into a tk1 built from
 * a list of rk1 chunks. Each write fills the current buffer. flushBuffer moves a full buffer into
 * chunks and allocates the next one, and toByteString moves any pending bytes in before calling
 * tk1.A on the whole list. The write methods and toByteString synchronize on the instance, and
 * flushedBytes plus position is the byte count that toString reports.
 */
package paradise.ads4;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class ByteStringOutput extends OutputStream {
    public final int minChunkSize;
    public final ArrayList chunks;
    public int flushedBytes;
    public byte[] buffer;
    public int position;
    public static final byte[] EMPTY_BYTES;

    @Override
    public final synchronized void write(int value) {
        if (this.position == this.buffer.length) {
            this.flushBuffer(1);
        }

        this.buffer[this.position++] = (byte)value;
    }

    @Override
    public final synchronized void write(byte[] b, int off, int len) {
        byte[] bArr = this.buffer;
        int remaining = bArr.length - this.position;

        // Example: with a 128-byte buffer at position 100 and len 50, 28 bytes fill the buffer,
        // flushBuffer(22) starts a new one of at least 22 bytes, and the last 22 bytes land at its
        // start.
        if (len <= remaining) {
            System.arraycopy(b, off, bArr, this.position, len);
            this.position += len;
        } 
        else {
            System.arraycopy(b, off, bArr, this.position, remaining);
            len -= remaining;
            this.flushBuffer(len);

            System.arraycopy(b, off + remaining, this.buffer, 0, len);
            this.position = len;
        }
    }

    public ByteStringOutput() {
        this.minChunkSize = 128;
        this.chunks = new ArrayList();
        this.buffer = new byte[this.minChunkSize];
    }

    public final synchronized tk1 toByteString() {
        int bufferLength = this.position;
        int totalSize = this.buffer.length;

        // A partly filled buffer is copied down to its used length and then kept for reuse from
        // position 0; an empty buffer adds no chunk.
        if (bufferLength < totalSize) {
            if (bufferLength > 0) {
                byte[] trimmedBuffer = Arrays.copyOf(this.buffer, bufferLength);
                rk1 chunk = new rk1(trimmedBuffer);
                this.chunks.add(chunk);
            }
        }
        else {
            // A full buffer becomes a chunk and is replaced by EMPTY_BYTES, so the next write
            // finds no room and flushBuffer supplies a new array rather than writing into this
            // one.
            rk1 chunk = new rk1(this.buffer);
            this.chunks.add(chunk);
            this.buffer = EMPTY_BYTES;
        }

        this.flushedBytes += this.position;
        this.position = 0;

        // chunks is never cleared, so each call covers everything written since construction.
        return tk1.A(this.chunks);
    }

    public final void flushBuffer(int minimumExpandSize) {
        rk1 chunk = new rk1(this.buffer);
        this.chunks.add(chunk);

        this.flushedBytes += this.buffer.length;
        // Growth rule: after 512 flushed bytes the next buffer is max(128, minimum, 256) = 256
        // bytes, so the buffer size follows half of the data already flushed.
        int doubleFlushedSize = this.flushedBytes >>> 1;

        // max of minChunkSize, minimumExpandSize, and doubleFlushedSize
        int newSize = Math.max(this.minChunkSize, Math.max(minimumExpandSize, doubleFlushedSize));

        this.buffer = new byte[newSize];
        this.position = 0;
    }

    @Override
    public final String toString() {
        Locale ROOT = Locale.ROOT;
        String hash = Integer.toHexString(System.identityHashCode(this));
        int totalSize;
        synchronized (this) {
            totalSize = this.flushedBytes + this.position;
        }
        return "<ByteString.Output@" + hash + " size=" + totalSize + ">";
    }

    static {
        EMPTY_BYTES = new byte[0];
    }
}
