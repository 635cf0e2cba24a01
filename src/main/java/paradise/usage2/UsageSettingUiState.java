/*
 * Immutable snapshot of the usage settings dialog: five option-text arrays with their selected
 * positions, three flags, and texts for skein length, result size, units and minimal cut length.
 * Since every field is final, changes are made by calling copy with a bit mask that names the
 * fields to keep from the old state. Callers publish the result on the view model's state flow
 * with a compare-and-set loop. hashCode and toString use array contents.
 */
package paradise.usage2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class UsageSettingUiState {
    public final boolean roundUpSkeinCount;
    public final boolean calcRemained;
    /**
     * copy always takes the five arrays from the source state, so only the constructor sets them.
     */
    public final String[] countTexts;
    public final int selectedCount;
    public final String[] extraStitchesTexts;
    public final int selectedExtraStitches;
    public final String[] extraBackStitchesText;
    public final int selectedExtraBackStitches;
    public final String[] usageUnitTexts;
    public final int selectedUsageUnit;
    public final String[] strandsPerSkeinTexts;
    public final int selectedStrandsPerSkein;
    /**
     * Set together with skeinLengthInvalidInput by typed input: the text is kept as typed, and the
     * flag is true when it is not positive or does not parse.
     */
    public final String skeinLengthValueText;
    public final boolean skeinLengthInvalidInput;
    /**
     * May be null: neither the constructor nor copy checks it.
     */
    public final String resultSize;
    public final String units;
    /**
     * Holds either typed text or the unit multiplier times extraSkeinCount, formatted with two
     * decimals.
     */
    public final String minimalCutLengthText;
    public final boolean separateBlends;

    /**
     * Only the five arrays and units are null-checked here. skeinLengthValueText, resultSize and
     * minimalCutLengthText may be null, though copy rejects a null skeinLengthValueText or
     * minimalCutLengthText.
     */
    public UsageSettingUiState(boolean roundUpSkeinCount, boolean calcRemained, String[] countTexts, int selectedCount, String[] extraStitchesTexts, int selectedExtraStitches, String[] extraBackStitchesText, int selectedExtraBackStitches, String[] usageUnitTexts, int selectedUsageUnit, String[] strandsPerSkeinTexts, int selectedStrandsPerSkein, String skeinLengthValueText, boolean skeinLengthInvalidInput, String resultSize, String units, String minimalCutLengthText, boolean separateBlends) {
        Intrinsics.checkNotNullParameter(countTexts, "countTexts");
        Intrinsics.checkNotNullParameter(extraStitchesTexts, "extraStitchesTexts");
        Intrinsics.checkNotNullParameter(extraBackStitchesText, "extraBackStitchesText");
        Intrinsics.checkNotNullParameter(usageUnitTexts, "usageUnitTexts");
        Intrinsics.checkNotNullParameter(strandsPerSkeinTexts, "strandsPerSkeinTexts");
        Intrinsics.checkNotNullParameter(units, "units");
        this.roundUpSkeinCount = roundUpSkeinCount;
        this.calcRemained = calcRemained;
        this.countTexts = countTexts;
        this.selectedCount = selectedCount;
        this.extraStitchesTexts = extraStitchesTexts;
        this.selectedExtraStitches = selectedExtraStitches;
        this.extraBackStitchesText = extraBackStitchesText;
        this.selectedExtraBackStitches = selectedExtraBackStitches;
        this.usageUnitTexts = usageUnitTexts;
        this.selectedUsageUnit = selectedUsageUnit;
        this.strandsPerSkeinTexts = strandsPerSkeinTexts;
        this.selectedStrandsPerSkein = selectedStrandsPerSkein;
        this.skeinLengthValueText = skeinLengthValueText;
        this.skeinLengthInvalidInput = skeinLengthInvalidInput;
        this.resultSize = resultSize;
        this.units = units;
        this.minimalCutLengthText = minimalCutLengthText;
        this.separateBlends = separateBlends;
    }

    // Each set bit in mask keeps the corresponding value of state instead of the passed argument.
    public static UsageSettingUiState copy(UsageSettingUiState state, boolean roundUpSkeinCount, boolean calcRemained, int selectedCount, int selectedExtraStitches, int selectedExtraBackStitches, int selectedUsageUnit, int selectedStrandsPerSkein, String skeinLengthValueText, boolean skeinLengthInvalidInput, String resultSize, String units, String minimalCutLengthText, boolean separateBlends, int mask) {
        // Bits follow field order from 1 to 131072, so a full mask of 262143 keeps everything.
        // Bits 4, 16, 64, 256 and 1024 belong to the arrays and are never read. Example: 262142
        // replaces only roundUpSkeinCount.
        boolean newRoundUpSkeinCount = (mask & 1) != 0 ? state.roundUpSkeinCount : roundUpSkeinCount;
        boolean newCalcRemained = (mask & 2) != 0 ? state.calcRemained : calcRemained;
        String[] countTexts = state.countTexts;
        int newSelectedCount = (mask & 8) != 0 ? state.selectedCount : selectedCount;
        String[] extraStitchesTexts = state.extraStitchesTexts;
        int newSelectedExtraStitches = (mask & 32) != 0 ? state.selectedExtraStitches : selectedExtraStitches;
        String[] extraBackStitchesText = state.extraBackStitchesText;
        int newSelectedExtraBackStitches = (mask & 128) != 0 ? state.selectedExtraBackStitches : selectedExtraBackStitches;
        String[] usageUnitTexts = state.usageUnitTexts;
        int newSelectedUsageUnit = (mask & 512) != 0 ? state.selectedUsageUnit : selectedUsageUnit;
        String[] strandsPerSkeinTexts = state.strandsPerSkeinTexts;
        int newSelectedStrandsPerSkein = (mask & 2048) != 0 ? state.selectedStrandsPerSkein : selectedStrandsPerSkein;
        String newSkeinLengthValueText = (mask & 4096) != 0 ? state.skeinLengthValueText : skeinLengthValueText;
        boolean newSkeinLengthInvalidInput = (mask & 8192) != 0 ? state.skeinLengthInvalidInput : skeinLengthInvalidInput;
        String newResultSize = (mask & 16384) != 0 ? state.resultSize : resultSize;
        String newUnits = (mask & 32768) != 0 ? state.units : units;
        String newMinimalCutLengthText = (mask & 65536) != 0 ? state.minimalCutLengthText : minimalCutLengthText;
        boolean newSeparateBlends = (mask & 131072) != 0 ? state.separateBlends : separateBlends;
        state.getClass();
        // The checks run on the merged values, so a null kept from the source state in
        // skeinLengthValueText or minimalCutLengthText also throws.
        Intrinsics.checkNotNullParameter(countTexts, "countTexts");
        Intrinsics.checkNotNullParameter(extraStitchesTexts, "extraStitchesTexts");
        Intrinsics.checkNotNullParameter(extraBackStitchesText, "extraBackStitchesText");
        Intrinsics.checkNotNullParameter(usageUnitTexts, "usageUnitTexts");
        Intrinsics.checkNotNullParameter(strandsPerSkeinTexts, "strandsPerSkeinTexts");
        Intrinsics.checkNotNullParameter(newSkeinLengthValueText, "skeinLengthValueText");
        Intrinsics.checkNotNullParameter(newUnits, "units");
        Intrinsics.checkNotNullParameter(newMinimalCutLengthText, "minimalCutLengthText");
        // The new state shares the same array objects as the source, so equals still finds its
        // arrays equal to those of the state it came from.
        return new UsageSettingUiState(newRoundUpSkeinCount, newCalcRemained, countTexts, newSelectedCount, extraStitchesTexts, newSelectedExtraStitches, extraBackStitchesText, newSelectedExtraBackStitches, usageUnitTexts, newSelectedUsageUnit, strandsPerSkeinTexts, newSelectedStrandsPerSkein, newSkeinLengthValueText, newSkeinLengthInvalidInput, newResultSize, newUnits, newMinimalCutLengthText, newSeparateBlends);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageSettingUiState)) {
            return false;
        }
        UsageSettingUiState that = (UsageSettingUiState) obj;
        // areEqual on arrays is called with the array references. Arrays.hashCode is used below, so two
        // states with equal-content but distinct arrays may be unequal yet hash the same, which is
        // allowed.
        if (this.roundUpSkeinCount != that.roundUpSkeinCount || this.calcRemained != that.calcRemained || !Intrinsics.areEqual(this.countTexts, that.countTexts) || this.selectedCount != that.selectedCount || !Intrinsics.areEqual(this.extraStitchesTexts, that.extraStitchesTexts) || this.selectedExtraStitches != that.selectedExtraStitches || !Intrinsics.areEqual(this.extraBackStitchesText, that.extraBackStitchesText) || this.selectedExtraBackStitches != that.selectedExtraBackStitches || !Intrinsics.areEqual(this.usageUnitTexts, that.usageUnitTexts) || this.selectedUsageUnit != that.selectedUsageUnit || !Intrinsics.areEqual(this.strandsPerSkeinTexts, that.strandsPerSkeinTexts) || this.selectedStrandsPerSkein != that.selectedStrandsPerSkein || !Intrinsics.areEqual(this.skeinLengthValueText, that.skeinLengthValueText) || this.skeinLengthInvalidInput != that.skeinLengthInvalidInput || !Intrinsics.areEqual(this.resultSize, that.resultSize) || !Intrinsics.areEqual(this.units, that.units) || !Intrinsics.areEqual(this.minimalCutLengthText, that.minimalCutLengthText)) {
            return false;
        }
        // separateBlends is compared last, only after every other field matched.
        return this.separateBlends == that.separateBlends;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash to the running value and multiplies by 31, in field
        // order. With roundUpSkeinCount true and calcRemained false, the value is (1231*31 +
        // 1237)*31 = 1221338 before countTexts is added.
        int countHash = (hashBool(Boolean.hashCode(this.roundUpSkeinCount) * 31, 31, this.calcRemained) + Arrays.hashCode(this.countTexts)) * 31;
        int extraStitchesHash = (hashInt(this.selectedCount, countHash, 31) + Arrays.hashCode(this.extraStitchesTexts)) * 31;
        int extraBackStitchesHash = (hashInt(this.selectedExtraStitches, extraStitchesHash, 31) + Arrays.hashCode(this.extraBackStitchesText)) * 31;
        int usageUnitHash = (hashInt(this.selectedExtraBackStitches, extraBackStitchesHash, 31) + Arrays.hashCode(this.usageUnitTexts)) * 31;
        int strandsHash = (hashInt(this.selectedUsageUnit, usageUnitHash, 31) + Arrays.hashCode(this.strandsPerSkeinTexts)) * 31;
        // Read inside out: selectedStrandsPerSkein, then skeinLengthValueText,
        // skeinLengthInvalidInput, resultSize, units and minimalCutLengthText. A null string adds
        // 0.
        int hash = hashText(hashText(hashText(hashBool(hashText(hashInt(this.selectedStrandsPerSkein, strandsHash, 31), 31, this.skeinLengthValueText), 31, this.skeinLengthInvalidInput), 31, this.resultSize), 31, this.units), 31,
                this.minimalCutLengthText);
        // The last field is added without a further multiply by 31.
        return Boolean.hashCode(this.separateBlends) + hash;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the contents, such as [a, b], rather than the array identity.
        String arrays = Arrays.toString(this.countTexts);
        String arrays2 = Arrays.toString(this.extraStitchesTexts);
        String arrays3 = Arrays.toString(this.extraBackStitchesText);
        String arrays4 = Arrays.toString(this.usageUnitTexts);
        String arrays5 = Arrays.toString(this.strandsPerSkeinTexts);
        StringBuilder sb = new StringBuilder("UsageSettingUiState(roundUpSkeinCount=");
        sb.append(this.roundUpSkeinCount);
        sb.append(", calcRemained=");
        sb.append(this.calcRemained);
        sb.append(", countTexts=");
        sb.append(arrays);
        sb.append(", selectedCount=");
        sb.append(this.selectedCount);
        sb.append(", extraStitchesTexts=");
        sb.append(arrays2);
        sb.append(", selectedExtraStitches=");
        sb.append(this.selectedExtraStitches);
        sb.append(", extraBackStitchesText=");
        sb.append(arrays3);
        sb.append(", selectedExtraBackStitches=");
        sb.append(this.selectedExtraBackStitches);
        sb.append(", usageUnitTexts=");
        sb.append(arrays4);
        sb.append(", selectedUsageUnit=");
        sb.append(this.selectedUsageUnit);
        sb.append(", strandsPerSkeinTexts=");
        sb.append(arrays5);
        sb.append(", selectedStrandsPerSkein=");
        sb.append(this.selectedStrandsPerSkein);
        sb.append(", skeinLengthValueText=");
        sb.append(this.skeinLengthValueText);
        sb.append(", skeinLengthInvalidInput=");
        sb.append(this.skeinLengthInvalidInput);
        sb.append(", resultSize=");
        sb.append(this.resultSize).append(", units=").append(this.units).append(", minimalCutLengthText=");
        sb.append(this.minimalCutLengthText);
        sb.append(", separateBlends=");
        sb.append(this.separateBlends);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The helpers add one field's hash to the running value h and multiply by m. Boolean.hashCode
     * gives 1231 for true and 1237 for false.
     */
    private static int hashBool(int h, int m, boolean b) {
        return (h + Boolean.hashCode(b)) * m;
    }

    /**
     * Integer.hashCode(v) is v itself, so hashInt(3, 10, 31) = (10 + 3) * 31 = 403.
     */
    private static int hashInt(int v, int h, int m) {
        return (h + Integer.hashCode(v)) * m;
    }

    /**
     * A null string contributes 0, so optional texts never throw here.
     */
    private static int hashText(int h, int m, String s) {
        return (h + (s == null ? 0 : s.hashCode())) * m;
    }
}
