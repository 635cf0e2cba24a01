/*
 * Builds and updates a pattern's colour data. initColors derives the sorted list of distinct
 * single colours, reorderMaterials numbers the materials in organizer order, and refreshMaterials
 * copies those numbers onto the parts of each blend, so it uses whatever numbers are current when
 * it runs. finishColors only sets the ready flag and builds nothing itself.
 */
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
                    // contains relies on Color2 equality, so that equality decides what counts as
                    // a duplicate; each check scans the list built so far.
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
        // Codes 310, ecru, 3865 and B5200 sort as 310, 3865, ecru, B5200: by length first, then by
        // text ignoring case. Collections.sort is stable, so codes that are equal ignoring case
        // keep the order they were first seen in.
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

    /**
     * Gives the materials their organizer numbers in the order given: the single colours 1, 2, ...
     * and the blends after them.
     */
    public static void reorderMaterials(Material[] materials, Material[] blends) {
        int index = 1;
        for (Material material : materials) {
            // Numbering runs on from the singles into the blends, so three singles take 1 to 3 and
            // two blends take 4 and 5; any old numbers are overwritten.
            material.organizerIndex = index++;
        }
        for (Material material : blends) {
            material.organizerIndex = index++;
        }
    }

    /** Each blend part takes the organizer number of the pattern's single colour of the same brand and code. */
    public static void refreshMaterials(PatternDocument pattern) {
        for (Material blend : pattern.materials) {
            if (!blend.hasBlends()) {
                continue;
            }
            for (BlendColor part : blend.blends) {
                for (Material material : pattern.materials) {
                    if (!material.hasBlends() && material.brandCode == part.brandCode && material.colorCode.equalsIgnoreCase(part.colorCode)) {
                        // If several singles match, the last one wins; if none matches, the part
                        // keeps its earlier number.
                        part.organizerIndex = material.organizerIndex;
                    }
                }
            }
        }
    }
}
