/*
 * Two-argument consumer whose accept may throw the checked IOException.
 */
package paradise.serial;

import java.io.IOException;

public interface ThrowingBiConsumer {
    void accept(Object obj, Object obj2) throws IOException;
}
