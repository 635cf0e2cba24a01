/*
 * Builds a 22-character identifier from a random UUID. The code writes the UUID's 16 bytes into a
 * 17-byte buffer and copies the first byte into the spare last byte. It forces the high four bits
 * of the first byte to 0111, then Base64-encodes the buffer and keeps the first 22 characters.
 */
package paradise.auth;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class IdGenerator {
    public static final byte VERSION_BITS;
    public static final byte VERSION_MASK;

    public static String generateId() {
        UUID randomUUID = UUID.randomUUID();
        // Big-endian puts fill bytes 0 to 15 with the UUID. Byte 16 is still zero at this point.
        byte[] array = ByteBuffer.wrap(new byte[17]).putLong(randomUUID.getMostSignificantBits()).putLong(randomUUID.getLeastSignificantBits()).array();
        // the spare 17th byte keeps the original first byte before its high bits are replaced
        array[16] = array[0];
        // The mask keeps the low four bits and the OR sets the high four to 0111. For example,
        // 0xA5 becomes 0x75. The first six encoded bits are then 011100, value 28, which is 'c' in
        // the Base64 alphabet, so every id starts with 'c'.
        array[0] = (byte) ((byte) (array[0] & VERSION_MASK) | VERSION_BITS);
        byte[] base64Encode = Base64.encode(array, 11);
        // 17 bytes hold 136 bits and 22 characters hold 132. The kept text therefore covers all 16
        // UUID-derived bytes plus the top four bits of byte 16, which are the first byte's
        // original high nibble.
        return new String(base64Encode, Charset.defaultCharset()).substring(0, 22);
    }

    static {
        VERSION_BITS = Byte.parseByte("01110000", 2);
        VERSION_MASK = Byte.parseByte("00001111", 2);
    }
}
