/*
 * Immutable pair of a chosen PaletteItem blend and its distance; equality, hashing and text are
 * all built from both fields.
 */
package paradise.color;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the result of selecting the best blend, including the blend itself and the computed distance.
 */
public final class BestBlend {
    public final PaletteItem blend;
    public final double distance;

    public BestBlend(final PaletteItem blend, final double distance) {
        this.blend=blend;
        this.distance=distance;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BestBlend )) {
            return false;
        } else if (!Intrinsics.areEqual(this.blend, ((BestBlend) other).blend)) {
            return false;
        } else {
            // Double.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from
            // -0.0, which keeps equal objects on equal Double.hashCode values.
            return Double.compare(this.distance, ((BestBlend) other).distance) == 0;
        }
    }

    @Override
    public final int hashCode() {
        // blend is dereferenced directly, so hashing needs a non-null blend.
        var result = this.blend.hashCode();
        result = result * 31+ Double.hashCode(this.distance);
        return result;
    }

    @Override
    public final String toString() {
        return "BestBlend(blend=" + this.blend + ", distance=" + this.distance + ")";
    }
}
