/*
 * Builds a small normalized blur kernel and applies one directional blur pass with it. initKernel
 * stores five weights in a LineBuffer whose position holds the tap count. applyBlurPass convolves
 * each row and writes the result transposed. Running it again on that output, with width and
 * height swapped, blurs the other direction and restores the orientation.
 */
package paradise.imaging;

import paradise.util.ColorUtils;

public final class SmoothingFilter {
    public float radius;
    public LineBuffer kernel;
    public float strength;
    public int threshold;

    public final void initKernel() {
        radius = 2.0f;
        int r = (int) Math.ceil(2.0f);
        int length = r * 2 + 1;
        float[] k = new float[length];
        float ix = (float) Math.sqrt(4.1887903f);
        float sum = 0.0f;
        int index = 0;
        for (int i = -r; i <= r; i++) {
            float root = (float) (i * i);
            if (root > 4.0f) {
                k[index] = 0.0f;
            } else {
                // Before normalization the taps are proportional to 1, 0.3247 and 0.0111 at
                // distances 0, 1 and 2. ix cancels out in the division by sum, which leaves about
                // 0.598, 0.194 and 0.0067.
                k[index] = ((float) Math.exp(-root / 0.88888896f)) / ix;
            }
            sum += k[index];
            index++;
        }
        for (int i2 = 0; i2 < length; i2++) {
            k[i2] = k[i2] / sum;
        }
        LineBuffer newKernel = new LineBuffer();
        // position holds the tap count here, not a write index, and applyBlurPass halves it to get
        // radius 2.
        newKernel.position = length;
        newKernel.data = new float[length];
        System.arraycopy(k, 0, newKernel.data, 0, length);
        kernel = newKernel;
    }

    @Override
    public final String toString() {
        return "Blur/Unsharp Mask...";
    }

    // Blurs each row and writes the result transposed into dst
    public static void applyBlurPass(LineBuffer kernel, int[] src, int[] dst, int w, int h, boolean premultiply, boolean unpremultiply) {
        float[] k = new float[kernel.data.length];
        System.arraycopy(kernel.data, 0, k, 0, k.length);
        int radius = kernel.position / 2;
        for (int y = 0; y < h; y++) {
            int off = y * w;
            int outIndex = y;
            for (int x = 0; x < w; x++) {
                float a = 0.0f;
                float r = 0.0f;
                float g = 0.0f;
                float b = 0.0f;
                for (int index = -radius; index <= radius; index++) {
                    float v = k[radius + index];
                    if (v != 0.0f) {
                        int sx = x + index;
                        // Columns beyond either edge are clamped, so for x 0 the tap at -2 repeats
                        // the first pixel.
                        if (sx < 0) {
                            sx = 0;
                        } else if (sx >= w) {
                            sx = w - 1;
                        }
                        int rgb = src[sx + off];
                        int ac = (rgb >> 24) & 255;
                        int rc = (rgb >> 16) & 255;
                        int gc = (rgb >> 8) & 255;
                        int bc = rgb & 255;
                        if (premultiply) {
                            float a0 = ((float) ac) * 0.003921569f;
                            rc = (int) (((float) rc) * a0);
                            gc = (int) (((float) gc) * a0);
                            bc = (int) (((float) bc) * a0);
                        }
                        a += ((float) ac) * v;
                        r += ((float) rc) * v;
                        g += ((float) gc) * v;
                        b += v * ((float) bc);
                    }
                }
                // Dividing by a/255 undoes the premultiply; zero alpha would divide by zero, and
                // full alpha needs no change.
                if (unpremultiply && a != 0.0f && a != 255.0f) {
                    float a3 = 255.0f / a;
                    r *= a3;
                    g *= a3;
                    b *= a3;
                }
                dst[outIndex] = (ColorUtils.clamp((int) (a + 0.5d)) << 24) | (ColorUtils.clamp((int) (r + 0.5d)) << 16)
                        | (ColorUtils.clamp((int) (g + 0.5d)) << 8) | ColorUtils.clamp((int) (b + 0.5d));
                // Stepping by h stores pixel (x, y) at x*h + y, so dst must hold w*h ints.
                outIndex += h;
            }
        }
    }
}
