/*
 * Decodes code points from a shared DecodeBuffer under a charset picked by the integer encoding.
 * Selector 0 accepts only 7-bit ASCII, 4 reads UTF-16 little-endian with surrogate pairs, and 1,
 * 2, 3, 5 and every other value map each byte through a lookup table. nextCodePoint consumes one
 * code point or throws, matches consumes the next one only when it equals the argument, and
 * position reports where the code point just consumed began. Besides the selector, the reader
 * keeps no state: all progress lives in source.position, which it moves in place, so other users
 * of the same buffer see each advance.
 */
package paradise.decode;

import paradise.codepages.CodePageTable1;
import paradise.codepages.CodePageTable2;
import paradise.codepages.CodePageTable3;
import paradise.codepages.CodePageTable5;
import paradise.codepages.DefaultCodePageTable;

/**
 * CodePoint reader for various charsets
 */

public final class CharsetCodePointReader implements CodePointReader {
    /**
     * Fixed at construction. Every method switches on it, and any value without its own case falls
     * to the default table.
     */
    public final int encoding;
    public final DecodeBuffer source;

    /**
     * A new code point reader
     *
     * @param buffer for the data
     * @param enc    charset selector
     */
    public CharsetCodePointReader(DecodeBuffer buffer, int enc) {
        this.encoding = enc;
        this.source = buffer;
    }

    /**
     * Returns the next code point
     *
     * @return the next code point
     * @throws ParserException invalid charset encoding or end of data
     */
    @Override
    public int nextCodePoint() throws ParserException {
        // Each branch first checks that enough bytes remain before limit; at the end it throws the
        // buffer's eof object and leaves position unchanged.
        switch (this.encoding) {
            case 0: { // ASCII
                int pos = source.position;
                if (pos < source.limit) {
                    byte b = source.bytes[source.position++];
                    // Java bytes are signed, so any byte from 0x80 to 0xFF reads as negative and
                    // is rejected; position has already moved past that byte when the exception is
                    // thrown.
                    if (b < 0) {
                        throw new ParserException("ASCII encoding error: invalid ASCII Char");
                    } else
                        return (int) b;
                } else
                    throw source.eof;
            }
            case 1: {
                int pos = source.position;
                if (pos < source.limit) {
                    byte b = source.bytes[source.position++];
                    // Masking with 255 turns the signed byte into an index from 0 to 255, so byte
                    // 0xFF reads entry 255 rather than a negative index; cases 2, 3, 5 and the
                    // default do the same with their own tables.
                    return (int) CodePageTable1.CODE_POINTS[255 & b];
                } else
                    throw source.eof;
            }
            case 2: {
                int pos = source.position;
                if (pos < source.limit) {
                    byte b = source.bytes[source.position++];
                    return (int) CodePageTable2.CODE_POINTS[255 & b];
                } else
                    throw source.eof;
            }
            case 3: {
                int pos = source.position;
                if (pos < source.limit) {
                    byte b = source.bytes[source.position++];
                    return (int) CodePageTable3.CODE_POINTS[255 & b];
                } else
                    throw source.eof;
            }
            case 4: { // UTF 16 LE
                int pos = source.position;
                // Works on a local copy of position and writes it back only after a whole code
                // point is decoded, so an eof or a Utf16Exception leaves the buffer where it was.
                if (pos + 1 < source.limit) {
                    byte b0 = source.bytes[pos++];
                    byte b1 = source.bytes[pos++];
                    // Little-endian: the second byte is the high half, so the bytes 41 00 give
                    // 0x0041.
                    int word = ((int) b1 & 255) << 8 | (int) b0 & 255;
                    // 55296 to 57343 is 0xD800 to 0xDFFF, the surrogate range; any unit outside it
                    // is a complete code point by itself.
                    if (word < 55296 || word > 57343) { // not a surrogate
                        source.position = pos;
                        return word;
                    }
                    // Only a high surrogate, 0xD800 to 0xDBFF, may start a pair, so a unit from
                    // 0xDC00 up throws here.
                    if (word < 55296 || word > 56319) { // invalid range of word
                        throw new Utf16Exception("UTF 16 LE encoding error: should never happen");
                    }
                    // A high surrogate needs two more bytes; if fewer remain, the pair is cut off
                    // and eof is thrown.
                    if (pos + 1 >= source.limit) {
                        throw source.eof;
                    }
                    byte b2 = source.bytes[pos++];
                    byte b3 = source.bytes[pos++];
                    int word2 = ((int) b3 & 255) << 8 | (int) b2 & 255;
                    if (word2 < 56320 || word2 > 57343) { // invalid range of word2
                        throw new Utf16Exception("UTF 16 LE encoding error: should never happen");
                    }
                    source.position = pos;
                    // Subtraction binds tighter than the shift, so this is ((word - 0xD800) << 10)
                    // + (word2 - 0xDC00) + 0x10000. Example: the bytes 3D D8 00 DE give word
                    // 0xD83D and word2 0xDE00, so (61 << 10) + 512 + 65536 = 128512, which is
                    // 0x1F600.
                    int val = (word - 55296 << 10) + (word2 - 56320) + 65536;
                    return val;
                } else
                    throw source.eof;
            }
            case 5: {
                int pos = source.position;
                if (pos < source.limit) {
                    byte b = source.bytes[source.position++];
                    return (int) CodePageTable5.CODE_POINTS[255 & b];
                } else
                    throw source.eof;
            }
            default: {
                int pos = source.position;
                if (pos < source.limit) {
                    byte b = source.bytes[source.position++];
                    return (int) DefaultCodePageTable.CODE_POINTS[255 & b];
                } else
                    throw source.eof;
            }
        }
    }

