/*
 * Drives the material editor: it copies one material of the loaded pattern into a working copy,
 * exposes the screen as a MaterialEditUiState in a StateFlow, and applies brand, floss, blend,
 * symbol and sort choices to both. Each handler first mutates the working material in place, then
 * swaps in a new snapshot through a compareAndSet retry loop whose copy mask names the changed
 * fields. reset discards the edit by copying the pattern's material again; save merges the working
 * copy into the pattern's material and starts a background write. A pattern must be held in
 * PatternHolder before construction.
 */
package paradise.fonts;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import paradise.backup.RestoreCoroutine;
import paradise.color.PixelDrawable;
import paradise.font.FontLoader;
import paradise.materials.MaterialUtils;
import paradise.color2.BlendColor;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.colors.ColorUtils;
import paradise.config2.BooleanPreference;
import paradise.config2.MaterialEditPrefs;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.pattern3.MaterialNotes;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

public final class MaterialEditViewModel extends ViewModel {
    /**
     * Id used for every lookup of the pattern's material, in the constructor, reset and save.
     */
    public final int materialId;
    /**
     * Captured from PatternHolder at construction; a later change of PatternHolder.pattern does
     * not reach this view model.
     */
    public final PatternDocument pattern;
    /**
     * Working copy of the material; reset replaces it, every other handler mutates it in place,
     * and it is the same object as the current snapshot's material.
     */
    public Material material;
    /**
     * Every update in this class is a getValue/compareAndSet retry, so a concurrent update makes
     * the loop rebuild its snapshot from the newer value.
     */
    public final MutableStateFlow uiState;
    /**
     * Read-only view of uiState; the handlers read their starting snapshot from it.
     */
    public final StateFlow uiStateFlow;

