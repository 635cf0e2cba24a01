/*
 * Skips a 30-wide fixed string, then keeps the following 10-wide one as name.
 */
package paradise.audio;

import paradise.pattern2.KeyedFileReader;

public final class Label {

    public final String name;

    public Label(KeyedFileReader keyedFileReader) {
        keyedFileReader.readFixedString(30);
        this.name = keyedFileReader.readFixedString(10);
    }
}
