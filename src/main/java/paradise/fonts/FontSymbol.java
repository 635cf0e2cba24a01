/*
 * A value object in which equality and hashing both use the name and the code, with two null names
 * counting as equal.
 */
package paradise.fonts;

import java.util.Objects;

/** A symbol: its font's name and its character code (the material editor's selected and used symbols). */
public final class FontSymbol {
    public final String fontName;
    public final int code;

    public FontSymbol(String fontName, int code) {
        this.fontName = fontName;
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FontSymbol && ((FontSymbol) obj).code == code && Objects.equals(((FontSymbol) obj).fontName, fontName);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null name, so name null with code 65 hashes to 65.
        return Objects.hashCode(fontName) * 31 + code;
    }
}
