/*
 * Base for the codec of one block kind: encode turns a value into bytes, and decode reverses that
 * and can throw DataFormatException on bad input.
 */
package paradise.trust;

import java.util.zip.DataFormatException;

/** Encodes one block of a chunked file and decodes it back; the signature names the block. */
public abstract class BlockCodec {
    public abstract byte[] getSignature();

    public abstract byte[] encode(Object data);

    public abstract Object decode(byte[] data) throws DataFormatException;
}