    /**
     * Tests the code point at the current position in the buffer. On a match
     * returns true and the position is advanced, otherwise false and the position
     * is unchanged. An invalid utf16 surrogate pair throws a Utf16Exception.
     *
     * @param cp code point to test
     * @return true on match, otherwise false
     * @throws Utf16Exception invalid charset encoding
     */
    @Override
    public boolean matches(int cp) throws Utf16Exception {
        // No branch compares position with limit, so a call needs at least one byte left: two for
        // a UTF-16 unit and four for a pair. On a mismatch, position is left as it was.
        switch (this.encoding) {
            case 0: { // ASCII
                // Compares the signed byte directly, so bytes from 0x80 to 0xFF read as negative
                // and never equal a non-negative code point.
                if (cp == source.bytes[source.position]) {
                    source.position++;
                    return true;
                } else
                    return false;

            }
            case 1: {
                byte b = source.bytes[source.position];
                if (cp == (int) CodePageTable1.CODE_POINTS[255 & b]) {
                    source.position++;
                    return true;
                } else
                    return false;
            }
            case 2: {
                byte b = source.bytes[source.position];
                if (cp == (int) CodePageTable2.CODE_POINTS[255 & b]) {
                    source.position++;
                    return true;
                } else
                    return false;
            }
            case 3: {
                byte b = source.bytes[source.position];
                if (cp == (int) CodePageTable3.CODE_POINTS[255 & b]) {
                    source.position++;
                    return true;
                } else
                    return false;
            }
            case 4: { // UTF 16 LE
                int pos = source.position;
                byte b0 = source.bytes[pos++];
                byte b1 = source.bytes[pos++];
                int word = ((int) b1 & 255) << 8 | (int) b0 & 255;
                if (word < 55296 || word > 57343) { // not a surrogate
                    if (word == cp) {
                        source.position = pos;
                        return true;
                    } else
                        return false;
                }
                // A malformed pair throws rather than returning false, whatever cp is.
                if (word < 55296 || word > 56319) { // invalid range of word
                    throw new Utf16Exception("UTF 16 LE encoding error: should never happen");
                }
                byte b2 = source.bytes[pos++];
                byte b3 = source.bytes[pos++];
                int word2 = ((int) b3 & 255) << 8 | (int) b2 & 255;
                if (word2 < 56320 || word2 > 57343) { // invalid range of word2
                    throw new Utf16Exception("UTF 16 LE encoding error: should never happen");
                }
                int val = (word - 55296 << 10) + (word2 - 56320) + 65536;
                if (val == cp) {
                    source.position = pos;
                    return true;
                } else
                    return false;
            }
            case 5: {
                byte b = source.bytes[source.position];
                if (cp == (int) CodePageTable5.CODE_POINTS[255 & b]) {
                    source.position++;
                    return true;
                } else
                    return false;
            }
            default: {
                byte b = source.bytes[source.position];
                if (cp == (int) DefaultCodePageTable.CODE_POINTS[255 & b]) {
                    source.position++;
                    return true;
                } else
                    return false;
            }
        }
    }

    @Override
    public int position() {
        // Expects to run right after a successful nextCodePoint or matches, because it derives the
        // start of that code point from the bytes just behind position; each single-byte charset
        // simply steps back one byte.
        switch (this.encoding) {
            case 0: { // ASCII
                return source.position - 1;
            }
            case 1: {
                return source.position - 1;
            }
            case 2: {
                return source.position - 1;
            }
            case 3: {
                return source.position - 1;
            }
            // Steps back 2 bytes, or 4 when the unit just before the current position lies in the
            // surrogate range. Two bytes must precede the current position.
            case 4: { // UTF 16 LE
                // Example: after the pair 3D D8 00 DE is read from offset 10, position is 14, and
                // bytes 12 and 13 form 0xDE00, a surrogate, so 10 is returned. After 41 00 is read
                // from offset 10, the unit 0x0041 gives 12 - 2 = 10.
                int pos = source.position;
                byte b0 = source.bytes[pos - 2];
                byte b1 = source.bytes[pos - 1];
                // the unit just read is read low byte first here
                int word = ((int) b1 & 255) << 8 | (int) b0 & 255;
                if (word < 55296 || word > 57343) { // not a surrogate
                    return pos - 2;
                } else {
                    return pos - 4;
                }
            }
            case 5: {
                return source.position - 1;
            }
            default: {
                return source.position - 1;
            }
        }
    }

}
