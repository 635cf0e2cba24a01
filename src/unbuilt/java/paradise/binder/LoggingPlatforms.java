/*
 * Picks the logging platform once at class load: the built-in instance if its class links,
 * otherwise the first listed class whose no-argument constructor succeeds, failing with every
 * collected error if none does.
 */
package paradise.binder;

import java.lang.reflect.InvocationTargetException;

public abstract class LoggingPlatforms {
    public static final LoggingPlatform platform;

    static {
        LoggingPlatform loggingPlatform;
        try {
            loggingPlatform = BuiltInPlatform.instance;
        } catch (NoClassDefFoundError unused) {
            loggingPlatform = null;
        }
        if (loggingPlatform == null) {
            StringBuilder sb = new StringBuilder();
            int index = 0;
            // Try each known platform class in turn, collecting the failures.
            while (true) {
                // Only the first three names are tried; once all three fail, the header is
                // inserted before the accumulated lines.
                if (index >= 3) {
                    throw new IllegalStateException(sb.insert(0, "No logging platforms found:").toString());
                }
                String className = LoggingPlatform.platformClassNames[index];
                try {
                    loggingPlatform = (LoggingPlatform) Class.forName(className).getConstructor(new Class[0]).newInstance(new Object[0]);
                    break;
                } catch (Throwable error) {
                    sb.append('\n');
                    sb.append(className);
                    sb.append(": ");
                    // Unwrap so the message shows the constructor's own failure rather than the
                    // reflection wrapper.
                    if (error instanceof InvocationTargetException) {
                        error = error.getCause();
                    }
                    sb.append(error);
                    index++;
                }
            }
        }
        platform = loggingPlatform;
    }
}