    public MaterialEditViewModel(int materialId) {
        PatternDocument patternDocument = PatternHolder.pattern;
        // Construction throws IllegalArgumentException when no pattern is held.
        if (patternDocument == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.materialId = materialId;
        this.pattern = patternDocument;
        Reflection.getOrCreateKotlinClass(MaterialEditViewModel.class).getSimpleName();
        // Edits go to the copy, which takes over the pattern material's total and completed
        // counters; this view model writes back to the pattern's material only in save.
        Material original = ColorUtils.getMaterial(patternDocument, materialId);
        Material editableMaterial = original.copy();
        editableMaterial.total = original.total;
        editableMaterial.completed = original.completed;
        this.material = editableMaterial;
        // A single-floss material with colour code 310 starts with 310 in both code fields, so
        // checking the blend box on the palette path pairs the colour with itself.
        ColorPalette palette = PaletteRegistry.getPaletteOrDefault(this.material.hasBlends() ? this.material.blends[0].brandCode : this.material.brandCode);
        String flossCode1 = this.material.hasBlends() ? this.material.blends[0].colorCode : this.material.colorCode;
        String flossCode2 = this.material.hasBlends() ? this.material.blends[1].colorCode : this.material.colorCode;
        boolean isBlend = this.material.hasBlends();
        boolean isGeneric = hasSpecialColorCode();
        Material material = this.material;
        FontSymbol symbol = new FontSymbol(material.fontName, material.symbols.firstValidCode());
        ArrayList usedSymbols = buildUsedSymbols(this.pattern);
        StrandsSettings strands = buildStrandsSettings();
        BlendStrandsSettings blendStrands = buildBlendStrands();
        boolean isBead = this.material.isBead();
        Material material2 = this.material;
        StitchCounter total = material2.total;
        StitchType stitchType;
        // Full is chosen only when countAll equals the full-stitch count and that count is
        // positive; for example countAll 120 with 120 full stitches gives Full, while 120 with 100
        // full gives Unknown.
        if (total.countAll() == total.fullStitch && total.fullStitch > 0) {
            stitchType = StitchType.Full;
        } else if (total.countAll() == total.halfStitch && total.halfStitch > 0) {
            // Half stitches keep their direction only when every stitch of this material shares it
            PartStitch[] partStitchArr = this.pattern.stitches;
            // Collects this material's stitches from the pattern by id; if none match, the
            // all-HalfTop test stays true and HalfTop is chosen.
            ArrayList materialStitches = new ArrayList();
            for (PartStitch partStitch : partStitchArr) {
                if (partStitch.material.id == material2.id) {
                    materialStitches.add(partStitch);
                }
            }
            boolean allHalfTop = true;
            for (Object item : materialStitches) {
                if (((PartStitch) item).type != StitchType.HalfTop) {
                    allHalfTop = false;
                    break;
                }
            }
            if (allHalfTop) {
                stitchType = StitchType.HalfTop;
            } else {
                // The second pass repeats the same filter and tests for HalfBottom; a mix of both
                // directions ends in Unknown.
                PartStitch[] partStitchArr2 = this.pattern.stitches;
                ArrayList materialStitches2 = new ArrayList();
                for (PartStitch partStitch2 : partStitchArr2) {
                    if (partStitch2.material.id == material2.id) {
                        materialStitches2.add(partStitch2);
                    }
                }
                boolean allHalfBottom = true;
                for (Object item : materialStitches2) {
                    if (((PartStitch) item).type != StitchType.HalfBottom) {
                        allHalfBottom = false;
                        break;
                    }
                }
                stitchType = allHalfBottom ? StitchType.HalfBottom : StitchType.Unknown;
            }
        } else {
            // A mix of stitch kinds, or no counted stitches at all, gives Unknown.
            stitchType = StitchType.Unknown;
        }
        MaterialNotes notes = MaterialNotes.validatedCopy(this.material.notes);
        PixelDrawable pixelDrawable = this.material.symbols.fontRef;
        Bitmap symbolImage = pixelDrawable != null ? pixelDrawable.bitmap : null;
        // Codes of the special brands are typed in, not taken from a palette, so their colour is the user's.
        boolean canEditColor = hasSpecialColorCode();
        int color = this.material.color;
        // Only active palettes are offered as brands, and toList takes them as they are at this
        // point.
        Iterable palettes = PaletteRegistry.palettes;
        ArrayList visiblePalettes = new ArrayList();
        for (Object obj : palettes) {
            if (((ColorPalette) obj).isActive()) {
                visiblePalettes.add(obj);
            }
        }
        List brands = CollectionsKt.toList(visiblePalettes);
        MaterialEditPrefs materialEditPrefs = MaterialEditPrefs.INSTANCE;
        BooleanPreference showStrandsPreference = MaterialEditPrefs.showStrands;
        KProperty[] kPropertyArr = MaterialEditPrefs.delegatedProperties;
        // First snapshot: empty flossList, sortFloss on, canClose off, and the three show flags
        // read from MaterialEditPrefs through its delegated properties 0, 1 and 2.
        this.uiState = StateFlowKt.MutableStateFlow(new MaterialEditUiState(materialId, editableMaterial, brands, palette, CollectionsKt.emptyList(), flossCode1, flossCode2, isBlend, isBead, isGeneric, symbol, usedSymbols, true, ((Boolean) showStrandsPreference.getValue(materialEditPrefs, kPropertyArr[0])).booleanValue(), ((Boolean) MaterialEditPrefs.showSymbols.getValue(materialEditPrefs, kPropertyArr[1])).booleanValue(), ((Boolean) MaterialEditPrefs.showStitchType.getValue(materialEditPrefs, kPropertyArr[2])).booleanValue(), strands, blendStrands, stitchType, false, notes, symbolImage, canEditColor, color));
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
        PatternDocument patternDocument2 = this.pattern;
        // Records the pattern's version of this material in originalMaterials once: the loop stops
        // at a matching id, and only when it runs off the end is a fresh copy appended; ids 3 and
        // 7 with material 5 give 3, 7, 5, while opening material 7 again leaves the array as it
        // was.
        Material materialCopy = ColorUtils.getMaterial(patternDocument2, this.materialId).copy();
        Material[] materialArr = patternDocument2.originalMaterials;
        int length = materialArr.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                patternDocument2.originalMaterials = (Material[]) ArraysKt.plus(patternDocument2.originalMaterials, materialCopy);
                break;
            } else if (materialArr[index].id == materialCopy.id) {
                break;
            } else {
                index++;
            }
        }
        StateFlow stateFlow = this.uiStateFlow;
        // Each floss code is resolved in the selected palette and replaced by that floss's own
        // colour code when found; a code not in the palette is kept unchanged.
        Floss floss = ((MaterialEditUiState) stateFlow.getValue()).selectedBrand.findFloss(((MaterialEditUiState) stateFlow.getValue()).flossCode1);
        String code1;
        if (floss == null || (code1 = floss.colorCode) == null) {
            code1 = ((MaterialEditUiState) stateFlow.getValue()).flossCode1;
        }
        Floss floss2 = ((MaterialEditUiState) stateFlow.getValue()).selectedBrand.findFloss(((MaterialEditUiState) stateFlow.getValue()).flossCode2);
        String code2;
        if (floss2 == null || (code2 = floss2.colorCode) == null) {
            code2 = ((MaterialEditUiState) stateFlow.getValue()).flossCode2;
        }
        MutableStateFlow mutableStateFlow = this.uiState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, MaterialEditUiState.copy((MaterialEditUiState) value, 0, null, null, buildFlossList(((MaterialEditUiState) mutableStateFlow.getValue()).selectedBrand, ((MaterialEditUiState) mutableStateFlow.getValue()).sortFloss), code1, code2, false, false, false, null, null, false, false, false, false, null, null, null, null, false, 0, 16777103)));
    }

    /**
     * Returns the palette's flosses as a new list; with sortFloss false they stay in palette
     * order.
     */
    public static List buildFlossList(ColorPalette palette, boolean sortFloss) {
        Floss[] flosses = palette.getFlosses();
        if (!sortFloss) {
            return ArraysKt.toList(flosses);
        }
        // Example: codes 100, 2 and 10 come out as 2, 10, 100, and codes of equal length compare
        // as strings.
        List flossList = ArraysKt.toList(flosses);
        // Shorter codes first, then by code (the palette sort of PopupMenuFunction kinds 12 and 13).
        return CollectionsKt.sortedWith(flossList, Comparator.comparingInt((Floss floss) -> floss.colorCode.length()).thenComparing(floss -> floss.colorCode));
    }

    /**
     * Built from the stored pattern materials in pattern order, one entry each, with no removal of
     * duplicates.
     */
    public static ArrayList buildUsedSymbols(PatternDocument pattern) {
        ArrayList usedSymbols = new ArrayList();
        for (Material material : pattern.materials) {
            usedSymbols.add(new FontSymbol(material.fontName, material.symbols.firstValidCode()));
        }
        return usedSymbols;
    }

    /**
     * Copies each blend's strand count into the slot at the same position; a material without
     * blends gets the BlendStrandsSettings defaults.
     */
    public final BlendStrandsSettings buildBlendStrands() {
        BlendStrandsSettings blendStrandsSettings = new BlendStrandsSettings();
        int i = 0;
        for (BlendColor blendColor : this.material.blends) {
            blendStrandsSettings.strands[i] = blendColor.strand;
            i++;
        }
        return blendStrandsSettings;
    }

    /**
     * Pairs each strand count with a flag that is true when the material has one of that row's
     * stitch kinds: Full or DiagonalTL, HalfTop, BackStitch or StraightStitch, QuarterTL, PetiteTL
     * or either split kind, and FrenchKnot.
     */
    public final StrandsSettings buildStrandsSettings() {
        Material material = this.material;
        return new StrandsSettings(material.strands.fullStitch, material.hasStitchType(StitchType.Full) | material.hasStitchType(StitchType.DiagonalTL), material.strands.halfStitch, material.hasStitchType(StitchType.HalfTop), material.strands.backStitch, material.hasStitchType(StitchType.BackStitch) | material.hasStitchType(StitchType.StraightStitch), material.strands.quarterStitch, material.hasStitchType(StitchType.QuarterTL), material.strands.petiteStitch, material.hasStitchType(StitchType.PetiteTL) | material.hasStitchType(StitchType.SplitHorizontalTL) | material.hasStitchType(StitchType.SplitVerticalTL), material.strands.frenchKnot, material.hasStitchType(StitchType.FrenchKnot));
    }

    // Floss codes of these brands are stored as entered instead of being looked up in the palette.
    public final boolean hasSpecialColorCode() {
        // Reads this.material.brandCode at call time, so once brandChanged or reset has set the
        // working material the answer follows that brand.
        return ArraysKt.indexOf(new Integer[]{251, 253, 229}, this.material.brandCode) >= 0;
    }

    /**
     * customCode lets any brand store the typed code without a palette lookup; otherwise the
     * special brands are the only ones stored as typed.
     */
    public final void setFlossCode1(String flossCode1, boolean customCode) {
        Intrinsics.checkNotNullParameter(flossCode1, "flossCode1");
        StateFlow stateFlow = this.uiStateFlow;
        MaterialEditUiState state = (MaterialEditUiState) stateFlow.getValue();
        if (hasSpecialColorCode() || customCode) {
            Material material = state.material;
            ColorPalette colorPalette = state.selectedBrand;
            if (material.hasBlends()) {
                material.updateBlendCodes(colorPalette.code, flossCode1, state.flossCode2);
            } else {
                material.brandCode = colorPalette.code;
                material.colorName = "";
                material.colorCode = flossCode1;
                material.blends = new BlendColor[0];
            }
        } else {
            ColorPalette colorPalette2 = state.selectedBrand;
            Material material2 = state.material;
            // With an empty palette the material stays as it was while the state still takes the
            // new code; a code not in the palette colours the material with the palette's first
            // floss.
            if (colorPalette2.getFlosses().length != 0) {
                Floss floss = PaletteRegistry.findColor(colorPalette2.code, flossCode1);
                if (floss == null) {
                    floss = colorPalette2.getFlosses()[0];
                }
                // The second floss comes from the state's current second code, so a blend keeps
                // its other half.
                Floss floss2 = PaletteRegistry.findColor(colorPalette2.code, ((MaterialEditUiState) stateFlow.getValue()).flossCode2);
                if (floss2 == null) {
                    floss2 = colorPalette2.getFlosses()[0];
                }
                if (material2.hasBlends()) {
                    material2.applyBlend(floss, floss2);
                } else {
                    material2.setFloss(floss);
                }
            }
        }
        // Mask 4194271 leaves bit 32 and the two top bits clear, replacing flossCode1,
        // canEditColor and color; color is read from the material after the change above.
        MutableStateFlow mutableStateFlow = this.uiState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, MaterialEditUiState.copy((MaterialEditUiState) value, 0, null, null, null, flossCode1, null, false, false, false, null, null, false, false, false, false, null, null, null, null, hasSpecialColorCode(), this.material.color, 4194271)));
    }

    /**
     * With a special brand or customCode, a single-floss material is left as it was and only the
     * state's second code changes; the palette path resolves both codes and always stores them
     * with applyBlend.
     */
    public final void setFlossCode2(String flossCode2, boolean customCode) {
        Intrinsics.checkNotNullParameter(flossCode2, "flossCode2");
        StateFlow stateFlow = this.uiStateFlow;
        MaterialEditUiState state = (MaterialEditUiState) stateFlow.getValue();
        if (hasSpecialColorCode() || customCode) {
            if (state.material.hasBlends()) {
                state.material.updateBlendCodes(state.selectedBrand.code, state.flossCode1, flossCode2);
            }
        } else {
            ColorPalette colorPalette = state.selectedBrand;
            if (colorPalette.getFlosses().length != 0) {
                Floss floss = PaletteRegistry.findColor(colorPalette.code, ((MaterialEditUiState) stateFlow.getValue()).flossCode1);
                if (floss == null) {
                    floss = colorPalette.getFlosses()[0];
                }
                Floss floss2 = PaletteRegistry.findColor(colorPalette.code, flossCode2);
                if (floss2 == null) {
                    floss2 = colorPalette.getFlosses()[0];
                }
                state.material.applyBlend(floss, floss2);
            }
        }
        // Mask 4194239 replaces flossCode2, canEditColor and color.
        MutableStateFlow mutableStateFlow = this.uiState;
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, MaterialEditUiState.copy((MaterialEditUiState) value, 0, null, null, null, null, flossCode2, false, false, false, null, null, false, false, false, false, null, null, null, null, hasSpecialColorCode(), this.material.color, 4194239)));
    }

    /** A brand picked in the brand list: the flosses of the material are looked up in it (kind 0 of the editor's callback). */
    public final void brandChanged(ColorPalette palette) {
        Intrinsics.checkNotNullParameter(palette, "brand");
        // The brand code is written first so that the hasSpecialColorCode calls below already
        // answer for the new brand; with an empty palette this is the only change to the material.
        this.material.brandCode = palette.code;
        MaterialEditUiState current = (MaterialEditUiState) this.uiState.getValue();
        if (palette.getColors().length != 0) {
            Floss floss1 = PaletteRegistry.findColor(palette.code, current.flossCode1);
            if (floss1 == null) {
                floss1 = palette.getColors()[0];
            }
            Floss floss2 = PaletteRegistry.findColor(palette.code, current.flossCode2);
            if (floss2 == null) {
                floss2 = palette.getColors()[0];
            }
            // A special palette gives a single floss even when the material was a blend.
            if (this.material.hasBlends() && !palette.isSpecial()) {
                this.material.applyBlend(floss1, floss2);
            } else {
                this.material.setFloss(floss1);
            }
        }
        // Mask 4193377 replaces material, selectedBrand, flossList with the current sort, isBlend,
        // isBead (taken from palette.isSpecial()), isGeneric, canEditColor and color; the floss
        // codes in the state stay as they were even when the material fell back to the palette's
        // first colour.
        Object value;
        do {
            value = this.uiState.getValue();
        } while (!this.uiState.compareAndSet(value, MaterialEditUiState.copy((MaterialEditUiState) value, 0, this.material, palette, buildFlossList(palette, ((MaterialEditUiState) value).sortFloss), null, null, this.material.hasBlends(), palette.isSpecial(), hasSpecialColorCode(), null, null, false, false, false, false, null, null, null, null, hasSpecialColorCode(), this.material.color, 4193377)));
    }

    /** A floss picked in the first code list. */
    public final void flossChanged1(Floss floss) {
        // Passes customCode false, so the code is stored unmatched only when the brand itself is
        // special.
        setFlossCode1(floss.colorCode, false);
    }

    /**
     * A floss picked in the second (blend) code list: the blend's second floss; a single-floss
     * material only keeps the code for the blend box.
     */
    public final void flossChanged2(Floss floss) {
        if (this.material.hasBlends()) {
            setFlossCode2(floss.colorCode, false);
            return;
        }
        // Mask 16777151 replaces only flossCode2; the material keeps its single floss.
        Object value;
        do {
            value = this.uiState.getValue();
        } while (!this.uiState.compareAndSet(value, MaterialEditUiState.copy((MaterialEditUiState) value, 0, null, null, null, null, floss.colorCode, false, false, false, null, null, false, false, false, false, null, null, null, null, false, 0, 16777151)));
    }

    /** The blend box: checked makes the material a blend of both codes, unchecked a single floss of the first. */
    public final void setBlend(boolean isChecked) {
        MaterialEditUiState state = (MaterialEditUiState) this.uiState.getValue();
        boolean special = hasSpecialColorCode();
        // With a special colour code, checking builds blend codes from both floss codes;
        // unchecking resets the material to a single colour from the first floss code.
        if (special) {
            if (isChecked) {
                state.material.updateBlendCodes(state.selectedBrand.code, state.flossCode1, state.flossCode2);
            } else {
                state.material.brandCode = state.selectedBrand.code;
                state.material.colorName = "";
                state.material.colorCode = state.flossCode1;
                state.material.blends = new BlendColor[0];
            }
        }
        ColorPalette palette = state.selectedBrand;
        // A special colour code or an empty palette leaves the material as set above; otherwise a
        // floss code not found in the palette falls back to the palette's first colour.
        if (!special && palette.getColors().length != 0) {
            Floss found = PaletteRegistry.findColor(palette.code, state.flossCode1);
            Floss floss1 = found == null ? palette.getColors()[0] : found;
            if (isChecked) {
                Floss floss2 = PaletteRegistry.findColor(palette.code, state.flossCode2);
                state.material.applyBlend(floss1, floss2 == null ? palette.getColors()[0] : floss2);
            } else {
                state.material.setFloss(floss1);
            }
        }
        // isBlend follows the material, not isChecked: with a non-special empty palette,
        // unchecking leaves a blend material a blend and the flag stays true; mask 16777087
        // replaces only isBlend.
        Object value;
        do {
            value = this.uiState.getValue();
        } while (!this.uiState.compareAndSet(value, MaterialEditUiState.copy((MaterialEditUiState) value, 0, null, null, null, null, null, this.material.hasBlends(), false, false, null, null, false, false, false, false, null, null, null, null, false, 0, 16777087)));
    }

    /** A symbol picked in a font's symbol grid: the material takes its font and code. */
    public final void symbolsChanged(FontSymbol symbol) {
        // Font name and code are set before the material is handed to FontLoader.loadFont.
        this.material.fontName = symbol.fontName;
        this.material.symbols.symbolCode = symbol.code;
        FontLoader.loadFont(this.material);
        // Mask 16776189 replaces material and symbol; usedSymbols and symbolImage keep their
        // earlier values.
        Object value;
        do {
            value = this.uiState.getValue();
        } while (!this.uiState.compareAndSet(value, MaterialEditUiState.copy((MaterialEditUiState) value, 0, this.material, null, null, null, null, false, false, false, symbol, null, false, false, false, false, null, null, null, null, false, 0, 16776189)));
    }

    /** The sort button: the code lists in palette order or by code (shorter codes first). */
    public final void toggleSortFloss() {
        Object value;
        do {
            value = this.uiState.getValue();
            MaterialEditUiState state = (MaterialEditUiState) value;
            // The list and the flag are both computed from the snapshot read in this attempt, so a
            // retry never pairs a list with the other flag; mask 16773103 replaces just these two.
            if (this.uiState.compareAndSet(value, MaterialEditUiState.copy(state, 0, null, null, buildFlossList(state.selectedBrand, !state.sortFloss), null, null, false, false, false, null, null, !state.sortFloss, false, false, false, null, null, null, null, false, 0, 16773103))) {
                return;
            }
        } while (true);
    }

    /** Restore: the working copy goes back to the pattern's material, keeping nothing of the edit. */
    public final void reset() {
        Material found = ColorUtils.getMaterial(this.pattern, this.materialId);
        // If no material in the pattern has this id, nothing is reverted.
        if (found == null) {
            return;
        }
        // Like the constructor's copy, it takes over the pattern material's counters, and it
        // becomes the working material before hasSpecialColorCode is called below.
        Material copy = found.copy();
        copy.total = found.total;
        copy.completed = found.completed;
        this.material = copy;
        // For a blend, the palette and the first floss code come from the first blend and the
        // second floss code from the second blend; otherwise both codes are the colour code.
        ColorPalette palette = PaletteRegistry.getPaletteOrDefault(copy.hasBlends() ? copy.blends[0].brandCode : copy.brandCode);
        String flossCode1 = copy.hasBlends() ? copy.blends[0].colorCode : copy.colorCode;
        String flossCode2 = copy.hasBlends() ? copy.blends[1].colorCode : copy.colorCode;
        FontSymbol symbol = new FontSymbol(copy.fontName, copy.symbols.firstValidCode());
        // Mask 2945028 keeps sortFloss, the three show flags, stitchType and canClose; every other
        // field is rebuilt from the copy, including usedSymbols and both strand settings, while
        // originalMaterials is left alone.
        Object value;
        do {
            value = this.uiState.getValue();
        } while (!this.uiState.compareAndSet(value, MaterialEditUiState.copy((MaterialEditUiState) value, this.materialId, copy, palette, buildFlossList(palette, ((MaterialEditUiState) value).sortFloss), flossCode1, flossCode2, copy.hasBlends(), copy.isBead(), hasSpecialColorCode(), symbol, buildUsedSymbols(this.pattern), false, false, false, false, buildStrandsSettings(), buildBlendStrands(), null, MaterialNotes.validatedCopy(copy.notes), hasSpecialColorCode(), copy.color, 2945028)));
    }

    /**
     * Save: the edit goes into the pattern's material (the first version of it is kept in
     * originalMaterials since the editor opened), the colour list is rebuilt, then the pattern file
     * is written and the viewer told to redraw the material.
     */
    public final void save() {
        Material patternMaterial = ColorUtils.getMaterial(this.pattern, this.materialId);
        // If the pattern no longer has a material with this id, save does nothing.
        if (patternMaterial == null) {
            return;
        }
        // Merging and rebuilding the colours run on the calling thread; only applyMaterial runs on
        // the IO dispatcher in viewModelScope, whose job is cancelled when the view model is
        // cleared. The working copy stays in this.material for further edits.
        MaterialUtils.merge(patternMaterial, this.material);
        ColorUtils.initColors(this.pattern);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> RestoreCoroutine.INSTANCE.applyMaterial(this, patternMaterial, true, continuation));
    }
}
