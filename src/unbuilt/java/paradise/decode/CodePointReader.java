/*
 * Contract for reading, testing and locating code points in a byte source.
 */
package paradise.decode;

public interface CodePointReader {
    int nextCodePoint() throws ParserException;

    int position();

    boolean matches(int codePoint) throws ParserException;
}
