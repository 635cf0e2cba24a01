/*
 * Declares the encoder contract for a byte sink that writes typed values, most in pairs where one
 * form takes a field number and a NoTag form takes only the value. Two static helpers size varints
 * from the leading-zero count without looping, and a flag captured once at class load records
 * whether unsafe memory access is available.
 */
package paradise.binder;

import java.io.IOException;

public abstract class CodedOutputStream extends ByteSink {
    public static final boolean USE_UNSAFE = MemoryUtil.hasUnsafeAccess;
    public StreamWriter delegateStream;

    // Number of bytes needed to encode the value as a varint.
    public static int varInt32Size(int value) {
        // Each 7 payload bits cost one byte: 0 has 32 leading zeros so (352-288)>>>6 is 1, 128 has
        // 24 so (352-216)>>>6 is 2, and any negative int has none so 352>>>6 is 5.
        return (352 - (Integer.numberOfLeadingZeros(value) * 9)) >>> 6;
    }

    public static int varInt64Size(long value) {
        // Same scheme over 64 bits: 0 gives (640-576)>>>6 = 1 and a negative long gives 640>>>6 =
        // 10.
        return (int) ((640 - (((long) Long.numberOfLeadingZeros(value)) * 9)) >>> 6);
    }

    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

    public abstract void writeByteArray(int fieldNumber, byte[] value) throws IOException;

    public abstract void writeByteNoTag(byte value) throws IOException;

    public abstract void writeBytesNoTag(ByteData value) throws IOException;

    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed32NoTag(int value) throws IOException;

    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed64NoTag(long value) throws IOException;

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeInt32NoTag(int value) throws IOException;

    public abstract void writeInt64(int fieldNumber, long value) throws IOException;

    public abstract void writeMessage(int fieldNumber, ProtoMessage message) throws IOException;

    public abstract void writeMessageNoTag(ProtoMessage message) throws IOException;

    public abstract void writeSFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeSFixed32NoTag(int value) throws IOException;

    public abstract void writeSFixed64NoTag(long value) throws IOException;

    public abstract void writeString(int fieldNumber, String value) throws IOException;

    public abstract void writeStringNoTag(String value) throws IOException;

    public abstract void writeUInt32(int fieldNumber, int value) throws IOException;
}
