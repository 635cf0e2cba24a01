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
}
