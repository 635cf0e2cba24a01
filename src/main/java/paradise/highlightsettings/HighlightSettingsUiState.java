/*
 * Immutable snapshot of every highlight setting the dialog shows: five int colors, two
 * transparency ints, a float outline width and the list of strand colors. The view model never
 * edits a snapshot. Each setter builds a replacement through copy, which takes from the arguments
 * only the fields whose mask bit is clear. equals and hashCode cover all nine fields, which lets
 * the view model's compareAndSet loops and StateFlow's equality check treat identical snapshots as
 * unchanged.
 */
package paradise.highlightsettings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import paradise.floathash.FloatHashCombiner;
import paradise.hashing.HashCombiner;
import paradise.text.BuilderUtils;

public final class HighlightSettingsUiState {
    public final int backgroundDarkColor;
    public final int backgroundLightColor;
    public final int backstitchModeFinishStitchTransparency;
    public final int backstitchModeSymbolsTransparency;
    public final int completeStitchColor;
    public final int parkingMarkColor;
    public final int selectedStitchColor;
    public final float symbolsOutlineWidth;
    /**
     * Strand colors by index, as handed over from Colors.strandsConfig.colors; the constructor
     * checks that it is not null.
     */
    public final List strandsColor;

    public HighlightSettingsUiState(int backgroundDarkColor, int backgroundLightColor, int selectedStitchColor, int completeStitchColor, int parkingMarkColor, int backstitchModeSymbolsTransparency, int backstitchModeFinishStitchTransparency, float symbolsOutlineWidth, List strandsColor) {
        // Throws before any field is set if strandsColor is null.
        Intrinsics.checkNotNullParameter(strandsColor, "strandsColor");
        this.backgroundDarkColor = backgroundDarkColor;
        this.backgroundLightColor = backgroundLightColor;
        this.selectedStitchColor = selectedStitchColor;
        this.completeStitchColor = completeStitchColor;
        this.parkingMarkColor = parkingMarkColor;
        this.backstitchModeSymbolsTransparency = backstitchModeSymbolsTransparency;
        this.backstitchModeFinishStitchTransparency = backstitchModeFinishStitchTransparency;
        this.symbolsOutlineWidth = symbolsOutlineWidth;
        this.strandsColor = strandsColor;
    }

