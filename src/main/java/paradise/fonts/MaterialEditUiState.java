/*
 * Holds one immutable snapshot of the material editor screen: the working material, brand and
 * floss choices, symbol data, strand settings and display flags. The view model builds the first
 * snapshot with the constructor and derives each later one through copy, whose mask chooses which
 * fields keep their current value. equals compares all twenty-four fields, so a snapshot that
 * matches the previous one field by field counts as equal and a StateFlow treats it as unchanged.
 * hashCode and toString walk the fields in the same declaration order as equals.
 */
package paradise.fonts;

import android.graphics.Bitmap;

import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.data.floss.Material;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import paradise.billing.ArraysUtils;
import paradise.hash.HashUtils;
import paradise.mixing.HashMixer;
import paradise.pattern3.MaterialNotes;
import paradise.stitch2.StitchType;

public final class MaterialEditUiState {
    /**
     * Id of the edited material; reset writes the view model's id back, and every other update
     * keeps it.
     */
    public final int materialId;
    /**
     * The working copy the view model mutates in place; it is the same object as the view model's
     * material field, so a snapshot's material can change after the snapshot was built.
     */
    public final Material material;
    /**
     * Active palettes at the time the editor opened; copy has no parameter for it, so only the
     * constructor sets it.
     */
    public final List brands;
    /**
     * Palette whose flosses fill flossList and in which typed codes are looked up.
     */
    public final ColorPalette selectedBrand;
    /**
     * Flosses of selectedBrand, in palette order or sorted by code according to sortFloss; empty
     * in the first snapshot until the view model constructor's follow-up update fills it.
     */
    public final List flossList;
    /**
     * Code of the first code field; for a single-floss material it equals flossCode2 when the
     * editor opens.
     */
    public final String flossCode1;
    public final String flossCode2;
    /**
     * Set from the material's hasBlends() after blend, brand and reset updates rather than from
     * the checkbox value.
     */
    public final boolean isBlend;
    public final boolean isBead;
    /**
     * True when the material's brand code is one of the codes tested by hasSpecialColorCode.
     */
    public final boolean isGeneric;
    /**
     * Font name plus the first valid symbol code of the material.
     */
    public final FontSymbol symbol;
    /**
     * One FontSymbol per pattern material, built from the stored materials, so the edited
     * material's entry shows its saved symbol rather than the edit.
     */
    public final List usedSymbols;
    /**
     * True in the first snapshot; toggleSortFloss flips it in the same update that rebuilds
     * flossList.
     */
    public final boolean sortFloss;
    /**
     * The three show flags come from MaterialEditPrefs when the editor opens, and every update in
     * the view model keeps them.
     */
    public final boolean showStrands;
    public final boolean showSymbols;
    public final boolean showStitchType;
    /**
     * Strand count and visibility per stitch kind, derived from the material by
     * buildStrandsSettings.
     */
    public final StrandsSettings strands;
    public final BlendStrandsSettings blendStrands;
    /**
     * Full, HalfTop, HalfBottom or Unknown as chosen by the view model constructor; reset keeps
     * it.
     */
    public final StitchType stitchType;
    /**
     * False in the first snapshot.
     */
    public final boolean canClose;
    /**
     * A validated copy of the material's notes taken when the snapshot is built.
     */
    public final MaterialNotes notes;
    /**
     * Bitmap of the material's font reference, or null when it has none; like brands it is set
     * only by the constructor.
     */
    public final Bitmap symbolImage;
    /**
     * Same test as isGeneric; refreshed after floss-code and brand changes.
     */
    public final boolean canEditColor;
    /**
     * Colour of the working material, read again after each floss-code, brand or reset update.
     */
    public final int color;

    /**
     * Only flossList, both floss codes, usedSymbols and stitchType are checked for null and fail
     * fast; every other reference, including the lists, is stored as given.
     */
    public MaterialEditUiState(int materialId, Material material, List brands, ColorPalette selectedBrand, List flossList, String flossCode1, String flossCode2, boolean isBlend, boolean isBead, boolean isGeneric, FontSymbol symbol, List usedSymbols, boolean sortFloss, boolean showStrands, boolean showSymbols, boolean showStitchType, StrandsSettings strands, BlendStrandsSettings blendStrands, StitchType stitchType, boolean canClose, MaterialNotes notes, Bitmap symbolImage, boolean canEditColor, int color) {
        Intrinsics.checkNotNullParameter(flossList, "flossList");
        Intrinsics.checkNotNullParameter(flossCode1, "flossCode1");
        Intrinsics.checkNotNullParameter(flossCode2, "flossCode2");
        Intrinsics.checkNotNullParameter(usedSymbols, "usedSymbols");
        Intrinsics.checkNotNullParameter(stitchType, "stitchType");
        this.materialId = materialId;
        this.material = material;
        this.brands = brands;
        this.selectedBrand = selectedBrand;
        this.flossList = flossList;
        this.flossCode1 = flossCode1;
        this.flossCode2 = flossCode2;
        this.isBlend = isBlend;
        this.isBead = isBead;
        this.isGeneric = isGeneric;
        this.symbol = symbol;
        this.usedSymbols = usedSymbols;
        this.sortFloss = sortFloss;
        this.showStrands = showStrands;
        this.showSymbols = showSymbols;
        this.showStitchType = showStitchType;
        this.strands = strands;
        this.blendStrands = blendStrands;
        this.stitchType = stitchType;
        this.canClose = canClose;
        this.notes = notes;
        this.symbolImage = symbolImage;
        this.canEditColor = canEditColor;
        this.color = color;
    }

