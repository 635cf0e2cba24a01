/*
 * Immutable pair of a palette index and its distance; equality, hashing and text use both fields.
 */
package paradise.color;

/**
 * Holds the result of searching for the nearest palette color, including index and distance.
 *
 */
public final class NearestResult {
    public final int index;
    public final double distance;

    public NearestResult(final int index, final double distance) {
        this.index=index;
        this.distance=distance;
    }

    @Override
    public final boolean equals(Object o) {
        if (this==(Object)o) {
            return true;
        } else if (!(o instanceof NearestResult)) {
            return false;
        } else if (this.index !=((NearestResult)o).index) {
            return false;
        } else {
            // Double.compare makes NaN equal to itself and 0.0 different from -0.0, which matches
            // Double.hashCode.
            return Double.compare(this.distance, ((NearestResult)o).distance) == 0;
        }
    }

    @Override
    public final int hashCode() {
        var result = Integer.hashCode(this.index);
        result = result * 31+ Double.hashCode(this.distance);
        return result;
    }

    @Override
    public final String toString() {
        // The text labels the index as bestIndex.
        return "NearestResult(bestIndex=" + this.index + ", distance=" + this.distance + ")";
    }
}
