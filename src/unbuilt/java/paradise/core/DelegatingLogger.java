/*
 * Forwards each log call's two strings to the owner's sink field, read anew on every call.
 */
package paradise.core;

public final class DelegatingLogger implements LogSink {
	public final LoggingComponent delegate;

	public DelegatingLogger(LoggingComponent owner) {
		this.delegate = owner;
	}

	@Override
	public final void log(String first, String second) {
		this.delegate.sink.log(first, second);
	}
}
