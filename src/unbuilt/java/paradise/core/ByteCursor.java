/*
 * Interface for a cursor that duplicates itself and reads ByteBlock nodes.
 */
package paradise.core;

public interface ByteCursor {
	ByteCursor duplicate();

	ByteBlock slice(ByteBlock node, int length, int axis);

	byte byteAt(ByteBlock node, int bit);
}