    // Each set bit in mask keeps the current value of the matching field; brands and symbolImage are always kept
    // and canClose is set to true unless its bit is set.
    public static MaterialEditUiState copy(MaterialEditUiState state, int materialId, Material material, ColorPalette selectedBrand, List flossList, String flossCode1, String flossCode2, boolean isBlend, boolean isBead, boolean isGeneric, FontSymbol symbol, ArrayList usedSymbols, boolean sortFloss, boolean showStrands, boolean showSymbols, boolean showStitchType, StrandsSettings strands, BlendStrandsSettings blendStrands, StitchType stitchType, MaterialNotes notes, boolean canEditColor, int color, int mask) {
        // Bit values by field: 1 materialId, 2 material, 8 selectedBrand, 16 flossList, 32
        // flossCode1, 64 flossCode2, 128 isBlend, 256 isBead, 512 isGeneric, 1024 symbol, 2048
        // usedSymbols, 4096 sortFloss, 8192 to 32768 the three show flags, 65536 strands, 131072
        // blendStrands, 262144 stitchType, 524288 canClose, 1048576 notes, 4194304 canEditColor,
        // 8388608 color; bits 4 and 2097152 have no effect. Example: 16777215 minus 32 = 16777183
        // keeps every field except flossCode1.
        int newMaterialId = (mask & 1) != 0 ? state.materialId : materialId;
        Material newMaterial = (mask & 2) != 0 ? state.material : material;
        List newBrands = state.brands;
        ColorPalette newSelectedBrand = (mask & 8) != 0 ? state.selectedBrand : selectedBrand;
        List newFlossList = (mask & 16) != 0 ? state.flossList : flossList;
        String newFlossCode1 = (mask & 32) != 0 ? state.flossCode1 : flossCode1;
        String newFlossCode2 = (mask & 64) != 0 ? state.flossCode2 : flossCode2;
        boolean newIsBlend = (mask & 128) != 0 ? state.isBlend : isBlend;
        boolean newIsBead = (mask & 256) != 0 ? state.isBead : isBead;
        boolean newIsGeneric = (mask & 512) != 0 ? state.isGeneric : isGeneric;
        FontSymbol newSymbol = (mask & 1024) != 0 ? state.symbol : symbol;
        List newUsedSymbols = (mask & 2048) != 0 ? state.usedSymbols : usedSymbols;
        boolean newSortFloss = (mask & 4096) != 0 ? state.sortFloss : sortFloss;
        boolean newShowStrands = (mask & 8192) != 0 ? state.showStrands : showStrands;
        boolean newShowSymbols = (mask & 16384) != 0 ? state.showSymbols : showSymbols;
        boolean newShowStitchType = (mask & 32768) != 0 ? state.showStitchType : showStitchType;
        StrandsSettings newStrands = (mask & 65536) != 0 ? state.strands : strands;
        BlendStrandsSettings newBlendStrands = (mask & 131072) != 0 ? state.blendStrands : blendStrands;
        StitchType newStitchType = (mask & 262144) != 0 ? state.stitchType : stitchType;
        boolean newCanClose = (mask & 524288) != 0 ? state.canClose : true;
        MaterialNotes newNotes = (mask & 1048576) != 0 ? state.notes : notes;
        Bitmap newSymbolImage = state.symbolImage;
        boolean newCanEditColor = (mask & 4194304) != 0 ? state.canEditColor : canEditColor;
        int newColor = (mask & 8388608) != 0 ? state.color : color;
        // The checks run on the chosen values, so a caller that clears the bit of material,
        // flossList, a floss code, usedSymbols or stitchType must pass a non-null argument; with
        // the bit set, a null argument is ignored.
        Intrinsics.checkNotNullParameter(newMaterial, "material");
        Intrinsics.checkNotNullParameter(newFlossList, "flossList");
        Intrinsics.checkNotNullParameter(newFlossCode1, "flossCode1");
        Intrinsics.checkNotNullParameter(newFlossCode2, "flossCode2");
        Intrinsics.checkNotNullParameter(newUsedSymbols, "usedSymbols");
        Intrinsics.checkNotNullParameter(newStitchType, "stitchType");
        return new MaterialEditUiState(newMaterialId, newMaterial, newBrands, newSelectedBrand, newFlossList, newFlossCode1, newFlossCode2, newIsBlend, newIsBead, newIsGeneric, newSymbol, newUsedSymbols, newSortFloss, newShowStrands, newShowSymbols, newShowStitchType, newStrands, newBlendStrands, newStitchType, newCanClose, newNotes, newSymbolImage, newCanEditColor, newColor);
    }

