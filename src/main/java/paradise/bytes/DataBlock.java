/*
 * Holds one of several unrelated data layouts in a single object, chosen by kind, and reuses
 * limit, offset and data with a different meaning for each. Kind 5 is an interleaved
 * real/imaginary double array with complex arithmetic, and kind 6 is a growable big-endian byte
 * buffer with a separate read cursor. Kind 4 is an array of 32-bit words for decimal-style
 * big-number building, and kind 7 is a growable object list. The map-backed kind is an
 * access-ordered bitmap cache whose offset tracks total bytes. Callers must only use the methods
 * that match the layout, because every accessor casts data without checking kind.
 */
package paradise.bytes;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.DataFormatException;

import paradise.color.ColorMapper;
import paradise.pattern2.KeyedFileReader;
import androidx.constraintlayout.widget.ConstraintSet;
import paradise.audio.Pair2;
import paradise.trust.BlockCodec;
import paradise.chunks.PrefixSize;
import java.util.Arrays;
import kotlin.collections.ArraysKt;

public final class DataBlock {
    /**
     * Fixed per instance by the constructor and read only by toString; nothing else checks it.
     */
    public final int kind;
    /**
     * Means read cursor for byte buffers, element count for complex views, word count for big
     * numbers, used slots for the object list, and max byte size for the bitmap cache.
     */
    public int limit;
    /**
     * Means write position for byte buffers, start index into the double array, index of the most
     * significant used word, object-list capacity, or current cached byte total.
     */
    public int offset;
    public Object data;

    /**
     * Starts with capacity 0, so the first add grows the array to 16 slots.
     */
    public DataBlock(boolean isContainer) {            kind = 7; data = new Object[0]; }

    public DataBlock(int size, int tmpOffset, Object tmp) {
        kind = 1;
        this.limit = size;
        this.offset = tmpOffset;
        this.data = tmp;
    }

    /**
     * Kind 5 allocates two doubles per complex element. Kind 6 allocates maxSize bytes. Any other
     * kind builds a LinkedHashMap in access order (third argument true), so iteration starts at
     * the least recently used entry, which trimToSize relies on.
     */
    public DataBlock(int maxSize, int kind, byte x) {
        this.kind = kind;
        switch (kind) {
            case 5:
                data = new double[maxSize << 1];
                this.limit = maxSize;
                this.offset = 0;
                return;
            case 6:
                 data = new byte[maxSize];
                 offset = 0;
                 return;
            default:
                if (maxSize <= 0) {
                    throw new IllegalArgumentException("maxSize <= 0");
                }

                this.limit = maxSize;
                this.data = new LinkedHashMap<String, Bitmap>(0, 0.75f, true);
                return;
        }
    }

