/*
 * Holds one shared ByteRange built from a zero byte and 7.
 */
package paradise.core;

public abstract class Defaults {
	public static final ByteRange DEFAULT = new ByteRange((byte) 0, 7);
}
