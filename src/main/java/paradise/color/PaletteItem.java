/*
 * Immutable palette entry: an int colour, a primary floss and a secondary floss that may be null.
 * Equality and hashing cover all three fields, with null-tolerant comparison and a null check so a
 * missing secondary is handled.
 */
package paradise.color;

import kotlin.jvm.internal.Intrinsics;
import paradise.color2.Floss;

/**
 * A palette color with its primary floss and an optional second floss to blend with it.
 */
public final class PaletteItem {
    public final int color;
    public final Floss primary;
    public final Floss secondary;

    public PaletteItem(int color, Floss primary, Floss secondary) {
        this.color = color;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaletteItem)) {
            return false;
        } else if (this.color != ((PaletteItem)other).color) {
            return false;
        } else if (!Intrinsics.areEqual(this.primary, ((PaletteItem)other).primary)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.secondary, ((PaletteItem)other).secondary);
        }
    }

    @Override
    public final int hashCode() {
        // Folds color, primary and secondary with multiplier 31; primary is dereferenced, so it
        // must be non-null, while a null secondary adds 0.
        var result = Integer.hashCode(this.color) * 31;

        result = (result + this.primary.hashCode()) * 31;
        Floss secondary = this.secondary;
        result += secondary == null ? 0 : secondary.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The text labels primary as floss1 and secondary as floss2.
        return "PaletteItem(color=" + this.color + ", floss1=" + this.primary + ", floss2=" + this.secondary + ")";
    }
}
