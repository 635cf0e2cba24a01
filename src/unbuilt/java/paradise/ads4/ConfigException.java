/*
 * Checked exception with no message, cause or state of its own.
 */
package paradise.ads4;

public final class ConfigException extends Exception {}
