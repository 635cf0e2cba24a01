/*
 * Acts as the one-argument callback for the material edit dialog, with action choosing how the
 * argument is read. It may be a list position for the brand and floss pickers, a typed floss code,
 * note text for one stitch kind, a clicked view for the help link, or a paradise.h.h object for
 * reverting and saving. Most branches change viewModel.material and then publish a new
 * MaterialEditUiState. They do this by copying the current state inside a loop that repeats until
 * uiState.c0 accepts it. The save branch instead writes the edited material into the pattern and
 * launches a RestoreCoroutine. Every branch returns w.a.
 */
package paradise.fonts;

import android.content.Context;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.dialogs.material_edit.MaterialEditDialog;

import java.util.ArrayList;
import java.util.List;

import paradise.backup.RestoreCoroutine;
import paradise.color2.Floss;
import paradise.color2.MaterialStats;
import paradise.color2.PaletteRegistry;
import paradise.colors.ColorUtils;
import paradise.materials.MaterialUtils;
import paradise.math.MathUtils;
import paradise.notes.Notes;
import paradise.of.w;
import paradise.pattern.PatternDocument;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.sg.f0;
import paradise.sg.n0;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchType;
import paradise.tracking.PaletteMaterialTracker;
import paradise.util.AppUtils;

public final class MaterialEditCallback implements paradise.cg.l {
    /**
     * Fixed for each instance. Values 0 to 12 pick a branch below, and any other value sets the
     * second floss code from typed text.
     */
    public final int action;
    /**
     * Dialog whose view model, adapters, arguments and resources the branches read.
     */
    public final MaterialEditDialog dialog;

