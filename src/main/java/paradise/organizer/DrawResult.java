/*
 * Immutable width and height pair with value equality.
 */
package paradise.organizer;

public final class DrawResult {
    public final float height;
    public final float width;

    public DrawResult(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Floats compare with Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawResult)) {
            return false;
        }
        DrawResult drawResult = (DrawResult) obj;
        if (Float.compare(this.width, drawResult.width) != 0) {
            return false;
        }
        return Float.compare(this.height, drawResult.height) == 0;
    }

    /**
     * The hash is 31 times the width hash plus the height hash, which agrees with equals.
     */
    public final int hashCode() {
        return Float.hashCode(this.height) + (Float.hashCode(this.width) * 31);
    }

    public final String toString() {
        return "DrawResult(width=" + this.width + ", height=" + this.height + ')';
    }
}
