package paradise.fonts;

import android.graphics.Bitmap;

import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import java.util.ArrayList;
import java.util.List;

import paradise.billing.CellStyle;
import paradise.color.ColorUtils;
import paradise.color2.BlendColor;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.config2.BooleanPreference;
import paradise.config2.MaterialEditPrefs;
import paradise.dg.Intrinsics;
import paradise.dg.v;
import paradise.fabric.PopupMenuFunction;
import paradise.color.PixelDrawable;
import paradise.kg.KProperty;
import paradise.notes.Notes;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.pf.EmptyList;
import paradise.q1.ViewModel;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n0;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

/**
 * Edits a copy of one material of the loaded pattern and publishes the form state through uiState.
 */
public final class MaterialEditViewModel extends ViewModel {
    public final int materialId;
    public final PatternDocument pattern;
    public Material material;
    public final n0 uiState;
    public final f0 uiStateFlow;

    public MaterialEditViewModel(int materialId) {
        // The editor works only on the pattern already held in PatternHolder. With none loaded,
        // construction fails.
        PatternDocument patternDocument = PatternHolder.pattern;
        if (patternDocument == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.materialId = materialId;
        this.pattern = patternDocument;
        v.a(MaterialEditViewModel.class).d();
        Material original = ColorUtils.findMaterial(patternDocument, materialId);
        // The copy is what the form edits. The stitch counters are carried over so the stitch-type
        // check below sees real totals.
        Material editableMaterial = original.copy();
        editableMaterial.total = original.total;
        editableMaterial.completed = original.completed;
        this.material = editableMaterial;
        // A blended material takes its brand and codes from the first two blend entries, so a
        // blend is expected to hold at least two.
        ColorPalette palette = PaletteRegistry.getPaletteOrDefault(this.material.hasBlends() ? this.material.blends[0].brandCode : this.material.brandCode);
        String flossCode1 = this.material.hasBlends() ? this.material.blends[0].colorCode : this.material.colorCode;
        String flossCode2 = this.material.hasBlends() ? this.material.blends[1].colorCode : this.material.colorCode;
        boolean isBlend = this.material.hasBlends();
        boolean isGeneric = hasSpecialColorCode();
        Material material = this.material;
        MaterialItem symbol = new MaterialItem(material.fontName, material.symbols.getCode());
        ArrayList usedSymbols = buildMaterialList(this.pattern);
        StrandsSettings strands = buildStrandsSettings();
        BlendStrandsSettings blendStrands = buildBlendStrands();
        boolean isBead = this.material.isBead();
        Material material2 = this.material;
        StitchCounter total = material2.total;
        StitchType stitchType;
        // Full is chosen only when every counted stitch is full and there is at least one. A
        // material with no stitches ends as Unknown.
        if (total.sum() == total.full && total.full > 0) {
            stitchType = StitchType.Full;
        } else if (total.sum() == total.half && total.half > 0) {
            // Half stitches keep their direction only when every stitch of this material shares it
            PartStitch[] partStitchArr = this.pattern.stitches;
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
            stitchType = StitchType.Unknown;
        }
        Notes notes = Notes.of(this.material.notes);
        PixelDrawable pixelDrawable = this.material.symbols.drawable;
        Bitmap symbolImage = pixelDrawable != null ? pixelDrawable.getBitmap() : null;
        boolean canEditColor = this.material.canEditColor();
        int color = this.material.color;
        Iterable palettes = PaletteRegistry.palettes;
        ArrayList visiblePalettes = new ArrayList();
        for (Object obj : palettes) {
            if (!((ColorPalette) obj).isHidden()) {
                visiblePalettes.add(obj);
            }
        }
        List brands = paradise.pf.l.L0(visiblePalettes);
        MaterialEditPrefs materialEditPrefs = MaterialEditPrefs.INSTANCE;
        BooleanPreference showStrandsPreference = MaterialEditPrefs.showStrands;
        KProperty[] kPropertyArr = MaterialEditPrefs.delegatedProperties;
        // flossList starts empty and canClose false. Both are settled by the update at the end of
        // the constructor.
        this.uiState = j0.a(new MaterialEditUiState(materialId, editableMaterial, brands, palette, EmptyList.INSTANCE, flossCode1, flossCode2, isBlend, isBead, isGeneric, symbol, usedSymbols, true, ((Boolean) showStrandsPreference.getValue(materialEditPrefs, kPropertyArr[0])).booleanValue(), ((Boolean) MaterialEditPrefs.showSymbols.getValue(materialEditPrefs, kPropertyArr[1])).booleanValue(), ((Boolean) MaterialEditPrefs.showStitchType.getValue(materialEditPrefs, kPropertyArr[2])).booleanValue(), strands, blendStrands, stitchType, false, notes, symbolImage, canEditColor, color));
        this.uiStateFlow = new f0(this.uiState);
        PatternDocument patternDocument2 = this.pattern;
        // A fresh copy is saved in originalMaterials only when no entry with this id exists yet.
        // This keeps the first snapshot taken across repeated edits.
        Material materialCopy = ColorUtils.findMaterial(patternDocument2, this.materialId).copy();
        Material[] materialArr = patternDocument2.originalMaterials;
        int length = materialArr.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                patternDocument2.originalMaterials = (Material[]) paradise.pf.k.q0(patternDocument2.originalMaterials, materialCopy);
                break;
            } else if (materialArr[index].id == materialCopy.id) {
                break;
            } else {
                index++;
            }
        }
        n0 stateFlow = this.uiStateFlow.b;
        // The typed code is mapped to the palette's spelling when found; otherwise it is kept as
        // is.
        Floss floss = ((MaterialEditUiState) stateFlow.d0()).selectedBrand.findFloss(((MaterialEditUiState) stateFlow.d0()).flossCode1);
        String code1;
        if (floss == null || (code1 = floss.colorCode) == null) {
            code1 = ((MaterialEditUiState) stateFlow.d0()).flossCode1;
        }
        Floss floss2 = ((MaterialEditUiState) stateFlow.d0()).selectedBrand.findFloss(((MaterialEditUiState) stateFlow.d0()).flossCode2);
        String code2;
        if (floss2 == null || (code2 = floss2.colorCode) == null) {
            code2 = ((MaterialEditUiState) stateFlow.d0()).flossCode2;
        }
        n0 mutableStateFlow = this.uiState;
        Object value;
        // The compare-and-set is retried until no concurrent update slipped in between the read
        // and the write.
        do {
            value = mutableStateFlow.d0();
        } while (!mutableStateFlow.c0(value, MaterialEditUiState.copy((MaterialEditUiState) value, 0, null, null, buildSymbolList(((MaterialEditUiState) mutableStateFlow.d0()).selectedBrand, ((MaterialEditUiState) mutableStateFlow.d0()).sortFloss), code1, code2, false, false, false, null, null, false, false, false, false, null, null, null, null, false, 0, 16777103)));
    }

    /**
     * Unsorted, the list follows the palette order. Sorted, it uses a two-key comparator chain.
     */
    public static List buildSymbolList(ColorPalette palette, boolean sortFloss) {
        Floss[] flosses = palette.getFlosses();
        if (!sortFloss) {
            return paradise.pf.k.w0(flosses);
        }
        List flossList = paradise.pf.k.w0(flosses);
        return paradise.pf.l.F0(flossList, CellStyle.chain(new PopupMenuFunction(12), new PopupMenuFunction(13)));
    }

    public static ArrayList buildMaterialList(PatternDocument pattern) {
        ArrayList materialItems = new ArrayList();
        for (Material material : pattern.materials) {
            materialItems.add(new MaterialItem(material.fontName, material.symbols.getCode()));
        }
        return materialItems;
    }

    /**
     * Blend strands are copied by position, so blends must not outnumber the slots in strands.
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
     * Each visibility flag also covers related stitch kinds: Full with DiagonalTL, BackStitch with
     * StraightStitch, and Petite with the split stitches.
     */
    public final StrandsSettings buildStrandsSettings() {
        Material material = this.material;
        return new StrandsSettings(material.strands.get(StitchType.Full), material.hasStitchType(StitchType.Full) | material.hasStitchType(StitchType.DiagonalTL), material.strands.get(StitchType.HalfTop), material.hasStitchType(StitchType.HalfTop), material.strands.get(StitchType.BackStitch), material.hasStitchType(StitchType.BackStitch) | material.hasStitchType(StitchType.StraightStitch), material.strands.get(StitchType.QuarterTL), material.hasStitchType(StitchType.QuarterTL), material.strands.get(StitchType.PetiteTL), material.hasStitchType(StitchType.PetiteTL) | material.hasStitchType(StitchType.SplitHorizontalTL) | material.hasStitchType(StitchType.SplitVerticalTL), material.strands.get(StitchType.FrenchKnot), material.hasStitchType(StitchType.FrenchKnot));
    }

    // Floss codes of these brands are stored as entered instead of being looked up in the palette.
    public final boolean hasSpecialColorCode() {
        // The match is on material.brandCode, not on the selected brand.
        return paradise.pf.k.k0(new Integer[]{251, 253, 229}, this.material.brandCode) >= 0;
    }

    /**
     * state.material starts as the same object as this.material, so the edits below show up in
     * canEditColor and color.
     */
    public final void setFlossCode1(String flossCode1, boolean customCode) {
        Intrinsics.g(flossCode1, "flossCode1");
        f0 stateFlow = this.uiStateFlow;
        MaterialEditUiState state = (MaterialEditUiState) stateFlow.b.d0();
        // Special or custom codes are stored verbatim, with no palette lookup. A non-blend also
        // loses its name and any blends.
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
            // An empty palette leaves the material untouched, while the typed code is still
            // published. An unknown code falls back to the first floss of the palette.
            if (colorPalette2.getFlosses().length != 0) {
                Floss floss = PaletteRegistry.findColor(colorPalette2.code, flossCode1);
                if (floss == null) {
                    floss = colorPalette2.getFlosses()[0];
                }
                Floss floss2 = PaletteRegistry.findColor(colorPalette2.code, ((MaterialEditUiState) stateFlow.b.d0()).flossCode2);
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
        n0 mutableStateFlow = this.uiState;
        Object value;
        do {
            value = mutableStateFlow.d0();
        } while (!mutableStateFlow.c0(value, MaterialEditUiState.copy((MaterialEditUiState) value, 0, null, null, null, flossCode1, null, false, false, false, null, null, false, false, false, false, null, null, null, null, this.material.canEditColor(), this.material.color, 4194271)));
    }

    public final void setFlossCode2(String flossCode2, boolean customCode) {
        Intrinsics.g(flossCode2, "flossCode2");
        f0 stateFlow = this.uiStateFlow;
        MaterialEditUiState state = (MaterialEditUiState) stateFlow.b.d0();
        // A non-blend material is left unchanged here.
        if (hasSpecialColorCode() || customCode) {
            if (state.material.hasBlends()) {
                state.material.updateBlendCodes(state.selectedBrand.code, state.flossCode1, flossCode2);
            }
        } else {
            ColorPalette colorPalette = state.selectedBrand;
            if (colorPalette.getFlosses().length != 0) {
                Floss floss = PaletteRegistry.findColor(colorPalette.code, ((MaterialEditUiState) stateFlow.b.d0()).flossCode1);
                if (floss == null) {
                    floss = colorPalette.getFlosses()[0];
                }
                Floss floss2 = PaletteRegistry.findColor(colorPalette.code, flossCode2);
                if (floss2 == null) {
                    floss2 = colorPalette.getFlosses()[0];
                }
                // Both flosses are applied as a blend, even when the material has no blends.
                state.material.applyBlend(floss, floss2);
            }
        }
        n0 mutableStateFlow = this.uiState;
        Object value;
        do {
            value = mutableStateFlow.d0();
        } while (!mutableStateFlow.c0(value, MaterialEditUiState.copy((MaterialEditUiState) value, 0, null, null, null, null, flossCode2, false, false, false, null, null, false, false, false, false, null, null, null, null, this.material.canEditColor(), this.material.color, 4194239)));
    }
}
