/*
 * Holds one immutable snapshot of seven values for a PDF import: a selected tab, pages, parser
 * settings, a result, the requirePass and unknownTemplate flags, and a list of embedded file
 * names. New snapshots come from the constructor or from the static copy. copy takes a bitmask
 * that says, for each field, whether to keep the source value or use the given one. equals,
 * hashCode and toString all walk the seven fields in the same order, so two snapshots built from
 * equal parts compare equal and print alike.
 */
package paradise.pdfconvert;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import paradise.chartpdf.PdfParserSettings;

public final class PdfImportState {
    public final List embeddedFileNames;
    public final ResultUiState resultUiState;
    public final ImportPage selectedTab;
    public final PagesUiState pagesUiState;
    public final PdfParserSettings settingsUiState;
    public final boolean requirePass;

    /**
     * Unlike the other fields, copy takes no replacement value for this one, so clearing its mask
     * bit forces it to true.
     */
    public final boolean unknownTemplate;

    /**
     * Only selectedTab and embeddedFileNames are checked here. Kotlin's checkNotNullParameter
     * throws on a null argument, while the other references, settingsUiState included, are stored
     * exactly as passed.
     */
    public PdfImportState(ImportPage selectedTab,
                          PagesUiState pagesUiState, PdfParserSettings settingsUiState,
                          ResultUiState resultUiState, boolean requirePass,
                          List embeddedFileNames,
                          boolean unknownTemplate) {
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(embeddedFileNames, "embeddedFileNames");
        this.selectedTab = selectedTab;
        this.pagesUiState = pagesUiState;
        this.settingsUiState = settingsUiState;
        this.resultUiState = resultUiState;
        this.requirePass = requirePass;
        this.embeddedFileNames = embeddedFileNames;
        this.unknownTemplate = unknownTemplate;
    }

    /**
     * Each mask bit picks one field, in constructor order: 1 selectedTab, 2 pagesUiState, 4
     * settingsUiState, 8 resultUiState, 16 requirePass, 32 embeddedFileNames, 64 unknownTemplate.
     * A set bit keeps the source value and a clear bit takes the matching new argument. For
     * example, mask 123 (every bit but 4) keeps everything from source and swaps in
     * newSettingsUiState only.
     */
    public static PdfImportState copy(PdfImportState source,
                                      ImportPage newSelectedTab, PagesUiState newPagesUiState, PdfParserSettings newSettingsUiState,
                                      ResultUiState newResultUiState, boolean newRequirePass,
                                      List newEmbeddedFileNames, int mask) {
        ImportPage
                selectedTab;
        if ((mask & 1) != 0) {
            selectedTab = source.selectedTab;
        } else {
            selectedTab = newSelectedTab;
        }

        PagesUiState pagesUiState;
        if ((mask & 2) != 0) {
            pagesUiState = source.pagesUiState;
        } else {
            pagesUiState = newPagesUiState;
        }

        PdfParserSettings settingsUiState;
        if ((mask & 4) != 0) {
            settingsUiState = source.settingsUiState;
        } else {
            settingsUiState = newSettingsUiState;
        }

        ResultUiState resultUiState;
        if ((mask & 8) != 0) {
            resultUiState = source.resultUiState;
        } else {
            resultUiState = newResultUiState;
        }

        boolean requirePass;
        if ((mask & 16) != 0) {
            requirePass = source.requirePass;
        } else {
            requirePass = newRequirePass;
        }

        List embeddedFileNames;
        if ((mask & 32) != 0) {
            embeddedFileNames = source.embeddedFileNames;
        } else {
            embeddedFileNames = newEmbeddedFileNames;
        }

        boolean unknownTemplate;
        if ((mask & 64) != 0) {
            unknownTemplate = source.unknownTemplate;
        } else {
            // With bit 64 clear the result is always true, whatever the source held, because no
            // argument supplies this value.
            unknownTemplate = true;
        }

        // Dereferences source, so a null source fails with NullPointerException here even when
        // mask is 0 and no field read has touched it.
        source.getClass();
        // The checks run on the values chosen by the mask. A null new argument therefore passes
        // when its bit keeps the source value, and a null source value fails when its bit is set.
        // settingsUiState gets a check here that the constructor does not make.
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(settingsUiState, "settingsUiState");
        Intrinsics.checkNotNullParameter(embeddedFileNames, "embeddedFileNames");
        return new PdfImportState(selectedTab, pagesUiState, settingsUiState, resultUiState, requirePass, embeddedFileNames, unknownTemplate);
    }

    /**
     * Compares selectedTab by reference and the other reference fields with Intrinsics.areEqual,
     * which treats two nulls as equal and otherwise calls equals. The booleans compare directly,
     * and the first mismatch returns false.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PdfImportState)) {
            return false;
        } else {
            PdfImportState other = (PdfImportState) o;
            if (this.selectedTab != other.selectedTab) {
                return false;
            } else if (!Intrinsics.areEqual(this.pagesUiState, other.pagesUiState)) {
                return false;
            } else if (!Intrinsics.areEqual(this.settingsUiState, other.settingsUiState)) {
                return false;
            } else if (!Intrinsics.areEqual(this.resultUiState, other.resultUiState)) {
                return false;
            } else if (this.requirePass != other.requirePass) {
                return false;
            } else if (!Intrinsics.areEqual(this.embeddedFileNames, other.embeddedFileNames)) {
                return false;
            } else {
                return this.unknownTemplate == other.unknownTemplate;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31: each step adds the next
        // field's hash to the running value and multiplies by 31. The result stays consistent with
        // equals as long as each part's hashCode agrees with its own equals.
        int tabHash = this.selectedTab.hashCode() * 31;
        int pagesHash = (this.pagesUiState.hashCode() + tabHash) * 31;
        int settingsHash = (this.settingsUiState.hashCode() + pagesHash) * 31;
        int passHash = ((this.resultUiState.hashCode() + settingsHash) * 31 + Boolean.hashCode(this.requirePass)) * 31;
        int namesHash = (passHash + this.embeddedFileNames.hashCode()) * 31;
        return Boolean.hashCode(this.unknownTemplate) + namesHash;
    }

    @Override
    public final String toString() {
        // Prints all seven fields under the label PDFImportUiState, in the same order that equals
        // compares them.
        return new StringBuilder("PDFImportUiState(selectedTab=").append(this.selectedTab).append(", pagesUiState=").append(this.pagesUiState).append(", settingsUiState=").append(this.settingsUiState).append(", resultUiState=").append(this.resultUiState).append(", requirePass=").append(this.requirePass).append(", embeddedFileNames=").append(this.embeddedFileNames).append(", unknownTemplate=").append(this.unknownTemplate).append(")").toString();
    }
}