    /**
     * Creates a view sharing p's double array rather than a copy, so writes show through both.
     * Offsets count complex elements and are doubled into array indices: off0=3, off1=7 gives
     * limit 4 and offset 6.
     */
    public DataBlock(DataBlock p, int off0, int off1) {
        kind = 5;
        limit = off1 - off0;
        data = (double[]) (p.data);
        offset = off0 << 1;
    }
    /**
     * Wraps existing bytes for reading; limit is the read cursor and starts at the first byte.
     */
    public DataBlock(byte[] data) { kind = 6;          this.data = data; limit = 0;  }
    public DataBlock(Context context, XmlResourceParser attrs) {
        kind = 8;
        this.data = new ArrayList();
        // -1 is also the default passed to getResourceId, so it remains when the attribute is
        // absent.
        this.offset = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(attrs), androidx.constraintlayout.widget.R.styleable.State);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.limit = obtainStyledAttributes.getResourceId(index, this.limit);
            } else if (index == 1) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.offset);
                this.offset = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                // Only layout resources are inflated; other resource types keep just the id in
                // offset.
                if ("layout".equals(resourceTypeName)) {
                    new ConstraintSet().clone((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null));
                }
            }
        }
        // TypedArray must be recycled after the loop, once all indices have been read.
        obtainStyledAttributes.recycle();
    }

    /**
     * Keeps the low three bits of tag, mapping 0 to 8: tag 13 gives 5, tag 16 gives 8.
     */
    public DataBlock(int key, int tag) {
        kind = 3;
        data = null;
        this.limit = key;
        int i = 8;
        int i2 = tag & 7;
        if (i2 != 0) {
            i = i2;
        }
        this.offset = i;
    }
    /**
     * Sizes the word array as two ints per 64-bit chunk plus one spare chunk: 100 bits gives
     * intLength 2 and 6 ints. offset equals limit, meaning no significant word is in use yet.
     */
    public DataBlock(long rawBitLength) {
        kind = 4;
        if (rawBitLength > 0 && rawBitLength < 2147483647L) {
            final int intLength = (int) ((rawBitLength + 0x3f) >>> 6);
            final int[] value = new int[(intLength + 1) << 1];
            limit = value.length;
            data = value;
            offset = limit;
        } else {
            throw new IllegalArgumentException("numBits=" + rawBitLength);
        }
    }

    /**
     * Kind 6 starts a 4096-byte write buffer at position 0, kind 7 a 16-slot object list, and
     * other kinds a 256-entry DataBlock table with both counters at zero.
     */
    public DataBlock(char item, int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                data = new byte[0x1000];
                offset = 0;
                break;
            case 7:
                data = new Object[16];
                offset = 16;
                break;
            default:
                data = new DataBlock[256];
                limit = 0;
                offset = 0;
                break;
        }
    }

    /**
     * Consumes the reader in a fixed order: two little-endian unsigned shorts, then four pairs of
     * unsigned bytes.
     */
    public DataBlock(KeyedFileReader in) {
        kind = 2;
        this.limit = in.readUnsignedShortLE();
        this.offset = in.readUnsignedShortLE();

        Pair2[] temp = new Pair2[4];
        for (int i = 0; i < 4; i ++) {
            Pair2 tmp = new Pair2();
            tmp.first = in.readUnsignedByte();
            tmp.second = in.readUnsignedByte();
            temp[i] = tmp;
        }
        this.data = temp;
    }

    public static void writeBytes(DataBlock dis, byte[] bytes) {
        int len = bytes.length;

        // Reserves room for the whole array up front; writeByte still checks per byte but then
        // never grows.
        dis.ensureCapacity(len);
        for (int i = 0; i < len; i ++) {
            dis.writeByte(bytes[i]);
        }
    }
    /**
     * SHORT reads a 2-byte big-endian length, otherwise a single byte. A zero length returns an
     * empty string without consuming any payload.
     */
    public String readString(PrefixSize prefixSize){
        int size;
        if (prefixSize == PrefixSize.SHORT){
            size = readUnsignedShort();
        }else {
            size = readByte();
        }
        if (size > 0){
            byte[] bytes = new byte[size];
            readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }else {
            return "";
        }
    }
    public int readUnsignedShort(){
        // Big-endian: bytes 0x01, 0x02 give 258.
        return ( ( readByte() << 8 ) + ( readByte() ) );
    }

    /**
     * Element index lives at offset + 2*index, with its imaginary part in the next slot.
     */
    public double getReal(int index) {
        return ((double[]) /* unsafe */ data )[(index << 1) + offset];
    }
    public void setReal(int index, double value) {
        ((double[]) /* unsafe */ data )[(index << 1) + offset] = value;
    }


    public int realIndex(int index) {
        return (index << 1) + offset;
    }

    public Bitmap removeBitmap(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        Bitmap previous = null;
        synchronized (this) {
            previous = /* unsafe */ ((LinkedHashMap<String, Bitmap>) data ).remove(key);
            if (previous != null) {
                // Keeps offset equal to the summed rowBytes*height of every cached bitmap.
                offset -= previous.getRowBytes() * previous.getHeight(); // previous size - (rowbytes * height)
            }
        }

        return previous;
    }
    public void setComplex(int index, double x, double y) {
        int realIndex = realIndex(index);

        double[] data = ((double[]) /* unsafe */ this.data );
        data[realIndex] = x;
        data[realIndex + 1] = y;
    }
    /**
     * Applies (a+bi)^2 = a^2 - b^2 + 2abi to each element; tmp keeps the original real part
     * because it is overwritten before the imaginary part is computed.
     */
    public void square() {
        int i = offset; // startIndex
        int end = (limit << 1) + i;

        while (i < end) {
            double[] data = ((double[]) /* unsafe */ this.data);
            double tmp = data[i];
            data[i] = tmp * tmp - data[i + 1] * data[i + 1];
            data[i + 1] = 2.0 * tmp * data[i + 1];

            i = i + 2;
        }
    }

    /**
     * ByteBuffer defaults to big-endian, so data[0] becomes the most significant four bytes. The
     * top bit of data[0] therefore sets the sign of the result.
     */
    public BigInteger toBigInteger() {
        int[] data = ((int[]) /* unsafe */ this.data);
        byte[] tmp = new byte[data.length << 2];

        IntBuffer buffer = ByteBuffer.wrap(tmp).asIntBuffer();
        for (int i = 0; i < data.length; i ++) {
            buffer.put(i, data[i]);
        }
        return new BigInteger(tmp);
    }

    /**
     * Evicts from the head of the access-ordered map, so the least recently used bitmaps go first,
     * until the byte total fits maxSize. A negative total, or an empty map with a nonzero total,
     * throws instead.
     */
    public void trimToSize(int maxSize) {
        while (true) {
            Map.Entry<String, Bitmap> toEvict;
            synchronized (this) {
                if (offset < 0 || (/* unsafe */ ( (LinkedHashMap<String, Bitmap> ) data).isEmpty() && offset != 0)) {
                    throw new java.lang.IllegalStateException(DataBlock.class.getName() + ".sizeOf() is reporting inconsistent results!");
                }

                if (offset <= maxSize || (/* unsafe */ ( (LinkedHashMap<String, Bitmap> ) data).isEmpty())) {
                    break;
                }
                toEvict = /* unsafe */ ( (LinkedHashMap<String, Bitmap> ) data).entrySet().iterator().next();
                if (toEvict == null) {
                    return;
                }

                String key = toEvict.getKey();
                Bitmap value = toEvict.getValue();
                /* unsafe */ ( (LinkedHashMap<String, Bitmap> ) data).remove(key);
                offset -= value.getRowBytes() * value.getHeight(); // previous size - (rowbytes * height)
            }
        }
    }
    /**
     * Grows the buffer when needed, then writes at offset and advances it.
     */
    public void writeByte(int value) {
        ensureCapacity(1);
        ((byte[]) /* unsafe */ data )[offset++] = (byte) value;
    }
    /**
     * Writes a chunk as the codec signature, version 1 as a short, a 4-byte payload length and the
     * payload; readChunk reads the same layout back.
     */
    public void writeObject(BlockCodec codec, Object obj) {
        writeBytes(this, codec.getSignature());   // Format type
        writeShort(1);                          // Format version
        byte[] bytes = codec.encode(obj);
        writeInt(bytes.length);                 // Data size
        writeBytes(this, bytes);                // Data byte
    }
    /**
     * Big-endian: 0x01020304 is written as 01, 02, 03, 04.
     */
    public void writeInt(int value) {
        ensureCapacity(4);

        writeByte((value >>> 24) & 0xff);
        writeByte((value >>> 16) & 0xff);
        writeByte((value >>>  8) & 0xff);
        writeByte( value         & 0xff);
    }
    public void writeShort(int value) {
        writeByte((value >>>  8) & 0xff);
        writeByte( value         & 0xff);
    }
    /**
     * The length prefix is 16 bits, so readString(PrefixSize.SHORT) reads it back. Null is written
     * exactly like an empty string.
     */
    public void writeString(String value) {
        if (value != null) {
            byte[] tmps = value.getBytes(StandardCharsets.UTF_8);
            writeShort(tmps.length);
            writeBytes(this, tmps);
            return;
        }
        writeShort(0);
    }
    /**
     * Adds an unsigned 32-bit value to the word array, starting at the least significant word
     * limit-1 and carrying upward. Adding 1 to a word holding 0xFFFFFFFF leaves 0 there and
     * carries 1 into the next word.
     */
    public void addUnsigned(int value) {
        if (value == 0) {
            return; // quit immediately if adding 0
        }

        long carry = value & 0xffffffffL; // to long and removing signedness
        int i = limit - 1; // starting from least-significant word

        while (carry != 0 /* still something to add */) {
            long sumLong = (0xffffffffL & ((int[]) /* unsafe */ data )[i]) + carry; //taking signedness out again
            ((int[]) /* unsafe */ data )[i--] = (int) sumLong;
            carry = sumLong >>> 32;
        }

        // Moves offset down to the highest word the carry reached, so it keeps marking the most
        // significant used word.
        offset = Math.min(offset, i + 1);
    }
    /**
     * limit counts stored objects and offset is the array capacity; when they meet, the array
     * grows by 16.
     */
    public void add(Object jvmData) {

        if (limit < offset) {
            // room left: append to end
            ((Object[]) /* unsafe */ this.data)[limit++] = jvmData;
            return;
        }

        // array is full: grow it

        final Object[] objects = new Object[offset + 16 /* + growth */];

        System.arraycopy(/* src = */ this.data, /* src_position = */ 0, /* dst = */ objects, /* dst_position = */ 0, /* length = */ offset);

        data = /* unsafe */ objects;
        offset += 16 /* + growth */;

        objects[limit++] = jvmData;
    }
    /**
     * Multiplies each element by the conjugate of factor's matching element. For (cr + ci i) times
     * (fr - fi i), the result is fr*cr + fi*ci real and fr*ci - fi*cr imaginary. All four values
     * are read before either slot is written.
     */
    public void multiplyBy(DataBlock factor) {
        final int startIndex = factor.offset;

        final int thisEnd = (limit << 1) + offset;

        int thisIndex = offset;
        int factorIndex = startIndex;

        while (thisIndex < thisEnd) {

            final double currentReal = ((double[]) /* unsafe */ data)[thisIndex];
            final double currentImag = ((double[]) /* unsafe */ data)[thisIndex + 1];
            final double factorReal = ((double[]) /* unsafe */ factor.data)[factorIndex];
            final double factorImag = ((double[]) /* unsafe */ factor.data)[factorIndex + 1];

            ((double[]) /* unsafe */ this.data)[thisIndex] = (factorReal * currentReal) + (factorImag * currentImag);
            ((double[]) /* unsafe */ this.data)[thisIndex + 1] =-(factorImag * currentReal) + (factorReal * currentImag);

            factorIndex = factorIndex + 2;
            thisIndex = thisIndex + 2;
        }
    }
    /**
     * Scales only the real part of each element by the complex factor; the element's imaginary
     * part is discarded. With real 3 and factor 2+5i, the element becomes 6+15i.
     */
    public void multiplyElements(DataBlock factor) {
        int factorIndex = factor.offset;
        int thisIndex = offset;
        int thisEnd = (limit << 1) + offset;

        while (thisIndex < thisEnd) {

            final double current = ((double[]) /* unsafe */ this.data)[thisIndex];
            ((double[]) /* unsafe */ this.data)[thisIndex] = current * ((double[]) /* unsafe */ factor.data)[factorIndex];
            ((double[]) /* unsafe */ this.data)[thisIndex + 1] = current * ((double[]) /* unsafe */ factor.data)[factorIndex + 1];

            factorIndex = factorIndex + 2;
            thisIndex = thisIndex + 2;
        }
    }
    /**
     * Grows by at least 4096 bytes: length 4096, offset 4095 and a request for 4 gives a new
     * length of 8192 with the old bytes copied.
     */
    public void ensureCapacity(int minCapacity) {
        if (offset + minCapacity > ((byte[]) /* unsafe */ data ).length) {
            data = /* unsafe */ ArraysKt.copyInto(((byte[]) /* unsafe */ data ), new byte[((byte[]) data).length + Math.max(minCapacity, 4096)], 0, 0, ((byte[]) data).length);
        }
    }
    // multiplies the number by 10^8 and adds num
    public void multiplyScalar(int num) {
        // Walks from the least significant word up to offset, multiplying each by 10^8 and passing
        // the high 32 bits on as carry. Leftover carry goes into the next word above, and offset
        // moves there.
        final int[] data = (int[]) /* unsafe */ this.data;
        final long factor = 100000000L;
        long carry = num;

        int i;
        for (i = limit - 1; i >= offset; i --)
        {
            long sum = ((data[i] & 0xffffffffL /* removing signed */) * factor) + carry;
            data[i] = (int) sum;
            carry = sum >>> 32;
        }

        if (carry != 0) {
            data[i] = (int) carry;
            offset = i;
        }
    }
    public Bitmap getBitmap(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        Bitmap value;
        synchronized (this) {
            // get on an access-ordered map marks the entry most recently used, so it is evicted
            // later.
            value = /* unsafe */ ((LinkedHashMap<String, Bitmap>) data ).get(key);
        }

        return value;
    }
    public byte[] toByteArray() {
        // Returns only the bytes written so far, up to the write position offset.
        return Arrays.copyOf((byte[]) /* unsafe */ data, offset);
    }

    public double getImag(int index) {
        return ((double[]) /* unsafe */ this.data )[(index << 1) + offset + 1];
    }
    public void setImag(int index, double value) {
        ((double[]) /* unsafe */ this.data )[(index << 1) + offset + 1] = value;
    }
    public int imagIndex(int index) {
        return (index << 1) + offset + 1;
    }

    /**
     * Multiplies element index by (A + Bi), with A and B from w.getWeightA() and w.getWeightB(); the Neg and
     * Conj variants apply the same pattern with signs changed.
     */
    public void multiplyRotated(int index, ColorMapper w) {
        int indexReal = realIndex(index);
        int indexImag = imagIndex(index);

        // Both parts are read before either is written, because each new part depends on both old
        // ones.
        double vr = ((double[]) /* unsafe */ this.data )[indexReal];
        double vi = ((double[]) /* unsafe */ this.data )[indexImag];

        ((double[]) /* unsafe */ this.data )[indexReal] = -w.getWeightB() * vi + w.getWeightA() * vr;
        ((double[]) /* unsafe */ this.data )[indexImag] =  w.getWeightB() * vr + w.getWeightA() * vi;
    }
    /**
     * Multiplies by (-B + Ai), that is i(A + Bi): the real part becomes -B*vr - A*vi and the
     * imaginary part A*vr - B*vi.
     */
    public void multiplyRotatedNeg(int index, ColorMapper w) {
        int indexReal = realIndex(index);
        int indexImag = imagIndex(index);

        double vr = ((double[]) /* unsafe */ this.data )[indexReal];
        double vi = ((double[]) /* unsafe */ this.data )[indexImag];

        ((double[]) /* unsafe */ this.data )[indexReal] = -w.getWeightB() * vr + -w.getWeightA() * vi;
        ((double[]) /* unsafe */ this.data )[indexImag] =  w.getWeightA() * vr + -w.getWeightB() * vi;
    }
    /**
     * Multiplies by the conjugate (A - Bi): the real part becomes A*vr + B*vi and the imaginary
     * part A*vi - B*vr.
     */
    public void multiplyConj(int index, ColorMapper w) {
        int indexReal = realIndex(index);
        int indexImag = imagIndex(index);

        double vr = ((double[]) /* unsafe */ this.data )[indexReal];
        double vi = ((double[]) /* unsafe */ this.data )[indexImag];

        ((double[]) /* unsafe */ this.data )[indexReal] =  w.getWeightA() * vr + w.getWeightB() * vi;
        ((double[]) /* unsafe */ this.data )[indexImag] = -w.getWeightB() * vr + w.getWeightA() * vi;
    }
    /**
     * Multiplies by (-B - Ai), that is -i(A - Bi): the real part becomes -B*vr + A*vi and the
     * imaginary part -A*vr - B*vi.
     */
    public void multiplyNegConj(int index, ColorMapper w) {
        int indexReal = realIndex(index);
        int indexImag = imagIndex(index);

        double vr = ((double[]) /* unsafe */ this.data )[indexReal];
        double vi = ((double[]) /* unsafe */ this.data )[indexImag];

        ((double[]) /* unsafe */ this.data )[indexReal] = -w.getWeightB() * vr + w.getWeightA() * vi;
        ((double[]) /* unsafe */ this.data )[indexImag] = -w.getWeightA() * vr + -w.getWeightB() * vi;
    }
    /**
     * Plain complex product per element: (cr + ci i)(fr + fi i) = cr*fr - ci*fi + (cr*fi +
     * ci*fr)i.
     */
    public void multiplyInPlace(DataBlock factor) {
        int factorOffset = factor.offset;
        int currentOffset = offset;

        double factorReal;
        double factorImag;
        double currentReal;
        double currentImag;
        int currentEnd = (limit << 1) + offset;

        while (currentOffset < currentEnd) {

            currentReal = ((double[]) /* unsafe */ data)[currentOffset];
            currentImag = ((double[]) /* unsafe */ data)[currentOffset + 1];
            factorReal = ((double[]) /* unsafe */ factor.data)[factorOffset];
            factorImag = ((double[]) /* unsafe */ factor.data)[factorOffset + 1];

            ((double[]) /* unsafe */ this.data )[currentOffset] = (currentReal * factorReal) + (-currentImag * factorImag);
            ((double[]) /* unsafe */ this.data )[currentOffset + 1] = (currentReal * factorImag) + (currentImag * factorReal);

            currentOffset = currentOffset + 2;
            factorOffset = factorOffset + 2;
        }
    }
    public boolean putBitmap(String key, Bitmap value) {
        if (key == null) {
            throw new NullPointerException("key == null || value == null");
        }

        Bitmap previous;
        synchronized (this) {
            // Adds the new bitmap's size first, then subtracts any replaced entry's size, so
            // replacing a key leaves only the net change.
            offset += value.getRowBytes() * value.getHeight(); // previous size + (rowbytes * height)
            previous = /* unsafe */ ( (LinkedHashMap<String, Bitmap> ) data).put(key, value);
            if (previous != null) {
                offset -= previous.getRowBytes() * previous.getHeight(); // previous size - (rowbytes * height)
            }
        }

        // Runs outside the lock, since trimToSize takes the lock itself for each eviction. limit
        // is the cache's maximum byte size.
        trimToSize( /* LruCache.maxSize */ limit);
        return true;
    }
    public int readByte() {
        // Masks to 0..255 and advances the read cursor limit.
        return ((byte[]) /* unsafe */ data )[limit++] & 0xff;
    }
    public void readFully(byte[] buf) {
        int off = 0;
        final int len = buf.length;
        while (off < len) {
            buf[off++] = (byte) readByte();
        }
    }
    /**
     * Reads a 4-byte signature, skips the 2-byte version, then reads a 4-byte size. A codec
     * signature that is not 4 bytes long never matches.
     */
    public Object readChunk(BlockCodec codec) throws DataFormatException {
        byte[] fmtTp = new byte[4];
        readFully(fmtTp);

        readUnsignedShort();

        int size = readInt();
        boolean typeMatch = true;
        if(4 != codec.getSignature().length){
            typeMatch = false;
        }else {
            for (int i=0; i<4; i++){
                if (fmtTp[i] != codec.getSignature()[i]){
                    typeMatch = false;
                    break;
                }
            }
        }
        byte[] data;
        if (typeMatch){
            data = new byte[size];
            readFully(data);
            if (size != 0){
                return codec.decode(data);
            }else {
                throw new DataFormatException("Data is empty");
            }
        }else {
            // Skips the payload before throwing, so the cursor sits at the next chunk.
            limit += size;
            throw new DataFormatException("Format type is invalid");
        }
    }
    @Override
    public String toString() {
        switch (kind) {
            case 0: {
                String s;
                synchronized (this) {
                    // In the cache kind, limit holds the maximum size.
                    s = String.format("LruCache[maxSize=%d]", /* LruCache. */ limit);
                }
                return s;
                }
            case 1: return super.toString();
            default: return super.toString();
        }
    }

    /**
     * Consumes a string with a 1-byte length prefix without keeping it.
     */
    public void skipString() {                             readString(PrefixSize.BYTE);                }
    public int readInt() {
        int ch1 = readByte();
        int ch2 = readByte();
        int ch3 = readByte();
        int ch4 = readByte();
        // Big-endian: bytes 00 00 01 00 give 256.
        return (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + ch4; }
    /**
     * Uses readLong, so the eight bytes are little-endian.
     */
    public double readDouble() {                           return Double.longBitsToDouble(readLong()); }
    public int readIntLittle() {
        int ch1 = readByte();
        int ch2 = readByte();
        int ch3 = readByte();
        int ch4 = readByte();
        // Little-endian: bytes 01 00 00 00 give 1.
        return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1));
    }
    public long readLong() {
        int low = readIntLittle();
        int high = readIntLittle();
        // Reads the low word first; masking low keeps its sign bit from spilling into the high
        // half.
        long value = (((long) high) << 32) + (0xffffffffL & low);
        return value;
    }
    public int readShort() {
        int value = (readByte() << 8) + readByte();
        // The cast sign-extends the 16-bit value: bytes 0xFF, 0xFE give -2.
        return (short) value;
    }
}
