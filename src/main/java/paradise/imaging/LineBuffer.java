/*
 * Fixed-capacity float array of interleaved a, r, g, b values; position is the next free index.
 */
package paradise.imaging;

public final class LineBuffer {
    public float[] data;
    public int position;

    public LineBuffer() {
    }

    public LineBuffer(int maxSize) {
        data = new float[(maxSize * 4)];
    }

    /**
     * When fewer than four slots remain, the pixel is dropped silently.
     */
    public void addPixel(float a, float r, float g, float b) {
        if (position <= data.length - 4) {
            float[] values = data;
            int i = position;
            values[i] = a;
            values[i + 1] = r;
            values[i + 2] = g;
            values[i + 3] = b;
            position = i + 4;
        }
    }
}
