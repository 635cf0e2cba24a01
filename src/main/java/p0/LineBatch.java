/*
 * Collects line endpoints into a preallocated array, with count telling how many floats are filled
 * in.
 */
package p0;

/**
 * Line segments gathered for one Canvas.drawLines call: four floats a line, count the floats used. The size is the
 * most lines the caller can add; the second argument (1 at every call) is not used.
 */
public final class LineBatch {
    public final float[] points;
    public int count;

    public LineBatch(int size, int unused) {
        points = new float[size * 4];
    }

    public void addLine(float startX, float startY, float endX, float endY) {
        // Each call moves count on by 4, so the call after size lines throws
        // ArrayIndexOutOfBoundsException.
        points[count++] = startX;
        points[count++] = startY;
        points[count++] = endX;
        points[count++] = endY;
    }
}
