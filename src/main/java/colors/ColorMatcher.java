/*
 * Holds the quantized palette of a preview and finds its most populated entry at construction.
 * Entries compute their HSL lazily. The per-category picks and the used colours are kept in
 * collections that start empty.
 */
package colors;

import android.util.SparseBooleanArray;

import androidx.core.graphics.ColorUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The palette of a preview: its colour entries, the dominant one and the pick per category. */
public final class ColorMatcher {

    /** Decides whether a colour may enter the palette. */
    public interface Seed {
        boolean accept(int rgb, float[] hsl);
    }

    /** Leaves out near-black, near-white and the red-orange skin-tone line. */
    public static final Seed DEFAULT_SEED = (rgb, hsl) -> !(hsl[2] <= 0.05f || hsl[2] >= 0.95f
            || (hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f));

    /** One colour of the palette and how many pixels it stands for. */
    public static final class Entry {
        public final int color;
        public final int population;
        private float[] hsl;

        public Entry(int color, int population) {
            this.color = color;
            this.population = population;
        }

        public float[] getHsl() {
            // Computed on the first call and cached, so every caller gets the same array.
            if (hsl == null) {
                hsl = new float[3];
                ColorUtils.colorToHSL(color, hsl);
            }
            return hsl;
        }
    }

    public final List<Entry> entries;
    public final Entry dominantEntry;
    public final SparseBooleanArray usedColors = new SparseBooleanArray();
    public final Map<ColorCategory, Entry> selectedEntries = new HashMap<>();

    public ColorMatcher(List<Entry> entries, List<ColorCategory> categories) {
        this.entries = entries;
        Entry dominant = null;
        for (Entry e : entries) {
            // The strict greater-than keeps the first of equally populated entries; an empty list
            // leaves dominantEntry null.
            if (dominant == null || e.population > dominant.population) dominant = e;
        }
        dominantEntry = dominant;
    }

    public Entry entryFor(ColorCategory category) {
        // Returns null for a category that has no pick.
        return selectedEntries.get(category);
    }
}
