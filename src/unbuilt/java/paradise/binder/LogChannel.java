/*
 * Closeable channel exposing reader and writer extras and creating named child channels.
 */
package paradise.binder;

import java.io.Closeable;

public interface LogChannel extends Closeable {
    LogChannel createChild(String name, SpanExtras spanExtras, PendingState pendingState);

    SpanExtras getReader();

    SpanExtras getWriter();
}
