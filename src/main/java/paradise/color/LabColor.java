/*
 * Mutable L*a*b* triple whose fields are set after construction; equality compares all three
 * exactly, while hashing and text truncate them to ints.
 */
package paradise.color;

/**
 * A colour in CIE L*a*b* space; instances are cached by ColorDistance.
 */
public final class LabColor {
    public double lightness;
    public double aStar;
    public double bStar;

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LabColor) {
            LabColor color = (LabColor)other;
            return this.lightness == color.lightness && this.aStar == color.aStar && this.bStar == color.bStar;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Packs truncated L above a* and b*, each offset by 110; e.g. L 50, a 10, b -20 gives
        // 50<<16 | 120<<8 | 90.
        return (int)this.lightness << 16 | (int)(this.aStar + 110.0) << 8 | (int)(this.bStar + 110.0);
    }

    @Override
    public final String toString() {
        String text = (int)this.lightness + "," + (int)this.aStar;
        return text + "," + (int)this.bStar;
    }
}
