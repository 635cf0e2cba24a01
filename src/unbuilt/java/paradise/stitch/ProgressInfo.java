/*
 * Immutable value holding a pattern's width, height and a progress value, compared and hashed on
 * all three; toString labels it SpProgressInfo.
 */
package paradise.stitch;

public final class ProgressInfo {

    public final int patternHeight;
    public final float progress;
    public final int patternWidth;

    /**
     * Arguments come in the order width, height, progress, which differs from the field
     * declaration order.
     */
    public ProgressInfo(int width, int height, float progress) {

        this.patternWidth = width;
        this.patternHeight = height;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressInfo)) {
            return false;
        }
        ProgressInfo compare = (ProgressInfo) other;
        if (this.patternWidth != compare.patternWidth) {
            return false;
        }
        if (this.patternHeight != compare.patternHeight) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // Float.hashCode below.
        if (Float.compare(this.progress, compare.progress) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (width * 31 + height) * 31 + Float.hashCode(progress); width 2, height 3 and
        // progress 0.0f give 2015.
        return Float.hashCode(this.progress) + (((Integer.hashCode(this.patternWidth) * 31) + this.patternHeight) * 31);
    }

    @Override
    public final String toString() {
        return "SpProgressInfo(patternWidth=" + this.patternWidth + ", patternHeight=" + this.patternHeight + ", progress=" + this.progress + ")";
    }
}
