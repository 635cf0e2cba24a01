package paradise.util3;

import android.content.SharedPreferences;

import com.garrorel.crossstitch.data.floss.Material;

import java.util.Arrays;
import java.util.Comparator;

import paradise.config2.AppPreferences;
import paradise.pattern.PatternDocument;

/**
 * TEMPORARY minimal piece (the full paradise/util3/ContextKeys waits in src/unbuilt; the palette
 * dialog's SortComparator columns belong to the viewer): orders the palette by the saved sort
 * order on the default ID column.
 */
public final class ContextKeys {
    public static void sortPaletteFromPrefs(PatternDocument patternDocument) {
        SharedPreferences sharedPreferences = AppPreferences.prefs;
        String order = sharedPreferences.getString("palette_dialog_sort_order", "ASC");
        Comparator<Material> byId = (a, b) -> Integer.compare(a.id, b.id);
        Comparator<Material> comparator = "DESC".equals(order) ? byId.reversed() : byId;
        Arrays.sort(patternDocument.materials, comparator);
        Arrays.sort(patternDocument.selectedMaterials, comparator);
    }

    /**
     * Each kind's count becomes 1 once any session has a nonzero count of that kind, and is never
     * cleared again.
     */
    public static com.garrorel.crossstitch.data.stat.StitchCounter collectStitchCounter(java.util.List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "sessions");
        com.garrorel.crossstitch.data.stat.StitchCounter stitchCounter = new com.garrorel.crossstitch.data.stat.StitchCounter(0);
        for (Object item : list) {
            com.garrorel.crossstitch.format.hvn.StitchingSession stitchingSession = (com.garrorel.crossstitch.format.hvn.StitchingSession) item;
            if (stitchingSession.fullStitches != 0) {
                stitchCounter.fullStitch = 1;
            }
            if (stitchingSession.halfStitches != 0) {
                stitchCounter.halfStitch = 1;
            }
            if (stitchingSession.quarterStitches != 0) {
                stitchCounter.quarterStitch = 1;
            }
            if (stitchingSession.petitStitches != 0) {
                stitchCounter.petiteStitch = 1;
            }
            if (stitchingSession.backStitchCount != 0) {
                stitchCounter.backStitch = 1;
            }
            if (stitchingSession.frenchKnotCount != 0) {
                stitchCounter.frenchKnot = 1;
            }
            if (stitchingSession.beadCount != 0) {
                stitchCounter.beadStitch = 1;
            }
            if (stitchingSession.specialCount != 0) {
                stitchCounter.specialtyStitch = 1;
            }
        }
        return stitchCounter;
    }
}
