package paradise.colors;

import com.garrorel.crossstitch.data.floss.Material;

import java.util.ArrayList;
import java.util.Collections;

import paradise.color2.BlendColor;
import paradise.color2.Color2;
import paradise.pattern.PatternDocument;

/** Colour bookkeeping of a loaded pattern. */
public final class ColorUtils {

    /**
     * Fills colorEntries with the distinct single colours of all materials (a blend adds its
     * component colours, not itself), shorter codes first, then by code ignoring case.
     */
    public static void initColors(PatternDocument pattern) {
        ArrayList<Color2> colors = new ArrayList<>();
        for (Material material : pattern.materials) {
            if (material.hasBlends()) {
                for (BlendColor blend : material.blends) {
                    Color2 color = new Color2(blend);
                    if (!colors.contains(color)) {
                        colors.add(color);
                    }
                }
            } else {
                Color2 color = new Color2(material);
                if (!colors.contains(color)) {
                    colors.add(color);
                }
            }
        }
        Collections.sort(colors, (c1, c2) -> c1.colorCode.length() != c2.colorCode.length()
                ? Integer.compare(c1.colorCode.length(), c2.colorCode.length())
                : c1.colorCode.compareToIgnoreCase(c2.colorCode));
        pattern.colorEntries = colors.toArray(new Color2[0]);
    }

    /** The pattern's material with this id, or null. */
    public static Material getMaterial(PatternDocument pattern, int id) {
        return pattern.findMaterialById(id);
    }

    /** Marks the pattern's derived data as built. */
    public static void finishColors(PatternDocument pattern) {
        pattern.ready = true;
    }
}
