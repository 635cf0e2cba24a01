/*
 * Parcelable triple of export choices (quotes, comma separator and PDF output) passed from
 * ExportUsageDialog to the usage screen inside a fragment result bundle. writeToParcel stores each
 * flag as an int and CREATOR reads them back in the same order, so the two must change together.
 */
package paradise.usage;

import android.os.Parcel;
import android.os.Parcelable;


public final class ExportUsageSettings implements Parcelable {
    public static final Parcelable.Creator<ExportUsageSettings> CREATOR = new Parcelable.Creator<ExportUsageSettings>() {
        @Override
        public ExportUsageSettings createFromParcel(Parcel source) {
            // Reads useQuotes, useComma and exportToPdf in write order; any nonzero int becomes
            // true, so a flag written as 1 reads back as true.
            return new ExportUsageSettings(source.readInt() != 0, source.readInt() != 0, source.readInt() != 0);
        }

        @Override
        public ExportUsageSettings[] newArray(int size) {
            return new ExportUsageSettings[size];
        }
    };
    public final boolean exportToPdf;
    public final boolean useComma;
    public final boolean useQuotes;

    /**
     * Parameter order differs from field declaration order; callers pass quotes first and PDF
     * last.
     */
    public ExportUsageSettings(boolean useQuotes, boolean useComma, boolean exportToPdf) {
        this.useQuotes = useQuotes;
        this.useComma = useComma;
        this.exportToPdf = exportToPdf;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExportUsageSettings)) {
            return false;
        }
        ExportUsageSettings exportUsageSettings = (ExportUsageSettings) other;
        return this.useQuotes == exportUsageSettings.useQuotes && this.useComma == exportUsageSettings.useComma && this.exportToPdf == exportUsageSettings.exportToPdf;
    }

    @Override
    public final int hashCode() {
        int hash = (Boolean.hashCode(this.useQuotes) * 31 + Boolean.hashCode(this.useComma)) * 31;
        return Boolean.hashCode(this.exportToPdf) + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ExportUsageSettings(useQuotes=").append(this.useQuotes).append(", useComma=")
                .append(this.useComma).append(", exportToPdf=").append(this.exportToPdf).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dest, "dest");
        // Flags are written as 1 or 0 in constructor order; reordering these lines without
        // changing createFromParcel would swap the restored flags.
        dest.writeInt(this.useQuotes ? 1 : 0);
        dest.writeInt(this.useComma ? 1 : 0);
        dest.writeInt(this.exportToPdf ? 1 : 0);
    }
}
