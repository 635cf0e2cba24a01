/*
 * Presents a char array as a CharSequence whose public length can be set below the array size, so
 * only a prefix counts as content.
 */
package paradise.json;

import paradise.mg.u;

public final class CharArraySequence implements CharSequence {
    public final char[] chars;
    public int length;

    public CharArraySequence(char[] chars) {
        this.chars = chars;
        this.length = chars.length;
    }

    @Override // java.lang.CharSequence
    public final char charAt(int i) {
        // Only the array bounds are checked here, so an index past length but inside the array
        // still returns a char.
        return this.chars[i];
    }

    @Override // java.lang.CharSequence
    public final int length() {
        return this.length;
    }

    @Override // java.lang.CharSequence
    public final CharSequence subSequence(int i, int i2) {
        return u.l0(this.chars, i, Math.min(i2, this.length));
    }

    @Override
    public final String toString() {
        return u.l0(this.chars, 0, Math.min(this.length, this.length));
    }
}
