/*
 * Contract for turning a stack trace array into a filtered array.
 */
package paradise.stacktrace;

public interface StackTraceFilter {
   StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