    /**
     * Reference fields go through Intrinsics.areEqual, which treats two nulls as equal; stitchType
     * is compared by identity.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaterialEditUiState)) {
            return false;
        }
        MaterialEditUiState other = (MaterialEditUiState) obj;
        if (this.materialId != other.materialId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.material, other.material)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brands, other.brands)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedBrand, other.selectedBrand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flossList, other.flossList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flossCode1, other.flossCode1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flossCode2, other.flossCode2)) {
            return false;
        }
        if (this.isBlend != other.isBlend) {
            return false;
        }
        if (this.isBead != other.isBead) {
            return false;
        }
        if (this.isGeneric != other.isGeneric) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, other.symbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usedSymbols, other.usedSymbols)) {
            return false;
        }
        if (this.sortFloss != other.sortFloss) {
            return false;
        }
        if (this.showStrands != other.showStrands) {
            return false;
        }
        if (this.showSymbols != other.showSymbols) {
            return false;
        }
        if (this.showStitchType != other.showStitchType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.strands, other.strands)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blendStrands, other.blendStrands)) {
            return false;
        }
        if (this.stitchType != other.stitchType) {
            return false;
        }
        if (this.canClose != other.canClose) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, other.notes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbolImage, other.symbolImage)) {
            return false;
        }
        if (this.canEditColor != other.canEditColor) {
            return false;
        }
        return this.color == other.color;
    }

    @Override
    public final int hashCode() {
        // For materialId 5 the seed is 5 * 31 = 155; the material's hash is added to it before the
        // next multiply by 31, and each later field is folded in the same way in declaration
        // order.
        int idHash = Integer.hashCode(this.materialId) * 31;
        int materialHash = (this.material.hashCode() + idHash) * 31;
        int brandsHash = HashUtils.hashField(this.brands, materialHash, 31);
        int selectedBrandHash = (this.selectedBrand.hashCode() + brandsHash) * 31;
        int flagsHash = HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashUtils.hashField(this.flossCode2, HashUtils.hashField(this.flossCode1, HashUtils.hashField(this.flossList, selectedBrandHash, 31), 31), 31), 31, this.isBlend), 31, this.isBead), 31, this.isGeneric);
        int symbolHash = (this.symbol.hashCode() + flagsHash) * 31;
        int optionsHash = HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashMixer.mixBoolean(HashUtils.hashField(this.usedSymbols, symbolHash, 31), 31, this.sortFloss), 31, this.showStrands), 31, this.showSymbols), 31, this.showStitchType);
        int strandsHash = (this.strands.hashCode() + optionsHash) * 31;
        int blendStrandsHash = (this.blendStrands.hashCode() + strandsHash) * 31;
        int canCloseHash = HashMixer.mixBoolean((this.stitchType.hashCode() + blendStrandsHash) * 31, 31, this.canClose);
        int notesHash = (this.notes.hashCode() + canCloseHash) * 31;
        Bitmap bitmap = this.symbolImage;
        // symbolImage is the only field checked for null here and contributes 0 when absent.
        int canEditColorHash = HashMixer.mixBoolean((notesHash + (bitmap == null ? 0 : bitmap.hashCode())) * 31, 31, this.canEditColor);
        return Integer.hashCode(this.color) + canEditColorHash;
    }

    @Override
    public final String toString() {
        // materialId is printed under the label id; isBead, isGeneric and the sort and show flags
        // go through ArraysUtils.appendBooleans, which is handed the label of the following field.
        StringBuilder sb = new StringBuilder("MaterialEditUiState(id=");
        sb.append(this.materialId);
        sb.append(", material=");
        sb.append(this.material);
        sb.append(", brands=");
        sb.append(this.brands);
        sb.append(", selectedBrand=");
        sb.append(this.selectedBrand);
        sb.append(", flossList=");
        sb.append(this.flossList);
        sb.append(", flossCode1=");
        sb.append(this.flossCode1);
        sb.append(", flossCode2=");
        sb.append(this.flossCode2);
        sb.append(", isBlend=");
        sb.append(this.isBlend);
        sb.append(", isBead=");
        ArraysUtils.appendBooleans(sb, this.isBead, ", isGeneric=", this.isGeneric, ", symbol=");
        sb.append(this.symbol);
        sb.append(", usedSymbols=");
        sb.append(this.usedSymbols);
        sb.append(", sortFloss=");
        ArraysUtils.appendBooleans(sb, this.sortFloss, ", showStrands=", this.showStrands, ", showSymbols=");
        ArraysUtils.appendBooleans(sb, this.showSymbols, ", showStitchType=", this.showStitchType, ", strands=");
        sb.append(this.strands);
        sb.append(", blendStrands=");
        sb.append(this.blendStrands);
        sb.append(", stitchType=");
        sb.append(this.stitchType);
        sb.append(", canClose=");
        sb.append(this.canClose);
        sb.append(", notes=");
        sb.append(this.notes);
        sb.append(", symbolImage=");
        sb.append(this.symbolImage);
        sb.append(", canEditColor=");
        sb.append(this.canEditColor);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(")");
        return sb.toString();
    }
}
