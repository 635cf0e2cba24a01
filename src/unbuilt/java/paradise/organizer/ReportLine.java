/*
 * Holds the six values of one material report line as an immutable record, with field-by-field
 * equality, a hash built from the same fields, and a labelled text form for display or logging.
 */
package paradise.organizer;

import paradise.dg.Intrinsics;
import paradise.fragments.SpecialEffectsUtils;
import paradise.ads4.DataClassHelpers;

/**
 * One line of a material report. Only colorCode is null-checked; the other strings
 * may be null.
 */
public final class ReportLine {
    /**
     * All fields are final and assigned only in the constructor, so a line cannot change after it
     * is built.
     */
    public final String brand;
    public final int color;
    public final String colorCode;
    public final String colorName;
    public final String skeinCount;
    public final String skeinLength;

    /**
     * Parameters take color first, unlike the field order, so callers must pass arguments in this
     * order.
     */
    public ReportLine(int color, String brand, String colorCode, String colorName, String skeinCount, String skeinLength) {
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        this.color = color;
        this.brand = brand;
        this.colorCode = colorCode;
        this.colorName = colorName;
        this.skeinCount = skeinCount;
        this.skeinLength = skeinLength;
    }

    /**
     * A null or non-ReportLine argument fails the instanceof check; otherwise color is compared as
     * an int, then each string in turn, stopping at the first mismatch.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportLine)) {
            return false;
        }
        ReportLine reportLine = (ReportLine) obj;
        if (this.color != reportLine.color) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brand, reportLine.brand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorCode, reportLine.colorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorName, reportLine.colorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skeinCount, reportLine.skeinCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skeinLength, reportLine.skeinLength)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The string helpers combine brand, colorCode, colorName and skeinCount in that order;
        // this must stay aligned with equals.
        return (this.skeinLength == null ? 0 : this.skeinLength.hashCode()) + DataClassHelpers.combineString(DataClassHelpers.combineString(DataClassHelpers.combineString(DataClassHelpers.combineString(Integer.hashCode(this.color) * 31, 31, this.brand), 31, this.colorCode), 31, this.colorName), 31, this.skeinCount);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ReportLine(color=");
        sb.append(this.color);
        sb.append(", brand=");
        // A null brand is appended as the text "null".
        sb.append(this.brand);
        sb.append(", colorCode=");
        DataClassHelpers.appendFour(sb, this.colorCode, ", colorName=", this.colorName, ", skeinCount=");
        // This final helper call appends the last value and the closing parenthesis and returns
        // the finished string.
        return SpecialEffectsUtils.appendFourStrings(sb, this.skeinCount, ", skeinLength=", this.skeinLength, ")");
    }
}
