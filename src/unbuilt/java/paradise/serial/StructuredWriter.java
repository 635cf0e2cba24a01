/*
 * Chainable writer whose methods return a writer and may throw IOException.
 */
package paradise.serial;

import java.io.IOException;

public interface StructuredWriter {
    StructuredWriter add(String str) throws IOException;

    StructuredWriter setSerializeNulls(boolean z) throws IOException;
}
