/*
 * Supplies one shared instance of a logging platform that adds nothing to its base.
 */
package paradise.binder;

public final class DefaultLoggingPlatform extends AbstractLoggingPlatform {
    public static final DefaultLoggingPlatform INSTANCE = new DefaultLoggingPlatform();
}
