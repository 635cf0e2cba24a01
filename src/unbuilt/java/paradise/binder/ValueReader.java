/*
 * Single-method contract that turns an InputReader into a value and may throw IOException.
 */
package paradise.binder;

import java.io.IOException;

public interface ValueReader {
    Object convert(InputReader reader) throws IOException;
}