    // Each set bit of the mask keeps the corresponding field of the given state.
    public static HighlightSettingsUiState copy(HighlightSettingsUiState highlightSettingsUiState, int backgroundDarkColor, int backgroundLightColor, int selectedStitchColor, int completeStitchColor, int parkingMarkColor, int symbolsTransparency, int finishTransparency, float outlineWidth, List strandsColor, int mask) {
        // Mask bits in field order: 1 dark, 2 light, 4 selected, 8 complete, 16 parking, 32
        // symbols transparency, 64 finish transparency, 128 outline width, 256 strands. The view
        // model passes 511 minus one bit. For example, 510 keeps every field but the dark color,
        // which comes from the argument, so the zeros and null passed for the other arguments
        // never appear.
        int newDarkColor;
        int newLightColor;
        int newSelectedColor;
        int newCompleteColor;
        int newParkingColor;
        int newSymbolsTransparency;
        List newStrandsColor;
        if ((mask & 1) != 0) {
            newDarkColor = highlightSettingsUiState.backgroundDarkColor;
        } else {
            newDarkColor = backgroundDarkColor;
        }
        if ((mask & 2) != 0) {
            newLightColor = highlightSettingsUiState.backgroundLightColor;
        } else {
            newLightColor = backgroundLightColor;
        }
        if ((mask & 4) != 0) {
            newSelectedColor = highlightSettingsUiState.selectedStitchColor;
        } else {
            newSelectedColor = selectedStitchColor;
        }
        if ((mask & 8) != 0) {
            newCompleteColor = highlightSettingsUiState.completeStitchColor;
        } else {
            newCompleteColor = completeStitchColor;
        }
        if ((mask & 16) != 0) {
            newParkingColor = highlightSettingsUiState.parkingMarkColor;
        } else {
            newParkingColor = parkingMarkColor;
        }
        if ((mask & 32) != 0) {
            newSymbolsTransparency = highlightSettingsUiState.backstitchModeSymbolsTransparency;
        } else {
            newSymbolsTransparency = symbolsTransparency;
        }
        // The two parameters are reused as results: with bit 64 or 128 set, they are overwritten
        // by the state's values.
        if ((mask & 64) != 0) {
            finishTransparency = highlightSettingsUiState.backstitchModeFinishStitchTransparency;
        }
        if ((mask & 128) != 0) {
            outlineWidth = highlightSettingsUiState.symbolsOutlineWidth;
        }
        if ((mask & 256) != 0) {
            newStrandsColor = highlightSettingsUiState.strandsColor;
        } else {
            newStrandsColor = strandsColor;
        }
        // Makes a null state throw NullPointerException even when the mask reads none of its
        // fields.
        highlightSettingsUiState.getClass();
        // Fails when bit 256 is clear and the strandsColor argument is null.
        Intrinsics.checkNotNullParameter(newStrandsColor, "strandsColor");
        return new HighlightSettingsUiState(newDarkColor, newLightColor, newSelectedColor, newCompleteColor, newParkingColor, newSymbolsTransparency, finishTransparency, outlineWidth, newStrandsColor);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HighlightSettingsUiState)) {
            return false;
        }
        HighlightSettingsUiState highlightSettingsUiState = (HighlightSettingsUiState) obj;
        if (this.backgroundDarkColor != highlightSettingsUiState.backgroundDarkColor) {
            return false;
        }
        if (this.backgroundLightColor != highlightSettingsUiState.backgroundLightColor) {
            return false;
        }
        if (this.selectedStitchColor != highlightSettingsUiState.selectedStitchColor) {
            return false;
        }
        if (this.completeStitchColor != highlightSettingsUiState.completeStitchColor) {
            return false;
        }
        if (this.parkingMarkColor != highlightSettingsUiState.parkingMarkColor) {
            return false;
        }
        if (this.backstitchModeSymbolsTransparency != highlightSettingsUiState.backstitchModeSymbolsTransparency) {
            return false;
        }
        if (this.backstitchModeFinishStitchTransparency != highlightSettingsUiState.backstitchModeFinishStitchTransparency) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.symbolsOutlineWidth, highlightSettingsUiState.symbolsOutlineWidth) != 0) {
            return false;
        }
        // Null-safe equals, so lists with the same colors in the same order match even when they
        // are different objects.
        if (Intrinsics.areEqual(this.strandsColor, highlightSettingsUiState.strandsColor)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds in the same nine fields that equals compares. It starts from the dark color's hash
        // times 31, nests each later int and then the float, and adds the list's hash last.
        return this.strandsColor.hashCode() + FloatHashCombiner.combine(HashCombiner.combine(this.backstitchModeFinishStitchTransparency, HashCombiner.combine(this.backstitchModeSymbolsTransparency, HashCombiner.combine(this.parkingMarkColor, HashCombiner.combine(this.completeStitchColor, HashCombiner.combine(this.selectedStitchColor, HashCombiner.combine(this.backgroundLightColor, Integer.hashCode(this.backgroundDarkColor) * 31, 31), 31), 31), 31), 31), 31), this.symbolsOutlineWidth, 31);
    }

    @Override
    public final String toString() {
        // Produces HighlightSettingsUiState(backgroundDarkColor=…, …, strandsColor=[…]) with
        // fields in constructor order, which differs from declaration order.
        StringBuilder m = BuilderUtils.buildPrefix("HighlightSettingsUiState(backgroundDarkColor=", this.backgroundDarkColor, ", backgroundLightColor=", this.backgroundLightColor, ", selectedStitchColor=");
        BuilderUtils.appendFields(m, this.selectedStitchColor, ", completeStitchColor=", this.completeStitchColor, ", parkingMarkColor=");
        BuilderUtils.appendFields(m, this.parkingMarkColor, ", backstitchModeSymbolsTransparency=", this.backstitchModeSymbolsTransparency, ", backstitchModeFinishStitchTransparency=");
        m.append(this.backstitchModeFinishStitchTransparency);
        m.append(", symbolsOutlineWidth=");
        m.append(this.symbolsOutlineWidth);
        m.append(", strandsColor=");
        m.append(this.strandsColor);
        m.append(")");
        return m.toString();
    }
}
