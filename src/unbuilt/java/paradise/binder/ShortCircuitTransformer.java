/*
 * Reads a value from a StreamWriter either straight from its sink or by converting an opened
 * transform stream.
 */
package paradise.binder;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShortCircuitTransformer implements ValueReader {
    public boolean shortCircuit;

    static {
        new AtomicInteger();
    }

    @Override // paradise.binder.ValueReader
    public final Object read(StreamWriter streamWriter) throws IOException {
        // With shortCircuit set, the direct sink read is allowed only when no handlers are
        // registered, since reading around them would skip their transforms; otherwise
        // TransformException is thrown.
        if (this.shortCircuit) {
            if (streamWriter.handlers.isEmpty()) {
                return streamWriter.sink.read(streamWriter.uri);
            }
            throw new paradise.a7.TransformException("Short circuit would skip transforms.");
        }
        // The opened stream must be a ConvertibleStream; try-with-resources closes it whether
        // convert returns or throws.
        try (Closeable closeable = TransformStreams.open(streamWriter)) {
            if (!(closeable instanceof ConvertibleStream)) {
                throw new IOException("Not convertible and fallback to pipe is disabled.");
            }
            return ((ConvertibleStream) closeable).convert();
        }
    }
}