    @Override // paradise.cg.l
    public final Object invoke(Object obj) {
        w unit = w.a;
        MaterialEditDialog materialEditDialog = this.dialog;
        switch (this.action) {
            case 0: {
                int position = (Integer) obj;
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                // The position indexes brandAdapter.items, so it must lie inside that list or get
                // throws.
                ColorPalette palette = (ColorPalette) materialEditDialog.brandAdapter.items.get(position);
                n0 uiState = viewModel.uiState;
                f0 uiStateFlow = viewModel.uiStateFlow;
                paradise.dg.k.g(palette, "brand");
                // The palette code is set even when the palette has no colors. In that case the
                // floss lookups below are skipped and the color codes stay as they were.
                viewModel.material.paletteCode = palette.code;
                if (palette.getColors().length != 0) {
                    ArrayList palettes = PaletteRegistry.palettes;
                    // Both current floss codes are looked up in the new palette. A code that
                    // palette lacks falls back to its first color.
                    Floss floss1 = PaletteRegistry.findFloss(palette.code, ((MaterialEditUiState) uiStateFlow.b.d0()).flossCode1);
                    if (floss1 == null) {
                        floss1 = palette.getColors()[0];
                    }
                    Floss floss2 = PaletteRegistry.findFloss(palette.code, ((MaterialEditUiState) uiStateFlow.b.d0()).flossCode2);
                    if (floss2 == null) {
                        floss2 = palette.getColors()[0];
                    }
                    // Special palettes never take a blend. A blended material moved to a special
                    // palette gets setFloss with floss1 only, while a move to a non-special
                    // palette keeps a two-floss blend.
                    if (viewModel.material.hasBlends() && !palette.isSpecial()) {
                        viewModel.material.setBlend(floss1, floss2);
                    } else {
                        viewModel.material.setFloss(floss1);
                    }
                }
                Object current;
                MaterialEditUiState state;
                List list;
                Material material;
                boolean hasSpecialColorCode;
                boolean isSpecial;
                boolean hasBlends;
                boolean hasStrands;
                int strands;
                // retry until the new state is stored atomically
                do {
                    Object value;
                    current = value = uiState.d0();
                    state = (MaterialEditUiState) value;
                    list = MaterialEditViewModel.buildFlossList(palette, ((MaterialEditUiState) uiState.d0()).sortFloss);
                    material = viewModel.material;
                    hasSpecialColorCode = viewModel.hasSpecialColorCode();
                    isSpecial = palette.isSpecial();
                    hasBlends = viewModel.material.hasBlends();
                    hasStrands = viewModel.material.hasStrands();
                    strands = viewModel.material.strands;
                } while (!uiState.c0(current,
                        MaterialEditUiState.copy(state, 0, material, palette, list, null, null, hasBlends, isSpecial, hasSpecialColorCode, null, null, false, false, false, false,
                        null, null, null, null, hasStrands, strands, 4193381)));
                return unit;
            }
            case 1: {
                int position = (Integer) obj;
                // Picks from floss1Adapter by position and passes false. The typed-code branches,
                // action 4 and the default, pass true instead.
                materialEditDialog.getViewModel().setFlossCode1(((Floss) materialEditDialog.floss1Adapter.items.get(position)).code, false);
                return unit;
            }
            case 2: {
                int position = (Integer) obj;
                // Same as action 1 but for the second floss, picked from floss2Adapter.
                materialEditDialog.getViewModel().setFlossCode2(((Floss) materialEditDialog.floss2Adapter.items.get(position)).code, false);
                return unit;
            }
            case 3: {
                paradise.dg.k.g((View) obj, "it");
                byte[] bytes = AppUtils.BYTES;
                Context context = materialEditDialog.R();
                // The help link comes from a string resource and is opened in the dialog's context
                // through AppUtils.openUrl.
                String url = materialEditDialog.getString(R.string.material_edit_instructions_url);
                paradise.dg.k.f(url, "getString(...)");
                AppUtils.openUrl(context, url);
                return unit;
            }
            case 4: {
                String text = (String) obj;
                paradise.dg.k.g(text, "it");
                materialEditDialog.getViewModel().setFlossCode1(text, true);
                return unit;
            }
            case 5: {
                String text = (String) obj;
                paradise.dg.k.g(text, "it");
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                Notes notes = viewModel.material.notes;
                // Each note branch (5 to 8, 10 and 11) writes one Notes field on the edited
                // material. It then publishes Notes.copy of the whole notes object into the state,
                // so fields set earlier are carried along.
                notes.petiteStitch = text;
                n0 uiState = viewModel.uiState;
                Object current;
                while (!uiState.c0(current = uiState.d0(),
                        MaterialEditUiState.copy((MaterialEditUiState) current, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        false, false, null, null, null, Notes.copy(viewModel.material.notes), false, 0, 15728639))) {}
                return unit;
            }
            case 6: {
                String text = (String) obj;
                paradise.dg.k.g(text, "it");
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                Notes notes = viewModel.material.notes;
                notes.fullStitch = text;
                n0 uiState = viewModel.uiState;
                Object current;
                while (!uiState.c0(current = uiState.d0(),
                        MaterialEditUiState.copy((MaterialEditUiState) current, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        false, false, null, null, null, Notes.copy(viewModel.material.notes), false, 0, 15728639))) {}
                return unit;
            }
            case 7: {
                String text = (String) obj;
                paradise.dg.k.g(text, "it");
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                Notes notes = viewModel.material.notes;
                notes.frenchKnot = text;
                n0 uiState = viewModel.uiState;
                Object current;
                while (!uiState.c0(current = uiState.d0(),
                        MaterialEditUiState.copy((MaterialEditUiState) current, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        false, false, null, null, null, Notes.copy(viewModel.material.notes), false, 0, 15728639))) {}
                return unit;
            }
            case 8: {
                String text = (String) obj;
                paradise.dg.k.g(text, "it");
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                Notes notes = viewModel.material.notes;
                notes.quarterStitch = text;
                n0 uiState = viewModel.uiState;
                Object current;
                while (!uiState.c0(current = uiState.d0(),
                        MaterialEditUiState.copy((MaterialEditUiState) current, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        false, false, null, null, null, Notes.copy(viewModel.material.notes), false, 0, 15728639))) {}
                return unit;
            }
            case 9: {
                Material found = null;
                paradise.dg.k.g((paradise.h.h) obj, "it");
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                PatternDocument pattern = viewModel.pattern;
                int materialId = viewModel.materialId;
                paradise.dg.k.g(pattern, "<this>");
                // Linear search of the pattern's materials by materialId. If none matches, the
                // branch ends without touching the material or the state.
                for (Material candidate : pattern.materials) {
                    if (candidate.id == materialId) {
                        found = candidate;
                        break;
                    }
                }
                if (found != null) {
                    PaletteMaterialTracker.track(found);
                    // Reverts to a copy of the stored pattern material but keeps userData and
                    // userFlags from the edited one, so those two fields survive the revert.
                    Material copy = found.copy();
                    Material edited = viewModel.material;
                    copy.userData = edited.userData;
                    copy.userFlags = edited.userFlags;
                    viewModel.material = copy;
                    n0 uiState = viewModel.uiState;
                    Object current;
                    MaterialEditUiState state;
                    int stateMaterialId;
                    Material material;
                    ColorPalette palette;
                    String flossCode1;
                    String flossCode2;
                    boolean hasBlends;
                    SymbolInfo symbolInfo;
                    ArrayList materials;
                    MaterialSummary summary;
                    MaterialUsage usage;
                    do {
                        Object value;
                        current = value = uiState.d0();
                        state = (MaterialEditUiState) value;
                        stateMaterialId = viewModel.materialId;
                        material = viewModel.material;
                        int paletteCode;
                        // A blended material takes its palette from its first blend entry; a
                        // single floss takes it from its own paletteCode.
                        if (material.hasBlends()) {
                            ArrayList palettes = PaletteRegistry.palettes;
                            paletteCode = viewModel.material.blends[0].paletteCode;
                        } else {
                            ArrayList palettes = PaletteRegistry.palettes;
                            paletteCode = viewModel.material.paletteCode;
                        }
                        palette = PaletteRegistry.getPalette(paletteCode);
                        // For a single floss both codes get colorCode; for example, colorCode "A1"
                        // yields "A1" for flossCode1 and flossCode2. A blend reads blends[0] and
                        // blends[1], so it needs at least two entries.
                        flossCode1 = viewModel.material.hasBlends() ? viewModel.material.blends[0].colorCode : viewModel.material.colorCode;
                        flossCode2 = viewModel.material.hasBlends() ? viewModel.material.blends[1].colorCode : viewModel.material.colorCode;
                        hasBlends = viewModel.material.hasBlends();
                        Material current2;
                        // Symbol info pairs the material's symbol with a count freshly computed
                        // from its stats. The used-symbol list, summary and usage are also rebuilt
                        // on every attempt of the loop.
                        symbolInfo = new SymbolInfo((current2 = viewModel.material).symbol, current2.stats.calculateCount());
                        materials = MaterialEditViewModel.buildUsedSymbols(pattern);
                        summary = viewModel.buildSummary();
                        usage = viewModel.buildUsage();
                    } while (!uiState.c0(current,
                            MaterialEditUiState.copy(state, stateMaterialId, material, palette, null, flossCode1, flossCode2, hasBlends, viewModel.material.isSpecialPalette(), false, symbolInfo, materials, false, false,
                            false, false, summary, usage, null, null, viewModel.material.hasStrands(), viewModel.material.strands, 3994132)));
                }
                return unit;
            }
            case 10: {
                String text = (String) obj;
                paradise.dg.k.g(text, "it");
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                Notes notes = viewModel.material.notes;
                notes.halfStitch = text;
                n0 uiState = viewModel.uiState;
                Object current;
                while (!uiState.c0(current = uiState.d0(),
                        MaterialEditUiState.copy((MaterialEditUiState) current, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        false, false, null, null, null, Notes.copy(viewModel.material.notes), false, 0, 15728639))) {}
                return unit;
            }
            case 11: {
                String text = (String) obj;
                paradise.dg.k.g(text, "it");
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                Notes notes = viewModel.material.notes;
                notes.backStitch = text;
                Notes notes2 = viewModel.material.notes;
                // Setting the back stitch note also empties backStitchExtra, so an earlier extra
                // value does not outlive a new back stitch entry.
                notes2.backStitchExtra = "";
                n0 uiState = viewModel.uiState;
                Object current;
                while (!uiState.c0(current = uiState.d0(),
                        MaterialEditUiState.copy((MaterialEditUiState) current, 0, null, null, null, null, null, false, false, false, null, null, false, false,
                        false, false, null, null, null, Notes.copy(viewModel.material.notes), false, 0, 15728639))) {}
                return unit;
            }
            case 12: {
                paradise.dg.k.g((paradise.h.h) obj, "it");
                MaterialEditViewModel viewModel = materialEditDialog.getViewModel();
                // Read through Q().getBoolean, defaulting to true when no SaveToFile value is
                // present.
                boolean saveToFile = materialEditDialog.Q().getBoolean("SaveToFile", true);
                f0 uiStateFlow = viewModel.uiStateFlow;
                PatternDocument pattern = viewModel.pattern;
                int materialId = viewModel.materialId;
                Material material = ColorUtils.getMaterial(pattern, materialId);
                // The copy is taken before the merge below changes material, so it keeps the
                // values from before the edit.
                Material original = material.copy();
                Material[] materials = pattern.materials;
                int length = materials.length;
                int i = 0;
                // keep a copy of the original material in the pattern if it is not there yet
                while (true) {
                    // Appending happens only when the scan reaches the end with no id match; a
                    // match at any index stops the scan with no change.
                    if (i >= length) {
                        pattern.materials = (Material[]) paradise.pf.k.q0(pattern.materials, original);
                        break;
                    }
                    if (materials[i].id == original.id) {
                        break;
                    }
                    i++;
                }
                MaterialUtils.merge(material, viewModel.material, false);
                // A stitch type other than Unknown in the state retypes each part stitch that uses
                // the edited material's id, then recalculates the pattern. Unknown leaves all
                // stitches untouched.
                if (((MaterialEditUiState) uiStateFlow.b.d0()).stitchType != StitchType.Unknown) {
                    Material edited = viewModel.material;
                    StitchType stitchType = ((MaterialEditUiState) uiStateFlow.b.d0()).stitchType;
                    paradise.dg.k.g(edited, "material");
                    paradise.dg.k.g(stitchType, "stitchType");
                    PartStitch[] partStitches = pattern.partStitches;
                    int count = partStitches.length;
                    for (int j = 0; j < count; j++) {
                        Stitch stitch = partStitches[j];
                        if (stitch.material.id == edited.id) {
                            // Attached stitches are detached before the type changes and
                            // reattached afterwards. This way setAttached runs with the old type
                            // on the way out and with the new type on the way back.
                            boolean attached = stitch.attached;
                            if (attached) {
                                stitch.setAttached(false);
                            }
                            stitch.type = stitchType;
                            MaterialStats stats = stitch.material.stats;
                            // The count refreshed here is on the stitch's own material object,
                            // recomputed after each retype.
                            stats.count = stats.calculateCount();
                            if (attached) {
                                stitch.setAttached(true);
                            }
                        }
                    }
                    MathUtils.recalculate(pattern);
                }
                // The edit is merged a second time, into whatever findMaterial returns for
                // materialId, in addition to the material from ColorUtils.getMaterial.
                Material patternMaterial = pattern.findMaterial(materialId);
                if (patternMaterial != null) {
                    MaterialUtils.merge(patternMaterial, viewModel.material, false);
                }
                ColorUtils.refresh(pattern);
                // The launched RestoreCoroutine receives the SaveToFile flag, the view model and
                // the merged material.
                c0.s(u0.g(viewModel), null, null, new RestoreCoroutine(saveToFile, viewModel, material, null), 3);
                return unit;
            }
            default: {
                String text = (String) obj;
                paradise.dg.k.g(text, "it");
                // Any other action sets the second floss code from typed text, passing true as
                // action 4 does.
                materialEditDialog.getViewModel().setFlossCode2(text, true);
                return unit;
            }
        }
    }

    /**
     * Takes the dialog first and the action code second, the reverse of the field order.
     */
    public MaterialEditCallback(MaterialEditDialog materialEditDialog, int i) {
        this.action = i;
        this.dialog = materialEditDialog;
    }
}
