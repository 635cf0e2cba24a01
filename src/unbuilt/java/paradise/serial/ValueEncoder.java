/*
 * Chainable encoder: each add method takes a FieldDescriptor and a typed value, returns a
 * ValueEncoder for the next call, and may throw IOException.
 */
package paradise.serial;

import java.io.IOException;

public interface ValueEncoder {
    ValueEncoder addBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException;

    ValueEncoder addDouble(FieldDescriptor fieldDescriptor, double d) throws IOException;

    ValueEncoder addInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    ValueEncoder addLong(FieldDescriptor fieldDescriptor, long j) throws IOException;

    ValueEncoder addObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
