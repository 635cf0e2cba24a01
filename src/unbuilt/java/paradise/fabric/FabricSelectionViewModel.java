/*
 * Builds and updates the UI state for choosing the fabric of the pattern that PatternHolder holds
 * when the object is constructed. The constructor derives one state with the fabric settings:
 * colour, count, formatted width and height, names and units. It derives a second state listing
 * the flosses of every enabled palette and wraps each state in a flow. updateFabric writes a new
 * colour and name into the pattern settings and swaps them into the settings state. It then
 * removes the entries stored under the pattern file's cache key from the image loader.
 */
package paradise.fabric;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.format.hvn.PatternSettings;

import paradise.color2.Floss;
import paradise.color2.MeasureUnits;
import paradise.color2.PaletteRegistry;
import paradise.color2.UsageUnit;
import paradise.fabriccount.FabricCount;
import paradise.fabriccount.FabricCounts;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.ui.Formats;
import paradise.util.BitmapCache;

public final class FabricSelectionViewModel extends paradise.q1.a1 {
    public final paradise.sg.f0 fabricListFlow;
    /**
     * The only state this class changes after construction; updateFabric swaps new snapshots into
     * it, and settingsFlow is built from it.
     */
    public final paradise.sg.n0 settingsState;
    public final paradise.sg.f0 settingsFlow;
    /**
     * Size unit read once at construction. formatWidth and formatHeight use its multiplier and its
     * label.
     */
    public final UsageUnit unit;
    public final PatternDocument pattern;

    public FabricSelectionViewModel() {
        // The reference is kept, so updateFabric writes into the same pattern object other code
        // reads through PatternHolder.
        PatternDocument current = PatternHolder.pattern;
        paradise.dg.k.d(current);
        this.pattern = current;
        this.unit = MeasureUnits.getSizeUnit().unit;
        PatternSettings patternSettings = this.pattern.settings;
        int fabricColor = patternSettings.fabricColor;
        // A stored colour of 0 falls back to the pattern's default colour. The colour name below
        // follows the same rule, so colour and name come from the same source.
        if (fabricColor == 0) {
            fabricColor = this.pattern.defaults.color;
        }
        FabricCount[] fabricCounts = FabricCounts.all;
        FabricCount fabricCount = FabricCounts.fromCount(patternSettings.fabricCount);
        // The state's unit field is always centimetres, while the width and height text are
        // formatted with this.unit.
        UsageUnit usageUnit = MeasureUnits.CM;
        String formatWidth = formatWidth(this.pattern);
        String formatHeight = formatHeight(this.pattern);
        PatternSettings patternSettings2 = this.pattern.settings;
        String colorName = patternSettings2.fabricColor != 0 ? patternSettings2.fabricColorName : this.pattern.defaults.colorName;
        String brandName = this.pattern.defaults.brandName;
        // The state's colour list starts empty; the flosses go into the separate fabric list state
        // instead.
        this.settingsState = paradise.sg.j0.a(new FabricSettingsUiState(fabricColor, fabricCount, formatWidth, formatHeight, colorName, brandName, usageUnit, FabricCounts.all, new Floss[0]));
        this.settingsFlow = new paradise.sg.f0(this.settingsState);
        ArrayList palettes = PaletteRegistry.palettes;
        ArrayList enabledPalettes = new ArrayList<>();
        // Only palettes whose isEnabled() returns true contribute; with none enabled, the fabric
        // list holds an empty array.
        for (Object palette : palettes) {
            if (((ColorPalette) palette).isEnabled()) {
                enabledPalettes.add(palette);
            }
        }
        // the flosses of every enabled palette, each palette ordered by code length and then by code
        ArrayList flosses = new ArrayList<>();
        for (ColorPalette palette : (ArrayList<ColorPalette>) enabledPalettes) {
            // PopupMenuFunction selectors 0 and 1 supply the code-length key and the code key.
            // Each sorted palette is appended to flosses in turn, so the palette order is kept.
            paradise.pf.r.d0(flosses, (Iterable) paradise.pf.l.F0((Iterable) paradise.pf.k.w0(palette.getFlosses()), paradise.a4.t0.g(new PopupMenuFunction(0), new PopupMenuFunction(1))));
        }
        Floss[] array = (Floss[]) flosses.toArray(new Floss[0]);
        paradise.sg.n0 fabricListState = paradise.sg.j0.a(new FabricSelectionUiState(array));
        this.fabricListFlow = new paradise.sg.f0(fabricListState);
    }

    public final String formatWidth(PatternDocument patternDocument) {
        DecimalFormat decimal = Formats.decimal;
        NumberFormat numberFormat = Formats.decimalOne;
        // Stitches divided by stitches per inch gives inches, and the factor 2.54 turns that into
        // centimetres before the unit multiplier is applied. If both operands are ints, the
        // division truncates first. For example, 140 stitches at count 14 gives 10 × 2.54 = 25.4
        // before the multiplier.
        return paradise.qi.a.l(numberFormat.format((patternDocument.width / patternDocument.settings.fabricCount) * 2.54d * this.unit.multiplier), this.unit.label);
    }

    /**
     * Same computation as formatWidth, applied to the pattern height.
     */
    public final String formatHeight(PatternDocument patternDocument) {
        DecimalFormat decimal = Formats.decimal;
        NumberFormat numberFormat = Formats.decimalOne;
        return paradise.qi.a.l(numberFormat.format((patternDocument.height / patternDocument.settings.fabricCount) * 2.54d * this.unit.multiplier), this.unit.label);
    }

    /**
     * The brand name goes only into the UI state; the pattern settings receive the colour and the
     * colour name. Mask 462 is binary 111001110: bits 2, 4 and 8 are set, so count, width and
     * height keep their current values, while bits 1, 16 and 32 are clear, so colour, colour name
     * and brand name come from the arguments.
     */
    public final void updateFabric(int color, String name, String brandName) {
        paradise.dg.k.g(name, "name");
        paradise.dg.k.g(brandName, "brandName");
        PatternDocument patternDocument = this.pattern;
        patternDocument.settings.fabricColor = color;
        patternDocument.settings.fabricColorName = name;
        paradise.sg.n0 mutableStateFlow = this.settingsState;
        // retried until the state is swapped without a concurrent change
        Object value;
        do {
            value = mutableStateFlow.d0();
        } while (!mutableStateFlow.c0(value, FabricSettingsUiState.copy((FabricSettingsUiState) value, color, null, null, null, name, brandName, 462)));
        // clears the cache entries of the pattern file
        File file = new File(patternDocument.filePath);
        paradise.qe.b imageLoader = paradise.qe.b.n();
        // Both removals use the same key, which BitmapCache.cacheKey derives from the pattern's
        // file path.
        imageLoader.o().F(BitmapCache.cacheKey(file));
        imageLoader.m().a(BitmapCache.cacheKey(file)).delete();
    }
}
