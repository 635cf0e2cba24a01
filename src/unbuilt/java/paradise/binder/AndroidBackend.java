/*
 * Routes byte stores and boolean loads and stores through MemoryUtil's big-endian or little-endian
 * helper, chosen by MemoryUtil.IS_BIG_ENDIAN on each call. Float and double access is built on the
 * wrapped Unsafe's int and long accessors by converting raw bits.
 */
package paradise.binder;

import sun.misc.Unsafe;

public final class AndroidBackend extends UnsafeAccessor {
    public AndroidBackend(Object obj) {
        super(obj);
    }

    @Override
    public final void putByte(Object obj, long offset, byte value) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(obj, offset, value);
        } else {
            MemoryUtil.putByteLittleEndian(obj, offset, value);
        }
    }

    @Override
    public final boolean getBoolean(Object obj, long offset) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            return MemoryUtil.getBooleanBigEndian(obj, offset);
        }
        return MemoryUtil.getBooleanLittleEndian(obj, offset);
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        // A boolean is stored as a single byte, 1 for true and 0 for false, through the same
        // endian choice that putByte makes.
        byte b;
        if (value) {
            b = 1;
        } else {
            b = 0;
        }
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(obj, offset, b);
        } else {
            MemoryUtil.putByteLittleEndian(obj, offset, b);
        }
    }

    @Override
    public final float getFloat(Object obj, long offset) {
        // The 32-bit pattern is reinterpreted without any numeric conversion, so the int bits
        // 0x3F800000 read back as 1.0f.
        return Float.intBitsToFloat(((Unsafe) unsafe).getInt(obj, offset));
    }

    @Override
    public final void putFloat(Object obj, long offset, float value) {
        ((Unsafe) unsafe).putInt(obj, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double getDouble(Object obj, long offset) {
        // The 64-bit pattern is reinterpreted the same way through getLong, so it round-trips with
        // putDouble.
        return Double.longBitsToDouble(((Unsafe) unsafe).getLong(obj, offset));
    }

    @Override
    public final void putDouble(Object obj, long offset, double value) {
        ((Unsafe) unsafe).putLong(obj, offset, Double.doubleToLongBits(value));
    }
}
