/*
 * Builds a small palette from raw ARGB pixels. Pixels that are opaque enough are bucketed by the
 * top five bits of each channel, keeping channel sums and a count per bucket. Each bucket becomes
 * its average colour, and the seeds filter those averages. The survivors, sorted by pixel count,
 * form colors, which ColorMatcher takes as its entries.
 */
package colors;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reduces pixels to at most maxColors palette entries: colours are grouped on 5 bits per channel,
 * the seeds drop unwanted colours, and the most populated groups are kept (each as its mean).
 */
public final class ColorQuantizer {
    public final List<ColorMatcher.Entry> colors = new ArrayList<>();

    public ColorQuantizer(int[] pixels, int maxColors, ColorMatcher.Seed[] seeds) {
        Map<Integer, long[]> groups = new HashMap<>();
        float[] hsl = new float[3];
        for (int p : pixels) {
            // Pixels under half opacity are not counted.
            if (Color.alpha(p) < 128) continue;
            int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            // This is a 15-bit key; for example, (200, 100, 50) gives 25<<10 | 12<<5 | 6 = 25990.
            int key = ((r >> 3) << 10) | ((g >> 3) << 5) | (b >> 3);
            long[] sum = groups.get(key);
            // The slots hold the red, green and blue sums and the pixel count.
            if (sum == null) groups.put(key, sum = new long[4]);
            sum[0] += r;
            sum[1] += g;
            sum[2] += b;
            sum[3]++;
        }
        List<ColorMatcher.Entry> all = new ArrayList<>();
        for (long[] sum : groups.values()) {
            // Integer division gives the mean; for example, reds summing to 603 over 3 pixels give
            // 201.
            int rgb = Color.rgb((int) (sum[0] / sum[3]), (int) (sum[1] / sum[3]), (int) (sum[2] / sum[3]));
            ColorUtils.colorToHSL(rgb, hsl);
            boolean accepted = true;
            if (seeds != null) {
                for (ColorMatcher.Seed seed : seeds) {
                    // Every seed must accept, so a single rejection drops the colour. A null seeds
                    // array accepts everything.
                    if (!seed.accept(rgb, hsl)) accepted = false;
                }
            }
            if (accepted) all.add(new ColorMatcher.Entry(rgb, (int) sum[3]));
        }
        Collections.sort(all, (a, b) -> Integer.compare(b.population, a.population));
        // With fewer buckets than maxColors all are kept; buckets with equal counts keep their
        // hash map order.
        colors.addAll(all.subList(0, Math.min(maxColors, all.size())));
    }
}
