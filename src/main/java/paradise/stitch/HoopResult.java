/*
 * Immutable pair of grid coordinates with value equality on both, usable as a map key or set
 * element.
 */
package paradise.stitch;

public final class HoopResult {

    public final int gridX;
    public final int gridY;

    public HoopResult(int gridX, int gridY) {
        this.gridX = gridX;
        this.gridY = gridY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HoopResult)) {
            return false;
        }
        HoopResult compare = (HoopResult) other;
        return this.gridX == compare.gridX && this.gridY == compare.gridY;
    }

    @Override
    public final int hashCode() {
        // Computes gridX * 31 + gridY, so x 2, y 5 hashes to 67.
        return Integer.hashCode(this.gridY) + (Integer.hashCode(this.gridX) * 31);
    }

    @Override
    public final String toString() {
        return "HoopResult(x=" + this.gridX + ", y=" + this.gridY + ")";
    }
}
